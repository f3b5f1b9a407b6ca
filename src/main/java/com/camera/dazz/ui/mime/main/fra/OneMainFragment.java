/*
 * Home-screen list of recent video records, with shortcut buttons that lead to the recorder or to
 * a system video picker. Button clicks either launch RecordedActivity directly or go through
 * startSystemVideo, which records a tag in startType and opens the picker through launcherSystem.
 * The picker result forwards the chosen file to RecordedActivity, EditActivity or
 * InvertedActivity, chosen by that tag. All of these editors return through launcher, whose
 * callback inserts a new record or updates the row picked for editing, depending on opVideo.
 * onResume reloads the newest rows from VideoDaoUtils through showList.
 */
package com.camera.dazz.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.camera.dazz.R;
import com.camera.dazz.databinding.FraMainOneBinding;
import com.camera.dazz.entitys.VideoRecordEntity;
import com.camera.dazz.greendao.daoUtils.VideoDaoUtils;
import com.camera.dazz.ui.adapter.VideoAdapter;
import com.camera.dazz.ui.mime.details.VideoDetailsActivity;
import com.camera.dazz.ui.mime.edit.EditActivity;
import com.camera.dazz.ui.mime.edit.InvertedActivity;
import com.camera.dazz.ui.mime.main.MainActivity;
import com.camera.dazz.ui.mime.more.MoreActivity;
import com.camera.dazz.utils.FileUtils;
import com.camera.dazz.utils.VTBTimeUtils;
import com.camera.dazz.widget.pop.PopupWindowManager;
import com.viterbi.basecore.ad.AdShowUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.PermissionManager;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.widget.pop.PopupWindowBase;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>首页</p>
 *
 */
