/*
 * Connects ForgetPasswordActivity's layout to its fields. The constructor looks up five views by
 * id, stores them in the activity and routes both buttons' clicks to onViewClicked. unbind undoes
 * this by clearing the fields and listeners, and it may be called only once.
 */
package com.example.rayton.electricvehiclecontrol.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidquick.ui.view.ClearEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.rayton.electricvehiclecontrol.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Kept so unbind can remove its click listener.
   */
  private View viewGetVerificationCode;

  private View viewFixPwd;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With no root given, views are searched from the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtInputPhone'", ClearEditText.class);
    target.mEtInputVerificationcode = Utils.findRequiredViewAsType(source, R.id.et_input_verificationcode, "field 'mEtInputVerificationcode'", EditText.class);
    // findRequiredView throws if the id is missing, naming the field and the method in its
    // message.
    view = Utils.findRequiredView(source, R.id.btn_get_VerificationCode, "field 'mBtnGetVerificationCode' and method 'onViewClicked'");
    target.mBtnGetVerificationCode = Utils.castView(view, R.id.btn_get_VerificationCode, "field 'mBtnGetVerificationCode'", Button.class);
    viewGetVerificationCode = view;
    // The debouncing listener drops repeated taps that come in quick succession, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fix_pwd, "field 'mBtnFixPwd' and method 'onViewClicked'");
    target.mBtnFixPwd = Utils.castView(view, R.id.btn_fix_pwd, "field 'mBtnFixPwd'", Button.class);
    viewFixPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputPhone = null;
    target.mEtInputVerificationcode = null;
    target.mBtnGetVerificationCode = null;
    target.mEtInputPwd = null;
    target.mBtnFixPwd = null;

    // The listeners refer to the activity, so removing them lets it be released.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewFixPwd.setOnClickListener(null);
    viewFixPwd = null;
  }
}
