package com.ralnevan.acto;

import android.app.Activity;
import android.content.Intent;

import com.ralnevan.acto.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command (not part of the test run): starts the stub backend, launches SplashActivity in
 * Robolectric, follows it to each screen it opens, saves a screenshot of each under target/screens/ and prints
 * the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        for (int step = 1; screen != null && step <= 5; step++) {
            AppHost.idle();
            File shot = AppHost.screenshot(screen, step + "-" + screen.getClass().getSimpleName());
            System.out.println("== screen " + step + ": " + screen.getClass().getName() + " -> " + shot);
            for (String text : AppHost.texts(screen)) System.out.println("   " + text);
            screen = AppHost.follow(screen);
        }
    }
}
