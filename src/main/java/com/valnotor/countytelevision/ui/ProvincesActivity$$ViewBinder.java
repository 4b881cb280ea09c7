/*
 * Connects ProvincesActivity's annotated view fields to the views in its layout and later releases
 * them. The base binder runs first through the superclass constructor. Then ten required views are
 * looked up by id and cast to their declared types. unbind reverses this by running the base
 * unbind and then nulling the same ten fields, so bind must come before unbind.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valnotor.countytelevision.R;

public class ProvincesActivity$$ViewBinder<T extends ProvincesActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * All binding happens in the InnerUnbinder constructor, and the returned object is what the
   * caller keeps to undo it later.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ProvincesActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // In Butter Knife, findRequiredViewAsType throws if the id is missing or the view has a
      // different type, and the quoted field description goes into that error message. A layout
      // change that drops one of these ids therefore fails here, at bind time.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.provincesVideoTitle = finder.findRequiredViewAsType(source, R.id.provincesVideo_title, "field 'provincesVideoTitle'", TextView.class);
      target.provincesVideoInfo = finder.findRequiredViewAsType(source, R.id.provincesVideo_info, "field 'provincesVideoInfo'", TextView.class);
      target.provincesTitle = finder.findRequiredViewAsType(source, R.id.provinces_title, "field 'provincesTitle'", TextView.class);
      target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
      target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
      target.shareTextView = finder.findRequiredViewAsType(source, R.id.provinces_shareName, "field 'shareTextView'", TextView.class);
      target.downloadTextView = finder.findRequiredViewAsType(source, R.id.provinces_downloadName, "field 'downloadTextView'", TextView.class);
      target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind(), so the field clears below do not
      // depend on this.target afterwards.
      T target = this.target;

      super.unbind();

      target.recyclerView = null;
      target.swipeRefreshLayout = null;
      target.provincesVideoTitle = null;
      target.provincesVideoInfo = null;
      target.provincesTitle = null;
      target.loadViewStub = null;
      target.errorViewStub = null;
      target.shareTextView = null;
      target.downloadTextView = null;
      target.convenientBanner = null;
    }
  }
}
