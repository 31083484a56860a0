/*
 * One band record with its time. The walking values and the sleep string are optional and set
 * separately, and toString prints only the groups that were set.
 */
package com.calrovia.ble.bean;

/**
 * 手环的一条测量数据：走路（步数、卡路里、距离）或睡眠（每段的睡眠状态值）。
 * toString 为逗号分隔的 key=value：utc（秒）、walkSteps、calories、distance（米）、sleeps（"n;n;…;"）
 */
public class PedometerData {

    private long utc;
    /**
     * Boxed types, so null means "no walking data". toString tests only walkSteps for the whole
     * group, which setWalking always fills together.
     */
    private Integer walkSteps;
    private Double calories;
    private Integer distance;
    private String sleeps;

    public PedometerData(long utc) {
        this.utc = utc;
    }

    public void setWalking(int walkSteps, double calories, int distance) {
        this.walkSteps = walkSteps;
        this.calories = calories;
        this.distance = distance;
    }

    public void setSleeps(String sleeps) {
        this.sleeps = sleeps;
    }

    @Override
    public String toString() {
        // For example, utc 100 with only sleeps "1;2;" set prints "utc=100,sleeps=1;2;".
        StringBuilder sb = new StringBuilder("utc=").append(utc);
        if (walkSteps != null) {
            sb.append(",walkSteps=").append(walkSteps).append(",calories=").append(calories).append(",distance=").append(distance);
        }
        if (sleeps != null) {
            sb.append(",sleeps=").append(sleeps);
        }
        return sb.toString();
    }
}
