package com.ixvevik.player.view;

/**
 * Holds the scale modes that IMGVideoView.setScaleMode takes.
 */
public final class MGVideoView {

    private MGVideoView() {
    }

    /**
     * 窗口长宽比
     */
    public enum MGScaleMode {
        MG_SCALE_FIT_PARENT,
        MG_SCALE_FILL_PARENT,
        MG_SCALE_WRAP_CONTENT
    }
}
