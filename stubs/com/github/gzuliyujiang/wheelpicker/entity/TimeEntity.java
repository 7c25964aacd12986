// Small working replacement for the AndroidPicker WheelPicker library (com.github.gzuliyujiang.wheelpicker, JitPack only): a time of day, called members only.
package com.github.gzuliyujiang.wheelpicker.entity;

public class TimeEntity {
    private int hour, minute, second;

    /** 00:00:00. */
    public TimeEntity() {
    }

    public static TimeEntity target(int hour, int minute, int second) {
        TimeEntity entity = new TimeEntity();
        entity.hour = hour;
        entity.minute = minute;
        entity.second = second;
        return entity;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
