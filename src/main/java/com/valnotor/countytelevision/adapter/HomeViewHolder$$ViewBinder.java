/*
 * Fills the five view fields of a HomeViewHolder from a source view, and later clears them. bind
 * passes the target to InnerUnbinder, whose constructor looks up each id through the Finder and
 * assigns the typed view. unbind sets the same fields to null and drops the target, so it can
 * succeed only once after each bind.
 */
package com.valnotor.countytelevision.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valnotor.countytelevision.R;

public class HomeViewHolder$$ViewBinder<T extends com.valnotor.countytelevision.adapter.HomeViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target between bind and unbind. A null target means the bindings have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.valnotor.countytelevision.adapter.HomeViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType gets the field name as a description for its error when the id is
      // missing or the view has another type.
      target.moreImageView = finder.findRequiredViewAsType(source, R.id.nav_more, "field 'moreImageView'", ImageView.class);
      target.navTextView = finder.findRequiredViewAsType(source, R.id.nav_title, "field 'navTextView'", TextView.class);
      target.topImageView = finder.findRequiredViewAsType(source, R.id.top_img, "field 'topImageView'", ImageView.class);
      target.leftImageView = finder.findRequiredViewAsType(source, R.id.left_img, "field 'leftImageView'", ImageView.class);
      target.rightImageView = finder.findRequiredViewAsType(source, R.id.right_img, "field 'rightImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.moreImageView = null;
      target.navTextView = null;
      target.topImageView = null;
      target.leftImageView = null;
      target.rightImageView = null;

      this.target = null;
    }
  }
}
