package com.ixvevik.player.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GLRenderViewTest {

    @Test
    public void isARenderViewThatKeepsItsOwnSizeAndRotation() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IRenderView renderView = new GLRenderView(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(renderView.getView(), new FrameLayout.LayoutParams(320, 180));
        activity.setContentView(parent);

        assertSame(renderView, renderView.getView());
        assertTrue(renderView.shouldWaitForResize());

        IRenderView.IRenderCallback callback = new IRenderView.IRenderCallback() { };
        renderView.addRenderCallback(callback);
        renderView.setAspectRatio(MGVideoView.MGScaleMode.MG_SCALE_FILL_PARENT.getValue());
        renderView.setVideoSampleAspectRatio(4, 3);
        renderView.setVideoRotation(90);
        renderView.setVideoTransform(90, 1);
        renderView.removeRenderCallback(callback);

        View view = renderView.getView();
        assertSame(parent, view.getParent());
        assertEquals(320, view.getLayoutParams().width);
        assertEquals(0f, view.getRotation(), 0f);
        assertEquals(1f, view.getScaleX(), 0f);
    }
}
