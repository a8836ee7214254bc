/*
 * The start example: Robolectric plays the device. It starts App and MainActivity (with an
 * ACTION_TYPE intent when -Dtype and -Did are given, as a notification would), grants the
 * permissions, installs the providers (Host.setUp), opens the screen MainActivity hands over to,
 * lets it load from the stub server, prints its class and visible texts and saves a PNG of it
 * to target/screen.png. Run it through stubs/run.sh, which starts the stub server (README).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordavel.doc.common.App;
import com.nordavel.doc.common.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.setUp();
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("type") != null)
            launch.setAction(App.ACTION_TYPE).putExtra("type", System.getProperty("type")).putExtra("id", System.getProperty("id"));
        Robolectric.buildActivity(MainActivity.class, launch).setup();

        Intent[] next = new Intent[1];
        // The one-element array lets the lambda pass the recorded intent out, since a captured
        // local must be effectively final.
        Host.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Robolectric only records startActivity calls instead of launching them, so the screen
        // MainActivity asked for is built here from the recorded intent's component class name.
        Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]).setup().get();
        long end = System.currentTimeMillis() + 3000;
        Host.waitFor(() -> System.currentTimeMillis() > end);

        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    private static void printTexts(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect()))
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
