/*
 * Holds the playback screen's one video view, looked up by id from the given root.
 */
package com.camera.dazz.databinding;

import android.view.View;
import android.widget.VideoView;

import com.camera.dazz.R;

public class ActivityVideoDetailsBinding {

    public final VideoView videoView;

    public ActivityVideoDetailsBinding(View root) {
        videoView = root.findViewById(R.id.video_view);
    }
}
