// Stand-in for the app's server (not the real one): the Chinese lunar date, the zodiac and the
// solar term of a day, worked out from the sun's and the moon's places, as an almanac has them.
package oldserver;

import java.time.LocalDate;

/**
 * The rules: days are counted in Beijing time (UTC+8); a month begins on the day of a new moon;
 * the month that holds the winter solstice is the 11th (冬月); when 13 months lie from one 11th
 * month to the next, the first of them without a principal term (中气) is the leap month and
 * repeats the number before it. The year's animal changes on 正月初一. The sun's longitude and the
 * new moons come from Meeus's short series (Astronomical Algorithms, ch. 25 and 49): the new moons
 * to about a minute, the terms to about ten; a day whose new moon or term falls that close to
 * midnight may differ from a published almanac.
 */
public class Lunar {

    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月",
            "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] TENS = {"初", "十", "廿", "三"};
    private static final String[] UNITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

    // JD of 1970-01-01 00:00 UT; Beijing is 8 h ahead; TT is about a minute ahead of UT this century
    private static final double EPOCH = 2440587.5;
    private static final double BEIJING = 8.0 / 24;
    private static final double DELTA_T = 69.0 / 86400;
    private static final double MONTH = 29.530588861;

    /** The lunar date of the day, e.g. "冬月初九", "闰二月初一". */
    public static String date(LocalDate day) {
        int[] m = month(day);
        return (m[1] == 1 ? "闰" : "") + MONTHS[m[0] - 1] + dayText(m[2]);
    }

    /** The animal of the day's lunar year, e.g. "属马". */
    public static String zodiac(LocalDate day) {
        int year = day.getYear();
        if (month(day)[0] >= 11 && day.getMonthValue() < 6) {
            year--;
        }
        return "属" + ANIMALS[Math.floorMod(year - 4, 12)];
    }

    /**
     * The solar term the day falls in (the last one begun by the day's end): 0 小寒, 1 大寒, 2 立春
     * ... 23 冬至, each 15 degrees of the sun's longitude from 285.
     */
    public static int term(LocalDate day) {
        double end = midnight(day.toEpochDay() + 1);
        return (int) Math.floor(norm(sun(end) - 285) / 15);
    }

    // {month 1-12, leap 0/1, day 1-30}
    private static int[] month(LocalDate day) {
        long d = day.toEpochDay();
        long a = month11(day.getYear() - 1);
        long b = month11(day.getYear());
        if (newMoonDay(b) <= d) {
            a = b;
            b = month11(day.getYear() + 1);
        }
        int leap = -1;
        for (int i = 0; b - a == 13 && leap < 0 && i < 13; i++) {
            if (!principalTerm(a + i)) {
                leap = i;
            }
        }
        long k = a;
        while (newMoonDay(k + 1) <= d) {
            k++;
        }
        int i = (int) (k - a);
        int n = i - (leap >= 0 && i >= leap ? 1 : 0);
        return new int[]{(10 + n) % 12 + 1, i == leap ? 1 : 0, (int) (d - newMoonDay(k)) + 1};
    }

    private static String dayText(int n) {
        if (n == 10) {
            return "初十";
        }
        if (n == 20) {
            return "二十";
        }
        if (n == 30) {
            return "三十";
        }
        return TENS[n / 10] + UNITS[n % 10];
    }

    // the new moon (its number) that begins the 11th month: the last one on or before the solstice's day
    private static long month11(int year) {
        double solstice = sunAt(270, julian(year, 12, 21));
        long k = (long) Math.floor((solstice - 2451550.09766) / MONTH) + 1;
        while (newMoonDay(k) > beijingDay(solstice)) {
            k--;
        }
        return k;
    }

    // whether the month of new moon k holds a principal term (the sun at a multiple of 30 degrees)
    private static boolean principalTerm(long k) {
        double from = sun(midnight(newMoonDay(k)));
        double to = sun(midnight(newMoonDay(k + 1)));
        return Math.floor(from / 30) != Math.floor(to / 30);
    }

    private static long newMoonDay(long k) {
        return beijingDay(newMoon(k));
    }

    // the day (days from 1970-01-01) in Beijing of a moment in TT
    private static long beijingDay(double jde) {
        return (long) Math.floor(jde - DELTA_T - EPOCH + BEIJING);
    }

    // the moment (TT) Beijing's day begins
    private static double midnight(long day) {
        return day + EPOCH - BEIJING + DELTA_T;
    }

    private static double julian(int year, int month, int day) {
        return LocalDate.of(year, month, day).toEpochDay() + EPOCH;
    }

    /** The sun's apparent longitude in degrees at a moment (JD, TT). */
    static double sun(double jde) {
        double t = (jde - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        return norm(l0 + c - 0.00569 - 0.00478 * Math.sin(omega));
    }

    // the moment the sun reaches longitude deg, from a guess near it
    private static double sunAt(double deg, double jde) {
        for (int i = 0; i < 6; i++) {
            jde += (norm(deg - sun(jde) + 180) - 180) * 365.2422 / 360;
        }
        return jde;
    }

    /** New moon number k (0: 2000-01-06), its moment (JD, TT). */
    static double newMoon(long k) {
        double t = k / 1236.85;
        double jde = 2451550.09766 + MONTH * k + 0.00015437 * t * t - 0.00000015 * t * t * t;
        double e = 1 - 0.002516 * t - 0.0000074 * t * t;
        double m = Math.toRadians(2.5534 + 29.1053567 * k - 0.0000014 * t * t);
        double mm = Math.toRadians(201.5643 + 385.81693528 * k + 0.0107582 * t * t + 0.00001238 * t * t * t);
        double f = Math.toRadians(160.7108 + 390.67050284 * k - 0.0016118 * t * t - 0.00000227 * t * t * t);
        double om = Math.toRadians(124.7746 - 1.56375588 * k + 0.0020672 * t * t);
        return jde - 0.40720 * Math.sin(mm) + 0.17241 * e * Math.sin(m) + 0.01608 * Math.sin(2 * mm)
                + 0.01039 * Math.sin(2 * f) + 0.00739 * e * Math.sin(mm - m) - 0.00514 * e * Math.sin(mm + m)
                + 0.00208 * e * e * Math.sin(2 * m) - 0.00111 * Math.sin(mm - 2 * f) - 0.00057 * Math.sin(mm + 2 * f)
                + 0.00056 * e * Math.sin(2 * mm + m) - 0.00042 * Math.sin(3 * mm) + 0.00042 * e * Math.sin(m + 2 * f)
                + 0.00038 * e * Math.sin(m - 2 * f) - 0.00024 * e * Math.sin(2 * mm - m) - 0.00017 * Math.sin(om)
                - 0.00007 * Math.sin(mm + 2 * m) + 0.00004 * Math.sin(2 * mm - 2 * f) + 0.00004 * Math.sin(3 * m)
                + 0.00003 * Math.sin(mm + m - 2 * f) + 0.00003 * Math.sin(2 * mm + 2 * f)
                - 0.00003 * Math.sin(mm + m + 2 * f) + 0.00003 * Math.sin(mm - m + 2 * f)
                - 0.00002 * Math.sin(mm - m - 2 * f) - 0.00002 * Math.sin(3 * mm + m) + 0.00002 * Math.sin(4 * mm);
    }

    private static double norm(double deg) {
        return ((deg % 360) + 360) % 360;
    }
}
