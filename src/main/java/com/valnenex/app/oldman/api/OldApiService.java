/*
 * Declares the app's backend HTTP calls as a Retrofit service interface: string constants hold the
 * request paths, and each annotated method binds one path to one call. Retrofit builds the
 * implementation at runtime. Each method returns an RxJava 1 Observable that emits the raw
 * response body as a String, so callers do any parsing. Most calls post a RequestBody built by the
 * caller. Two calls upload multipart parts, and the @Url methods take their whole address from the
 * caller. Several methods share a single path and differ only in the body their callers send.
 */
package com.valnenex.app.oldman.api;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

/**
 * A Retrofit instance must create this interface, with a base URL, an RxJava 1 call adapter and a
 * converter that can yield String; without them Retrofit rejects the Observable<String> return
 * types. Paths that begin with a slash resolve from the host root and drop any path in the base
 * URL. Paths without one are appended to the base URL's path. The two forms reach the same address
 * only when the base URL has no path of its own.
 */
public interface OldApiService {

    //登录
    String POST_WX_LOGIN = "oldman/restapi/user/WxLogin";
    //发布圈子内容
    String POST_SEND_CIRCLE_CONTENT = "/oldman/restapi/circle/addCircle";
    //获取验证码
    String POST_GET_SMS_CODE = "oldman/restapi/user/queryYZM";
    //获取日期
    String POST_GET_LUNAR_DATE = "/oldman/restapi/lunar/queryLunarByday";
    //获取天气
    String POST_GET_WEATHER_INFO = "/oldman/restapi/lunar/queryWeatherByday";
    //获取排名
    String POST_GET_RANK_LIST = "/oldman/restapi/circle/queryPaiHangList";
    //注册
    String POST_REGIST_ACCOUNT = "oldman/restapi/user/YanZhengYzm";
    //手机号登录
    String POST_PHONE_LOGIN = "oldman/restapi/user/LoginByPhone";
    //上传定位数据
    String POST_UPLOAD_POSITION = "/oldman/restapi/latlng/addLngLat";
    //获取附近人的列表
    String POST_GET_NEARBY_USER_LIST = "/oldman/restapi/latlng/queryFujinListUser";
    //微信登录
    String POST_WEIXIN_LOGIN = "/oldman/restapi/user/WeiXinLogin";
    //获取资讯列表
    String POST_GET_NEWS_LIST = "/oldman/querNews";
    //根据新闻id得到信息
    String POST_GET_NEWS_BY_ID = "/oldman/querNewsById";
    //最新消息
    String POST_GET_HOME_NEWS_INFO = "/oldman/queryNewsAndHealthAndCircle";
    //首页新闻详情
    String POST_GET_HOME_NEWS_DETAIL = "/oldman/querNewsById";
    //发消息
    String SEND_MESSGAE = "/oldman/restapi/latlng/sendMessage";
    //得到消息记录
    String POST_GET_MSG_RECORD = "oldman/restapi/latlng/queryMessageContentByUser";
    //根据类型获得新消息
    String POST_GET_MSG_BY_TYPE = "/oldman/restapi/latlng/queryMessageByType";
    //查询有无新消息
    String POST_GET_NEW_MSG_NUM = "/oldman/restapi/latlng/queryMessageCount";
    //获取积分
    String POST_GET_USER_INTEGRAL = "/oldman/luckyDraw/getUserIntegral";
    //抽奖
    String POST_GET_LUNCKY_RESULT = "/oldman/luckyDraw/getLuckyDrawGift";
    //获取抽奖活动
    String POST_GET_LUNCKY_ACTIVE = "/oldman/luckyDraw/getLuckyDraw";
    //获取抽奖数据
    String POST_GET_LUNCKY_DATA = "/oldman/luckyDraw/getLuckyDrawG";
    //得到新的活动及中奖信息
    String POST_GET_LUCKY_INFO = "/oldman/luckyDraw/getLuckyLogList";
    //获取签到状态
    String POST_GET_SIGN_STATE = "/oldman/hq/integral/getSignIs";
    //获取日出日落时间
    String POST_GET_SUN_UP_DOWN_TIME = "/oldman/restapi/pic/getMoonByCity";
    //增加分享
    String ADD_FENXIANG = "/oldman/restapi/circle/addFenxiang";
    //更改子女引导状态
    String POST_CHANGE_ZINV_GUIDE_STAUS = "/oldman/restapi/health/updateChind";
    //完成子女任务
    String COMPLETE_ZINV_BAGUAN = "/oldman/jd/childrenTask";
    //查询个人信息
    String POST_GET_USER_INFO = "/oldman/restapi/user/queryUserInfo";
    //更改个人信息
    String POST_CHANGE_USER_INFO = "/oldman/restapi/user/updateUserInfo";
    //上传图片
    String POST_UPLOAD_FILE = "/oldman/restapi/user/addPhotoShot";
    //上传视频
    String POST_UPLOAD_VIDEO_FILE = "/oldman/restapi/user/addPhotoAndVideo";
    //查询达人关注状态
    String POST_CHECK_DAREN_FOUCS_STATE = "/oldman/restapi/circle/checkCircleUser";
    //查询相片
    String POST_GET_PHOTOS_DATA = "/oldman/restapi/circle/queryMyPhoto";
    //查询视频
    String POST_GET_VIDEOS_DATA = "/oldman/restapi/circle/queryMyVideo";
    //获取签到天
    String POST_GET_SIGN_WEEKDAYS = "/oldman/hq/integral/getWeekDay";
    //签到
    String POST_SIGN_IN = "/oldman/hq/integral/getSignType";
    //获取用户圈子
    String POST_GET_USER_CIRCLE_DATA = "/oldman/restapi/circle/queryCircleListByUser";
    //获取圈子
    String POST_GET_CIRCLE_DATA = "/oldman/restapi/circle/queryCircleListByLabel";
    //加入，查看是否关注
    String POST_CHECK_CIRCLE_FOCUS_STATE = "/oldman/restapi/circle/checkCircle";
    //关注圈子
    String POST_ADD_FOUCS_CIRCLE = "/oldman/restapi/circle/followCircle";
    //取消关注圈子
    String POST_CANCLE_FOUCS_CIRCLE = "/oldman/restapi/circle/deleteCircle";
    //获取推荐圈子
    String POST_GET_RECOMMMAND_CIRCLES = "/oldman/restapi/circle/queryCircleLabel";
    //获取推荐数据
    String POST_GET_RECOMMMAND_DATA = "/oldman/restapi/circle/queryCircleListByType";
    //获取推荐达人
    String POST_GET_RECOMMMAND_DAREN = "/oldman/restapi/circle/queryDarenUserList";
    //查询粉丝列表
    String POST_GET_USER_FANS = "/oldman/restapi/circle/queryFollowMeList";
    //查询关注的人的列表
    String POST_GET_USER_FOCUS_PERSON = "/oldman/restapi/circle/queryFollowUserList";
    //查询关注的圈子
    String POST_GET_USER_FOCUS_CIRCLE = "/oldman/restapi/circle/queryCircleLabelByUser";
    //关注达人
    String POST_FOUCS_DAREN = "/oldman/restapi/circle/followUser";
    //取消关注
    String POST_CANCLE_USER_FOCUS_PERSON = "/oldman/restapi/circle/deleteFollowUser";
    //获取评论
    String POST_GET_ARTICLE_COMMENTS = "/oldman/restapi/circle/queryCommentByCircleId";
    //获取今日全部数据
    String GET_TODAY_DATA = "oldman/restapi/taskandtoday/queryTodayDataByUser";
    //获取今日数据详情
    String GET_TODAY_DATA_DETAIL = "oldman/restapi/taskandtoday/queryTodayDataDetail";
    //添加评论
    String POST_ADD_ARTICLE_COMMENTS = "/oldman/restapi/circle/addComment";
    //点赞
    String POST_DIAN_ZAN = "/oldman/restapi/circle/addLike";
    //批量关注圈子
    String POST_FOUCS_CIRCLES = "/oldman/restapi/circle/SumfollowCircle";
    //得到文章内容
    String POST_GET_ARITCLE_CONTENT = "/oldman/restapi/circle/queryContent";
    //绑定设备
    String BIND_EQUIP = "/oldman/restapi/lexin/bindDevice";
    //查询设备信息
    String CHECK_EQUIP_INFO = "/oldman/restapi/lexin/queryDevice";
    //解绑设备
    String POST_DELETE_DEVICE = "/oldman/restapi/health/deleteDevice";
    //获取设备列表
    String POST_GET_EQUIP_LIST = "/oldman/restapi/health/myDevice";
    //获取用户设备
    String GET_DEVICE_LIST = "/oldman/restapi/health/myDevice";
    //获取每日任务列表
    String POST_GET_DAY_TASK_LIST = "/oldman/restapi/taskandtoday/queryTaskByUser";
    //增加每日任务数据
    String UPLOAD_SANCAN_PIC = "/oldman/restapi/taskandtoday/addTodayData";
    //上传设备运动数据
    String UPLOAD_EQUIP_DATA = "/oldman/restapi/lexin/sportData";
    //上传睡眠数据
    String UPLOAD_SLEEP_EQUIP_DATA = "/oldman/restapi/lexin/pushSleepData";
    //获取健康tab
    String POST_GET_HEALTH_TAB = "/oldman/restapi/health/queryAllHealth";
    //获取健康文章列表
    String POST_GET_HEALTH_NEWS_LIST = "/oldman/restapi/health/healthContentList";
    //获取健康资讯详情
    String POST_GET_HEALTH_DETAIL = "/oldman/restapi/health/healthContentById";
    //获取测试题
    String POST_GET_TEST_DATA = "/oldman/restapi/health/queryQuesByType";
    //得到测试结果数据
    String POST_GET_TEST_RESULT_DATA = "/oldman/restapi/health/queryContentByScore";
    //查询用户积分
    String POST_GET_USER_SCORE = "/oldman/restapi/user/queryYqUser";
    //绑定微信
    String POST_BIND_WX = "oldman/restapi/user/updateByWeixin";
    //绑定手机号
    String POST_BIND_PHONE = "oldman/restapi/user/updateByPhone";
    //获取用户默认地址
    String POST_GET_USER_DEFAULT_ADDRESS = "/oldman/hq/order/getUserAddress";
    //获取市
    String POST_GET_CITY_LIST = "/oldman/jd/get/biz.address.citysByProvinceId.query";
    //获取区
    String POST_GET_COUNTRY_LIST = "/oldman/jd/get/biz.address.countysByCityId.query";
    //获取乡镇
    String POST_GET_STREET_LIST = "/oldman/jd/get/biz.address.townsByCountyId.query";
    //获取运费信息
    String POST_GET_SHIP_FEE = "/oldman/jd/get/jdProductYF";
    //获取商品信息
    String POST_GET_GOODS_DETAIL = "/oldman/product/getProductDataDetail";
    //获取收货地址列表
    String POST_GET_ADDRESS_LIST = "/oldman/restapi/user/UserAddressList";
    //添加收货地址
    String POST_ADD_ADDRESS = "/oldman/restapi/user/AddUserAddress";
    //删除收货地址
    String POST_DEL_ADDRESS = "/oldman/restapi/user/DelUserAddress";
    //获取用户收货地址列表
    String POST_GET_USER_ADDRESS_LIST = "/oldman/restapi/user/UserAddressList";
    //下单
    String POST_SUBMIT_ORDER = "/oldman/hq/order/getGenerateOrder";
    //支付
    String POST_GET_PAY_INFO = "/oldman/hq/order/payOrder";
    //确认收货
    String POST_CONFIRM_RECEIVE = "/oldman/hq/orderData/okOrder";
    //获取物流信息
    String POST_GET_SHIPINFO_DATA = "/oldman/hq/orderData/getWl";
    //取消订单
    String POST_CANCLE_ORDER = "/oldman/hq/order/userQxOrderData";
    //获取订单详情
    String POST_GET_ORDER_DETAIL_DATA = "/oldman/hq/orderData/getUserOrderDetail";
    //商城全部分类
    String POST_GET_MALL_ALL_CLASSFY = "/oldman/product/getAllClassify";
    //商城一级分类
    String POST_GET_MALL_FIRST_CLASSFY = "/oldman/product/getFirstClassify";
    //获取商城tabs
    String POST_GET_MALL_TABS = "/oldman/product/getThirdAllClassifyIsShow";
    //获取商城数据
    String POST_GET_MALL_LIST_DATA = "/oldman/product/getProductData";
    //获取商城推荐六条数据
    String POST_GET_MALL_RECOMMAND_SIX = "/oldman/product/getDisplayProductData";
    //查询奖品列表
    String POST_GET_USER_PRIZE_LIST_DATA = "/oldman/luckyDraw/getLuckyDrawLog";
    //收藏商品
    String POST_COLLECT_GOODS = "/oldman/hq/collection/getProductCollection";
    //获取收藏商品列表
    String POST_GET_COLLECT_GOODS_LIST = "/oldman/hq/collection/getUserProductCollectionList";
    //获取积分明细
    String POST_GET_INTEGRAL_DETAIL_LIST = "/oldman/hq/integral/getIntegralDetail";
    //会员支付
    String POST_WX_PAY_MEMBER = "/oldman/memberprepay";
    /**
     * Second member-payment path, read only by aliPayMember; the comment above covers this
     * constant and POST_WX_PAY_MEMBER, which wxPayMember uses.
     */
    String POST_ALI_PAY_MEMBER = "/oldman/alipay/memberprepay";
    //查询支付是否成功
    String POST_CHECK_PAY_STAUS = "/oldman/hq/orderData/getUserOrderPayIS";
    //获取订单列表
    String POST_GET_ORDER_LIST_DATA = "/oldman/hq/orderData/getUserOrderList";
    //获取banner
    String POST_GET_BANNERS = "/oldman/hq/picture/getBannerData";


