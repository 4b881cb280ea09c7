/*
 * Loading, error and empty callbacks that each view interface here extends.
 */
package com.valnotor.countytelevision.view;

public interface IBaseView {

    void showLoading();

    void hideLoading();

    void showError();

    void showEmpty();

}
