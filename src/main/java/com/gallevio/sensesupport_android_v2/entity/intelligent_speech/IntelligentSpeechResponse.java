/*
 * Parses the voice-assistant command list: base fields first through parseBaseData, then, for
 * result code 1, one IntelligentSpeechBean per entry of the nested list.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 语音助手的指令列表
 */
public class IntelligentSpeechResponse extends BaseResponse {
    private ArrayList<IntelligentSpeechBean> intelligentSpeechBeans;

    public ArrayList<IntelligentSpeechBean> getIntelligentSpeechBeans() {
        return intelligentSpeechBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            // A string that is not valid JSON throws here, before the list is assigned, so the
            // field keeps its earlier value, null on a fresh object.
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "intelligent_speech.intelligent_speech_list" is there.
            ArrayList<IntelligentSpeechBean> list = new ArrayList<>();
            intelligentSpeechBeans = list;
            if (this.resultCode == 1) {
                // If "intelligent_speech" is absent, optJSONObject returns null and the call on it
                // throws; the catch below swallows that, leaving the empty list already set.
                JSONArray listArray = responseObject.optJSONObject("intelligent_speech").optJSONArray("intelligent_speech_list");
                for (int i = 0; i < listArray.length(); i++) {
                    list.add(new IntelligentSpeechBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
