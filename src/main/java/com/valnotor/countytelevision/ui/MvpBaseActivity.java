/*
 * Base activity for MVP screens. After the base setup, the subclass creates mPresenter in
 * createPresenter, the activity is attached as the presenter's view, and only then does initData
 * run. onDestroy detaches the view.
 */
package com.valnotor.countytelevision.ui;

import android.os.Bundle;

import com.valnotor.countytelevision.presenter.BasePresenter;

/**
 * MVP 基Activity：创建 Presenter，把自己作为界面交给它，再初始化数据
 */
public abstract class MvpBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity {
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
        if (mPresenter != null) {
            // Unchecked cast: the concrete activity must implement V.
            mPresenter.attachView((V) this);
        }
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    protected abstract void createPresenter();

    protected abstract void initData();
}
