package com.zendarel.migulivelianmai.videofilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoFilterFactoryDemoTest {

    @Test
    public void filterCountsBeautyAndStickerTimeFromTheFactorySettings() {
        VideoFilterFactoryDemo factory = new VideoFilterFactoryDemo(RuntimeEnvironment.getApplication());
        // a setting made before create() is kept: the first filter starts with beauty on
        factory.setEnableBeautify(true);
        ZegoVideoFilter first = factory.create();
        assertTrue(first instanceof VideoFilterMemDemo);
        SystemClock.sleep(1000);
        assertEquals(1000, factory.getArcsoft_beauty());

        factory.setEnableBeautify(true);
        SystemClock.sleep(1500);
        factory.setEnableSticker(true);
        SystemClock.sleep(500);
        assertEquals(3000, factory.getArcsoft_beauty());
        assertEquals(500, factory.getArcsoft_sticker());

        // reported: counting starts again from 0; switched off: the time stops
        factory.setArcsoft_beauty();
        factory.setEnableSticker(false);
        SystemClock.sleep(300);
        assertEquals(300, factory.getArcsoft_beauty());
        assertEquals(500, factory.getArcsoft_sticker());

        // destroy keeps the last filter for the getters; the next filter starts with the factory's settings
        factory.destroy(first);
        assertEquals(500, factory.getArcsoft_sticker());
        ZegoVideoFilter second = factory.create();
        assertNotSame(first, second);
        SystemClock.sleep(200);
        assertEquals(200, factory.getArcsoft_beauty());
        assertEquals(0, factory.getArcsoft_sticker());
    }
}
