/*
 * Small stateless helpers for checking server result codes and blank strings, formatting money,
 * placeholders and dates, and masking card or ID numbers. formatEarnDays builds on concat, and
 * maskNumber uses isNotEmpty.
 */
package com.torlelia.licai.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class StringUtils {

    public static boolean isTokenError(String result) {
        // The literal comes first, so a null result yields false instead of throwing; isSuccess
        // works the same way.
        return "TOKEN_ERROR".equalsIgnoreCase(result);
    }

    public static boolean isSuccess(String result) {
        return "SUCCESS".equalsIgnoreCase(result);
    }

    public static boolean isNotEmpty(String string) {
        // Whitespace-only strings count as empty, so "  " fails this check and passes isEmpty.
        return string != null && !"".equals(string.trim());
    }

    public static boolean notEquals(String s1, String s2) {
        // Throws on a null first argument; isH5, isTokenH5 and isFinancingTargetDetail also need a
        // non-null string.
        return !s1.equals(s2);
    }

    public static boolean isEmpty(String string) {
        return string == null || "".equals(string.trim());
    }

    public static boolean isH5(String string) {
        return string.equals("h5");
    }

    public static boolean isTokenH5(String string) {
        return string.equals("token_h5");
    }

    public static boolean isFinancingTargetDetail(String string) {
        return string.equals("financing_target_detail");
    }

    /**
     * Replaces every {n} with the toString of the n-th argument, so format2("{0} of {1}", 3, 5)
     * gives "3 of 5". A null argument throws.
     */
    public static String format2(String format, Object... args) {
        int i = 0;
        for (Object arg : args) {
            format = format.replace(String.format("{%s}", i++), arg.toString());
        }
        return format;
    }

    public static String formatMoney(BigDecimal money) {
        if (money == null) {
            money = BigDecimal.valueOf(0);
        }

        // Truncates instead of rounding, then groups thousands with spaces: 1234567.899 becomes "1
        // 234 567.89", and null becomes "0.00".
        BigDecimal realMoney = money.setScale(2, BigDecimal.ROUND_DOWN);
        DecimalFormat mFormat = new DecimalFormat("#,##0.00");
        return mFormat.format(realMoney.doubleValue()).replace(",", " ");
    }

    public static String formatAmount(double amount) {
        // Unlike formatMoney, this rounds with DecimalFormat's default half-even mode, so 0.125
        // gives "0.12" and 0.129 gives "0.13".
        DecimalFormat mFormat = new DecimalFormat("#,##0.00");
        return mFormat.format(amount).replace(",", " ");
    }

    public static String concat(Object... arr) {
        StringBuffer buffer = new StringBuffer();
        for (Object obj : arr) {
            // Each element goes through StringBuffer.append, so null shows as the text "null"; for
            // example, formatEarnDays(null) contains "null".
            buffer.append(obj);
        }

        return buffer.toString();
    }

    public static String formatEarnDays(Integer earnDays) {
        return StringUtils.concat("狂 赚  ", earnDays, "  天");
    }

    /**
     * 全部为true，才返回true
     */
    public static boolean allTrue(boolean... bs) {
        // With no arguments, allTrue returns true and anyTrue returns false.
        for (boolean b : bs) {
            if (!b) {
                return false;
            }
        }
        return true;
    }

    /**
     * 至少有一个为true
     */
    public static boolean anyTrue(boolean... bs) {
        for (boolean b : bs) {
            if (b) {
                return true;
            }
        }
        return false;
    }

    //获取相对今天偏移若干天的日期
    public static String getDateOffset(int val){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar=Calendar.getInstance();
        // Negative values count backwards, so -1 gives yesterday as yyyy-MM-dd in the device's
        // default time zone.
        calendar.add(Calendar.DATE, val);
        return dateFormat.format(calendar.getTime());
    }

    public static String formatDate(Date date){
        return new SimpleDateFormat("yyyy/MM/dd").format(date);
    }

    //判断日期是否是今天
    public static boolean isToday(String registerDate){
        // Returns false when the text doesn't match yyyy-MM-dd HH:mm:ss. Otherwise it compares
        // only the date part of the text with the date part of now.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = format.parse(registerDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return false;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date).toString().equals(sdf.format(new Date()).toString());
    }

    //隐藏身份证号、卡号
    public static String maskNumber(String number) {
        // Needs more than 10 characters and keeps the first and last four around a fixed run of
        // asterisks, so "1234567890123456" becomes "1234***************3456". Shorter or blank
        // input becomes "****".
        return isNotEmpty(number) && number.length() > 10 ?
                number.substring(0, 4) + "***************" + number.substring(number.length() - 4, number.length()) : "****";
    }
}
