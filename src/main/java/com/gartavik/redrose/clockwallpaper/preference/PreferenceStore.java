/*
 * Reads and writes the wallpaper's integer settings in one private SharedPreferences file named
 * after the app package. Every accessor looks the file up again, so callers need only a Context
 * and no setup. Getters return fixed defaults when nothing is stored yet, and setters commit
 * synchronously.
 */
package com.gartavik.redrose.clockwallpaper.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    /**
     * A saved value is found only under the exact key string, so renaming a key makes earlier
     * saves fall back to the getter's default.
     */
    private static String backgroundPrefKey = "backgound_pref";
    private static String clockPrefKey = "clock_pref";
    private static String clockSizePrefKey = "clock_size_pref";
    private static String showSecondPrefKey = "show_second_pref";
    private static String secondAnimationPrefKey = "second_animation_pref";

    public static int getBackground(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns 0 until setBackground has been called.
        return pref.getInt(backgroundPrefKey, 0);
    }
    public static void setBackground(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // commit() writes to disk before returning, so a getter called right after this one sees
        // the new value.
        pref.edit().putInt(backgroundPrefKey, value).commit();
    }

    public static int getClockStyle(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return pref.getInt(clockPrefKey, 0);
    }
    public static void setClockStyle(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        pref.edit().putInt(clockPrefKey, value).commit();
    }

    public static int getClockSize(Context context) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns 30 when unset, which is the middle of the 0 to 60 range offered by the size seek
        // bar in SettingActivity.
        return pref.getInt(clockSizePrefKey, 30);
    }
    public static void setClockSize(Context context, int value) {
        SharedPreferences pref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Stores the value without checking its range; any limit comes from the caller, such as
        // the seek bar's maximum of 60.
        pref.edit().putInt(clockSizePrefKey, value).commit();
    }
}
