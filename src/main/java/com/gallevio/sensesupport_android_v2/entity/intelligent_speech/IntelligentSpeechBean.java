/*
 * Holds one voice-assistant command read once from JSON in the constructor, with getters only;
 * every text field comes from optString and the command type from optInt.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import org.json.JSONObject;

/**
 * 语音助手的一条指令: the phrase to match, what it does (CommandType) and the voice to answer with
 */
public class IntelligentSpeechBean {
    private String IntelligentSpeechVoice;
    /**
     * optInt makes a missing or non-numeric CommandType 0, so 0 also stands for an absent value.
     */
    private int CommandType;
    private String SearchKey;
    private String UrlFilePath;
    private String ResponseVoiceUrl;
    private String SpeechVoiceFemaleUploadFilePath;

    public String getIntelligentSpeechVoice() {
        return IntelligentSpeechVoice;
    }

    public int getCommandType() {
        return CommandType;
    }

    public String getSearchKey() {
        return SearchKey;
    }

    public String getUrlFilePath() {
        return UrlFilePath;
    }

    public String getResponseVoiceUrl() {
        return ResponseVoiceUrl;
    }

    public String getSpeechVoiceFemaleUploadFilePath() {
        return SpeechVoiceFemaleUploadFilePath;
    }

    public IntelligentSpeechBean(JSONObject json) {
        // null (callers pass optJSONObject results) leaves the defaults.
        if (json != null) {
            // optString returns an empty string for a missing key and the text "null" for a JSON
            // null, so callers comparing these fields should expect both.
            IntelligentSpeechVoice = json.optString("IntelligentSpeechVoice");
            CommandType = json.optInt("CommandType");
            SearchKey = json.optString("SearchKey");
            UrlFilePath = json.optString("UrlFilePath");
            ResponseVoiceUrl = json.optString("ResponseVoiceUrl");
            SpeechVoiceFemaleUploadFilePath = json.optString("SpeechVoiceFemaleUploadFilePath");
        }
    }
}
