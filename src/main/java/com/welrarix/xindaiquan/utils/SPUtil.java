package com.welrarix.xindaiquan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * Shared Preferences tools
 */

public class SPUtil {

    //General information
    public static final String INFOS = "INFOS";
    //User
    public static final String MEMBER = "MEMBER";

    //VIP导航页
    public static final String GUIDE = "guide";
    //APPTOKEN
    public static final String APPTOKEN = "apptoken";
    //VIP详情
    public static final String VIPPRODUCTS = "vipproducts";

    //VIP详情
    public static final String VIPPRODUCTS_KEY = "vipproducts_key";
    //APPTOKEN
    public static final String APPTOKEN_KEY = "apptoken_key";
    //VIP导航页
    public static final String GUIDE_KEY = "guide_key";
    //VIP导航页 非首页操作
    public static final String GUIDE_HOME_KEY = "guide_home_key";
    //USER
    public static final String MEMBER_KEY = "MEMBER_KEY";
    //系统语言
    public static final String INFOS_LANGUAGE = "INFOS_LANGUAGE";
    //好友
    public static final String FRIEND = "friend";
    //好友
    public static final String FRIEND_KEY = "friend_key";
    //收藏
    public static final String FAVORITE = "favorite";
    //收藏
    public static final String FAVORITE_KEY = "favorite_key";

    /**
     * Holds whichever file was opened last. Every method reassigns it before use, so no call
     * depends on an earlier one.
     */
    private static SharedPreferences sp;

    /**
     * Save data to shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Storage node name
     * @param value   Node value (int String boolean Float long stored natively, null as "", others via toString())
     */

    public static void save(Context context, String file, String key, Object value) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Object object = value;
        // The checks run in order. Null fails every instanceof test and reaches the null branch,
        // so null is stored as "". Unlisted types are stored as their toString() text, e.g. a
        // Double 1.5 becomes "1.5", and must be read back with getString.
        if (object instanceof String) {   // String type data
            editor.putString(key, (String) value);
        } else if (object instanceof Integer) { // Int type data
            editor.putInt(key, (Integer) value);
        } else if (object instanceof Boolean) { // Boolean type data
            editor.putBoolean(key, (Boolean) value);
        } else if (object instanceof Float) { // Float type data
            editor.putFloat(key, (Float) value);
        } else if (object instanceof Long) { // Long type data
            editor.putLong(key, (Long) value);
        } else if (object == null) { // Store empty strings when saved value is null
            editor.putString(key, "");
        } else { // Get the string printed with toString() if the saved value is another unknown type
            editor.putString(key, object.toString());
        }
        // commit() writes to disk synchronously and blocks the caller until done.
        editor.commit();
    }

    /**
     * Obtain String type data in shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Node name to read
     * @param defaul  Default value returned when the node is absent
     * @return stored value
     */

    public static String getString(Context context, String file, String key, String defaul) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // defaul is returned only when the key is absent. A value saved as null comes back as "".
        return sp.getString(key, defaul);
    }

    /**
     * Obtain int type data in shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Node name to read
     * @param defaul  Default value returned when the node is absent
     * @return stored value
     */

    public static int getInt(Context context, String file, String key, int defaul) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Reading a key with a getter of a different type than it was saved with throws
        // ClassCastException.
        return sp.getInt(key, defaul);
    }

    /**
     * Obtain long type data in shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Node name to read
     * @param defaul  Default value returned when the node is absent
     * @return stored value
     */

    public static long getLong(Context context, String file, String key, long defaul) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getLong(key, defaul);
    }

    /**
     * Obtain float type data in shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Node name to read
     * @param defaul  Default value returned when the node is absent
     * @return stored value
     */

    public static float getFloat(Context context, String file, String key, float defaul) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getFloat(key, defaul);
    }

    /**
     * Obtain boolean type data in shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Node name to read
     * @param defaul  Default value returned when the node is absent
     * @return stored value
     */

    public static boolean getBoolean(Context context, String file, String key, boolean defaul) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaul);
    }

    /**
     * Delete a node in shared preferences
     *
     * @param context Activity context
     * @param file    Preferences file name
     * @param key     Node name to remove
     */

    public static void remove(Context context, String file, String key) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // apply() updates memory at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * Empty the shared preference
     *
     * @param context Activity context
     * @param file    Preferences file name
     */

    public static void clear(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        // The whole file is emptied and written synchronously.
        editor.commit();
    }

    /**
     * Query all preference information
     *
     * @param context Activity context
     * @param file    Preferences file name
     */

    public static Map<String, String> getAll(Context context, String file) {
        sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // The cast converts nothing, so values keep the types they were saved with. For example,
        // an int saved here is an Integer in the map.
        return (Map<String, String>) sp.getAll();
    }

}
