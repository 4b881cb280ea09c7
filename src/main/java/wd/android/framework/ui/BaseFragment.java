/*
 * Abstract base for support-library fragments that builds a layered FrameLayout root from layout
 * ids supplied by subclasses: the main content, plus optional empty, error and loading ViewStubs
 * that the disp and hide methods switch between. Lifecycle callbacks drive the subclass contract
 * in a fixed order. onAttach caches the activity. onCreateView creates the child-fragment helper,
 * prepares the presenter, builds the layers and calls initView. onActivityCreated then calls
 * initData, and onDestroyView tears the helper and presenter down. While started, the fragment
 * registers itself with a BaseActivity host as a key listener, and it turns user-visibility
 * changes into onShowToUser and onUnShowToUser calls.
 */
package wd.android.framework.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import java.lang.reflect.Field;

import wd.android.framework.BasePresenter;
import wd.android.util.util.MyLog;

public abstract class BaseFragment extends Fragment implements IFragment, BaseActivity.KeyEventListener {

    /**
     * Wraps the child fragment manager; it is created anew in each onCreateView and nulled in
     * onDestroyView, so it is null outside the view's lifetime.
     */
    protected FragmentHelper mFragmentHelper;
    /**
     * Host activity cached in onAttach; it is the context for the root layout and the stubs, and
     * it is passed to the presenter.
     */
    protected FragmentActivity mActivity;

    /**
     * Obtained from getPresenter on the first view creation and reused by later views of the same
     * fragment instance.
     */
    protected BasePresenter mBasePresenter;

    /**
     * Inflated main content; it is null when getRootViewId returns 0 or less, and every disp and
     * hide method tolerates that.
     */
    private View normalFragmentView;
    private ViewStub emptyViewStub;
    /**
     * The inflate flags exist because a ViewStub can be inflated only once; a second inflate
     * throws because the stub has already left its parent. After inflation, setVisibility on the
     * stub is forwarded to the inflated view.
     */
    private boolean isEmptyViewStubInflate;
    private boolean isErrorViewStubInflate;
    private ViewStub errorViewStub;
    private ViewStub loadingViewStub;
    private boolean isLoadingViewStubInflate;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = getActivity();
        // Drop the child fragment manager so a detached fragment does not reuse a stale one
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            if (childFragmentManager != null) {
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            }
        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mFragmentHelper = new FragmentHelper(getChildFragmentManager());

        // The presenter is kept across view recreation; initPresenter runs with each view, as
        // onDestroyView exits it.
        if (mBasePresenter == null) {
            mBasePresenter = getPresenter();
        }
        if (mBasePresenter != null) {
            mBasePresenter.initPresenter(mActivity);
        }

