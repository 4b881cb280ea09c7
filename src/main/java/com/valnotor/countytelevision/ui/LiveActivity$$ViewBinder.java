/*
 * Binds LiveActivity's views after the base binder has bound its own. The constructor looks up the
 * list, the refresh layout and the loading, error and empty stubs by id and assigns them to the
 * activity's fields, and the finder fails if a required view is missing. unbind calls the base
 * unbind first, then clears those five fields.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

public class LiveActivity$$ViewBinder<T extends LiveActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder keeps the target, so unbind can clear its fields later.
    return new LiveActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LiveActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
      target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
      target.emptyViewStub = finder.findRequiredViewAsType(source, R.id.emptyStub_view, "field 'emptyViewStub'", ViewStubCompat.class);
    }

    @Override
    public void unbind() {
      T target = this.target;

      super.unbind();

      target.recyclerView = null;
      target.swipeRefreshLayout = null;
      target.loadViewStub = null;
      target.errorViewStub = null;
      target.emptyViewStub = null;
    }
  }
}
