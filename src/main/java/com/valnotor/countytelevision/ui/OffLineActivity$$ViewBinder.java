/*
 * Butter Knife binder for OffLineActivity. After the base activity bindings it looks up
 * recycler_view and stores it in the activity's recyclerView field. Unbinding clears that field
 * after the base unbind.
 */
package com.valnotor.countytelevision.ui;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

public class OffLineActivity$$ViewBinder<T extends OffLineActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OffLineActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);
      // The lookup is required, so binding fails on a layout without recycler_view, naming
      // 'recyclerView'.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.recyclerView = null;
    }
  }
}
