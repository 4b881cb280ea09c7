/*
 * Fragment-specific additions: a theme style for inflation and forwarded new intents.
 */
package wd.android.framework.ui;

import android.content.Intent;

interface IFragment extends IUiInterface {

    int initThemeStyle();

    void onNewIntent(Intent intent);

}
