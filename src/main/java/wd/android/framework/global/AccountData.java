package wd.android.framework.global;

/**
 * 账户数据：随 GlobalData 释放。
 */
public class AccountData {

    public void release() {
    }
}
