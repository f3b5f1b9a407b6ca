/*
 * Holds the launcher layout's single container, looked up by id from the given root.
 */
package com.camera.dazz.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.camera.dazz.R;

public class ActivityLauncherBinding {

    public final FrameLayout container;

    public ActivityLauncherBinding(View root) {
        container = root.findViewById(R.id.container);
    }
}
