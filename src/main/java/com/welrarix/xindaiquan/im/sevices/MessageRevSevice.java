/*
 * Long-running started service that observes MessageEvent and shows each incoming TIMMessage as a
 * status-bar notification. onCreate takes a partial wake lock, and onStartCommand registers the
 * observer and builds the notification builder. update then walks the message elements into a
 * short text summary and posts it, and it broadcasts friend-change intents for SNS system
 * elements. onDestroy releases the lock, unregisters and starts the service again.
 */
package com.welrarix.xindaiquan.im.sevices;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welrarix.xindaiquan.MainActivity;
import com.welrarix.xindaiquan.R;
import com.welrarix.xindaiquan.beans.Room;
import com.welrarix.xindaiquan.im.events.MessageEvent;
import com.tencent.TIMCustomElem;
import com.tencent.TIMElemType;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageLocator;
import com.tencent.TIMSNSSystemElem;
import com.tencent.TIMSNSSystemType;
import com.tencent.TIMTextElem;

import java.io.UnsupportedEncodingException;
import java.util.Observable;
import java.util.Observer;

public class MessageRevSevice extends Service implements Observer {

    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public MessageRevSevice() {

    }

    /**
     * Acquired in onCreate and released in onDestroy; stays null if PowerManager was unavailable
     * or acquisition threw.
     */
    private PowerManager.WakeLock wakeLock;

    @Override
    public void onCreate() {
        super.onCreate();
        wake();
    }

    private void wake() {
        try {
            PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
            if (pm != null) {
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getCanonicalName());
                if (wakeLock != null) {
                    // The timeout is Integer.MAX_VALUE milliseconds, about 24.8 days, so the lock
                    // is in effect held until onDestroy releases it.
                    wakeLock.acquire(Integer.MAX_VALUE);
                }
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public void onDestroy() {
        if (wakeLock != null) {
            wakeLock.release();
        }
        MessageEvent.getInstance().deleteObserver(this);
        super.onDestroy();
        try {
            // Restarting from onDestroy brings the service straight back after it is stopped; a
            // failure is only printed.
            Intent intent = new Intent(getApplicationContext(), MessageRevSevice.class);
            startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing before adding leaves exactly one registration when onStartCommand runs more
        // than once.
        MessageEvent.getInstance().deleteObserver(this);
        MessageEvent.getInstance().addObserver(this);
        // update reads manager and builder, so this must run before the first message arrives.
        setNotifycation();
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    private void setNotifycation() {
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android 8.0 ,需要设置NotificationChannel
            // Android allows creating a channel whose id already exists, so repeated start
            // commands can run this safely.
            NotificationChannel channel = new NotificationChannel("im", "im", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(this, "im");
            builder.setSmallIcon(R.mipmap.logo)
                    .setContentTitle("新消息")
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(createIntent());//设置默认声音
        } else {
            builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.logo)
                    .setContentTitle("新消息")
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentIntent(createIntent());//设置默认声音

        }
    }

    private PendingIntent createIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, which opens
        // MainActivity.
        return PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MessageEvent) {
            // A null argument passes this check but is then skipped by the msg != null test.
            if (o instanceof TIMMessage || o == null) {
                final TIMMessage msg = (TIMMessage) o;
                if (msg != null) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // Each element appends its text or a tag, so a text "hi" followed by an image
                    // yields "hi[图片]".
                    for (int i = 0; i < msg.getElementCount(); i++) {
                        if (msg.getElement(i).getType() == TIMElemType.Text) {//文本
                            stringBuilder.append(((TIMTextElem) msg.getElement(i)).getText());
                        } else if (msg.getElement(i).getType() == TIMElemType.Image) {//图片
                            stringBuilder.append("[图片]");
                        } else if (msg.getElement(i).getType() == TIMElemType.Sound) {//语音
                            stringBuilder.append("[语音]");
                        } else if (msg.getElement(i).getType() == TIMElemType.GroupTips) {//提示消息
                            stringBuilder.append("[系统信息]");
                        } else if (msg.getElement(i).getType() == TIMElemType.Custom) {//自定消息
                            TIMCustomElem timCustomElem = (TIMCustomElem) msg.getElement(i);
                            try {
                                // The payload is decoded as UTF-8 JSON into a Room. Status "20"
                                // adds [名片消息], and "1" or "2" adds [视频通话]. Any other status adds
                                // nothing, and parse errors are printed with the element skipped.
                                String json = new String(timCustomElem.getData(), "UTF-8");
                                Room room = new Gson().fromJson(json, Room.class);
                               if (room == null) {
                                   // A JSON payload of "null" gives a null Room, and the loop
                                   // moves on to the next element.
                                   continue;
                               }
                               if( "20".equals(room.getStatus())){
                                   stringBuilder.append( "[名片消息]");
                               }else if( "1".equals(room.getStatus()) ||  "2".equals(room.getStatus())){
                                   stringBuilder.append( "[视频通话]");
                               }
                            } catch (UnsupportedEncodingException | JsonParseException e) {
                                e.printStackTrace();
                            }

                        } else if (msg.getElement(i).getType() == TIMElemType.Location) {//地理位置
                            stringBuilder.append("[位置]");
                        } else if (msg.getElement(i).getType() == TIMElemType.File) {//文件消息
                            stringBuilder.append("[文件]");
                        } else if (msg.getElement(i) instanceof TIMSNSSystemElem) {
                            // SNS system elements add no text and only send broadcasts, so a
                            // message made of them alone posts no notification.
                            TIMSNSSystemElem elem = (TIMSNSSystemElem) msg.getElement(i);

                            if(elem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND || elem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_ADD_FRIEND_REQ || elem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND_REQ){
                                sendBroadcast(new Intent("ACTION_ADD_NEW_FRIEND"));
                            }else if(elem.getSubType() == TIMSNSSystemType.TIM_SNS_SYSTEM_DEL_FRIEND){
                                sendBroadcast(new Intent("ACTION_IM_DEL_FRIEND"));
                            }
                        }
                    }
                    // An empty summary, for example from unknown element types, posts nothing.
                    if (!TextUtils.isEmpty(stringBuilder.toString())) {
                        builder.setContentText(stringBuilder.toString());
                        // The fixed id 1 makes each new notification replace the previous one
                        // rather than stack.
                        manager.notify(1, builder.build());
                    }
                }

            } else if (o instanceof TIMMessageLocator) {
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }
}
