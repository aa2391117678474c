/*
 * Parses the share-picture response of a newspaper page: after parseBaseData, a result code of 1
 * and an object under "data" produce a nested NewspaperPagePicBean holding one picture path.
 */
package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 数字报版面的分享图 (object "data")
 */
public class NewspaperPagePicResponse extends BaseResponse {
    private NewspaperPagePicBean newspaperPagePicBean;

    public NewspaperPagePicBean getNewspaperPagePicBean() {
        return newspaperPagePicBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Only resultCode == 1 fills the bean; a missing "data" object leaves it null.
            if (this.resultCode == 1) {
                JSONObject object = responseObject.optJSONObject("data");
                if (object != null) {
                    newspaperPagePicBean = new NewspaperPagePicBean(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static nested class, so it can be built without a response instance and holds no reference
     * to one.
     */
    public static class NewspaperPagePicBean {
        private String newspaper_page_share_pic;

        public String getNewspaper_page_share_pic() {
            return newspaper_page_share_pic;
        }

        /**
         * Unlike the top-level beans, this constructor has no null check; the caller above only
         * passes a non-null object.
         */
        public NewspaperPagePicBean(JSONObject json) {
            newspaper_page_share_pic = json.optString("newspaper_page_share_pic");
        }
    }
}
