/*
 * Immutable pair set once in the constructor. Nothing checks the values, so either may be null.
 */
package com.brisaza.ChangshaInHand.bean;

/**
 * 协议名称与其页面地址
 */
public class ProtocolBean {
    private String protocolName;
    private String url;

    public ProtocolBean(String protocolName, String url) {
        this.protocolName = protocolName;
        this.url = url;
    }

    public String getProtocolName() {
        return protocolName;
    }

    public String getUrl() {
        return url;
    }
}
