/*
 * Presenter base that holds its view only weakly. getView returns null before attachView, after
 * detachView, or once the view is collected, so callers check for null.
 */
package com.valnotor.countytelevision.presenter;

import java.lang.ref.WeakReference;

/**
 * 基Presenter：持有界面的弱引用，界面销毁时解除
 */
public class BasePresenter<V> implements IBasePresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
