/*
 * Maps a nested statistics reply. One Data object holds display texts for name, percentages, days
 * and viewing time, plus three lists: type buckets, weekday buckets, and named series that each
 * carry per-date points. Field names match the JSON keys letter for letter, so a mapper that
 * matches by field name can fill them. Every value, counts included, is a string, so callers parse
 * before charting or summing. Reading goes getData(), then a list getter, then each element's
 * getters. Any field at any level stays null if it was never set.
 */
package com.fenlavio.app.zearp.bean;

import java.util.List;

public class ChengzBean {


    /**
     * Data : {"Name":"姓名1","TodayPercent":"10%","TodayViewTime":"今日观看1分钟","TotalPercent":"25%","TypeGroupData":[{"TypeGroupCount":"20","TypeGroupName":"政治/历史"},{"TypeGroupCount":"30","TypeGroupName":"科教/医学"},{"TypeGroupCount":"10","TypeGroupName":"科教/医学"}],"VideoGroupData":[{"GroupData":[{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}],"VideoGroupName":"98小时"},{"GroupData":[{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}],"VideoGroupName":"46小时"},{"GroupData":[{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}],"VideoGroupName":"38小时"}],"ViewDays":"200天","ViewTime":"200分钟","WeekGroupData":[{"WeekGroupCount":"10","WeekGroupName":"周一"},{"WeekGroupCount":"10","WeekGroupName":"周二"},{"WeekGroupCount":"10","WeekGroupName":"周三"},{"WeekGroupCount":"10","WeekGroupName":"周四"},{"WeekGroupCount":"10","WeekGroupName":"周五"},{"WeekGroupCount":"10","WeekGroupName":"周六"},{"WeekGroupCount":"0","WeekGroupName":"周日"}]}
     */

    private DataBean Data;

    /**
     * Returns null until setData is called or a mapper fills the field.
     */
    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    /**
     * Body of the reply. The text fields keep units and signs exactly as sent, so they are display
     * strings first and numbers only after parsing.
     */
    public static class DataBean {
        /**
         * Name : 姓名1
         * TodayPercent : 10%
         * TodayViewTime : 今日观看1分钟
         * TotalPercent : 25%
         * TypeGroupData : [{"TypeGroupCount":"20","TypeGroupName":"政治/历史"},{"TypeGroupCount":"30","TypeGroupName":"科教/医学"},{"TypeGroupCount":"10","TypeGroupName":"科教/医学"}]
         * VideoGroupData : [{"GroupData":[{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}],"VideoGroupName":"98小时"},{"GroupData":[{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}],"VideoGroupName":"46小时"},{"GroupData":[{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}],"VideoGroupName":"38小时"}]
         * ViewDays : 200天
         * ViewTime : 200分钟
         * WeekGroupData : [{"WeekGroupCount":"10","WeekGroupName":"周一"},{"WeekGroupCount":"10","WeekGroupName":"周二"},{"WeekGroupCount":"10","WeekGroupName":"周三"},{"WeekGroupCount":"10","WeekGroupName":"周四"},{"WeekGroupCount":"10","WeekGroupName":"周五"},{"WeekGroupCount":"10","WeekGroupName":"周六"},{"WeekGroupCount":"0","WeekGroupName":"周日"}]
         */

        private String Name;
        /**
         * The percent texts include the sign: Double.parseDouble("10%") throws, so strip the
         * trailing % first, giving 10.0.
         */
        private String TodayPercent;
        private String TodayViewTime;
        private String TotalPercent;
        /**
         * In the sample ViewDays and ViewTime carry a unit after the number, so parsing them needs
         * the suffix removed first.
         */
        private String ViewDays;
        private String ViewTime;
        /**
         * One entry per type bucket. In the sample two entries share the same name, so a map keyed
         * by name would keep only one of them.
         */
        private List<TypeGroupDataBean> TypeGroupData;
        /**
         * Each entry is a named series of dated counts. The sample series have seven points each
         * in ascending date order, but nothing here enforces length or order.
         */
        private List<VideoGroupDataBean> VideoGroupData;
        /**
         * The sample holds seven buckets from Monday to Sunday, including one with a zero count.
         * The list keeps whatever order it was given.
         */
        private List<WeekGroupDataBean> WeekGroupData;

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public String getTodayPercent() {
            return TodayPercent;
        }

        public void setTodayPercent(String TodayPercent) {
            this.TodayPercent = TodayPercent;
        }

        public String getTodayViewTime() {
            return TodayViewTime;
        }

        public void setTodayViewTime(String TodayViewTime) {
            this.TodayViewTime = TodayViewTime;
        }

        public String getTotalPercent() {
            return TotalPercent;
        }

        public void setTotalPercent(String TotalPercent) {
            this.TotalPercent = TotalPercent;
        }

        public String getViewDays() {
            return ViewDays;
        }

