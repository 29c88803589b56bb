/*
 * Extends java.sql.Date with plain year, month and day fields that sepDate works out from epoch
 * milliseconds by day-count arithmetic. Hours, minutes, seconds and toString are handed to an
 * XTimeStamp built from the same input. The (year, month, day) constructor skips sepDate and
 * stores its arguments unchanged. valueOf parses a dash-separated string into an ordinary
 * java.sql.Date.
 */
package com.pelvovex.cloudjdbc;

import java.sql.Date;

/**
 * 建立 变量 以便于操作 数据的年月日
 */

public class XDate extends Date{
    /**
     * Results of sepDate: afterwards m is 1-based and d is the day of the month, while mm, nn and
     * rn_num are working values.
     */
    int y;
    int m;
    int d;

    int ms;
    long t;
    int s;

    int mm;
    int nn;
    int rn_num;

    private XTimeStamp ts;

    public XDate(long date) {
        super(date);
        t = date;
        sepDate(t);
        ts = new XTimeStamp(date);
    }

    public XDate(int year, int month, int day) {
        super(year, month, day);
        y = year;
        m = month;
        d = day;
        // The same raw arguments go to both the superclass and XTimeStamp; t, s and ms stay 0
        // because sepDate is not run.
        ts = new XTimeStamp(y, m, d, 0, 0, 0, 0);
    }

    public int getHours() {
        return ts.getHour();
    }

    public int getMinutes() {
        return ts.getMinute();
    }

    public int getSeconds() {
        return ts.getSecond();
    }

    public void setHours(int i) {
        ts.setHour(i);
    }

    public void setMinutes(int i) {
        ts.setMinute(i);
    }

    public void setSeconds(int i) {
        ts.setSecond(i);
    }

    public static Date valueOf(String s) {
        int i = 0;
        int[] hh = new int[3];// 关键数据存入int[]==hh里；

        int j = 0;
        try {
            // Each dash ends one number, and a third dash (with j already 2) is rejected. A string
            // with no dash leaves every part 0 and fails the zero check below.
            while ((i = s.indexOf("-")) != -1) {
                if (j == 2) {
                    throw new IllegalArgumentException("[E51036]给定字符串不是 JDBC 日期转义形式 (yyyy-mm-dd)");
                }
                hh[j] = Integer.parseInt((s.substring(0, i)).trim());
                s = s.substring(i + 1);
                j++;
            }
            if (j != 0) {
                hh[j] = Integer.parseInt(s.trim());
            }
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("[E51036]给定字符串不是 JDBC 日期转义形式 (yyyy-mm-dd)");
        }
        // Any part that is 0 or missing is rejected, so the two-part string "5-6" fails because
        // its day stays 0.
        for (int length = hh.length; length > 0; length--) {
            if (hh[length - 1] == 0) {
                throw new IllegalArgumentException("[E51036]给定字符串不是 JDBC 日期转义形式 (yyyy-mm-dd)");
            }
        }
        // The deprecated Date constructor takes years since 1900 and a 0-based month, hence the
        // two adjustments.
        return (Date) new Date(hh[0] - 1900, hh[1] - 1, hh[2]);
    }


    public String toString() {
        return ts.toString();
    }


    private void sepDate(long t) {
        // The non-negative branch works in whole UTC seconds and drops the millisecond part; no
        // time zone offset is applied.
        if (t >= 0) {
            t = t / 1000;
            s = (int) (t % (24 * 60 * 60));
            d = (int) (t / (24 * 60 * 60));

            // Splits the day count into 400-, 100- and 4-year blocks of 146097, 36524 and 1461
            // days, then into single years by the remaining day offset.
            mm = d / 146097;
            nn = d % 146097;
            y = 1970 + 400 * mm;

            mm = nn / 36524;
            nn = nn % 36524;
            y = y + 100 * mm;

            mm = nn / 1461;
            nn = nn % 1461;
            y = y + 4 * mm;

            if (nn > 1096) {
                y = y + 3;
            }
            if (nn > 730 && nn <= 1096) {
                y = y + 2;
            }
            if (nn > 365 && nn <= 730) {
                y = y + 1;
            }
            if (nn == 0) {
                y = y - 1;
            }

            // Counts leap years from 1970 to y - 1: for y = 1970 the terms give 492 - 19 + 4 - 477
            // = 0, and for y = 1973 they give 1, counting 1972.
            rn_num = (y - 1) / 4 - (y - 1) / 100 + (y - 1) / 400 - 477;

            d = d - 365 * (y - 1970) - rn_num;
        } else {
            // Java division truncates toward zero, so negative remainders are borrowed back: t =
            // -1500 gives ms 500 and -2 seconds, then s 86398 and day -1.
            ms = (int) (t % 1000);
            t = t / 1000;
            if (ms != 0) {
                ms = ms + 1000;
                t--;
            }

            s = (int) (t % (24 * 60 * 60));
            d = (int) (t / (24 * 60 * 60));

            if (s != 0) {
                s = s + 24 * 60 * 60;
                d--;
            }
            mm = d / 146097;
            nn = d % 146097;
            y = 1969 + 400 * mm;

            mm = nn / 36524;
            nn = nn % 36524;
            y = y + 100 * mm;

            mm = nn / 1461;
            nn = nn % 1461;
            y = y + 4 * mm;

            if (nn < -1096) {
                y = y - 3;
            }
            if (nn < -731 && nn >= -1096) {
                y = y - 2;
            }
            if (nn < -365 && nn >= -731) {
                y = y - 1;
            }
            if (nn == 0) {
                y = y + 1;
            }

            rn_num = (y + 1) / 4 - (y + 1) / 100 + (y + 1) / 400 - 477;

            d = d - 365 * (y + 1 - 1970) - rn_num;
            d += (isRn(y) == true ? 366 : 365);
        }

        // Adjust for year if necessary
        if (d < 0) {
            y--;
            d += (isRn(y) == true ? 366 : 365);
        }

        // The day of the year becomes 1-based, and a count past the year's length rolls into the
        // next year.
        d = d + 1;
        if (isRn(y) == true) {
            if (d > 366) {
                d = d - 366;
                y++;
            }
        } else {
            if (d > 365) {
                d = d - 365;
                y++;
            }
        }

        if (isRn(y) == true) {
            // Finds the month whose bounds in Connection.MTOD enclose the day, using row 1 in leap
            // years. It then subtracts the lower bound and makes m 1-based.
            for (m = 0; m <= 11; m++) {
                if (d > Connection.MTOD[1][m] && d <= Connection.MTOD[1][m + 1]) {
                    d = d - Connection.MTOD[1][m];
                    m++;
                    break;
                }
            }
        } else {
            for (m = 0; m <= 11; m++) {
                if (d > Connection.MTOD[0][m] && d <= Connection.MTOD[0][m + 1]) {
                    d = d - Connection.MTOD[0][m];
                    m++;
                    break;
                }
            }
        }
    }

    /**
     * Gregorian rule: every fourth year is a leap year, except centuries not divisible by 400.
     */
    private boolean isRn(int y) {
        boolean f = false;
        if (y % 400 == 0 || (y % 4 == 0 && (y % 100 != 0))) {
            f = true;
        }
        return f;
    }
}
