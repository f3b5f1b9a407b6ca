package com.viterbi.common.baseUi.baseAdapter;

import android.view.View;

/**
 * Stand-in for the maker's base library: a click on a view inside a list row.
 */
public interface BaseAdapterOnClick {

    void baseOnClick(View view, int position, Object tag);
}