    /**
     * Emits the server's reply to the member prepay request as an unparsed String; as with every
     * Observable here, no request goes out until something subscribes.
     */
    @POST(POST_ALI_PAY_MEMBER)
    Observable<String> aliPayMember(@Body RequestBody body);

    /**
     * Same shape as aliPayMember but posts to the other member-payment path; the body's format and
     * media type come from whoever builds the RequestBody.
     */
    @POST(POST_WX_PAY_MEMBER)
    Observable<String> wxPayMember(@Body RequestBody body);

    /**
     * Only method with explicit JSON Content-Type and Accept headers, which Retrofit adds to this
     * request alone. Its path has no leading slash, so it resolves under the base URL's path.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST(POST_WX_LOGIN)
    Observable<String> wxLogin(@Body RequestBody body);

    /**
     * Slash-led path, so it resolves from the host root rather than under any path carried by the
     * base URL.
     */
    @POST(POST_SEND_CIRCLE_CONTENT)
    Observable<String> sendCircleContent(@Body RequestBody body);

    /**
     * No leading slash: with a base URL ending in /api/, Retrofit yields
     * .../api/oldman/restapi/user/queryYZM, whereas a slash-led path would drop the /api/ segment.
     */
    @POST(POST_GET_SMS_CODE)
    Observable<String> getSmsCode(@Body RequestBody body);

