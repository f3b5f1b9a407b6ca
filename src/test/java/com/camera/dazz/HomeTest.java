/*
 * End-to-end Robolectric tests of the home screen: recording, importing, trimming, reversing,
 * listing, and the row menu's edit and delete. Each test starts the app through Flow and drives
 * clicks and picker results. It then checks the database through its own VideoDaoUtils and the
 * clip files with Flow.assertClip.
 */
package com.camera.dazz;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.dazz.entitys.VideoRecordEntity;
import com.camera.dazz.greendao.daoUtils.VideoDaoUtils;
import com.camera.dazz.ui.mime.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Opens the same video.db file as every other VideoDaoUtils, so tests can read and seed
     * records directly.
     */
    private final VideoDaoUtils dao = new VideoDaoUtils(RuntimeEnvironment.getApplication());
    private ActivityController<MainActivity> main;

    @After
    public void reset() {
        // Undoes the scheduler swaps made by Flow.launch, so the next test starts with RxJava's
        // defaults.
        RxJavaPlugins.reset();
    }

    private void start(boolean granted) {
        if (granted) {
            // Grants the four permissions up front, so features open without a permission prompt.
            // start(false) leaves them ungranted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, RECORD_AUDIO);
        }
        main = Flow.startMain();
    }

    private void click(int id) {
        main.get().findViewById(id).performClick();
    }

    private void popup(int id) {
        // Clicks a view in the most recently shown popup window, such as a row's edit or delete
        // menu.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private View tab(int page, int id) {
        // Indexes fragments in the order the fragment manager holds them. The tests treat 0 as the
        // home page and 1 as the full list.
        return main.get().getSupportFragmentManager().getFragments().get(page).requireView().findViewById(id);
    }

    private View row(int page, int position) {
        RecyclerView recycler = (RecyclerView) tab(page, R.id.recycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private int rows(int page) {
        return ((RecyclerView) tab(page, R.id.recycler)).getAdapter().getItemCount();
    }

    private Activity pick(int id, File file) throws Exception {
        click(id);
        Intent picker = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("video/*", picker.getType());
        // The picker covers main, so main is paused and stopped before the chosen file comes back
        // as RESULT_OK data. Flow.open then opens the screen that main started for that file.
        main.pause().stop();
        Flow.back(main, picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return Flow.open(main);
    }

    private VideoRecordEntity record() throws Exception {
        click(R.id.iv_two);
        // Opens the recorder that main started for a result and hands its result straight back,
        // which saves a row. The newest row is returned.
        Flow.back(main, Flow.open(main));
        return dao.getVideoAll().get(0);
    }

    @Test
    public void recordSavesARowShownOnBothTabs() throws Exception {
        start(true);
        VideoRecordEntity row = record();
        assertEquals(1, dao.getVideoCount());
        assertEquals("00:02", row.getDuration());
        assertEquals("0.04", row.getSize());
        // The single row appears both in the home list and in the list tab.
        assertEquals(1, rows(0));
        assertEquals(1, rows(1));
    }

    @Test
    public void importAfterTheRewardAdGoesThroughTheRecorder() throws Exception {
        start(true);
        File clip = Flow.clip();
        Activity recorder = pick(R.id.iv_one, clip);
        // The picked file reaches the recorder unchanged under ppath. The saved row, however,
        // points to a new file that holds all 20 frames, with frame 0 first.
        assertEquals(clip.getPath(), recorder.getIntent().getStringExtra("ppath"));
        Flow.back(main, recorder);
        VideoRecordEntity row = dao.getVideoAll().get(0);
        assertNotEquals(clip.getPath(), row.getPath());
        Flow.assertClip(row.getPath(), 20, 0);
    }

    @Test
    public void aRefusedPermissionOpensNothing() {
        start(false);
        click(R.id.iv_two);
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        // Robolectric records the permission request as a started activity. It must be the only
        // one, so a denial opens no feature screen.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main.get()).getNextStartedActivity().getAction());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void editCutsTheChosenSpanAndRefusesAnEndBeforeTheStart() throws Exception {
        start(true);
        File clip = Flow.clip();
        Activity edit = pick(R.id.tv_twelve, clip);
        assertEquals(clip.getPath(), edit.getIntent().getStringExtra("intent_path"));
        SeekBar from = edit.findViewById(R.id.sb_start);
        SeekBar to = edit.findViewById(R.id.sb_end);
        // 1500 to 500 ms is refused with the toast, and the screen stays open.
        from.setProgress(1500);
        to.setProgress(500);
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("结束时间须晚于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // 0.5 to 1.5 s of the 10 fps clip keeps ten frames, the first showing bar 5, and the saved
        // row shows a 1 s duration.
        from.setProgress(500);
        to.setProgress(1500);
        edit.findViewById(R.id.tv_save).performClick();
        // Lets the main-thread result delivery run, so the edit screen has set its result before
        // it is handed back.
        Flow.idle(100);
        Flow.back(main, edit);
        VideoRecordEntity row = dao.getVideoAll().get(0);
        Flow.assertClip(row.getPath(), 10, 5);
        assertEquals("00:01", row.getDuration());
    }

    @Test
    public void reverseWritesTheFramesBackwardsAndANonVideoEndsInAToast() throws Exception {
        start(true);
        Activity inverted = pick(R.id.tv_nine, Flow.clip());
        inverted.findViewById(R.id.tv_save).performClick();
        Flow.idle(100);
        Flow.back(main, inverted);
        // Reversed, the 20-frame clip starts with the last frame's bar, index 19.
        Flow.assertClip(dao.getVideoAll().get(0).getPath(), 20, 19);

        File text = File.createTempFile("note", ".txt");
        Files.write(text.toPath(), "not a video".getBytes());
        // A text file decodes no video, so the reverse save ends in the failure toast and the
        // screen stays open.
        inverted = pick(R.id.tv_nine, text);
        inverted.findViewById(R.id.tv_save).performClick();
        Flow.idle(100);
        assertEquals("视频处理失败", ShadowToast.getTextOfLatestToast());
        assertFalse(inverted.isFinishing());
    }

    @Test
    public void homeShowsTheFiveNewestMoreShowsAllAndATapPlaysTheRow() throws Exception {
        start(true);
        click(R.id.iv_more);
        // With no records, iv_more only shows a toast and the list tab shows its warning view.
        assertEquals("没有更多内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tab(1, R.id.iv_warn).getVisibility());
        // Six records with create times 0 to 5, so video5 is the newest and video0 the oldest.
        for (int i = 0; i < 6; i++) {
            VideoRecordEntity entity = new VideoRecordEntity();
            entity.setCreateTime(i);
            entity.setPath("video" + i);
            dao.insertVideo(entity);
        }
        // Pausing and resuming main before counting makes the tabs reload from the database.
        main.pause().resume();
        Flow.idle(100);
        // The home page shows only the five newest records. The list tab shows all six and hides
        // its warning.
        assertEquals(5, rows(0));
        assertEquals(6, rows(1));
        assertEquals(View.GONE, tab(1, R.id.iv_warn).getVisibility());

        // The first home row is the newest record, so its details screen plays video5.
        row(0, 0).performClick();
        Intent details = shadowOf(main.get()).getNextStartedActivity();
        VideoView player = Flow.start(details).findViewById(R.id.video_view);
        assertEquals("video5", shadowOf(player).getVideoPath());

        click(R.id.iv_more);
        Activity all = Flow.start(shadowOf(main.get()).getNextStartedActivity());
        RecyclerView list = all.findViewById(R.id.recycler);
        assertEquals(6, list.getAdapter().getItemCount());
        // In the full list, position 5 is the oldest record, video0.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("video0", shadowOf(all).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void rowEditReplacesItsFileAndDeleteRemovesRowAndFile() throws Exception {
        start(true);
        VideoRecordEntity before = record();
        // Edit in the row's popup reopens the recorder with the row's own path. The result keeps
        // the same id with a new path, so the row is updated and not duplicated.
        row(0, 0).findViewById(R.id.iv_operation).performClick();
        popup(R.id.tv_edit);
        Activity recorder = Flow.open(main);
        assertEquals(before.getPath(), recorder.getIntent().getStringExtra("ppath"));
        Flow.back(main, recorder);
        VideoRecordEntity after = dao.getVideoAll().get(0);
        assertEquals(1, dao.getVideoCount());
        assertEquals(before.getId(), after.getId());
        assertNotEquals(before.getPath(), after.getPath());

        row(0, 0).findViewById(R.id.iv_operation).performClick();
        // Delete removes the row and its file, empties both lists, and brings back the list tab's
        // warning.
        popup(R.id.tv_delete);
        assertEquals(0, dao.getVideoCount());
        assertFalse(new File(after.getPath()).exists());
        assertEquals(0, rows(0));
        assertEquals(0, rows(1));
        assertEquals(View.VISIBLE, tab(1, R.id.iv_warn).getVisibility());
    }

    @Test
    public void featureButtonsToastTheirNames() {
        start(true);
        // These three entries only show a toast, which is checked against the expected text.
        click(R.id.iv_three);
        assertEquals("滤镜", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_four);
        assertEquals("拼接", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_five);
        assertEquals("配音", ShadowToast.getTextOfLatestToast());
    }
}
