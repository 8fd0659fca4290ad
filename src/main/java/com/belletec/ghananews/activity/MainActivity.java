/*
 * Sets up the main screen: on the first start it copies the bundled website arrays into the
 * database and records that in shared preferences, then fills the fragment container with a
 * MainFragment set to the All tab. Each drawer choice replaces that fragment with a new one built
 * for the chosen tab and closes the drawer. onCreate stores the websites before it commits the
 * first fragment transaction.
 */
package com.belletec.ghananews.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.belletec.ghananews.R;
import com.belletec.ghananews.database.DBAdapter;
import com.belletec.ghananews.fragment.MainFragment;

/**
 * Main screen: a drawer whose items open MainFragment on the All or the Favorite tab.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Preference set once the websites have been stored, so they are stored on the first start
     * only.
     */
    public static final String WEBSITES_STORED_KEY = "websites_stored";

    /**
     * Kept from onCreate so that onNavigationItemSelected can close the drawer after a choice.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // This runs before the fragment transaction below, so the rows are already inserted when
        // the first MainFragment is committed.
        storeWebsitesOnFirstStart();

        drawerLayout = findViewById(R.id.drawerLayoutMainActivity);
        NavigationView navigationView = findViewById(R.id.navigationViewMainActivity);
        navigationView.setNavigationItemSelectedListener(this);

        // After a configuration change the fragment manager restores the fragment shown before.
        if (savedInstanceState == null)
            showMainFragment(MainFragment.ALL_WEBSITES_TAB);
    }

    /*Storing the websites that ship with the app*/
    private void storeWebsitesOnFirstStart() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to false on a fresh install. Once it is true, later starts skip the
        // inserts, so the websites are not inserted twice.
        if (preferences.getBoolean(WEBSITES_STORED_KEY, false))
            return;

        String[] titles = getResources().getStringArray(R.array.website_titles);
        String[] urls = getResources().getStringArray(R.array.website_urls);
        String[] icons = getResources().getStringArray(R.array.website_icons);
        DBAdapter dbAdapter = new DBAdapter(this);
        dbAdapter.open();
        // The three arrays are read in step by index, and titles sets the count. If urls or icons
        // has fewer entries, this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++)
            dbAdapter.insertFavoriteWebsite(titles[i], urls[i], icons[i]);
        dbAdapter.close();
        // The flag is set only after the loop finishes, so a start that throws partway through
        // runs every insert again on the next start.
        preferences.edit().putBoolean(WEBSITES_STORED_KEY, true).apply();
    }

    /**
     * Puts the tab string into the new fragment's arguments and replaces whatever fills the
     * container. For example, the first start passes ALL_WEBSITES_TAB.
     */
    private void showMainFragment(String selectedTab) {
        Bundle arguments = new Bundle();
        arguments.putString(MainFragment.MAIN_FRAGMENT_SELECTED_TAB_KEY, selectedTab);
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainerMainActivity, mainFragment)
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Only the favorite item picks the Favorite tab, and any other item falls back to All.
        // Returning true tells NavigationView to show the item as checked.
        if (item.getItemId() == R.id.favoriteWebsitesNavigationItem)
            showMainFragment(MainFragment.FAVORITE_WEBSITES_TAB);
        else
            showMainFragment(MainFragment.ALL_WEBSITES_TAB);
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