    /**
     * Also a relative path without a leading slash, resolved under the base URL's path in the same
     * way as getSmsCode.
     */
    @POST(POST_REGIST_ACCOUNT)
    Observable<String> registAccount(@Body RequestBody body);

    /**
     * Relative path like getSmsCode and registAccount, so it moves with the base URL's path,
     * unlike the slash-led calls.
     */
    @POST(POST_PHONE_LOGIN)
    Observable<String> phoneLogin(@Body RequestBody body);

    /**
     * Sends a location update; the reply comes back as a plain String with no check of success
     * here, so subscribers must inspect it.
     */
    @POST(POST_UPLOAD_POSITION)
    Observable<String> upLoadPosition(@Body RequestBody body);

    /**
     * Posts to the nearby-user list path; any paging or position fields live in the caller-built
     * body.
     */
    @POST(POST_GET_NEARBY_USER_LIST)
    Observable<String> getNearbyUserList(@Body RequestBody body);

    /**
     * Separate from wxLogin: a different, slash-led path and no added JSON headers, so the
     * Content-Type comes only from the RequestBody.
     */
    @POST(POST_WEIXIN_LOGIN)
    Observable<String> weixinLogin(@Body RequestBody body);

    /**
     * Fetches the news list; list filters or paging are whatever the caller puts in the body.
     */
    @POST(POST_GET_NEWS_LIST)
    Observable<String> getNewsList(@Body RequestBody body);

