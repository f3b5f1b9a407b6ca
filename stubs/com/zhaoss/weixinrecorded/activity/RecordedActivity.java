package com.zhaoss.weixinrecorded.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for the camera recorder library: there is no camera here. With "ppath" it hands back a
 * copy of that video; without it, it writes a short clip of plain frames, as the camera would give
 * one. Both land in the app's videos folder and come back as "intent_path".
 */
public class RecordedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File out = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4");
        String source = getIntent().getStringExtra("ppath");
        try {
            if (source != null) {
                Files.copy(Paths.get(source), out.toPath());
            } else {
                SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, 10);
                Picture frame = Picture.create(160, 120, ColorSpace.RGB);
                for (int i = 0; i < 20; i++) {
                    Arrays.fill(frame.getPlaneData(0), (byte) (i * 12 - 128));
                    encoder.encodeNativeFrame(frame);
                }
                encoder.finish();
            }
            setResult(RESULT_OK, new Intent().putExtra("intent_path", out.getPath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
