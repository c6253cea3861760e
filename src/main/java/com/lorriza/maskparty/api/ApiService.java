/*
 * Declares the app's HTTP API as a Retrofit interface. Retrofit builds the implementation from the
 * annotations, and each method maps one server path and HTTP verb to an RxJava Observable of the
 * entity the reply is parsed into. Every method takes a Cache-Control header value as its first
 * argument, and most take a token for the Authorization header next. The last argument carries the
 * request data, as a query map, urlencoded form fields or multipart parts depending on the
 * annotation. Several paths are declared more than once with different response types, so the
 * method a caller picks decides which entity the reply is read into.
 */
package com.lorriza.maskparty.api;

import com.lorriza.maskparty.base.BaseRespose;
import com.lorriza.maskparty.base.CategoryBean;
import com.lorriza.maskparty.base.SquareInfoBean;
import com.lorriza.maskparty.entity.AccountListEntity;
import com.lorriza.maskparty.entity.AdKgEntity;
import com.lorriza.maskparty.entity.AlipayEntity;
import com.lorriza.maskparty.entity.BannerListBean;
import com.lorriza.maskparty.entity.BeHeartBeatEntity;
import com.lorriza.maskparty.entity.BeXinDongEntity;
import com.lorriza.maskparty.entity.BlackEntity;
import com.lorriza.maskparty.entity.CertStoreEntity;
import com.lorriza.maskparty.entity.ChargeListEntity;
import com.lorriza.maskparty.entity.CheckAppEntity;
import com.lorriza.maskparty.entity.DtDeleteEntity;
import com.lorriza.maskparty.entity.DtDetailsEntity;
import com.lorriza.maskparty.entity.DtListEntity;
import com.lorriza.maskparty.entity.DtPlListEntity;
import com.lorriza.maskparty.entity.FollowListEntity;
import com.lorriza.maskparty.entity.H5UrlEntity;
import com.lorriza.maskparty.entity.HdBmListEntity;
import com.lorriza.maskparty.entity.HdDeleteEntity;
import com.lorriza.maskparty.entity.HdListEntity;
import com.lorriza.maskparty.entity.HdPlListEntity;
import com.lorriza.maskparty.entity.HongBaoDesBean;
import com.lorriza.maskparty.entity.HongBaoStoreBean;
import com.lorriza.maskparty.entity.HxUserListEntity;
import com.lorriza.maskparty.entity.InvitationListEntity;
import com.lorriza.maskparty.entity.JiaoYouEntity;
import com.lorriza.maskparty.entity.LiWuDesBean;
import com.lorriza.maskparty.entity.LiWuListBean;
import com.lorriza.maskparty.entity.LianMaiStatusEntity;
import com.lorriza.maskparty.entity.LoginEntity;
import com.lorriza.maskparty.entity.LoginInEntity;
import com.lorriza.maskparty.entity.LookHdEntity;
import com.lorriza.maskparty.entity.LookUserNumEntitiy;
import com.lorriza.maskparty.entity.MainListEntity;
import com.lorriza.maskparty.entity.MineEntity;
import com.lorriza.maskparty.entity.MineImgEntity;
import com.lorriza.maskparty.entity.MoneyListEntity;
import com.lorriza.maskparty.entity.MsgCommListEntity;
import com.lorriza.maskparty.entity.MsgMainNumEntity;
import com.lorriza.maskparty.entity.MsgWalletListEntity;
import com.lorriza.maskparty.entity.MsgXdListEntity;
import com.lorriza.maskparty.entity.MuserListEntity;
import com.lorriza.maskparty.entity.MyDtListEntity;
import com.lorriza.maskparty.entity.MyMoveAboutEntity;
import com.lorriza.maskparty.entity.MyPingJiaEntity;
import com.lorriza.maskparty.entity.NoLoginPushEntity;
import com.lorriza.maskparty.entity.ParticipateEntity;
import com.lorriza.maskparty.entity.PayUserDetailsEntity;
import com.lorriza.maskparty.entity.PjListEntity;
import com.lorriza.maskparty.entity.QQLoginEntity;
import com.lorriza.maskparty.entity.QiNiuYellowEntity;
import com.lorriza.maskparty.entity.QiWangEntity;
import com.lorriza.maskparty.entity.RegistEntity;
import com.lorriza.maskparty.entity.RegisterEntity;
import com.lorriza.maskparty.entity.ReportEntity;
import com.lorriza.maskparty.entity.ShareUrlEntity;
import com.lorriza.maskparty.entity.SquareDyEntity;
import com.lorriza.maskparty.entity.StoreBillEntity;
import com.lorriza.maskparty.entity.UnlockMoneyEntity;
import com.lorriza.maskparty.entity.UpdatePwdEntity;
import com.lorriza.maskparty.entity.UserCareerEntity;
import com.lorriza.maskparty.entity.UserDetailsEntity;
import com.lorriza.maskparty.entity.UserGoalEntity;
import com.lorriza.maskparty.entity.UserInfoByPhoneEntity;
import com.lorriza.maskparty.entity.UserLableEntity;
import com.lorriza.maskparty.entity.UserLocalEntity;
import com.lorriza.maskparty.entity.UserMoveAboutEntity;
import com.lorriza.maskparty.entity.UserNumLookEntity;
import com.lorriza.maskparty.entity.UserXieYiEntity;
import com.lorriza.maskparty.entity.VipInfoEntity;
import com.lorriza.maskparty.entity.VipMoneyListEntity;
import com.lorriza.maskparty.entity.WalletAccountEntity;
import com.lorriza.maskparty.entity.WxLoginRequestEntity;
import com.lorriza.maskparty.entity.WxPlayEntity;
import com.lorriza.maskparty.entity.XieYiEntity;
import com.lorriza.maskparty.entity.systemMsgEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * The interface holds no fields or state; Retrofit reads only the annotations and parameter types,
 * so renaming a method or parameter changes nothing on the wire, while changing an annotation
 * does. Every path here begins with a slash, which Retrofit resolves against the host of the base
 * URL. Any path segment already in the base URL is therefore replaced rather than prefixed.
 * Retrofit skips a header parameter whose value is null, so passing a null token sends the request
 * without an Authorization header instead of failing.
 */
