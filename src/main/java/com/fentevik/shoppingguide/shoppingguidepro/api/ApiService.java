/*
 * Declares the client-side contract for the shopping-guide app's HTTP backend as a Retrofit
 * service interface. Each method pairs a verb annotation and a relative path with parameters sent
 * as query strings, form fields, JSON bodies, multipart parts or path segments. Every method
 * returns an RxJava Observable of a BaseBean wrapper; with Retrofit's RxJava call adapter, the
 * request runs when that Observable is subscribed. All but five methods (getCode, forgetPwd,
 * login, version and checkVerification) take a guideLoginId header. That header carries the
 * logged-in guide's identity on each request, so callers must have that value before calling
 * anything beyond the pre-login flows.
 */
package com.fentevik.shoppingguide.shoppingguidepro.api;

import com.fentevik.shoppingguide.shoppingguidepro.bean.AccountInfoStateBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.AddInterlabelBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.AllMaterialBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.BaseBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.CertificationInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ChildDistrictBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ClerkBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsRecordsBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ConsumeDataBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.CouponMemberKBListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.DailyDataBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.DataInfoNewBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ExpressInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.FilterConditionBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.FlowRecordListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetMemberCountBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GetOnlineMemberBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GoodsSkuListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideAccountInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideCouponListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.GuideMonthAwardBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.HomeMaterialBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.HotGoodsListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.InterLabelBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ItemByBarCodeBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.LabelListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.LoginBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberAddressListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberByLabelBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCountBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberCouponListBean2;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberDataBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MemberInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.MessageListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.ModuleBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.OneLevelDistrictBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenBillCouponBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.OpenRedPacketBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderDetailBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.OrderSubmitBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.PickUpCodeBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromMemberHDListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionItemListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.PromotionMemberListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.RealNameAndTelBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.RecentJoinListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleDataBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.SaleTrendBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.SearchMemberBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.SettlementDataBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.StoreDetailBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.StorePromotionListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.TeamMemberBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.VersionInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.WechatMemberInfoBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawAccountListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalDetailBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalRecordListBean;
import com.fentevik.shoppingguide.shoppingguidepro.bean.WithdrawalSettingInfoBean;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds the implementation at runtime from these annotations, so the interface has no
 * code of its own. Retrofit enforces several rules when a method is first used. A method marked
 * FormUrlEncoded must have at least one Field parameter. Field and Part parameters are rejected
 * without the matching FormUrlEncoded or Multipart marker. A List passed to a Field is sent as
 * that field name repeated once per element, which is how memberIds, labelIds and openIds reach
 * the server. Methods that declare a JSON Content-Type take a caller-built RequestBody and send it
 * unchanged.
 */
public interface ApiService {

    /**
     * Every annotated path here is relative and has no leading slash, so Retrofit appends it after
     * this base's path. For example, "guide/guideInfo/login" becomes this value followed by that
     * path. Retrofit's builder refuses a base URL whose path does not end in "/", and this value
     * ends in one. A leading slash on an endpoint path would instead resolve from the host root.
     */
    String BASE_URL = "https://api.guide-shop.example/";

    /**
     * Interface fields are implicitly public, static and final, so this is a compile-time
     * constant. No request method in this interface refers to it.
     */
    String HTML5_URL = "https://app.guide-shop.example/";

    /**
     * A second constant of the same kind as HTML5_URL, on a different host. No request method in
     * this interface refers to it either.
     */
    String HTML5_URL2 = "https://c.guide-shop.example/";

    /**
     * A constant that no request method in this interface uses. The upload methods addOneImage and
     * uploadIcon return only a String inside BaseBean. Nothing shown here says whether that String
     * is relative to this value.
     */
    String IMAGE_URL = "http://image.guide-shop.example/";

    /**
     * 获取验证码
     *
     * @param telephone    手机号
     * @param templateCode 模板编码
     */
    @FormUrlEncoded
    @POST("sysmgt/sms/sendCaptcha")
    Observable<BaseBean<String>> getCode(@Field("telephone") String telephone, @Field("templateCode") String templateCode);

    /**
     * 导购忘记密码
     *
     * @param captcha    验证码
     * @param password   密码
     * @param telephone  手机号
     * @param rePassword 确认密码
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/forgetGuidePassword")
    Observable<BaseBean> forgetPwd(@Field("captcha") String captcha, @Field("password") String password, @Field("telephone") String telephone, @Field("rePassword") String rePassword);

    /**
     * 密码登录
     *
     * @param password  登录密码
     * @param telephone 导购手机号
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/login")
    Observable<BaseBean<LoginBean>> login(@Field("password") String password, @Field("telephone") String telephone);

    /**
     * 获取版本号
     */
    @GET("guide/system/checkVersion")
    Observable<BaseBean<VersionInfoBean>> version(@Query("type") String type);

