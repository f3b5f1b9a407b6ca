/*
 * Holds the views of the clip editing screen, each looked up once by id from the given root. A
 * field is null when the layout has no view with that id.
 */
package com.camera.dazz.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.camera.dazz.R;

public class ActivityEditBinding {

    public final VideoView videoView;
    /**
     * The reverse screen hides this row, because it always uses the whole clip.
     */
    public final LinearLayout llRange;
    public final SeekBar sbStart;
    public final SeekBar sbEnd;
    public final TextView tvSave;

    public ActivityEditBinding(View root) {
        videoView = root.findViewById(R.id.video_view);
        llRange = root.findViewById(R.id.ll_range);
        sbStart = root.findViewById(R.id.sb_start);
        sbEnd = root.findViewById(R.id.sb_end);
        tvSave = root.findViewById(R.id.tv_save);
    }
}
