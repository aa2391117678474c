/*
 * Base for the app's activities. onCreate applies the subclass layout and binds ButterKnife
 * fields. It then either hides the action bar, when getToolBarTitle returns null, or shows the
 * title with an Up arrow. That arrow arrives in onOptionsItemSelected as android.R.id.home and
 * finishes the page. A loading dialog is built lazily and, like the binding, released in
 * onDestroy.
 */
package com.brisaza.ChangshaInHand.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.brisaza.ChangshaInHand.R;
import com.gallevio.sensesupport_android_v2.common.view.LoadingDialog;
import com.gallevio.sensesupport_android_v2.http.CSWBHttpMaster;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有Activity的基类：布局、标题栏、ButterKnife绑定、加载框
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    /**
     * Holds the binding made in onCreate until onDestroy unbinds it.
     */
    private Unbinder mUnbinder;

    /**
     * Null until the first showLoadingDialog call, then reused for every later call.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * 页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 标题栏标题，返回null时不显示标题栏
     */
    protected abstract String getToolBarTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Must follow setContentView, since binding looks its views up in the layout just set.
        mUnbinder = ButterKnife.bind(this);
        String title = getToolBarTitle();
        if (title == null) {
            hideToolBar();
        } else {
            setToolBarTitle(title);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    protected Context getContext() {
        return this;
    }

    public void launchActivity(Class<?> cls) {
        launchActivity(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void launchActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void setToolBarTitle(String title) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    protected void hideToolBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this, R.style.NewCustomDialog, true, CSWBHttpMaster.getInstance().getLoadingLayoutId());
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Closes the dialog and releases the bindings before the base class tears the activity
        // down.
        dismissLoadingDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
