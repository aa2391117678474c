/*
 * Inflates the news page header and wires its parts: tapping the search bar opens the search
 * screen, and tapping the user icon opens the profile screen. If a hot-news item has arrived, the
 * search tap passes it along. Skin helpers restyle the user icon, logo and search background once,
 * at construction. Whoever drives hot-news loading calls onLoadHotNews, which stores the item and
 * shows its title in the search bar, so every search tap after that carries it.
 */
package com.brisaza.ChangshaInHand.ui.widget.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.lisener.INewsHotListener;
import com.brisaza.ChangshaInHand.ui.activity.mine.MineActivity;
import com.brisaza.ChangshaInHand.ui.activity.search.SearchActivity;

public class NewsHeadLayout extends ConstraintLayout implements INewsHotListener {

    private TextView mTvSearchBg;
    /**
     * Last non-null hot-news item. It is null until onLoadHotNews receives one, and the click
     * handler reads it at tap time, not at setup.
     */
    private DocumentNewsBean newsBean;

    public NewsHeadLayout(Context context) {
        super(context);
        init();
    }

    public NewsHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsHeadLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_head, this);
        mTvSearchBg = findViewById(R.id.search_bg);
        mTvSearchBg.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            // Without an item, the search screen starts with no extras.
            if (newsBean != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("news", newsBean);
                intent.putExtras(bundle);
            }
            getContext().startActivity(intent);
        });
        ImageView imgUser = findViewById(R.id.img_user);
        SkinHelper.changeImageTint(getContext(), imgUser);
        imgUser.setOnClickListener(view -> getContext().startActivity(new Intent(getContext(), MineActivity.class)));

        ImageView imgLogo = findViewById(R.id.img_logo);
        SkinHelper.changeNewsLogo(imgLogo);
        SkinHelper.changeNewsSearchBg(findViewById(R.id.search_bg));
    }

    /**
     * 加载搜索栏默认显示的热点新闻
     */
    @Override
    public void onLoadHotNews(DocumentNewsBean newsBean) {
        // A null item is ignored, so any earlier item and its title stay in place.
        if (newsBean != null) {
            this.newsBean = newsBean;
            mTvSearchBg.setText(newsBean.getDocumentNewsTitle());
        }
    }
}
