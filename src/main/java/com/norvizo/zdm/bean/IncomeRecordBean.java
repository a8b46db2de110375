package com.norvizo.zdm.bean;

/**
 * <p>描述：团队成员收益记录,客户端尚未读取其中字段</p>
 */
public class IncomeRecordBean {
}