    /**
     * 普通用户微信授权登录
     *
     * @param code 登录code
     */
    @GET("wechat/system/getWechatMemberInfo")
    Observable<BaseBean<WechatMemberInfoBean>> getWechatMemberInfo(@Header("guideLoginId") String guideLoginId, @Query("code") String code, @Query("type") String type);

    /**
     * 导购验证码校验
     *
     * @param verification 验证码
     * @param telephone    手机号
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/checkVerification")
    Observable<BaseBean> checkVerification(@Field("telephone") String telephone, @Field("verification") String verification);

    /**
     * 用户信息获取
     */
    @GET("guide/guideInfo/basicSettings")
    Observable<BaseBean<GuideInfoBean>> guideInfo(@Header("guideLoginId") String guideLoginId);

    /**
     * 快递信息查询
     */
    @GET("guide/transport/getExpressInfo")
    Observable<BaseBean<List<ExpressInfoBean>>> getExpressInfo(@Header("guideLoginId") String guideLoginId,
                                                               @Query("company") String company, @Query("number") String number);

    /**
     * 退出登录
     */
    @GET("guide/guideInfo/logout")
    Observable<BaseBean> logout(@Header("guideLoginId") String guideLoginId);

    /**
     * 商品列表
     *
     * @param current       当前页
     * @param size          每页条数
     * @param filterType    筛选条件
     * @param goodsType     商品类型
     * @param itemName      商品名称
     * @param priceCap      上限
     * @param priceLowerLimit 下限
     */
    @GET("guide/goods/guideGoodList")
    Observable<BaseBean<GoodsListBean>> goodsList(@Header("guideLoginId") String guideLoginId, @Query("current") int current,
                                                  @Query("size") int size, @Query("itemName") String itemName,
                                                  @Query("filterType") String filterType, @Query("priceLowerLimit") String priceLowerLimit,
                                                  @Query("priceCap") String priceCap, @Query("goodsType") String goodsType);

    /**
     * 我的团队（有推荐关系的活动列表）
     *
     * @param current 页码
     * @param size    每页条数
     * @param sort    排序
     * @param type    0:总数,1:今日,2:本月,3:上月
     */
    @GET("guide/member/team/getMemberListIsGuideDirectly")
    Observable<BaseBean<TeamMemberBean>> getMemberListIsGuideDirectly(@Header("guideLoginId") String guideLoginId, @Query("current") int current,
                                                                      @Query("size") int size, @Query("sort") int sort, @Query("type") int type);

    /**
     * 推荐人列表（我的团队）
     *
     * @param current 页码
     * @param size    每页条数
     * @param sort    排序
     * @param type    0:总数,1:今日,2:本月,3:上月
     */
    @GET("guide/member/team/getCounselorListIsGuideDirectly")
    Observable<BaseBean<TeamMemberBean>> getCounselorListIsGuideDirectly(@Header("guideLoginId") String guideLoginId, @Query("current") int current,
                                                                         @Query("size") int size, @Query("sort") int sort, @Query("type") int type);

    /**
     * 店员列表
     *
     * @param current 页码
     * @param size    每页条数
     * @param type    类型
     * @param storeId 门店ID
     */
    @GET("guide/accountInfo/clerkPageList")
    Observable<BaseBean<ClerkBean>> clerkPageList(@Header("guideLoginId") String guideLoginId, @Query("current") int current,
                                                  @Query("size") int size, @Query("type") int type, @Query("storeId") String storeId);

    /**
     * 商品SKU接口
     *
     * @param itemId 商品id
     */
    @GET("guide/goods/guideGoodSkuList")
    Observable<BaseBean<GoodsSkuListBean>> goodsSkuList(@Header("guideLoginId") String guideLoginId, @Query("itemId") String itemId);

    /**
     * Looks up a single item from a scanned or typed bar code. The code goes out as the barCode
     * query parameter, which Retrofit URL-encodes. If barCode is null, Retrofit leaves the
     * parameter off the request entirely rather than sending an empty value. The item comes back
     * in ItemByBarCodeBean. goodsSkuList, by contrast, looks up SKUs by itemId.
     */
    @GET("guide/goods/getItemByBarCode")
    Observable<BaseBean<ItemByBarCodeBean>> itemByBarCode(@Header("guideLoginId") String guideLoginId, @Query("barCode") String barCode);

    /**
     * 今日概览、今日上新商品
     *
     * @param type 0:今日概览;1:今日上新
     */
    @GET("guide/member/getDailyData")
    Observable<BaseBean<DailyDataBean>> getDailyData(@Header("guideLoginId") String guideLoginId, @Query("type") int type);

    /**
     * 今日概览 （本月销售）
     *
     * @param type 0:本月销售;1:销售总额
     */
    @GET("guide/guideInfo/getGuideMemberSalesData")
    Observable<BaseBean<SaleDataBean>> getGuideMemberSalesData(@Header("guideLoginId") String guideLoginId, @Query("type") int type);