    /**
     * POST_GET_NEWS_BY_ID and POST_GET_HOME_NEWS_DETAIL hold the same path, so this method and
     * readNews reach one endpoint; changing either constant splits them.
     */
    @POST(POST_GET_NEWS_BY_ID)
    Observable<String> getNewDetail(@Body RequestBody body);

    /**
     * Takes no parameters; Retrofit still issues a POST and supplies an empty request body, since
     * POST needs one.
     */
    @POST(POST_GET_HOME_NEWS_INFO)
    Observable<String> getHomeNewsInfo();

    /**
     * Sends a message through the latlng path group, the same group used for position upload and
     * the nearby list.
     */
    @POST(SEND_MESSGAE)
    Observable<String> sendMessage(@Body RequestBody body);

    /**
     * Relative path with no leading slash, unlike the other message calls, so it resolves under
     * the base URL's path.
     */
    @POST(POST_GET_MSG_RECORD)
    Observable<String> getMessageRecord(@Body RequestBody body);

    /**
     * Filters new messages by a type the caller places in the body; the server reply is returned
     * unparsed.
     */
    @POST(POST_GET_MSG_BY_TYPE)
    Observable<String> getMsgByType(@Body RequestBody body);

    /**
     * Posts to the message-count path; the count arrives inside the raw String reply and must be
     * parsed by the subscriber.
     */
    @POST(POST_GET_NEW_MSG_NUM)
    Observable<String> getNewMsgNum(@Body RequestBody body);

