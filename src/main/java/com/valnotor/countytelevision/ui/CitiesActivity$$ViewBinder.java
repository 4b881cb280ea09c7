/*
 * Binds the nine view fields of CitiesActivity for Butter Knife. bind() creates an InnerUnbinder
 * whose constructor first lets the base binder bind the inherited fields, then looks up each view
 * by resource ID in the given source and casts it to its field type. unbind() clears the same nine
 * fields after the base unbinder has run, so the activity keeps no view references once unbound.
 * An ID missing from the inflated layout makes the lookup throw at bind time rather than leave a
 * null field.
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

public class CitiesActivity$$ViewBinder<T extends CitiesActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Binding happens entirely in the constructor, so the returned object is already bound and
        // only needs unbind() later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends CitiesActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target, Finder finder, Object source) {
            super(target, finder, source);
            // The quoted field description is only used in the error message thrown when the ID is
            // absent or the view has another type.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
            target.loadViewStub = finder.findRequiredViewAsType(source, R.id.loadStub_view, "field 'loadViewStub'", ViewStubCompat.class);
            target.errorViewStub = finder.findRequiredViewAsType(source, R.id.errorStub_view, "field 'errorViewStub'", ViewStubCompat.class);
            target.citiesVideoTitle=finder.findRequiredViewAsType(source,R.id.citiesVideo_title, "field 'citiesVideoTitle'", TextView.class);
            target.citiesVideoInfo=finder.findRequiredViewAsType(source,R.id.citiesVideo_info, "field 'citiesVideoInfo'", TextView.class);
            target.convenientBanner=finder.findRequiredViewAsType(source,R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
            target.shareTextView=finder.findRequiredViewAsType(source,R.id.cities_shareName, "field 'shareTextView'", TextView.class);
            target.downloadTextView=finder.findRequiredViewAsType(source,R.id.cities_downloadName, "field 'downloadTextView'", TextView.class);
        }

        @Override
        public void unbind() {
            // The target is read into a local before super.unbind(), so the fields below can still
            // be cleared whatever the base unbinder does with its own reference.
            T target = this.target;
            super.unbind();
            target.recyclerView = null;
            target.swipeRefreshLayout = null;
            target.loadViewStub = null;
            target.errorViewStub = null;
            target.citiesVideoTitle = null;
            target.citiesVideoInfo = null;
            target.convenientBanner = null;
            target.shareTextView = null;
            target.downloadTextView = null;
        }
    }
}
