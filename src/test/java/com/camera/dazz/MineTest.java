/*
 * Robolectric tests of the Mine tab's rows, the feedback screen and the circle view's drawing,
 * with RxJava plugin hooks reset after each test.
 */
package com.camera.dazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.EditText;

import com.camera.dazz.ui.mime.main.MainActivity;
import com.camera.dazz.widget.view.CicleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Clicks the row, then pops the started intent from the shadow's queue, so each call sees only
     * the screen its own click opened.
     */
    private static Intent open(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void mineRowsOpenAboutAndTheDocuments() throws Exception {
        MainActivity main = Flow.startMain().get();
        // The expected text follows AboutActivity's format: the app label, a newline, 版本, then
        // versionName.
        assertEquals("Dz相机\n版本 1.0", Flow.text(open(main, R.id.ll_mine_about_us)));
        assertTrue(Flow.text(open(main, R.id.ll_mine_yinsi)).startsWith("Dz相机隐私政策"));
        assertTrue(Flow.text(open(main, R.id.ll_mine_tiaokuan)).startsWith("Dz相机用户协议"));
    }

    @Test
    public void feedbackRefusesAnEmptyMessageAndKeepsAReal() throws Exception {
        Activity feedback = Flow.start(open(Flow.startMain().get(), R.id.ll_mine_message));
        Flow.byText(feedback.getWindow().getDecorView(), "提交").performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.getWindow().getDecorView().findFocus()).setText("录制很流畅");
        Flow.byText(feedback.getWindow().getDecorView(), "提交").performClick();
        // Exact equality needs the file to start empty, because the screen appends one
        // newline-ended line per message.
        assertEquals("录制很流畅\n", new String(Files.readAllBytes(feedback.getFileStreamPath("feedback.txt").toPath()), "UTF-8"));
        assertTrue(feedback.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cicleViewDrawsItsCircleAndRedrawsInANewColour() {
        CicleView view = Flow.launch().get().findViewById(R.id.cicle_view);
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Along row 60, the pixel 38 to the right of the centre is red and the one 42 to the right
        // is clear, so the circle's edge lies between those two radii.
        assertEquals(0xFFE53935, bitmap.getPixel(60 + 38, 60));
        assertEquals(0, bitmap.getPixel(60 + 42, 60));
        view.setColor(0xFF1E88E5);
        view.draw(new Canvas(bitmap));
        // Drawn over the old bitmap, the centre pixel takes the new colour.
        assertEquals(0xFF1E88E5, bitmap.getPixel(60, 60));
    }
}
