/*
 * Shows a share poster for one news item above a horizontal row of share targets. onCreate calls
 * initData, which reads the news id from the intent and builds five share entries, then calls
 * initView to set up the list and its click handler, and then loadPoster to fetch the poster. The
 * fetched image URL goes into imgUrl, which the click handler reads at tap time, so until the
 * fetch succeeds imgUrl stays null.
 */
package com.brisaza.ChangshaInHand.ui.activity.news;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsPosterResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsPosterAdapter;
import com.brisaza.ChangshaInHand.bean.DocumentNewsPosterBean;
import com.brisaza.ChangshaInHand.ui.activity.BaseActivity;
import com.mob.MobSDK;

import java.util.ArrayList;

public class NewsPosterActivity extends BaseActivity {
    @BindView(R.id.iv_news_poster)
    ImageView mImgNewsPoster;

    @BindView(R.id.rv_news_poster)
    RecyclerView mRvNewsPoster;

    /**
     * Share entries are built once in initData, and each mobTag must match a case in the click
     * handler's switch for a platform to be set.
     */
    private ArrayList<DocumentNewsPosterBean> documentNewsPosterBeans = new ArrayList<>();

    private NewsPosterAdapter newsPosterAdapter;
    /**
     * News id read from the intent extra document_news_id; it is 0 when the extra is absent.
     */
    private int mNewsId;

    /**
     * Poster URL, set only by loadPoster's success callback.
     */
    private String imgUrl;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        mNewsId = getIntent().getIntExtra("document_news_id",0);

        // Entries appear in the row in the order they are added: moments, friends, QQ, Weibo, then
        // QZone.
        DocumentNewsPosterBean wxpyq = new DocumentNewsPosterBean();
        wxpyq.setContent("朋友圈");
        wxpyq.setIcon(R.drawable.share_pyq);
        wxpyq.setMobTag("WechatMoments");
        documentNewsPosterBeans.add(wxpyq);

        DocumentNewsPosterBean wxhy = new DocumentNewsPosterBean();
        wxhy.setContent("微信好友");
        wxhy.setIcon(R.drawable.share_wxhy);
        wxhy.setMobTag("Wechat");
        documentNewsPosterBeans.add(wxhy);

        DocumentNewsPosterBean qqhy = new DocumentNewsPosterBean();
        qqhy.setContent("QQ");
        qqhy.setIcon(R.drawable.share_qq);
        qqhy.setMobTag("QQ");
        documentNewsPosterBeans.add(qqhy);

        DocumentNewsPosterBean wb = new DocumentNewsPosterBean();
        wb.setContent("新浪微博");
        wb.setIcon(R.drawable.share_wb);
        wb.setMobTag("SinaWeibo");
        documentNewsPosterBeans.add(wb);

        DocumentNewsPosterBean qqkj = new DocumentNewsPosterBean();
        qqkj.setContent("QQ空间");
        qqkj.setIcon(R.drawable.share_qqkj);
        qqkj.setMobTag("QZone");
        documentNewsPosterBeans.add(qqkj);

        // initView must run before loadPoster because the success callback calls
        // notifyDataSetChanged on newsPosterAdapter, which initView creates.
        initView();
        loadPoster();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvNewsPoster.setLayoutManager(linearLayoutManager);
        newsPosterAdapter = new NewsPosterAdapter();
        mRvNewsPoster.setAdapter(newsPosterAdapter);

        newsPosterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is cast back to the bean type added through addData below.
                DocumentNewsPosterBean documentNewsPosterBean = (DocumentNewsPosterBean) adapter.getItem(position);
                OnekeyShare oks = new OnekeyShare();
                // Maps mobTag strings to ShareSDK platform names; an unknown tag hits default and
                // no platform is set on oks.
                switch (documentNewsPosterBean.getMobTag()) {
                    case "Wechat":
                        oks.setPlatform(Wechat.NAME);
                        break;
                    case "WechatMoments":
                        oks.setPlatform(WechatMoments.NAME);
                        break;
                    case "QQ":
                        oks.setPlatform(QQ.NAME);
                        break;
                    case "QZone":
                        oks.setPlatform(QZone.NAME);
                        break;
                    case "SinaWeibo":
                        oks.setPlatform(SinaWeibo.NAME);
                        break;
                    default:
                        break;
                }
                oks.setTitle("");
                // imgUrl is read when the item is tapped, not when the listener is created, so a
                // tap after the fetch shares the downloaded poster URL.
                oks.setImageUrl(imgUrl);
                oks.show(MobSDK.getContext());


            }
        });

        // Data is added after the listener is attached, so the row fills with the five entries
        // built in initData.
        newsPosterAdapter.addData(documentNewsPosterBeans);
    }

    private void loadPoster() {

        // The request is keyed by mNewsId and passes this activity as context; exactly one of
        // success or error handles the result.
        DocumentNewsData.getInstance().getPoster(this, mNewsId, new MasterCallback<NewsPosterResponse>() {
            @Override
            public void success(NewsPosterResponse response) {
                imgUrl = response.getPosterPicUploadFilePath();
                // Loads the poster into the image view, showing default_title_pic if the load
                // fails.
                CSWBImage.source(imgUrl).failure(R.drawable.default_title_pic).into(mImgNewsPoster);
                newsPosterAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ApiException e) {
                // On failure only a toast is shown, and imgUrl keeps its previous value.
                ToastUtil.show(getContext(), "获取数据失败");
            }
        });

    }


    @Override
    protected int getLayoutId() {
        return R.layout.news_poster_activity;
    }

    @Override
    protected String getToolBarTitle() {
        return "分享海报";
    }
}
