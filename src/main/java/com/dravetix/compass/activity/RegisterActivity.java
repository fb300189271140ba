/*
 * Registration page that reads the user name and password trimmed of outer spaces and checks them
 * with LoginActivity.checkUserNamePassword. If they pass, it sends a register request through
 * RetrofitUtils; on success it shows a toast asking the user to log in and closes itself.
 */
package com.dravetix.compass.activity;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityRegisterBinding;
import com.dravetix.compass.net.ApiResponse;
import com.dravetix.compass.net.RetrofitUtils;
import com.dravetix.compass.net.common.dto.RegisterUserDto;
import com.dravetix.compass.net.interfaces.RequestListener;
import com.dravetix.compass.util.T;

/**
 * 注册: the user name and password follow LoginActivity's rules.
 */
public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setTitleCenter("注册");
        viewBinding.btnRegister.setOnClickListener(view -> onRegister());
    }

    private void onRegister() {
        String userName = viewBinding.etUserName.getText().toString().trim();
        String password = viewBinding.etPassword.getText().toString().trim();

        // A failed check ends the click here, and no request is sent.
        if (!LoginActivity.checkUserNamePassword(userName, password)) {
            return;
        }

        // Only onSuccess is overridden, so a failed request gets only whatever RequestListener
        // does by default.
        RetrofitUtils.request(context, true, RetrofitUtils.getRetrofit().register(new RegisterUserDto(userName, password)),
                new RequestListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        T.s("注册成功，请登录");
                        // Closing the page returns to the one that opened it, where the user can
                        // now log in.
                        finish();
                    }
                });
    }
}
