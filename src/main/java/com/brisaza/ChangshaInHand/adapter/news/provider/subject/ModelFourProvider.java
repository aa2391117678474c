package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;

/**
 * 专题模板4
 * 横图
 */
public class ModelFourProvider extends BaseItemProvider<NewsSubjectBean> {

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_three;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsSubjectBean item) {
        ImageView img = helper.getView(R.id.img_subject);
        // A 16:9 placeholder is shown until the subject's second title picture loads.
        SkinHelper.showNewsListImg(img,item.getTitlePic2UploadFilePath(),R.drawable.img_placeholder_16x9);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, NewsSubjectBean item, int position) {
        super.onClick(helper, view, item, position);
        if(!TextUtils.isEmpty(item.getIndexUrl())){
            //判断是否智能语音
            String url = item.getIndexUrl();
            // Only the prefix is compared, so any URL starting with this scheme opens the speech
            // screen, whatever follows it.
            if(url.startsWith("zscs-lian-dao-mei://"))
            {
                // The context is cast to FragmentActivity, so the hosting context must be one, or
                // this throws ClassCastException.
                CSWBJumpPageHelper.jumpToIntelligentSpeech(getContext(), (FragmentActivity) getContext());
            }else{
                CSWBJumpPageHelper.jumpToWebView(getContext(),item.getColumnName(),item.getIndexUrl());
            }
        }else{
            // For example, column id 12 yields "...mod=column&column_id=12", which is opened with
            // the column name as title.
            String url = "https://www.portal.example/default.php?mod=column&column_id="+item.getColumnId();
            CSWBJumpPageHelper.jumpToWebView(getContext(),item.getColumnName(),url);
        }
    }
}
