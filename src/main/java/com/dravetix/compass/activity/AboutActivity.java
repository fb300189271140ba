/*
 * Shows the app's icon, name and version from package info, plus a customer-service QQ number read
 * from metadata. The agreement rows open ProtocolActivity, passing 0 for the user agreement row
 * and 1 for the privacy row.
 */
package com.dravetix.compass.activity;

import android.os.Bundle;
import android.view.View;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityAboutBinding;
import com.dravetix.compass.util.PublicUtil;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

	@Override
	protected int layoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCenter("关于");

		viewBinding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon);
		viewBinding.tvAppName.setText(PublicUtil.getAppName());
		viewBinding.tvVersions.setText("V " + PublicUtil.getAppInfo().versionName);

		String qq = PublicUtil.metadata("KEFU_QQ");
		viewBinding.tvCustomerService.setText("QQ：" + qq);
		// The customer-service row is hidden when the metadata value is missing or only
		// whitespace, so an empty "QQ：" label never shows.
		viewBinding.llCustomerService.setVisibility((qq == null || qq.trim().equals("")) ? View.GONE : View.VISIBLE);

		viewBinding.llAgreement.setOnClickListener(view -> {
			ProtocolActivity.startActivity(context, 0);
		});
		viewBinding.llPrivacyAgreement.setOnClickListener(view -> {
			ProtocolActivity.startActivity(context, 1);
		});
	}

	@Override
	protected void initView() {

	}

}
