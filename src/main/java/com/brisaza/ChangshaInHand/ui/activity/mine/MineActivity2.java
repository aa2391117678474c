/*
 * Runs the account page: onCreate registers with the default EventBus, fills the version label,
 * update red dot and announcer label from SPUtil values, then shows either the logged-in or the
 * logged-out header through isHasUserInfo. Every bound click goes through onViewClick, which
 * launches a page, sends a logged-out user to login, opens a dialog, or starts the update or
 * cache-clearing flow. appUpdateManage exists only after the first update click and is unbound in
 * onDestroy or on event 600. The logout dialog posts event 501, and this activity receives that
 * event itself, so the header is refreshed through the bus rather than by a direct call.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.AppUpdateManage;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.permissionx.guolindev.PermissionX;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineActivity2 extends BaseActivity {
    @BindView(R.id.linear_top)
    LinearLayout mLinearTop;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.tv_cancellation)
    TextView mTvCancellation;
    @BindView(R.id.switch_push)
    SwitchCompat switchCompat;//推送通知开关
    @BindView(R.id.tv_current_voice)
    TextView mTvCurrentVoice;
    @BindView(R.id.tv_version_code)
    TextView mTvVersion;
    @BindView(R.id.img_red_point)
    ImageView mImgRedPoint;

    /**
     * Stays null until applicationUpdate runs, which is why onDestroy and onReceiveEvent check it
     * before unbinding; each update click assigns a new instance.
     */
    private AppUpdateManage appUpdateManage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine2;
    }

    @Override
    protected String getToolBarTitle() {
        return "我的";
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register in onCreate, so the bus stops delivering
        // events to a destroyed activity and drops its reference to it.
        super.onDestroy();
        if (appUpdateManage != null) {
            appUpdateManage.unBindService();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        initView();
        isHasUserInfo();
    }

    private void initView() {
        mTvVersion.setText(AppMaster.getInstance().getVersionName());
        // A missing key falls back to false, which hides the red dot.
        boolean isUpdate = (boolean) SPUtil.get("is_update_app", false);
        if (isUpdate) {
            mImgRedPoint.setVisibility(View.VISIBLE);
        } else {
            mImgRedPoint.setVisibility(View.GONE);
        }
        // The default "xiaomeng" and the exact match on "xiaowei" mirror the two values the
        // announcer dialog writes, so any other stored value shows the female label.
        String voice = (String) SPUtil.get("voice", "xiaomeng");
        if (voice.equals("xiaowei")) {
            mTvCurrentVoice.setText("当前播音员：男");
        } else {
            mTvCurrentVoice.setText("当前播音员：女");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is detached before setChecked so that syncing the switch to the system
        // notification state does not fire it and open the settings screen on every resume.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(SystemUtil.isNotificationsEnabled());
        // A user toggle only opens the system settings and detaches the listener; the switch is
        // set back to the real system state on the next onResume, when the user returns.
        switchCompat.setOnCheckedChangeListener((button, b) -> {
            SystemUtil.openNotificationSettingsForApp((Activity) getContext());
            switchCompat.setOnCheckedChangeListener(null);
        });
    }

    @OnClick({R.id.rel_update, R.id.rel_clear_cache, R.id.rel_about_us, R.id.tv_reg, R.id.tv_logout, R.id.linear_favorite,
            R.id.tv_login, R.id.linear_comment, R.id.rel_voice, R.id.tv_cancellation, R.id.linear_agree, R.id.linear_forum_topic})
    public void onViewClick(View view) {
        // Four branches (favorite, forum topic, comment, agree) check isLogin first and send a
        // logged-out user to login instead.
        switch (view.getId()) {
            case R.id.rel_update://系统更新
                applicationUpdate();
                break;
            case R.id.rel_clear_cache://清理缓存
                asyClearCache();
                break;
            case R.id.tv_login://登录
                launchActivity(LoginActivity.class);
                break;
            case R.id.tv_reg://注册
                launchActivity(RegisterActivity.class);
                break;
            case R.id.linear_favorite://我的收藏
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserFavoriteListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(MineActivity2.this);
                }
                break;
            case R.id.linear_forum_topic://论坛发表的话题
                if (UserInfoManager.getInstance().isLogin()) {
                    CSWBJumpPageHelper.jumpToWebView(this,"","https://www.news.example/default.php?mod=forum&temp=bang_bang_tuan_wdly");
                } else {
                    CSWBJumpPageHelper.jumpToLogin(MineActivity2.this);
                }
                break;
            case R.id.linear_comment://我的评论
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserCommentListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(MineActivity2.this);
                }
                break;
            case R.id.rel_about_us://关于我们
                CSWBJumpPageHelper.jumpToWebView(MineActivity2.this, "关于我们", "https://www.news.example/default.php?mod=client_direct&client_direct_url_id=433");
                break;
            case R.id.rel_voice://设置播音员
                AlertDialog.Builder builder = new AlertDialog.Builder(MineActivity2.this);
                builder.setTitle("选择");
                builder.setMessage("选择男、女声");
                // Each button updates the label at once and stores the value that initView reads
                // on the next launch: "xiaowei" for male, "xiaomeng" for female.
                builder.setPositiveButton("男", (dialogInterface, i) -> {
                    mTvCurrentVoice.setText("当前播音员：男");
                    SPUtil.put("voice", "xiaowei");
                });
                builder.setNegativeButton("女", (dialog, which) -> {
                    mTvCurrentVoice.setText("当前播音员：女");
                    SPUtil.put("voice", "xiaomeng");
                });
                builder.show();
                break;
            case R.id.linear_agree://点赞
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserAgreeListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(MineActivity2.this);
                }
                break;
            case R.id.tv_logout://退出登录
                AlertDialog.Builder builder2 = new AlertDialog.Builder(MineActivity2.this);
                builder2.setMessage("确定要退出登录吗?");
                // Clears the user and cookies, then posts 501; onReceiveEvent picks it up on the
                // main thread and isHasUserInfo switches the header to the logged-out state.
                builder2.setPositiveButton("是", (dialog, which) -> {
                    UserInfoManager.getInstance().logOut();
                    MobCookieManager.removeAllCookie();
                    EventBus.getDefault().post(new StringEvent(501));
                });
                builder2.setNegativeButton("否", (dialog, which) -> {

                });
                builder2.show();
                break;
            case R.id.tv_cancellation:
                launchActivity(CancellationActivity.class);
                break;
        }
    }

    /**
     * 应用程序版本更新
     */
    private void applicationUpdate() {
        // The callback runs when the manager decides a download is wanted; it honours the refusal
        // cooldown, then asks for storage permission and starts the APK download only if the
        // permission is granted.
        appUpdateManage = new AppUpdateManage(getContext(), true, () -> {
            //要下载
            if (canApplyPermission4WES()) {
                PermissionX.init(MineActivity2.this)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((scope, deniedList, beforeRequest) -> {
                            scope.showRequestReasonDialog(deniedList, "掌上长沙需要访问您的存储卡用于应用更新，拒绝授予应用权限会导致功能无法使用", "同意", "拒绝");
                        })
                        .onForwardToSettings((scope, deniedList) -> {
                            scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消");
                        })
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                appUpdateManage.startDownloadApk();
                            } else {
                                // Any value other than "0" counts as refused, and the stored time
                                // starts the cooldown in canApplyPermission4WES.
                                SPUtil.put("permission_write_external_storage_refused", "1");
                                SPUtil.put("permission_write_external_storage_refused_time", System.currentTimeMillis());
                            }
                        });
            } else {
                ToastUtil.showShort("应用权限被拒绝,请在系统设置中开启对应权限");
            }
        });
        // Both checks run right after construction on each click, so the cache check happens even
        // when no update is offered.
        appUpdateManage.checkAndUpdate();
        appUpdateManage.checkNeedClearCache();//检查是否需要清理缓存
    }

    /**
     * Returns false only when a refusal was recorded no more than 172800000 ms (2 × 24 × 3600 ×
     * 1000, two days) ago. Example: refused one day ago gives subValue 86400000, which is ≤
     * 172800000, so the method returns false and a toast is shown; refused three days ago gives
     * true, and the permission is requested again.
     */
    private boolean canApplyPermission4WES() {
        boolean can4Refused = true;
        String refusedFlag = (String) SPUtil.get("permission_write_external_storage_refused", "0");
        if (!refusedFlag.equals("0")) {
            // The cast needs a long; the value comes from System.currentTimeMillis() when the
            // refusal is saved.
            long refusedTime = (long) SPUtil.get("permission_write_external_storage_refused_time", 0L);
            long subValue = System.currentTimeMillis() - refusedTime;
            // 拒绝后两天内不再申请
            if (subValue <= 172800000) {
                can4Refused = false;
            }
        }
        return can4Refused;
    }

    /**
     * 异步清理图片缓存
     */
    private void asyClearCache() {
        // The disk cache is cleared on an io thread; onNext then clears the memory cache on the
        // main thread. The first toast appears when subscribe is called, on the clicking thread.
        // On error the message is only logged, and the completion toast is not shown.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            CSWBImage.clearDiskCaches();
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                ToastUtil.showShort("正在清理中");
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
                ToastUtil.showShort("缓存清理完毕");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        int eventCode = event.getEventCode();
        // 500 and 501 both refresh the header; 600 only releases the update service, and
        // appUpdateManage is kept.
        if (eventCode == 500 || eventCode == 501) {
            isHasUserInfo();
        } else if (eventCode == 600) {
            if (appUpdateManage!=null){
                appUpdateManage.unBindService();
            }
        }
    }

    /**
     * Chooses the header by login state: the logged-in state hides mLinearTop and shows logout,
     * cancellation and the account name, and the logged-out state reverses this and blanks the
     * name so no stale account text remains.
     */
    private void isHasUserInfo() {
        if (UserInfoManager.getInstance().isLogin()) {
            mLinearTop.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.VISIBLE);
            mTvCancellation.setVisibility(View.VISIBLE);
            mTvUsername.setVisibility(View.VISIBLE);
            mTvUsername.setText(UserInfoManager.getInstance().getUserAccount());
        } else {
            mLinearTop.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.GONE);
            mTvCancellation.setVisibility(View.GONE);
            mTvUsername.setVisibility(View.GONE);
            mTvUsername.setText("");
        }
    }
}
