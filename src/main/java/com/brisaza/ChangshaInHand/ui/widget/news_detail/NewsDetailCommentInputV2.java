/*
 * Bottom action bar on an article page that opens the comment composer, the full comment list, a
 * favorite toggle and a share panel. setDocumentNews must run first: it fills in the article id,
 * content type, title picture id and title that the click handlers and requests read, and it shows
 * or hides the comment controls. intFavorite then asks the server whether the user already saved
 * the article and keeps the answer in hasFavorite. The favorite button reads that value to choose
 * between adding with a confirmation and cancelling at once. A successful add or cancel posts a
 * StringEvent with code 1200 on the default EventBus.
 */
package com.brisaza.ChangshaInHand.ui.widget.news_detail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.user.UserFavoriteResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailCommentListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsPosterActivity;
import com.brisaza.ChangshaInHand.ui.dialog.CommentCreateDialog;
import com.mob.MobSDK;

import org.greenrobot.eventbus.EventBus;

public class NewsDetailCommentInputV2 extends ConstraintLayout implements View.OnClickListener {
    /**
     * Views are bound once in init, and all of them except mTvCommentCount send their taps to
     * onClick.
     */
    private ImageView mImgInput, mImgEmoji, mImgFavorite, mImgCommentCount, mImgShare;
    private TextView mTvCommentCount;

    /**
     * Article id sent with every favorite request, with the comment dialog and with the comment
     * list intent; it stays 0 until setDocumentNews runs.
     */
    private int tableId = 0;//文章id
    /**
     * Read by the share branch and passed to the comment dialog; no method in this class assigns
     * it, so it keeps its initial 0.
     */
    private int idType = 0;//文章类型
    private int tableType = 0;//内容类型
    /**
     * 1 means the current user has saved this article and 0 means not; it is set from the server
     * by intFavorite and by the add and cancel callbacks.
     */
    private int hasFavorite = 0;//是否已经收藏过
    private int uploadFileId = 0;//标题图id
    private String userFavoriteTitle;//标题

    /**
     * Kept for the share panel, which reads the title, intro, channel, publish date and share
     * image from it at tap time.
     */
    private DocumentNewsBean documentNewsBean;


