/*
 * A presenter lifecycle: initPresenter with a Context first, then exitPresenter to tear down.
 */
package wd.android.framework;

import android.content.Context;

public interface IPresenter {
    // 初始化接口
    // 接收数据，设置监听
    void initPresenter(Context context);

    // 退出处理
    // 发送离开信息、记录处理
    void exitPresenter();
}
