package com.ixvevik.player.view;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A view the player draws video into, with its sizing, rotation and surface callbacks.
 */
public interface IRenderView {

    View getView();

    boolean shouldWaitForResize();

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setVideoRotation(int degree);

    void setVideoTransform(int degree, int hFlip);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull IRenderCallback cb);

    void removeRenderCallback(@NonNull IRenderCallback cb);

    /**
     * Registered with addRenderCallback to follow the render surface.
     */
    interface IRenderCallback {
    }
}
