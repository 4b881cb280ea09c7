/*
 * Butter Knife binder for DownManageActivity that fills the three view fields the base binder does
 * not cover. bind creates an InnerUnbinder, and its constructor first lets the base binder do its
 * own lookups, then finds each view by id. unbind undoes both steps.
 */
package com.valnotor.countytelevision.ui;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

public class DownManageActivity$$ViewBinder<T extends com.valnotor.countytelevision.ui.DownManageActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.valnotor.countytelevision.ui.DownManageActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);

            // Required lookups fail, naming the quoted field, if the id is missing from the source
            // or the view has another type.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.downStackTV = finder.findRequiredViewAsType(source, R.id.downStack_title, "field 'downStackTV'", TextView.class);
            target.offlineVideo = finder.findRequiredViewAsType(source, R.id.offLine_video, "field 'offlineVideo'", RelativeLayout.class);
        }

        @Override public void unbind() {
            T target = this.target;

            super.unbind();

            // The fields are cleared after super.unbind(), using the target captured before the
            // base clears its own reference.
            target.recyclerView = null;
            target.downStackTV = null;
            target.offlineVideo = null;
        }
    }
}
