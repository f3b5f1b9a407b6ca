/*
 * An input that trims to empty only shows a toast. Otherwise newlines become spaces, the line is
 * appended, and the screen closes only after a successful write.
 */
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.viterbi.common.utils.ToastUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the maker's base library: the feedback screen. With no feedback server here, a
 * message is kept on the device in the file "feedback.txt", one line each.
 */
public class FeedbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText input = new EditText(this);
        input.setHint("请输入您的意见或建议");
        Button send = new Button(this);
        send.setText("提交");
        send.setOnClickListener(v -> {
            String message = input.getText().toString().trim();
            if (message.isEmpty()) {
                ToastUtils.showShort("请输入反馈内容");
                return;
            }
            try (FileOutputStream out = openFileOutput("feedback.txt", MODE_APPEND)) {
                out.write((message.replace('\n', ' ') + "\n").getBytes(StandardCharsets.UTF_8));
                ToastUtils.showShort("感谢您的反馈");
                finish();
            } catch (IOException e) {
                ToastUtils.showShort("反馈保存失败");
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(send);
        setContentView(layout);
    }
}
