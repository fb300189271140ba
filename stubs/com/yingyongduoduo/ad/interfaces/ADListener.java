// Stand-in for the ad SDK's splash-ad listener.
package com.yingyongduoduo.ad.interfaces;

public interface ADListener {
    void onAdDismissed();

    void onAdFailed(String error);

    void onAdPresent();

    void onAdClick();

    void onAdTick(long millisUntilFinished);
}
