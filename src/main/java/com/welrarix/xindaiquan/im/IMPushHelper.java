/*
 * Configures offline push. registerPushSetting attaches per-message push settings to a message: a
 * description, an extra JSON payload, an Android title and notify mode, and an iOS badge.
 * pushSetting turns offline push on for the logged-in account.
 */
package com.welrarix.xindaiquan.im;

import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageOfflinePushSettings;
import com.tencent.TIMOfflinePushSettings;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class IMPushHelper {

    public void registerPushSetting(TIMMessage msg) {
        TIMMessageOfflinePushSettings settings = new TIMMessageOfflinePushSettings();
        settings.setEnabled(true);
        settings.setDescr("新消息");
        JSONObject extObj = new JSONObject();
        // The extra payload is the JSON object encoded as UTF-8 bytes. If building or encoding
        // fails, the stack trace is printed, ext stays unset, and the other settings are still
        // applied.
        try {
            extObj.put("level", 1);
            extObj.put("task", "TASK1");
            settings.setExt(extObj.toString().getBytes("utf-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TIMMessageOfflinePushSettings.AndroidSettings androidSettings = new TIMMessageOfflinePushSettings.AndroidSettings();
        androidSettings.setTitle("I'm title");
        androidSettings.setNotifyMode(TIMMessageOfflinePushSettings.NotifyMode.Normal);
        settings.setAndroidSettings(androidSettings);
        TIMMessageOfflinePushSettings.IOSSettings iosSettings = new TIMMessageOfflinePushSettings.IOSSettings();
        iosSettings.setBadgeEnabled(true);
        settings.setIosSettings(iosSettings);
        msg.setOfflinePushSettings(settings);
    }

    public void pushSetting(){
        TIMOfflinePushSettings settings = new TIMOfflinePushSettings();
        settings.setEnabled(true);
        TIMManager.getInstance().configOfflinePushSettings(settings);
    }
}
