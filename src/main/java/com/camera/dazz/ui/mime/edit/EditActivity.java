/*
 * Trims a clip to a chosen span and saves it as a new MP4. initView plays the file from the
 * intent_path extra and sizes both seek bars to its length in milliseconds. A save tap turns the
 * bar positions into seconds and hands save a callable that decodes that span into RGB frames.
 * save runs the callable and write on the I/O scheduler, then returns the new file's path as the
 * activity result. Subclasses change what gets saved by passing save a different frame source.
 */
package com.camera.dazz.ui.mime.edit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import com.camera.dazz.R;
import com.camera.dazz.databinding.ActivityEditBinding;
import com.camera.dazz.utils.FileUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.jcodec.scale.Transform;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class EditActivity extends BaseActivity<ActivityEditBinding, BasePresenter> {

    private String path;
    /**
     * Set by read and used by write, so the frames must be read before they are written. save's
     * callable keeps that order.
     */
    private int fps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_edit);
    }

    @Override
    public void initView() {
        path = getIntent().getStringExtra("intent_path");
        binding.videoView.setVideoPath(path);
        binding.videoView.start();
        // getDuration gives 0 for an unreadable file, which leaves both bars at zero.
        int duration = (int) FileUtils.getDuration(path);
        binding.sbStart.setMax(duration);
        binding.sbEnd.setMax(duration);
        // The end bar starts at the full length, so saving without moving it keeps the whole clip.
        binding.sbEnd.setProgress(duration);
    }

    @Override
    public void bindEvent() {
        binding.tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        double start = binding.sbStart.getProgress() / 1000.0;
        double end = binding.sbEnd.getProgress() / 1000.0;
        // For example, start 1500 and end 500 give 1.5 and 0.5 s, so the toast shows and nothing
        // is saved. Equal positions are refused as well.
        if (end <= start) {
            ToastUtils.showShort("结束时间须晚于开始时间");
            return;
        }
        save(() -> read(start, end));
    }

    protected void save(Callable<List<Picture>> frames) {
        // Any exception from decoding or encoding reaches the error handler, which shows the
        // failure toast and leaves the screen open.
        Observable.fromCallable(() -> write(frames.call()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(out -> {
                    Intent intent = new Intent();
                    // The caller gets type 1 and the new file's path under intent_path.
                    intent.putExtra("result_data_type", 1);
                    intent.putExtra("intent_path", out);
                    setResult(RESULT_OK, intent);
                    finish();
                }, e -> ToastUtils.showShort("视频处理失败"));
    }

    protected List<Picture> read(double start, double end) throws Exception {
        List<Picture> frames = new ArrayList<>();
        try (SeekableByteChannel channel = NIOUtils.readableChannel(new File(path))) {
            FrameGrab grab = FrameGrab.createFrameGrab(channel);
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            // Average frame rate, rounded and at least 1. For example, a clip of 20 frames over 2
            // s gives 10.
            fps = Math.max(1, (int) Math.round(meta.getTotalFrames() / meta.getTotalDuration()));
            grab.seekToSecondPrecise(start);
            Transform transform = ColorUtil.getTransform(ColorSpace.YUV420J, ColorSpace.RGB);
            PictureWithMetadata frame;
            // A frame is kept only while its timestamp is before end, so end is exclusive. For
            // example, 0.5 to 1.5 s at 10 fps keeps the frames stamped 0.5 to 1.4, which is ten
            // frames.
            while ((frame = grab.getNativeFrameWithMetadata()) != null && frame.getTimestamp() < end) {
                Picture yuv = frame.getPicture().cloneCropped();
                Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
                transform.transform(yuv, rgb);
                frames.add(rgb);
            }
        }
        return frames;
    }

    private String write(List<Picture> frames) throws IOException {
        // When no frames were decoded, for example because start lies past the last frame, the
        // save fails here and reaches save's failure toast.
        if (frames.isEmpty()) {
            throw new IOException("no frames in " + path);
        }
        File out = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), System.currentTimeMillis() + ".mp4");
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(out, fps);
        for (Picture frame : frames) {
            encoder.encodeNativeFrame(frame);
        }
        encoder.finish();
        return out.getPath();
    }
}
