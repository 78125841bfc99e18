/*
 * A channel answer kept by AccountHelper through Gson: content text plus a memo type and memo
 * text, read-only through getters.
 */
package com.solrolor.lib.bean;

public class ChannelInfoResponse {
    private String content;
    private int memotype;
    private String memotext;

    public String getContent() {
        return content;
    }

    public int getMemotype() {
        return memotype;
    }

    public String getMemotext() {
        return memotext;
    }
}
