/*
 * Collects a phone number and feedback text and checks both. On submit it shows progress for 1200
 * ms, then clears both fields and shows a thank-you toast. A text watcher keeps a character
 * counter under the feedback box in step.
 */
package com.dravetix.compass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityFeedBackBinding;
import com.dravetix.compass.util.T;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding> {

	@Override
	protected int layoutId() {
		return R.layout.activity_feed_back;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCenter("意见反馈");

		initView();
	}

	@Override
	protected void initView() {
		viewBinding.llSubmit.setOnClickListener(view -> {
			String phone = viewBinding.etPhone.getText().toString().trim();
			// Checks run in this order: empty phone, empty content, then phone length. So
			// "1380013800" (10 digits) with blank content reports the missing content first.
			if (phone.equals("")) {
				T.s("请输入手机号码");
				return;
			}
			if (viewBinding.etContent.getText().toString().trim().equals("")) {
				T.s("请输你的反馈内容");
				return;
			}
			if (phone.length() != 11) {
				T.s("请输入正确的手机号码");
				return;
			}

			showProgress();
			new Handler().postDelayed(() -> {
				hideProgress();
				viewBinding.etContent.setText("");
				viewBinding.etPhone.setText("");
				T.s("已提交，感谢您的支持，我们会做的更好。");
			}, 1200);

		});

		viewBinding.etContent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the current length against 200, e.g. "37/200"; nothing here stops input
				// past 200.
				viewBinding.tvInputNumber.setText(s.length() + "/200");
			}
		});
	}
}
