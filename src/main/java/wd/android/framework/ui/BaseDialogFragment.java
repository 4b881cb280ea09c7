package wd.android.framework.ui;

import android.support.v4.app.DialogFragment;

/**
 * Base of the dialogs an activity shows through IActivity.showDialog.
 */
public class BaseDialogFragment extends DialogFragment {
}
