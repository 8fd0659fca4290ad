/*
 * Drives the All and Favorite tabs through MainActivity. The favorite icon on each row toggles a
 * flag that survives an activity restart. The Favorite tab lists only flagged rows and drops
 * unflagged ones after a delayed refresh, and an empty store shows the All tab's empty text.
 * Helpers read a row's title and the drawable resource its favorite icon was created from.
 */
package com.belletec.ghananews.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletec.ghananews.R;
import com.belletec.ghananews.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebsiteListsTest {

    @Test
    public void allTabTogglesTheFavoriteFlagAndKeepsItAfterARestart() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        MainActivity main = controller.get();
        RecyclerView list = main.findViewById(R.id.recyclerViewAllWebsiteFragment);
        // The row count equals the website_titles array, so the first start stored each bundled
        // website once and every row was laid out.
        assertEquals(main.getResources().getStringArray(R.array.website_titles).length, list.getChildCount());
        assertEquals("MyJoyOnline", title(list.getChildAt(0)));
        // In these tests R.drawable.favorite marks an unflagged row and favorite_hover marks a
        // flagged one.
        assertEquals(R.drawable.favorite, favoriteIcon(list.getChildAt(0)));

        list.getChildAt(0).findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        idle();
        assertEquals(R.drawable.favorite_hover, favoriteIcon(list.getChildAt(0)));

        // A new activity in the same test keeps the database and preferences. The second start
        // therefore skips the inserts, finds the same count, and must read the flag back from
        // storage.
        controller.pause().stop().destroy();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        list = main.findViewById(R.id.recyclerViewAllWebsiteFragment);
        assertEquals(main.getResources().getStringArray(R.array.website_titles).length, list.getChildCount());
        assertEquals(R.drawable.favorite_hover, favoriteIcon(list.getChildAt(0)));
        assertEquals(R.drawable.favorite, favoriteIcon(list.getChildAt(1)));

        list.getChildAt(0).findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        idle();
        assertEquals(R.drawable.favorite, favoriteIcon(list.getChildAt(0)));
    }

    @Test
    public void allTabShowsItsEmptyTextWhenNoWebsiteIsStored() {
        // commit() writes at once, so the flag is set before onCreate checks it. No insert runs
        // afterwards, so the All list has nothing to show.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(MainActivity.WEBSITES_STORED_KEY, true).commit();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyTextAllWebsiteFragment).getVisibility());
    }

    @Test
    public void favoriteTabListsTheFavoritesAndEmptiesAsTheyAreRemoved() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        RecyclerView all = main.findViewById(R.id.recyclerViewAllWebsiteFragment);
        // Rows 1 to 3 are flagged and row 0 is not, so the Favorite tab should list GhanaWeb, Citi
        // Newsroom and Graphic Online in stored order.
        all.getChildAt(1).findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        all.getChildAt(2).findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        all.getChildAt(3).findViewById(R.id.favoriteIconListItemNewsWesite).performClick();

        ((TabLayout) main.findViewById(R.id.tabLayoutMainFragment)).getTabAt(1).select();
        idle();
        RecyclerView favorites = main.findViewById(R.id.recyclerViewFavoriteWebsiteFragment);
        View emptyState = main.findViewById(R.id.emptyStateLayoutFavoriteWebsiteFragment);
        assertEquals(3, favorites.getChildCount());
        assertEquals("GhanaWeb", title(favorites.getChildAt(0)));
        assertEquals("Citi Newsroom", title(favorites.getChildAt(1)));
        assertEquals(View.GONE, emptyState.getVisibility());

        favorites.getChildAt(1).performClick();
        // A favorites row tap starts the website screen with its url in the "url" extra, which
        // WebViewActivity reads.
        assertEquals("https://citinewsroom.com", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        // Taps within the 400 ms before the refresh: the removed row takes none, the next row
        // removes itself.
        View removed = favorites.getChildAt(0), citi = favorites.getChildAt(1);
        removed.findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        removed.performClick();
        removed.findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        citi.findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        // Half a second covers the refresh delay, so GhanaWeb and Citi Newsroom drop out in one
        // refresh and only Graphic Online stays. The empty state stays hidden while one row is
        // left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, favorites.getChildCount());
        assertEquals("Graphic Online", title(favorites.getChildAt(0)));
        assertEquals(View.GONE, emptyState.getVisibility());

        favorites.getChildAt(0).findViewById(R.id.favoriteIconListItemNewsWesite).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, favorites.getChildCount());
        // Removing the last favorite empties the list and shows the empty-state layout.
        assertEquals(View.VISIBLE, emptyState.getVisibility());
    }

    /**
     * Runs every task already due on the main looper without moving the clock, so delayed
     * refreshes are not run here.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.websiteTitleListItemNews)).getText().toString();
    }

    private static int favoriteIcon(View row) {
        ImageView icon = row.findViewById(R.id.favoriteIconListItemNewsWesite);
        // getCreatedFromResId reports which drawable resource built the icon, so the tests compare
        // resource ids instead of images.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }
}
