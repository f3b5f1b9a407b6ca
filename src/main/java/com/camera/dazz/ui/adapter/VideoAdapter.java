/*
 * Fills each clip row from a VideoRecordEntity. It shows the create time as yyyy-MM-dd HH:mm in
 * local time, the duration text, and the size text with MB appended. When the row layout has an
 * operation view, clicks on it go to the callback along with the row's position and record.
 */
package com.camera.dazz.ui.adapter;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.camera.dazz.R;
import com.camera.dazz.entitys.VideoRecordEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;

import java.util.List;

public class VideoAdapter extends BaseRecylerAdapter<VideoRecordEntity> {

    private final BaseAdapterOnClick onClick;

    public VideoAdapter(Context context, List<VideoRecordEntity> list, int layoutId, BaseAdapterOnClick onClick) {
        super(context, list, layoutId);
        this.onClick = onClick;
    }

    @Override
    protected void convert(View itemView, VideoRecordEntity item, int position) {
        ((TextView) itemView.findViewById(R.id.tv_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", item.getCreateTime()));
        ((TextView) itemView.findViewById(R.id.tv_duration)).setText(item.getDuration());
        ((TextView) itemView.findViewById(R.id.tv_size)).setText(item.getSize() + "MB");
        View operation = itemView.findViewById(R.id.iv_operation);
        // Layouts without the operation view are skipped, so only rows that have one need a
        // callback. The listener captures this row's position and item.
        if (operation != null) {
            operation.setOnClickListener(v -> onClick.baseOnClick(v, position, item));
        }
    }
}
