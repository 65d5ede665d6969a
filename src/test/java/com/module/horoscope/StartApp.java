/*
 * Reads its options from system properties and applies them before MainActivity is built, then
 * drives the activity by hand and captures two screens. The locale changes both Robolectric's
 * resource qualifiers and the JVM default Locale. The sign and the guide flag go into
 * ZodiacRepository and GuidePrefs. The splash is captured after resume but before the window is
 * visible. The looper then advances in 100 ms steps for the configured seconds, and one more 100
 * ms idle comes before the second capture.
 */
package com.module.horoscope;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Locale;
import me.yokeyword.fragmentation.SupportHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import com.module.horoscope.splash.GuidePrefs;
import app.abtest.ZodiacRepository;
import app.abtest.ZodiacSign;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: MainApp and MainActivity under Robolectric; the splash, then, with the
 * main looper run until the next screen has settled, that screen: each as its top delegate, its
 * visible texts and a screenshot. Options:
 * -Dstart.sign=LEO (a saved sign), -Dstart.locale=en-rUS, -Dstart.seconds=4, -Dstart.guideDone=true
 * (the guide was seen), and the camera stand-in's photo setting.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        String locale = System.getProperty("start.locale");
        if (locale != null && !locale.isEmpty()) {
            // A leading "+" adds the locale to the class's size and density qualifiers instead of
            // replacing them.
            RuntimeEnvironment.setQualifiers("+" + locale);
            // "en-rUS" splits into "en" and "US". A plain "en" gives one part and an empty
            // country.
            String[] parts = locale.split("-r");
            Locale.setDefault(new Locale(parts[0], parts.length > 1 ? parts[1] : ""));
        }
        String sign = System.getProperty("start.sign");
        if (sign != null && !sign.isEmpty()) {
            // Upper-casing lets "leo" match LEO. An unknown name throws IllegalArgumentException
            // from valueOf.
            ZodiacRepository.saveSign(ZodiacSign.valueOf(sign.toUpperCase(Locale.ROOT)));
        }
        // Boolean.getBoolean is true only when the property equals "true", ignoring case.
        if (Boolean.getBoolean("start.guideDone")) {
            GuidePrefs.getInstance().setGuidePermissionShown();
        }
        // the splash, before its window is shown (Robolectric runs its entrance animation at once then)
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class)
                .create().start().postCreate(null).resume();
        MainActivity activity = controller.get();
        show(activity, "splash.png");
        controller.visible();
        // The default of 4 seconds gives 40 steps of 100 ms each.
        long seconds = Long.getLong("start.seconds", 4);
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        show(activity, "start.png");
    }

    /** Prints the top delegate and its visible texts, and writes a screenshot under target/. */
    private static void show(MainActivity activity, String screenshot) throws Exception {
        Fragment top = (Fragment) SupportHelper.getTopFragment(activity.getSupportFragmentManager());
        System.out.println("top delegate: " + (top == null ? "none" : top.getClass().getName()));
        View root = activity.getWindow().getDecorView();
        // A width of 0 means the decor view has not been laid out yet, as with the splash captured
        // before visible(). It is then measured exactly to the screen size, where the 360dp width
        // at xhdpi's factor of two is 720 px.
        if (root.getWidth() == 0) {
            DisplayMetrics screen = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        }
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", screenshot);
        // Creates target/ if it is missing, so the stream can open.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden view returns before its children are visited, so no text under it is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
