/*
 * Growth-table row for one month, giving boys and girls each a minimum and maximum height and
 * weight, all kept as strings.
 */
package com.selnerel.yingbasha.component.smalltool;

import java.io.Serializable;

public class CztableResult implements Serializable {
    private String month;
    private Range boy;
    private Range girl;

    public String getMonth() {
        return month;
    }

    public Range getBoy() {
        return boy;
    }

    public Range getGirl() {
        return girl;
    }

    /**
     * Bounds for one sex; callers parse the strings themselves if they need numbers.
     */
    public static class Range implements Serializable {
        private String minStature;
        private String maxStature;
        private String minWeight;
        private String maxWeight;

        public String getMinStature() {
            return minStature;
        }

        public String getMaxStature() {
            return maxStature;
        }

        public String getMinWeight() {
            return minWeight;
        }

        public String getMaxWeight() {
            return maxWeight;
        }
    }
}
