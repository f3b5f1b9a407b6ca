/*
 * Lists every stored video record, with no limit, and shows a warning image when there are none.
 * The list is loaded in initView and reloaded in onResume. A tap on a row opens the details screen
 * with that record's file path.
 */
package com.camera.dazz.ui.mime.main.fra;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.camera.dazz.R;
import com.camera.dazz.databinding.FraMainTwoBinding;
import com.camera.dazz.entitys.VideoRecordEntity;
import com.camera.dazz.greendao.daoUtils.VideoDaoUtils;
import com.camera.dazz.ui.adapter.VideoTwoAdapter;
import com.camera.dazz.ui.mime.details.VideoDetailsActivity;
import com.viterbi.basecore.ad.AdShowUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    private VideoDaoUtils dao;

    /**
     * Unlike the home list, this adapter receives no row-control click handler, so its rows
     * respond only to whole-row taps.
     */
    private VideoTwoAdapter adapter;
    private List<VideoRecordEntity> listAda;

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

    @Override
    public void initView() {
        dao = new VideoDaoUtils(mContext);
        listAda = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(linearLayoutManager);
        adapter = new VideoTwoAdapter(mContext, listAda, R.layout.item_home_video_two);
        binding.recycler.setAdapter(adapter);
        // The first load happens here as well as in onResume, so the list is filled as soon as the
        // view and adapter exist.
        showList();
        AdShowUtils.getInstance().loadBannerAd(getActivity(), "TwoMainFragmentBanner", binding.container);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdShowUtils.getInstance().destroyBanner("TwoMainFragmentBanner");
    }

    @Override
    public void bindEvent() {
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
            case R.id.iv_operation:

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showList();
    }

    /**
     * Refills the list instance the adapter holds in place, then notifies the adapter. Public so
     * that other code holding this fragment can force a reload.
     */
    public void showList() {
        listAda.clear();
        listAda.addAll(dao.getVideoAll());
        adapter.notifyDataSetChanged();
        // The warning image is shown only when the store returned zero records and is hidden
        // otherwise, so it always matches the current list.
        if (listAda.size() == 0) {
            binding.ivWarn.setVisibility(View.VISIBLE);
        } else {
            binding.ivWarn.setVisibility(View.GONE);
        }
    }

}
