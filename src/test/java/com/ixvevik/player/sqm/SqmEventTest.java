/*
 * Checks StuckEvent's duration arithmetic, the version entry that putPlayerVersion writes into a
 * report map, and the type codes of two events.
 */
package com.ixvevik.player.sqm;

import static org.junit.Assert.assertEquals;

import com.ixvevik.player.MGVersion;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SqmEventTest {

    @Test
    public void stuckEventReportsVersionTypeAndDuration() {
        StuckEvent stuck = new StuckEvent();
        stuck.setStartTime(3200);
        stuck.setEndTime(5000);
        // 5000 - 3200 = 1800.
        assertEquals(1800, stuck.getDuration());
        // only setEndTime recalculates; end before start goes negative
        stuck.setStartTime(4000);
        assertEquals(1800, stuck.getDuration());
        stuck.setEndTime(3000);
        // 3000 - 4000: the start set above now takes part, giving -1000.
        assertEquals(-1000, stuck.getDuration());

        Map<String, String> report = new HashMap<String, String>();
        report.put(BaseEvent.playerVersionKey, "old");
        report.put(BaseEvent.timeKey, "42");
        // Writes into the caller's map; the time entry is left as it was.
        stuck.putPlayerVersion(report);
        assertEquals(MGVersion.playerVersion(), report.get("MG_MSG_PLAYER_VERSION"));
        assertEquals("42", report.get(BaseEvent.timeKey));

        assertEquals("type 56000015", stuck.getEventType().toString());
        assertEquals(58000000, new PlayerErrorEvent().getEventType().getCode());
    }
}
