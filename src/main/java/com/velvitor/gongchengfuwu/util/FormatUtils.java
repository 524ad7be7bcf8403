/*
 * String helpers for display and input: money-style numbers, masked names, phones and emails, two
 * date layouts, format checks and an EditText filter. The number formatters first turn empty or
 * "null" text into a fixed result. They then parse a double, round it half-even through BigDecimal
 * and, if asked, print a whole number without decimals. A parse failure comes out as
 * NumberFormatException, because the catch blocks rethrow it.
 */
package com.velvitor.gongchengfuwu.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * 格式化两位小数（银行家舍入）
     */
    public static String forciblyFormat(String currency) {
        // Keeps decimals, because setZeroOmitted is false, so "12" becomes "12.00", whereas the
        // one-argument formatTwoDecimalPlaces gives "12".
        return formatTwoDecimalPlaces(currency, true, false);
    }

    public static String forciblyFormatHasUnit(String currency) {
        String price = forciblyFormat(currency);
        // Empty or "null" input gives "" rather than a bare unit, while "3.5" gives "3.50 €".
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return price+ " €";
    }

    public static String forciblyFormatHasUnits(String currency) {
        // Returns the same text as forciblyFormat, since an empty result is passed through as
        // empty and prefixing "" changes nothing.
        String price = forciblyFormat(currency);
        if (TextUtils.isEmpty(price)) {
            return "";
        }
        return "" + price;
    }

    public static void setEditTextInhibitInputSpace(EditText editText, int maxLength) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Drops only an inserted chunk that is exactly one space or one newline, whether
                // it comes as a String or a spannable. Pasted text containing spaces passes through.
                if (" ".contentEquals(source) || "\n".contentEquals(source)) {
                    return "";
                } else {
                    return null;
                }
            }
        };
        // setFilters replaces any filters already on the field, and LengthFilter caps the text at
        // maxLength characters.
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }

    public static String formatTwoDecimalPlaces(String currency) {
        return formatTwoDecimalPlaces(currency, true, true);
    }

    /**
     * 格式化为0.00
     */
    public static String formatTwoDecimalPlaces(String currency, boolean hasePoint, boolean setZeroOmitted) {
        // The lower-case comparison also turns "NULL" or "Null" into "".
        if (TextUtils.isEmpty(currency) || TextUtils.equals("null", currency.toLowerCase())) {
            return "";
        }
        // With hasePoint false the text comes back as given, without parsing or rounding.
        if (!hasePoint) {
            return currency;
        }
        try {
            double price = Double.parseDouble(currency);
            // new BigDecimal(double) takes the exact binary value, so half-even decides only true
            // halves. 2.125 becomes 2.12, while 2.675, stored just below, becomes 2.67.
            double y = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            if (setZeroOmitted) {
                // The difference is zero only for whole numbers, so 12.0 prints as "12" but 12.5
                // keeps its decimals.
                if ((Math.round(y) - y) == 0) {
                    return String.valueOf((long) y);
                }
            }
            // Locale.CHINA uses a dot for decimals and a comma for grouping, so 1234.5 prints as
            // "1,234.50".
            DecimalFormat format = (DecimalFormat) NumberFormat.getNumberInstance(Locale.CHINA);
            format.setMinimumFractionDigits(2);
            format.setMaximumFractionDigits(2);
            return format.format(y);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * An 11-character value keeps its first 3 and last 4 characters, so 12345678901 becomes
     * 123****8901. Any other length keeps the first and last character, so Maria becomes M****a,
     * and a single character appears twice, so A becomes A****A.
     */
    public static String formatName(String name) {
        if (TextUtils.isEmpty(name)) return "";
        if (name.length() == 11) {
            name = name.substring(0, 3) + "****" + name.substring(7);
        } else {
            name = name.substring(0, 1) + "****" + name.substring(name.length() - 1);
        }
        return name;
    }

    public static String formatOneDecimalPlaces(String currency) {
        // Keeps the decimal by default, so "7" becomes "7.0".
        return formatOneDecimalPlaces(currency, true, false);
    }

    /**
     * 格式化为0.0
     */
    public static String formatOneDecimalPlaces(String currency, boolean hasePoint, boolean setZeroOmitted) {
        if (TextUtils.isEmpty(currency) || TextUtils.equals("null", currency.toLowerCase())) {
            // Empty or "null" input gives "0.0" here, whereas the two-decimal formatter gives "".
            return "0.0";
        }
        if (!hasePoint) {
            return currency;
        }
        try {
            double price = Double.parseDouble(currency);
            double y = new BigDecimal(price).setScale(1, BigDecimal.ROUND_HALF_EVEN).doubleValue();
            if (setZeroOmitted) {
                if ((Math.round(y) - y) == 0) {
                    return String.valueOf((long) y);
                }
            }
            // Pattern 0.0 has no grouping and always shows one decimal, using the default locale's
            // symbols, so the separator may be a comma.
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(y);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 邮箱
     */
    public static boolean isEmail(String value) {
        if (value == null || "".equals(value))
            return false;

        String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value);
        return m.matches();
    }

    /**
     * 手机号
     */
    public static boolean isPhone(String phone) {
        // Accepts nine digits starting with 6 and any digit, or with 71 to 74, optionally preceded
        // by 34 or +34. So 612345678 and +34712345678 pass, while spaces or dashes make the check
        // fail.
        Pattern p = Pattern.compile("^(\\+?34)?(6\\d{1}|7[1234])\\d{7}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }

    public static String hintPhone(String phone) {
        // Text longer than 2 characters keeps its first two and last two, so 612345678 becomes
        // 61**78 and abc becomes ab**bc. Text of 2 characters or fewer is returned as is.
        return phone.length() > 2 ?
                new StringBuffer()
                        .append(phone.substring(0, 2))
                        .append("**")
                        .append(phone.substring(phone.length() - 2))
                        .toString() : phone;
    }

    public static String hintEmail(String email) {
        // Keeps at most two characters before the at sign and the rest from it on: "abc@x.com" ->
        // "ab**@x.com", "a@x.com" -> "a**@x.com". Text without an at sign keeps its first two.
        int at = email.contains("@") ? email.indexOf("@") : email.length();
        // Text of 2 characters or fewer, such as ab, is returned unchanged.
        return email.length() > 2 ?
                new StringBuffer()
                        .append(email.substring(0, Math.min(2, at)))
                        .append("**")
                        .append(email.substring(at))
                        .toString() : email;
    }

    /**
     * 格式化时间
     */
    public static String formatDateOne(String time) {
        // Turns year-month-day with time into day/month/year. parse reads only a leading match, so
        // extra text after the seconds is ignored, and input it cannot read gives "".
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format1.parse(time);
            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
            return format2.format(date);
        } catch (ParseException e) {
            return "";
        }
    }
    /**
     * 格式化时间
     */
    public static String formatDate(String time) {
        // Drops the hour and minute from a day/month/year time string. Input without the time part
        // fails to parse and gives "".
        SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        try {
            Date date = format1.parse(time);
            SimpleDateFormat format2 = new SimpleDateFormat("dd/MM/yyyy");
            return format2.format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
