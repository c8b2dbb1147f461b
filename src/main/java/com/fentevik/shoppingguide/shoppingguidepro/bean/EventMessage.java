/*
 * Event message passed around with an int code in what, chosen from the constants below, plus
 * optional payloads: a text msg, an int position, an arbitrary obj and an Android Bundle. Each
 * constructor fills what and a different subset of the payload fields, and every field it skips
 * keeps the Java default, null for references and 0 for position. The bundle has no constructor
 * parameter and is attached only through setBundle after construction.
 */
package com.fentevik.shoppingguide.shoppingguidepro.bean;

import android.os.Bundle;

public class EventMessage {

    /**
     * 设置密码成功
     */
    public static final int SET_PWD_SUC = 1;
    /**
     * 打开购物车
     */
    public static final int GOODS_SHOPPING_CART = 2;
    /**
     * 分享
     */
    public static final int GOODS_SHARE = 3;
    /**
     * 二维码
     */
    public static final int GOODS_QR = 4;
    /**
     * 购物车选中商品
     */
    public static final int SHOPPING_CART_SELECTED = 5;
    /**
     * 选中的标签
     */
    public static final int LABEL_SELECTED = 6;
    /**
     * 创建标签成功
     */
    public static final int LABEL_ADD_SUC = 7;

    /**
     * 更新加入购物车商品的数量
     */
    public static final int ADD_GOODS_NUM = 8;
    /**
     * 开单选择会员
     */
    public static final int OPEN_BILL_SELECT_MEMBER = 9;

    /**
     * 发优惠券选择会员
     */
    public static final int SEND_COUPON_SELECT_MEMBER = 10;

    /**
     * 发优惠券搜索
     */
    public static final int SEND_COUPON_SEARCH = 11;
    public static final int SEND_COUPON_SEARCH_CHOOSE = 12;

    /**
     * 选择发放的优惠券
     */
    public static final int DISTRIBUTION_COUPON_CHOOSE = 13;

    /**
     * 添加商品成功
     */
    public static final int ADD_GOODS_SUC = 14;

    /**
     * 选则收货地址成功
     */
    public static final int CHOOSE_ADDRESS_SUC = 15;

    /**
     * 添加收货地址成功
     */
    public static final int ADD_ADDRESS_SUC = 16;

    /**
     * 保存收货地址成功
     */
    public static final int SAVE_ADDRESS_SUC = 17;

    /**
     * 二维码扫描完成
     */
    public static final int QRCODE_FINISH = 18;

    /**
     * 打开购物车
     */
    public static final int GOODS_SHOPPING_CART_S = 19;
    /**
     * 分享
     */
    public static final int GOODS_SHARE_S = 20;
    /**
     * 二维码
     */
    public static final int GOODS_QR_S = 21;
    /**
     * 购物车选中商品
     */
    public static final int SHOPPING_CART_SELECTED_S = 22;

    /**
     * 订单取消
     */
    public static final int ORDER_CANCEL = 23;
    /**
     * 支付码
     */
    public static final int ORDER_PAYMENT_CODE = 24;
    /**
     * 物流信息
     */
    public static final int ORDER_LOGISTICS = 25;

    /**
     * 修改头像成功
     */
    public static final int MODIFY_AVATER_SUC = 26;

    /**
     * 打开红包分享页面
     */
    public static final int OPEN_RED_PACKET_SHARE = 27;

    /**
     * 跳转到标签页，去添加标签
     */
    public static final int INTER_ADD_LABEL = 28;

    /**
     * 多选标签会员
     */
    public static final int MEMBER_BY_LABEL_CHOOSE = 29;

    /**
     * 消息推送成功
     */
    public static final int PUSH_SUC = 30;

    /**
     * 发送优惠券成功
     */
    public static final int SEND_COUPON_SUC = 31;

    /**
     * 发送通知
     */
    public static final int GOODS_PUSH = 32;

    /**
     * Last code of the run 1 to 33; the next constant is 50, so 34 to 49 are not defined here. A
     * new code must avoid every value already listed, since two constants sharing a value cannot
     * be told apart by what.
     */
    public static final int DELETE_COUPON_SUC = 33;

    /**
     * 设置支付密码
     */
    public static final int SET_PAY_PASSWORD_SUC = 50;
    /**
     * 绑定提现账户成功
     */
    public static final int BIND_WITHDRAW_ACCOUNT_SUC = 51;

    /**
     * 商品筛选选择分类
     */
    public static final int GOODS_FILTER_CATEGORY = 52;
    /**
     * 商品筛选选择品牌
     */
    public static final int GOODS_FILTER_BRAND = 53;
    /**
     * 商品筛选选择阶段
     */
    public static final int GOODS_FILTER_STAGE = 54;
    /**
     * 提现选择账号
     */
    public static final int CHOOSE_WITHDRAWAL_ACCCOUNT = 55;

    /**
     * 选择店铺
     */
    public static final int CHOOSE_STORE = 56;

    /**
     * 编辑申请
     */
    public static final int EDIT_APPLY = 57;

    /**
     * Event code; it is the only field that every constructor sets.
     */
    public int what;
    public String msg;
    public Bundle bundle;

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public EventMessage(int what) {
        this.what = what;
    }


    /**
     * 标识
     */
    public int position;
    /**
     * 对象
     */
    public Object obj;

    public EventMessage(int what, String msg) {
        this.what = what;
        this.msg = msg;
    }

    /**
     * Only this constructor and the (int, Object, int) one set position; with any other, position
     * reads 0, the same as an explicit 0, so a receiver cannot tell the two apart.
     */
    public EventMessage(int what, String msg, int position) {
        this.what = what;
        this.msg = msg;
        this.position = position;
    }

    /**
     * new EventMessage(code, "a", 5) resolves to the (int, String, int) overload instead of this
     * one, so obj is set here only when the middle argument's static type is not String.
     */
    public EventMessage(int what, Object object, int position) {
        this.what = what;
        this.obj = object;
        this.position = position;
    }

    public EventMessage(int what, String msg, Object object) {
        this.what = what;
        this.msg = msg;
        this.obj = object;
    }

    /**
     * For new EventMessage(code, "text") Java picks the more specific (int, String) overload, so
     * the text lands in msg and obj stays null; a null literal as the second argument goes the
     * same way. Cast the argument to Object to store a String in obj.
     */
    public EventMessage(int what, Object object) {
        this.what = what;
        this.obj = object;
    }
}
