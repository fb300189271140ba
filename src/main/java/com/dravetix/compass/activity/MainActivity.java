/*
 * Hosts four pages in a ViewPager and keeps a daily step-time counter that timeRunnable advances
 * and saves every second. The pager is built at once or, in some cases, only after an init dialog
 * that also starts the SDKs. Menu taps, swipes, SwitchPageEvent and onFragmentSwitchover all move
 * the same pager through setViewPagerCurrentItem, and setCheckedMenuIcon mirrors the selection.
 */
package com.dravetix.compass.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.today.step.lib.TodayStepManager;
import com.today.step.lib.TodayStepService;
import com.yingyongduoduo.ad.config.AppConfig;
import com.dravetix.compass.R;
import com.dravetix.compass.adapter.MenuAdapter;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.base.BaseApplication;
import com.dravetix.compass.base.BaseFragment;
import com.dravetix.compass.databinding.ActivityMainBinding;
import com.dravetix.compass.dialog.DialogTextViewBuilder;
import com.dravetix.compass.fragments.CompassFragment;
import com.dravetix.compass.fragments.GradienterFragment;
import com.dravetix.compass.fragments.HelpFragment;
import com.dravetix.compass.fragments.MapFragment;
import com.dravetix.compass.net.AppExecutors;
import com.dravetix.compass.net.TimeUtils;
import com.dravetix.compass.net.eventbus.SwitchPageEvent;
import com.dravetix.compass.util.PermissionUtil;
import com.dravetix.compass.util.SpUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding> implements BaseFragment.OnFragmentInteractionListener {
	/**
	 * Callback run once the pages exist: straight away if they were already built, or after the
	 * user accepts the init dialog.
	 */
	interface InitializeListener {
		void onInit();
	}

	private List<Fragment> fragments = new ArrayList<>();
	private MenuAdapter menuAdapter;

	@Override
	protected int layoutId() {
		return R.layout.activity_main;
	}

	/**
	 * Held in milliseconds: each tick adds 1000 and saves the total under STEPS_TIME.
	 */
	private long currentSecond = 0;
	private boolean isPause = false;
	private Handler mHandler = new Handler();
	// 每秒累加当天计步时长并保存
	private final Runnable timeRunnable = new Runnable() {
		@Override
		public void run() {
			currentSecond += 1000;
			SpUtils.put("STEPS_TIME", currentSecond);
			// The runnable reposts itself only while isPause is false; onDestroy also removes it.
			if (!isPause) {
				mHandler.postDelayed(this, 1000);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initStartSteps();
	}

	private void initStartSteps() {
		TodayStepManager.startTodayStepService(getApplication());
		startService(new Intent(this, TodayStepService.class));

		// A new day is detected by comparing the stored and current dates as yyyy-MM-dd text. If
		// they differ, e.g. after midnight, the counter restarts at 0; otherwise it resumes from
		// the saved value.
		String savedDate = (String) SpUtils.get("STEPS_TODAY_DATE", "");
		String nowDate = TimeUtils.dateToString(System.currentTimeMillis(), "yyyy-MM-dd");
		if (!nowDate.equals(savedDate)) {
			SpUtils.put("STEPS_TODAY_DATE", nowDate);
			SpUtils.put("STEPS_TIME", 0);
			currentSecond = 0;
		} else {
			currentSecond = (long) SpUtils.get("STEPS_TIME", 0L);
		}
		mHandler.post(timeRunnable);
	}

	@Override
	protected void initView() {

		viewBinding.tvInit.setOnClickListener(view -> {
			checkInitData(null);
		});

		// Pages are built directly unless isDeepCustomizationSystem() is true and
		// IS_GET_LOCATION_PERMISSION is not stored as true. In that case the dialog appears on its
		// own only the first time, and later visits wait for a tvInit tap.
		if (!PermissionUtil.isDeepCustomizationSystem() ||
				(boolean) SpUtils.get("IS_GET_LOCATION_PERMISSION", false)) {
			initViewPager();
		} else {
			if ((boolean) SpUtils.get("IS_FIRST_IN_MAIN", true)) {
				SpUtils.put("IS_FIRST_IN_MAIN", false);
				checkInitData(null);
			}
		}

		// Registration lets switchPageEvent receive SwitchPageEvent; onDestroy undoes it.
		EventBus.getDefault().register(this);
	}

	private void checkInitData(InitializeListener listener) {
		// A non-null menuAdapter marks the pager as built, so repeated taps skip the dialog and
		// only run the listener.
		if (menuAdapter != null) {
			if (listener != null) {
				listener.onInit();
			}
			return;
		}

		new DialogTextViewBuilder.Builder(context, "温馨提示", "应用需初始化页面才能使用功能，是否初始化页面并请求权限", "是")
				.twoButton("否")
				.listener(new DialogTextViewBuilder.ListenerRealize() {
					@Override
					public void oneClick() {
						super.oneClick();
						//初始化sdk
						initAllSDK();

						initViewPager();

						if (listener != null) {
							listener.onInit();
						}
					}
				})
				.build(false);
	}

	/**
	 * BaseApplication.initSDK runs on the calling thread, while AppConfig.init is handed to
	 * AppExecutors.runNetworkIO.
	 */
	private void initAllSDK() {
		//初始化sdk
		BaseApplication.initSDK(getApplicationContext());
		AppExecutors.runNetworkIO(()->{
			AppConfig.init(this, "compass");
		});
	}

	private void initViewPager() {
		viewBinding.mViewPager.setVisibility(View.VISIBLE);
		viewBinding.llInitTip.setVisibility(View.GONE);

		// A limit of 3 keeps all four pages alive, since from any index the other three lie within
		// three pages.
		viewBinding.mViewPager.setOffscreenPageLimit(3);
		// Insertion order fixes the page indices used elsewhere: 0 map, 1 compass, 2 gradienter, 3
		// help.
		fragments.add(new MapFragment());
		fragments.add(new CompassFragment());
		fragments.add(new GradienterFragment());
		fragments.add(new HelpFragment());
		viewBinding.mViewPager.setAdapter(menuAdapter = new MenuAdapter(getSupportFragmentManager(), fragments));

		viewBinding.menu1.setOnClickListener(view -> setViewPagerCurrentItem(0));
		viewBinding.menu2.setOnClickListener(view -> setViewPagerCurrentItem(1));
		// menu3 targets index 3; index 2 has no menu button and is reached by swiping, by
		// SwitchPageEvent or by the key "Level".
		viewBinding.menu3.setOnClickListener(view -> setViewPagerCurrentItem(3));

		viewBinding.mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				setCheckedMenuIcon(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		// The icons are set directly for the starting page, the compass at index 1.
		setCheckedMenuIcon(1);
		viewBinding.mViewPager.setCurrentItem(1);
	}

	private void setViewPagerCurrentItem(int index) {
		if (viewBinding.mViewPager.getCurrentItem() == index) {
			return;
		}
		viewBinding.mViewPager.setCurrentItem(index);
	}

	private void setCheckedMenuIcon(int index) {
		// Every icon is reset first, then one is highlighted. Indices 1 and 2 share the second
		// icon and are told apart by the two dots; for example, index 2 selects gradienterDot. An
		// index outside 0 to 3 leaves all the defaults.
		viewBinding.ivMenu1.setImageResource(R.drawable.ic_menu_1_default);
		viewBinding.ivMenu2.setImageResource(R.drawable.ic_menu_2_default);
		viewBinding.ivMenu3.setImageResource(R.drawable.ic_menu_3_default);
		if (index == 0) {
			viewBinding.llDot.setVisibility(View.GONE);
			viewBinding.ivMenu1.setImageResource(R.drawable.ic_menu_1_selected);
		} else if (index == 1 || index == 2) {
			viewBinding.llDot.setVisibility(View.VISIBLE);
			viewBinding.ivMenu2.setImageResource(R.drawable.ic_menu_2_selected);
			viewBinding.compassDot.setBackgroundResource(index == 1 ? R.drawable.circle_compass_doc_selected : R.drawable.circle_compass_doc_details);
			viewBinding.gradienterDot.setBackgroundResource(index == 1 ? R.drawable.circle_compass_doc_details : R.drawable.circle_compass_doc_selected);
		} else if (index == 3) {
			viewBinding.llDot.setVisibility(View.GONE);
			viewBinding.ivMenu3.setImageResource(R.drawable.ic_menu_3_selected);
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void switchPageEvent(SwitchPageEvent event) {
		setViewPagerCurrentItem(event.getIndex());
	}

	@Override
	public void onBackPressed() {
		// Back shows a confirmation dialog in place of the default behaviour, and only its first
		// button finishes the activity.
		new DialogTextViewBuilder.Builder(context, "退出提示", "是否退出应用？", "退出")
				.twoButton("取消")
				.listener(new DialogTextViewBuilder.ListenerRealize() {
					@Override
					public void oneClick() {
						super.oneClick();
						finish();
					}
				})
				.build(true);
	}

	@Override
	public void onFragmentSwitchover(String fragmentKey) {
		// Unknown keys are ignored. "Compass" selects index 1, "Level" index 2 and "Map" index 0.
		switch (fragmentKey) {
			case "Compass":
				setViewPagerCurrentItem(1);
				break;
			case "Level":
				setViewPagerCurrentItem(2);
				break;
			case "Map":
				setViewPagerCurrentItem(0);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering and removing timeRunnable stop event delivery and the ticks once the
		// activity is gone.
		EventBus.getDefault().unregister(this);
		mHandler.removeCallbacks(timeRunnable);
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
