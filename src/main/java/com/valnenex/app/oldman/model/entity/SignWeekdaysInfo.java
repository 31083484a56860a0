/*
 * Holds a points total as text and a nested bean with seven day fields, week1 to week7, each a
 * String. The days are separate fields rather than an array, so code that walks the week calls
 * seven getters in turn, and adding or reordering a day means editing each of those places. The
 * nested bean is null until set.
 */
package com.valnenex.app.oldman.model.entity;

/**
 * This week's sign-ins ("0" = not signed that day) and the points total.
 */
public class SignWeekdaysInfo {

    private String integralData;
    private WeekDataBean weekData;

    public String getIntegralData() {
        return integralData;
    }

    public void setIntegralData(String integralData) {
        this.integralData = integralData;
    }

    public WeekDataBean getWeekData() {
        return weekData;
    }

    public void setWeekData(WeekDataBean weekData) {
        this.weekData = weekData;
    }

    public static class WeekDataBean {

        /**
         * Each day is text. Counting the days not equal to "0" over "1","0","1","1","0","0","0"
         * gives 3, but a test like !"0".equals(day) also counts a null day, so unset days need
         * their own check.
         */
        private String week1;
        private String week2;
        private String week3;
        private String week4;
        private String week5;
        private String week6;
        private String week7;

        public String getWeek1() {
            return week1;
        }

        public void setWeek1(String week1) {
            this.week1 = week1;
        }

        public String getWeek2() {
            return week2;
        }

        public void setWeek2(String week2) {
            this.week2 = week2;
        }

        public String getWeek3() {
            return week3;
        }

        public void setWeek3(String week3) {
            this.week3 = week3;
        }

        public String getWeek4() {
            return week4;
        }

        public void setWeek4(String week4) {
            this.week4 = week4;
        }

        public String getWeek5() {
            return week5;
        }

        public void setWeek5(String week5) {
            this.week5 = week5;
        }

        public String getWeek6() {
            return week6;
        }

        public void setWeek6(String week6) {
            this.week6 = week6;
        }

        public String getWeek7() {
            return week7;
        }

        public void setWeek7(String week7) {
            this.week7 = week7;
        }
    }
}
