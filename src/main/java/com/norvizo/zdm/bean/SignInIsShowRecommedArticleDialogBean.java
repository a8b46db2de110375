package com.norvizo.zdm.bean;

/**
 * <p>描述：签到成功后是否显示推荐文章弹窗,客户端尚未读取其中字段</p>
 */
public class SignInIsShowRecommedArticleDialogBean {
}
