/*
 * Lists the articles related to a given article and opens the detail page of the one tapped.
 * loadNewsDetailRelativeArticle requests the related list for an article id. It then either fills
 * the adapter and shows the block, or hides the block when the list is missing, empty, or has an
 * id of 0 in its first entry. Only a successful load changes what is shown.
 */
package com.brisaza.ChangshaInHand.ui.widget.news_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.detail.NewsDetailRelativeArticleAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

import java.util.ArrayList;

//相关文章
public class NewsDetailRelativeArticle extends ConstraintLayout {
    /**
     * Created once in init and filled only by a successful load.
     */
    private NewsDetailRelativeArticleAdapter adapter;

    public NewsDetailRelativeArticle(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsDetailRelativeArticle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailRelativeArticle(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_detail_relative_articel, this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view_article);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsDetailRelativeArticleAdapter();
        // Each row's item is cast to DocumentNewsBean, and its id is passed to the detail page
        // helper.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DocumentNewsBean item = (DocumentNewsBean) adapter1.getItem(position);
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId());
        });
        recyclerView.setAdapter(adapter);
    }

    public void loadNewsDetailRelativeArticle(int documentNewsId) {
        DocumentNewsData.getInstance().getListOfRelative(getContext(), documentNewsId, 5, new MasterCallback<NewsResponse>() {
            @Override
            public void success(NewsResponse data) {
                ArrayList<DocumentNewsBean> list = data.getList();
                // A null or empty list hides the block before any item is read, so get(0) below
                // never runs on an empty list.
                if (list == null || list.size() == 0) {
                    setVisibility(GONE);
                    return;
                }
                // A first entry with id 0 hides the whole block even if later entries are real,
                // and in that case the adapter keeps its previous list.
                if(list.get(0).getDocumentNewsId()==0){
                    setVisibility(GONE);
                }else{
                    setVisibility(VISIBLE);
                    adapter.setList(list);
                }
            }

            // Errors are ignored, so the visibility and the list stay as they were.
            @Override
            public void error(ApiException e) {

            }
        });
    }
}
