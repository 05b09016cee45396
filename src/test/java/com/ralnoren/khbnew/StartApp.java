package com.ralnoren.khbnew;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralnoren.khbnew.ui.login.ShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): the web API stand-in on localhost, the app's server setting pointed at it, the app
 * launched from ShowActivity; writes what the first screen says (target/first-screen.txt) and a picture of it
 * (target/first-screen.png).
 * Not a test of its own (its name doesn't end in Test): run with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends WebApiTestBase {

    @Test
    public void start() throws Exception {
        server.addAccount("13800000000", "123456", "Demo");
        StringBuilder report = new StringBuilder("web API stand-in: " + url + " (account 13800000000 / 123456); the app's server setting: " + url + "\n");
        ShowActivity show = Robolectric.buildActivity(ShowActivity.class).setup().get();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder says = new StringBuilder();
        texts(show.getWindow().getDecorView(), says);
        if (dialog != null && dialog.isShowing()) {
            texts(dialog.getWindow().getDecorView(), says);
        }
        report.append("first screen: ").append(show.getClass().getSimpleName())
                .append(dialog != null && dialog.isShowing() ? " with the privacy dialog" : "").append("\nit says:").append(says).append('\n');
        View decor = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : show.getWindow().getDecorView();
        View screen = show.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (decor != screen) {
            canvas.translate((screen.getWidth() - decor.getWidth()) / 2f, (screen.getHeight() - decor.getHeight()) / 2f);
            decor.draw(canvas);
        }
        File png = new File("target/first-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        report.append("picture: ").append(png.getPath()).append('\n');
        try (OutputStream out = new FileOutputStream("target/first-screen.txt")) {
            out.write(report.toString().getBytes("UTF-8"));
        }
        System.out.print(report);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
