/*
 * Implemented by the app to receive room events; each call identifies the user by uuid and
 * nickname.
 */
package com.zendarel.migulivelianmai;

/**
 * 弹幕回调: 有人进入房间, 收到弹幕, 有人离开房间
 */
public interface MiguCallback {
    void newUser(String uuid, String nickname);

    void getBarrageMsg(String from_uuid, String nickname, String msg);

    void userLogout(String uuid, String nickname, String uuid_type);
}
