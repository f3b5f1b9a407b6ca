/*
 * Only the two buttons dismiss the dialog before calling back. The links call back and leave it
 * open, and the back key cannot cancel it.
 */
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library: the first-launch dialog that asks the user to agree to
 * the privacy policy and the user agreement, with links to both.
 */
public class PermissionsDialog extends Dialog {

    public interface Callback {
        void onYes();

        void onNo();

        void onYinsi();

        void onXieyi();
    }

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        setCancelable(false);
        setTitle("温馨提示");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        add(layout, new TextView(context), "请您阅读并同意《隐私政策》和《用户协议》后使用本应用。", null);
        add(layout, new TextView(context), "《隐私政策》", v -> callback.onYinsi());
        add(layout, new TextView(context), "《用户协议》", v -> callback.onXieyi());
        add(layout, new Button(context), "同意", v -> {
            dismiss();
            callback.onYes();
        });
        add(layout, new Button(context), "不同意", v -> {
            dismiss();
            callback.onNo();
        });
        setContentView(layout);
    }

    private static void add(LinearLayout layout, TextView view, String text, View.OnClickListener listener) {
        view.setText(text);
        view.setPadding(0, 16, 0, 16);
        view.setOnClickListener(listener);
        layout.addView(view);
    }
}
