/*
 * Runs MiguBeauty's CPU beauty, GPU render and sticker paths on a tiny NV21 frame, with the
 * sticker template supplied from a zip registered as the context's assets. A template must first
 * be copied out of the assets by mg_setStickerTemplate, which returns the folder the sticker
 * engine then initialises from. A missing template yields null and a failed start. The last test
 * runs initialise, process and uninitialise twice to show that each engine starts again after
 * being released.
 */
package com.zendarel.migulivelianmai.beauty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.graphics.ImageFormat;

import com.arcsoft.livebroadcast.ArcSpotlightOffscreen;
import com.arcsoft.livebroadcast.ArcSpotlightSticker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** MiguBeauty over the ArcSpotlight wrappers and the engine library (the stubs/native stand-in). */
@RunWith(RobolectricTestRunner.class)
public class MiguBeautyTest {
    /**
     * The frame is 4×2 pixels, and an NV21 frame holds W*H luma bytes plus W*H/2 chroma bytes, so
     * 4*2*3/2 = 12.
     */
    private static final int W = 4;
    private static final int H = 2;

    /** The app, with a sticker template "stickers/cat" (a file and a sub-folder) in its assets. */
    private static Context appWithTemplate() throws IOException {
        // Entries sit under 'assets/' so the AssetManager finds them as 'stickers/cat/...'; one is
        // nested in a sub-folder to check that the copy recurses.
        File apk = File.createTempFile("assets", ".zip");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        zip.putNextEntry(new ZipEntry("assets/stickers/cat/config.txt"));
        zip.write("ears".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("assets/stickers/cat/frames/0.dat"));
        zip.write(new byte[] {1, 2, 3});
        zip.close();
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        // The wrapper overrides only getAssets, so MiguBeauty reads these assets while everything
        // else comes from the test application.
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    private static ArcSpotlightOffscreen image(byte[] data) {
        return new ArcSpotlightOffscreen(W, H, ImageFormat.NV21, data);
    }

    /**
     * Reads the whole file and decodes it as UTF-8.
     */
    private static String read(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        in.read(data);
        in.close();
        return new String(data, "UTF-8");
    }

    @Test
    public void beautyAndStickerProcessFrames() throws IOException {
        MiguBeauty beauty = MiguBeauty.getInstance(appWithTemplate());
        byte[] frame = new byte[W * H * 3 / 2];
        for (int i = 0; i < frame.length; i++) {
            // Distinct byte values mean that an output buffer equal to the input shows the frame
            // was carried through rather than left zeroed.
            frame[i] = (byte) (i * 37 + 5);
        }

        assertEquals(0, beauty.CpuBeauty_initialize());
        beauty.CpuBeauty_setFeatureLevel(60, 40);
        byte[] cpu = new byte[frame.length];
        assertEquals(0, beauty.CpuBeauty_process(image(frame), image(cpu)));
        // The output buffer is expected to equal the input byte for byte.
        assertArrayEquals(frame, cpu);

        assertEquals(0, beauty.GpuBeauty_initialize());
        beauty.GpuBeauty_setFeatureLevel(60, 40);
        byte[] gpu = new byte[frame.length];
        // The render arguments are, in order, 0, the input, true, rotation 90, a rect covering the
        // whole W×H frame, and the output buffer.
        assertEquals(0, beauty.mg_renderWithImageData(0, image(frame), true, 90, new int[] {0, 0, W, H}, image(gpu)));
        assertArrayEquals(frame, gpu);

        // the template comes out of the assets into the cache, where the engine reads it
        String template = beauty.mg_setStickerTemplate("stickers/cat");
        // Both files are copied intact: the text file and the 3-byte file in the sub-folder.
        assertEquals("ears", read(new File(template, "config.txt")));
        assertEquals(3, new File(template, "frames/0.dat").length());
        // one face at a 640x480 preview: the wrapper takes width, height, then the face count
        assertEquals(0, beauty.Sticker_initialize(template, 1, 640, 480, false, ArcSpotlightSticker.ASL_FOP_90_ONLY));
        assertEquals(0, beauty.Sticker_process(image(frame), ArcSpotlightSticker.ASL_FOP_90_ONLY));
        // A null frame returns 2 instead of being processed.
        assertEquals(2, beauty.Sticker_process(null, ArcSpotlightSticker.ASL_FOP_90_ONLY));

        assertFalse(beauty.getVersion().isEmpty());
    }

    @Test
    public void stickerWithoutTemplateDoesNotStart() throws IOException {
        MiguBeauty beauty = MiguBeauty.getInstance(appWithTemplate());
        // There is no 'stickers/dog' in the assets, so no folder is returned.
        assertNull(beauty.mg_setStickerTemplate("stickers/dog"));
        // A null template keeps Sticker_initialize from succeeding, and processing after that
        // failed start also returns non-zero.
        assertNotEquals(0, beauty.Sticker_initialize(null, 1, 640, 480, false, 0));
        assertNotEquals(0, beauty.Sticker_process(image(new byte[W * H * 3 / 2]), 0));
    }

    @Test
    public void nextSessionStartsAgainAfterUninitialize() throws IOException {
        MiguBeauty beauty = MiguBeauty.getInstance(appWithTemplate());
        // The template is copied once, and both sessions reuse the same folder.
        String template = beauty.mg_setStickerTemplate("stickers/cat");
        byte[] frame = new byte[W * H * 3 / 2];
        for (int session = 0; session < 2; session++) {
            assertEquals(0, beauty.CpuBeauty_initialize());
            assertEquals(0, beauty.CpuBeauty_process(image(frame), image(new byte[frame.length])));
            assertEquals(0, beauty.GpuBeauty_initialize());
            assertEquals(0, beauty.Sticker_initialize(template, 1, 640, 480, false, 0));
            assertEquals(0, beauty.Sticker_process(image(frame), 0));
            // All three engines are released before the next pass initialises them again.
            beauty.CpuBeauty_uninitialize();
            beauty.GpuBeauty_uninitialize();
            beauty.Sticker_uninitialize();
        }
    }
}
