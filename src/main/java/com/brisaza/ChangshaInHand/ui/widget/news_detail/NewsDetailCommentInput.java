/*
 * Builds the bottom action bar of a news or newspaper detail page, with buttons to write a
 * comment, open the emoji input, open the comment list, toggle a favorite and share. setIdType
 * must run first, because it copies the item id, favorite table type and title from the matching
 * detail manager into fields that onClick, intFavorite and the favorite requests all read.
 * intFavorite asks the server whether the item is already a favorite, then sets hasFavorite and
 * the icon. The create and cancel requests update the same pair and post an event on success.
 * Sharing reads the Bundle given to setShareBundle.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserFavoriteResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.NewsDetailManager;
import com.brisaza.ChangshaInHand.manager.NewspaperDetailManager;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsDetailCommentListActivity;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsPosterActivity;
import com.brisaza.ChangshaInHand.ui.dialog.CommentCreateDialog;
import com.mob.MobSDK;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻详情底部评论互动输入
 **/
public class NewsDetailCommentInput extends ConstraintLayout implements View.OnClickListener {

    private ImageView mImgInput;
    private ImageView mImgEmoji;
    private ImageView mImgCommentCount;
    private ImageView mImgFavorite;
    private TextView mTvCommentCount;
    private Bundle mShareBundle;
    private ImageView mImgShare;
    /**
     * Holds 1 when the item is a favorite, 0 when it is not. It starts at 0 until intFavorite or a
     * favorite request succeeds, and it decides whether a tap asks to add or cancels at once.
     */
    private int hasFavorite;
    /**
     * 0 for news, 1 for newspaper, as set by setIdType. It is also passed to the comment dialog
     * and decides whether the share sheet offers the poster entry.
     */
    private int idType;
    /**
     * Id of the current article. It is sent as table_id to the comment dialog, as document_news_id
     * to the comment list and poster screens, and as the key of every favorite request.
     */
    private int tableId;
    private int tableType;
    private int uploadFileId;
    private String userFavoriteTitle;


    public NewsDetailCommentInput(Context context) {
        super(context);
        init();
    }

    public NewsDetailCommentInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailCommentInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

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
            case R.id.img_input:
                showInputDialog(0);
                break;
            case R.id.img_emoji:
                showInputDialog(1);
                break;
            case R.id.img_favorite:
                // Favorites need a logged-in account; without one, the tap only opens login.
                if (!UserInfoManager.getInstance().isLogin()) {
                    CSWBJumpPageHelper.jumpToLogin(getContext());
                    return;
                }

                // Adding asks for confirmation first, while removing runs at once with no dialog.
                if (hasFavorite == 0) {
                    final AlertDialog.Builder alterDialog = new AlertDialog.Builder(getContext());
                    alterDialog.setMessage("确认加入收藏吗？");
                    alterDialog.setTitle("提示");
                    alterDialog.setPositiveButton("确认",
                            (dialog, which) -> {
                                dialog.dismiss();
                                userFavoriteCreate();
                            });
                    alterDialog.setNegativeButton("取消",
                            (dialog, which) -> dialog.dismiss());
                    alterDialog.create().show();
                } else {
                    userFavoriteCancel();
                }

