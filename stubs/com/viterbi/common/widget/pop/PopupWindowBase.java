package com.viterbi.common.widget.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Stand-in for the maker's base library: what a popup of the app holds; packagePopWindow makes
 * it close on a touch outside.
 */
public class PopupWindowBase {

    protected Activity mContext;
    protected View view;
    protected PopupWindow popWindow;

    public interface OnClickListener {
        void onClick(Object o);
    }

    protected void packagePopWindow() {
        popWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popWindow.setOutsideTouchable(true);
    }
}
