package wd.android.framework.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GlobalDataTest {

    @Test
    public void releaseClearsAccountDataAndEntries() {
        GlobalData globalData = new GlobalData();
        AccountData account = globalData.getData("accountData");
        account.putData("user", "u1");
        globalData.putData("city", "c1");
        assertEquals("u1", account.getData("user"));

        globalData.release();

        assertNull(account.getData("user"));
        assertNull(globalData.getData("accountData"));
        assertNull(globalData.getData("city"));
    }
}
