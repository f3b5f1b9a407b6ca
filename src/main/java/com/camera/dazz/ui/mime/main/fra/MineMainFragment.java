/*
 * Shows the "mine" tab: a banner ad in its container and four rows that open the feedback, about,
 * terms and privacy screens. The banner is loaded in initView and destroyed in onDestroy under the
 * same string key, which ties the two calls together. bindEvent makes the fragment the click
 * listener for every row, and onClick dispatches by view id.
 */
package com.camera.dazz.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;

import com.camera.dazz.R;
import com.camera.dazz.databinding.FraMainMineBinding;
import com.viterbi.basecore.ad.AdShowUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

public class MineMainFragment extends BaseFragment<FraMainMineBinding, BasePresenter> {

    public static MineMainFragment newInstance() {
        return new MineMainFragment();
    }

    @Override
    public void initView() {
        // The key string must match the one passed to destroyBanner, or the banner is not
        // released.
        AdShowUtils.getInstance().loadBannerAd(getActivity(), "MineMainFragmentBanner", binding.container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, using the same key as loadBannerAd.
        AdShowUtils.getInstance().destroyBanner("MineMainFragmentBanner");
    }

    @Override
    public void bindEvent() {
        // One listener serves all four rows; a row without a matching case in onClick does
        // nothing.
        binding.llMineMessage.setOnClickListener(this);
        binding.llMineAboutUs.setOnClickListener(this);
        binding.llMineYinsi.setOnClickListener(this);
        binding.llMineTiaokuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_message:
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_mine_tiaokuan:
                // The terms and privacy rows open the same page class; the type extra picks the
                // document, the same way the launcher's consent dialog does.
                Intent agreement = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                agreement.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                agreement.putExtra("replayCompanyName", "示例公司");
                agreement.putExtra("replayAppName", "Dz相机");
                startActivity(agreement);
                break;
            case R.id.ll_mine_yinsi:
                Intent privacy = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                privacy.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                privacy.putExtra("replayCompanyName", "示例公司");
                privacy.putExtra("replayAppName", "Dz相机");
                startActivity(privacy);
                break;

        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_mine;
    }
}
