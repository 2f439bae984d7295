/*
 * Wraps the JPush SDK for one context. init turns on debug mode, starts the SDK and resumes push
 * if it was stopped. register hands a Member to RegisterService, which sets the push alias after a
 * delay. stopRevPush deletes the stored member's alias and stops push. In both alias calls the
 * member id, parsed to an int, is passed as the int argument, and setAlias also gets the raw id
 * string.
 */
package com.welrarix.xindaiquan.managers;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.apkfuns.logutils.LogUtils;
import com.welrarix.xindaiquan.beans.Member;
import com.welrarix.xindaiquan.utils.CommonUtils;

public class JpushManager {

    private Context context;


    public JpushManager(Context context) {
        this.context = context;
    }


    public void init() {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        // If push was left stopped, for example by stopRevPush, it is resumed here so the app
        // receives pushes again.
        if (JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
        }
    }

    public void register(Member member) {
        LogUtils.e("=============register====================");

        Intent intent = new Intent(context, RegisterService.class);
        // Member travels as a Serializable extra, and the service reads it back with
        // getSerializableExtra under the same "member" key.
        intent.putExtra("member", member);
        context.startService(intent);
    }

    public void stopRevPush() {
        // getMember gives an empty Member rather than null when nothing is stored, so this line
        // does not fail on a missing member.
        Member member = MemberManager.getMember(context);
        JPushInterface.deleteAlias(context, CommonUtils.parseInt(member.getId()));
        JPushInterface.stopPush(context);
    }


    public static class RegisterService extends Service {

        @Override
        public void onCreate() {
            super.onCreate();
        }

        @Override
        public int onStartCommand(final Intent intent, int flags, int startId) {

            // Both the resume and the alias steps run 3000 ms after the start command, on a
            // Handler bound to this thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // stopSelf(startId) stops the service only if no newer start request has
                    // arrived, so a later register call keeps it alive until its own runnable
                    // runs.
                    stopSelf(startId);
                    if (intent != null) {
                        Member member = (Member) intent.getSerializableExtra("member");
                        if (JPushInterface.isPushStopped(getBaseContext())) {
                            JPushInterface.resumePush(getBaseContext());
                        }
                        // Push is resumed even when no member was sent; only the alias step needs
                        // one.
                        if (member == null) return;
                        //注册
                        LogUtils.e("onStartCommand: " + JPushInterface.getRegistrationID(getBaseContext()));
                        JPushInterface.setAlias(getBaseContext(), CommonUtils.parseInt(member.getId()), member.getId());
                    }
                }
            }, 3000);
            return super.onStartCommand(intent, flags, startId);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
