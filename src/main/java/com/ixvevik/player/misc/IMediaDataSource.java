package com.ixvevik.player.misc;

/**
 * A media source the caller supplies to IMGPlayer.setDataSource instead of a URL or file.
 */
public interface IMediaDataSource {
}