        FrameLayout rootFragmentView = new FrameLayout(mActivity);
        ViewGroup.LayoutParams mParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootFragmentView.setLayoutParams(mParams);
        rootFragmentView.removeAllViews();
        // Ids of 0 or less mean "none", matching the 0 defaults of the getters below. Children are
        // stacked in the order they are added, so later layers draw above earlier ones.
        int normalLayoutResID = getRootViewId();
        if (normalLayoutResID > 0) {
            // Only the main layout uses the themed inflater; the stubs below are built on
            // mActivity and inflate with that context.
            int themeStyle = initThemeStyle();
            inflater = getThemeLayoutInflater(inflater, themeStyle);
            normalFragmentView = inflater.inflate(normalLayoutResID, container, false);
            rootFragmentView.addView(normalFragmentView);
        }
        int emptyLayoutResID = getEmptyViewId();
        if (emptyLayoutResID > 0) {
            emptyViewStub = new ViewStub(mActivity);
            emptyViewStub.setLayoutResource(emptyLayoutResID);
            FrameLayout.LayoutParams emptyParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            emptyViewStub.setLayoutParams(emptyParams);
            // Empty and error layers fill the root and sit above the content, which is why showing
            // either one also hides the content explicitly.
            rootFragmentView.addView(emptyViewStub);
        }
        int errorViewLayoutResID = getErrorViewId();
        if (errorViewLayoutResID > 0) {
            errorViewStub = new ViewStub(mActivity);
            errorViewStub.setLayoutResource(errorViewLayoutResID);
            FrameLayout.LayoutParams errorParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            errorViewStub.setLayoutParams(errorParams);
            rootFragmentView.addView(errorViewStub);
        }
        int loadingViewLayoutResID = getLoadingViewId();
        if (loadingViewLayoutResID > 0) {
            loadingViewStub = new ViewStub(mActivity);
            loadingViewStub.setLayoutResource(loadingViewLayoutResID);
            // The loading layer wraps its content and is centered, and it is added last so it
            // draws on top of whichever layer is showing.
            FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            loadingParams.gravity = Gravity.CENTER;
            loadingViewStub.setLayoutParams(loadingParams);
            rootFragmentView.addView(loadingViewStub);
        }
        // Runs after every layer exists, so subclasses can look up views in the main layout and
        // call the disp and hide methods.
        initView(rootFragmentView, bundle);
        return rootFragmentView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // initData runs after initView because onActivityCreated follows onCreateView; both
        // receive the same saved-state bundle.
        initData(bundle);
    }

    @Override
    public void onDestroyView() {
        // onCreateView builds a new helper if the view is created again.
        mFragmentHelper = null;
        if (mBasePresenter != null) {
            mBasePresenter.exitPresenter();
        }
        super.onDestroyView();
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public int initThemeStyle() {
        // -1 means no theme, since getThemeLayoutInflater wraps the inflater only for values above
        // 0.
        return -1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (MyLog.isDebug()) {
            MyLog.d("isVisibleToUser = " + isVisibleToUser + ",isVisible() = " + isVisible());
        }
        // Callbacks fire only while the fragment is visible, so a hint set before the view is
        // shown is not acted on here and is picked up by onStart instead.
        if (isVisible()) {
            if (isVisibleToUser) {
                onShowToUser();
            } else {
                onUnShowToUser();
            }
        }
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onStart, so the fragment is offered as a key listener
        // only while it is started.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).unRegisterKeyEventListener(this);
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).registerKeyEventListener(this);
        }
        // The hint defaults to true, so a fragment whose hint is never changed gets onShowToUser
        // on every start.
        if (getUserVisibleHint()) {
            onShowToUser();
        }
    }

    /**
     * Empty hooks for subclasses. onShowToUser can run more than once during one visible period,
     * once from onStart and again from setUserVisibleHint.
     */
    protected void onShowToUser() {
    }

    protected void onUnShowToUser() {
    }

    private LayoutInflater getThemeLayoutInflater(LayoutInflater inflater, int themeStyle) {
        // Example: a style resource id from initThemeStyle wraps the activity in a
        // ContextThemeWrapper and clones the inflater onto it, so only views from this inflater
        // take that theme. A value of -1 or 0 returns the inflater unchanged.
        if (themeStyle > 0) {
            Context ctxWithTheme = new ContextThemeWrapper(getActivity(), themeStyle);
            return inflater.cloneInContext(ctxWithTheme);
        } else {
            return inflater;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The default reports the key as not handled.
        return false;
    }

    @Override
    public int getErrorViewId() {
        // 0 leaves the matching stub out of the root, which turns disp and hide for that layer
        // into no-ops.
        return 0;
    }

    @Override
    public int getEmptyViewId() {
        return 0;
    }

    @Override
    public int getLoadingViewId() {
        return 0;
    }

    /**
     * Shows the empty layer exclusively: it inflates the layer once, then hides the content, error
     * and loading layers. Other stubs are touched only if they were already inflated, so showing
     * one layer never inflates another.
     */
    protected void dispEmptyView() {
        if (emptyViewStub != null) {
            if (!isEmptyViewStubInflate) {
                isEmptyViewStubInflate = true;
                emptyViewStub.inflate();
            }
            if (normalFragmentView != null) {
                normalFragmentView.setVisibility(View.GONE);
            }
            if (errorViewStub != null && isErrorViewStubInflate) {
                errorViewStub.setVisibility(View.GONE);
            }
            if (loadingViewStub != null && isLoadingViewStubInflate) {
                loadingViewStub.setVisibility(View.GONE);
            }
            emptyViewStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Restores the content and hides the empty and error layers, inflating the empty stub even if
     * it was never shown; the loading layer is left as it is.
     */
    protected void hideEmptyView() {
        if (emptyViewStub != null) {
            if (!isEmptyViewStubInflate) {
                isEmptyViewStubInflate = true;
                emptyViewStub.inflate();
            }
            emptyViewStub.setVisibility(View.GONE);
            if (errorViewStub != null && isErrorViewStubInflate) {
                errorViewStub.setVisibility(View.GONE);
            }
            if (normalFragmentView != null) {
                normalFragmentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirrors dispEmptyView for the error layer, so the last disp call wins. For example,
     * dispEmptyView followed by dispErrorView leaves only the error layer visible.
     */
    protected void dispErrorView() {
        if (errorViewStub != null) {
            if (!isErrorViewStubInflate) {
                isErrorViewStubInflate = true;
                errorViewStub.inflate();
            }
            if (normalFragmentView != null) {
                normalFragmentView.setVisibility(View.GONE);
            }
            if (emptyViewStub != null && isEmptyViewStubInflate) {
                emptyViewStub.setVisibility(View.GONE);
            }
            if (loadingViewStub != null && isLoadingViewStubInflate) {
                loadingViewStub.setVisibility(View.GONE);
            }
            errorViewStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as hideEmptyView with the error and empty roles swapped.
     */
    protected void hideErrorView() {
        if (errorViewStub != null) {
            if (!isErrorViewStubInflate) {
                isErrorViewStubInflate = true;
                errorViewStub.inflate();
            }
            errorViewStub.setVisibility(View.GONE);
            if (emptyViewStub != null && isEmptyViewStubInflate) {
                emptyViewStub.setVisibility(View.GONE);
            }
            if (normalFragmentView != null) {
                normalFragmentView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the loading layer without hiding the current layer, because the centered overlay draws
     * above the others.
     */
    protected void dispLoadingView() {
        if (loadingViewStub != null) {
            if (!isLoadingViewStubInflate) {
                isLoadingViewStubInflate = true;
                loadingViewStub.inflate();
            }
            loadingViewStub.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves the other layers untouched and, like the other hide methods, inflates the stub first
     * if it was never shown.
     */
    protected void hideLoadingView() {
        if (loadingViewStub != null) {
            if (!isLoadingViewStubInflate) {
                isLoadingViewStubInflate = true;
                loadingViewStub.inflate();
            }
            loadingViewStub.setVisibility(View.GONE);
        }
    }
}
