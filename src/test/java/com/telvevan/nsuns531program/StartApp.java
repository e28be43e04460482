package com.telvevan.nsuns531program;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * Starts the app as a phone does on a fresh install, in Robolectric, its host here:
 * `mvn -B test -Dtest=StartApp`. Prints the texts of the welcome screen it opens, then, once the
 * 4-day program is chosen with training maxes 100/140/180/60 kg, those of the home screen.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        ActivityMain main = launch();
        Intent welcome = shadowOf(main).peekNextStartedActivity();
        Activity first = start(welcome, ActivityInstructionsTab.class);
        System.out.println("== Welcome screen ==");
        visibleTexts(first.getWindow().getDecorView()).forEach(System.out::println);

        main = firstRun("4day", "kg", "100", "140", "180", "60");
        System.out.println("== Home screen ==");
        visibleTexts(main.getWindow().getDecorView()).forEach(System.out::println);
    }
}
