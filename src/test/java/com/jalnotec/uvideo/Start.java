/*
 * Keeps a stack of the screens that are open. A tap that starts an Intent pushes the current
 * screen and builds the new one. A tap that finishes the screen pops back to the previous one.
 * Tapped texts must match a shown TextView exactly, and each opened screen prints its texts in
 * depth-first view order.
 */
package com.jalnotec.uvideo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app in Robolectric, its host here (README: mvn -B test -Dtest=Start): the manifest's
 * launcher screen, then prints what it shows. -Dtaps="Latest;Me at the zoo" taps the shown texts
 * one after another, following each screen they open. Not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.print(app.getClass().getSimpleName() + " started ");
        Deque<Activity> screens = new ArrayDeque<>();
        Activity activity = open(launch);
        // When taps is unset, the empty default splits into one empty entry, which is skipped
        // below.
        for (String text : System.getProperty("taps", "").split(";")) {
            if (text.isEmpty()) continue;
            System.out.println("tap [" + text + "]");
            View view = show(activity.getWindow().getDecorView(), text);
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Checked before isFinishing, so a tap that both starts a screen and finishes counts
            // as opening one.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                screens.push(activity);
                activity = open(next);
            } else if (activity.isFinishing() && !screens.isEmpty()) {
                System.out.print(activity.getClass().getSimpleName() + " closed, back to ");
                activity = screens.pop();
                System.out.println(activity.getClass().getSimpleName());
            }
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Built from the Intent's class name, so any screen the app starts can be opened without a
        // fixed type.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(screen.getSimpleName() + ", which shows:");
        show(activity.getWindow().getDecorView(), null);
        return activity;
    }

    /** Prints the shown texts below view, or, given a text, finds the view that shows it. */
    private static View show(View view, String text) {
        // isShown also checks the ancestors, so texts inside hidden parents are neither printed
        // nor matched.
        if (view instanceof TextView && view.isShown()) {
            String shown = ((TextView) view).getText().toString();
            if (text == null) System.out.println("  [" + shown + "]");
            else if (text.equals(shown)) return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = show(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
