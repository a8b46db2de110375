/*
 * One bill line: amount, date and type_value, all kept as strings with getters and no setters.
 */
package com.norvizo.zdm.bean;

/**
 * <p>描述：账单明细的一条</p>
 */
public class BillBean {
    private String amount;
    private String date;
    private String type_value;

    public String getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getType_value() {
        return type_value;
    }
}
