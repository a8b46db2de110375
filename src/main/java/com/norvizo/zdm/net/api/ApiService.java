/*
 * Declares the app's HTTP calls as Retrofit service methods, each bound to a path constant from
 * Api and returning an RxJava Observable of BaseResponse that wraps the parsed body. Calls are
 * split between methods on ApiService itself and nested interfaces grouped by feature. Each
 * interface needs its own Retrofit create call, because a nested interface inherits none of the
 * outer interface's methods. GET methods put @Query values in the URL, and methods marked
 * @FormUrlEncoded send @Field and @FieldMap values as a form body. Several methods share one path
 * and differ only by HTTP method, parameters or declared response type, for example the settings
 * path, which is keyed by a key query value.
 */
package com.norvizo.zdm.net.api;

import com.norvizo.zdm.bean.ArticleOtherShareBean;
import com.norvizo.zdm.bean.ArticleShareBean;
import com.norvizo.zdm.bean.ArticlesBean;
import com.norvizo.zdm.bean.BannerBean;
import com.norvizo.zdm.bean.BillBean;
import com.norvizo.zdm.bean.BindAlipayNotesBean;
import com.norvizo.zdm.bean.CommonListBean;
import com.norvizo.zdm.bean.ConfigVideoPlayerBean;
import com.norvizo.zdm.bean.ContributeInComeBean;
import com.norvizo.zdm.bean.CustomerServiceBean;
import com.norvizo.zdm.bean.FaceToFaceInviteBean;
import com.norvizo.zdm.bean.FriendBean;
import com.norvizo.zdm.bean.HomeChannelBean;
import com.norvizo.zdm.bean.HomeDialogBean;
import com.norvizo.zdm.bean.HomeSignInVisibilityBean;
import com.norvizo.zdm.bean.IncomeRecordBean;
import com.norvizo.zdm.bean.InputInviteCodeBindBean;
import com.norvizo.zdm.bean.InviteBean;
import com.norvizo.zdm.bean.InviteImagesBean;
import com.norvizo.zdm.bean.LoginBean;
import com.norvizo.zdm.bean.MasterBean;
import com.norvizo.zdm.bean.MineIncomeBean;
import com.norvizo.zdm.bean.MineUserInfoBean;
import com.norvizo.zdm.bean.MyMasterInfoBean;
import com.norvizo.zdm.bean.MyMessageBean;
import com.norvizo.zdm.bean.PayTypeBean;
import com.norvizo.zdm.bean.RankPageBean;
import com.norvizo.zdm.bean.ShareIncomeBean;
import com.norvizo.zdm.bean.ShareUrlBean;
import com.norvizo.zdm.bean.SignInBean;
import com.norvizo.zdm.bean.SignInInitDataBean;
import com.norvizo.zdm.bean.SignInIsShowRecommedArticleDialogBean;
import com.norvizo.zdm.bean.TaskCenterBean;
import com.norvizo.zdm.bean.TaskCenterTaskDetailBean;
import com.norvizo.zdm.bean.TeamMemberContributionBean;
import com.norvizo.zdm.bean.TeamMemberMakeMoneySkillBean;
import com.norvizo.zdm.bean.TopArticleBean;
import com.norvizo.zdm.bean.TrendChartDailyBean;
import com.norvizo.zdm.bean.UploadHistoryBean;
import com.norvizo.zdm.bean.VideoAuthBean;
import com.norvizo.zdm.bean.VideoDetailBean;
import com.norvizo.zdm.bean.VideoDetailRecommendBean;
import com.norvizo.zdm.bean.VideoUrlBean;
import com.norvizo.zdm.bean.WXAppIdBean;
import com.norvizo.zdm.bean.WithDrawInfo;
import com.norvizo.zdm.bean.WithdrawBean;
import com.norvizo.zdm.bean.WithdrawalRecordBean;
import com.norvizo.zdm.net.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * Returning Observable needs an RxJava call adapter on the Retrofit instance, and BaseResponse<T>
 * needs a converter that can build the generic T. Methods declaring raw BaseResponse, such as
 * sendVerificationCode and uploadArticle, leave the payload type unspecified.
 */
public interface ApiService {

    // 登录
    interface Login {
        /**
         * 微信登录
         */
        @FormUrlEncoded
        @POST(Api.Login.WX_LOGIN)
        Observable<BaseResponse<LoginBean>> wxLogin(@FieldMap Map<String, String> map);

        /**
         * 代理商登录
         */
        @FormUrlEncoded
        @POST(Api.Login.AGENCY_LOGIN)
        Observable<BaseResponse<LoginBean>> agencyLogin(@FieldMap Map<String, String> map);

