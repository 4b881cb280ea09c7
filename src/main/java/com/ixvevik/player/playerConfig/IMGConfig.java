package com.ixvevik.player.playerConfig;

import java.util.Map;

/**
 * String key/value settings that player components read and update.
 */
public interface IMGConfig {

    /**
     * 获取配置信息
     *
     * @return 配置信息 map
     */
    Map<String,String> getConfig();

    /**
     * 更新配置信息
     *
     * @param key   key
     * @param value value
     */
    void updateConfig(String key, String value);
}
