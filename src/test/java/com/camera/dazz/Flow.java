/*
 * Helper methods for tests that drive the app through Robolectric. launch reroutes RxJava so that
 * io work runs at once on the subscribing thread and computation work lands on Robolectric's
 * paused main looper, where idle advances time. startMain then builds the main screen from the
 * intent the launcher started. start, open and back pass intents and results between screens by
 * hand. clip and assertClip create and check a test video in which the bar position tells the
 * frames apart.
 */
package com.camera.dazz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.dazz.ui.mime.launcher.LauncherActivity;
import com.camera.dazz.ui.mime.main.MainActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Drives the app as a user would, on Robolectric's clock: screens open from the intents that the
 * app starts, and their results are handed back.
 */
public class Flow {

    public static void idle(long ms) {
        // Advances the paused main looper by ms, running every task that falls due in that span,
        // including main-thread deliveries from RxJava.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static ActivityController<LauncherActivity> launch() {
        // Set before the launcher is built, so that its subscriptions already see these
        // schedulers. HomeTest undoes them after each test.
        RxJavaPlugins.setComputationSchedulerHandler(s -> AndroidSchedulers.mainThread());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle(3000);
        return launcher;
    }

    public static ActivityController<MainActivity> startMain() {
        SharedPreferencesUtil.setArgeePrivacy(RuntimeEnvironment.getApplication(), true);
        Activity launcher = launch().get();
        idle(1000);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        // Resolves the target class from the intent's explicit component. An intent with no
        // component throws a NullPointerException here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the screen that host started for a result, host going to the background. */
    public static Activity open(ActivityController<? extends Activity> host) throws Exception {
        // Takes the next queued for-result intent, then pauses and stops host as if the new screen
        // covered it.
        Intent intent = shadowOf(host.get()).getNextStartedActivityForResult().intent;
        host.pause().stop();
        return start(intent);
    }

    public static void back(ActivityController<? extends Activity> host, Intent request, int resultCode, Intent data) {
        shadowOf(host.get()).receiveResult(request, resultCode, data);
        // Delivers the result before restarting the host, the same order in which Android calls
        // onActivityResult before onResume. The idle then runs any work posted in response.
        host.restart().start().resume();
        idle(100);
    }

    public static void back(ActivityController<? extends Activity> host, Activity child) {
        back(host, child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The text of a screen that shows one text view. */
    public static String text(Intent intent) throws Exception {
        ViewGroup content = start(intent).findViewById(android.R.id.content);
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    public static View byText(View view, String text) {
        // Depth-first search, in child order, for the first TextView whose text equals text
        // exactly. Returns null when none matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A 2 s clip at 10 fps whose frame i is black with a white bar at x = 8 * i. */
    public static File clip() throws Exception {
        File file = File.createTempFile("clip", ".mp4");
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 10);
        // One 160 by 120 RGB picture is reused for all 20 frames. Plane 0 holds three bytes per
        // pixel, which is why every offset is multiplied by 3.
        Picture frame = Picture.create(160, 120, ColorSpace.RGB);
        for (int i = 0; i < 20; i++) {
            Arrays.fill(frame.getPlaneData(0), (byte) -128);
            for (int y = 0; y < 120; y++) {
                // Whitens pixels 8i to 8i+7 of row y. For example, in frame 5 that covers x 40 to
                // 47, which is bytes (y*160+40)*3 up to (y*160+48)*3.
                Arrays.fill(frame.getPlaneData(0), (y * 160 + i * 8) * 3, (y * 160 + i * 8 + 8) * 3, (byte) 127);
            }
            encoder.encodeNativeFrame(frame);
        }
        encoder.finish();
        return file;
    }

    /** Checks the clip's frame count and the bar index of its first frame. */
    public static void assertClip(String path, int frames, int firstBar) throws Exception {
        try (SeekableByteChannel channel = NIOUtils.readableChannel(new File(path))) {
            FrameGrab grab = FrameGrab.createFrameGrab(channel);
            byte[] luma = grab.getNativeFrame().getPlaneData(0);
            int bar = 0;
            for (int x = 0; x < 160; x++) {
                // Scans the middle row, row 60, for its brightest pixel. On ties the leftmost
                // pixel wins, so a bar starting at x = 8k gives k after the division by 8.
                bar = luma[60 * 160 + x] > luma[60 * 160 + bar] ? x : bar;
            }
            assertEquals(frames, grab.getVideoTrack().getMeta().getTotalFrames());
            assertEquals(firstBar, bar / 8);
        }
    }
}
