/*
 * Drives the in-app update flow. checkAndUpdate takes the AppUpdateResponse held by
 * AppInfoManager, names the target file and compares version codes. When a newer version exists,
 * showDialog offers it as optional or forced. Confirming calls
 * IAppUpdateListener.requestUpdatePermit, and startDownloadApk binds DownloadService, whose binder
 * downloads to AppConstant.DOWNLOAD_PATH and reports through the listener built in
 * createDownloadListener. On success the listener opens the package installer and unbinds.
 * checkNeedClearCache is a separate entry that wipes image caches when the response asks for it.
 */
package com.brisaza.ChangshaInHand.manager;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.update.AppUpdateResponse;
import com.gallevio.sensesupport_android_v2.http.entity.DownEntity;
import com.gallevio.sensesupport_android_v2.http.listener.HttpDownloadListener;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.constant.AppConstant;
import com.brisaza.ChangshaInHand.lisener.IAppUpdateListener;
import com.brisaza.ChangshaInHand.service.DownloadService;
import com.brisaza.ChangshaInHand.ui.widget.AutoUpdateDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class AppUpdateManage {

    private Context mContext;
    /**
     * Button labels for confirm, postpone, and exit-instead-of-update, filled in by the
     * constructor.
     */
    private String dialogUpdateConfirm, dialogUpdateCancel, dialogCancelUpdateAndExit;
    private AlertDialog alertDialog;
    private AppUpdateResponse downloadResponse;
    private IAppUpdateListener iAppUpdateListener;
    //下载服务
    private DownloadService.DownloadBinder downloadBinder;
    //服务绑定状态
    private boolean isBind;
    private ProgressDialog updateProgressDialog;
    /**
     * The first flag comes from the caller and makes a manual check always show the dialog and
     * toast when already current. The second is set by checkVersionCode when this version code was
     * not offered before.
     */
    private boolean isCanShowDialogForClick, isCanShowDiaLogForVersionCode;
    /**
     * Set only in checkAndUpdate and reused by generateDownEntity and installApk, so the saved
     * file and the installed file share one path.
     */
    private String fileName;

    /**
     * Static flag others can read: 1 while an update dialog is up. Only the optional dialog's
     * dismiss listener resets it to 0.
     */
    public static int updateDialogIsShow = 0;

    public AppUpdateManage(Context mContext, boolean isCanShowDialogForClick, IAppUpdateListener iAppUpdateListener) {
        this.mContext = mContext;
        this.iAppUpdateListener = iAppUpdateListener;
        //修改按钮提示文字
        dialogUpdateConfirm = "马上更新";
        dialogUpdateCancel = "暂不更新";
        dialogCancelUpdateAndExit = "马上退出";
        this.isCanShowDialogForClick = isCanShowDialogForClick;
    }

    /**
     * Clears caches only when getForceUpdateCache is above 0 and getForceUpdateCacheDate is
     * non-empty. A missing response does nothing.
     */
    public void checkNeedClearCache() {
        downloadResponse = AppInfoManager.getInstance().getResponse();
        if (downloadResponse != null) {
            if (downloadResponse.getForceUpdateCache() > 0) {
                if (!TextUtils.isEmpty(downloadResponse.getForceUpdateCacheDate())) {
                    asyClearCache();
                }
            }
        }
    }

    private void asyClearCache() {
        // The disk cache is cleared on an io thread. The emitted value only signals that step is
        // done, and onNext then clears the memory cache on the main thread.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            CSWBImage.clearDiskCaches();
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.d("正在清理图片缓存");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        CSWBImage.clearMemoryCaches();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.d(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("图片缓存清理完毕");
                    }
                });
    }

    public void checkAndUpdate() {
        downloadResponse = AppInfoManager.getInstance().getResponse();
        if (downloadResponse != null) {
            // Built as millis_code_name.apk, for example a version code of 25 and a name of 2.5.0
            // give <millis>_25_2.5.0.apk. The timestamp gives each check a distinct file name.
            fileName = System.currentTimeMillis() + "_" + downloadResponse.getVersionCode() + "_" + downloadResponse.getVersionName() + ".apk";
            checkVersionCode();
        }
    }

    private void checkVersionCode() {
        try {
            // A non-numeric version code throws NumberFormatException, which is caught below, so
            // nothing is shown and is_update_app is left unchanged.
            int updateVersionCode = Integer.parseInt(downloadResponse.getVersionCode());
            int currentVersionCode = AppMaster.getInstance().getVersionCode();
            if (updateVersionCode > currentVersionCode) {
                SPUtil.put("is_update_app", true);
                // Defaults to the installed code, so on first use any newer code differs and
                // counts as not offered before.
                int oldVersionCode = (int) (SPUtil.get("version_code", currentVersionCode));
                // For example, if 25 is stored and the server still offers 25, the flag is false
                // and the interval rule alone decides. If it offers 26, the dialog shows at once.
                if (Integer.parseInt(downloadResponse.getVersionCode()) != oldVersionCode) {
                    isCanShowDiaLogForVersionCode = true;
                } else {
                    isCanShowDiaLogForVersionCode = false;
                }
                // Remembers the offered code so the next check can tell a repeat offer from a new
                // one.
                SPUtil.put("version_code", updateVersionCode);
                showDialog(downloadResponse);
            } else {
                //手动点击方式判断
                if (isCanShowDialogForClick) {
                    SPUtil.put("is_update_app", false);
                    //版本已经最新，给用户提示
                    ToastUtil.showShort("您已经是最新版本！");
                } else {
                    SPUtil.put("is_update_app", false);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示自定义Dialog弹窗
     */
    private void showDialog(AppUpdateResponse response) {
        AutoUpdateDialog autoUpdateDialog = new AutoUpdateDialog(mContext);
        // A getForceUpdate below 1 means an optional two-button dialog; anything else shows a
        // single-button dialog the user cannot decline.
        if (response.getForceUpdate() < 1) {
            // The seconds value is multiplied by the long 1000L, so the millisecond interval is
            // computed in long arithmetic.
            long promptUpdateSecond = response.getPromptUpdateIntervalSecond() * 1000L;
            long updateTime = (long) SPUtil.get("update_time", 0L);
            long timeSub = System.currentTimeMillis() - updateTime;
            // For example, an interval of 86400 seconds shows the optional dialog again only after
            // more than 86,400,000 ms since update_time. A stored 0 makes the first check always
            // qualify, and a manual check or a new version code skips the wait.
            if (timeSub > promptUpdateSecond || isCanShowDialogForClick || isCanShowDiaLogForVersionCode) {
                updateDialogIsShow = 1;
                autoUpdateDialog.setOnDismissListener(dialog -> updateDialogIsShow = 0);
                autoUpdateDialog.setBigTitle(response.getShowTitle())
                        .setTitle(response.getVersionName())
                        .setMessage(response.getShowIntroduce())
                        .setPositive(dialogUpdateConfirm)
                        .setNegtive(dialogUpdateCancel)
                        .setSingle(false)
                        .setOnClickBottomListener(new AutoUpdateDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                autoUpdateDialog.dismiss();
                                if (iAppUpdateListener != null) {
                                    iAppUpdateListener.requestUpdatePermit();
                                }
                            }

                            @Override
                            public void onNegativeClick() {
                                autoUpdateDialog.dismiss();
                            }
                        })
                        .show();
                // Records when it was shown, starting the interval for the next automatic check.
                SPUtil.put("update_time", System.currentTimeMillis());
            }
        } else {
            // Set without a dismiss listener, so this path leaves the flag at 1.
            updateDialogIsShow = 1;
            autoUpdateDialog.setBigTitle(response.getShowTitle())
                    .setTitle(response.getVersionName())
                    .setMessage(response.getShowIntroduce())
                    .setPositive(dialogUpdateConfirm)
                    .setSingle(true)
                    .setOnClickBottomListener(new AutoUpdateDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The dialog is not dismissed here, so it stays on screen while the
                            // update proceeds.
                            if (iAppUpdateListener != null) {
                                iAppUpdateListener.requestUpdatePermit();
                            }
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    })
                    .show();
        }
    }

    /**
     * 展示更新窗口
     */
    public AlertDialog buildAlertDialog(int updateType) {
        // Builds and shows a system dialog from downloadResponse, so checkAndUpdate must have set
        // it first. With updateType 0 the dialog is cancelable and offers postponing. With 1 it is
        // not cancelable, and its negative button ends the process through System.exit(0).
        return new AlertDialog.Builder(mContext)
                .setTitle(downloadResponse.getShowTitle())
                .setMessage(downloadResponse.getShowIntroduce())
                .setCancelable(updateType == 0)
                .setNegativeButton(updateType == 0 ? dialogUpdateCancel : dialogCancelUpdateAndExit, (dialog, which) -> {
                    dismissDialog();
                    if (updateType == 1) {
                        System.exit(0);
                    }
                })
                .setPositiveButton(dialogUpdateConfirm, (dialog, which) -> {
                    if (iAppUpdateListener != null) {
                        iAppUpdateListener.requestUpdatePermit();
                    }
                }).show();
    }


    /**
     * 关闭更新窗口
     */
    private void dismissDialog() {
        // Acts only on the alertDialog field, and only while it is showing.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * 绑定下载服务
     */
    public void startDownloadApk() {
        // Needs checkAndUpdate to have run, because the connection below reads downloadResponse
        // and fileName. isBind records whether binding succeeded so that unBindService unbinds at
        // most once.
        Intent intent = new Intent(mContext, DownloadService.class);
        isBind = mContext.bindService(intent, downloadConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection downloadConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            // The download starts as soon as the binder arrives, with a fresh DownEntity for the
            // current response.
            downloadBinder.onStartDownload(generateDownEntity());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * 生成下载entry
     */
    private DownEntity generateDownEntity() {
        DownEntity downEntity = new DownEntity();
        downEntity.setUrl(downloadResponse.getDownloadUrl());
        downEntity.setListener(createDownloadListener());
        // Same directory and fileName as installApk uses, so the installer opens the file just
        // written.
        downEntity.setSavePath(new File(AppConstant.DOWNLOAD_PATH, fileName).getAbsolutePath());
        return downEntity;
    }

    private HttpDownloadListener createDownloadListener() {
        return new HttpDownloadListener() {
            @Override
            public void onStart() {
                // A new non-cancelable horizontal dialog for each download start, so the user
                // waits until success or error closes it.
                updateProgressDialog = new ProgressDialog(mContext);
                updateProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                updateProgressDialog.setIndeterminate(false);
                updateProgressDialog.setCancelable(false);
                updateProgressDialog.setProgress(0);
                updateProgressDialog.show();
            }

            @Override
            public void onNext(Object object) {
                if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                    updateProgressDialog.dismiss();
                }
                // Success path: the progress dialog closes and the installer opens. Unbinding
                // happens separately in onComplete.
                installApk();
            }

            @Override
            public void onComplete(DownEntity downEntity) {
                // Lets the service drop its download state before this connection is released.
                if (downloadBinder != null) {
                    downloadBinder.clearDownloadCache();
                }
                unBindService();
            }

            @Override
            public void updateProgress(long readLength, long countLength) {
                if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                    // Both lengths are cast to int. Progress shows readLength out of countLength,
                    // for example 512 of 2048 bytes.
                    updateProgressDialog.setMax((int) countLength);
                    updateProgressDialog.setProgress((int) readLength);
                }
            }

            @Override
            public void onError(DownEntity entity) {
                super.onError(entity);
                LogUtil.d("onError : " + entity.getErrorMessage());
                if (updateProgressDialog != null && updateProgressDialog.isShowing()) {
                    updateProgressDialog.dismiss();
                }
                ToastUtil.showShort("下载出错");
                // After an error the connection is released, so a retry must call startDownloadApk
                // again.
                unBindService();
            }
        };
    }

    public void unBindService() {
        // Unbinds only after a successful bind and then clears isBind, so repeated calls from
        // onComplete or onError are no-ops.
        if (downloadConnection != null && isBind) {
            mContext.unbindService(downloadConnection);
            isBind = false;
        }
    }

    /**
     * 安装apk
     */
    private void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N the file goes through FileProvider with a read grant. The authority
        // string must match a provider the app declares, and if getUriForFile throws, the intent
        // starts without data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// Android 7.0以上版本
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                Uri fileUri = FileProvider.getUriForFile(mContext, "com.brisaza.ChangshaInHand.fileprovider",
                        new File(AppConstant.DOWNLOAD_PATH, fileName));
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(AppConstant.DOWNLOAD_PATH, fileName)), "application/vnd.android.package-archive");
        }
        mContext.startActivity(intent);
    }

}
