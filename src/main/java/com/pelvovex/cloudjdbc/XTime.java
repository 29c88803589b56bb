/*
 * Extends java.sql.Time with hour, minute and second fields that sepTime derives from epoch
 * milliseconds in the default time zone. The date parts come from an XTimeStamp built from the
 * same input. toString prints the fields unpadded, so 9 h 5 min 0 s appears as 9:5:0.
 */
package com.pelvovex.cloudjdbc;

import java.sql.Time;
import java.util.TimeZone;

/**
 * 建立 变量 以便于操作 数据的时分秒
 */

public class XTime extends Time {
    private long t = 0;
    int h;
    int m;
    int se;

    int ms;
    long tt;
    int s;

    private XTimeStamp ts;

    public XTime(long time) {
        super(time);
        t = time;
        sepTime(t);
        ts = new XTimeStamp(time);
    }

    public XTime(int hour, int minute, int second) {
        super(hour, minute, second);
        h = hour;
        m = minute;
        se = second;
        // This form stores its arguments directly and hands XTimeStamp the equivalent millisecond
        // count, with no time zone shift.
        ts = new XTimeStamp(h * 60 * 60 * 1000 + m * 60 * 1000 + se * 1000);
    }

    public int getDate() {
        return ts.getDate();
    }

    public int getMonth() {
        return ts.getMonth();
    }

    public int getYear() {
        return ts.getYear();
    }

    public String toString() {
        return new String(h + ":" + m + ":" + se);
    }

    public static Time valueOf(String s) {
        int i = 0;
        int[] hh = new int[3];// 关键数据存入int[]==hh里；
        int j = 0;
        try {
            // Exactly three colon-separated numbers are accepted. A fourth overflows hh and fewer
            // leave j below 2; both cases raise IllegalArgumentException.
            while ((i = s.indexOf(":")) != -1) {
                hh[j] = Integer.parseInt((s.substring(0, i)).trim());
                s = s.substring(i + 1);
                j++;
            }
            if (j != 0) {
                hh[j] = Integer.parseInt(s.trim());
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException("[E51036]给定字符串不是 JDBC 日期转义形式 (hh:mm:ss)");
        }
        if (j != 2) {
            throw new IllegalArgumentException("[E51036]给定字符串不是 JDBC 日期转义形式 (hh:mm:ss)");
        }
        return new Time(hh[0], hh[1], hh[2]);
    }

    private void sepTime(long time) {
        // Reads the field t, which the constructor set to the same value as the parameter,
        // shifted into the default time zone so the fields match getHours and friends.
        long t = this.t + TimeZone.getDefault().getOffset(this.t);
        ms = (int) (t % 1000);
        tt = t / 1000;

        // Negative shifted times borrow as in XDate: -1 ms gives ms 999, then s 86399, which is
        // 23:59:59.
        if (t < 0) {
            if (ms != 0) {
                ms = ms + 1000;
                tt--;
            }
            s = (int) (tt % (24 * 60 * 60));  //seconds of the day without ms
            if (s != 0) {
                s = s + (24 * 60 * 60);
            }
        } else {
            s = (int) (tt % (24 * 60 * 60)); //seconds of the day without ms
        }

        h = s / (60 * 60);
        s = s % (60 * 60);
        m = s / 60;
        se = s % 60;
    }
}
