/*
 * Shares four lists between screens: the speech beans and three string lists for news reading,
 * newspaper reading and news search. Each list is null until its setter stores the caller's
 * reference, and the size getters report 0 for a null list. clear() empties and drops every list,
 * then the instance, so the next getInstance() starts with all four null.
 */
package com.brisaza.ChangshaInHand.manager;

import com.gallevio.sensesupport_android_v2.entity.intelligent_speech.IntelligentSpeechBean;

import java.util.ArrayList;

public class VoiceManager {
    private static volatile VoiceManager mInstance;

    private ArrayList<IntelligentSpeechBean> intelligentSpeechBeans;

    private ArrayList<String> newsReadList;

    private ArrayList<String> newspaperReadList;

    private ArrayList<String> newsSearchList;

    public ArrayList<IntelligentSpeechBean> getIntelligentSpeechBeans() {
        return intelligentSpeechBeans;
    }

    public void setIntelligentSpeechBeans(ArrayList<IntelligentSpeechBean> intelligentSpeechBeans) {
        this.intelligentSpeechBeans = intelligentSpeechBeans;
    }

    public ArrayList<String> getNewsSearchList() {
        return newsSearchList;
    }

    public void setNewsSearchList(ArrayList<String> newsSearchList) {
        this.newsSearchList = newsSearchList;
    }

    public int getNewsSearchListSize(){
        return this.newsSearchList == null ? 0 : this.newsSearchList.size();
    }

    public ArrayList<String> getNewsReadList() {
        return newsReadList;
    }

    public void setNewsReadList(ArrayList<String> newsReadList) {
        this.newsReadList = newsReadList;
    }

    public ArrayList<String> getNewspaperReadList() {
        return newspaperReadList;
    }

    public void setNewspaperReadList(ArrayList<String> newspaperReadList) {
        this.newspaperReadList = newspaperReadList;
    }

    public int getNewsListSize(){
        return this.newsReadList == null ? 0 : this.newsReadList.size();
    }

    public int getNewspaperListSize(){
        return this.newspaperReadList == null ? 0 : this.newspaperReadList.size();
    }
    /**
     * Calls clear() on the same list objects that were passed to the setters, so any caller still
     * holding one of those lists sees it emptied too.
     */
    public void clear(){
        if (this.intelligentSpeechBeans != null){
            this.intelligentSpeechBeans.clear();
            this.intelligentSpeechBeans = null;
        }
        if (this.newsReadList != null){
            this.newsReadList.clear();
            this.newsReadList = null;
        }
        if (this.newspaperReadList != null){
            this.newspaperReadList.clear();
            this.newspaperReadList = null;
        }
        if (this.newsSearchList != null){
            this.newsSearchList.clear();
            this.newsSearchList = null;
        }
        mInstance = null;
    }
    private VoiceManager(){}

    /**
     * Creates the instance on first call. The field is volatile and is checked again inside the
     * lock before the instance is constructed.
     */
    public static VoiceManager getInstance(){
        if (mInstance == null) {
            synchronized (VoiceManager.class) {
                if (mInstance == null) {
                    mInstance = new VoiceManager();
                }
            }
        }
        return mInstance;
    }
}
