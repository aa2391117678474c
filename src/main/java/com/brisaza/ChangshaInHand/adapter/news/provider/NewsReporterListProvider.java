/*
 * Renders one column-list row as a horizontally scrolling strip of reporters, with a header icon
 * and a "more" button. convert gives the inner list a fresh NewsReporterAdapter on every bind. A
 * tap on a reporter opens a web page for that reporter's user id, and a child tap inside that
 * adapter goes to subscribeOrCancelSubscribe. That method needs a logged-in user. It sends a
 * create or cancel request, and on success flips the bean's hasSubscribed flag and rebinds that
 * one reporter. The "more" button reaches onChildClick and opens the reporter collection page.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.imageload.core.SourceWrapper;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsReporterAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;
import com.brisaza.ChangshaInHand.util.StringUtils;

import java.util.ArrayList;

public class NewsReporterListProvider extends BaseItemProvider<ColumnContentBean> {

    /**
     * Registering tv_more lets the multi-type adapter route taps on it to onChildClick below;
     * without it the "more" button does nothing.
     */
    public NewsReporterListProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ColumnContentBean columnContentBean) {
        // The layout manager and adapter are rebuilt on each bind, so a recycled row never shows
        // the previous item's reporters.
        ArrayList<NewsReporterBean> newsReporterList = columnContentBean.getNewsReporterList();
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        NewsReporterAdapter newsReporterListAdapter = new NewsReporterAdapter(newsReporterList);
        // The clicked reporter is read back from the adapter by position, and its reporter user id
        // is appended to the list URL as a query parameter.
        newsReporterListAdapter.setOnItemClickListener((adapter, view, position) -> {
            //去该记者所有的新闻页
            String url = "https://www.citynews.example/default.php?mod=document_news&a=list_for_reporter&reporter_user_id="
                    + ((NewsReporterBean) adapter.getItem(position)).getReporterUserId();
            CSWBJumpPageHelper.jumpToWebView(getContext(), "", url);
        });

        // The child view id is not checked here, so any child click reported by
        // NewsReporterAdapter is treated as a subscribe/unsubscribe toggle.
        newsReporterListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            subscribeOrCancelSubscribe(adapter, position);
        });

        recyclerView.setAdapter(newsReporterListAdapter);

        // The header icon is always the same local drawable, whatever the row's data.
        SkinHelper.showNewsListImg((ImageView) baseViewHolder.getView(R.id.img_icon), SourceWrapper.res(R.drawable.icon_ji_zhe_zhu_ye), 0);
        SkinHelper.changeNewsListBtnMore((TextView) baseViewHolder.getView(R.id.tv_more));
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
        // Only tv_more is handled here; other child clicks fall through to the base behaviour
        // alone.
        if (view.getId() == R.id.tv_more) {
            //去记者列表
            String url = "https://www.citynews.example/default.php?mod=channel&channel_id=105999&temp=reporter_collection";
            CSWBJumpPageHelper.jumpToWebView(getContext(), "", url);
        }
    }

    /**
     * 订阅/取消订阅 记者
     */
    private void subscribeOrCancelSubscribe(BaseQuickAdapter adapter, int position) {
        // The adapter passed in is the inner reporter adapter, so position indexes the reporter
        // list, not the outer column list.
        NewsReporterBean newsReporterBean = (NewsReporterBean) adapter.getItem(position);
        if (UserInfoManager.getInstance().isLogin()) {
            // A hasSubscribed value of 0 takes the subscribe path; any other value is treated as
            // already subscribed and asks for confirmation before cancelling.
            if (newsReporterBean.getHasSubscribed() == 0) {
                //去订阅
                UserFavoriteData.getInstance().userFavoriteCreate(getContext(), UserInfoManager.getInstance().getUserAccount(),
                        UserInfoManager.getInstance().getUserPass(), newsReporterBean.getReporterUserId(), 13, 0, "", new MasterCallback<CodeResponse>() {
                            @Override
                            public void success(CodeResponse codeResponse) {
                                // A result code above 0 counts as success; 0 or a negative code
                                // shows the server's error message, or, if that is empty, a
                                // fallback text carrying the code, e.g. code -2 gives
                                // "操作失败[code=-2]".
                                if (codeResponse.getResultCode() > 0) {
                                    // Setting the flag on the bean and notifying only this
                                    // position makes the reporter's button redraw from local
                                    // state, with no reload of the list.
                                    newsReporterBean.setHasSubscribed(1);
                                    adapter.notifyItemChanged(position);
                                } else {
                                    String txt = "操作失败[code=" + codeResponse.getResultCode() + "]";
                                    ToastUtil.showShort(StringUtils.isNull(codeResponse.getErrorMessage()) ? txt : codeResponse.getErrorMessage());
                                }
                            }

                            @Override
                            public void error(ApiException e) {
                                ToastUtil.showShort("网络异常，操作失败");
                            }
                        });

            } else {
                //去取消关注
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage("确认取消关注该记者吗?");
                // The cancel request is sent only after the user confirms; the dialog is dismissed
                // first so it does not stay open during the request.
                builder.setPositiveButton("确认", (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    UserFavoriteData.getInstance().userFavoriteCancel(getContext(), UserInfoManager.getInstance().getUserAccount(),
                            UserInfoManager.getInstance().getUserPass(), newsReporterBean.getReporterUserId(), 13, new MasterCallback<CodeResponse>() {
                                @Override
                                public void success(CodeResponse codeResponse) {
                                    if (codeResponse.getResultCode() > 0) {
                                        // Mirrors the subscribe path: the flag goes back to 0 and
                                        // only this reporter is rebound.
                                        newsReporterBean.setHasSubscribed(0);
                                        adapter.notifyItemChanged(position);
                                    } else {
                                        String txt = "操作失败[code=" + codeResponse.getResultCode() + "]";
                                        ToastUtil.showShort(StringUtils.isNull(codeResponse.getErrorMessage()) ? txt : codeResponse.getErrorMessage());
                                    }
                                }

                                @Override
                                public void error(ApiException e) {
                                    ToastUtil.showShort("网络异常，操作失败");
                                }
                            });

                });
                // Choosing cancel only closes the dialog, so the subscription and the bean stay
                // unchanged.
                builder.setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss());
                builder.create().show();
            }
        } else {
            // Without a login no request is sent; the user is sent to the login page, and the flag
            // stays as it was.
            CSWBJumpPageHelper.jumpToLogin(getContext());
        }
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter picks a provider by this number, so it must differ from every
        // other provider on that adapter; the providers here use 15000, 13000, 1010, 1008 and
        // 14000.
        return 15000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_reporter_list;
    }
}
