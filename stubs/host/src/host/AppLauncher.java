package host;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app on the Robolectric host as a user would, from the launcher or from a link, with
 * the backend stand-in running; prints the screen reached and saves a screenshot of it.
 * Run: mvn -B -q test -Dtest=AppLauncher [-Dlink=...] [-Dscreenshot=target/screen.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Host.boot();
        String link = System.getProperty("link");
        Host.launch(link == null ? null : Uri.parse(link));
        for (int i = 0; i < 3; i++) Host.settle();
        Activity top = Host.top();
        System.out.println("Screen reached: " + top.getClass().getSimpleName() + " \"" + top.getTitle() + "\"");

        View screen = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String file = System.getProperty("screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
