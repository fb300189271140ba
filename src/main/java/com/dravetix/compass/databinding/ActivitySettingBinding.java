/*
 * Typed holder for the settings page: seven rows, for about, agreement, account deletion, exit,
 * feedback, privacy and VIP restore, plus the user name text. The constructor sets each field
 * once.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llDeleteAccount;

  @NonNull
  public final LinearLayout llExit;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final LinearLayout llRegainVip;

  @NonNull
  public final TextView tvUsername;

  /**
   * ActivitySettingBindingImpl passes the eight views in this parameter order, which matches the
   * field order.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAbout, LinearLayout llAgreement, LinearLayout llDeleteAccount, LinearLayout llExit,
      LinearLayout llFeedback, LinearLayout llPrivacyAgreement, LinearLayout llRegainVip, TextView tvUsername) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAbout = llAbout;
    this.llAgreement = llAgreement;
    this.llDeleteAccount = llDeleteAccount;
    this.llExit = llExit;
    this.llFeedback = llFeedback;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.llRegainVip = llRegainVip;
    this.tvUsername = tvUsername;
  }
}
