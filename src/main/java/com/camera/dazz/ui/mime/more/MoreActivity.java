/*
 * Lists every saved clip, newest first, in the second tab's layout, and opens the playback screen
 * for a tapped row. The list is read in initView, and bindEvent looks up the tapped row's path in
 * that same list. The adapter and the click handler therefore always agree on positions.
 */
package com.camera.dazz.ui.mime.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.camera.dazz.R;
import com.camera.dazz.databinding.FraMainTwoBinding;
import com.camera.dazz.entitys.VideoRecordEntity;
import com.camera.dazz.greendao.daoUtils.VideoDaoUtils;
import com.camera.dazz.ui.adapter.VideoTwoAdapter;
import com.camera.dazz.ui.mime.details.VideoDetailsActivity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.widget.view.ItemDecorationPading;

import java.util.List;

public class MoreActivity extends BaseActivity<FraMainTwoBinding, BasePresenter> {

    private List<VideoRecordEntity> list;
    private VideoTwoAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.fra_main_two);
    }

    @Override
    public void initView() {
        list = new VideoDaoUtils(this).getVideoAll();
        adapter = new VideoTwoAdapter(this, list, R.layout.item_home_video_two);
        binding.recycler.addItemDecoration(new ItemDecorationPading(10));
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        binding.recycler.setAdapter(adapter);
    }

    @Override
    public void bindEvent() {
        adapter.setOnItemClickLitener((view, position) -> {
            Intent intent = new Intent(this, VideoDetailsActivity.class);
            // Positions index the list passed to the adapter. For example, with six records,
            // position 5 is the oldest.
            intent.putExtra("path", list.get(position).getPath());
            startActivity(intent);
        });
    }

    @Override
    public void onClick(View v) {

    }
}
