/*
 * Holds the home page's record list, a container and its feature entries, each looked up by id
 * from the given root. The home tests show what the entries do. iv_two opens the recorder. iv_one,
 * tv_twelve and tv_nine open a video picker. iv_three to iv_five only show a toast. iv_more opens
 * the full list, or shows a toast when there are no records.
 */
package com.camera.dazz.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.dazz.R;

public class FraMainOneBinding {

    /**
     * Shows at most the five newest records, as the home test checks.
     */
    public final RecyclerView recycler;
    public final FrameLayout container;
    public final TextView ivOne;
    public final TextView ivTwo;
    public final TextView ivThree;
    public final TextView ivFour;
    public final TextView ivFive;
    public final TextView ivMore;
    public final TextView tvSix;
    public final TextView tvSeven;
    public final TextView tvEight;
    public final TextView tvNine;
    public final TextView tvTen;
    public final TextView tvEleven;
    public final TextView tvTwelve;
    public final TextView tvThirteen;

    public FraMainOneBinding(View root) {
        recycler = root.findViewById(R.id.recycler);
        container = root.findViewById(R.id.container);
        ivOne = root.findViewById(R.id.iv_one);
        ivTwo = root.findViewById(R.id.iv_two);
        ivThree = root.findViewById(R.id.iv_three);
        ivFour = root.findViewById(R.id.iv_four);
        ivFive = root.findViewById(R.id.iv_five);
        ivMore = root.findViewById(R.id.iv_more);
        tvSix = root.findViewById(R.id.tv_six);
        tvSeven = root.findViewById(R.id.tv_seven);
        tvEight = root.findViewById(R.id.tv_eight);
        tvNine = root.findViewById(R.id.tv_nine);
        tvTen = root.findViewById(R.id.tv_ten);
        tvEleven = root.findViewById(R.id.tv_eleven);
        tvTwelve = root.findViewById(R.id.tv_twelve);
        tvThirteen = root.findViewById(R.id.tv_thirteen);
    }
}
