/*
 * Settings screen that shows the cached login state and sends each row to another screen, a dialog
 * or a server call. initView registers with the default EventBus, renders the login state and
 * wires the click listeners. onDestroy unregisters, so the two calls must stay paired.
 * initLoginInfo rebuilds the account rows from CacheUtils. It runs at start, after logout or
 * account deletion, and on each LoginEventBus event delivered on the main thread. Restoring
 * membership and deleting the account both go through RetrofitUtils and change local state only
 * inside their success callbacks.
 */
package com.dravetix.compass.activity;

import android.content.Intent;
import android.view.View;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivitySettingBinding;
import com.dravetix.compass.dialog.DialogInputPassword;
import com.dravetix.compass.dialog.DialogRegainVip;
import com.dravetix.compass.dialog.DialogTextViewBuilder;
import com.dravetix.compass.net.ApiResponse;
import com.dravetix.compass.net.CacheUtils;
import com.dravetix.compass.net.DataResponse;
import com.dravetix.compass.net.RetrofitUtils;
import com.dravetix.compass.net.common.dto.DeleteUserBySelfDto;
import com.dravetix.compass.net.common.dto.MergeFeatureFromOrderDto;
import com.dravetix.compass.net.common.vo.LoginVO;
import com.dravetix.compass.net.common.vo.UserFeatureVO;
import com.dravetix.compass.net.eventbus.LoginEventBus;
import com.dravetix.compass.net.eventbus.PayResultEvent;
import com.dravetix.compass.net.interfaces.RequestListener;
import com.dravetix.compass.util.T;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

/**
 * 设置页
 */
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        // Registration happens before any dialog can open, so loginEvent can refresh the rows for
        // the whole life of the screen. Without the matching unregister in onDestroy, the bus
        // would keep a reference to the destroyed activity.
        EventBus.getDefault().register(this);

        setTitleCenter("我的");
        // The rows are rendered here and again by exitLogin and loginEvent. The click listeners
        // below stay attached even to rows that this call hides.
        initLoginInfo();

        viewBinding.llRegainVip.setOnClickListener(view -> regainVip());

        viewBinding.llAbout.setOnClickListener(view -> jumpToActivity(AboutActivity.class));

        //交流反馈
        viewBinding.llFeedback.setOnClickListener(view -> jumpToActivity(FeedBackActivity.class));

        //用户服务协议
        viewBinding.llAgreement.setOnClickListener(view -> ProtocolActivity.startActivity(context, 0));

        //隐私政策
        viewBinding.llPrivacyAgreement.setOnClickListener(view -> ProtocolActivity.startActivity(context, 1));

        // The login screen opens only while logged out. When logged in, tapping the name does
        // nothing.
        viewBinding.tvUsername.setOnClickListener(view -> {
            if (!CacheUtils.isLogin()) {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });

        //注销账号
        viewBinding.llDeleteAccount.setOnClickListener(view ->
                new DialogTextViewBuilder.Builder(context, "注销账号提示",
                        "注销账号后，该账号的所有信息将被永久删除，所有数据不再保存且不能恢复，请您谨慎操作！",
                        "确定注销")
                        .twoButton("取消注销")
                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                            @Override
                            public void oneClick() {
                                super.oneClick();
                                // The password dialog opens only after the user confirms the
                                // warning. deleteAccount receives the typed password and this dialog
                                // so it can close the dialog on success.
                                new DialogInputPassword(context)
                                        .setListener(SettingActivity.this::deleteAccount)
                                        .show();
                            }
                        })
                        .build(false));

        //退出登录
        viewBinding.llExit.setOnClickListener(view ->
                new DialogTextViewBuilder.Builder(context, "退出提示",
                        "是否退出登录账号？", "是")
                        .twoButton("否")
                        .listener(new DialogTextViewBuilder.ListenerRealize() {
                            @Override
                            public void oneClick() {
                                // Logout only touches local state: exitLogin clears the cache and
                                // re-renders, and no request is made here.
                                exitLogin();
                            }
                        })
                        .build(false));

    }

    /**
     * Login is checked again on tap, because the row's visibility changes only when initLoginInfo
     * runs. When logged out, the method returns after the message and no dialog is created.
     */
    private void regainVip() {
        if (!CacheUtils.isLogin()) {
            T.s("请先登录账号");
            return;
        }

        DialogRegainVip vip = new DialogRegainVip(context);
        // The dialog hands back the entered userId and itself. The request sends that id through
        // MergeFeatureFromOrderDto, and the dialog is closed only inside onSuccess.
        vip.setListener((userId, dialog) -> RetrofitUtils.requestData(context, true, RetrofitUtils.getRetrofit().mergeFeatureFromOrder(new MergeFeatureFromOrderDto(userId)), new RequestListener<DataResponse<List<UserFeatureVO>>>() {
            @Override
            public void onSuccess(DataResponse<List<UserFeatureVO>> result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                //更新用户信息
                LoginVO loginVO = CacheUtils.getLoginData();
                // This is a read, modify, write-back on the cached login data: only the feature
                // list is replaced with the server's list, and every other cached field is kept.
                // The event is then posted with success set to true.
                loginVO.setUserFeatures(result.getData());
                CacheUtils.setLoginData(loginVO);
                EventBus.getDefault().post(new PayResultEvent().setSuccess(true));
            }
        }));

        vip.show();
    }

    /**
     * The password travels in DeleteUserBySelfDto. request is used with a plain ApiResponse
     * because no data is read back. On success, the method runs the same local logout as the exit
     * row, which hides the account rows.
     */
    final void deleteAccount(String password, DialogInputPassword dialog) {
        RetrofitUtils.request(context, true, RetrofitUtils.getRetrofit().deleteUserBySelf(new DeleteUserBySelfDto(password)), new RequestListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                T.s("注销成功！");
                dialog.dismiss();
                exitLogin();
            }
        });
    }

    /**
     * Every account-dependent view comes from one isLogin read. When logged in, it shows "ID："
     * plus the cached user name and reveals the delete, logout and restore rows. When logged out,
     * it shows the register/login label and removes those three rows from the layout with GONE.
     */
    private void initLoginInfo() {
        boolean isLogin = CacheUtils.isLogin();
        viewBinding.tvUsername.setText(isLogin ? "ID：" + CacheUtils.getLoginData().getUserName() : "注册/登录");
        viewBinding.llDeleteAccount.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        viewBinding.llExit.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        viewBinding.llRegainVip.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    /**
     * 退出账号登录
     */
    final void exitLogin() {
        CacheUtils.exitLogin();
        initLoginInfo();
    }

    /**
     * This must run on the main thread because it touches views. It fires for any LoginEventBus
     * post while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginEventBus eventBus) {
        initLoginInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps events from reaching a screen that is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
