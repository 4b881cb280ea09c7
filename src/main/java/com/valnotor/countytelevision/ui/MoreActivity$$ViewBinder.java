/*
 * Butter Knife view binder for MoreActivity. Binding builds an unbinder whose constructor first
 * runs the base activity bindings. It then looks up the list, the pull-to-refresh layout and the
 * three view stubs by id and stores them in the activity's fields. Unbinding runs the base unbind
 * and then clears those same five fields.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MoreActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // Each lookup is required, so binding fails on a layout that lacks any of these ids, and the
      // error message names the field.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
      target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
      target.emptyViewStub = finder.findRequiredViewAsType(source, R.id.emptyStub_view, "field 'emptyViewStub'", ViewStubCompat.class);
    }

    @Override public void unbind() {
      // The target is kept in a local so the five fields below can still be cleared after the base
      // class has unbound.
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
