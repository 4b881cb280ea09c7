/*
 * Binds and releases the five toolbar views used by BaseActivity. bind hands the work to
 * InnerUnbinder. Its constructor finds each id in the source and assigns the matching field on the
 * target, and its unbind nulls the same fields again. So each bind is paired with exactly one
 * unbind, and a second unbind throws.
 */
package com.valnotor.countytelevision.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.valnotor.countytelevision.R;

/**
 * Binds the toolbar views every BaseActivity layout includes. The screens' binders extend this one
 * and its InnerUnbinder.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BaseActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Required lookups: a layout that lacks one of these ids, or has a view of another type,
      // makes binding throw instead of leaving the field null.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
      target.mToolbarSubTitle = finder.findRequiredViewAsType(source, R.id.toolbar_subtitle, "field 'mToolbarSubTitle'", TextView.class);
      target.mToolbarSubTwoTitle = finder.findRequiredViewAsType(source, R.id.toolbar_subtwotitle, "field 'mToolbarSubTwoTitle'", TextView.class);
      // Found as a plain View, since BaseActivity only changes its visibility and click listener.
      target.mToolbarBack = finder.findRequiredView(source, R.id.toolbar_back, "field 'mToolbarBack'");
    }

    @Override public void unbind() {
      T target = this.target;
      // The first unbind clears target, so calling unbind a second time throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.mToolbarTitle = null;
      target.mToolbarSubTitle = null;
      target.mToolbarSubTwoTitle = null;
      target.mToolbarBack = null;

      this.target = null;
    }
  }
}