    /**
     * Same endpoint as getNewDetail through the duplicate path constant; the two differ only in
     * name and in what callers send.
     */
    @POST(POST_GET_HOME_NEWS_DETAIL)
    Observable<String> readNews(@Body RequestBody body);

    /**
     * Reads the user's points from the luckyDraw path group, separate from getUserScoreData and
     * getIntegralDetailList.
     */
    @POST(POST_GET_USER_INTEGRAL)
    Observable<String> getUserIntegral(@Body RequestBody body);

    /**
     * Uses the luckyDraw log path (getLuckyDrawLog), not the getLuckyLogList path that
     * getLuckyInfo posts to.
     */
    @POST(POST_GET_USER_PRIZE_LIST_DATA)
    Observable<String> getUserPrizeListData(@Body RequestBody body);

    /**
     * Posts a draw request and emits the server's draw result as a String.
     */
    @POST(POST_GET_LUNCKY_RESULT)
    Observable<String> getLuckyResult(@Body RequestBody body);

    /**
     * Fetches the current draw activity from the getLuckyDraw path, which differs from the
     * getLuckyDrawG path that getLuckyInfoData uses.
     */
    @POST(POST_GET_LUNCKY_ACTIVE)
    Observable<String> getLunckyActive(@Body RequestBody body);

    /**
     * Posts to getLuckyLogList for the activity and winner info.
     */
    @POST(POST_GET_LUCKY_INFO)
    Observable<String> getLuckyInfo(@Body RequestBody body);
    /**
     * Despite the similar name, it targets POST_GET_LUNCKY_DATA, a different path from
     * getLuckyInfo's.
     */
    @POST(POST_GET_LUNCKY_DATA)
    Observable<String> getLuckyInfoData(@Body RequestBody body);

    /**
     * Fetches all mall categories; getFirstClassfy covers only the first level.
     */
    @POST(POST_GET_MALL_ALL_CLASSFY)
    Observable<String> getAllClassfy(@Body RequestBody body);

    @POST(POST_GET_MALL_FIRST_CLASSFY)
    Observable<String> getFirstClassfy(@Body RequestBody body);

    /**
     * Mall tabs come from a product path separate from the category calls above.
     */
    @POST(POST_GET_MALL_TABS)
    Observable<String> getMallTabs(@Body RequestBody body);

    /**
     * Product list query; the category, tab or paging filters are body fields.
     */
    @POST(POST_GET_MALL_LIST_DATA)
    Observable<String> getMallListData(@Body RequestBody body);

    /**
     * Fetches the mall's recommended products from the display-product path.
     */
    @POST(POST_GET_MALL_RECOMMAND_SIX)
    Observable<String> getRecommandSix(@Body RequestBody body);

    /**
     * Lists the products the user has collected; collectGoods adds one.
     */
    @POST(POST_GET_COLLECT_GOODS_LIST)
    Observable<String> getCollectGoodsData(@Body RequestBody body);

    /**
     * Paired with cancleFocusCircle: the same circle identifiers in the body go to the follow and
     * delete paths.
     */
    @POST(POST_ADD_FOUCS_CIRCLE)
    Observable<String> addFocusCircle(@Body RequestBody body);

    @POST(POST_CANCLE_FOUCS_CIRCLE)
    Observable<String> cancleFocusCircle(@Body RequestBody body);

    /**
     * Recommended circles come from the label path, while getRcommandData queries by type.
     */
    @POST(POST_GET_RECOMMMAND_CIRCLES)
    Observable<String> getRecommandCircle(@Body RequestBody body);

