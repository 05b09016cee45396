/*
 * Static string-formatting helpers for the UI. One regroups a digit string, such as a phone or
 * card number, into space-separated blocks; the other prints a double in plain decimal form.
 */
package com.ralnoren.khbnew.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.DecimalFormat;

public class AppUtils {

    /**
     * 去掉空格后按号码格式重新插入空格
     */
    public static String addSpaceByCredit(String trim) {
        // Null and empty input both give an empty string. The second check covers input made only
        // of spaces.
        if(TextUtils.isEmpty(trim)){
            return "";
        }
        trim = trim.replaceAll(" ","");
        if (TextUtils.isEmpty(trim) ) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        // Positions 3 and 6 get a trailing space unless they are the last character. Reaching
        // position 11 discards that work and regroups. For example, "13812345678" has (11-4)/2=3,
        // giving "138 1234 5678", while "123456789" becomes "123 456 789".
        for (int i = 1; i <= trim.length(); i++) {
            if (i % 3 == 0 && i != trim.length() && i < 7) {
                stringBuilder.append(trim.charAt(i - 1) + " ");
            } else if(i == 11){
                //重新分段
                stringBuilder = new StringBuilder();
                Log.i("AppUtils", stringBuilder.toString());
                Log.i("AppUtils", trim+"");
                // The regroup uses the full length, so longer input splits too. Sixteen digits
                // give (16-4)/2=6, then blocks of 6, 6 and 4.
                stringBuilder.append(trim.substring(0,(trim.length()-4)/2)+" ");
                stringBuilder.append(trim.substring((trim.length()-4)/2,trim.length()-4)+" ");
                stringBuilder.append(trim.substring(trim.length()-4,trim.length()));
                Log.i("AppUtils", stringBuilder.toString());
                break;
            }else {
                stringBuilder.append(trim.charAt(i-1));
            }
        }
        return stringBuilder.toString() ;
    }

    /**
     * double类型不以科学计数法显示在界面上
     * @param d
     */
    public static String pointNum(double d){
        // All '#' digits with no grouping comma, so there is no exponent and no thousands
        // separator. At most 11 fraction digits are kept, and trailing zeros are dropped, so 2.50
        // prints as "2.5". The decimal separator follows the default locale.
        String str = "###################.###########";
        DecimalFormat df = new DecimalFormat(str);
        return df.format(d);
    }


}
