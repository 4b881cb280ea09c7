/*
 * Checks three things about a CDN_CONFIG. It keeps an entry only when both key and value are
 * non-null, and a later value replaces an earlier one for the same key. Each createConfig call
 * also returns a separate, empty config.
 */
package com.ixvevik.player.playerConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MGConfigFactoryTest {

    @Test
    public void cdnConfigKeepsOnlyCompleteEntriesAndStartsFresh() {
        IMGConfig config = MGConfigFactory.createConfig(MGConfigFactory.MGConfigType.CDN_CONFIG);
        config.updateConfig("cdn", "edge1");
        config.updateConfig(null, "x");
        config.updateConfig("empty", null);
        config.updateConfig("cdn", "edge2");

        assertEquals(1, config.getConfig().size());
        assertEquals("edge2", config.getConfig().get("cdn"));

        IMGConfig next = MGConfigFactory.createConfig(MGConfigFactory.MGConfigType.CDN_CONFIG);
        assertNotSame(config, next);
        assertTrue(next.getConfig().isEmpty());
    }
}
