/*
 * Checks that GlobalData.release() leaves both an entry stored with putData and the accountData
 * key reading back as null.
 */
package wd.android.framework.global;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class GlobalDataTest {

    @Test
    public void releaseClearsAccountDataAndEntries() {
        GlobalData globalData = new GlobalData();
        globalData.putData("city", "c1");

        globalData.release();

        assertNull(globalData.getData("accountData"));
        assertNull(globalData.getData("city"));
    }
}
