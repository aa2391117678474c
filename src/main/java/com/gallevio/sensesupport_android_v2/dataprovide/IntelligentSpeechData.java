package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.AliYunTokenResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechResponse;
import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechWeatherResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;

/**
 * 智能语音操作类
 */
public class IntelligentSpeechData extends BaseData {

    /**
     * Null until getInstance creates the object.
     */
    public static IntelligentSpeechData instance = null;

    /**
     * 获取阿里云语音识别 token
     */
    public void getAliYunNlsToken(Context context, MasterCallback callback) {
        // Adds no fields beyond mod and f, so only the base parameters identify the caller.
        RequestMap params = buildParams().p("mod", "intelligent_speech").
                p("f", "get_aliyun_nls_token");

        request(context, params, new AliYunTokenResponse(), callback);
    }

    /**
     * 获取站点的语音指令列表
     */
    public void getListOfSite(Context context, MasterCallback callback) {
        // Also sends only mod and f. The command list comes back in an IntelligentSpeechResponse.
        RequestMap params = buildParams().p("mod", "intelligent_speech").
                p("f", "list_of_site");

        request(context, params, new IntelligentSpeechResponse(), callback);
    }

    /**
     * 获取天气播报音频地址
     */
    public void getWeatherSpeechUrl(Context context, int speechVoiceType, String city, MasterCallback callback) {
        // speech_voice_type is forwarded as given, and city is the free-text place name.
        RequestMap params = buildParams().p("mod", "intelligent_speech").
                p("f", "get_weather_speech_url").
                p("speech_voice_type", speechVoiceType).
                p("city", city);

        request(context, params, new IntelligentSpeechWeatherResponse(), callback);
    }

    /**
     * Double-checked lazy creation. The second null test runs under the class lock so that only
     * the first waiting thread constructs the object.
     */
    public static IntelligentSpeechData getInstance() {
        if (instance == null) {
            synchronized (IntelligentSpeechData.class) {
                if (instance == null) {
                    instance = new IntelligentSpeechData();
                }
            }
        }
        return instance;
    }

    private IntelligentSpeechData() {
    }
}
