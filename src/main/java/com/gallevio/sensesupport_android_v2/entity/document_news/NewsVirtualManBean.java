/*
 * Parses the virtual-man block: picture path and more-link as strings, and
 * "document_news_group_list" as an array of arrays, each inner array becoming one list of
 * DocumentNewsBean in the outer list.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 虚拟人: its picture, the "more" link and groups of news ("document_news_group_list", an
 * array of arrays).
 */
public class NewsVirtualManBean {
    private String VirtualManImageUploadFilePath;
    private String MoreUrl;
    /**
     * Outer index is the group, inner index the news item within it, both in server order.
     */
    private ArrayList<ArrayList<DocumentNewsBean>> NewsLists;

    public String getVirtualManImageUploadFilePath() {
        return VirtualManImageUploadFilePath;
    }

    public String getMoreUrl() {
        return MoreUrl;
    }

    public ArrayList<ArrayList<DocumentNewsBean>> getNewsLists() {
        return NewsLists;
    }

    public NewsVirtualManBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            VirtualManImageUploadFilePath = json.optString("VirtualManImageUploadFilePath");
            MoreUrl = json.optString("MoreUrl");
            NewsLists = new ArrayList<>();
            JSONArray groupArray = json.optJSONArray("document_news_group_list");
            if (groupArray != null) {
                for (int i = 0; i < groupArray.length(); i++) {
                    ArrayList<DocumentNewsBean> group = new ArrayList<>();
                    // An element that is not an array yields null here and skips the inner loop,
                    // leaving an empty group.
                    JSONArray newsArray = groupArray.optJSONArray(i);
                    if (newsArray != null) {
                        for (int j = 0; j < newsArray.length(); j++) {
                            group.add(new DocumentNewsBean(newsArray.optJSONObject(j)));
                        }
                    }
                    // Each group is added even when empty, so NewsLists.size() equals the length
                    // of "document_news_group_list"; for example [[a,b],5] gives two groups of
                    // sizes 2 and 0.
                    NewsLists.add(group);
                }
            }
        }
    }
}
