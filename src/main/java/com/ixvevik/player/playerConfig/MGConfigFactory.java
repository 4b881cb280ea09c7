/*
 * Builds configuration stores by type. createConfig puts a fresh MapConfig in the shared static
 * mConfig for the cdn type and returns it; for any other type it returns whatever mConfig already
 * holds.
 */
package com.ixvevik.player.playerConfig;

public class MGConfigFactory {

    private static IMGConfig mConfig;
    private static String CDNCONFIG = "cdn_config";

    public enum MGConfigType{
        CDN_CONFIG(CDNCONFIG);

        private String mConfigType;

        MGConfigType(String configType){
            mConfigType = configType;
        }

        public String getValue() {
            return mConfigType;
        }
    }

    /**
     * Each CDN_CONFIG call replaces the shared instance, so entries set on an earlier instance are
     * not carried over.
     */
    public static IMGConfig createConfig(MGConfigType type){
        if (type.getValue().equals(CDNCONFIG)){
            mConfig = new MapConfig();
        }
        return mConfig;
    }

}
