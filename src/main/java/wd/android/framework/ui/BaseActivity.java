package wd.android.framework.ui;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands key presses to the registered KeyEventListeners (a BaseFragment registers itself between
 * onStart and onStop) before the activity handles them.
 */
public class BaseActivity extends FragmentActivity {

    public interface KeyEventListener {
        // true 表示已处理，不再往下分发
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    private final List<KeyEventListener> mKeyEventListeners = new ArrayList<KeyEventListener>();

    public void registerKeyEventListener(KeyEventListener listener) {
        if (!mKeyEventListeners.contains(listener)) {
            mKeyEventListeners.add(listener);
        }
    }

    public void unRegisterKeyEventListener(KeyEventListener listener) {
        mKeyEventListeners.remove(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A copy, so a listener may unregister while the key is handed round.
        for (KeyEventListener listener : new ArrayList<KeyEventListener>(mKeyEventListeners)) {
            if (listener.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
