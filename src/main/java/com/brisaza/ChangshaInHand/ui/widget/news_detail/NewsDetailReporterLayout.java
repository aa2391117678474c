/*
 * Shows the reporter's name, job title, department and avatar for an article, or hides itself.
 * setData decides this for each article. It fills the views only when the bean is present and its
 * show-reporter flag is exactly 1, and sets the view to GONE otherwise.
 */
package com.brisaza.ChangshaInHand.ui.widget.news_detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;

/**
 * 记者、通讯员布局
 */
public class NewsDetailReporterLayout extends ConstraintLayout {
    /**
     * Bound once in init and written only by setData.
     */
    private TextView tv_reporter_name;
    private TextView tv_reporter_career;
    private TextView tv_reporter_organization;
    private ImageView iv_reporter_icon;

    public NewsDetailReporterLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public NewsDetailReporterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NewsDetailReporterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The four-argument View constructor exists only from API 21. ConstraintLayout 1.1.3 has no
     * four-argument constructor, so defStyleRes is not passed on.
     */
    public NewsDetailReporterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the reporter layout into this view; every constructor calls it, so the views exist
     * before any setData call.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_news_detail_reporter, this);
        tv_reporter_name = findViewById(R.id.tv_reporter_name);
        tv_reporter_career = findViewById(R.id.tv_reporter_career);
        tv_reporter_organization = findViewById(R.id.tv_reporter_organization);
        iv_reporter_icon = findViewById(R.id.iv_reporter_icon);
    }

    public void setData(DocumentNewsBean newsBean) {
        // The null check comes first, so a null bean hides the view instead of throwing. Any flag
        // value other than 1, such as 0 or 2, also hides it.
        if (newsBean != null && newsBean.getIsShowReporterInfo() == 1) {
            setVisibility(VISIBLE);
            tv_reporter_name.setText(newsBean.getReporterUserName());
            tv_reporter_career.setText(newsBean.getReporterUserTitle());
            tv_reporter_organization.setText(newsBean.getReporterUserDepartment());
            // The avatar is loaded from the bean's value into the icon, with the default title
            // drawable as placeholder and the round and circle options applied in that order.
            CSWBImage.source(newsBean.getReporterUserAvatar())
                    .placeholder(R.drawable.default_title_pic)
                    .asRound(8)
                    .asCircle()
                    .into(iv_reporter_icon);
        } else {
            setVisibility(GONE);
        }
    }
}
