/*
 * Runs the splash screen: an RxJava timer waits about two seconds, then a consent check either
 * shows the privacy dialog or hands off to the presenter through initWithPermissions. toMain, the
 * view callback declared in LauncherContract, loads a splash ad into the bound container. When the
 * ad listener reports it is done, start opens MainActivity one second later and finishes this
 * screen. Consent is saved in shared preferences, so the dialog appears only until the user
 * accepts it once.
 */
package com.camera.dazz.ui.mime.launcher;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.camera.dazz.common.App;
import com.camera.dazz.databinding.ActivityLauncherBinding;
import com.camera.dazz.ui.mime.main.MainActivity;
import com.viterbi.basecore.ad.AdShowUtils;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 启动页
 */

public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherContract.Presenter> implements LauncherContract.View {

    /**
     * Holds the timer subscription so onDestroy can dispose it and keep the countdown from
     * reaching permissionsCheck after the screen is gone.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(com.camera.dazz.R.layout.activity_launcher);
        createPresenter(new LauncherPresenter(this));

        // interval(0, 1s) emits 0 at once and then one value per second; take(3) stops after 0, 1
        // and 2, so onComplete fires about two seconds after subscription.
        Observable
                .interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long increaseTime) throws Exception {
                        // Turns the tick into seconds remaining: 0→2, 1→1, 2→0.
                        return 2 - increaseTime.intValue();
                    }
                })
                .take(3)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Captured here because onSubscribe runs before any tick, so the field is
                        // set before the countdown can finish.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion after the third value is the only path from the timer into
                        // the consent and permission flow.
                        permissionsCheck();
                    }
                });

    }


    private void start() {
        // The Handler uses the Looper of the calling thread. finish after startActivity takes the
        // launcher off the back stack, so Back from the main screen does not return here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void bindEvent() {

    }

    /**
     * 检查权限
     */
    private void permissionsCheck() {
        //判断是否第一次进入 如果第一次进入提示隐私协议
        if (!SharedPreferencesUtil.getArgeePrivacy(this)) {
            // No stored consent means the user has never accepted, so only the dialog is shown and
            // the flow waits for its callbacks.
            showPermissionsDialog();
        } else {
            //判断是否具有读写内存卡权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //Build.VERSION_CODES.M 23
                    // From API 23 both storage permissions must be granted at runtime. If either
                    // is missing the flow goes through checkPermissions, which also reaches
                    // presenter.initWithPermissions.
                    if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                            || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        checkPermissions();
                    } else {
                        presenter.initWithPermissions();
                    }
            } else {
                // Below API 23 permissions are granted at install time, so the presenter starts
                // directly.
                presenter.initWithPermissions();
            }
        }
    }

    private void checkPermissions() {
        presenter.initWithPermissions();
    }

    /**
     * 用户第一次进入 提示用户隐私协议
     */
    private void showPermissionsDialog() {
        new PermissionsDialog(this, new PermissionsDialog.Callback() {
            @Override
            public void onYes() {
                // Third-party SDKs start only after acceptance, then the flow continues. Consent
                // is stored last, so later launches skip the dialog.
                App.getInstance().initThirdSdk();
                checkPermissions();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);

            }

            @Override
            public void onNo() {
                // Declining leaves through App.exit rather than continuing without consent.
                App.getInstance().exit();
            }

            @Override
            public void onYinsi() {
                // The document pages open over the dialog. The type extra selects privacy or
                // agreement, and the two replay extras supply the names the page displays.
                Intent privacy = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                privacy.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                privacy.putExtra("replayCompanyName", "示例公司");
                privacy.putExtra("replayAppName", "Dz相机");
                startActivity(privacy);
            }

            @Override
            public void onXieyi() {
                Intent agreement = new Intent(LauncherActivity.this, UserPrivacyOrAgreementActivity.class);
                agreement.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                agreement.putExtra("replayCompanyName", "示例公司");
                agreement.putExtra("replayAppName", "Dz相机");
                startActivity(agreement);
            }
        }).show();
    }


    @Override
    public void toMain() {
        // Navigation happens only when the ad listener calls jumpToMainScene, so the main screen
        // waits for the splash ad flow to finish.
        AdShowUtils.getInstance().loadSplashAd(this, binding.container, new AdShowUtils.SplashAdListener() {
            @Override
            public void jumpToMainScene() {
                start();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so it cannot complete after destruction.
        disposable.dispose();
    }

    @Override
    public void hideLoading() {
        // Delegates to the base activity's loading-dialog helper.
        hideLoadingDialog();
    }
}
