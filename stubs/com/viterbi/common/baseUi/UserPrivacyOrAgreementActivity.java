package com.viterbi.common.baseUi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the maker's base library: shows the privacy policy or the user agreement named by
 * "type", with "replayCompanyName" and "replayAppName" put in.
 */
public class UserPrivacyOrAgreementActivity extends Activity {

    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String company = getIntent().getStringExtra("replayCompanyName");
        String app = getIntent().getStringExtra("replayAppName");
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        if (PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"))) {
            text.setText(String.format("%s隐私政策\n\n%s不收集您的个人信息。%s的视频及其记录只保存在您的设备上；相机、麦克风和存储权限仅用于录制和保存视频。", app, company, app));
        } else {
            text.setText(String.format("%s用户协议\n\n使用%s即表示您同意本协议：请合法录制和编辑视频，并对您的内容负责。\n\n%s", app, app, company));
        }
        setContentView(text);
    }
}
