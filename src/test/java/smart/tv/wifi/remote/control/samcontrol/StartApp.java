/*
 * Opens MainActivity from the package's launch intent with native Robolectric graphics, opens the
 * drawer, renders the whole window into target/start.png and prints every visible non-empty text.
 * start does the launch, layout and drawing, and only then does printTexts walk the same view
 * tree. Because of that order, the printed texts match what was drawn.
 */
package smart.tv.wifi.remote.control.samcontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command: opens the app from its launcher entry in Robolectric, with the
 * drawer open, saves target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup takes the activity through create, start and resume, so its views exist before
        // openMenu.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        activity.openMenu();
        // Two seconds of looper time let the drawer opening and other posted work finish before
        // the window is drawn.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at exactly 1080 by 1920, the same size as the
        // bitmap, so the picture does not depend on Robolectric's default display size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative, so the file goes into the target folder under the working
        // directory, and that folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden text is
        // never printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses are printed too, in tree order, parents before
        // children.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
