/*
 * Checks that MainActivity's drawer and MainFragment's tabs agree in both directions. A drawer
 * choice must select the matching tab, and a tab choice must check the matching drawer item.
 */
package com.belletec.ghananews.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.view.Menu;

import com.belletec.ghananews.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void drawerAndTabsStayInStep() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Ghana News", main.getSupportActionBar().getTitle());
        TabLayout tabs = main.findViewById(R.id.tabLayoutMainFragment);
        assertEquals("All", tabs.getTabAt(0).getText());
        assertEquals("Favorite", tabs.getTabAt(1).getText());
        assertEquals(0, tabs.getSelectedTabPosition());

        Menu drawer = ((NavigationView) main.findViewById(R.id.navigationViewMainActivity)).getMenu();
        // performIdentifierAction goes through the menu's callback, so it reaches
        // onNavigationItemSelected as a tap would. The idle that follows commits the replacing
        // fragment.
        drawer.performIdentifierAction(R.id.favoriteWebsitesNavigationItem, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The view is looked up again because the replace put in a new fragment with its own
        // TabLayout.
        tabs = main.findViewById(R.id.tabLayoutMainFragment);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertTrue(drawer.getItem(1).isChecked());

        // In the reverse direction, choosing the All tab must move the drawer's check back to item
        // 0.
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getItem(0).isChecked());
    }
}
