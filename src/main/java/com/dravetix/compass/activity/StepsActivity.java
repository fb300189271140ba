/*
 * Step counter screen that binds to TodayStepService and reads the current step count through
 * ISportStepInterface. It polls the count every TIME_INTERVAL_REFRESH milliseconds and redraws
 * only when the number changes. The binding callback starts the poll, so no refresh runs until the
 * service connects. A second handler ticks about once per second to show elapsed time, starting
 * from the value stored under STEPS_TIME. onDestroy unbinds and removes both loops. On entry with
 * notifications disabled, it asks once for notification permission and stores that the question
 * was asked.
 */
package com.dravetix.compass.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.TodayStepService;
import com.dravetix.compass.R;
import com.dravetix.compass.base.BaseActivity;
import com.dravetix.compass.databinding.ActivityStepsBinding;
import com.dravetix.compass.dialog.DialogTextViewBuilder;
import com.dravetix.compass.net.TimeUtils;
import com.dravetix.compass.util.LogUtil;
import com.dravetix.compass.util.NotificationUtil;
import com.dravetix.compass.util.SpUtils;

import java.util.Calendar;

/**
 * 计步器
 */
public class StepsActivity extends BaseActivity<ActivityStepsBinding> {

    //循环取当前时刻的步数中间的间隔时间
    private long TIME_INTERVAL_REFRESH = 3000;
    private static String TAG = "StepsActivity";
    /**
     * This is the message code for the step poll and the only what value that TodayStepCounterCall
     * handles.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    /**
     * This stays null until onServiceConnected runs. While it is null, the poll skips the read but
     * still reschedules itself.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * The connection is kept so that onDestroy can pass the same object given to bindService to
     * unbindService.
     */
    private ServiceConnection connection;

    /**
     * This is the last count drawn. Each poll compares against it so that an unchanged value is
     * not redrawn.
     */
    private int mStepSum;
    /**
     * This handler runs the step poll and is separate from mHandler, which drives the timer, so
     * each loop can be cancelled on its own.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());

    @Override
    protected int layoutId() {
        return R.layout.activity_steps;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStep();
        setNeedChargeType("Steps");

        initNotificationPermission();
    }

    private void initStep() {
        // Step-Service start up
        Intent intent = new Intent(this, TodayStepService.class);
        // The connection is assigned to the field inside the same expression that binds, and
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindService(intent, connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
                try {
                    // The first read happens as soon as the service connects, so the count appears
                    // without waiting a full interval. The poll is queued only after this read.
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The interface is not reset here. Later polls still call it, and a call on a dead
                // binder throws a RemoteException that the poll catches.
                LogUtil.e("onServiceDisconnected", "onServiceDisconnected");
            }
        }, Context.BIND_AUTO_CREATE);

        // Elapsed time resumes from the stored millisecond value, or 0 if none is stored.
        // timeRunnable adds 1000 before its first draw, so a stored 0 shows one second at once.
        currentSecond = (long) SpUtils.get("STEPS_TIME", 0L);
        mHandler.post(timeRunnable);
    }

    /**
     * Each REFRESH_STEP_WHAT message reads the count and queues the next message. This forms a
     * loop that lasts until onDestroy removes the pending message.
     */
    class TodayStepCounterCall implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_STEP_WHAT:
                    //定时获取计步服务的步数，并重新填充
                    if (null != iSportStepInterface) {
                        int step = mStepSum;
                        try {
                            // If this call throws, step keeps the last count and nothing is redrawn.
                            step = iSportStepInterface.getCurrentTimeSportStep();
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        if (mStepSum != step) {
                            mStepSum = step;
                            updateStepCount();
                        }
                    }
                    // The poll is rescheduled whether or not the service is bound, so the loop
                    // keeps running across a disconnect.
                    mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    }


    private void updateStepCount() {
        LogUtil.e(TAG, "updateStepCount : " + mStepSum);
        String str = mStepSum + "步";
        SpannableString stepStr = new SpannableString(str);
        // Only the number is bold. For 1234 the text is "1234步", lastIndexOf returns 4, so
        // characters 0 to 3 are bold and the unit stays plain.
        stepStr.setSpan(new StyleSpan(Typeface.BOLD), 0, str.lastIndexOf("步"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewBinding.tvSteps.setText(stepStr);
    }

    @Override
    protected void initView() {
        setTitleCenter("运动");
        // The date and weekday are read once when the view is built, so they do not roll over at
        // midnight while the screen stays open.
        String date = TimeUtils.dateToString(System.currentTimeMillis(), "yyyy.MM.dd");
        viewBinding.tvDate.setText(date + " " + getWeekStr());
    }

    private String getWeekStr() {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. For example, 4, which is
        // Wednesday, yields "周三".
        String week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + "";
        if ("1".equals(week)) {
            week = "天";
        } else if ("2".equals(week)) {
            week = "一";
        } else if ("3".equals(week)) {
            week = "二";
        } else if ("4".equals(week)) {
            week = "三";
        } else if ("5".equals(week)) {
            week = "四";
        } else if ("6".equals(week)) {
            week = "五";
        } else if ("7".equals(week)) {
            week = "六";
        }
        return "周" + week;
    }

    /**
     * The prompt appears at most once. Enabled notifications skip both the flag and the dialog.
     * Otherwise the flag is written before the dialog is built, so cancelling also counts as
     * shown.
     */
    private void initNotificationPermission() {

        if (NotificationUtil.isNotifyEnabled(context)) {
            return;
        }

        boolean isShowTip = (boolean) SpUtils.get("NotificationTip", false);
        if (isShowTip) {
            return;
        }
        SpUtils.put("NotificationTip", true);

        new DialogTextViewBuilder.Builder(context, "通知栏显示",
                "查看计步器步数和消耗的卡路里需显示通知栏，请打开通知栏权限",
                "打开")
                .twoButton("取消")
                .listener(new DialogTextViewBuilder.ListenerRealize() {
                    @Override
                    public void oneClick() {
                        super.oneClick();
                        NotificationUtil.openNotification(context);
                    }
                })
                .build(false);
    }

    /**
     * Holds elapsed milliseconds, increased by 1000 on each tick and formatted by
     * TimeUtils.getGapTimeStr.
     */
    private long currentSecond = 0;
    private final Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.e("timeRunnable", "timeRunnable:" + currentSecond);
            // Once the activity is finishing, the runnable returns without redrawing or
            // rescheduling.
            if (isFinishing()) {
                mDelayHandler.removeCallbacks(timeRunnable);
                LogUtil.e("timeRunnable removeCallbacks", "timeRunnable:" + currentSecond);
                return;
            }

            currentSecond = currentSecond + 1000;

            viewBinding.tvTimeConsuming.setText("耗时：" + TimeUtils.getGapTimeStr(currentSecond));

            // The runnable re-posts itself one second later while isPause is false.
            if (!isPause) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    private Handler mHandler = new Handler();
    private boolean isPause = false;

    @Override
    protected void onDestroy() {
        // Ends the binding, the step polling and the time ticks, also when destroyed without finishing.
        unbindService(connection);
        // Removing the pending poll message stops the loop, because the loop only continues when a
        // message is handled.
        mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
        mHandler.removeCallbacks(timeRunnable);
        super.onDestroy();
    }
}
