/*
 * One listener waits at a time, so a newer request replaces an unanswered one. Answers with
 * another request code are ignored, and an empty result counts as refused.
 */
package com.viterbi.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's base library: answers true at once when every permission is granted,
 * else asks for the missing ones and answers with whether all were granted (BaseActivity hands
 * the answer on).
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionListener pending;

    public interface PermissionListener {
        void requestResult(boolean results);
    }

    public static void requestPermissions(Fragment fragment, PermissionListener listener, String... permissions) {
        requestPermissions(fragment.requireActivity(), listener, permissions);
    }

    public static void requestPermissions(Context context, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.requestResult(true);
            return;
        }
        pending = listener;
        ((Activity) context).requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        PermissionListener listener = pending;
        pending = null;
        listener.requestResult(granted);
    }
}