    @POST(POST_GET_RECOMMMAND_DATA)
    Observable<String> getRcommandData(@Body RequestBody body);

    @POST(POST_GET_RECOMMMAND_DAREN)
    Observable<String> getRcommandDaRen(@Body RequestBody body);

    /**
     * Checks follow state for a user, not a circle; checkCircleFocusState covers circles.
     */
    @POST(POST_CHECK_DAREN_FOUCS_STATE)
    Observable<String> getFocusDarenState(@Body RequestBody body);

    @POST(POST_GET_USER_FANS)
    Observable<String> getUserFansList(@Body RequestBody body);

    @POST(POST_GET_USER_FOCUS_PERSON)
    Observable<String> getUserFocusPerson(@Body RequestBody body);

    @POST(POST_GET_USER_FOCUS_CIRCLE)
    Observable<String> getUserFocusCircle(@Body RequestBody body);

    /**
     * Follows a user; cancleFocusPerson undoes it through deleteFollowUser.
     */
    @POST(POST_FOUCS_DAREN)
    Observable<String> foucsDaren(@Body RequestBody body);

    @POST(POST_CANCLE_USER_FOCUS_PERSON)
    Observable<String> cancleFocusPerson(@Body RequestBody body);

    @POST(POST_GET_ARTICLE_COMMENTS)
    Observable<String> getArticleComments(@Body RequestBody body);

    /**
     * Relative path without a leading slash, as is getTodayDetailData's, so both move with the
     * base URL's path.
     */
    @POST(GET_TODAY_DATA)
    Observable<String> getTodayData(@Body RequestBody body);

    @POST(GET_TODAY_DATA_DETAIL)
    Observable<String> getTodayDetailData(@Body RequestBody body);

    @POST(POST_ADD_ARTICLE_COMMENTS)
    Observable<String> addComment(@Body RequestBody body);

    @POST(POST_GET_ARITCLE_CONTENT)
    Observable<String> getArticleContent(@Body RequestBody body);

    /**
     * Posts a like through the addLike path; the target is named in the body.
     */
    @POST(POST_DIAN_ZAN)
    Observable<String> dianzan(@Body RequestBody body);

    /**
     * Follows several circles in one request, unlike addFocusCircle's single follow.
     */
    @POST(POST_FOUCS_CIRCLES)
    Observable<String> foucsCircles(@Body RequestBody body);

    /**
     * Binds a device through the lexin path group; deleteDevice unbinds through the health path
     * group.
     */
    @POST(BIND_EQUIP)
    Observable<String> bindEquip(@Body RequestBody body);

    /**
     * POST_GET_EQUIP_LIST and GET_DEVICE_LIST hold the same path, so this method and getUserDevice
     * hit one endpoint.
     */
    @POST(POST_GET_EQUIP_LIST)
    Observable<String> getEquiplList(@Body RequestBody body);

    @POST(POST_DELETE_DEVICE)
    Observable<String> deleteDevice(@Body RequestBody body);

    @POST(POST_GET_DAY_TASK_LIST)
    Observable<String> getDayTaskList(@Body RequestBody body);

    @POST(ADD_FENXIANG)
    Observable<String> addFenxiang(@Body RequestBody body);

    /**
     * Updates the children-guide flag on the health path; completeZinvTask uses a separate jd
     * path.
     */
    @POST(POST_CHANGE_ZINV_GUIDE_STAUS)
    Observable<String> changeZinvGuideStaus(@Body RequestBody body);

    /**
     * changeHeadIcon, changeSign and changeName all post to POST_CHANGE_USER_INFO; only the fields
     * in each caller's body tell the server which change is meant.
     */
    @POST(POST_CHANGE_USER_INFO)
    Observable<String> changeHeadIcon(@Body RequestBody body);

    @POST(POST_CHANGE_USER_INFO)
    Observable<String> changeSign(@Body RequestBody body);

    @POST(POST_CHANGE_USER_INFO)
    Observable<String> changeName(@Body RequestBody body);

    /**
     * Retrofit writes each MultipartBody.Part in the list as its own part of a multipart/form-data
     * request, so every part must carry its own name and headers; an empty list makes OkHttp
     * refuse to build the body, since a multipart body needs at least one part.
     */
    @Multipart
    @POST(POST_UPLOAD_FILE)
    Observable<String> upLoadFile(@Part List<MultipartBody.Part> parts);

