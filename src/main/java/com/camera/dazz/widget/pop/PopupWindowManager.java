/*
 * Shows an edit/delete menu as a drop-down under a given view and passes the chosen action to a
 * callback as the string "edit" or "delete". Each call to showOperation inflates a new layout and
 * builds a new PopupWindow, storing both in inherited fields that the click handlers then use to
 * dismiss the popup.
 */
package com.camera.dazz.widget.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.camera.dazz.R;
import com.viterbi.common.widget.pop.PopupWindowBase;

public class PopupWindowManager extends PopupWindowBase {

    /**
     * The Activity is kept as the context for inflating each popup's layout.
     */
    public PopupWindowManager(Activity mContext) {
        this.mContext = mContext;
    }

    public void showOperation(View view, OnClickListener listener) {
        this.view = LayoutInflater.from(mContext).inflate(R.layout.pop_operation, null, false);
        // The final true makes the window focusable, so it takes touch and key focus while shown.
        popWindow = new PopupWindow(this.view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        packagePopWindow();
        popWindow.showAsDropDown(view);
        TextView tv_edit = this.view.findViewById(R.id.tv_edit);
        TextView tv_delete = this.view.findViewById(R.id.tv_delete);

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, a tap does nothing and the popup stays open.
                if (listener != null) {
                    listener.onClick("edit");
                    popWindow.dismiss();
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick("delete");
                    popWindow.dismiss();
                }
            }
        });
    }
}
