/*
 * Logs a user in: the trimmed name and password must pass checkUserNamePassword and the agreement
 * box must be ticked before a login request is sent through RetrofitUtils. On success the
 * credentials and returned login data are cached, a LoginEventBus is posted on the default
 * EventBus, and the screen finishes. The checkbox label carries two coloured, clickable links that
 * open ProtocolActivity.
 */
package com.dravetix.compass.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityLoginBinding;
import com.dravetix.compass.net.CacheUtils;
import com.dravetix.compass.net.DataResponse;
import com.dravetix.compass.net.RetrofitUtils;
import com.dravetix.compass.net.common.dto.RegisterUserDto;
import com.dravetix.compass.net.common.vo.LoginVO;
import com.dravetix.compass.net.eventbus.LoginEventBus;
import com.dravetix.compass.net.interfaces.RequestListener;
import com.dravetix.compass.util.PublicUtil;
import com.dravetix.compass.util.T;

import de.greenrobot.event.EventBus;

import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

	@Override
	protected int layoutId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView() {
		viewBinding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon);

		viewBinding.tvRegister.setOnClickListener(view -> {
			jumpToActivity(RegisterActivity.class);
		});

		viewBinding.btnLogin.setOnClickListener(view -> {
			onLogin();
		});

		initProtocol();
	}

	private void initProtocol() {
		SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
		spanBuilder.append("同意《用户协议》和《隐私政策》");

		ClickableSpan userProtocolText = new ClickableSpan() {
			@Override
			public void onClick(View v) {
				ProtocolActivity.startActivity(context, 0);
			}
		};
		ClickableSpan privacyProtocolText = new ClickableSpan() {
			@Override
			public void onClick(View v) {
				ProtocolActivity.startActivity(context, 1);
			}
		};

		// Offsets 2 to 8 cover the first bracketed title and 9 to the end the second, so editing
		// the label text means moving these offsets too.
		spanBuilder.setSpan(userProtocolText, 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(privacyProtocolText, 9, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		viewBinding.cbProtocol.setText(spanBuilder);

		// The colour spans reuse the same ranges. The label is set again afterwards so the shown
		// text carries both the link and colour spans.
		spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1975FE")), 2, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#1975FE")), 9, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		// Without a LinkMovementMethod the ClickableSpans would not receive taps.
		viewBinding.cbProtocol.setMovementMethod(LinkMovementMethod.getInstance());
		viewBinding.cbProtocol.setText(spanBuilder);
	}

	private void onLogin() {
		String userName = viewBinding.etUserName.getText().toString().trim();
		String password = viewBinding.etPassword.getText().toString().trim();

		if (!checkUserNamePassword(userName, password)) {
			return;
		}
		if (!viewBinding.cbProtocol.isChecked()) {
			T.s("请先勾选同意用户协议和隐私政策");
			return;
		}

		// Only onSuccess is overridden here, so on any other outcome nothing is cached and the
		// screen stays open.
		RetrofitUtils.requestData(context, true, RetrofitUtils.getRetrofit().login(new RegisterUserDto(userName, password)),
				new RequestListener<DataResponse<LoginVO>>() {
					@Override
					public void onSuccess(DataResponse<LoginVO> response) {
						CacheUtils.setUserNamePassword(userName, password, false);
						CacheUtils.setLoginData(response.getData());
						EventBus.getDefault().post(new LoginEventBus());
						finish();
					}
				});
	}

	/**
	 * The rules of login and register: shows the first one broken, and true when none is.
	 */
	static boolean checkUserNamePassword(String userName, String password) {
		// Lengths are measured on the values as passed in, which onLogin has already trimmed: "ab"
		// fails, "abc" passes, and a 12-character name fails.
		if (userName.length() < 3 || userName.length() > 11) {
			T.s("请输入3-11位的用户名");
			return false;
		}
		if (password.length() < 6 || password.length() > 16) {
			T.s("请输入6-16位的密码");
			return false;
		}
		// find() matches anywhere in the password, so a single listed symbol, as in "pass@123",
		// rejects it; characters outside the class are not rejected here.
		if (hasSpecialCharacter(password)) {
			T.s("密码只能输入字母和数字");
			return false;
		}
		return true;
	}

	/**
	 * The pattern is compiled on each call, and the result is returned as a boxed Boolean.
	 */
	private static Boolean hasSpecialCharacter(String password) {
		String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern pattern = Pattern.compile(regEx);
		return pattern.matcher(password).find();
	}

}
