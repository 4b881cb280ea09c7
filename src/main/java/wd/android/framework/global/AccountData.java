package wd.android.framework.global;

import java.util.HashMap;
import java.util.Map;

/**
 * 账户数据：登录账户的信息，随 GlobalData 释放。
 */
public class AccountData {
    private Map<String, Object> mData = new HashMap<String, Object>();

    public <T> T getData(String key) {
        return (T) mData.get(key);
    }

    public <T> Object putData(String key, T data) {
        return mData.put(key, data);
    }

    public void release() {
        mData.clear();
    }
}
