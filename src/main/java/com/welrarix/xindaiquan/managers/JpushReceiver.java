package com.welrarix.xindaiquan.managers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.apkfuns.logutils.LogUtils;
import com.welrarix.xindaiquan.beans.PushBean;
import com.welrarix.xindaiquan.managers.greendao.dao.PushDaoManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 极光推送自定义消息: 动态有新评论(记录动态id, 首页动态显示新评论提示), 附近有新动态(首页角标)
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        LogUtils.e("JPush message: " + intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            String type = extras.optString("type");
            if ("comment".equals(type)) {
                PushDaoManager.getDao(context).insertOrReplace(new PushBean(extras.getString("momentid")));
                context.sendBroadcast(new Intent("ACTION_NEAR_DYNAMIC_COMMENT_COUNT"));
            } else if ("dynamic".equals(type)) {
                context.sendBroadcast(new Intent("ACTION_NEAR_DYNAMIC_COUNT"));
            }
        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
