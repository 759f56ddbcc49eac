/*
 * Robolectric run that starts HomeActivity in a 360x640 dp xhdpi configuration with native
 * graphics. It waits for the item_home_shop_name view to appear, then draws the window into a
 * bitmap and writes it as a PNG. The nested application class stores a signed-in user before the
 * app's own onCreate runs.
 */
package com.jc56.mall;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jc56.mall.core.App;
import com.jc56.mall.core.activity.HomeActivity;
import com.jc56.mall.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Run by build/start.sh, not by the tests: HomeActivity with the seeded user, against the server
 * on port 8108, saved as target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.Start.class, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * PrefsUtils is initialised here because App.onCreate has not run yet. Storing the user before
     * super.onCreate means the app starts with that user already saved.
     */
    public static class Start extends App {
        @Override
        public void onCreate() {
            PrefsUtils.init(this);
            PrefsUtils.putString(KEY_USER, "{\"userId\":\"1001\",\"userName\":\"jcmall\"}");
            super.onCreate();
        }
    }

    @Test
    public void start() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home content arrives over the network, so the capture waits, for at most Wait's ten
        // seconds, until that view exists.
        Wait.until(() -> activity.findViewById(R.id.item_home_shop_name) != null);
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
