package com.ralnoren.khbnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** The app's art shows: what the screens use draws something, a control's states look different, decoded pictures are bitmaps. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArtTest {
    private static final Pattern USE = Pattern.compile("R\\.(drawable|mipmap)\\.(\\w+)|@(drawable|mipmap)/(\\w+)");
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyImageTheCodeAndLayoutsUseDrawsSomething() throws IOException {
        Set<String> names = new TreeSet<>();
        for (String dir : new String[]{"src/main/java/com/ralnoren/khbnew", "src/main/java/com/fenronix/khbuilib", "src/main/res"}) {
            try (Stream<Path> files = Files.walk(Paths.get(dir))) {
                for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    Matcher m = USE.matcher(new String(Files.readAllBytes(file), "UTF-8"));
                    while (m.find()) {
                        names.add(m.group(1) != null ? m.group(1) + "/" + m.group(2) : m.group(3) + "/" + m.group(4));
                    }
                }
            }
        }
        Set<String> blank = new TreeSet<>();
        for (String name : names) {
            Bitmap drawn = draw(name);
            int[] pixels = new int[drawn.getWidth() * drawn.getHeight()];
            drawn.getPixels(pixels, 0, drawn.getWidth(), 0, 0, drawn.getWidth(), drawn.getHeight());
            boolean shows = false;
            for (int pixel : pixels) {
                shows |= pixel >>> 24 != 0;
            }
            if (!shows) {
                blank.add(name);
            }
        }
        assertTrue(names.size() > 80);
        assertTrue("draw nothing: " + blank, blank.isEmpty());
    }

    @Test
    public void theStatesOfOneControlLookDifferent() {
        String[][] states = {
                {"mipmap/eye_open", "mipmap/eye_close"},
                {"mipmap/icon_pay_selected", "mipmap/icon_pay_unselect"},
                {"mipmap/selected_plan_icon", "mipmap/unselected_plan_icon"},
                {"drawable/icon_register_first_checked", "drawable/icon_register_first_default"},
                {"drawable/arrow_b", "drawable/arrow_r"},
                {"drawable/select_add_member", "drawable/select_no_add_member"},
                {"drawable/bg_plan_buy", "drawable/bg_plan_buy_no"},
                {"drawable/user_detail_lt", "drawable/user_detail_lt_gray"},
                {"drawable/user_detail_spth", "drawable/user_detail_spth_gray"},
                {"drawable/user_detail_yyth", "drawable/user_detail_yyth_gray"},
                {"drawable/user_detail_yqhy", "drawable/user_detail_yqhy_gray", "drawable/user_detail_pmgx_gray"},
                {"mipmap/khb_safe_mode_video_icon", "mipmap/khb_safe_mode_video_selected_icon"},
                {"mipmap/user_list_item_menu_mic_opened", "mipmap/user_list_item_menu_mic_closed", "mipmap/user_list_item_menu_mic_disable",
                        "mipmap/user_list_item_menu_video_opened", "mipmap/user_list_item_menu_video_closed", "mipmap/user_list_item_menu_video_disable"},
                {"mipmap/userlist_sound_opened", "mipmap/userlist_sound_no_opened", "mipmap/userlist_video_opened", "mipmap/userlist_video_no_opened"},
        };
        for (String[] control : states) {
            for (int i = 0; i < control.length; i++) {
                for (int j = i + 1; j < control.length; j++) {
                    assertFalse(control[i] + " looks like " + control[j], draw(control[i]).sameAs(draw(control[j])));
                }
            }
        }
        ColorStateList tab = context.getColorStateList(R.color.text_black_gray_selector);
        assertFalse("the checked tab looks like the others", tab.getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0)
                == tab.getColorForState(new int[]{android.R.attr.state_enabled}, 0));
    }

    @Test
    public void thePicturesTheCodeDecodesAreBitmapsOfTheirSize() {
        int[][] pictures = {{R.drawable.erweima, 200}, {R.drawable.icon_launcher, 96}, {R.drawable.icon_share_1, 96}};
        for (int[] picture : pictures) {
            BitmapFactory.Options raw = new BitmapFactory.Options();
            raw.inScaled = false;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), picture[0], raw);
            assertNotNull(context.getResources().getResourceEntryName(picture[0]), bitmap);
            assertEquals(picture[1], bitmap.getWidth());
        }
    }

    /** The drawable `type/name` drawn at a 48 by 48 pixel size. */
    private Bitmap draw(String name) {
        int id = context.getResources().getIdentifier(name.substring(name.indexOf('/') + 1), name.substring(0, name.indexOf('/')), context.getPackageName());
        Drawable drawable = context.getDrawable(id);
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
