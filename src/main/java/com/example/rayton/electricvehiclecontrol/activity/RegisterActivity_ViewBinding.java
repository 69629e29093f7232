/*
 * Binds the five views of RegisterActivity by id and sends clicks on its two buttons to
 * onViewClicked. The constructor fills the activity's fields from the decor view or a given root
 * view; unbind clears those fields and detaches both click listeners, and may be called only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewGetVerificationCode;

  private View viewRegester;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch shows up at bind time.
    target.mEtInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'mEtInputPhone'", ClearEditText.class);
    target.mEtInputVerificationcode = Utils.findRequiredViewAsType(source, R.id.et_input_verificationcode, "field 'mEtInputVerificationcode'", EditText.class);
    // The view is kept in viewGetVerificationCode so unbind can detach its listener. The same applies to
    // viewRegester for the register button.
    view = Utils.findRequiredView(source, R.id.btn_get_VerificationCode, "field 'mBtnGetVerificationCode' and method 'onViewClicked'");
    target.mBtnGetVerificationCode = Utils.castView(view, R.id.btn_get_VerificationCode, "field 'mBtnGetVerificationCode'", Button.class);
    viewGetVerificationCode = view;
    // DebouncingOnClickListener passes on one click and ignores others that arrive before the main
    // thread runs again, so a double tap does not fire two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtInputPwd = Utils.findRequiredViewAsType(source, R.id.et_input_pwd, "field 'mEtInputPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_regester, "field 'mBtnRegester' and method 'onViewClicked'");
    target.mBtnRegester = Utils.castView(view, R.id.btn_regester, "field 'mBtnRegester'", Button.class);
    viewRegester = view;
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
    RegisterActivity target = this.target;
    // target is cleared before anything else, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInputPhone = null;
    target.mEtInputVerificationcode = null;
    target.mBtnGetVerificationCode = null;
    target.mEtInputPwd = null;
    target.mBtnRegester = null;

    // Removing the listeners drops the anonymous classes that hold a reference to target.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewRegester.setOnClickListener(null);
    viewRegester = null;
  }
}
