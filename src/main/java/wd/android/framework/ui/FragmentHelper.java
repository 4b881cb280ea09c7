package wd.android.framework.ui;

import android.support.v4.app.FragmentManager;

/**
 * Made by BaseFragment for each view over its child fragment manager.
 */
public class FragmentHelper {

    private final FragmentManager mFragmentManager;

    public FragmentHelper(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }
}
