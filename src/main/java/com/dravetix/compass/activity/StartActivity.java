package com.dravetix.compass.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityStartBinding;
import com.dravetix.compass.util.PublicUtil;

public class StartActivity extends BaseActivity<ActivityStartBinding> {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int layoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewBinding.ivIcon.setImageResource(PublicUtil.getAppInfo().applicationInfo.icon);

        // Shows the app icon for 500 ms, then opens WelcomeActivity and finishes, so Back does not
        // return to this screen. Leaving it before then (Back) cancels the jump in onDestroy.
        handler.postDelayed(() -> {
            jumpToActivity(WelcomeActivity.class);
            finish();
        }, 500);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