        public void setViewDays(String ViewDays) {
            this.ViewDays = ViewDays;
        }

        public String getViewTime() {
            return ViewTime;
        }

        public void setViewTime(String ViewTime) {
            this.ViewTime = ViewTime;
        }

        /**
         * Returns the list itself, not a copy, so changes made through it show up in this object.
         */
        public List<TypeGroupDataBean> getTypeGroupData() {
            return TypeGroupData;
        }

        public void setTypeGroupData(List<TypeGroupDataBean> TypeGroupData) {
            this.TypeGroupData = TypeGroupData;
        }

        public List<VideoGroupDataBean> getVideoGroupData() {
            return VideoGroupData;
        }

        public void setVideoGroupData(List<VideoGroupDataBean> VideoGroupData) {
            this.VideoGroupData = VideoGroupData;
        }

        public List<WeekGroupDataBean> getWeekGroupData() {
            return WeekGroupData;
        }

        public void setWeekGroupData(List<WeekGroupDataBean> WeekGroupData) {
            this.WeekGroupData = WeekGroupData;
        }

        /**
         * One category bucket pairing a count text with its category label.
         */
        public static class TypeGroupDataBean {
            /**
             * TypeGroupCount : 20
             * TypeGroupName : 政治/历史
             */

            private String TypeGroupCount;
            private String TypeGroupName;

            /**
             * Count as text, e.g. "20"; Integer.parseInt gives 20, while null or non-digit text
             * makes it throw.
             */
            public String getTypeGroupCount() {
                return TypeGroupCount;
            }

            public void setTypeGroupCount(String TypeGroupCount) {
                this.TypeGroupCount = TypeGroupCount;
            }

            public String getTypeGroupName() {
                return TypeGroupName;
            }

            public void setTypeGroupName(String TypeGroupName) {
                this.TypeGroupName = TypeGroupName;
            }
        }

        /**
         * One series: VideoGroupName labels it and GroupData holds its dated points.
         */
        public static class VideoGroupDataBean {
            /**
             * GroupData : [{"VideoGroupCount":"10","ViewDate":"07-04"},{"VideoGroupCount":"20","ViewDate":"07-05"},{"VideoGroupCount":"30","ViewDate":"07-06"},{"VideoGroupCount":"40","ViewDate":"07-07"},{"VideoGroupCount":"50","ViewDate":"07-08"},{"VideoGroupCount":"60","ViewDate":"07-09"},{"VideoGroupCount":"70","ViewDate":"07-10"}]
             * VideoGroupName : 98小时
             */

            private String VideoGroupName;
            /**
             * Null when the key was absent, so check it before iterating.
             */
            private List<GroupDataBean> GroupData;

            public String getVideoGroupName() {
                return VideoGroupName;
            }

            public void setVideoGroupName(String VideoGroupName) {
                this.VideoGroupName = VideoGroupName;
            }

            /**
             * Returns the stored list directly; sorting it in place reorders this object's data.
             */
            public List<GroupDataBean> getGroupData() {
                return GroupData;
            }

            public void setGroupData(List<GroupDataBean> GroupData) {
                this.GroupData = GroupData;
            }

            /**
             * One point of a series: a count and the date it belongs to.
             */
            public static class GroupDataBean {
                /**
                 * VideoGroupCount : 10
                 * ViewDate : 07-04
                 */

                private String VideoGroupCount;
                /**
                 * A month-day text such as "07-04" with no year, so order across a year boundary
                 * cannot be worked out from it alone.
                 */
                private String ViewDate;

                /**
                 * Count as text; after parsing, the sample series sums to 10+20+30+40+50+60+70 =
                 * 280.
                 */
                public String getVideoGroupCount() {
                    return VideoGroupCount;
                }

                public void setVideoGroupCount(String VideoGroupCount) {
                    this.VideoGroupCount = VideoGroupCount;
                }

                public String getViewDate() {
                    return ViewDate;
                }

                public void setViewDate(String ViewDate) {
                    this.ViewDate = ViewDate;
                }
            }
        }

        /**
         * One weekday bucket pairing a count with its day label.
         */
        public static class WeekGroupDataBean {
            /**
             * WeekGroupCount : 10
             * WeekGroupName : 周一
             */

            private String WeekGroupCount;
            private String WeekGroupName;

            /**
             * Count as text; parsing the sample's seven counts and summing them gives 10×6 + 0 =
             * 60.
             */
            public String getWeekGroupCount() {
                return WeekGroupCount;
            }

            public void setWeekGroupCount(String WeekGroupCount) {
                this.WeekGroupCount = WeekGroupCount;
            }

            public String getWeekGroupName() {
                return WeekGroupName;
            }

            public void setWeekGroupName(String WeekGroupName) {
                this.WeekGroupName = WeekGroupName;
            }
        }
    }
}
