/*
 * Shows the items a user has liked in a RecyclerView, with a different row layout for each kind of
 * item. The constructor registers eleven item providers: news layouts, a newspaper article, a
 * forum topic and an empty fallback. For each position, getItemType reads the item's object type,
 * and the base multi-provider adapter passes the item to the provider whose getItemViewType
 * returns that value. Types that AgreeConfig rejects become -1, and only the empty provider claims
 * -1.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeConfig;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeEmptyProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeForumTopicProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNews1PictureProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNews3PictureLeftProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNews3PictureProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNewsBigPictureProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNewsPurePicProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNewsPureTextProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNewsVideoOfTitleBottomProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNewsVideoProvider;
import com.brisaza.ChangshaInHand.adapter.mine.agree.provider.AgreeNewspaperArticleProvider;

import java.util.List;

/**
 * 我赞过的
 */
public class UserAgreeAdapter extends BaseProviderMultiAdapter<AgreeBean> {

    public UserAgreeAdapter() {
        super();
        initProvider();
    }

    /**
     * Registration runs from the constructor so that every provider is in place before any data is
     * bound. Each provider's getItemViewType must be distinct, because the base adapter uses that
     * value as the key to find the provider for a position.
     */
    private void initProvider(){
        addItemProvider(new AgreeNews1PictureProvider());
        addItemProvider(new AgreeNewsBigPictureProvider());
        addItemProvider(new AgreeNews3PictureProvider());
        addItemProvider(new AgreeNews3PictureLeftProvider());
        addItemProvider(new AgreeNewsPureTextProvider());
        addItemProvider(new AgreeNewsPurePicProvider());
        addItemProvider(new AgreeNewsVideoProvider());
        addItemProvider(new AgreeNewsVideoOfTitleBottomProvider());

        addItemProvider(new AgreeNewspaperArticleProvider());
        addItemProvider(new AgreeForumTopicProvider());

        addItemProvider(new AgreeEmptyProvider());
    }

    @Override
    protected int getItemType(List<? extends AgreeBean> data, int position) {
        int type = data.get(position).getObject_type();
        // The object type itself serves as the view type. For example, an accepted type 1001 is
        // returned unchanged and reaches the three-picture provider, and type 15 reaches the forum
        // topic provider.
        if(AgreeConfig.isMatchType(type)){
            return type;
        }else{
            // A type that isMatchType rejects is mapped to -1, so the row inflates the empty
            // layout and the adapter does not look for an unknown provider.
            return -1;
        }
    }
}
