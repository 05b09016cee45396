package com.ralnoren.khbnew.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.MainActivity;
import com.ralnoren.khbnew.utils.SpUtils;
import com.ralnoren.webapi.WebApiServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The "my" tab's profile: nickname, company name, avatar, password. */
public class ProfileTest extends MyTestBase {

    private FragmentActivity profile(MainActivity main) {
        click(main, R.id.ll_header);
        return nextScreen(main, "UserInfoDetailsFragment");
    }

    @Test
    public void nicknameAndCompanyName_savedOnTheServerAndShown() throws Exception {
        WebApiServer.Account a = server.addAccount("13800000000", "123456", "Demo");
        MainActivity main = signInToMy("13800000000", "123456");
        FragmentActivity details = profile(main);

        click(details, R.id.ll_name_user_info);
        FragmentActivity name = nextScreen(details, "UserInfoNameFragment");
        type(name, R.id.et_name, "");
        headerRight(name);
        assertEquals(app.getString(R.string.name_not_null), ShadowToast.getTextOfLatestToast());
        type(name, R.id.et_name, "Wang Wei");
        headerRight(name);
        await(() -> "Wang Wei".equals(SpUtils.getUserInfo(app).getNickname()));
        assertEquals("Wang Wei", a.nickname);

        click(details, R.id.ll_company_name);
        FragmentActivity company = nextScreen(details, "UserInfoCompanyNameFragment");
        type(company, R.id.et_name, "Ralnoren Ltd");
        headerRight(company);
        await(() -> "Ralnoren Ltd".equals(SpUtils.getUserInfo(app).getCompany_list().getCompany_name()));
        assertEquals("Ralnoren Ltd", server.companies.get(a.company).name);

        // back on the profile and the "my" tab, the new values are shown
        FragmentActivity again = profile(main);
        assertEquals("Wang Wei", ((TextView) again.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Ralnoren Ltd", ((TextView) again.findViewById(R.id.tv_company_name)).getText().toString());
    }

    @Test
    public void avatarChosenFromTheAlbum_isUploaded() throws Exception {
        WebApiServer.Account a = server.addAccount("13800000000", "123456", "Demo");
        MainActivity main = signInToMy("13800000000", "123456");
        FragmentActivity details = profile(main);

        Bitmap image = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        File file = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(details, R.id.ll_header_user_info);
        dialogItem(app.getString(R.string.choose_from_album));
        Intent pick = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(details).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));

        await(() -> !SpUtils.getUserInfo(app).getAvatar().isEmpty());
        assertEquals(a.avatar, SpUtils.getUserInfo(app).getAvatar());
        byte[] sent = server.lastRequest.files.get("file");
        assertTrue(sent.length > 0);
    }

    @Test
    public void changePassword_wrongOldRefused_thenChanged() throws Exception {
        WebApiServer.Account a = server.addAccount("13800000000", "123456", "Demo");
        MainActivity main = signInToMy("13800000000", "123456");
        FragmentActivity details = profile(main);
        click(details, R.id.ll_password_user_info);
        FragmentActivity change = nextScreen(details, "ChangePasswordFragment");

        type(change, R.id.et_old, "000000");
        type(change, R.id.et_new, "abcdef");
        type(change, R.id.et_new2, "abcdeg");
        headerRight(change);
        assertEquals(app.getString(R.string.double_password_not_same), ShadowToast.getTextOfLatestToast());

        type(change, R.id.et_new2, "abcdef");
        headerRight(change);
        awaitToast("Old password is incorrect");
        assertEquals("123456", a.password);

        type(change, R.id.et_old, "123456");
        headerRight(change);
        awaitToast(app.getString(R.string.change_password_success));
        assertEquals("abcdef", a.password);
    }
}
