/*
 * Binds the five list and state-placeholder views of TopicActivity by resource id, on top of
 * whatever the base activity binder assigns, and clears them again on unbind. The constructor runs
 * the parent's lookups first, then fills the fields; each lookup is required, so a missing id
 * fails the bind.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

public class TopicActivity$$ViewBinder<T extends TopicActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the target, so unbind must be called to drop these view
    // references.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TopicActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
      target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
      target.emptyViewStub = finder.findRequiredViewAsType(source, R.id.emptyStub_view, "field 'emptyViewStub'", ViewStubCompat.class);
    }

    @Override public void unbind() {
      // The target is copied to a local before super.unbind() so the five fields can still be
      // cleared whatever the base unbinder does with its own reference.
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
