/*
 * Exercises DBAdapter directly against the Robolectric database. Each test opens the adapter
 * before it runs and closes it after. The tests insert rows, set and clear the favorite flag, and
 * check which queries see the rows and which calls report failure.
 */
package com.belletec.ghananews.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

    private DBAdapter dbAdapter;

    @Before
    public void open() {
        // open() returns the adapter itself, so construction and opening chain into one line.
        dbAdapter = new DBAdapter(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void close() {
        dbAdapter.close();
    }

    @Test
    public void favoritesAreTheRowsFlaggedTrue() {
        long first = dbAdapter.insertFavoriteWebsite("First", "https://first.example", "favorite");
        dbAdapter.insertFavoriteWebsite("Second", "https://second.example", "favorite");
        // Inserting a row does not make it a favorite: the favorites count stays 0 until the flag
        // is set.
        assertEquals(0, dbAdapter.getFavoriteWebsite().getCount());

        // The id goes in as text and the flag as the string "true". The call returns true for a
        // stored id, and false for an unknown one as the next test shows.
        assertTrue(dbAdapter.addWebsiteToFavorite(String.valueOf(first), "true"));
        Cursor favorites = dbAdapter.getFavoriteWebsite();
        assertEquals(1, favorites.getCount());
        // The cursor is read without moveToFirst, so getFavoriteWebsite must return it already
        // positioned on its first row.
        assertEquals("First", favorites.getString(favorites.getColumnIndex(DBAdapter.KEY_WEBSITE_TITLE)));

        assertTrue(dbAdapter.addWebsiteToFavorite(String.valueOf(first), "false"));
        assertEquals(0, dbAdapter.getFavoriteWebsite().getCount());
        // Clearing the flag keeps the row, so both inserted rows still appear in the full list.
        assertEquals(2, dbAdapter.getAllWebsites().getCount());
    }

    @Test
    public void unknownIdsAndMissingTitlesFail() {
        long id = dbAdapter.insertFavoriteWebsite("First", "https://first.example", "favorite");
        // Only one row exists, so id + 1 is not stored and both calls report failure.
        assertFalse(dbAdapter.addWebsiteToFavorite(String.valueOf(id + 1), "true"));
        assertFalse(dbAdapter.deleteWebsite(id + 1));
        // An insert with a null title is refused with -1 instead of a row id.
        assertEquals(-1, dbAdapter.insertFavoriteWebsite(null, "https://none.example", "favorite"));

        assertTrue(dbAdapter.deleteWebsite(id));
        assertEquals(0, dbAdapter.getAllWebsites().getCount());
    }
}
