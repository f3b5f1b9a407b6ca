/*
 * Plays the clip whose file path arrives in the "path" extra, starting playback as soon as the
 * view is set up. It handles no clicks.
 */
package com.camera.dazz.ui.mime.details;

import android.os.Bundle;
import android.view.View;

import com.camera.dazz.R;
import com.camera.dazz.databinding.ActivityVideoDetailsBinding;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

public class VideoDetailsActivity extends BaseActivity<ActivityVideoDetailsBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_video_details);
    }

    @Override
    public void initView() {
        // MoreActivity and the home list's rows send the record's path under this key.
        binding.videoView.setVideoPath(getIntent().getStringExtra("path"));
        binding.videoView.start();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClick(View v) {

    }
}
