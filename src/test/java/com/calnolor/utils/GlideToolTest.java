/*
 * Drives GlideTool's static helpers inside a Robolectric activity and checks what they do to an
 * ImageView or to the disk. One test feeds loadImage inputs it must ignore, then a URL with a
 * placeholder. Another writes a real PNG to the cache dir and waits until the view holds the
 * scaled bitmap. A third fills Glide's photo cache dir and empties it through cleanCache. Each
 * test builds its own Activity, so no state passes between them.
 */
package com.calnolor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.RunApp;

@RunWith(RobolectricTestRunner.class)
public class GlideToolTest {

    @Test
    public void loadsPlaceholderAndSkipsEmptyInputs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        // A distinct marker drawable: the assertSame below passes only if none of the four calls
        // touched the view.
        Drawable before = new ColorDrawable(0xff00ff00);
        view.setImageDrawable(before);

        // an empty URL without a fallback, or a missing resource id, leaves the view as it was
        GlideTool.loadImage(activity, "", view);
        GlideTool.loadImage(activity, 0, view);
        // The cast selects the overload that takes a placeholder id; a null URL with id 0 leaves
        // nothing to show.
        GlideTool.loadImage(activity, (String) null, view, 0);
        GlideTool.loadImage(null, "http://img.invalid/a.png", view);
        assertSame(before, view.getDrawable());

        // a URL load shows the placeholder at once, while the image is still on its way
        view.setImageDrawable(null);
        // The view was cleared just before, so the non-null check proves this load set a drawable
        // itself.
        GlideTool.loadImage(activity, "http://img.invalid/a.png", view, android.R.drawable.ic_menu_camera);
        // Glide holds requests until its lifecycle fragment has started on the main looper
        ShadowLooper.idleMainLooper();
        assertNotNull(view.getDrawable());
    }

    @Test
    public void aLocalFileLoadEndsWithItsImageDecodedIntoTheView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ImageView view = new ImageView(activity);
        // Fixed 40x30 layout params give the load a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));
        BufferedImage poster = new BufferedImage(8, 2, BufferedImage.TYPE_INT_RGB);
        File file = new File(activity.getCacheDir(), "poster.png");
        ImageIO.write(poster, "png", file);

        GlideTool.loadImage(activity, file.getPath(), view);
        RunApp.await(() -> view.getDrawable() instanceof GlideBitmapDrawable);
        // the 8x2 poster, fitted into the 40x30 view
        Bitmap shown = ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
        // Fitting 8x2 into 40x30 takes the smaller scale, min(40/8, 30/2) = 5, so the result is
        // 40x10 and keeps the 4:1 ratio.
        assertEquals(40, shown.getWidth());
        assertEquals(10, shown.getHeight());
    }

    @Test
    public void cleanCacheEmptiesTheFileCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File dir = Glide.getPhotoCacheDir(activity);
        assertEquals(dir.getPath(), GlideTool.getFileCachePath(activity));
        File cached = new File(dir, "entry.0");
        new FileOutputStream(cached).close();
        assertTrue(cached.exists());

        GlideTool.cleanCache(activity);

        assertFalse(cached.exists());
        // A null context gives an empty path instead of failing.
        assertEquals("", GlideTool.getFileCachePath(null));
        assertEquals(0, dir.list().length);
    }
}
