// Stand-in for the Tencent IM SDK (not served): in-process replacement, written from the app's calls.
package com.tencent;

/** Kept on the message; there is no offline push in the in-process service. */
public class TIMMessageOfflinePushSettings {
    boolean enabled;
    String descr;
    byte[] ext;
    AndroidSettings androidSettings;
    IOSSettings iosSettings;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public void setAndroidSettings(AndroidSettings androidSettings) {
        this.androidSettings = androidSettings;
    }

    public void setIosSettings(IOSSettings iosSettings) {
        this.iosSettings = iosSettings;
    }

    public enum NotifyMode {
        Normal, Custom
    }

    public static class AndroidSettings {
        String title;
        NotifyMode notifyMode = NotifyMode.Normal;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNotifyMode(NotifyMode notifyMode) {
            this.notifyMode = notifyMode;
        }
    }

    public static class IOSSettings {
        boolean badgeEnabled;

        public void setBadgeEnabled(boolean badgeEnabled) {
            this.badgeEnabled = badgeEnabled;
        }
    }
}
