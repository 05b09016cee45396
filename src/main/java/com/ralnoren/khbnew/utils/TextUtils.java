package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ralnoren.khbnew.R;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text helpers of the app.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** The first letter of each character's pinyin (other characters as they are), by which names are sorted. */
    public static String getFirstSpell(String chinese) {
        StringBuilder sb = new StringBuilder();
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (char c : chinese.toCharArray()) {
            String[] pinyin = null;
            if (c > 128) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                }
            }
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return sb.toString().replaceAll("\\W", "").trim();
    }

    /** A conference number as the screens show it: digits in groups of three ("888888888" -> "888 888 888"). */
    public static String addFlag(String number) {
        if (number == null) {
            return "";
        }
        String digits = number.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }

    /** The web API's time, "yyyy-MM-dd HH:mm:ss" (or without seconds), as a Calendar; now when it can't be read. */
    public static Calendar normalParseTime(String time) {
        Calendar calendar = Calendar.getInstance();
        if (isEmpty(time)) {
            return calendar;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
            try {
                calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim()));
                return calendar;
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }

    /** A time as the web API takes it: "yyyy-MM-dd HH:mm:ss". */
    public static String getStringTime(Calendar calendar) {
        return format("yyyy-MM-dd HH:mm:ss", calendar);
    }

    /** Date and time as the screens show them: "yyyy-MM-dd HH:mm". */
    public static String getLongTime(Calendar calendar) {
        return format("yyyy-MM-dd HH:mm", calendar);
    }

    /** The start of a conference in a list: "MM-dd HH:mm". */
    public static String getTime(Calendar calendar) {
        return format("MM-dd HH:mm", calendar);
    }

    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /** Milliseconds from start to stop (web API times). */
    public static long compareTime(String start, String stop) {
        return normalParseTime(stop).getTimeInMillis() - normalParseTime(start).getTimeInMillis();
    }

    /** A duration in hours and minutes, in the app's language ("1时30分"). */
    public static String getHM(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        Resources res = com.ralnoren.khbnew.base.KHBApplication.getApp().getResources();
        return (minutes / 60) + res.getString(R.string.hour_) + (minutes % 60) + res.getString(R.string.minutes_);
    }

    /**
     * Shows the app in a language ("" follows the system, else "zh_CN", "zh_TW", "en"); save: the user's choice,
     * kept for the next start.
     */
    public static void switchLanguage(Context context, String language, boolean save) {
        if (save) {
            SpUtils.saveLocalLanguage(context, language == null ? "" : language);
        }
        Locale locale;
        if (isEmpty(language)) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else if (language.contains("_")) {
            String[] parts = language.split("_");
            locale = new Locale(parts[0], parts[1]);
        } else {
            locale = new Locale(language);
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
