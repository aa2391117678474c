/*
 * Pages through newspaper page images, one inflated view per page in list order. Each view's
 * picture loads from the page's compressed image path. A relative path is prefixed with a fixed
 * media host. Tapping the picture opens the article list for that page and passes its title, id
 * and PDF path.
 */
package com.brisaza.ChangshaInHand.adapter.newspaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperArticleListActivity;

import java.util.ArrayList;

public class NewspaperIndexPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<NewspaperPageBean> newspaperPageBeanArrayList;

    public NewspaperIndexPagerAdapter(Context context, ArrayList<NewspaperPageBean> newspaperPageBeanArrayList) {
        this.context = context;
        this.newspaperPageBeanArrayList = newspaperPageBeanArrayList;
    }

    @Override
    public int getCount() {
        return newspaperPageBeanArrayList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated view itself as the page key, so comparing identity
        // is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The PagerAdapter default reports every item as unchanged, so notifyDataSetChanged does
        // not rebuild pages that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added for this page.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_news_paper, null);
        handleItem(itemLayout,newspaperPageBeanArrayList.get(position));
        container.addView(itemLayout);
        return itemLayout;
    }


    private void handleItem(View itemLayout ,NewspaperPageBean newspaperPageBean) {
        String url = newspaperPageBean.getPicUploadFileCompressPath1();
        ImageView ivPagePic = itemLayout.findViewById(R.id.img_news_paper);
        CSWBImage.source(url.contains("http://") || url.contains("https://") ? url :"https://media.newspaper.example" + url).into(ivPagePic);
        ivPagePic.setOnClickListener((v) -> {
           Bundle bundle = new Bundle();
            // The title is the page name followed directly by the page number with no separator,
            // so "Front" and 1 give "Front1".
            bundle.putString("newspaper_page_title", newspaperPageBean.getNewspaperPageName() + newspaperPageBean.getNewspaperPageNo());
            bundle.putInt("newspaper_page_id", newspaperPageBean.getNewspaperPageId());
            bundle.putString("newspaper_page_pdf_path", newspaperPageBean.getPdfUploadFilePath());
            Intent intent = new Intent(context, NewspaperArticleListActivity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }

}
