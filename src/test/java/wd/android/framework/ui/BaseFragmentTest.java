/*
 * Drives BaseFragment inside a Robolectric-built BaseActivity. One test switches among the normal,
 * empty, error and loading views and checks which children show, then checks that keys reach the
 * fragment only while the activity is started. The other test sends a fragment's view to the back
 * stack and back, logging its presenter's set-up and release.
 */
package wd.android.framework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.TwoLineListItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import wd.android.framework.BasePresenter;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /**
     * Gives each state its own framework layout, so the assertions can tell the inflated state
     * views apart by class.
     */
    public static class StatesFragment extends BaseFragment {
        final List<Integer> keys = new ArrayList<Integer>();

        @Override
        public int getRootViewId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int getEmptyViewId() {
            return android.R.layout.simple_list_item_2;
        }

        @Override
        public int getErrorViewId() {
            return android.R.layout.simple_spinner_item;
        }

        @Override
        public int getLoadingViewId() {
            return android.R.layout.simple_spinner_dropdown_item;
        }

        @Override
        public void initView(View rootView, Bundle bundle) {
        }

        @Override
        public void initData(Bundle bundle) {
        }

        @Override
        public BasePresenter getPresenter() {
            return null;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            keys.add(keyCode);
            return true;
        }
    }

    /**
     * Visibility of the root's child at index: 0 normal, 1 empty, 2 error, 3 loading.
     */
    private static int visibility(ViewGroup root, int index) {
        return root.getChildAt(index).getVisibility();
    }

    @Test
    public void showsStateViewsAndGetsKeysWhileStarted() {
        // setup() takes the activity through create, start and resume before the fragment is
        // added.
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        BaseActivity activity = controller.get();
        StatesFragment fragment = new StatesFragment();
        // commitNow attaches the fragment and builds its view before the next line reads it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // children: normal, empty, error, loading; the stubs inflate on first use
        ViewGroup root = (ViewGroup) fragment.getView();
        assertEquals(4, root.getChildCount());
        assertTrue(root.getChildAt(1) instanceof ViewStub);

        fragment.dispEmptyView();
        // Showing the empty view replaced its stub with the inflated list item and hid the normal
        // view.
        assertTrue(root.getChildAt(1) instanceof TwoLineListItem);
        assertEquals(View.GONE, visibility(root, 0));
        assertEquals(View.VISIBLE, visibility(root, 1));

        fragment.dispLoadingView();
        assertTrue(root.getChildAt(3) instanceof CheckedTextView);
        assertEquals(View.VISIBLE, visibility(root, 3));
        // Loading shows over the empty view: both stay visible.
        assertEquals(View.VISIBLE, visibility(root, 1));

        fragment.dispErrorView();
        assertEquals(View.VISIBLE, visibility(root, 2));
        // The error view hides both the empty and the loading views.
        assertEquals(View.GONE, visibility(root, 1));
        assertEquals(View.GONE, visibility(root, 3));

        fragment.hideErrorView();
        assertEquals(View.VISIBLE, visibility(root, 0));
        assertEquals(View.GONE, visibility(root, 2));

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        // Once paused and stopped, the activity no longer hands keys to the fragment, so only the
        // first press is logged.
        controller.pause().stop();
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_DPAD_CENTER,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)));
        assertEquals("[" + KeyEvent.KEYCODE_DPAD_CENTER + "]", fragment.keys.toString());
    }

    public static class PresenterFragment extends StatesFragment {
        final List<String> log = new ArrayList<String>();
        /**
         * Records each initData and releaseData call so the order of presenter set-up and release
         * can be checked.
         */
        final BasePresenter presenter = new BasePresenter() {
            protected void initData() {
                log.add("init");
            }

            protected void releaseData() {
                log.add("release");
            }

            protected void notifyNetworkAvailable(boolean available, int type) {
            }
        };

        @Override
        public BasePresenter getPresenter() {
            return presenter;
        }
    }

    @Test
    public void presenterStartsAgainWhenTheViewComesBackFromTheBackStack() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        android.support.v4.app.FragmentManager fm = controller.get().getSupportFragmentManager();
        PresenterFragment fragment = new PresenterFragment();
        fm.beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Uses commit rather than commitNow, since a transaction added to the back stack cannot be
        // committed with commitNow; replacing destroys this fragment's view.
        fm.beginTransaction().replace(android.R.id.content, new StatesFragment()).addToBackStack(null).commit();
        // Runs the replace now, so the pop below finds it on the back stack.
        fm.executePendingTransactions();
        fm.popBackStackImmediate();
        assertTrue(fragment.getView() != null);
        controller.pause().stop().destroy();
        // One init and release for the first view, and one more for the view rebuilt after the pop
        // and torn down by destroy.
        assertEquals("[init, release, init, release]", fragment.log.toString());
    }
}