public interface ApiService {

    /**
     * Although the method is named for login, it posts to the register path as urlencoded form
     * fields. It takes no token, so it can be called before the caller holds one. Retrofit
     * URL-encodes each key and value itself. It rejects a null key or null value in a FieldMap
     * with an IllegalArgumentException when the request is built, so callers must leave absent
     * fields out of the map rather than putting null in it.
     */
    @FormUrlEncoded
    @POST("/api/user/register")
    Observable<LoginEntity> requestLogin(@Header("Cache-Control") String head, @FieldMap Map<String, String> map);

    /**
     * Each map entry becomes one query parameter, encoded by Retrofit. An empty map sends the bare
     * path with no query string. This is the token-bearing counterpart of
     * requestNoLoginNoticePush, which uses a different path and omits Authorization.
     */
    @GET("/api/notice/push")
    Observable<LoginInEntity> requestNoticePush(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);


    /**
     * Each map entry becomes one multipart part named by its key, and the part's content type
     * comes from that RequestBody's media type, so plain text fields and files both have to be
     * wrapped as RequestBody. The same path is declared again below as requestUserRegister, which
     * sends urlencoded fields without a token. The two differ in body encoding, in whether
     * Authorization is sent, and in the entity the reply is parsed into.
     */
    @Multipart
    @POST("/api/user/user_detail")
    Observable<BaseRespose> requestUserData(@Header("Cache-Control") String head,@Header("Authorization") String token,@PartMap Map<String, RequestBody> map);

    /**
     * This uses the same user_detail path as requestUserData but sends form fields and no
     * Authorization header. The reply is read as RegisterEntity instead of BaseRespose, so the
     * caller sees whatever extra fields that entity declares.
     */
    @FormUrlEncoded
    @POST("/api/user/user_detail")
    Observable<RegisterEntity> requestUserRegister(@Header("Cache-Control") String head, @FieldMap Map<String, String> map);

