/*
 * Builds the personal page: it shows the app version, an update badge, and either a login header
 * or the account name with logout and cancellation buttons. Each tapped row opens a native screen
 * or an in-app web page, and rows tied to user content check login first. A toolbar scan action
 * asks for the camera, runs the capture screen through an activity-result launcher, and routes the
 * decoded text to a web view or a result screen. EventBus events refresh the header after login
 * changes and unbind the update service, which onDestroy also unbinds.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.http.cookie.MobCookieManager;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.DeviceUtil;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.SPUtil;
import com.gallevio.sensesupport_android_v2.util.StringUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.AppUpdateManage;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.brisaza.ChangshaInHand.ui.activity.mine.zxing.CaptureActivity;
import com.brisaza.ChangshaInHand.util.StringUtils;
import com.brisaza.ChangshaInHand.util.SystemUtil;
import com.permissionx.guolindev.PermissionX;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class MineActivity extends BaseActivity {

    /**
     * Extra key under which the capture screen returns the decoded text, read in the result
     * callback set up in onCreate.
     */
    private final static String DECODED_CONTENT_KEY = "SCAN_RESULT";

    /**
     * Origin compared by isPortalUrl. Scanned links under it open directly in the web view, while
     * other http links go to the result screen.
     */
    private final static String PORTAL_ORIGIN = "https://www.news-portal.example";

    /**
     * Stays null until the update row is tapped, which is why onDestroy and the unbind event both
     * null-check it. Each tap replaces it with a new instance.
     */
    private AppUpdateManage appUpdateManage;
    /**
     * Created in onCreate and used by the scan menu item to start the capture screen and receive
     * its decoded text.
     */
    private ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @BindView(R.id.linear_top)
    LinearLayout mLinearTop;

    @BindView(R.id.tv_username)
    TextView mTvUsername;

    @BindView(R.id.tv_logout)
    TextView mTvLogout;

    @BindView(R.id.tv_cancellation)
    TextView mTvCancellation;

    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @BindView(R.id.iv_red_point)
    ImageView mIvRedPoint;

    @BindView(R.id.switch_push)
    SwitchCompat switchCompat;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the scan item is handled here; every item, scan or not, still falls through to the
        // superclass call below.
        if(item.getItemId() == R.id.scan){
            PermissionX.init(this)
                    .permissions(Manifest.permission.CAMERA)
                    .explainReasonBeforeRequest()
                    .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "掌上长沙需要使用您的摄像头用于扫描二维码功能，请授权使用", "同意", "拒绝"))
                    .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消"))
                    .request((allGranted, grantedList, deniedList) -> {
                        // If the camera is denied nothing happens. Permanent denial is handled by
                        // the settings dialog configured above.
                        if (allGranted) {
                            intentActivityResultLauncher.launch(new Intent(MineActivity.this, CaptureActivity.class));
                        }
                    });
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected String getToolBarTitle() {
        return "我的";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appUpdateManage != null) {
            appUpdateManage.unBindService();
        }

        // Pairs with the register call in onCreate so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(MineActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the header is first drawn, so login and logout events posted from
        // other screens refresh this page while it lives.
        EventBus.getDefault().register(this);

        // The androidx launcher must be registered before the activity reaches STARTED, which is
        // why it is created here rather than when the scan item is tapped.
        intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            if (result.getResultCode() == RESULT_OK) {
                if (result.getData() != null) {
                    String type = result.getData().getStringExtra(DECODED_CONTENT_KEY);
                    // An empty or missing extra is replaced by fallback text. That text is not an
                    // http URL, so it ends up on the result screen with isUrl "0".
                    if (TextUtils.isEmpty(type)) {
                        type = "未获取到任何内容";
                    }
                    final String contentText = type;
                    if (StringUtil.isHttpUrl(contentText)) {
                        // Links under the portal origin open straight in the web view with an
                        // empty title. Any other http link is shown on the result screen with
                        // isUrl "1" rather than being opened.
                        if (isPortalUrl(contentText)) {
                            CSWBJumpPageHelper.jumpToWebView(getContext(), "", contentText);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("isUrl", "1");
                            bundle.putString("content", contentText);
                            launchActivity(ScanResultActivity.class, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("isUrl", "0");
                        bundle.putString("content", contentText);
                        launchActivity(ScanResultActivity.class, bundle);
                    }

                }
            }
        });

        // The views are used right after super.onCreate, so they must already be bound by the time
        // that call returns.
        mTvVersion.setText("（" + AppMaster.getInstance().getVersionName() + "）");
        // The badge follows a stored "is_update_app" flag. It defaults to false, which hides the
        // badge when the flag was never written.
        if ((boolean) SPUtil.get("is_update_app", false)) {
            mIvRedPoint.setVisibility(View.VISIBLE);
        } else {
            mIvRedPoint.setVisibility(View.GONE);
        }

        // Draws the initial login-dependent header. The same method runs again on events 500 and
        // 501.
        isHasUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is detached first so that syncing the switch to the real notification state
        // does not itself fire the listener and open system settings.
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(SystemUtil.isNotificationsEnabled());
        // Any toggle by the user opens the app's notification settings, and the listener then
        // removes itself. Further toggles do nothing until the next onResume resyncs the switch
        // and reattaches it.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SystemUtil.openNotificationSettingsForApp((Activity)getContext());
            switchCompat.setOnCheckedChangeListener(null);
        });
    }

    @OnClick({R.id.tv_login, R.id.tv_reg, R.id.tv_logout, R.id.tv_cancellation, R.id.linear_user_publish, R.id.linear_user_activity, R.id.linear_user_join,
            R.id.linear_user_newspaper_order, R.id.linear_favorite, R.id.linear_comment, R.id.linear_agree, R.id.linear_forum_topic, R.id.linear_card,
            R.id.linear_concern, R.id.linear_change_announcer, R.id.linear_clear_cache, R.id.rl_update_app, R.id.linear_about_us,
            R.id.linear_promoter, R.id.tv_person_info, R.id.tv_third_part_list,R.id.tv_privacy_protocol,R.id.tv_beian,R.id.tv_service_protocol})
    public void onViewClick(View view) {
        // Rows that show user data (activities, posts, orders, favorites, comments, likes, topics,
        // cards, follows, publishing) open only when logged in and otherwise go to the login
        // screen. The remaining rows open regardless of login.
        switch (view.getId()) {
            case R.id.tv_person_info:
                CSWBJumpPageHelper.jumpToWebView(this,"已收集个人信息", "https://android.news-portal.example/h/8/46.html");
                break;
            case R.id.linear_promoter:
                CSWBJumpPageHelper.jumpToWebView(this, "邀请码输入", getPromoterUrl());
                break;
            case R.id.linear_card:
                if (UserInfoManager.getInstance().isLogin()) {
                    CSWBJumpPageHelper.jumpToWebView(this, "我的卡劵", "https://www.news-portal.example/default.php?mod=user_card&a=list");
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.tv_logout:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定要退出登录吗?");
                builder.setPositiveButton("是", (dialog, which) -> {
                    // Logout clears the user state and cookies, then posts event 501. This
                    // activity handles 501 itself by redrawing the header in guest mode.
                    UserInfoManager.getInstance().logOut();
                    MobCookieManager.removeAllCookie();

                    // 发送刷新消息
                    EventBus.getDefault().post(new StringEvent(501));
                });
                builder.setNegativeButton("否", (dialog, which) -> {
                });
                builder.show();
                break;
            case R.id.tv_cancellation:
                launchActivity(CancellationActivity.class);
                break;
            case R.id.rl_update_app:
                applicationUpdate();
                break;
            case R.id.linear_about_us:
                CSWBJumpPageHelper.jumpToWebView(MineActivity.this, "关于我们", "https://www.news-portal.example/default.php?mod=client_direct&client_direct_url_id=433");
                break;
            case R.id.linear_user_activity:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserActivityListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_user_join:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserForumPostListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_user_newspaper_order:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserOrderForNewspaperActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_favorite:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserFavoriteListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_comment:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserCommentListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_agree:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserAgreeListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_forum_topic:
                if (UserInfoManager.getInstance().isLogin()) {
                    launchActivity(UserForumTopicListActivity.class);
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_concern:
                if (UserInfoManager.getInstance().isLogin()) {
                    CSWBJumpPageHelper.jumpToWebView(MineActivity.this, "", "https://www.news-portal.example/default.php?mod=channel&a=default&temp=my_favorite_user_report");
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.linear_user_publish:
                if (UserInfoManager.getInstance().isLogin()) {
                    CSWBJumpPageHelper.jumpToWebView(MineActivity.this, "", "https://www.news-portal.example/default.php?mod=forum&temp=bang_bang_tuan_wdly&hide_nav=1");
                } else {
                    CSWBJumpPageHelper.jumpToLogin(this);
                }
                break;
            case R.id.tv_reg:
                launchActivity(RegisterActivity.class);
                break;
            case R.id.linear_change_announcer:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                builder1.setTitle("选择");
                builder1.setMessage("选择男、女声");
                // The chosen voice is stored under "voice" with no immediate effect here.
                // Dismissing the dialog without a choice leaves the stored value unchanged.
                builder1.setPositiveButton("男", (dialog, which) -> {
                    SPUtil.put("voice", "xiaowei");
                });
                builder1.setNegativeButton("女", (dialog, which) -> {
                    SPUtil.put("voice", "xiaomeng");
                });
                builder1.show();
                break;
            case R.id.linear_clear_cache:
                asyClearCache();
                break;
            case R.id.tv_login:
                launchActivity(LoginActivity.class);
                break;
            case R.id.tv_third_part_list:
                CSWBJumpPageHelper.jumpToWebView(this,"第三方共享清单","https://android.news-portal.example/h/8/47.html");
                break;
            case R.id.tv_privacy_protocol:
                CSWBJumpPageHelper.jumpToWebView(this,"隐私协议","https://android.news-portal.example/h/8/27.html");
                break;
            case R.id.tv_beian:
                CSWBJumpPageHelper.jumpToWebView(this,"备案查询","https://beian.miit.gov.cn/");
                break;
            case R.id.tv_service_protocol:
                CSWBJumpPageHelper.jumpToWebView(this,"服务协议","https://android.news-portal.example/h/8/28.html");
                break;
        }

    }

    /**
     * Creates a fresh update manager on each tap. The callback it receives asks for storage
     * permission before downloading, unless a recent refusal blocks asking again.
     */
    private void applicationUpdate() {
        appUpdateManage = new AppUpdateManage(getContext(), true, () -> {
            if (canApplyPermission4WES()) {
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason((scope, deniedList, beforeRequest) -> scope.showRequestReasonDialog(deniedList, "掌上长沙需要访问您的存储卡用于应用更新，拒绝授予应用权限会导致功能无法使用", "同意", "拒绝"))
                        .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "应用权限被拒绝,请在系统设置中开启对应权限", "进入设置", "取消"))
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // Downloading starts only once the permission is granted. On
                                // refusal, a flag and a timestamp are stored so that
                                // canApplyPermission4WES can suppress new requests for a while.
                                appUpdateManage.startDownloadApk();
                            } else {
                                SPUtil.put("permission_write_external_storage_refused", "1");
                                SPUtil.put("permission_write_external_storage_refused_time", System.currentTimeMillis());
                            }
                        });
            } else {
                // Reached while the refusal window is still open: the user only gets a toast and
                // no permission dialog.
                ToastUtil.showShort("应用权限被拒绝,请在系统设置中开启对应权限");
            }
        });
        appUpdateManage.checkAndUpdate();
        appUpdateManage.checkNeedClearCache();
    }

    /**
     * Matches the origin only as a whole, not as a text prefix. The character after it must end
     * the string or be '/', '?' or '#'. For example, the origin plus "/a" returns true, but the
     * origin plus ".other" returns false because the next character is '.'.
     */
    private static boolean isPortalUrl(String url) {
        if (!url.startsWith(PORTAL_ORIGIN)) {
            return false;
        }
        if (url.length() == PORTAL_ORIGIN.length()) {
            return true;
        }
        char next = url.charAt(PORTAL_ORIGIN.length());
        return next == '/' || next == '?' || next == '#';
    }

    /**
     * Returns true when no refusal was ever stored. Otherwise it returns true only when more than
     * 172,800,000 ms have passed since the stored time. For example, a refusal 10 hours earlier
     * yields false. Nothing in this class sets the flag back to "0", so after a refusal only
     * elapsed time decides.
     */
    private boolean canApplyPermission4WES() {
        String refused = (String) SPUtil.get("permission_write_external_storage_refused", "0");
        if (refused.equals("0")) {
            return true;
        } else {
            long time = (long) SPUtil.get("permission_write_external_storage_refused_time", 0L);
            // The product 172,800,000 still fits in an int, so the comparison against the long
            // difference does not overflow.
            if (System.currentTimeMillis() - time > 48 * 3600 * 1000) { //拒绝权限并且相隔时间超过48小时，则重新申请权限
                return true;
            } else {
                return false;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StringEvent event) {
        // Codes 500 and 501 both redraw the login-dependent header. Code 600 releases the update
        // manager's service binding early. Any other code is ignored.
        switch (event.getEventCode()) {
            case 500:
            case 501:
                isHasUserInfo();
                break;
            case 600:
                if (appUpdateManage != null) {
                    appUpdateManage.unBindService();
                }
                break;
        }
    }

    /**
     * Switches the page between two states. Logged in, it hides the login header and shows the
     * greeting, logout and cancellation. Logged out, it does the reverse and clears the name text.
     */
    private void isHasUserInfo() {
        if (UserInfoManager.getInstance().isLogin()) {
            mLinearTop.setVisibility(View.GONE);
            mTvLogout.setVisibility(View.VISIBLE);
            mTvCancellation.setVisibility(View.VISIBLE);
            mTvUsername.setVisibility(View.VISIBLE);
            mTvUsername.setText("欢迎您," + UserInfoManager.getInstance().getUserAccount());
        } else {
            mLinearTop.setVisibility(View.VISIBLE);
            mTvLogout.setVisibility(View.GONE);
            mTvCancellation.setVisibility(View.GONE);
            mTvUsername.setVisibility(View.GONE);
            mTvUsername.setText("");
        }
    }

    private String getPromoterUrl() {
        String deviceId;
        // From API 26 the id comes from DeviceUtil. Older releases read Build.SERIAL instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            deviceId = DeviceUtil.getDeviceId();
        } else {
            deviceId = Build.SERIAL;
        }

        String encryptDeviceId = "";
        try {
            // If encryption throws, the error is only printed and the encrypted parameter stays
            // empty. The URL is still built, and the MD5 of the raw id is still appended.
            encryptDeviceId = DesUtils.encrypt(deviceId, "DES_KEY_PLACEHOLDER");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The encrypted id is URL-encoded because cipher output may contain characters not allowed
        // in a query string. The MD5 of the raw id is sent alongside it.
        return "https://www.news-portal.example/h/yaoqingma.html?client_direct_url_id=438&device_id=" + StringUtils.urlEncoder(encryptDeviceId, "utf-8") + "&device_type=1&device_id_md5=" + FormatObject.MD5FitForPhp(deviceId);
    }

    private void asyClearCache() {
        // Disk caches are cleared on an io thread. The single emitted value then triggers clearing
        // the in-memory cache on the main thread, where observeOn delivers it.
        Observable.<Integer>create(emitter -> {
            CSWBImage.clearDiskCaches();
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Runs on the calling thread when subscribe is called, which is the click
                // handler's main thread, so the progress toast appears before any clearing starts.
                ToastUtil.showShort("正在清理中");
            }

            @Override
            public void onNext(Integer integer) {
                CSWBImage.clearMemoryCaches();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the error message is only logged. onComplete is skipped, so the user
                // never sees the finished toast.
                LogUtil.d(e.getMessage());
            }

            @Override
            public void onComplete() {
                ToastUtil.showShort("缓存清理完毕");
            }
        });
    }
}
