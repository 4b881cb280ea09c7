package com.ixvevik.player.view;

/**
 * Holds the scale modes that IMGVideoView.setScaleMode takes.
 */
public final class MGVideoView {

    private MGVideoView() {
    }

    /**
     * 窗口长宽比，有索引控制：以 getValue 的索引区分，不用 ordinal。
     */
    public enum MGScaleMode {
        MG_SCALE_FIT_PARENT(0),
        MG_SCALE_FILL_PARENT(1),
        MG_SCALE_WRAP_CONTENT(2);

        private int v;

        MGScaleMode(int v) {
            this.v = v;
        }

        public int getValue() {
            return v;
        }
    }
}
