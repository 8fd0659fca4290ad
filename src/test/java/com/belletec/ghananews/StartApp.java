/*
 * Drives Robolectric step by step: it builds the manifest's launcher activity, advances the main
 * looper's clock, then builds whatever activity that one started from the same intent. After that
 * it reads the drawer, the tabs and the list rows off the main screen by id and prints them
 * without asserting anything.
 */
package com.belletec.ghananews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start, not a test (its name keeps it out of the plain test run): launches the app under
 * Robolectric through the manifest's launcher intent, as a phone would, lets the splash screen
 * play and hand on, and prints what the main screen shows.
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher is found through the package manager, so the start follows whichever
        // activity the manifest marks as launcher. If none is declared, launch is null and the
        // next line throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the first layout, and
        // anything started there, happens before the clock is advanced.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());
        // Advances the main looper's clock by five seconds and runs every task posted within that
        // window, so delayed hand-offs fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // If nothing was started within those five seconds, this returns null and the next line
        // throws NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getShortClassName());
        Class<? extends AppCompatActivity> mainClass =
                Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        // Building from the very intent the splash sent lets its component and extras reach the
        // main activity.
        AppCompatActivity main = Robolectric.buildActivity(mainClass, next).setup().get();
        // Idling lets the committed fragment transaction and the list layout run before any view
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Action bar: " + main.getSupportActionBar().getTitle());
        Menu drawer = ((NavigationView) main.findViewById(R.id.navigationViewMainActivity)).getMenu();
        for (int i = 0; i < drawer.size(); i++)
            System.out.println("Drawer: " + drawer.getItem(i).getTitle() + (drawer.getItem(i).isChecked() ? " (checked)" : ""));
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainFragment);
        for (int i = 0; i < tabs.getTabCount(); i++)
            System.out.println("Tab: " + tabs.getTabAt(i).getText() + (tabs.getTabAt(i).isSelected() ? " (selected)" : ""));
        // getChildCount counts only laid-out rows, so rows beyond the visible area are not
        // printed.
        RecyclerView list = main.findViewById(R.id.recyclerViewAllWebsiteFragment);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("Row: " + ((TextView) row.findViewById(R.id.websiteTitleListItemNews)).getText());
        }
    }
}
