/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout and binds ButterKnife
 * views to it, and onDestroy closes any loading dialog and releases that binding. It also offers
 * helpers to start an activity with optional extras and to show or hide a single, lazily created
 * loading dialog.
 */
package com.brisaza.ChangshaInHand.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.brisaza.ChangshaInHand.R;
import com.gallevio.sensesupport_android_v2.common.view.LoadingDialog;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Fragment的基类：布局、ButterKnife绑定、加载框
 */
public abstract class BaseFragment extends RxFragment {

    private Unbinder mUnbinder;

    private LoadingDialog mLoadingDialog;

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // The Unbinder is kept so onDestroy can release the bound views. It stays null if
        // onCreateView never ran, which is why onDestroy checks it.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            // Created on first use and reused afterwards, so repeated calls show the same dialog
            // instead of stacking new ones.
            mLoadingDialog = new LoadingDialog(getContext(), R.style.NewCustomDialog, true, CSWBHttpMaster.getInstance().getLoadingLayoutId());
        }
        mLoadingDialog.showDialog();
    }

    public void dismissLoadingDialog() {
        // Does nothing when the dialog was never created.
        if (mLoadingDialog != null) {
            mLoadingDialog.closeDialog();
        }
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
