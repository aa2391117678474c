/*
 * Parses the reply to a poster upload and, when resultCode is 1, stores the poster picture path
 * turned into an absolute URL by the setter.
 */
package com.gallevio.sensesupport_android_v2.entity.document_news;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.entity.BaseResponse;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPosterResponse extends BaseResponse {

	private String posterPicUploadFilePath;

	public String  getPosterPicUploadFilePath() {
		return posterPicUploadFilePath;
	}

	public void setPosterPicUploadFilePath(String posterPicUploadFilePath) {
		// A path that StringUtil does not treat as an http URL gets the app's base URL prefixed by
		// plain concatenation, with no slash inserted: a base followed by "a.jpg" becomes the base
		// directly followed by "a.jpg".
		if(!StringUtil.isHttpUrl(posterPicUploadFilePath)){
			String baseHttpUrl = AppMaster.getInstance().getBaseHttpUrl();
			posterPicUploadFilePath = baseHttpUrl+posterPicUploadFilePath;
		}
		this.posterPicUploadFilePath = posterPicUploadFilePath;
	}

	@Override
	public void parseJson(String json) {
		try {
			JSONObject responseObject = new JSONObject(json);
			parseBaseData(responseObject); 
			
			if (this.resultCode == 1) {
				setPosterPicUploadFilePath(responseObject.optString("PosterPicUploadFilePath"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
