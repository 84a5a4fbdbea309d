/*
 * Serializable chart data made of a list of ChartsEntity points and one MarkinfoEntity summary,
 * with getters that return the public fields unchanged. Each ChartsEntity holds a date value, a
 * num string, a rank and a list of per-platform PlatdatasEntity rows. MarkinfoEntity holds max and
 * min num and rank values, a server time and a list of years. The getters hand back the same list
 * objects the fields refer to, so changing a returned list changes the bean itself.
 */
package com.raldazo.icartoon.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RankDataChartBean implements Serializable {
    public List<RankDataChartBean.ChartsEntity> charts;
    public RankDataChartBean.MarkinfoEntity markinfo;

    public List<RankDataChartBean.ChartsEntity> getCharts() {
        return charts;
    }

    public RankDataChartBean.MarkinfoEntity getMarkinfo() {
        return markinfo;
    }

    /**
     * One chart point; RankDataSummaryBean reuses this same type for its today, yesterday, week,
     * month and total entries.
     */
    public static class ChartsEntity implements Serializable {
        public long inteval_date;
        /**
         * Kept as a string, while rank next to it is a long.
         */
        public String num;
        public long rank;
        public List<PlatdatasEntity> platdatas;

        public long getInteval_date() {
            return inteval_date;
        }

        public String getNum() {
            return num;
        }

        public long getRank() {
            return rank;
        }

        public List<PlatdatasEntity> getPlatdatas() {
            return platdatas;
        }

        public static class PlatdatasEntity implements Serializable {
            public String counts;
            public String platname;
            /**
             * rate is a float, while counts and platname are strings.
             */
            public float rate;

            public String getCounts() {
                return counts;
            }

            public String getPlatname() {
                return platname;
            }

            public float getRate() {
                return rate;
            }
        }
    }

    public static class MarkinfoEntity implements Serializable {
        public String maxnum;
        public long maxrank;
        public String minnum;
        public long minrank;
        public long servertime;
        /**
         * Declared as ArrayList rather than List, so any value assigned here has to be an
         * ArrayList or a subclass of it.
         */
        public ArrayList<Integer> years;

        public String getMaxnum() {
            return maxnum;
        }

        public long getMaxrank() {
            return maxrank;
        }

        public String getMinnum() {
            return minnum;
        }

        public long getMinrank() {
            return minrank;
        }

        public long getServertime() {
            return servertime;
        }

        public ArrayList<Integer> getYears() {
            return years;
        }
    }
}
