/*
 * Holds the request paths the network layer uses as string constants, grouped by feature in nested
 * classes, with BASE_URL as the one absolute address. ApiService names these constants inside its
 * Retrofit annotations, and annotation values must be compile-time constants, so each referenced
 * value has to stay a static final String literal. Several paths repeat. One string may back
 * different calls that differ only by HTTP method, query key or declared response type, so editing
 * one constant can move more than one call.
 */
package com.norvizo.zdm.net.api;

/**
 * <p>描述：网络请求接口,存放所有Api接口</p>
 */

public class Api {
    /**
     * Paths below have no leading slash, so resolving one against a base that ends in '/' appends
     * it to the base path, for example the base path followed by api/banner. A path starting with
     * '/' would instead replace the base's path.
     */
    public static final String BASE_URL = "https://api.example/"; //正式

    // 登录注册
    public static class Login {
        /**
         * Same string as REGISTER_CODE, so sendVerificationCode and sendRegisterCode both post to
         * one endpoint; the former also sends a type field.
         */
        public final static String SEND_VERIFICATION_CODE = "api/auth/send_reg_sms";
        // 注册接口
        public final static String REGISTER_CODE = "api/auth/send_reg_sms";
        public final static String REGISTER_SURE = "api/auth/register";
        // 忘记密码
        public final static String FORGET_PASSWORD = "api/modify_password";
        //验证码
        public final static String MAKE_CODE = "api/send/send_mod_password_sms";
        // 微信登录->登录信息
        public final static String WX_LOGIN = "api/auth/wx_login";
        // 代理商登录->登录信息
        public final static String AGENCY_LOGIN = "api/auth/login";
        // 手机登录
        public final static String PHONE_LOGIN = "auth/mobile-login";
        // 修改密码
        public final static String CHANGE_CODE = "api/modify_password/send_sms";
        /**
         * Used by changePwdSure with POST, while the reset-by-code flow in FORGET_PASSWORD uses a
         * separate path and is sent with PUT.
         */
        public final static String CHANGE_SURE = "api/auth/mod_password";
    }

    // 我的信息->个人收益
    public final static String MINE_INCOME = "api/auth/user_info";
    /**
     * MINE_INCOME and MY_INFO hold the same api/auth/user_info string, but this path is a
     * different endpoint under member/ and is requested by POST.
     */
    public final static String MINE_USER_INFO = "member/my-member-info";

    public static class Mine {
    }

    // 视频/文章列表
    public final static String ARTICLE_LIST = "api/index/article_list";
    /**
     * Takes type and tag_id but no page, unlike ARTICLE_LIST, which both articleList and videoList
     * page through.
     */
    public final static String REFRESH_ARTICLE_LIST = "api/index/drop_down_article_list";
    public final static String ARTICLE_SEARCH = "api/search";
    public final static String ARTICLE_SHARE = "api/index/get_share_url";
    public final static String ARTICLE_SHARE_PAGE = "api/index/change_trans_titles";

    // 轮播接口->轮播数据
    public final static String BANNER = "api/banner";

    // 顶部tag
    public final static String HOME_CHANNEL = "api/index/tag";

    // 分享文章
    public final static String REQUEST_SHARE_URL = "api/index/get_share_short_url";

    // 播放视频
    public final static String GET_VIDEO_URL = "api/index/get_video_address";

    // 播放器配置
    public final static String CONFIG_VIDEO_PLAYER = "api/index/setting?key=video_player_setting";

    //版本更新
    public final static String VERSION_UPDATE = "api/index/setting";

    public final static String TOP_LIST = "api/ranking_list";

    public final static String UPLOAD_ARTICLE = "api/upload_article";

    // 微信信息
    public final static String WX_APP_ID = "api/conf/third_application";
    //上传记录
    public final static String UPLOAD_HISTORY = "api/my_upload";
    //我的消息
    public final static String MY_MESSAGE = "api/message";
    // 我的信息
    public final static String MY_INFO = "api/auth/user_info";
    // 请求客服人员
    public final static String REQUEST_CUSTOMER_SERVICE = "number";

    public final static String SETTINGS_LOGOUT = "backend/logout";

    // 团队成员收益记录
    public final static String TEAM_MEMBER_INCOME_RECORD = "bus/contribution-record-v2";

    // 分享收益
    public static class IncomeDetail {
        // 我的分享收益
        public final static String SHARE_INCOME = "api/bill";
        // 账单
        public final static String BILL_LIST = "api/bill/list";
    }

    //拉新榜
    public static class Rank {
        public final static String LIST = "api/ranking/transmit_income_ranking";
    }

