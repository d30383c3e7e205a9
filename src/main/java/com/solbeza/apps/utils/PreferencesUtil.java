package com.solbeza.apps.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bumptech.glide.Glide;

/**
 * The app's SharedPreferences helper.
 */
public class PreferencesUtil {
    public static final String NAME = "solbeza";

    public static void putString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Frees the images held in memory, for when the app leaves the screen.
     */
    public static void imgs(Context context) {
        Glide.get(context).clearMemory();
    }
}