    /**
     * 首页常用模块
     */
    @GET("guide/guideInfo/getCommonModule")
    Observable<BaseBean<ModuleBean>> getCommonModule(@Header("guideLoginId") String guideLoginId);

    /**
     * 会员总数
     */
    @GET("guide/member/getMemberCount")
    Observable<BaseBean<GetMemberCountBean>> getMemberCount(@Header("guideLoginId") String guideLoginId);

    /**
     * 会员数据
     */
    @GET("guide/member/getMemberData")
    Observable<BaseBean<MemberDataBean>> memberData(@Header("guideLoginId") String guideLoginId);

    /**
     * 会员消费数据
     */
    @GET("guide/member/getConsumeData")
    Observable<BaseBean<ConsumeDataBean>> consumeData(@Header("guideLoginId") String guideLoginId);

    /**
     * 新加入会员列表
     *
     * @param current 当前页
     * @param size    每页条数
     * @param searchCondition 筛选条件
     */
    @GET("guide/member/getMemberList")
    Observable<BaseBean<RecentJoinListBean>> getMemberList( @Header("guideLoginId") String guideLoginId,@Query("current") int current, @Query("size") int size,@Query("searchCondition") String searchCondition );

    /**
     * 最近消费会员列表
     *
     * @param current 当前页
     * @param size 每页条数
     * @param sort 排序
     * @param type 0:总数,1:今日,2:本月,3:上月
     */
    @GET("guide/member/recentConsumeList")
    Observable<BaseBean<RecentJoinListBean>> recentJoinList(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int size, @Query("sort") int sort,@Query("type") int type);

    /**
     * 添加导购商品到会员中接口
     *
     * @param infoStr 导购商品实体类
     */
    @Headers("Content-Type: application/json")
    @POST("guide/promotion/addGuidePromotionToMember")
    Observable<BaseBean> guidePromotionToMember(@Header("guideLoginId") String guideLoginId, @Body RequestBody infoStr);

    /**
     * 所有会员标签列表接口
     *
     * @param memberId 用户Id
     * @param category 标签类型
     */
    @GET("guide/member/label/getLabelList")
    Observable<BaseBean<List<LabelListBean>>> getLabelList(@Header("guideLoginId") String guideLoginId, @Query("memberId") String memberId, @Query("category") String category);

    /**
     * 会员  标签删除接口
     *
     * @param mappingId 映射id
     */
    @GET("guide/member/label/deleteMemberLabel")
    Observable<BaseBean> deleteMemberLabel(@Header("guideLoginId") String guideLoginId,@Query("mappingId") String mappingId);

    /**
     * 会员  标签添加接口
     *
     * @param category  标签类型
     * @param memberId  用户Id
     * @param labelList 标签
     */
    @FormUrlEncoded
    @POST("guide/member/label/addMemberLabel")
    Observable<BaseBean> addLabel(@Header("guideLoginId") String guideLoginId, @Field("memberId") String memberId, @Field("labelList") List<String> labelList, @Field("category") String category);

    /**
     * 添加导购给会员的优惠券标签列表接口
     *
     */
    @GET("guide/label/getUnselectedLabel")
    Observable<BaseBean<List<AddInterlabelBean>>> addInterlabel(@Header("guideLoginId") String guideLoginId, @Query("labelType") String labelType, @Query("typeId") String typeId);

    /**
     * 会员信息
     *
     * @param memberId 会员id
     */
    @GET("guide/member/getMemberInfo")
    Observable<BaseBean<MemberInfoBean>> getMemberInfo(@Header("guideLoginId") String guideLoginId, @Query("memberId") String memberId);

    /**
     * 消费记录
     *
     * @param current 当前页
     * @param size    每页条数
     * @param type    1:await pay 2:to be delivered 3:已发货 4:have finished 5:closed 6:pickup to be received
     * @param memberId 会员id
     */

    @GET("guide/guideInfo/getPurchasedRecordsList")
    Observable<BaseBean<ConsRecordsBean>> consRecords(@Header("guideLoginId") String guideLoginId, @Query("memberId") String memberId, @Query("current") int current, @Query("size") int size, @Query("type") String type);

    /**
     * 图片上传
     */
    @Multipart
    @POST("base/file/mgmt/addOneImage")
    Observable<BaseBean<String>> addOneImage(@Header("guideLoginId") String guideLoginId,@Part MultipartBody.Part image);


    /**
     * 商品分类筛选条件
     */
    @GET("guide/goods/getGuideFilterCondition")
    Observable<BaseBean<FilterConditionBean>> filterCondition(@Header("guideLoginId") String guideLoginId);