    // 视频/文章 详情
    public static class VideoDetail {
        public final static String VIDEO_DETAIL_RECOMMEND = "api/index/relevant_recommend";
        public final static String VIDEO_DETAIL = "api/index/article_detail";
    }


    // 我的主人
    public static class MyMaster {
        /**
         * Backs three calls: the outer masterInfo, plus MyMaster's masterInfo and master, which
         * read the same response into different bean types.
         */
        public final static String MASTER_INFO = "api/auth/master_info";
    }

    // 提现模块
    public static class Withdraw {
        // 提现账户信息
        public final static String PAY_TYPE = "api/withdrawal_mode/list";
        //累计提现额度
        public final static String WITHDRAW_AMOUNT = "api/withdrawal/get_money";
        // 绑定支付宝
        public final static String BIND_ALIPAY = "api/withdrawal_mode/add_alipay";
        // 修改支付宝
        public final static String BIND_ALIPAY_CHANGE = "api/withdrawal_mode/update_alipay";
        // 提现
        public final static String WITHDRAW = "api/withdrawal";
        /**
         * Identical to WITHDRAW; the service reads records with GET and submits a withdrawal with
         * POST, so only the HTTP method tells the two apart.
         */
        public final static String WITHDRAW_RECORD = "api/withdrawal";
        /**
         * Requested by GET with the phone number as a mobile query parameter, whereas BIND_MOBILE
         * takes mobile and code as form fields.
         */
        public final static String BIND_MOBILE_SEND_VERIFICATION_CODE = "api/send/send_binding_mobile_sms";

        public final static String BIND_MOBILE = "api/withdrawal/binding_mobile";
        // 修改绑定微信
        public final static String CHANGE_WX_BIND_SEND = "api/send/send_binding_wx_sms";
        /**
         * Shared by bindWx, which posts only code, and changeWxBindVerify, which posts code and
         * sms.
         */
        public final static String CHANGE_WX_BIND_VERIFY = "api/withdrawal/binding_we_chat";
    }

    // 我的团队->团队收益
    public final static String TEAM_MEMBER_CONTRIBUTION = "api/invite/index";

    // 我的团队->新增粉丝
    public final static String TEAM_MEMBER_FRIENDS = "api/invite/apprentice";

    /**
     * Same path as VERSION_UPDATE. This settings endpoint is told apart by a key query value that
     * each caller passes, while CONFIG_VIDEO_PLAYER embeds its key directly in the path string.
     */
    public static class TeamMember {

        // 我的团队->变现技巧
        public final static String MAKE_MONEY_SKILL = "api/index/setting";
    }

    public static class Invite {
        //我的名片->我要邀请
        public final static String INVITE = "api/invite/url";
        //我的名片->我要邀请->推广海报图片
        public final static String INVITE_IMAGES = "api/conf/invite_image";
    }

    public static class Home {
        public final static String ACTIVITY_DIALOG = "api/app_home_window";
        public final static String SIGN_IN_VISIBILITY = "conf/sign-in-show"; // 签到icon是否显示
    }

    /**
     * Sign-in paths sit under activity/ without the api/ prefix, and the service posts all of them
     * with no fields.
     */
    public static class SignIn {
        public final static String SIGN_IN = "activity/sign-in";    //签到
        public final static String IS_SHOW_RECOMMEND_ARTICLE_DIALOG = "activity/show-recommend-list";   //签到成功
        public final static String INIT_DATA = "activity/sign-in-center";   // 签到页面数据初始化

    }

    /**
     * Task paths also live under activity/; TASK_DETAIL and GET_NEWBIE_TASK_REWARD receive
     * camelCase form fields.
     */
    public static class TaskCenter {
        public final static String TASK = "activity/center";
        public final static String TASK_DETAIL = "activity/get-activity-bycode";
        public final static String GET_NEWBIE_TASK_REWARD = "activity/get-activity-reward"; // 领取新手任务奖励
    }

    public static class TrendChart {
        //近N日的趋势图
        public final static String TREND_CHART_MONTHLY = "bus/day-trend-map";
        //近一天的趋势图
        public final static String TREND_CHART_DAILY = "api/visit_data/hour_tendency";
    }

    public static class AgencySendPush {
        public final static String NOTES = "push/rule";
        public final static String SEND = "push/save";
        public final static String LIST = "push/list";
    }

    // 当面邀请
    public final static String FACE_TO_FACE_INVITE = "member/my-face-to-face-invitation";

    // 获取上传视频凭证
    public final static String GET_VIDEO_AUTH = "api/index/get_video_auth";

    // 代理商绑定
    public final static String INPUT_INVITE_CODE_BIND = "api/invite/invitation_code";
    public final static String INPUT_WX_ID_BIND = "member/my-binding-weixin";
}
