/*
 * Declares the presenter contract of attaching a view of type T and later detaching it.
 */
package com.valnotor.countytelevision.presenter;

/**
 * 基Presenter
 */

public interface IBasePresenter<T> {
    void attachView(T view);
    void detachView();
}