                break;
            case R.id.img_comment_count:
                // The extra is named document_news_id for both types, and holds the newspaper
                // article id when idType is 1.
                Intent intent = new Intent(getContext(), NewsDetailCommentListActivity.class);
                intent.putExtra("document_news_id", tableId);
                getContext().startActivity(intent);
                break;
            case R.id.img_share:
                OnekeyShare oks = new OnekeyShare();
                // Only news items (idType 0) get the extra poster entry in the share sheet;
                // newspaper items get the sheet without it.
                if (this.idType == 0) {
                    oks.setCustomerLogo(BitmapFactory.decodeResource(getContext().getResources(),
                            R.drawable.sns_icon), "分享海报", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(getContext(), NewsPosterActivity.class);
                            intent.putExtra("document_news_id", tableId);
                            getContext().startActivity(intent);
                        }
                    });
                    oks.disableSSOWhenAuthorize();
                }
                oks.setTitle(mShareBundle.getString("share_title"));
                oks.setTitleUrl(mShareBundle.getString("share_url"));
                // Falls back to the title when there is no content text, so the shared text is
                // filled whenever a title exists. The comment field still takes the raw content,
                // even when it is empty.
                if (!TextUtils.isEmpty(mShareBundle.getString("share_content"))) {
                    oks.setText(mShareBundle.getString("share_content"));
                } else {
                    oks.setText(mShareBundle.getString("share_title"));
                }
                oks.setUrl(mShareBundle.getString("share_url"));
                oks.setComment(mShareBundle.getString("share_content"));
                oks.setSite(getContext().getString(R.string.app_name));
                oks.setSiteUrl("https://www.news-site.example");
                oks.setImageUrl(mShareBundle.getString("share_pic"));
                // The sheet is shown on the share SDK's own context rather than on this view's
                // context.
                oks.show(MobSDK.getContext());
                break;

        }
    }

    /**
     * 显示输入弹窗
     */
    private void showInputDialog(int showEmoji) {
        // showEmoji is 1 from the emoji button and 0 from the input button, and reaches the dialog
        // as is_show_emoji along with the current type and id. The hosting context must be a
        // FragmentActivity, since it is cast to one to reach its fragment manager.
        CommentCreateDialog dialog = new CommentCreateDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("is_show_emoji", showEmoji);
        bundle.putInt("id_type", this.idType);
        bundle.putInt("table_id", this.tableId);
        dialog.setArguments(bundle);
        dialog.show(((FragmentActivity) getContext())
                .getSupportFragmentManager(), "commentCreateDialog");
    }

    /**
     * 设置评论数量
     */
    public void setCommentCount(int count) {
        // Joins the count with an empty string so the int is shown as text; passed alone, setText
        // would treat it as a string resource id.
        mTvCommentCount.setText(count + "");
    }

    /**
     * 控制是否显示
     */
    public void isShow(int isShow) {
        // 0 hides the comment count, its icon and both input buttons, and any other value shows
        // them. The favorite and share buttons are left as they are.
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
     * 设置类型 0：新闻  1：报纸
     */
    public void setIdType(int idType) {
        this.idType = idType;
        // The matching manager must already hold the current item. For news, all four fields come
        // from its DocumentNewsBean, including the first title-picture upload id. For newspaper,
        // tableType becomes 6 and uploadFileId keeps any value given to setUploadFileId.
        if (idType == 0) {
            tableId = NewsDetailManager.getInstance().getDocumentNewsBean().getDocumentNewsId();
            tableType = 2;
            uploadFileId = NewsDetailManager.getInstance().getDocumentNewsBean().getTitlePic1UploadFileId();
            userFavoriteTitle = NewsDetailManager.getInstance().getDocumentNewsBean().getDocumentNewsTitle();
        } else if (idType == 1) {
            tableId = NewspaperDetailManager.getInstance().getNewspaperArticleBean().getNewspaperArticleId();
            tableType = 6;
            userFavoriteTitle = NewspaperDetailManager.getInstance().getNewspaperArticleBean().getNewspaperArticleTitle();
        }
    }

    /**
     * 获取用户是否已经收藏有效接口
     */
    public void intFavorite() {
        // Sends the stored account and password with tableId and tableType, so setIdType must have
        // run first. On error, nothing changes.
        UserFavoriteData.getInstance().checkIsAlreadyFavorite(getContext(), UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(), tableId,
                tableType, new MasterCallback<UserFavoriteResponse>() {
                    @Override
                    public void success(UserFavoriteResponse userFavoriteResponse) {
                        hasFavorite = userFavoriteResponse.getUserHasFavorite();
                        // hasFavorite keeps the raw server value. A value of 1 shows the cancel
                        // icon and any other value shows the add icon, while onClick treats
                        // anything but 0 as already favorited.
                        if (hasFavorite == 1) {
                            CSWBImage.source(R.drawable.news_detail_favorite_cancel_btn).into(mImgFavorite);
                        } else {
                            CSWBImage.source(R.drawable.news_detail_favorite_btn).into(mImgFavorite);
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                    }
                });
    }

    /**
     * 收藏接口
     */
    private void userFavoriteCreate() {
        UserFavoriteData.getInstance().userFavoriteCreate(getContext(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                tableId, tableType,
                uploadFileId,
                userFavoriteTitle,
                new MasterCallback<CodeResponse>() {
                    @Override
                    public void success(CodeResponse result) {
                        // Codes not listed here change nothing and show no toast. -12 sets
                        // hasFavorite and the icon to favorited and shows a toast, but posts no event.
                        switch (result.getResultCode()) {
                            case -12:
                                //-12 说明：如果已经收藏过了就返回这个值就可以了
                                hasFavorite = 1;
                                CSWBImage.source(R.drawable.news_detail_favorite_cancel_btn).into(mImgFavorite);
                                ToastUtil.showShort("您已经收藏过了");
                                break;
                            // Only a fresh add posts StringEvent 1200. The cancel path posts the
                            // same event, so listeners hear of both changes.
                            case 1:
                                hasFavorite = 1;
                                CSWBImage.source(R.drawable.news_detail_favorite_cancel_btn).into(mImgFavorite);
                                EventBus.getDefault().post(new StringEvent(1200));
                                ToastUtil.showShort("收藏成功");
                                break;
                            // -11 only shows a credential error and leaves hasFavorite and the
                            // icon unchanged.
                            case -11:
                                ToastUtil.showShort("会员检验失败,帐号或密码错误");
                                break;
                        }
                    }

                    @Override
                    public void error(ApiException e) {
                        // A network failure leaves hasFavorite and the icon as they were.
                        ToastUtil.showShort("网络异常，操作失败");
                    }
                });
    }

    /**
     * 取消收藏接口
     */
    private void userFavoriteCancel() {
        UserFavoriteData.getInstance().userFavoriteCancel(getContext(),
                UserInfoManager.getInstance().getUserAccount(),
                UserInfoManager.getInstance().getUserPass(),
                tableId, tableType,
                new MasterCallback<CodeResponse>() {
                    @Override
                    public void success(CodeResponse result) {
                        // Any positive result code counts as removed. Zero or negative codes
                        // change nothing and, unlike the create path, show no message.
                        if (result.getResultCode() > 0) {
                            hasFavorite = 0;
                            CSWBImage.source(R.drawable.news_detail_favorite_btn).into(mImgFavorite);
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
     * The Bundle must hold share_title, share_url, share_content and share_pic before the share
     * button is tapped; any missing key reads as null.
     */
    public void setShareBundle(Bundle bundle) {
        this.mShareBundle = bundle;
    }

    /**
     * Sets the upload id sent with a new favorite. setIdType(0) replaces it again, so for news,
     * call this after setIdType.
     */
    public void setUploadFileId(int uploadFileId) {
        this.uploadFileId = uploadFileId;
    }
}
