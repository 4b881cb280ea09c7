/*
 * Checks that the download database keeps one record per url: saving a known url updates that
 * record, and queries and deletes reflect this.
 */
package com.valnotor.countytelevision.utils;

import com.valnotor.countytelevision.download.DownInfo;
import com.valnotor.countytelevision.download.DownState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DbDownUtilTest {

    private static DownInfo info(String url, DownState state) {
        DownInfo info = new DownInfo();
        info.setUrl(url);
        info.setSavePath("/sdcard/Download/" + url.substring(url.lastIndexOf('/') + 1));
        info.setState(state);
        return info;
    }

    @Test
    public void recordsAreKeptOnePerUrl() {
        DbDownUtil db = DbDownUtil.getInstance();
        DownInfo a = info("http://h/a.mp4", DownState.WAITTING);
        db.save(a);
        DownInfo b = info("http://h/b.mp4", DownState.FINISH);
        db.save(b);
        // saving the same url again updates its record instead of adding one
        DownInfo again = info("http://h/a.mp4", DownState.PAUSED);
        again.setReadLength(400);
        db.save(again);

        // The same _id shows that the update reused a's record.
        assertEquals(a.get_id(), again.get_id());
        assertEquals(2, db.queryDownAll().size());
        assertEquals(400, db.queryDownBy("http://h/a.mp4").getReadLength());
        // Nothing is left in WAITTING, since the a.mp4 record is now PAUSED.
        assertNull(db.queryDownBy(DownState.WAITTING.ordinal()));

        db.deleteDowninfo(again);
        db.deleteDowninfo(b);
        // Deleting both records leaves the shared instance's store empty.
        assertEquals(0, db.queryDownAll().size());
    }
}
