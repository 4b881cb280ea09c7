/*
 * Holds key-value configuration in a synchronized HashMap built once by the constructor.
 */
package com.ixvevik.player.playerConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MapConfig implements IMGConfig {

    private Map<String,String> configMap;

    public MapConfig(){
        initMap();
    }

    private Map<String,String> initMap(){
        configMap = Collections.synchronizedMap(new HashMap<String, String>());
        return configMap;
    }

    @Override
    public Map<String, String> getConfig() {
        // Returns the live map itself, so the caller's changes show up here.
        return configMap;
    }

    @Override
    public void updateConfig(String key, String value) {
        // Pairs with a null key or null value are dropped without any error.
        if (key != null && value != null) {
            configMap.put(key, value);
        }
    }
}
