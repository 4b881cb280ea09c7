/*
 * Contract subclasses fill in to supply layout ids and a presenter, plus the view and data setup
 * callbacks.
 */
package wd.android.framework.ui;

import android.os.Bundle;
import android.view.View;

import wd.android.framework.BasePresenter;

interface IUiInterface {

    int getRootViewId();

    int getEmptyViewId();

    int getErrorViewId();

    int getLoadingViewId();

    void initView(View rootView, Bundle bundle);

    void initData(Bundle bundle);

    BasePresenter getPresenter();

}
