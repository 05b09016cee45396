// Stand-in for countrypicker (com.sahooz.library.countrypicker, not served): a country with its calling
// code, from a compact built-in list (region, code, English name, Chinese name), passed between
// screens as JSON.
package com.sahooz.library.countrypicker;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Country {
    private static final String DATA = "CN,86,China,中国;HK,852,Hong Kong,中国香港;MO,853,Macau,中国澳门;"
            + "TW,886,Taiwan,中国台湾;US,1,United States,美国;CA,1,Canada,加拿大;GB,44,United Kingdom,英国;"
            + "FR,33,France,法国;DE,49,Germany,德国;IT,39,Italy,意大利;ES,34,Spain,西班牙;PT,351,Portugal,葡萄牙;"
            + "NL,31,Netherlands,荷兰;BE,32,Belgium,比利时;CH,41,Switzerland,瑞士;AT,43,Austria,奥地利;"
            + "SE,46,Sweden,瑞典;NO,47,Norway,挪威;DK,45,Denmark,丹麦;FI,358,Finland,芬兰;IE,353,Ireland,爱尔兰;"
            + "PL,48,Poland,波兰;GR,30,Greece,希腊;RU,7,Russia,俄罗斯;UA,380,Ukraine,乌克兰;TR,90,Turkey,土耳其;"
            + "JP,81,Japan,日本;KR,82,South Korea,韩国;SG,65,Singapore,新加坡;MY,60,Malaysia,马来西亚;"
            + "TH,66,Thailand,泰国;VN,84,Vietnam,越南;PH,63,Philippines,菲律宾;ID,62,Indonesia,印度尼西亚;"
            + "IN,91,India,印度;PK,92,Pakistan,巴基斯坦;MN,976,Mongolia,蒙古;KZ,7,Kazakhstan,哈萨克斯坦;"
            + "AE,971,United Arab Emirates,阿联酋;SA,966,Saudi Arabia,沙特阿拉伯;IL,972,Israel,以色列;"
            + "EG,20,Egypt,埃及;ZA,27,South Africa,南非;NG,234,Nigeria,尼日利亚;KE,254,Kenya,肯尼亚;"
            + "AU,61,Australia,澳大利亚;NZ,64,New Zealand,新西兰;MX,52,Mexico,墨西哥;BR,55,Brazil,巴西;"
            + "AR,54,Argentina,阿根廷;CL,56,Chile,智利";
    private static final List<Country> countries = new ArrayList<>();

    public int code;
    public String name;
    public String locale;

    public Country(int code, String name, String locale) {
        this.code = code;
        this.name = name;
        this.locale = locale;
    }

    /** Loads the country list with names in the given language, for the pick screen. */
    public static void load(Context context, Language language) throws IOException, JSONException {
        countries.clear();
        for (String row : DATA.split(";")) {
            String[] f = row.split(",");
            String name = language == Language.ENGLISH ? f[2] : f[3];
            countries.add(new Country(Integer.parseInt(f[1]), name, f[0]));
        }
    }

    public static List<Country> getAll() {
        if (countries.isEmpty()) {
            try {
                load(null, Language.SIMPLIFIED_CHINESE);
            } catch (IOException | JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return countries;
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).put("locale", locale).toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public static Country fromJson(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new Country(o.optInt("code"), o.optString("name"), o.optString("locale"));
        } catch (JSONException e) {
            return null;
        }
    }
}
