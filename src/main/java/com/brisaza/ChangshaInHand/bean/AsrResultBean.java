/*
 * Has no setters and its fields start null, so they are filled only by reflection, as in JSON
 * parsing.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * 语音识别结果，对应 JSON {"payload":{"result":"..."}}
 */
public class AsrResultBean {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
