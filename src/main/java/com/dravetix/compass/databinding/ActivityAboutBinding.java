/*
 * Typed holder for the about page's seven views. ActivityAboutBindingImpl finds them and passes
 * them to the constructor, and each field keeps that view for the binding's life.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llCustomerService;

  @NonNull
  public final LinearLayout llPrivacyAgreement;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvVersions;

  /**
   * Arguments come in the same order as the fields and are copied one to one; _localFieldCount
   * goes to ViewDataBinding unchanged.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, LinearLayout llAgreement, LinearLayout llCustomerService, LinearLayout llPrivacyAgreement, TextView tvAppName, TextView tvCustomerService, TextView tvVersions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.llAgreement = llAgreement;
    this.llCustomerService = llCustomerService;
    this.llPrivacyAgreement = llPrivacyAgreement;
    this.tvAppName = tvAppName;
    this.tvCustomerService = tvCustomerService;
    this.tvVersions = tvVersions;
  }
}