    /**
     * Same multipart mechanism as upLoadFile, posted to the photo-and-video path instead.
     */
    @Multipart
    @POST(POST_UPLOAD_VIDEO_FILE)
    Observable<String> upLoadVideoFiles(@Part List<MultipartBody.Part> parts);

    /**
     * Reads a user's profile from POST_GET_USER_INFO; which user is chosen by the body.
     */
    @POST(POST_GET_USER_INFO)
    Observable<String> getDarenDataInfo(@Body RequestBody body);

    @POST(POST_GET_PHOTOS_DATA)
    Observable<String> getPhotoListData(@Body RequestBody body);

    /**
     * Checks whether the user follows a circle, through the checkCircle path.
     */
    @POST(POST_CHECK_CIRCLE_FOCUS_STATE)
    Observable<String> checkCircleFocusState(@Body RequestBody body);

    @POST(POST_GET_VIDEOS_DATA)
    Observable<String> getVideoListData(@Body RequestBody body);

    @POST(POST_GET_SIGN_WEEKDAYS)
    Observable<String> getSignWeekdays(@Body RequestBody body);

    /**
     * Performs sign-in; checkSignState and getSignWeekdays read the state and the signed days from
     * the same integral path group.
     */
    @POST(POST_SIGN_IN)
    Observable<String> signIn(@Body RequestBody body);

    @POST(POST_GET_USER_CIRCLE_DATA)
    Observable<String> getUserCircleData(@Body RequestBody body);

    @POST(POST_GET_CIRCLE_DATA)
    Observable<String> getCircleData(@Body RequestBody body);

    /**
     * Posts to the pic path group's getMoonByCity, with the city supplied in the body.
     */
    @POST(POST_GET_SUN_UP_DOWN_TIME)
    Observable<String> getSunUpDownTime(@Body RequestBody body);

    @POST(POST_GET_SIGN_STATE)
    Observable<String> checkSignState(@Body RequestBody body);

    @POST(COMPLETE_ZINV_BAGUAN)
    Observable<String> completeZinvTask(@Body RequestBody body);

    @POST(UPLOAD_EQUIP_DATA)
    Observable<String> upLoadEquipData(@Body RequestBody body);

    /**
     * Like getHomeNewsInfo, it takes no parameters and sends a POST with an empty body.
     */
    @POST(POST_GET_HEALTH_TAB)
    Observable<String> getHealthTab();

    @POST(POST_GET_HEALTH_NEWS_LIST)
    Observable<String> getHealthNewsList(@Body RequestBody body);

    @POST(POST_GET_HEALTH_DETAIL)
    Observable<String> getHealthNewsDetail(@Body RequestBody body);

    /**
     * Fetches test questions by type; getTestResultData then posts a score to fetch the matching
     * content.
     */
    @POST(POST_GET_TEST_DATA)
    Observable<String> getTestData(@Body RequestBody body);

    @POST(POST_GET_TEST_RESULT_DATA)
    Observable<String> getTestResultData(@Body RequestBody body);

    @POST(POST_GET_USER_SCORE)
    Observable<String> getUserScoreData(@Body RequestBody body);

    /**
     * Relative path without a leading slash, as is bindPhone's; both update the account through
     * the user path group.
     */
    @POST(POST_BIND_WX)
    Observable<String> bindWX(@Body RequestBody body);

    @POST(POST_BIND_PHONE)
    Observable<String> bindPhone(@Body RequestBody body);

    @POST(POST_GET_USER_DEFAULT_ADDRESS)
    Observable<String> getUserDefaultAddress(@Body RequestBody body);

    @POST
    Observable<String> getAllProvinces(@Url String url);

    /**
     * The city, county and town lookups each post a parent region identifier in the body to their
     * own jd/get path.
     */
    @POST(POST_GET_CITY_LIST)
    Observable<String> getCityList(@Body RequestBody body);

    @POST(POST_GET_COUNTRY_LIST)
    Observable<String> getCountryList(@Body RequestBody body);

    @POST(POST_GET_STREET_LIST)
    Observable<String> getStreetList(@Body RequestBody body);

    /**
     * Asks the jd path for shipping cost; the products and address are the caller's body fields.
     */
    @POST(POST_GET_SHIP_FEE)
    Observable<String> getShipFee(@Body RequestBody body);