    /**
     * 上门服务单展示 邀请码 ， 二维码  小程序路径
     * @param type 0 门店二维码 1:上门导购导购码
     * @param wechatType 分享的二维码小程序类型【1:白色二维码 2:微信小程序】
     * @param hyaline 是否透明
     * @param merchantId 商家id
     * @param pageParam 参数
     */
    @GET("wechat/system/generateWechatQRCode")
    Observable<BaseBean<String>> generateWechatQRCode(@Header("guideLoginId") String guideLoginId, @Query("type") int type, @Query("wechatType") int wechatType,
                                                      @Query("hyaline") boolean hyaline, @Query("merchantId") String merchantId,
                                                      @Query("goodsId") String goodsId, @Query("page") String pageParam,
                                                      @Query("inviteeInvitationCode") String inviteeInvitationCode
    );


    /**
     * 购买的导购商品接口
     *
     * @param current 当前页
     * @param size    页数
     * @param typeId  类型id
     */
    @GET("guide/promotion/getGuidePromotionGoodsList")
    Observable<BaseBean<StorePromotionListBean>> storePromotionList(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int size, @Query("typeId") int typeId);


    /**
     * 优惠券列表接口
     *
     * @param current 当前页
     * @param size    页数
     * @param state   状态
     * @param typeId  类型id
     */
    @GET("guide/promotion/getGuidePromotionList")
    Observable<BaseBean<GuideCouponBean>> guideCouponList(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int size, @Query("state") int state, @Query("typeId") String typeId);

    /**
     * 我的上门导购优惠券状态列表
     *
     *
     * @param type //券状态【1:已发放 2:满减券已使用 3:已过期 5:满赠券已赠送 10:集運料金券已使用】
     */
    @FormUrlEncoded
    @POST("guide/promotion/getGuideMemberCouponList")
    Observable<BaseBean<List<GuideCouponListBean>>> guideCouponList(@Header("guideLoginId") String guideLoginId, @Field("type") String type);

    /**
     * 添加导购给会员的优惠券接口
     *
     * @param memberIds 会员id
     * @param promotionIds 优惠券id
     */
    @FormUrlEncoded
    @POST("guide/promotion/addDistributionCoupon")
    Observable<BaseBean> distributeCoupon(@Header("guideLoginId") String guideLoginId, @Field("memberIds") List<String> memberIds, @Field("promotionIds") List<String> promotionIds);

    /**
     * 用户名查询会员优惠券接口
     *
     * @param memberId            会员id
     * @param current             页码
     * @param size                页数
     */
    @GET("guide/promotion/getGuideMemberCouponList")
    Observable<BaseBean<MemberCouponListBean>> memberCouponList(@Header("guideLoginId") String guideLoginId, @Query("memberId") String memberId, @Query("current") int current, @Query("size") int size);

    /**
     * 会员通用优惠券列表接口
     *
     * @param memberId 会员id
     */
    @FormUrlEncoded
    @POST("guide/promotion/getRestGuideMemberCouponList")
    Observable<BaseBean<List<MemberCouponListBean2>>> memberCouponList2(@Header("guideLoginId") String guideLoginId, @Field("memberId") String memberId);


    /**
     * 会员优惠券删除接口
     *
     * @param couponMemberId 券会员id
     * @param couponType     优惠券类型
     */
    @FormUrlEncoded
    @POST("guide/promotion/memberCouponDelete")
    Observable<BaseBean> memberCouponDelete(@Header("guideLoginId") String guideLoginId, @Field("type") String couponType, @Field("promotionCouponMemberId") String couponMemberId);


    /**
     * 优惠券会员列表添加接口
     *
     * @param current           当前页
     * @param size              每页条数
     * @param promotionCouponId 优惠券id
     */
    @FormUrlEncoded
    @POST("guide/promotion/getGuidePromotionMemberKBList")
    Observable<BaseBean<CouponMemberKBListBean>> couponMemberKBList(@Header("guideLoginId") String guideLoginId,@Field("current") int current, @Field("size") int size, @Field("promotionCouponId") String promotionCouponId);


    /**
     * 优惠券商品列表接口
     *
     * @param current           当前页
     * @param size              每页条数
     * @param promotionCouponId 优惠券id
     */
    @FormUrlEncoded
    @POST("guide/promotion/getPromotionItemList")
    Observable<BaseBean<PromotionItemListBean>> promotionItemList(@Header("guideLoginId") String guideLoginId, @Field("current") int current, @Field("size") int size, @Field("promotionCouponId") String promotionCouponId);


    /**
     * 会员列表模糊搜索接口
     *
     * @param searchCondition 内容
     */
    @FormUrlEncoded
    @POST("guide/member/getMemberByNickName")
    Observable<BaseBean<SearchMemberBean>> searchMember(@Header("guideLoginId") String guideLoginId, @Field("searchCondition") String searchCondition);


    /**
     * 删除提现账户接口
     *
     * @param accountId 账户id
     */
    @DELETE("guide/guideInfo/deleteWithdrawAccount")
    Observable<BaseBean> delWithdrawAccount(@Header("guideLoginId") String guideLoginId, @Query("id") String accountId);