    /**
     * This is the variant of requestNoticePush that needs no token: it has its own path and no
     * Authorization parameter, and its reply is parsed into NoLoginPushEntity.
     */
    @GET("/api/user/welcome/push")
    Observable<NoLoginPushEntity> requestNoLoginNoticePush(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * The avatar upload path is also declared as requestupLoadHeadImgData, with an identical verb,
     * body type and headers. Either method therefore produces the same request, and both replies
     * are parsed into BaseRespose.
     */
    @Multipart
    @POST("/api/user/user_avatar/upload")
    Observable<BaseRespose> requestUploadUserImg(@Header("Cache-Control") String head,@Header("Authorization") String token,@PartMap Map<String, RequestBody> map);

    /**
     * This is a plain GET whose filters, if any, come only from the query map. Retrofit drops
     * nothing from the map and adds nothing to it, so paging or other parameters are the caller's
     * responsibility.
     */
    @GET("/api/activity/category")
    Observable<CategoryBean> requestCategoryList(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);


    @FormUrlEncoded
    @POST("/api/activity/publish")
    Observable<BaseRespose> requestFbHd(@Header("Cache-Control") String cacheControl, @Header("Authorization") String authorization, @FieldMap Map<String, String> map);

    /**
     * The feed path is also declared as requestHdList, which parses the reply into HdListEntity
     * instead. The same server reply can therefore be consumed through either entity, depending on
     * which method the caller uses.
     */
    @GET("/api/activity/feed")
    Observable<SquareInfoBean> requestSquareInfo(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This returns the same SquareInfoBean type as requestSquareInfo. Code that handles one result
     * can take the other, and the two requests differ only in path and in what the caller puts
     * into the query map.
     */
    @GET("/api/activity/list")
    Observable<SquareInfoBean> requestClassSquareInfo(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This is the only method that adds a plat header on top of Cache-Control and Authorization.
     * Like the other headers, it is omitted from the request when the argument is null rather than
     * being sent empty.
     */
    @GET("/api/home/user_detail")
    Observable<UserDetailsEntity> requestUserDetails(@Header("Cache-Control") String head,@Header("Authorization") String token,@Header("plat") String plat,@QueryMap Map<String, String> map);

    /**
     * This lists activities on another user's detail page. Which user is shown, and which page,
     * come entirely from the query map, since the path carries no identifier of its own.
     */
    @GET("/api/home/user_detail/activity/list")
    Observable<UserMoveAboutEntity> requestUserDesHdList(@Header("Cache-Control") String head, @Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This is a GET with token and query map, and its reply is parsed into BannerListBean. It
     * shares the activity prefix with the category, feed and list calls above but has no other
     * link to them in this interface.
     */
    @GET("/api/activity/banner")
    Observable<BannerListBean> requestBannerList(@Header("Cache-Control") String head, @Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * The view-count path under /api/user is separate from the /api/home/times path used by
     * requestUserNumLook. The two replies go into different entities, so they are not
     * interchangeable.
     */
    @GET("/api/user/view_times")
    Observable<LookUserNumEntitiy> requestLookUserNum(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This GET on the reason sub-path only reads data. Submissions go to /api/user/report through
     * requestJuBaoReport or requestReportUser, which are declared identically to each other.
     */
    @GET("/api/user/report/reason")
    Observable<ReportEntity> requestReport(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * 分享朋友圈
     * @return
     */
    @GET("/api/share/link")
    Observable<ShareUrlEntity> requestShareUrl(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * The home-prefixed counterpart of requestLookUserNum is parsed into UserNumLookEntity.
     * Callers must use the matching entity, because the two paths are separate endpoints.
     */
    @GET("/api/home/times")
    Observable<UserNumLookEntity> requestUserNumLook(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * 更新在线
     * @return
     */
    @GET("/api/user/online")
    Observable<BaseRespose> requestUppUserStatus(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * The reply is parsed into BaseRespose, so callers get only the base response fields from this
     * endpoint. Any data the request sends travels in the URL query because the method is a GET.
     */
    @GET("/api/user/open")
    Observable<BaseRespose> requestMainOpen(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * 照片墙列表
     * @return
     */
    @GET("/api/user/user_photo/list")
    Observable<MineImgEntity> requestMineImg(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This reads the charge package list with token and query map. Its entity differs from the
     * membership lists below, so package data from this call cannot be passed where a
     * VipMoneyListEntity is expected.
     */
    @GET("/api/charge/list_package")
    Observable<ChargeListEntity> requestChargeList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * The price settings come from the me-prefixed path and are parsed into MoneyListEntity. The
     * method name refers to a list of amounts, but the path concerns album prices.
     */
    @GET("/api/me/album_price_setting")
    Observable<MoneyListEntity> requestMoneyList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * This path and member_package/list both parse into VipMoneyListEntity. Callers can therefore
     * switch between the two endpoints without changing how they handle the result.
     */
    @GET("/api/member/list")
    Observable<VipMoneyListEntity> requestVipMoneyList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * This is the second membership list call. It has the same signature and entity as
     * requestVipMoneyList and differs only in path.
     */
    @GET("/api/member_package/list")
    Observable<VipMoneyListEntity> requestVipMoneyList2(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 获取地址
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/location")
    Observable<UserLocalEntity> requestUserLocal(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);
    /**
     * 用户解锁
     * @return
     */
    @FormUrlEncoded
    @POST("/api/home/unlock/pay")
    Observable<PayUserDetailsEntity> requestUnlock(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * 解锁广告
     * @return
     */
    @Multipart
    @POST("/api/advertise/unlock")
    Observable<BaseRespose> requestLockAd(@Header("Cache-Control") String head,@Header("Authorization") String token,@PartMap Map<String, RequestBody> map);

    /**
     * 获取广告开关
     * @return
     */
    @GET("/api/switch/check")
    Observable<AdKgEntity> requestAdCheck(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);


    /**
     * 支付解锁
     * @return
     */
    @FormUrlEncoded
    @POST("/api/home/unlock/pay")
    Observable<UnlockMoneyEntity> requestUnlockPay(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * 支付
     * @return
     */
    @FormUrlEncoded
    @POST("/api/pay/ali_pay")
    Observable<AlipayEntity> requestAliPaly(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * 支付
     * @return
     */
    @FormUrlEncoded
    @POST("/api/pay/wechat_pay")
    Observable<WxPlayEntity> requestWxPaly(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);


    /**
     * This app check runs through the authenticated GET pattern. A caller with no token yet can
     * pass null, and the Authorization header is then simply omitted.
     */
    @GET("/api/app/check")
    Observable<CheckAppEntity> requestCheck(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This posts form fields to the pay store path and reads the reply as StoreBillEntity. The
     * field names in the map are defined by the server, and nothing in this interface checks them
     * before sending.
     */
    @FormUrlEncoded
    @POST("/api/pay/store")
    Observable<StoreBillEntity> requestStoreBill(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 上传照片
     * @return
     */
    @Multipart
    @POST("/api/user/user_photo/store")
    Observable<BaseRespose> requestUpploadImg(@Header("Cache-Control") String head, @Header("Authorization") String token, @PartMap Map<String, RequestBody> map);

    /**
     * 个人信息
     * @return
     */
    @GET("/api/me/user/detail")
    Observable<MineEntity> requestMineInfo(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 获取vip详情
     * @return
     */
    @GET("/api/member/show")
    Observable<VipInfoEntity> requestVipInfo(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);



    /**
     * 升级为vip
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/store")
    Observable<BaseRespose> requestMemberStore(@Header("Cache-Control") String head, @Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * 开通vip
     * @return
     */
    @FormUrlEncoded
    @POST("/api/member/open")
    Observable<BaseRespose> requestOpenVip(@Header("Cache-Control") String head, @Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * This posts form fields and parses the reply into CertStoreEntity. It shares the cert prefix
     * with requestUploadCert, which sends form fields too but reads only the base response.
     */
    @FormUrlEncoded
    @POST("/api/cert/store")
    Observable<CertStoreEntity> requestCertStore(@Header("Cache-Control") String head, @Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * 上传认证照片
     * @return
     */
    @FormUrlEncoded
    @POST("/api/cert/upload")
    Observable<BaseRespose> requestUploadCert(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 提现
     * @return
     */
    @FormUrlEncoded
    @POST("/api/charge/withdraw")
    Observable<BaseRespose> requestWithdraw(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 提现
     * @return
     */
    @FormUrlEncoded
    @POST("/api/charge/withdraw")
    Observable<BaseRespose> requestChargeWith(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * get提现账户
     * @return
     */
    @GET("/api/account/show")
    Observable<WalletAccountEntity> requestGetWallAccount(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 绑定提现账户
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/pay_info/store")
    Observable<BaseRespose> requestBindPay(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * This form post adds a user under the chat prefix. Only the base response comes back, so any
     * identifiers the chat layer needs must already be known to the caller.
     */
    @FormUrlEncoded
    @POST("/api/chat/user/add_user")
    Observable<BaseRespose> requestAddUser(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 报名参加
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/due/auth")
    Observable<BaseRespose> requestHdBaoMing(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 报名参加
     * @return
     */
    @GET("/api/home/activity_due")
    Observable<ParticipateEntity> requestParticipate(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 活动详情
     * @return
     */
    @GET("/api/activity/detail")
    Observable<LookHdEntity> requestLookHd(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 设置照片状态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/user_photo/set_status")
    Observable<BaseRespose> requestImgjf(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 设置阅后即焚状态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/user_photo/set_status")
    Observable<BaseRespose> requestSetHbPic(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 照片拖拽排序
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/user_photo/update")
    Observable<BaseRespose> requestImgTuoZhuai(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 其他用户动态列表
     * @return
     */
    @GET("/api/home/user_detail/updates/list")
    Observable<MuserListEntity> requestMUserDtPhotoList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    @GET
    @Streaming
    Observable<QiNiuYellowEntity> requestQiNiuYellow(@Header("Cache-Control") String head, @Url String url);

    /**
     * 报名
     * @return
     */
    @GET("/api/activity/due")
    Observable<HdBmListEntity> requestHdBmList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 报名
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/due")
    Observable<BaseRespose> requestHdBaoMingImg(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 报名列表
     * @return
     */
    @GET("/api/activity/due")
    Observable<LookHdEntity> requestHdSignList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 报名私聊
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/due/chat")
    Observable<BaseRespose> requestHdDueChat(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 停止报名
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/stop_due")
    Observable<BaseRespose> requestStopHd(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 活动列表
     * @return
     */
    @GET("/api/activity/feed")
    Observable<HdListEntity> requestHdList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 活动点赞
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/thumb")
    Observable<BaseRespose> requestHdZan(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 活动评论
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/comment")
    Observable<BaseRespose> requestHdPingLun(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 活动评论列表
     * @return
     */
    @GET("/api/activity/comment_list")
    Observable<HdPlListEntity> requestHdPingLunList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 举报活动
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/report")
    Observable<BaseRespose> requestHdJuBao(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 删除活动
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/destroy")
    Observable<HdDeleteEntity> requestHdDelete(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 添加关注
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/follow")
    Observable<BaseRespose> requestFollow(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 取消关注
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/un_follow")
    Observable<BaseRespose> requestUnFollow(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 拉黑
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/blacklist")
    Observable<BaseRespose> requestBlackUser(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 移除拉黑
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/un_blacklist")
    Observable<BaseRespose> requestUserOutBlack(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 更改用户信息
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/user_detail/update")
    Observable<BaseRespose> requestUppUserInfo(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 删除用户照片
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/user_photo/delete")
    Observable<BaseRespose> requestDelImg(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 删除动态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/destroy")
    Observable<BaseRespose> requestDelDongTai(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 删除活动
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/destroy")
    Observable<BaseRespose> requestDelHuoDong(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 绑定微信
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/bind/wx")
    Observable<RegistEntity> requestLoginBindWx(@Header("Cache-Control") String head, @FieldMap Map<String, String> map);


    /**
     * 微信登录
     * @return
     */
    @Multipart
    @POST("/api/user/login/wx")
    Observable<WxLoginRequestEntity> requestUserIsLoginOnWx(@Header("Cache-Control") String head, @PartMap Map<String, RequestBody> map);

    /**
     * QQ登录
     * @return
     */
    @POST("/api/user/login/qq")

    @Multipart
   Observable<QQLoginEntity> requestUserIsLoginOnQQ(@Header("Cache-Control") String head, @PartMap Map<String, RequestBody> map);

    /**
     * This square-list GET under /api/activity parses into MyMoveAboutEntity. It mirrors
     * requestMyDtList, which does the same for the updates prefix.
     */
    @GET("/api/activity/square/list")
    Observable<MyMoveAboutEntity> requestMyHdList(@Header("Cache-Control") String head, @Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This stores the device and takes no Authorization header. It can therefore run before login,
     * with every device field supplied through the form map.
     */
    @FormUrlEncoded
    @POST("/api/user/device/store")
    Observable<BaseRespose> requestDeviceStore(@Header("Cache-Control") String head, @FieldMap Map<String, String> map);


    /**
     * This reads the message overview into MsgMainNumEntity. It is separate from the per-category
     * message lists below, which each have their own path and entity.
     */
    @GET("/api/message/show")
       Observable<MsgMainNumEntity> requestMsgMainShow(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 系统消息
     * @return
     */
    @GET("/api/message/system_list")
    Observable<systemMsgEntity> requestSystemSmg(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 关注我
     * @return
     */
    @GET("/api/message/follow_list")
    Observable<MsgXdListEntity> requestMsgFollowList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 钱包记录
     * @return
     */
    @GET("/api/message/wallet_list")
    Observable<MsgWalletListEntity> requestMsgWalletList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 评论列表
     * @return
     */
    @GET("/api/message/comment_list")
    Observable<MsgCommListEntity> requestCommList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 登录修改密码
     */
    @FormUrlEncoded
    @POST("/api/user/reset_password")
    Observable<UpdatePwdEntity> requestUserPwd(@Header("Cache-Control") String head, @FieldMap Map<String, String> map);

    /**
     * 获取用户信息(根据环信id)
     */
    @GET("/api/user/friend_show")
    Observable<UserInfoByPhoneEntity> requestUserInfoByPhone(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 用户标签
     * @return
     */
    @GET("/api/user/label")
    Observable<UserLableEntity> requestUserLable(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * 用户目标列表
     * @return
     */
    @GET("/api/user/goal")
    Observable<UserGoalEntity> requestUserGoal(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * 获取用户职业
     * @return
     */
    @GET("/api/user/career")
    Observable<UserCareerEntity> requestUserCareer(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * 获取连麦状态
     * @return
     */
    @GET("/api/user/lianmai")
    Observable<LianMaiStatusEntity> requestLianMaiStatus(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 设置连麦状态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/lianmai")
    Observable<BaseRespose> requestSetLianMaiStatus(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 动态列表
     * @return
     */
    @GET("/api/updates/feed")
    Observable<DtListEntity> requestDtList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 关注的动态列表
     * @return
     */
    @GET("/api/updates/follow/list")
    Observable<FollowListEntity> requestFollowList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 动态列表
     * @return
     */
    @GET("/api/updates/square/list")
    Observable<MyDtListEntity> requestMyDtList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 点赞
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/thumb")
    Observable<BaseRespose> requestDtZan(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 提交举报
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/report")
    Observable<BaseRespose> requestJuBaoReport(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 送礼list
     * @return
     */
    @GET("/api/gift/list")
    Observable<LiWuListBean> requestLiwuList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 送礼
     * @return
     */
    @FormUrlEncoded
    @POST("/api/gift/store")
    Observable<BaseRespose> requestLiWuSend(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 送礼des
     * @return
     */
    @GET("/api/gift/show")
    Observable<LiWuDesBean> requestLiWuDes(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);


    /**
     * 红包详情
     * @return
     */
    @GET("/api/hongbao/show")
    Observable<HongBaoDesBean> requestHongBaoDes(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 生成红包
     * @return
     */
    @FormUrlEncoded
    @POST("/api/hongbao/store")
    Observable<HongBaoStoreBean> requestHongBaoStore(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 领取红包
     * @return
     */
    @FormUrlEncoded
    @POST("/api/hongbao/receive")
    Observable<BaseRespose> requestHongBaoReceive(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 发布动态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/publish")
    Observable<BaseRespose> requestFbDt(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 删除动态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/destroy")
    Observable<DtDeleteEntity> requestDtDelete(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 举报动态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/report")
    Observable<BaseRespose> requestDtJuBao(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 评论
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/comment")
    Observable<BaseRespose> requestDtPingLun(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 评论
     * @return
     */
    @GET("/api/updates/comment_list")
    Observable<DtPlListEntity> requestDtPingLunList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 动态详情
     * @return
     */
    @GET("/api/updates/detail")
    Observable<DtDetailsEntity> requestDtDetails(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 绑定推送
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/push")
    Observable<BaseRespose> requestJgRegId(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 禁止评论动态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/set_prohibit")
    Observable<BaseRespose> requestJZPlDongTai(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 禁止评论活动
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/set_prohibit")
    Observable<BaseRespose> requestJZPlHuoDong(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * This agreement check takes no token and is answered with UserXieYiEntity. It can be called
     * on the login screen before any credentials exist.
     */
    @GET("/api/user/is_agree")
    Observable<UserXieYiEntity> requestLoginXieYiIsShow(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * 点赞关注
     * @return
     */
    @GET("/api/user/followed/list")
    Observable<BeXinDongEntity> requestBeHeartBeatInfo(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 点赞关注
     * @return
     */
    @GET("/api/user/follow/list")
    Observable<BeHeartBeatEntity> requestHeartBeatInfo(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 黑名单
     * @return
     */
    @GET("/api/user/black/list")
    Observable<BlackEntity> requestBlackListInfo(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 期望
     * @return
     */
    @GET("/api/user/expectation")
    Observable<QiWangEntity> requestQiWang(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * 协议
     * @return
     */
    @GET("/api/user/doc")
    Observable<XieYiEntity> requestXieYiInfo(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * This form post with a token stores feedback, and the reply is read as BaseRespose. Every
     * field of the feedback has to be placed in the map by the caller.
     */
    @FormUrlEncoded
    @POST("/api/user/user_feedback/store")
    Observable<BaseRespose> requestFeedBack(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);


    /**
     * This is identical in verb, path, body type and headers to requestUploadUserImg, so both
     * methods send the same multipart avatar upload.
     */
    @Multipart
    @POST("/api/user/user_avatar/upload")
    Observable<BaseRespose> requestupLoadHeadImgData(@Header("Cache-Control") String head, @Header("Authorization") String token,@PartMap Map<String, RequestBody> map);

    /**
     * This is an authenticated GET under the share prefix, parsed into InvitationListEntity. The
     * related share/link and share/receive calls use other entities.
     */
    @GET("/api/share/list")
    Observable<InvitationListEntity> requestInvitationList(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This reads the home user list into MainListEntity. The path ends in user_list3, which is
     * used exactly as written.
     */
    @GET("/api/home/user_list3")
    Observable<MainListEntity> requestUserList(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * This is a form post with a token, and the server's answer is read only as BaseRespose.
     * Whatever the server does in response to it is not visible from this declaration.
     */
    @FormUrlEncoded
    @POST("/api/home/punish_screen_capture")
    Observable<BaseRespose> requestScreenCapture(@Header("Cache-Control") String head,@Header("Authorization") String token,@FieldMap Map<String, String> map);

    /**
     * Because this is a GET, its parameters travel in the URL query rather than in a body. Only
     * the base response fields come back.
     */
    @GET("/api/share/receive")
    Observable<BaseRespose> requestGetVipCard(@Header("Cache-Control") String head,@Header("Authorization") String token,@QueryMap Map<String, String> map);

    /**
     * 地址
     * @return
     */
    @GET("/api/pay/route")
    Observable<H5UrlEntity> requestH5Url(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 隐私设置
     * @return
     */
    @FormUrlEncoded
    @POST("/api/me/privacy/setting")
    Observable<BaseRespose> requestSetPrivacy(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 注销账号
     * @return
     */
    @GET("/api/user/zx")
    Observable<BaseRespose> requestLogoutUser(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 阅后即焚
     * @return
     */
    @FormUrlEncoded
    @POST("/api/home/img/burn")
    Observable<BaseRespose> requestImgBurn(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * This burn reset posts to the me-prefixed path. The similar requestImgBurn posts to the
     * home-prefixed path, and both return only BaseRespose.
     */
    @FormUrlEncoded
    @POST("/api/me/burn/reset")
    Observable<BaseRespose> requestMeBurn(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 发送短信
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/send_sms")
    Observable<BaseRespose> requestSendMsg(@Header("Cache-Control") String head, @FieldMap Map<String, String> map);


    /**
     * This has the same path, verb and signature as requestUppUserInfo, so the two methods send
     * identical requests and either can be used for profile edits.
     */
    @FormUrlEncoded
    @POST("/api/user/user_detail/update")
    Observable<BaseRespose> requestEditData(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 设置推送状态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/push/set_status")
    Observable<BaseRespose> requestPushStatus(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * This takes no token and returns JiaoYouEntity. It can be called without a logged-in user.
     */
    @GET("/api/user/activity")
    Observable<JiaoYouEntity> requestJiaoYou(@Header("Cache-Control") String head, @QueryMap Map<String, String> map);

    /**
     * This message list is answered with SquareDyEntity. It sits beside the other /api/message
     * list calls but uses its own entity.
     */
    @GET("/api/message/activity_list")
    Observable<SquareDyEntity> requestSquareDy(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * This lists accounts into AccountListEntity. requestGetWallAccount reads the account/show
     * path into WalletAccountEntity instead.
     */
    @GET("/api/account/list")
    Observable<AccountListEntity> requestAccountList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * This fetches a list but is declared as a form POST, so its parameters go in the request body
     * instead of the query string. The reply is parsed into HxUserListEntity.
     */
    @FormUrlEncoded
    @POST("/api/chat/user/list")
    Observable<HxUserListEntity> requestHxUserList(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);


    /**
     * 举报动态
     * @return
     */
    @FormUrlEncoded
    @POST("/api/updates/report")
    Observable<BaseRespose> requestReportDynamic(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 举报活动
     * @return
     */
    @FormUrlEncoded
    @POST("/api/activity/report")
    Observable<BaseRespose> requestReportActivity(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 举报用户
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/report")
    Observable<BaseRespose> requestReportUser(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

    /**
     * 我的评价
     * @return
     */
    @GET("/api/user/evaluation/show")
    Observable<MyPingJiaEntity> requestMyPjList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 评价列表
     * @return
     */
    @GET("/api/user/evaluation/list")
    Observable<PjListEntity> requestPjList(@Header("Cache-Control") String head, @Header("Authorization") String token, @QueryMap Map<String, String> map);

    /**
     * 提交评价
     * @return
     */
    @FormUrlEncoded
    @POST("/api/user/evaluation/store")
    Observable<BaseRespose> requestSubPingJia(@Header("Cache-Control") String head, @Header("Authorization") String token, @FieldMap Map<String, String> map);

}
