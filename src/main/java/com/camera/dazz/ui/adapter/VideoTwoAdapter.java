/*
 * Builds the same rows as VideoAdapter but passes a null operation callback.
 */
package com.camera.dazz.ui.adapter;

import android.content.Context;

import com.camera.dazz.entitys.VideoRecordEntity;

import java.util.List;

public class VideoTwoAdapter extends VideoAdapter {

    public VideoTwoAdapter(Context context, List<VideoRecordEntity> list, int layoutId) {
        super(context, list, layoutId, null);
    }
}
