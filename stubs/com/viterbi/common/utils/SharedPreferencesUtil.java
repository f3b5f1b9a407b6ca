/*
 * The agreement flag reads false until setArgeePrivacy stores a value.
 */
package com.viterbi.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the maker's base library: the app's saved settings.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("viterbi_common", Context.MODE_PRIVATE);
    }

    public static boolean getArgeePrivacy(Context context) {
        return sp(context).getBoolean("argee_privacy", false);
    }

    public static void setArgeePrivacy(Context context, boolean argee) {
        sp(context).edit().putBoolean("argee_privacy", argee).apply();
    }
}
