/*
 * Typed holder for the login page's six views: the login button, the agreement check box, the two
 * inputs, the icon and the register link. Each is set once in the constructor.
 */
package com.dravetix.compass.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvRegister;

  /**
   * ActivityLoginBindingImpl supplies the views in this parameter order, which matches the field
   * order.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, CheckBox cbProtocol, EditText etPassword, EditText etUserName, ImageView ivIcon, TextView tvRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etUserName = etUserName;
    this.ivIcon = ivIcon;
    this.tvRegister = tvRegister;
  }
}
