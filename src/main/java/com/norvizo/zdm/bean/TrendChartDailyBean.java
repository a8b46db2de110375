/*
 * Carries the hourly points of a chart: each ListBean pairs an hour with its valid visit count,
 * both as ints.
 */
package com.norvizo.zdm.bean;

import java.util.List;

/**
 * <p>描述：近一天每小时的有效访问</p>
 */
public class TrendChartDailyBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int hour;
        private int valid_visit;

        public int getHour() {
            return hour;
        }

        public int getValid_visit() {
            return valid_visit;
        }
    }
}
