/*
 * An in-memory key/value store of shared objects. It starts with one AccountData entry, and
 * release frees that entry and then empties the map.
 */
package wd.android.framework.global;

import java.util.HashMap;
import java.util.Map;

public class GlobalData {
    private Map<String, Object> mData = new HashMap<String, Object>();

    private static final String ACCOUNT_DATA = "accountData";

    public GlobalData() {
        // 初始化对象
        // 账户管理
        putData(ACCOUNT_DATA, new AccountData());
    }

    public void release() {
        // 反初始化
        // 账户管理
        AccountData accountData = getData(ACCOUNT_DATA);
        // After a release the account entry is gone. A second release would then call release on
        // null.
        accountData.release();

        mData.clear();
    }

    /**
     * The cast is unchecked. A wrong type T only fails later, where the caller uses the value.
     */
    public <T> T getData(String key) {
        return (T) mData.get(key);
    }

    /**
     * Returns the value the key held before, or null.
     */
    public <T> Object putData(String key, T data) {
        return mData.put(key, data);
    }
}
