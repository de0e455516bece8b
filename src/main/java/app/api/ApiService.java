/*
 * Declares the app's HTTP endpoints as a Retrofit interface, from which Retrofit builds the client
 * the rest of the app calls. Each method returns an RxJava Observable wrapping a BaseBean whose
 * payload type is the method's generic argument, with Object where only success or failure
 * matters. GET methods send their map as query parameters and POST methods send it as the request
 * body, so getStageTaskConfig, getCollectedVoices and searchVoices put their filters in the body
 * even though they fetch data. Only getAuthority adds a header of its own.
 */
package app.api;

import com.jalmebex.libcore.bean.ActiveReportBean;
import com.jalmebex.libcore.bean.AppAuthorityBean;
import com.jalmebex.libcore.bean.AppConfigBean;
import com.jalmebex.libcore.bean.AppVersionBean;
import com.jalmebex.libcore.bean.BSQConfigBean;
import com.jalmebex.libcore.bean.BaseBean;
import com.jalmebex.libcore.bean.BaseYYBean;
import com.jalmebex.libcore.bean.CanUseBean;
import com.jalmebex.libcore.bean.DHBean;
import com.jalmebex.libcore.bean.HSTokenBean;
import com.jalmebex.libcore.bean.HomeConfigBean;
import com.jalmebex.libcore.bean.JDTaskConfigBean;
import com.jalmebex.libcore.bean.KPPayBean;
import com.jalmebex.libcore.bean.PayDataBean;
import com.jalmebex.libcore.bean.SignConfigBean;
import com.jalmebex.libcore.bean.SignSuccessBean;
import com.jalmebex.libcore.bean.TXCosBean;
import com.jalmebex.libcore.bean.TaskConfigBean;
import com.jalmebex.libcore.bean.UserInfoBean;
import com.jalmebex.libcore.bean.WinnerBean;
import com.jalmebex.libcore.bean.XDPayBean;
import com.jalmebex.libcore.bean.YYBDetails;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * With Retrofit's RxJava adapter the request is made on subscription, not when the method is
 * called, so a caller that never subscribes sends nothing and each new subscription sends the
 * request again. Every path begins with a slash, so Retrofit resolves it from the root of the base
 * URL's host and drops any path segment that base URL carries. Query map values are turned into
 * text, while a body map is handed to the converter set on the Retrofit instance. A null cgitoken
 * leaves that header out.
 */
public interface ApiService {

    // 收藏音色
    @POST("/v2/voice/collect")
    Observable<BaseBean<Object>> collectVoice(@Body Map<String, Object> map);

    // 音色详情
    @GET("/v2/voice/details")
    Observable<BaseBean<YYBDetails>> getVoiceDetails(@QueryMap Map<String, Object> map);

    // 绑定
    @POST("/v2/bind")
    Observable<BaseBean<Object>> bindAccount(@Body Map<String, String> map);

    // 电话号码登录
    @POST("/v2/mobile")
    Observable<BaseBean<UserInfoBean>> loginByMobile(@Body Map<String, String> map);

    // 微信登录
    @POST("/v2/wechat")
    Observable<BaseBean<UserInfoBean>> loginByWechat(@Body Map<String, String> map);

    // 绑定 - 替代方法
    @POST("/v2/bind")
    Observable<BaseBean<Object>> bindAccountAlt(@Body Map<String, String> map);

    // 获取配置
    @GET("/v2/config")
    Observable<BaseBean<AppConfigBean>> getAppConfig(@QueryMap Map<String, Object> map);

    // 上报
    @POST("/v2/report")
    Observable<BaseBean<Object>> reportEvent(@Body Map<String, String> map);

    // 游客登录
    @POST("/v2/youke")
    Observable<BaseBean<UserInfoBean>> loginGuest(@Body Map<String, Object> map);

    // 音色分类列表
    @GET("/v2/voice/type")
    Observable<BaseBean<ArrayList<BSQConfigBean>>> getVoiceTypes(@QueryMap Map<String, Object> map);

    // 收藏音色列表
    @POST("/v2/user/collect/list")
    Observable<BaseBean<ArrayList<BaseYYBean>>> getCollectedVoicesAlt(@Body Map<String, Object> map);

    // 火山取token
    @GET("/v2/volc/token")
    Observable<BaseBean<HSTokenBean>> getVolcToken(@QueryMap Map<String, Object> map);

    // 点赞
    @POST("/v2/voice/like")
    Observable<BaseBean<Object>> likeVoice(@Body Map<String, Object> map);

    // 华为token
    @GET("/v2/huawei/token")
    Observable<BaseBean<HSTokenBean>> getHuaweiToken(@QueryMap Map<String, Object> map);

    // 保存自定义音色
    @POST("/v2/user/voice/save")
    Observable<BaseBean<Object>> saveUserVoice(@Body Map<String, Object> map);

    // 删除自定义音色
    @POST("/v2/user/voice/del")
    Observable<BaseBean<Object>> deleteUserVoice(@Body Map<String, Object> map);