    /**
     * 我要提现接口
     *
     * @param accountBindId     账户绑定id
     * @param applyAmount       申请提现金额
     * @param payPwd           支付密码
     * @param withdrawalRatio  提现手续费金额(比例)
     */
    @FormUrlEncoded
    @POST("app/withdrawal/guideApplyWithdrawal")
    Observable<BaseBean<String>> applyWithdrawal(@Header("guideLoginId") String guideLoginId, @Field("accountBindId") String accountBindId, @Field("applyAmount") String applyAmount, @Field("payPwd") String payPwd, @Field("withdrawalRatio") String withdrawalRatio);

    /**
     * 绑定账户接口
     *
     * @param accountType 账户类型 WEIXIN, QQ; ALIPAY
     * @param code 二维码地址
     * @param realName 真实姓名
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/addWithdrawAccount")
    Observable<BaseBean> addWithdrawAccount(@Header("guideLoginId") String guideLoginId, @Field("accountType") String accountType, @Field("code") String code, @Field("realName") String realName);

    /**
     * 修改首页常用模块
     *
     * @param guideInfoStr 常用模块数据
     */
    @Headers("Content-Type: application/json")
    @POST("guide/guideInfo/updateCommonModule")
    Observable<BaseBean> updateCommonModule(@Header("guideLoginId") String guideLoginId, @Body RequestBody guideInfoStr);

    /**
     * 设置支付密码接口
     *
     * @param passwordBody 支付密码
     */
    @Headers("Content-Type: application/json")
    @POST("guide/guideInfo/setPayPassword")
    Observable<BaseBean> setPayPassword(@Header("guideLoginId") String guideLoginId, @Body RequestBody passwordBody);

    /**
     * 商品直接下单接口
     *
     * @param guideInfoStr 下单时传到后台数据
     */
    @Headers("Content-Type: application/json")
    @POST("app/payment/mobile/order/orderSubmit4Guide")
    Observable<BaseBean<OrderSubmitBean>> orderSubmit(@Header("guideLoginId") String guideLoginId,@Body RequestBody guideInfoStr);

    /**
     * 下单后修改订单状态（支付取消）
     */
    @FormUrlEncoded
    @POST("app/payment/mobile/order/cancelOrder4Guide")
    Observable<BaseBean> cancelOrder(@Header("guideLoginId") String guideLoginId,@Field("guideId") String guideId, @Field("storeOrderId") String storeOrderId);

    /**
     * 业绩接口
     */
    @GET("app/account/getGuideAccountInfo")
    Observable<BaseBean<GuideAccountInfoBean>> guideAccountInfo(@Header("guideLoginId") String guideLoginId);

    /**
     * 支付成功非货到付款且需要提货的商品提货码
     *
     * @param pickUpCode 提货码
     */
    @GET("guide/transaction/pickOrder")
    Observable<BaseBean<PickUpCodeBean>> pickUpCode(@Header("guideLoginId") String guideLoginId, @Query("pickUpCode") String pickUpCode);


    /**
     * 门店信息接口
     *
     * @param storeId 门店ID
     */
    @GET("app/merchantInfo/store/{storeId}")
    Observable<BaseBean<StoreDetailBean>> storeDetail(@Header("guideLoginId") String guideLoginId, @Path("storeId") String storeId);

    /**
     * 查询物料列表
     *
     * @param storeId 门店ID
     * @param current 当前页
     * @param size    每页显示的最大条数
     */
    @GET("guide/promotion/material/getAllMaterial")
    Observable<BaseBean<AllMaterialBean>> allMaterial(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int size, @Query("storeId") String storeId);

    /**
     * 获取文章配置信息接口
     */
    @GET("guide/promotion/material/getHomeMaterial")
    Observable<BaseBean<HomeMaterialBean>> homeMaterial(@Header("guideLoginId") String guideLoginId, @Query("storeId") String storeId);

    /**
     * 获取账户手机号、是否实名认证
     */
    @GET("guide/guideInfo/getVerified")
    Observable<BaseBean<RealNameAndTelBean>> getRealNameAndTel(@Header("guideLoginId") String guideLoginId);

    /**
     * 获取账户账户是否有修改权限
     */
    @GET("guide/guideInfo/getAccountInfoState")
    Observable<BaseBean<AccountInfoStateBean>> getAccountInfoState(@Header("guideLoginId") String guideLoginId);

    /**
     * 校验验证码接口
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/checkVerificationCode")
    Observable<BaseBean<String>> checkVerificationCode(@Header("guideLoginId") String guideLoginId,@Field("verification") String code);

    /**
     * 获取账户提现信息
     */
    @GET("guide/guideInfo/getWithdrawAccount")
    Observable<BaseBean<List<WithdrawAccountListBean>>> getWithdrawAccount(@Header("guideLoginId") String guideLoginId);

