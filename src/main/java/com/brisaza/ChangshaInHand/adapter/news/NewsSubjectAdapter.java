/*
 * Chooses one of several item providers for each subject row from the row's client show type. The
 * constructor registers eight providers. getItemType returns the raw show type when
 * NewsSubjectConfig accepts it and -1 otherwise. Each accepted type, and -1 as well, therefore
 * needs a registered provider whose item type matches it.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectConfig;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelFiveProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelFourProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelOneProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelSevenProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelSixProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelThreeProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.ModelTwoProvider;
import com.brisaza.ChangshaInHand.adapter.news.provider.subject.SubjectEmptyProvider;

import java.util.List;

/**
 * 专题列表适配器
 */
public class NewsSubjectAdapter extends BaseProviderMultiAdapter<NewsSubjectBean> {

    /**
     * The library looks providers up by the item type each one declares, not by the order they are
     * added, so each provider here must declare a distinct type.
     */
    public NewsSubjectAdapter() {
        this.addItemProvider(new ModelOneProvider());
        this.addItemProvider(new ModelTwoProvider());
        this.addItemProvider(new ModelThreeProvider());
        this.addItemProvider(new ModelFourProvider());
        this.addItemProvider(new ModelFiveProvider());
        this.addItemProvider(new ModelSixProvider());
        this.addItemProvider(new ModelSevenProvider());
        this.addItemProvider(new SubjectEmptyProvider());
    }

    @Override
    protected int getItemType(List<? extends NewsSubjectBean> data, int position) {
        int type = data.get(position).getClientIndexShowType();
        // Unknown server values are collapsed to -1 rather than passed through. This way a show
        // type with no matching provider lands on one fallback type instead of an unregistered
        // one.
        if(NewsSubjectConfig.isMatchType(type)){
            return type;
        }
        return -1;
    }
}