    public NewsDetailCommentInputV2(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsDetailCommentInputV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailCommentInputV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the bar layout into this view and binds the buttons; every constructor calls it, so
     * the views exist before any setter runs.
     */
    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_detail_comment_input, this);
        mImgInput = findViewById(R.id.img_input);
        mImgInput.setOnClickListener(this);
        mImgEmoji = findViewById(R.id.img_emoji);
        mImgEmoji.setOnClickListener(this);
        mImgFavorite = findViewById(R.id.img_favorite);
        mImgFavorite.setOnClickListener(this);
        mImgCommentCount = findViewById(R.id.img_comment_count);
        mImgCommentCount.setOnClickListener(this);
        mTvCommentCount = findViewById(R.id.tv_comment_count);
        mImgShare = findViewById(R.id.img_share);
        mImgShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_comment_count:
                // The list screen receives the article id under the document_news_id key; before
                // setDocumentNews this id is 0.
                Intent intent = new Intent(getContext(), NewsDetailCommentListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("document_news_id", tableId);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case R.id.img_emoji:
                showInputDialog(1);
                break;
            case R.id.img_favorite:
                // A user who is not logged in is sent to the login page and nothing else happens;
                // return rather than break ends onClick here.
                if (!UserInfoManager.getInstance().isLogin()) {
                    CSWBJumpPageHelper.jumpToLogin(getContext());
                    return;
                }
                // Adding asks for confirmation first, and the request runs only when the positive
                // button is pressed; cancelling in the else branch runs at once with no dialog.
                if (hasFavorite == 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("确认加入收藏吗？");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", (dialog, which) -> {
                        dialog.dismiss();
                        //用户收藏--添加接口
                        userFavoriteCreate();
                    });
                    builder.setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.create().show();
                } else {
                    //用户收藏--取消接口
                    userFavoriteCancel();
                }
                break;
            case R.id.img_input:
                showInputDialog(0);
                break;
            case R.id.img_share:
                OnekeyShare oks = new OnekeyShare();
                // The extra poster entry is added only when idType is 0, and it opens
                // NewsPosterActivity with the same article id.
                if (idType == 0) {
                    oks.setCustomerLogo(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sns_icon), "分享海报", new View.OnClickListener() {
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), NewsPosterActivity.class);
                            intent.putExtra("document_news_id", tableId);
                            getContext().startActivity(intent);
                        }
                    });
                    oks.disableSSOWhenAuthorize();
                }

                oks.setTitle(documentNewsBean.getDocumentNewsTitle());
                // The publish date is formatted as yyyyMMdd, and together with the channel id and
                // the article id it forms the path of the page link, used both as the title link
                // and as the shared link.
                String pubDate = DateTimeHelper.FormatToString(documentNewsBean.getPublishDate(), "yyyyMMdd");
                oks.setTitleUrl("https://www.citynews.example/h/" + documentNewsBean.getChannelId() + "/" + pubDate + "/" + documentNewsBean.getDocumentNewsId() + ".html");
                // The share text falls back to the title when the intro is null or empty, while
                // the comment field always gets the raw intro.
                if (!TextUtils.isEmpty(documentNewsBean.getDocumentNewsIntro())) {
                    oks.setText(documentNewsBean.getDocumentNewsIntro());
                } else {
                    oks.setText(documentNewsBean.getDocumentNewsTitle());
                }
                oks.setUrl("https://www.citynews.example/h/" + documentNewsBean.getChannelId() + "/" + pubDate + "/" + documentNewsBean.getDocumentNewsId() + ".html");
                oks.setComment(documentNewsBean.getDocumentNewsIntro());
                oks.setSite(getContext().getString(R.string.app_name));
                oks.setSiteUrl("https://www.citynews.example");
                oks.setImageUrl(documentNewsBean.getShareLogoUploadFilePath());
                // 启动分享GUI
                oks.show(MobSDK.getContext());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the comment composer as a dialog fragment; is_show_emoji is 1 from the emoji button
     * and 0 from the input button. The cast requires the view's context to be a FragmentActivity,
     * or a ClassCastException is thrown.
     */
    private void showInputDialog(int isShowEmoji) {
        CommentCreateDialog dialog = new CommentCreateDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("is_show_emoji", isShowEmoji);
        bundle.putInt("id_type", idType);
        bundle.putInt("table_id", tableId);
        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "commentCreateDialog");
    }

    public void setCommentCount(int commentCount) {
        LogUtil.d("评论数量 = " + commentCount);
        // Concatenating with an empty string turns the count into text; passing the int alone to
        // setText would be read as a string resource id.
        mTvCommentCount.setText(commentCount + "");
    }

    /**
     * 0 hides the count text, the count icon, the input button and the emoji button, and any other
     * value shows them; the favorite and share buttons stay visible either way.
     */
    private void isShow(int isShow) {
        if (isShow == 0) {
            mTvCommentCount.setVisibility(GONE);
            mImgCommentCount.setVisibility(GONE);
            mImgInput.setVisibility(GONE);
            mImgEmoji.setVisibility(GONE);
        } else {
            mTvCommentCount.setVisibility(VISIBLE);
            mImgCommentCount.setVisibility(VISIBLE);
            mImgInput.setVisibility(VISIBLE);
            mImgEmoji.setVisibility(VISIBLE);
        }
    }

    /**
     * Needs tableId and tableType from setDocumentNews, so call it after that. It sends the stored
     * account and password together with the article id and type.
     */
    public void intFavorite() {
        UserFavoriteData.getInstance().checkIsAlreadyFavorite(getContext(), UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), tableId, tableType, new MasterCallback<UserFavoriteResponse>() {
            @Override
            public void success(UserFavoriteResponse data) {
                hasFavorite = data.getUserHasFavorite();
                // Only 1 shows the cancel-favorite icon. Any other value shows the add icon, yet a
                // non-zero value such as 2 still makes the next tap take the cancel path.
                if (hasFavorite == 1) {
                    //如果已经收藏了
                    CSWBImage.source(R.drawable.news_detail_favorite_cancel_btn)
                            .into(mImgFavorite);
                } else {
                    CSWBImage.source(R.drawable.news_detail_favorite_btn)
                            .into(mImgFavorite);
                }
            }

            @Override
            public void error(ApiException e) {
            }
        });
    }

    //添加收藏
    private void userFavoriteCreate() {
        // Sends the account, password, article id, content type, title picture id and title.
        UserFavoriteData.getInstance().userFavoriteCreate(getContext(), UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), tableId, tableType, uploadFileId, userFavoriteTitle, new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse data) {
                // Codes 1 and -12 set the favorite state. -11 only shows a toast, and any other
                // code does nothing.
                switch (data.getResultCode()) {
                    case 1:
                        hasFavorite = 1;
                        CSWBImage.source(R.drawable.news_detail_favorite_cancel_btn)
                                .into(mImgFavorite);

                        // Only a fresh add posts the 1200 event; the already-saved case below
                        // updates the local state without posting it.
                        EventBus.getDefault().post(new StringEvent(1200));
                        ToastUtil.showShort("收藏成功");
                        break;
                    case -12:
                        hasFavorite = 1;
                        CSWBImage.source(R.drawable.news_detail_favorite_cancel_btn).into(mImgFavorite);
                        ToastUtil.showShort("您已经收藏过了");
                        break;
                    case -11:
                        ToastUtil.showShort("会员检验失败,帐号或密码错误");
                        break;
                }
            }

            @Override
            public void error(ApiException e) {
                // hasFavorite is left unchanged, so the next tap tries the add again.
                ToastUtil.showShort("网络异常，操作失败");
            }
        });
    }

    //取消收藏
    private void userFavoriteCancel() {
        UserFavoriteData.getInstance().userFavoriteCancel(getContext(), UserInfoManager.getInstance().getUserAccount(), UserInfoManager.getInstance().getUserPass(), tableId, tableType, new MasterCallback<CodeResponse>() {
            @Override
            public void success(CodeResponse data) {
                // Any positive result code counts as success. A zero or negative code leaves the
                // state and the icon as they are and shows no toast.
                if (data.getResultCode() > 0) {
                    hasFavorite = 0;
                    CSWBImage.source(R.drawable.news_detail_favorite_btn)
                            .into(mImgFavorite);
                    EventBus.getDefault().post(new StringEvent(1200));
                }
            }

            @Override
            public void error(ApiException e) {
                ToastUtil.showShort("网络异常，操作失败");
            }
        });
    }

    /**
     * tableType is always 2 for articles set here, and the article's open-comment value decides
     * through isShow whether the comment controls appear. The bean itself is kept for sharing.
     */
    public void setDocumentNews(DocumentNewsBean documentNewsBean) {
        this.documentNewsBean = documentNewsBean;
        tableId = documentNewsBean.getDocumentNewsId();
        tableType = 2;
        uploadFileId = documentNewsBean.getTitlePic1UploadFileId();
        userFavoriteTitle = documentNewsBean.getDocumentNewsTitle();
        isShow(documentNewsBean.getOpenComment());
    }
}
