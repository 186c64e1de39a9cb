/*
 * Runs the launcher activity through create and resume under Robolectric and waits until the home
 * tab has its data. It then either writes a PNG of the whole window or walks the view tree
 * printing visible text. main wraps the JUnit run so the class can be started as a program,
 * exiting with 0 on success and 1 on any failure.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ydl.takecharge.R;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import app.home.HomeTabFragment;
import testsupport.ServerRule;

/**
 * Starts the app the way this machine can run it: the launcher activity under Robolectric, against
 * the server stand-in. Saves a picture of the screen to target/app-start.png, or, when the machine
 * can't draw it, prints the texts the screen shows. Not a test: run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public ServerRule server = new ServerRule();

    public static void main(String[] args) {
        // Running through JUnitCore applies the rule and the Robolectric runner, which a plain
        // call to start() would skip.
        Result result = new JUnitCore().run(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AppHomePageActitvity activity = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        // Polls until the home container holds a HomeTabFragment whose homeData is set, that is,
        // until the first home answer has been handled.
        ServerRule.until(() -> {
            Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.homeContainer);
            return tab instanceof HomeTabFragment && ((HomeTabFragment) tab).homeData != null;
        });
        View screen = activity.getWindow().getDecorView();
        try {
            // If the window has not been measured, its width or height is 0; createBitmap then
            // throws IllegalArgumentException, and the catch falls back to printing text.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The app's start screen: target/app-start.png");
        } catch (RuntimeException | LinkageError cannotDraw) {
            printTexts(screen);
        }
    }

    private static void printTexts(View view) {
        // An invisible view is skipped together with all its children, so hidden tabs print
        // nothing; buttons are TextViews, so their labels print too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
