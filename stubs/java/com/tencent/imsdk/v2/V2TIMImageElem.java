// Part of the IM service replacement (the Tencent IM SDK is not served): image content.
package com.tencent.imsdk.v2;

/**
 * An image message's content: the local file path it was sent from (the store keeps it).
 */
public class V2TIMImageElem extends V2TIMElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
