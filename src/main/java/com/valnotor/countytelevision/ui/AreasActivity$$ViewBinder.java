/*
 * Binds the recycler view, swipe refresh layout, loading stub and error stub of AreasActivity by
 * resource ID, after the bindings of its base activity binder. On unbind it clears those fields.
 */
package com.valnotor.countytelevision.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

public class AreasActivity$$ViewBinder<T extends AreasActivity>extends BaseActivity$$ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AreasActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T>
  {
    protected InnerUnbinder(T target, Finder finder, Object source)
    {
      // The base activity's views are bound before this class's own fields. Each required lookup
      // uses its field description in the error raised when the ID is missing or the view has the
      // wrong type.
      super(target, finder, source);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
      target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
      target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
    }

    public void unbind()
    {
      // The target is kept in a local before super.unbind(), so the fields are cleared through
      // this local rather than through the stored reference.
      T target = this.target;
      super.unbind();
      target.recyclerView = null;
      target.swipeRefreshLayout = null;
      target.loadViewStub = null;
      target.errorViewStub = null;
    }
  }
}
