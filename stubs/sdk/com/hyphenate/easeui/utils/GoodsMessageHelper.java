/*
 * Stand-in for the app's customised EaseUI kit's GoodsMessageHelper (stubs/sdk): the attributes of a red-packet
 * ("goods") message. The app marks one by setting attribute "CHATTYPE" to CHATTYPE.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMMessage;

public class GoodsMessageHelper {
    public static final String CHATTYPE = "goods";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_NAME = "goods_name";
    public static final String GOODS_PIC = "goods_pic";
    public static final String GOODS_PRICE = "goods_price";
    /** "0" not taken, "1" taken, "2" expired. */
    public static final String GOODS_IS_REVICE = "goods_is_revice";

    public static boolean isGoodsChatType(EMMessage message) {
        return CHATTYPE.equals(message.getStringAttribute("CHATTYPE", null));
    }
}
