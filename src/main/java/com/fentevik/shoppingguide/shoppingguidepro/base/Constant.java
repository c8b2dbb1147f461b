/*
 * Shared compile-time constants: the share app id, keys, the two list refresh mode codes and a
 * goods list code.
 */
package com.fentevik.shoppingguide.shoppingguidepro.base;

public class Constant {
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String KEY = "YOUR_KEY";
    public static final int ONREFRESH = 1;// 下拉刷新
    public static final int ONLOAD = 2;// 上拉加载更多
    public static final int GOODS_ANGLE = 4;// 商品列表
    /**
     * 公钥
     */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEApo9d0XDQMV0O5zC9JDeMk+o" +
            "dOWDMTuLcObur4r8L6yFkKKCodoJ3UkWfxCIRts1tsj0C0N51+Ty8+LKrG6CXkkeGga6Rs54w1MLTUV" +
            "QwRF45G3wpjKgzZIU9KYeheZTsYhvUGFdVuPO3yfzfpKCKrYe/U8VJK1swr+h1eNbrZifGmb3/3uqtD" +
            "Klvw/8Xef0x7IbaYkZBcYXZrfHP4Rgj4WL8LYWn0jijzA1iR1IIgowpUOaSFSqQ22PcghuhqBqdM5UNm" +
            "xrenx2Qmvb04UvLjjjsEhtOLmW4jdrbn6/BFnfJZSTuJma7Y3/BXWyIX1aFvgJv+7f6hfMuS53EFpA0w" +
            "QIDAQAB";


    public static final String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
}
