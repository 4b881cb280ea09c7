/*
 * Binds the eight view fields of DetailActivity for Butter Knife. The InnerUnbinder constructor
 * lets the base binder bind inherited fields, then finds each view by ID in the source and casts
 * it to its declared type, failing at bind time if one is missing. unbind() runs the base unbinder
 * and then clears the same eight fields on the activity.
 */
package com.valnotor.countytelevision.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valnotor.countytelevision.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class DetailActivity$$ViewBinder<T extends DetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned unbinder has already bound every field during construction.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends DetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            target.detailCont = finder.findRequiredViewAsType(source, R.id.detail_cont, "field 'detailCont'", LinearLayout.class);
            // The player is looked up as JCVideoPlayerStandard, so the view with this ID must be
            // of that type or the cast check fails.
            target.jcVideoPlayerStandard = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'jcVideoPlayerStandard'", JCVideoPlayerStandard.class);
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.video_title, "field 'tvTitle'", TextView.class);
            target.tvInfo = finder.findRequiredViewAsType(source, R.id.video_info, "field 'tvInfo'", TextView.class);
            target.tvdetailsTitle = finder.findRequiredViewAsType(source, R.id.details_title, "field 'tvdetailsTitle'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
            target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
        }

        @Override
        public void unbind() {
            // Kept in a local so the fields can be cleared after the base unbinder has finished.
            T target = this.target;
            super.unbind();
            target.detailCont = null;
            target.jcVideoPlayerStandard = null;
            target.tvTitle = null;
            target.tvInfo = null;
            target.tvdetailsTitle = null;
            target.recyclerView = null;
            target.loadViewStub = null;
            target.errorViewStub = null;
        }
    }
}