    /**
     * 提现设置信息接口
     */
    @GET("app/withdrawal/getWithdrawalSettingInfo")
    Observable<BaseBean<WithdrawalSettingInfoBean>> getWithdrawalSettingInfo(@Header("guideLoginId") String guideLoginId);

    /**
     * 获取订单状态详细信息接口
     *
     * @param orderId 订单ID
     */
    @GET("guide/transaction/guideOrder/{orderId}")
    Observable<BaseBean<OrderDetailBean>> orderDetail(@Header("guideLoginId") String guideLoginId,@Path("orderId") String orderId);

    /**
     * 实名制提交接口
     */
    @FormUrlEncoded
    @POST("guide/certification/addCertification")
    Observable<BaseBean> addCertification(@Header("guideLoginId") String guideLoginId,@Field("backImg") String backImg,@Field("frontImg") String frontImg,@Field("cardNo") String cardNo,@Field("realName") String realName);

    /**
     * 实名认证状态显示
     */
    @GET("guide/certification/getCertificationInfo")
    Observable<BaseBean<CertificationInfoBean>> certificationInfo(@Header("guideLoginId") String guideLoginId);

    /**
     * 验证身份证号
     *
     */
    @FormUrlEncoded
    @POST("guide/certification/checkIdCardNo")
    Observable<BaseBean> checkIdCardNo(@Header("guideLoginId") String guideLoginId,@Field("idCard") String idCard);

