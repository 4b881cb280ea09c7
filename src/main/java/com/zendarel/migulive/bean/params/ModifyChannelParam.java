/*
 * Modify parameters: every create field inherited from CreateLiveParam plus the channel id, which
 * stays null until set.
 */
package com.zendarel.migulive.bean.params;

/**
 * 修改直播参数: 创建参数加上频道 id
 */
public class ModifyChannelParam extends CreateLiveParam {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
