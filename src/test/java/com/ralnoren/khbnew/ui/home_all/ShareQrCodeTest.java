package com.ralnoren.khbnew.ui.home_all;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.base.KHBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The invitation screen shows the conference link as a QR code that a phone's scanner reads back as that link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KHBApplication.class)
public class ShareQrCodeTest {

    @Test
    public void qrCodeOnTheInvitationScreenDecodesToTheConferenceLink() throws Exception {
        String link = "http://127.0.0.1:8080/room?cid=888888888&pwd=1234&name=%E5%91%A8%E4%BC%9A";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ErWeiMaFragment fragment = new ErWeiMaFragment();
        Bundle args = new Bundle();
        args.putString("conf_url", link);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ImageView code = fragment.getView().findViewById(R.id.img_ewm);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(binary).getText());
    }
}