    /**
     * 获取订单列表接口
     */
    @GET("guide/transaction/getOrderListForGuide")
    Observable<BaseBean<OrderListBean>> orderList( @Header("guideLoginId") String guideLoginId,@Query("guideId") String guideId, @Query("orderState") int orderState, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 忘记支付密码验证信息，发送验证码接口
     *
     * @param cardNo 身份证号
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/verifyRealName")
    Observable<BaseBean> sendCaptchaToGuide( @Header("guideLoginId") String guideLoginId,@Field("cardNo") String cardNo);

    /**
     * 确认收货
     *
     * @param orderId 订单ID
     */
    @PUT("guide/transaction/merchantDeliveryOrder/Delivery/{orderId}")
    Observable<BaseBean> confirmDelivery(@Header("guideLoginId") String guideLoginId, @Path("orderId") String orderId);

    /**
     * 到店自提已提货
     *
     * @param orderId 订单ID
     */
    @FormUrlEncoded
    @POST("guide/transaction/pickOrder/pickUp")
    Observable<BaseBean> confirmPickUp(@Header("guideLoginId") String guideLoginId,@Field("orderId") String orderId);


    /**
     * 门店列表查询
     */
    @GET("guide/accountInfo/getStoreQueryList")
    Observable<BaseBean<List<StoreBean.RecordsBean>>> getStoreQueryList(@Header("guideLoginId") String guideLoginId);

    /**
     * 用户所属门店列表
     *
     * @param current 页码
     * @param size    每页条数
     */
    @GET("guide/manager/getStoreListByUserId")
    Observable<BaseBean<StoreBean>> getStoreListByUserId(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int size);

    /**
     * 导购上门订单列表
     */
    @GET("guide/transaction/guideDeliveryOrders")
    Observable<BaseBean<OrderListBean>> guideDeliveryOrders(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int pageSize, @Query("orderState") int orderState, @Query("orderType") int orderType);

    /**
     * 今日浏览会员查询
     */
    @GET("guide/member/getTodayViewMember")
    Observable<BaseBean<List<GetOnlineMemberBean>>> getOnlineMember(@Header("guideLoginId") String guideLoginId);

    /**
     * 上门导购订单
     */
    @GET("guide/transaction/guideOrders")
    Observable<BaseBean<OrderListBean>> guideOrderList(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int pageSize, @Query("orderState") int orderState, @Query("orderType") int orderType);

    /**
     * 导购上传头像
     *
     * @param file 上传的图片
     */
    @Multipart
    @POST("guide/guideInfo/uploadGuideIcon")
    Observable<BaseBean<String>> uploadIcon(@Header("guideLoginId") String guideLoginId, @Part MultipartBody.Part file);


    /**
     * 获取账单列表数据
     *
     * @param month 日期0:全部，其余：2019-02形式
     */
    @GET("app/accountFlow/getGuideFlowInfoPageList")
    Observable<BaseBean<FlowRecordListBean>> flowRecordList(@Header("guideLoginId") String guideLoginId,@Query("current") int current, @Query("size") int size,@Query("month") String month);

    /**
     * 获取提现记录列表
     *
     */
    @GET("guide/accountInfo/getGuideWithdrawalPageList")
    Observable<BaseBean<WithdrawalRecordListBean>> withdrawalRecordList(@Header("guideLoginId") String guideLoginId,@Query("month") String month);

    /**
     * 获取提现详细信息
     * @param withdrawalId 提现ID
     */
    @GET("guide/accountInfo/getGuideWithdrawalInfoById")
    Observable<BaseBean<WithdrawalDetailBean>> withdrawalDetail(@Header("guideLoginId") String guideLoginId,@Query("withdrawalId") String withdrawalId);



    /**
     * 查询二级区域包含的三级区域
     *
     * @param parentDistrictId 上级区域id
     */
    @GET("guide/member/getChildDistrictData")
    Observable<BaseBean<List<ChildDistrictBean>>> childDistrict(@Header("guideLoginId") String guideLoginId,@Query("parentDistrictId") String parentDistrictId);

    /**
     * 查询一级区域包含的二级区域
     */
    @GET("guide/member/getOneLevelDistrictData")
    Observable<BaseBean<List<OneLevelDistrictBean>>> oneLevelDistrict(@Header("guideLoginId") String guideLoginId);

    /**
     * 获取用户地址列表
     *
     * @param memberId 会员id
     */
    @GET("guide/member/getMemberAddressByMemberId")
    Observable<BaseBean<List<MemberAddressListBean>>> memberAddressList(@Header("guideLoginId") String guideLoginId, @Query("memberId") String memberId);

    /**
     * 保存用户地址
     *
     * @param detailAddr 详细地址
     * @param districtId 所属区域id
     * @param memberId   会员id
     * @param name       姓名
     * @param telephone  电话
     */
    @FormUrlEncoded
    @POST("guide/member/saveMemberAddress")
    Observable<BaseBean> saveAddress(@Header("guideLoginId") String guideLoginId, @Field("address") String detailAddr, @Field("districtId") String districtId, @Field("memberId") String memberId, @Field("name") String name, @Field("telephone") String telephone);

    /**
     * 获取会员列表
     *
     * @param memberLabel 条件
     */
    @Headers("Content-Type: application/json")
    @POST("guide/label/getMemberByLabel")
    Observable<BaseBean<MemberByLabelBean>> memberByLabel(@Header("guideLoginId") String guideLoginId,@Body RequestBody memberLabel);



    /**
     * 导购联系人
     */
    @GET("guide/guideInfo/getGuideIndexMemberData")
    Observable<BaseBean<MemberCountBean>> memberCount(@Header("guideLoginId") String guideLoginId);

    /**
     * 消息显示
     *
     * @param current  页码
     * @param size     每页显示的最大条数
     */
    @GET("guide/message/getMessageList")
    Observable<BaseBean<MessageListBean>> getMessageList(@Header("guideLoginId") String guideLoginId, @Query("current") int current, @Query("size") int size);

    /**
     * 获取未读消息数量
     */
    @GET("guide/message/getUnreadNumber")
    Observable<BaseBean<Integer>> getUnreadNumber(@Header("guideLoginId") String guideLoginId);

    /**
     * 消息删除接口
     *
     * @param messageId 消息ID
     */
    @DELETE("guide/message/deleteMessage")
    Observable<BaseBean> deleteMessage(@Header("guideLoginId") String guideLoginId, @Query("messageId") String messageId);

    /**
     * 优惠券物品数量搜索
     */
    @FormUrlEncoded
    @POST("guide/promotion/getGuidePromotionMemberHDList")
    Observable<BaseBean<List<PromMemberHDListBean>>> promMemberHDList(@Header("guideLoginId") String guideLoginId, @Field("labelIds") List<String> labelIds, @Field("promotionCouponId") String promotionCouponId);

    /**
     * 标签删除接口
     *
     * @param labelIds 标签ID集合
     */
    @FormUrlEncoded
    @POST("guide/label/deleteLabelSelection")
    Observable<BaseBean> deleteInterLabel(@Header("guideLoginId") String guideLoginId, @Field("labelIds") List<String> labelIds);


    /**
     * 标签查询接口
     */
    @GET("guide/label/getGuideLabelSelection")
    Observable<BaseBean<InterLabelBean>> getInterLabel(@Header("guideLoginId") String guideLoginId);

    /**
     * 标签添加接口
     *
     * @param bodys 标签数据
     */
    @Headers("Content-Type: application/json")
    @POST("guide/label/addLabelSelection")
    Observable<BaseBean> addLabelSelection(@Header("guideLoginId") String guideLoginId,@Body RequestBody bodys);

    /**
     * 优惠券会员列表接口
     *
     * @param labelIds    标签ID集合
     * @param memberName  会员名称
     * @param promotionId 优惠券ID
     * @param skuId       SKU ID
     */
    @FormUrlEncoded
    @POST("guide/promotion/getGuidePromotionMemberList")
    Observable<BaseBean<List<PromotionMemberListBean>>> promotionMemberList(@Header("guideLoginId") String guideLoginId, @Field("labelIds") List<String> labelIds, @Field("memberName") String memberName, @Field("promotionId") String promotionId, @Field("skuId") String skuId);

    /**
     * 优惠券推送接口
     *
     * @param openIds     会员openId集合
     * @param promotionId 优惠券ID
     */
    @FormUrlEncoded
    @POST("guide/wechat/guideSendPromotionTemplateMessage")
    Observable<BaseBean> push(@Header("guideLoginId") String guideLoginId, @Field("openIds") List<String> openIds, @Field("promotionId") String promotionId, @Field("itemId") String itemId, @Field("skuId") String skuId, @Field("messageType") String messageType);


    /**
     * 修改密码
     *
     * @param password    原密码
     * @param password1   新密码
     * @param rePassword  再次输入新密码
     */
    @FormUrlEncoded
    @POST("guide/guideInfo/modifyGuidePassword")
    Observable<BaseBean> modifyPassword(@Header("guideLoginId") String guideLoginId, @Field("oldPassword") String password, @Field("password") String password1, @Field("rePassword") String rePassword);

    /**
     * 邀请二维码生成接口
     *
     * @param type //类型【0:门店二维码 1:上门导购导购码】
     */
    @GET("guide/guideInfo/generateInviteUrl")
    Observable<BaseBean<String>> inviteUrl(@Header("guideLoginId") String guideLoginId,@Query("type") int type);

    /**
     * 微信支付订单结果查询接口
     *
     * @param totalOrderId 总订单ID
     */
    @GET("app/payment/mobile/order/queryOrderWhetherPaidByTotalOrderId4Guide")
    Observable<BaseBean<String>> queryOrderState(@Header("guideLoginId") String guideLoginId,@Query("totalOrderId") String totalOrderId);


    /**
     * 获取导购销售趋势
     *
     * @param type //类型【1:近7天 2:近12个月】
     */
    @GET("guide/guideInfo/selectDistributorSaleStatistic4HomePage")
    Observable<BaseBean<SaleTrendBean>> getSaleStatistic(@Header("guideLoginId") String guideLoginId,@Query("type") int type);

    /**
     * 获取结算数据
     */
    @GET("guide/guideInfo/getSettlementData")
    Observable<BaseBean<DataInfoNewBean>> getSettlementData(@Header("guideLoginId") String guideLoginId);

    /**
     * 获取结算数据
     */
    @GET("guide/guideInfo/getSettlementData")
    Observable<BaseBean<SettlementDataBean>> settlementData(@Header("guideLoginId") String guideLoginId);

    /**
     * 获取推荐商品
     *
     * @param dateRange //类型【1:今天 2:本周 3:本月 4:累计】
     * @param current   //页码
     * @param size      每页显示的最大条数
     */
    @GET("guide/guideInfo/getGuideRecommendGoods")
    Observable<BaseBean<HotGoodsListBean>> getGuideRecommendGoods(@Header("guideLoginId") String guideLoginId,@Query("dateRange") String dateRange, @Query("current") int current, @Query("size") int size);

    /**
     * 获取月度奖励数据
     */
    @GET("app/statistics/getGuideMonthAwardInfo")
    Observable<BaseBean<GuideMonthAwardBean>> getGuideMonthAwardInfo(@Header("guideLoginId") String guideLoginId);

    /**
     * 获取导购订单列表
     *
     * @param current   页码
     * @param size      每页显示的最大条数
     */
    @GET("guide/transaction/getGuideOrderListForHomePage")
    Observable<BaseBean<OrderListBean>> getGuideOrderListForHomePage(@Header("guideLoginId") String guideLoginId,@Query("current") int current, @Query("size") int size);

    /**
     * 购买优惠券（无推销会员）
     */
    @Headers("Content-Type: application/json")
    @POST("guide/promotion/addGuideToMemberCoupons")
    Observable<BaseBean> guideToMemberCoupons(@Header("guideLoginId") String guideLoginId,@Body RequestBody requestBody);

    /**
     * 购买优惠券（有推销会员）
     */
    @Headers("Content-Type: application/json")
    @POST("guide/promotion/addGuidePromotionToMember")
    Observable<BaseBean> promotionToMember(@Header("guideLoginId") String guideLoginId, @Body RequestBody requestBody);

    /**
     * 开单红包活动列表
     */
    @GET("guide/promotion/getGuideOpenRedPacketPromotionList")
    Observable<BaseBean<OpenRedPacketBean>> openRedPacketList(@Header("guideLoginId") String guideLoginId, @Query("current") int current,
                                                              @Query("size") int size);

    /**
     * 已开单的订单优惠券使用接口
     */
    @Headers("Content-Type: application/json")
    @POST("guide/promotion/getGuideOrderMemberCouponList")
    Observable<BaseBean<List<OpenBillCouponBean>>> openBillCouponList(@Header("guideLoginId") String guideLoginId, @Body RequestBody requestBody);

}
