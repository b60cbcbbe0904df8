/*
 * Wraps one private SharedPreferences file, "app_config", in static helpers that pick the typed
 * put or get call from the runtime class of the value passed in. Short and Byte are widened to int
 * and Double is narrowed to float, so they share the int and float slots with Integer and Float.
 * Each write or remove is saved with commit, which runs synchronously.
 */
package com.tellerex.skyworthsound.san003ota;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    /**
     * 获取SharedPreferences
     */
    public static  SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * The branch is chosen by the value's class, so a Double 0.1 is stored as the float 0.1f. A
     * null or any other type matches no branch, so nothing is written, though commit still runs.
     */
    public static void putPreference(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();

        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Short) {
            editor.putInt(key, (Short) value);
        } else if (value instanceof Byte) {
            editor.putInt(key, (Byte) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Double) {
            editor.putFloat(key, ((Double) value).floatValue());
        }  else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        }  else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        }
        editor.commit();
    }

    /**
     * The default both picks the getter and is returned when the key is missing. The result type
     * follows the getter: a Short or Byte default gives back an Integer, a Double default gives
     * back a Float, and a null or unhandled default returns null without reading.
     */
    public static Object getPreference(Context context, String key, Object value) {
        Object object = null;
        SharedPreferences sharedPreferences = getSharedPreferences(context);

        if (value instanceof Integer) {
            object = sharedPreferences.getInt(key, (Integer) value);
        } else if (value instanceof Short) {
            object = sharedPreferences.getInt(key, (Short) value);
        } else if (value instanceof Byte) {
            object = sharedPreferences.getInt(key, (Byte) value);
        } else if (value instanceof Float) {
            object = sharedPreferences.getFloat(key, (Float) value);
        } else if (value instanceof Double) {
            object = sharedPreferences.getFloat(key, ((Double) value).floatValue());
        }  else if (value instanceof Long) {
            object = sharedPreferences.getLong(key, (Long) value);
        }  else if (value instanceof Boolean) {
            object = sharedPreferences.getBoolean(key, (Boolean) value);
        } else if (value instanceof String) {
            object = sharedPreferences.getString(key, (String) value);
        }
        return object;
    }

    public static void removePreference(Context context, String key) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        // Commit blocks until the removal is saved, like the writes in putPreference.
        editor.remove(key).commit();
    }


}
