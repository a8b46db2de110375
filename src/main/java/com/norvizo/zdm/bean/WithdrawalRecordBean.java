package com.norvizo.zdm.bean;

/**
 * <p>描述：提现记录,客户端尚未读取其中字段</p>
 */
public class WithdrawalRecordBean {
}
