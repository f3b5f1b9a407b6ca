/*
 * Reuses the editing screen to reverse a whole clip. It hides the range bars, and a save tap
 * decodes every frame from 0 s with no end limit, reverses their order, and writes them at the
 * source frame rate.
 */
package com.camera.dazz.ui.mime.edit;

import android.view.View;

import org.jcodec.common.model.Picture;

import java.util.Collections;
import java.util.List;

public class InvertedActivity extends EditActivity {

    @Override
    public void initView() {
        super.initView();
        binding.llRange.setVisibility(View.GONE);
        binding.tvSave.setText("倒放");
    }

    @Override
    public void onClick(View v) {
        save(() -> {
            List<Picture> frames = read(0, Double.MAX_VALUE);
            Collections.reverse(frames);
            return frames;
        });
    }
}
