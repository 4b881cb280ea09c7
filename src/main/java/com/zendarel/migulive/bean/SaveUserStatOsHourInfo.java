package com.zendarel.migulive.bean;

/**
 * 用户活跃统计上报返回
 */
public class SaveUserStatOsHourInfo extends CommomRespons {
}