    @POST(POST_GET_GOODS_DETAIL)
    Observable<String> getGoodsDetail(@Body RequestBody body);

    /**
     * POST_GET_USER_ADDRESS_LIST and POST_GET_ADDRESS_LIST hold the same path, so this method and
     * getAddressList reach one endpoint.
     */
    @POST(POST_GET_USER_ADDRESS_LIST)
    Observable<String> getUserAddressList(@Body RequestBody body);

    @POST(POST_ADD_ADDRESS)
    Observable<String> addAddress(@Body RequestBody body);

    @POST(POST_DEL_ADDRESS)
    Observable<String> delAddress(@Body RequestBody body);

    @POST(POST_GET_ADDRESS_LIST)
    Observable<String> getAddressList(@Body RequestBody body);

    /**
     * Creates an order; getPayInfo then posts to the payOrder path, and checkOrderStaus reads the
     * payment result.
     */
    @POST(POST_SUBMIT_ORDER)
    Observable<String> submitOrder(@Body RequestBody body);

    @POST(POST_GET_PAY_INFO)
    Observable<String> getPayInfo(@Body RequestBody body);

    /**
     * Confirms receipt through the orderData path group, the same group used for shipping info and
     * order detail.
     */
    @POST(POST_CONFIRM_RECEIVE)
    Observable<String> confirmReceive(@Body RequestBody body);

    @POST(POST_GET_SHIPINFO_DATA)
    Observable<String> getShipInfoData(@Body RequestBody body);

    @POST(POST_CANCLE_ORDER)
    Observable<String> cancleOrder(@Body RequestBody body);

    @POST(POST_GET_ORDER_DETAIL_DATA)
    Observable<String> getOrderDetail(@Body RequestBody body);

    @POST(POST_GET_RANK_LIST)
    Observable<String> getRankList(@Body RequestBody body);
    /**
     * Posts to getProductCollection to collect a product; getCollectGoodsData lists the results.
     */
    @POST(POST_COLLECT_GOODS)
    Observable<String> collectGoods(@Body RequestBody body);

    @POST(POST_GET_INTEGRAL_DETAIL_LIST)
    Observable<String> getIntegralDetailList(@Body RequestBody body);

    @POST(POST_GET_ORDER_LIST_DATA)
    Observable<String> getOrderlistData(@Body RequestBody body);

    @POST(POST_GET_BANNERS)
    Observable<String> getBanners(@Body RequestBody body);

    @POST(POST_GET_LUNAR_DATE)
    Observable<String> getLunarDate(@Body RequestBody body);

    /**
     * Posts to the backend weather path, unlike getWeatherInfo below, which issues a GET to an
     * address the caller supplies.
     */
    @POST(POST_GET_WEATHER_INFO)
    Observable<String> getWeatherInfo1(@Body RequestBody body);

    @GET
    Observable<String> getDateInfo(@Url String url);

    @GET
    Observable<String> getWeatherInfo(@Url String url);

    @GET
    Observable<String> getToadayInHistoryInfo(@Url String url);

    @GET
    Observable<String> getRecentHolidayInfo(@Url String url);

    @GET
    Observable<String>getWXAccess(@Url String url);

    /**
     * Duplicate of getEquiplList's endpoint through GET_DEVICE_LIST, despite the constant's GET_
     * prefix, since the method is a POST.
     */
    @POST(GET_DEVICE_LIST)
    Observable<String> getUserDevice(@Body RequestBody body);

    /**
     * Queries device info on the lexin path, next to bindEquip.
     */
    @POST(CHECK_EQUIP_INFO)
    Observable<String> getDeviceInfo(@Body RequestBody body);

    /**
     * Uploads sleep data; upLoadEquipData sends sport data to a separate lexin path.
     */
    @POST(UPLOAD_SLEEP_EQUIP_DATA)
    Observable<String> upLoadSleepData(@Body RequestBody body);

    /**
     * Posts to the orderData payment-state path; the reply String carries the payment result for
     * the subscriber to parse.
     */
    @POST(POST_CHECK_PAY_STAUS)
    Observable<String> checkOrderStaus(@Body RequestBody body);

    /**
     * Posts a single RequestBody, not multipart parts like upLoadFile, to the add-today-data path.
     */
    @POST(UPLOAD_SANCAN_PIC)
    Observable<String> upLoadSancanPic(@Body RequestBody body);
}
