/*
 * Base screen for the app. onCreate inflates the subclass's layout, binds the toolbar views with
 * ButterKnife, installs the toolbar as the action bar with its built-in title hidden, and
 * registers the activity with AppManger; onDestroy removes it again. Titles then appear through
 * the custom TextViews set by the setToolBar helpers, and showBack wires the back view to
 * onBackPressed. Because it extends RxAppCompatActivity, it can be the lifecycle provider that
 * RetrofitManager.toSubscribe takes.
 */
package com.valnotor.countytelevision.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.valnotor.countytelevision.R;
import com.valnotor.countytelevision.utils.AppManger;

/**
 * 基Activity：设置布局、绑定控件和标题栏，并登记到 AppManger
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.toolbar_subtitle)
    TextView mToolbarSubTitle;
    @BindView(R.id.toolbar_subtwotitle)
    TextView mToolbarSubTwoTitle;
    @BindView(R.id.toolbar_back)
    View mToolbarBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks up the toolbar views in this layout, so
        // every subclass layout has to contain them.
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // The action bar's own title is hidden so that only mToolbarTitle shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        AppManger.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps AppManger's stack to live activities; without this call it would keep a reference
        // to a destroyed one.
        AppManger.getAppManager().removeActivity(this);
    }

    protected abstract int getContentViewLayoutID();

    /**
     * When show is false the view is set to GONE, so it takes no room in the toolbar.
     */
    protected void setToolBarTitle(String title, boolean show) {
        mToolbarTitle.setText(title);
        mToolbarTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 副标题每次都显示
     */
    protected void setToolBarSubTitle(String title, boolean show) {
        mToolbarSubTitle.setText(title);
        mToolbarSubTitle.setVisibility(View.VISIBLE);
    }

    protected void setToolBarSubTwoTitle(String title, boolean show) {
        mToolbarSubTwoTitle.setText(title);
        mToolbarSubTwoTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    protected void showBack(boolean show) {
        mToolbarBack.setVisibility(show ? View.VISIBLE : View.GONE);
        // The listener is attached even when show is false; the view is then GONE and cannot be
        // tapped.
        mToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
