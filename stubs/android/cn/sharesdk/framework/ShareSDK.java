/*
 * Stand-in for ShareSDK's entry class (cn.sharesdk.framework), which no Maven registry serves.
 * Sharing goes through Android's own chooser (see onekeyshare.OnekeyShare), which keeps no cache
 * of its own, so there is nothing for deleteCache to remove.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    public static void deleteCache() {
    }
}