public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> implements BaseAdapterOnClick {

    /**
     * Record store shared by all flows: listing (showList), the record count (iv_more), insert and
     * update (launcher) and delete (popup).
     */
    private VideoDaoUtils dao;

    /**
     * The adapter is built around this same list instance, so showList refills it in place rather
     * than replacing it.
     */
    private List<VideoRecordEntity> listAda;
    private VideoAdapter adapter;

    /**
     * Chooses what the launcher callback does with a returned video. -1 means insert a new record;
     * any other value is an index into listAda whose row is overwritten. For example, choosing
     * edit on the third row sets 2, and the result then updates listAda.get(2).
     */
    private int opVideo = -1;
    private PopupWindowManager pop;
    /**
     * Tag written by startSystemVideo and read later in the launcherSystem callback to pick which
     * editor receives the chosen file.
     */
    private String startType;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }


    @Override
    public void initView() {
        dao = new VideoDaoUtils(mContext);
        pop = new PopupWindowManager(mContext);
        listAda = new ArrayList<>();
        // Vertical scrolling is turned off, so the list shows every row it holds instead of
        // scrolling inside itself; showList caps it at five rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(linearLayoutManager);
        // Passing this as the BaseAdapterOnClick routes clicks on controls inside a row
        // (iv_operation) to baseOnClick.
        adapter = new VideoAdapter(mContext, listAda, R.layout.item_home_video, this);

        binding.recycler.setAdapter(adapter);

        // The banner key and the interstitial key are the same strings that onDestroy uses to
        // release these ads.
        AdShowUtils.getInstance().loadBannerAd(getActivity(), "OneMainFragmentBanner", binding.container);
        AdShowUtils.getInstance().loadInterstitialAD(getActivity(), AdShowUtils.getInstance().getInterstitialAdKey("OneMainFragment"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdShowUtils.getInstance().destroyBanner("OneMainFragmentBanner");
        AdShowUtils.getInstance().destoryInterstitalAd("OneMainFragment");
    }

    @Override
    public void bindEvent() {
        binding.ivOne.setOnClickListener(this);
        binding.ivTwo.setOnClickListener(this);
        binding.ivThree.setOnClickListener(this);
        binding.ivFour.setOnClickListener(this);
        binding.ivFive.setOnClickListener(this);
        binding.ivMore.setOnClickListener(this);

        binding.tvSix.setOnClickListener(this);
        binding.tvSeven.setOnClickListener(this);
        binding.tvEight.setOnClickListener(this);
        binding.tvNine.setOnClickListener(this);
        binding.tvTen.setOnClickListener(this);
        binding.tvEleven.setOnClickListener(this);
        binding.tvThirteen.setOnClickListener(this);
        binding.tvTwelve.setOnClickListener(this);

        // A tap on a whole row opens the details screen and passes the record's file path under
        // "path".
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("path", listAda.get(position).getPath());
                skipAct(VideoDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_one:
                // Both onAdClose and onAdLoadError continue to the picker, so the picker opens
                // once the ad is closed or could not load. The other callbacks are left empty.
                AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        startSystemVideo("iv_one");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdLoadError() {
                        startSystemVideo("iv_one");
                    }

                });


                break;
            case R.id.iv_two:
                // The recorder starts only if storage, camera and microphone permissions are all
                // granted; if they are refused, nothing happens.
                PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean results) {
                        if (results) {
                            startRecord();
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                break;
            case R.id.iv_five:
                ToastUtils.showShort("配音");
                break;
            case R.id.iv_three:
                ToastUtils.showShort("滤镜");
                break;
            case R.id.iv_four:
                ToastUtils.showShort("拼接");
                break;
            case R.id.iv_more:
                // MoreActivity opens only when at least one record is stored; with zero records a
                // toast is shown instead.
                if (dao.getVideoCount() > 0) {
                    skipAct(MoreActivity.class);
                } else {
                    ToastUtils.showShort("没有更多内容");
                }

                break;
            case R.id.tv_seven:
                break;
            case R.id.tv_ten:
                // Only three tags lead to different places in the launcherSystem callback:
                // "iv_one" (recorder), "tv_twelve" (EditActivity) and "tv_nine"
                // (InvertedActivity).
                startSystemVideo("iv_one");
                break;
            case R.id.tv_eight:
                startSystemVideo("iv_one");
                break;
            case R.id.tv_eleven:
                // Same reward-ad gate as iv_one: closing the ad or failing to load it opens the
                // picker with the "iv_one" tag.
                AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        startSystemVideo("iv_one");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdLoadError() {
                        startSystemVideo("iv_one");
                    }

                });
                break;
            case R.id.tv_twelve:
                // This tag sends the picked file to EditActivity.
                startSystemVideo("tv_twelve");
                break;
            case R.id.tv_thirteen:
                // Same reward-ad gate again, ending in the picker with the "iv_one" tag.
                AdShowUtils.getInstance().loadRewardVideoAd(getActivity(), new AdShowUtils.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {
                        startSystemVideo("iv_one");
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }

                    @Override
                    public void onAdLoadError() {
                        startSystemVideo("iv_one");
                    }

                });

                break;
            case R.id.tv_nine:
                // This tag sends the picked file to InvertedActivity.
                startSystemVideo("tv_nine");
                break;
            case R.id.tv_six:
                startSystemVideo("iv_one");
                break;
        }
    }

    /**
     * Opens the system picker for one or more video files after the storage, camera and microphone
     * permissions are granted. The result is handled asynchronously in launcherSystem.
     */
    private void startSystemVideo(String type){
        // Stored before the permission request because the picker result arrives later, in another
        // callback that has only this field to tell which button started it.
        startType = type;
        PermissionManager.requestPermissions(this, new PermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean results) {
                if(results){
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    launcherSystem.launch(intent);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Resetting opVideo to -1 makes the returned recording become a new record rather than
     * overwrite a row left over from an earlier edit.
     */
    public void startRecord() {
        opVideo = -1;
        Intent intent = new Intent(mContext, RecordedActivity.class);
        launcher.launch(intent);
    }



    @Override
    public void onResume() {
        super.onResume();
        showList();

    }

    /**
     * Reloads at most five records from the store, so the home list always shows a bounded
     * preview. It runs in onResume, so rows inserted, updated or deleted elsewhere appear once the
     * fragment is visible again.
     */
    private void showList() {
        listAda.clear();
        listAda.addAll(dao.getVideoAllLimit(5));
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. This launcher is shared by the recorder, EditActivity and
     * InvertedActivity, so all of their results land here.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            // A result without "result_data_type" counts as type 1, which is the
                            // branch that saves the returned video under "intent_path".
                            int type = result.getData().getIntExtra("result_data_type",1);

                            if(type == 1) {
                                String path = result.getData().getStringExtra("intent_path");

                                // With opVideo at -1 a new entity is built with the current time
                                // and an empty name. Its size and duration are read from the
                                // returned file at that moment.
                                if (opVideo == -1) {
                                    VideoRecordEntity entity = new VideoRecordEntity();
                                    entity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                                    entity.setPath(path);
                                    entity.setName("");
                                    entity.setSize(FileUtils.getFileOrFilesSize(path, 3) + "");
                                    entity.setDuration(FileUtils.getTime(FileUtils.getDuration(path)));
                                    dao.insertVideo(entity);
                                } else {
                                    // Overwrites the listAda row that was chosen for editing and
                                    // writes it back through updateVideo, so the record keeps its
                                    // identity but points to the new file.
                                    listAda.get(opVideo).setCreateTime(VTBTimeUtils.currentDateParserLong());
                                    listAda.get(opVideo).setPath(path);
                                    listAda.get(opVideo).setName("");
                                    listAda.get(opVideo).setSize(FileUtils.getFileOrFilesSize(path, 3) + "");
                                    listAda.get(opVideo).setDuration(FileUtils.getTime(FileUtils.getDuration(path)));
                                    dao.updateVideo(listAda.get(opVideo));
                                }
                            } else if(type == 2){
                                String path = result.getData().getStringExtra("intent_path");
                            }


                        }
                    }
                }
            });

    /**
     * Handles clicks on controls inside rows. Only iv_operation is handled; it opens a popup whose
     * choice arrives as a tag string.
     */
    @Override
    public void baseOnClick(View view, int position, Object tag) {
        switch (view.getId()) {
            case R.id.iv_operation:
                pop.showOperation(view, new PopupWindowBase.OnClickListener() {
                    @Override
                    public void onClick(Object o) {
                        if("edit".equals(o.toString())){
                            // The "edit" choice reopens the recorder on this row's file under
                            // "ppath" once permissions are granted. opVideo is set only after the
                            // grant, so a refusal leaves the previous mode untouched.
                            PermissionManager.requestPermissions(mContext, new PermissionManager.PermissionListener() {
                                @Override
                                public void requestResult(boolean results) {
                                    if (results) {
                                        opVideo = position;
                                        Intent intent = new Intent(mContext, RecordedActivity.class);
                                        intent.putExtra("ppath",listAda.get(position).getPath());
                                        launcher.launch(intent);
                                    }
                                }
                            }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                        } else if("delete".equals(o.toString())){
                            // The record and the path are read from listAda before showList runs,
                            // because showList clears and refills that list. After the reload, the
                            // host is cast to MainActivity so its reList can refresh too; this
                            // fragment must therefore be hosted by MainActivity.
                            dao.deleteVideo(listAda.get(position));
                            FileUtils.deleteFileNoThrow(listAda.get(position).getPath());
                            showList();
                            ((MainActivity)mContext).reList();
                        }
                    }
                });
                break;
        }
    }

    //系统选择视频跳转
    private ActivityResultLauncher launcherSystem = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // Callback for the system picker. It acts only on RESULT_OK with non-null data; a
                // cancel or an empty result does nothing.
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            //取单个
                            if(result.getData().getData()!=null){
                                // One picked file comes back as the intent's data URI.
                                // FileUtils.getPath turns it into a file path for the editors.
                                Uri uri = result.getData().getData();
                                String path = FileUtils.getPath(mContext, uri);
                                // Files from the picker are always new material, so the later
                                // editor result is inserted rather than updating an existing row.
                                opVideo = -1;
                                // Any startType other than the three tags tested here causes no
                                // launch.
                                if("iv_one".equals(startType)) {
                                    Intent intent = new Intent(mContext, RecordedActivity.class);
                                    intent.putExtra("ppath", path);
                                    launcher.launch(intent);
                                } else if("tv_twelve".equals(startType)){
                                    Intent intent = new Intent(mContext, EditActivity.class);
                                    intent.putExtra("intent_path", path);
                                    launcher.launch(intent);
                                } else if("tv_nine".equals(startType)){
                                    Intent intent = new Intent(mContext, InvertedActivity.class);
                                    intent.putExtra("intent_path", path);
                                    launcher.launch(intent);
                                }
                            } else {//可能是多选

                                ClipData clipData = result.getData().getClipData();

                                if(null != clipData )
                                {

                                    Uri[] uris = new Uri[clipData .getItemCount() ];
                                    String path;
                                    for(int i = 0 ; i < clipData.getItemCount() ; i ++){
                                        uris[i] = clipData.getItemAt(i).getUri();
                                        path = FileUtils.getPath(mContext, clipData.getItemAt(i).getUri());
                                    }

                                }
                            }
                        }
                    }
                }
            });

}
