/*
 * Robolectric tests of the launch flow: the agreement dialog's buttons and links, what the
 * launcher starts after them, and how the main screen's tabs stay in step. RxJava plugin hooks are
 * reset after every test so none carry into the next.
 */
package com.camera.dazz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.RadioButton;

import androidx.viewpager.widget.ViewPager;

import com.camera.dazz.ui.mime.launcher.LauncherActivity;
import com.camera.dazz.ui.mime.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @After
    public void reset() {
        RxJavaPlugins.reset();
    }

    /**
     * Clicks the view carrying this text inside the most recently shown dialog, which in these
     * tests is the launcher's agreement dialog.
     */
    private static void click(String text) {
        Flow.byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void agreeLeadsToMainAndIsRemembered() {
        Activity launcher = Flow.launch().get();
        click("同意");
        Flow.idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // This is the agreement dialog. If the second launch showed a dialog of its own, the
        // identity check below would fail, so the check proves the agreement is remembered.
        Dialog first = ShadowDialog.getLatestDialog();
        Activity again = Flow.launch().get();
        Flow.idle(1000);
        assertEquals(first, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineEndsTheApp() {
        Activity launcher = Flow.launch().get();
        click("不同意");
        Flow.idle(1000);
        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheCountdownEndsShowsNothing() {
        Flow.launch().destroy();
        // This launcher is built without Flow and destroyed straight after setup. The count of one
        // below means it never shows a dialog, even after Flow.idle(3000); the single shown dialog
        // comes from the Flow launch.
        Robolectric.buildActivity(LauncherActivity.class).setup().destroy();
        Flow.idle(3000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void linksOpenThePrivacyPolicyAndTheAgreement() throws Exception {
        Activity launcher = Flow.launch().get();
        click("《隐私政策》");
        // (?s) lets "." cross newlines, so the company name may sit in the body below the title
        // line.
        assertTrue(Flow.text(shadowOf(launcher).getNextStartedActivity()).matches("(?s)Dz相机隐私政策.*示例公司.*"));
        // This still clicks the same dialog, because the link views, unlike the two buttons, do
        // not dismiss it.
        click("《用户协议》");
        assertTrue(Flow.text(shadowOf(launcher).getNextStartedActivity()).matches("(?s)Dz相机用户协议.*示例公司.*"));
    }

    @Test
    public void tabsFollowTheRadioButtonsBothWays() {
        MainActivity main = Flow.startMain().get();
        ViewPager pager = main.findViewById(R.id.main_page);
        main.findViewById(R.id.rb_two).performClick();
        // Index 1 is the second page. Setting page 2 must in turn check rb_mine, so the sync runs
        // in both directions.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertTrue(((RadioButton) main.findViewById(R.id.rb_mine)).isChecked());
    }
}
