// Part of the IM service replacement (the Tencent IM SDK is not served): a message's content kinds.
package com.tencent.imsdk.v2;

/**
 * Element type codes, as the Tencent IM SDK numbers them.
 */
public class V2TIMElem {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    /**
     * Video, file, face and the SDK's other element codes are absent.
     */
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
}
