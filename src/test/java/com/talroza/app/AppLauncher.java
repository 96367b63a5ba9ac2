package com.talroza.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talroza.app.testing.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric against the back-end stand-in, as a user would: the manifest's
 * launcher activity through the package manager's launcher intent. Once the start-up has settled
 * it prints the texts on screen and saves a screenshot to target/app-launch.png.
 *
 * Not a test (surefire's default patterns skip the name); run it with
 *   mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class AppLauncher {

    private static final long START_UP_LIMIT_MS = 20_000;
    private static final long SETTLE_MS = 3_000;

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void launch() throws Exception {
        startProviders();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        System.out.println("Launcher intent: " + launcher);

        @SuppressWarnings("unchecked")
        Class<? extends Activity> activityClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(activityClass, launcher).setup().get();

        settle(activity);

        View root = activity.getWindow().getDecorView();
        System.out.println("Texts on screen:");
        printTexts(root);

        File screenshot = new File("target/app-launch.png");
        saveScreenshot(root, screenshot);
        System.out.println("Screenshot: " + screenshot.getAbsolutePath());
    }

    /**
     * Creates the manifest's content providers, as the system does when the process starts
     * (Robolectric leaves them out): Picasso's takes the context, the lifecycle one watches the
     * activities.
     */
    private static void startProviders() throws Exception {
        PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        for (ProviderInfo provider : info.providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> providerClass = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(providerClass).create(provider);
        }
    }

    /**
     * Runs the main looper while background work (RxJava, image loading) brings results, until the
     * loader is gone and a few quiet seconds have passed, or the limit is reached.
     */
    private static void settle(Activity activity) throws InterruptedException {
        long start = System.currentTimeMillis();
        long loaderGoneAt = -1;
        while (System.currentTimeMillis() - start < START_UP_LIMIT_MS) {
            shadowOf(Looper.getMainLooper()).idle();
            View loading = activity.findViewById(R.id.loading);
            boolean loaderShown = loading != null && loading.getVisibility() == View.VISIBLE;
            if (!loaderShown && loaderGoneAt < 0) {
                loaderGoneAt = System.currentTimeMillis();
            }
            if (loaderGoneAt >= 0 && System.currentTimeMillis() - loaderGoneAt > SETTLE_MS) {
                break;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void saveScreenshot(View root, File file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 720;
        int height = root.getHeight() > 0 ? root.getHeight() : 1520;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
