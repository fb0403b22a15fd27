// Part of the IM service replacement (the Tencent IM SDK is not served): custom (JSON) content.
package com.tencent.imsdk.v2;

/**
 * The raw bytes of a custom message (the app puts UTF-8 JSON in them).
 */
public class V2TIMCustomElem extends V2TIMElem {
    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public byte[] getData() {
        return data;
    }
}
