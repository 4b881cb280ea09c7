package com.ixvevik.player;

/**
 * Version of the player SDK, reported with every SQM event under MG_MSG_PLAYER_VERSION.
 */
public final class MGVersion {

    private static final String PLAYER_VERSION = "1.0.0";

    private MGVersion() {
    }

    public static String playerVersion() {
        return PLAYER_VERSION;
    }
}