    // 获取腾讯配置
    @GET("/v2/txconfig")
    Observable<BaseBean<TXCosBean>> getTxCosConfig(@QueryMap Map<String, Object> map);

    // 解锁音色
    @POST("/v2/voice/unlock")
    Observable<BaseBean<Object>> unlockVoice(@Body Map<String, Object> map);

    // 音色列表
    @GET("/v2/voice/list")
    Observable<BaseBean<ArrayList<BaseYYBean>>> getVoiceList(@QueryMap Map<String, Object> map);

    // 用户音色列表
    @GET("/v2/user/voice/list")
    Observable<BaseBean<ArrayList<BaseYYBean>>> getUserVoiceList(@QueryMap Map<String, Object> map);

    // 查询权限
    @GET("/v2/cgibin")
    Observable<BaseBean<AppAuthorityBean>> getAuthority(@QueryMap Map<String, Object> map, @Header("cgitoken") String cgitoken);

    // 确认兑换
    @POST("/v2/exchange/sure")
    Observable<BaseBean<DHBean>> confirmExchange(@Body Map<String, Object> map);

    // 设置用户信息
    @POST("/v2/profile")
    Observable<BaseBean<Object>> updateProfile(@Body Map<String, Object> map);

    // 版本检查
    @GET("/v2/versionCheck")
    Observable<BaseBean<AppVersionBean>> checkAppVersion(@QueryMap Map<String, Object> map);

    // 首页 - 配置列表
    @GET("/v2/homelist")
    Observable<BaseBean<HomeConfigBean>> getHomeList(@QueryMap Map<String, Object> map);

    // 抽奖 - 中奖名单
    @GET("/v2/winner_list")
    Observable<BaseBean<ArrayList<WinnerBean>>> getWinnerList(@QueryMap Map<String, Object> map);

    // 每日签到
    @GET("/v2/sign/need")
    Observable<BaseBean<Object>> getSignNeed(@QueryMap Map<String, Object> map);

    // 每日签到 - 签到配置
    @GET("/v2/sign/conf")
    Observable<BaseBean<SignConfigBean>> getSignConfig(@QueryMap Map<String, Object> map);

    // 每日签到 - 签到
    @POST("/v2/user/signin")
    Observable<BaseBean<SignSuccessBean>> signIn(@Body Map<String, Object> map);

    // 抽奖配置 - 获取
    @GET("/v2/prize/task")
    Observable<BaseBean<TaskConfigBean>> getPrizeTaskConfig(@QueryMap Map<String, Object> map);

    // 完成任务
    @POST("/v2/finish/task")
    Observable<BaseBean<Object>> finishTask(@Body Map<String, Object> map);

    // 上报关键行为
    @POST("/v2/ks/key_action")
    Observable<BaseBean<Object>> reportKeyAction(@Body Map<String, String> map);

    // 用户信息获取
    @GET("/v2/userinfo")
    Observable<BaseBean<UserInfoBean>> getUserInfo(@QueryMap Map<String, Object> map);

    // 发送短信验证码
    @POST("/v2/sendsms")
    Observable<BaseBean<Object>> sendSms(@Body Map<String, String> map);

    // 查询音色是否可用
    @GET("/v2/voice/canuse")
    Observable<BaseBean<CanUseBean>> getCanUseVoice(@QueryMap Map<String, Object> map);

    // 下单
    @POST("/v2/orders/create")
    Observable<BaseBean<PayDataBean>> createOrder(@Body Map<String, Object> map);

    // 支付配置
    @GET("/v2/openpay/conf")
    Observable<BaseBean<KPPayBean>> getOpenPayConfig(@QueryMap Map<String, Object> map);

    // 阶段任务配置 - 获取
    @POST("/v2/stage/task")
    Observable<BaseBean<JDTaskConfigBean>> getStageTaskConfig(@Body Map<String, Object> map);

    // 完成阶段任务
    @POST("/v2/finish/stage/task")
    Observable<BaseBean<Object>> finishStageTask(@Body Map<String, Object> map);

    // 收藏音色列表
    @POST("/v2/user/collect/list")
    Observable<BaseBean<ArrayList<BaseYYBean>>> getCollectedVoices(@Body Map<String, Object> map);

    // 搜索音色
    @POST("/v2/voice/search")
    Observable<BaseBean<ArrayList<BaseYYBean>>> searchVoices(@Body Map<String, Object> map);

    // 搜索音色
    @POST("/v2/voice/search")
    Observable<BaseBean<ArrayList<BaseYYBean>>> searchVoicesAlt(@Body Map<String, Object> map);

    // 音色详情列表
    @GET("/v2/voice/detail/list")
    Observable<BaseBean<ArrayList<BaseYYBean>>> getVoiceDetailList(@QueryMap Map<String, Object> map);

    // 订单校验
    @POST("/v2/orderVerify")
    Observable<BaseBean<XDPayBean>> verifyOrder(@Body Map<String, Object> map);

    // 抽奖记录上报
    @GET("/v2/lottery_pub")
    Observable<BaseBean<ActiveReportBean>> getLotteryReport(@QueryMap Map<String, Object> map);
}
