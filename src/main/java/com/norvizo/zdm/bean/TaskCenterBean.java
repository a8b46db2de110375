/*
 * Models the task center on two levels: a list of groups, each with a code and a name, and each
 * holding its own list of tasks. A task carries its code, name, reward amount as a string, a
 * description, an int done flag and a jump url.
 */
package com.norvizo.zdm.bean;

import java.util.List;

/**
 * <p>描述：任务中心,list 为任务分组(新手/日常)</p>
 */
public class TaskCenterBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String code;
        private String name;
        private List<ActivitysBean> activitys;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        /**
         * One task; done is an int flag and activity_code a string such as "1005".
         */
        public static class ActivitysBean {
            private String activity_code;
            private String activity_name;
            /**
             * The reward amount is text; parse it before doing any arithmetic.
             */
            private String amount;
            private String description;
            /**
             * Kept as an int rather than a boolean, so compare it with a value instead of testing
             * it as a condition.
             */
            private int done;
            private String jump_url;

            public String getActivity_code() {
                return activity_code;
            }

            public String getActivity_name() {
                return activity_name;
            }

            public String getAmount() {
                return amount;
            }

            public String getDescription() {
                return description;
            }

            public int getDone() {
                return done;
            }

            public String getJump_url() {
                return jump_url;
            }
        }
    }
}
