/*
 * Provides an IRenderView backed by GLSurfaceView. All of the sizing, transform, rotation, aspect
 * and callback methods ignore their arguments.
 */
package com.ixvevik.player.view;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

public final class GLRenderView extends GLSurfaceView implements IRenderView {

    private static final String TAG = "GLRenderView";

    public GLRenderView(Context context) {
        super(context);
    }

    public GLRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        return;
    }

    /**
     * The callback is not stored, so this view keeps no callbacks to notify later.
     */
    @Override
    public void addRenderCallback(@NonNull IRenderView.IRenderCallback cb) {
    }

    /**
     * Always returns true, so any caller that checks this flag waits for a resize.
     */
    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoTransform(int degree, int hFlip) {
        return;
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderView.IRenderCallback cb) {
        return;
    }

    /**
     * The view returned is this same GLSurfaceView instance, ready to be added to a layout.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        return;
    }

    @Override
    public void setVideoRotation(int degree) {
        return;
    }
}
