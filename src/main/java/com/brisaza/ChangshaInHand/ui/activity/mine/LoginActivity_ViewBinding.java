/*
 * Wires LoginActivity's views to its fields and click handler. The constructor looks up four views
 * by id and stores them in the activity's fields. It attaches a click listener to each of the five
 * buttons, and every listener routes to the single onViewClick method. unbind reverses this by
 * nulling the fields, detaching the listeners and dropping the retained views. A second unbind
 * call throws.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;
    private View viewTvLogin;
    private View viewTvForgetPassword;
    private View viewTvReg;
    private View viewTvWxLogin;
    private View viewTvCodeLogin;

    /**
     * Binds against the window's decor view, so it must run after the activity's layout is set, or
     * the required lookups fail.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mTvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'mTvProtocol'", TextView.class);
        target.mCbProtocol = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'mCbProtocol'", CheckBox.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClick'");
        viewTvLogin = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start two
        // logins or launch an activity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClick'");
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reg, "method 'onViewClick'");
        viewTvReg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx_login, "method 'onViewClick'");
        viewTvWxLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClick'");
        viewTvCodeLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes unbind single-use; a repeated call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mEtPassword = null;
        target.mTvProtocol = null;
        target.mCbProtocol = null;

        // The button views are kept only so their listeners can be detached here, which releases
        // the references back to the activity.
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
        viewTvReg.setOnClickListener(null);
        viewTvReg = null;
        viewTvWxLogin.setOnClickListener(null);
        viewTvWxLogin = null;
        viewTvCodeLogin.setOnClickListener(null);
        viewTvCodeLogin = null;
    }
}
