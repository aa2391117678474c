/*
 * Pairs a callback function id with a parameter string, both plain Strings that stay null until
 * their setters run; nothing here parses the parameters.
 */
package com.brisaza.ChangshaInHand.bean;

public class MapBean {
    private String callbackFunctionId;
    private String params;

    public String getCallbackFunctionId () {
        return callbackFunctionId;
    }

    public void setCallbackFunctionId (String callbackFunctionId) {
        this.callbackFunctionId = callbackFunctionId;
    }

    public String getParams () {
        return params;
    }

    public void setParams (String params) {
        this.params = params;
    }
}
