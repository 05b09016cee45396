/*
 * An InputFilter that limits text by a weighted length, in which each character in the basic CJK
 * range counts as two and every other char counts as one. filter() weighs the text that would stay
 * in the field plus the incoming text. If the total fits, it accepts the insert. If there is room
 * left, it trims the insert to the longest prefix that fits. Otherwise it shows a toast and
 * rejects the insert.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 限定输入框长度的过滤器
 */
public class MaxTextLengthFilter implements InputFilter {
    /**
     * Weighted limit: a CJK character uses two units of it.
     */
    private int MAX_EN;
    String regEx = "[\\u4e00-\\u9fa5]";
    private Context mContext;


    public MaxTextLengthFilter(Context context, int mMAX_EN) {
        this.MAX_EN = mMAX_EN;
        mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 中文字符按两个字符计算
        String remaining = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        // Weight of the field without the span being replaced; for example "abc中" weighs 4 + 1 =
        // 5.
        int destCount = remaining.length() + getChineseCount(remaining);
        int sourceCount = source.toString().length() + getChineseCount(source.toString());
        if ((destCount + sourceCount) > MAX_EN) {
            if (destCount < MAX_EN) {
                int c = 0;
                int keep = 0;
                // Grows the kept prefix one char at a time. With MAX_EN 10, destCount 5 and source
                // "你好世界", the prefixes weigh 2, 4 and 6. The third goes over the limit, so keep
                // falls back to 2 and "你好" is inserted.
                for (int i = 0; c + destCount < MAX_EN; i++) {
                    keep = i + 1;
                    CharSequence result = source.subSequence(0, keep);

                    int length = result.toString().length();
                    int cnCount = getChineseCount(result.toString());
                    c = length + cnCount;
                    if ((c + destCount) > MAX_EN) {
                        keep = i;
                        break;
                    }

                }
                // Not even the first char fits, so nothing is inserted, and unlike the full-field
                // case below no toast is shown.
                if (keep == 0) {
                    return "";
                }
                return source.subSequence(0, keep).toString();
            } else {
                // The remaining text alone already reaches the limit, so the user is told the
                // maximum and the whole insert is dropped.
                String toastStr = "长度不能超过" + MAX_EN + "个字符";
                ToastUtils.showLong(mContext, toastStr);
                return "";
            }

        }
        // Fits within the limit: the input is accepted unchanged.
        return source;
    }

    private int getChineseCount(String string) {
        int count = 0;
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(string);
        while (matcher.find()) {
            // The pattern has no capture groups, so groupCount() is 0 and each match adds exactly
            // one.
            for (int k = 0; k <= matcher.groupCount(); k++) {
                count++;
            }
        }
        return count;
    }
}
