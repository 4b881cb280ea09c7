package com.ixvevik.player.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.RunApp;

/** The render thread under the host's EGL/GL shadows: they draw nothing, but the thread, its hand-over and frame loop run. */
@RunWith(RobolectricTestRunner.class)
public class TextureSurfaceRendererTest {

    @Test
    public void drawsEachFrameAtTheSurfaceSizeAndEndsWhenStopped() throws Exception {
        final TextureSurfaceRenderer renderer = new TextureSurfaceRenderer(new SurfaceTexture(0));
        final CountDownLatch inputReady = new CountDownLatch(1);
        HandlerThread owner = new HandlerThread("owner");
        owner.start();
        renderer.setHandler(new Handler(owner.getLooper(), msg -> {
            if (msg.what == 0) {
                inputReady.countDown();
            }
            return true;
        }));
        renderer.setSurfaceSize(640, 360);
        renderer.start();
        assertTrue(inputReady.await(10, TimeUnit.SECONDS));
        SurfaceTexture input = renderer.getSurfaceTexture();
        assertNotNull(input);

        // the decoder's frame wakes the loop; once drawn, the surface size is the one to fall back on
        renderer.onFrameAvailable(input);
        RunApp.await(() -> renderer.firstFrameRendered && renderer.lastWidth == 640 && renderer.lastHeight == 360);
        renderer.setSurfaceSize(320, 180);
        assertFalse(renderer.firstFrameRendered);
        renderer.onFrameAvailable(input);
        RunApp.await(() -> renderer.firstFrameRendered && renderer.lastWidth == 320 && renderer.lastHeight == 180);

        // stopping wakes the loop that waits for the next frame, and the thread releases and ends
        renderer.stopRendering();
        renderer.join(10000);
        assertFalse(renderer.isAlive());
        owner.quit();
    }
}
