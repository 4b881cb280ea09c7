package com.ixvevik.player.misc;

/**
 * One audio or video track, as returned by IMGPlayer.getAudioTracks / getVideoTracks.
 */
public interface ITrackInfo {
}
