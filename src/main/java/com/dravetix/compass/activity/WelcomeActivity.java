/*
 * Splash flow that first asks for one-time protocol consent and may show an open-screen ad. It
 * then logs in with stored credentials or fetches configs, and finally opens MainActivity. A
 * 10-second timer is a fallback that forces login if the ad flow stalls, and a visible ad cancels
 * that timer. login can be called by the fallback, by ad dismissal or failure, by returning after
 * an ad click, or when no ad is shown; isToMain lets only the first call proceed. In both the
 * login and config requests, onFailure still leads on to jump.
 */
package com.dravetix.compass.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.yingyongduoduo.ad.ADControl;
import com.yingyongduoduo.ad.config.AppConfig;
import com.yingyongduoduo.ad.interfaces.ADListener;
import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.databinding.ActivityWelcomeBinding;
import com.dravetix.compass.dialog.FirstProtocolDialog;
import com.dravetix.compass.net.AppExecutors;
import com.dravetix.compass.net.BaseDto;
import com.dravetix.compass.net.CacheUtils;
import com.dravetix.compass.net.DataResponse;
import com.dravetix.compass.net.RetrofitUtils;
import com.dravetix.compass.net.common.dto.RegisterUserDto;
import com.dravetix.compass.net.common.vo.LoginVO;
import com.dravetix.compass.net.interfaces.NetFailureInfo;
import com.dravetix.compass.net.interfaces.RequestListener;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.SpUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseActivity<ActivityWelcomeBinding> {

    /**
     * The %d receives the seconds left, rounded from the ad's millisecond countdown in onAdTick.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    /**
     * The first login call sets this flag, and every later call returns at once.
     */
    private boolean isToMain;
    /**
     * Set when the ad is clicked. onAdDismissed then skips login, and onResume performs it when
     * the user comes back.
     */
    private boolean isClickAD = false;
    /**
     * Holds the fallback timer. It is set to null after dispose, so cancelCountDown can be called
     * any number of times.
     */
    private Disposable disposable;

    @Override
    protected int layoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ADControl.lastshowadTime = 0;
        viewBinding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon);
        viewBinding.tvAppname.setText(PublicUtil.getAppName());
    }

    @Override
    protected void initView() {
        protocol();
    }

    private void protocol() {
        // Consent is stored before initData, so the dialog appears only until the first accept.
        // Rejecting finishes the activity and leaves the flag false.
        boolean isRead = (boolean) SpUtils.get("IS_READ_PROTOCOL", false);
        if (!isRead) {
            new FirstProtocolDialog(this)
                    .setListener(new FirstProtocolDialog.ProtocolClickListener() {
                        @Override
                        public void onConsent() {
                            SpUtils.put("IS_READ_PROTOCOL", true);
                            initData();
                        }

                        @Override
                        public void onReject() {
                            finish();
                        }
                    })
                    .show();
        } else {
            initData();
        }
    }

    private void initData() {
        // The fallback starts before any branch, so even the direct-login path has it. The
        // isToMain guard makes the second login call harmless.
        countDownInMain();
        //定制系统且未获取定位权限时，不展示开屏广告，直接登录
        if (PermissionUtil.isDeepCustomizationSystem() && (!(boolean) SpUtils.get("IS_GET_LOCATION_PERMISSION", false))) {
            login();
            return;
        }
        // SDK setup and ad config happen only on the path that may show an ad.
        BaseApplication.initSDK(getApplicationContext());

        // AppConfig.init runs on the network executor, and the ad decision comes back on the UI
        // thread because showKp needs the view.
        AppExecutors.runNetworkIO(() -> {
            AppConfig.init(this, "compass");
            runOnUiThread(() -> {
                if (AppConfig.isShowKP())
                    adControl.showKp(this, viewBinding.adsRl, null, listener);
                else {
                    login();
                }
            });
        });

    }

    //超时兜底：10秒后直接登录并跳转
    private void countDownInMain() {
        // Flowable.interval first emits after 10 seconds, not at once. accept calls login and then
        // disposes the timer, so it fires at most once.
        disposable = Flowable.interval(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        login();
                        cancelCountDown();
                    }
                });
    }

    private void cancelCountDown() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * If either stored credential is empty, it only fetches configs. Otherwise it logs in and, if
     * that fails, still fetches configs before jumping.
     */
    private void login() {
        if (isToMain) {
            return;
        }
        isToMain = true;

        String userName = CacheUtils.getUserPassword().getUserName();
        String password = CacheUtils.getUserPassword().getPassword();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {// 未登录账号
            initConfig();
        } else {//已登录账号
            RetrofitUtils.requestData(context, false, RetrofitUtils.getRetrofit().login(new RegisterUserDto(userName, password)), new RequestListener<DataResponse<LoginVO>>() {
                @Override
                public void onSuccess(DataResponse<LoginVO> result) {
                    // The credentials are saved again together with the fresh login data before
                    // leaving this screen.
                    CacheUtils.setUserNamePassword(userName, password, false);
                    CacheUtils.setLoginData(result.getData());
                    jump();
                }

                @Override
                public void onFailure(NetFailureInfo info) {
                    super.onFailure(info);
                    initConfig();
                }
            });
        }
    }

    private void initConfig() {
        // Configs are cached only on success. A failure jumps without caching anything.
        RetrofitUtils.requestData(context, false, RetrofitUtils.getRetrofit().configs(new BaseDto()), new RequestListener<DataResponse<Map<String, String>>>() {
            @Override
            public void onSuccess(DataResponse<Map<String, String>> result) {
                CacheUtils.setConfigs(result.getData());
                jump();
            }

            @Override
            public void onFailure(NetFailureInfo info) {
                super.onFailure(info);
                jump();
            }
        });

    }

    private void jump() {
        jumpToActivity(MainActivity.class);
        // finish removes the splash from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicking an ad takes the user away from the app. On return, this completes the pending
        // login, and isToMain stops repeats on later resumes.
        if (isClickAD) {
            login();
        }
    }

    @Override
    protected void onDestroy() {
        // The fallback is stopped so that it cannot call login after the activity is gone.
        cancelCountDown();

        super.onDestroy();
    }

    ADListener listener = new ADListener() {
        @Override
        public void onAdDismissed() {
            Log.i("WelcomeActivity", "onAdDismissed");
            if (!isClickAD) {
                login();
            }
        }

        @Override
        public void onAdFailed(String error) {
            Log.i("WelcomeActivity", error);
            // The ad area is hidden and login proceeds at once instead of waiting for the
            // fallback.
            viewBinding.adsRl.setVisibility(View.INVISIBLE);
            login();
        }

        @Override
        public void onAdPresent() {
            Log.i("WelcomeActivity", "onAdPresent");
            // Once the ad shows, the bottom bar is hidden and the fallback is cancelled, so only
            // the ad's dismiss, failure or click-and-return can drive login.
            viewBinding.lytBottom.setVisibility(View.GONE);
            cancelCountDown();
        }

        @Override
        public void onAdClick() {
            Log.i("WelcomeActivity", "onAdClick");
            isClickAD = true;
        }

        @Override
        public void onAdTick(long millisUntilFinished) {
            // For example, 2600 ms left gives 2.6, which rounds to 3 and shows as "点击跳过 3".
            viewBinding.skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
        }
    };

}
