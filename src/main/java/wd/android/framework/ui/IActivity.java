/*
 * Callbacks an activity base implements around content setup, teardown and dialog display.
 */
package wd.android.framework.ui;

import android.os.Bundle;

interface IActivity extends IUiInterface {

    void onBeforeContentView(Bundle bundle);

    void onCreateActivity(Bundle bundle);

    void onDestroyActivity();

    void showDialog(Bundle bundle, BaseDialogFragment dialogFragment);
}
