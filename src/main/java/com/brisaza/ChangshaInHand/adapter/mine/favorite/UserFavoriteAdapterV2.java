/*
 * Drives the user's favorites list as a multi-type RecyclerView adapter. The constructor registers
 * one item provider per row kind. For each row, getItemType turns the item's object type into the
 * view type that picks the provider used to bind it. Object types that FavoriteConfig does not
 * accept collapse to -1.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteConfig;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteEmptyProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteForumTopicProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNews1PictureProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNews3PictureLeftProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNews3PictureProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNewsBigPictureProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNewsPurePicProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNewsPureTextProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNewsVideoOfTitleBottomProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNewsVideoProvider;
import com.brisaza.ChangshaInHand.adapter.mine.favorite.provider.FavoriteNewspaperArticleProvider;

import java.util.List;

/**
 * 用户收藏列表适配器
 */
public class UserFavoriteAdapterV2 extends BaseProviderMultiAdapter<FavoriteBeanV2> {
    /**
     * Providers are registered at construction, before any data is set, so every view type can be
     * resolved on the first bind.
     */
    public UserFavoriteAdapterV2() {
        initProvider();
    }

    /**
     * Each provider declares its own view type and layout; a row binds only if a registered
     * provider reports the value getItemType returns for it.
     */
    private void initProvider() {
        addItemProvider(new FavoriteNews1PictureProvider());
        addItemProvider(new FavoriteNewsBigPictureProvider());
        addItemProvider(new FavoriteNews3PictureProvider());
        addItemProvider(new FavoriteNews3PictureLeftProvider());
        addItemProvider(new FavoriteNewsPureTextProvider());
        addItemProvider(new FavoriteNewsPurePicProvider());
        addItemProvider(new FavoriteNewsVideoProvider());
        addItemProvider(new FavoriteNewsVideoOfTitleBottomProvider());
        addItemProvider(new FavoriteNewspaperArticleProvider());
        addItemProvider(new FavoriteForumTopicProvider());
        addItemProvider(new FavoriteEmptyProvider());
    }

    @Override
    protected int getItemType(List<? extends FavoriteBeanV2> data, int position) {
        int objectType = data.get(position).getObject_type();
        // Accepted object types are used as view types directly: an object type N that passes
        // isMatchType yields view type N and the provider declaring N.
        if(FavoriteConfig.isMatchType(objectType)) {
            return objectType;
        }
        // Any other object type maps to the single value -1 instead of its raw number, so all
        // unrecognised items share one view type.
        return -1;
    }
}
