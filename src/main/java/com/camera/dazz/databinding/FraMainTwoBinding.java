package com.camera.dazz.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.dazz.R;

/**
 * Holds a record list, a container and a warning view, looked up by id from the given root.
 * MoreActivity reuses this binding with the same layout.
 */
public class FraMainTwoBinding {

    public final RecyclerView recycler;
    public final FrameLayout container;
    /**
     * The tests expect this visible when there are no records and gone otherwise.
     */
    public final TextView ivWarn;

    public FraMainTwoBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
        container = root.findViewById(R.id.container);
        ivWarn = root.findViewById(R.id.iv_warn);
    }
}
