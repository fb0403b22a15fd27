// Part of the IM service replacement (the Tencent IM SDK is not served): text content.
package com.tencent.imsdk.v2;

/**
 * The text of a text message.
 */
public class V2TIMTextElem extends V2TIMElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