        /**
         * 手机登录
         */
        @FormUrlEncoded
        @POST(Api.Login.PHONE_LOGIN)
        Observable<BaseResponse<LoginBean>> phoneLogin(@FieldMap Map<String, String> map);

        /**
         * 注册信息提交
         */
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_SURE)
        Observable<BaseResponse<String>> registerConfirm(@FieldMap HashMap<String, String> parameters);

        /**
         * 注册验证码
         */
        @FormUrlEncoded
        @POST(Api.Login.REGISTER_CODE)
        Observable<BaseResponse<String>> sendRegisterCode(@Field("mobile") String mobile);

        // 发送验证码
        @FormUrlEncoded
        @POST(Api.Login.SEND_VERIFICATION_CODE)
        Observable<BaseResponse> sendVerificationCode(@Field("mobile") String phone, @Field("type") Integer idFrom);
    }

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @PUT(Api.Login.FORGET_PASSWORD)
    Observable<BaseResponse<String>> forgetPassWord(@Field("mobile") String mobile,
                                                    @Field("code") String code,
                                                    @Field("password") String password,
                                                    @Field("password_confirmation") String passwordConfirmed);

    // 修改密码获取验证码
    @FormUrlEncoded
    @POST(Api.Login.CHANGE_CODE)
    Observable<BaseResponse<String>> sendPhoneCode(@Field("mobile") String mobile);


    // 获取验证码
    @GET(Api.Login.MAKE_CODE)
    Observable<BaseResponse<String>> sendCode();

    @FormUrlEncoded
    @POST(Api.Login.CHANGE_SURE)
    Observable<BaseResponse<String>> changePwdSure(@Field("sms") String code,
                                                   @Field("password") String password);

    // 当面邀请
    @POST(Api.FACE_TO_FACE_INVITE)
    Observable<BaseResponse<FaceToFaceInviteBean>> faceToFaceInvite();

    // *************************** 视频/文章 列表 ***************************

    @GET(Api.ARTICLE_LIST)
    Observable<BaseResponse<ArticlesBean>> articleList(@Query("tag_id") int tag_id,
                                                       @Query("page") int page,
                                                       @Query("type") int type);

    /**
     * Hits the same path as articleList with the same three int queries, but in a different
     * argument order, and Retrofit writes queries in declaration order. articleList(5, 2, 1) sends
     * tag_id=5&page=2&type=1, and videoList(1, 5, 2) sends the same values as
     * type=1&tag_id=5&page=2. Because all three are ints, swapping one method for the other
     * without reordering arguments compiles but changes the request.
     */
    @GET(Api.ARTICLE_LIST)
    Observable<BaseResponse<ArticlesBean>> videoList(@Query("type") int type,
                                                     @Query("tag_id") int tagId,
                                                     @Query("page") int page);

    /**
     * Sends type and tag_id with no page parameter, on the drop-down refresh path rather than the
     * paged list path.
     */
    @GET(Api.REFRESH_ARTICLE_LIST)
    Observable<BaseResponse<ArticlesBean>> refreshArticleList(@Query("type") int type,
                                                              @Query("tag_id") int tagId);

    /**
     * Returns the article items as a bare list rather than wrapped in ArticlesBean as articleList
     * does. Retrofit URL-encodes the keyword query value by default.
     */
    @GET(Api.ARTICLE_SEARCH)
    Observable<BaseResponse<List<ArticlesBean.ArticleBean>>> articleSearch(@Query("keyword") String keyword,
                                                                           @Query("page") int page);

    /**
     * Takes only article_id and returns ArticleShareBean; articleSharePage below uses a different
     * path, adds page and returns ArticleOtherShareBean.
     */
    @GET(Api.ARTICLE_SHARE)
    Observable<BaseResponse<ArticleShareBean>> articleShare(@Query("article_id") int articleId);

    /**
     * page is an int, so it cannot be null and the page key is sent with every request alongside
     * article_id.
     */
    @GET(Api.ARTICLE_SHARE_PAGE)
    Observable<BaseResponse<ArticleOtherShareBean>> articleSharePage(@Query("article_id") int articleId,
                                                               @Query("page") int page);

    // 获取上传视频凭证
    @GET(Api.GET_VIDEO_AUTH)
    Observable<BaseResponse<VideoAuthBean>> getVideoAuth(@Query("vid") String vid);

    // *************************** 视频/文章列表 end ***************************

    // 视频/文章 详情

    interface VideoDetail {
        /**
         * Loads one item by article_id. videoDetailRecommend, declared next, pages related items
         * by tag_id, id, type and page on a separate path.
         */
        @GET(Api.VideoDetail.VIDEO_DETAIL)
        Observable<BaseResponse<VideoDetailBean>> videoDetail(@Query("article_id") int articleId);

        // 用于 视频/文章 详情页界面的 无限滑动加载视频
        @GET(Api.VideoDetail.VIDEO_DETAIL_RECOMMEND)
        Observable<BaseResponse<VideoDetailRecommendBean>> videoDetailRecommend(@Query("tag_id") int tagId,
                                                                                @Query("id") int id,
                                                                                @Query("type") int type,
                                                                                @Query("page") int page);
    }

    // 轮播图数据

    /**
     * @param type     类型 据渠道的别名来
     * @param position 位置
     */
    @GET(Api.BANNER)
    Observable<BaseResponse<List<BannerBean>>> banner(@Query("type") int type,
                                                      @Query("position") int position);

    // 首页 顶部 tag
    @GET(Api.HOME_CHANNEL)
    Observable<BaseResponse<List<HomeChannelBean>>> homeChannel(@Query("articles_type") int articlesType);

    // 转发
    @GET(Api.REQUEST_SHARE_URL)
    Observable<BaseResponse<ShareUrlBean>> requestShareUrl(@Query("article_id") int articleId);

    // 请求客服人员
    @GET(Api.REQUEST_CUSTOMER_SERVICE)
    Observable<BaseResponse<CustomerServiceBean>> requestCustomerService();

    //榜单标题
    @GET(Api.TOP_LIST)
    Observable<BaseResponse<List<TopArticleBean>>> topList(@Query("type") String type, @Query("page") int page);

    //提交文章
    @FormUrlEncoded
    @POST(Api.UPLOAD_ARTICLE)
    Observable<BaseResponse> uploadArticle(@Field("url") String url);

    //上传记录
    @GET(Api.UPLOAD_HISTORY)
    Observable<BaseResponse<List<UploadHistoryBean>>> uploadHistory(@Query("page") int page);

    //我的消息
    @GET(Api.MY_MESSAGE)
    Observable<BaseResponse<MyMessageBean>> myMessage(@Query("type") String type, @Query("page") String page);

    // 退出设置
    @POST(Api.SETTINGS_LOGOUT)
    Observable<BaseResponse> logout();


    // 播放视频的url
    @GET(Api.GET_VIDEO_URL)
    Observable<BaseResponse<VideoUrlBean>> getVideoUrl(@Query("vid") String vid);


    // 播放配置
    @GET(Api.CONFIG_VIDEO_PLAYER)
    Observable<BaseResponse<ConfigVideoPlayerBean>> configVideoPlayer();

    // 分拥记录
    @GET(Api.MyMaster.MASTER_INFO)
    Observable<BaseResponse<MyMasterInfoBean>> masterInfo();

    // 我的信息
    @GET(Api.MY_INFO)
    Observable<BaseResponse<MineIncomeBean>> myInfo();


    // 绑定微信
    @FormUrlEncoded
    @POST(Api.INPUT_WX_ID_BIND)
    Observable<BaseResponse> inputWxIdBind(@Field("account") String account);


    // 微信信息
    @GET(Api.WX_APP_ID)
    Observable<BaseResponse<WXAppIdBean>> wxAppId(@Query("type") String type);


    // *************************** 拉新榜 ***************************

    interface Rank {
        /**
         * The parameter is named startDate but goes out under the date query key, next to page.
         */
        @GET(Api.Rank.LIST)
        Observable<BaseResponse<List<RankPageBean>>> list(@Query("date") String startDate, @Query("page") int page);
    }

    // *************************** 拉新榜 end ***************************


    // *************************** 我的主人 ***************************

    interface MyMaster {
        /**
         * Same GET path as the outer ApiService.masterInfo and as master below; here the body is
         * parsed into MyMasterInfoBean.
         */
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MyMasterInfoBean>> masterInfo();

        /**
         * Parses the same master-info response as masterInfo, but into MasterBean, so any change
         * to that response affects both beans.
         */
        @GET(Api.MyMaster.MASTER_INFO)
        Observable<BaseResponse<MasterBean>> master();
    }

    // *************************** 我的主人 end **************************


    // *************************** 我的 ***************************

    // 我的信息
    interface Mine {
        /**
         * GETs the same user-info path as the outer myInfo and Withdraw.income, all reading into
         * MineIncomeBean.
         */
        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>> income();

        /**
         * POSTs with no fields to the member/ user-info path, a different endpoint from income
         * above, and reads MineUserInfoBean.
         */
        @POST(Api.MINE_USER_INFO)
        Observable<BaseResponse<MineUserInfoBean>> userInfo();
    }


    // 账单收益
    interface IncomeDetail {
        /**
         * Pages bills into CommonListBean by page. The three methods below all GET one
         * SHARE_INCOME path and differ only by the type value the caller passes and by response
         * type: shareIncome reads ShareIncomeBean, and moreIncome and moreOther read
         * ContributeInComeBean.DataBean.
         */
        @GET(Api.IncomeDetail.BILL_LIST)
        Observable<BaseResponse<CommonListBean<BillBean>>> requestBillList(@Query("page") int page);

        /**
         * ----------------------------我的收益----------------------------
         **/

        // 我的分享收益->我的主动转发
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ShareIncomeBean>>> shareIncome(@Query("type") int type,
                                                                    @Query("page") int page);

        /**
         * -----------------------------团队成员收益-----------------------------
         **/
        // 团队成员收益->更多来自粉丝
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> moreIncome(@Query("type") int type, @Query("page") int page);

        // 团队成员收益->更多收益
        @GET(Api.IncomeDetail.SHARE_INCOME)
        Observable<BaseResponse<List<ContributeInComeBean.DataBean>>> moreOther(@Query("type") int type, @Query("page") int page);
    }


    // 收益
    interface Withdraw {
        // 提现中心：提现账户&&客服&&最低提现&&提现实名&&提现时间&&提现手续费
        // App提现说明：=====>申请提现===>提现账户信息===>提现账户列表===>增加提现账户===>提现记录===>
        @GET(Api.Withdraw.PAY_TYPE)
        Observable<BaseResponse<PayTypeBean>> getPayType();


        // 提现中心：累计提现金额&&累计提现次数&&最近一次提现金额&&最近一次提现结果&&最近一次提现时间&&提现记录
        @GET(Api.Withdraw.WITHDRAW_AMOUNT)
        Observable<BaseResponse<List<WithdrawBean>>> withdrawAmount();

        // 添加支付宝账户->得到 添加or修改（true/false）
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_ALIPAY)
        Observable<BaseResponse> bindAlipay(@Field("true_name") String trueName, @Field("account") String account);
        //修改支付宝 api/withdrawal_mode/update_alipay
        @FormUrlEncoded
        @PUT(Api.Withdraw.BIND_ALIPAY_CHANGE)
        Observable<BaseResponse> bindchange(@Field("id") String id, @Field("true_name") String trueName, @Field("account") String account);

        // 提现记录->账户提现最近一条的信息
        @GET(Api.Withdraw.WITHDRAW_RECORD)
        Observable<BaseResponse<WithdrawalRecordBean>> withdrawRecord(@Query("state") int state,
                                                                      @Query("page") int page);

        //提现
        @FormUrlEncoded
        @POST(Api.Withdraw.WITHDRAW)
        Observable<BaseResponse> withdraw(@Field("withdrawal_mode_id") String withdrawal_mode_id,
                                          @Field("amount") String amount, @Field("money_id") int money_id);

        //获取微信绑定信息
        @GET(Api.MINE_INCOME)
        Observable<BaseResponse<MineIncomeBean>> income();


        //绑定微信
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse> bindWx(@Field("code") String code);

        // 绑定手机
        @FormUrlEncoded
        @POST(Api.Withdraw.BIND_MOBILE)
        Observable<BaseResponse> bindMobile(@Field("mobile") String phone,
                                            @Field("code") String code);

        /**
         * Sends the phone number as a query on a GET, while bindMobile posts it as a form field
         * together with the code.
         */
        @GET(Api.Withdraw.BIND_MOBILE_SEND_VERIFICATION_CODE)
        Observable<BaseResponse> bindMobileSendVerificationCode(@Query("mobile") String phone);

        /**
         * Declares no parameters; compare bindMobileSendVerificationCode, which names the phone
         * number.
         */
        @GET(Api.Withdraw.CHANGE_WX_BIND_SEND)
        Observable<BaseResponse> changeWxBindSend();

        /**
         * Posts to the same path as bindWx, sending sms in addition to code.
         */
        @FormUrlEncoded
        @POST(Api.Withdraw.CHANGE_WX_BIND_VERIFY)
        Observable<BaseResponse> changeWxBindVerify(@Field("code") String code, @Field("sms") String sms);

        //提现提示信息
        @GET(Api.VERSION_UPDATE)
        Observable<BaseResponse<WithDrawInfo>> withDrawInfo(@Query("key") String key);

        //绑支付宝备注信息
        @GET(Api.VERSION_UPDATE)
        Observable<BaseResponse<BindAlipayNotesBean>> bindAlipayNotes(@Query("key") String key);
    }

    // 我的团队->团队收益
    @GET(Api.TEAM_MEMBER_CONTRIBUTION)
    Observable<BaseResponse<TeamMemberContributionBean>> teamMemberContribution();

    // 新增粉丝
    @GET(Api.TEAM_MEMBER_FRIENDS)
    Observable<BaseResponse<FriendBean>> teamMemberFriends(@Query("date") String date,
                                                           @Query("type") String type,
                                                           @Query("no") String no,
                                                           @Query("page") int page);

    // 团队成员
    interface TeamMember {
        // 我的团队->变现技巧
        @GET(Api.TeamMember.MAKE_MONEY_SKILL)
        Observable<BaseResponse<TeamMemberMakeMoneySkillBean>> makeMoneySkill(@Query("key") String key);
    }

    // 邀请好友

    interface Invite {
        //我的名片->我要邀请
        @GET(Api.Invite.INVITE)
        Observable<BaseResponse<InviteBean>> invite(@Query("type") int type);

        /**
         * GET with no parameters that returns a list of InviteImagesBean entries.
         */
        @GET(Api.Invite.INVITE_IMAGES)
        Observable<BaseResponse<List<InviteImagesBean>>> inviteImages();
    }

    // *************************** 我的 end ***************************

    // 轻松赚钱记录 v2
    @FormUrlEncoded
    @POST(Api.TEAM_MEMBER_INCOME_RECORD)
    Observable<BaseResponse<IncomeRecordBean>> teamMemberIncomeRecord(@Field("page") int page,
                                                                      @Field("per_page") int perPage,
                                                                      @Field("type") int type);

    /**
     * signInVisibility POSTs with no fields, while homeDialog GETs the dialog list with an int
     * type query.
     */
    interface Home {
        // 首页 查询是否显示 签到icon
        @POST(Api.Home.SIGN_IN_VISIBILITY)
        Observable<BaseResponse<HomeSignInVisibilityBean>> signInVisibility();

        // 首页 签到页面+拉新榜+新手任务
        @GET(Api.Home.ACTIVITY_DIALOG)
        Observable<BaseResponse<List<HomeDialogBean>>> homeDialog(@Query("type") int type);
    }

    /**
     * All three methods are POSTs that declare no fields or queries.
     */
    interface SignIn {
        // 获取签到页面数据
        @POST(Api.SignIn.INIT_DATA)
        Observable<BaseResponse<SignInInitDataBean>> initData();

        // 签到
        @POST(Api.SignIn.SIGN_IN)
        Observable<BaseResponse<SignInBean>> signIn();

        // 签到 是否弹出推荐文章弹框
        @POST(Api.SignIn.IS_SHOW_RECOMMEND_ARTICLE_DIALOG)
        Observable<BaseResponse<SignInIsShowRecommedArticleDialogBean>> isShowRecommedArticleDialog();
    }

    /**
     * task declares no parameters. taskDetail and getNewbieTaskReward send camelCase form fields,
     * activityCode as a String and activityId as an int, unlike the snake_case names used
     * elsewhere in this service.
     */
    interface TaskCenter {
        //任务中心：新手任务&&周常任务&&拉新任务
        @POST(Api.TaskCenter.TASK)
        Observable<BaseResponse<TaskCenterBean>> task();

        //任务详情
        @FormUrlEncoded
        @POST(Api.TaskCenter.TASK_DETAIL)
        Observable< BaseResponse<TaskCenterTaskDetailBean>> taskDetail(@Field("activityCode") String activityCode);

        // 领取奖励
        @FormUrlEncoded
        @POST(Api.TaskCenter.GET_NEWBIE_TASK_REWARD)
        Observable<BaseResponse> getNewbieTaskReward(@Field("activityId") int activityId);
    }

    /**
     * The date string goes out under the hour_data_date query key, and its format is not checked
     * here.
     */
    interface TrendChart {
        //近一天的趋势图
        @GET(Api.TrendChart.TREND_CHART_DAILY)
        Observable<BaseResponse<TrendChartDailyBean>> trendChartDaily(@Query("hour_data_date") String date);
    }

    // 代理商输入邀请码绑定
    @FormUrlEncoded
    @POST(Api.INPUT_INVITE_CODE_BIND)
    Observable<BaseResponse<InputInviteCodeBindBean>> inputInviteCodeBind(@Field("invite_code") String inviteCode);
}
