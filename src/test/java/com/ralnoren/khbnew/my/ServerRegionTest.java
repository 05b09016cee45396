package com.ralnoren.khbnew.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.login.GuideActivity;
import com.ralnoren.khbnew.ui.login.SelectCountyActivity;
import com.ralnoren.khbnew.ui.login.SettingActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.WebApiServer;
import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

import org.junit.Test;

/** The cloud server's region (SelectCountyActivity): each region's server is a setting (county.&lt;region&gt;). */
public class ServerRegionTest extends MyTestBase {

    @Test
    public void regionPicked_theAppTalksToThatRegionsServer() throws Exception {
        WebApiServer tw = new WebApiServer();
        tw.cloudVersion = "2.0";
        String twUrl = tw.start(0);
        System.setProperty("county.china_tw", twUrl);
        try {
            GuideActivity guide = guide();
            click(guide, R.id.tv_set_server);
            SettingActivity setting = next(guide, SettingActivity.class);
            assertEquals("中国", ((TextView) setting.findViewById(R.id.tv_county)).getText().toString());
            click(setting, R.id.rl_county);
            SelectCountyActivity county = next(setting, SelectCountyActivity.class);
            assertTrue(((RadioButton) county.findViewById(R.id.rb_china)).isChecked());

            click(county.findViewById(R.id.rb_china_tw));
            // the region's server answers the cloud version the app then keeps
            await(() -> "2.0".equals(SpUtils.getcloudversion(app)));
            assertEquals("china_tw", SpUtils.getCounty(app));
            assertEquals(twUrl, CommonDataUrl.getMainUrl());
            assertEquals(twUrl, SpUtils.getMainUrl(app));

            // signing in now reaches the region's server only
            tw.addAccount("13900000000", "654321", "Taipei");
            signInFrom(guide(), "13900000000", "654321");
            assertTrue(tw.tokens.containsKey(SpUtils.getToken(app)));
            assertTrue(server.tokens.isEmpty());
        } finally {
            System.clearProperty("county.china_tw");
            tw.stop();
        }
    }
}
