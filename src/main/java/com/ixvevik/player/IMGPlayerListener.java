package com.ixvevik.player;

/**
 * Listener a video view or player is given through registerListener / setPlayerEventLisenter to
 * receive the player's events.
 */
public interface IMGPlayerListener {
}
