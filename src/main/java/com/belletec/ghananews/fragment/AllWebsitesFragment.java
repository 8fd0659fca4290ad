/*
 * Shows every stored news website in a vertical list and lets the user open one or flip its
 * favorite flag. When the view is created, and again whenever the pager reports this page visible,
 * it reads all rows through DBAdapter into newsWebsiteList, shows or hides the empty text, and
 * wraps that list in a fresh NewsWebsiteListAdapter. The click callbacks index the same list by
 * position, so the list and the adapter on screen must come from the same load. Each database
 * access opens and closes its own DBAdapter.
 */
package com.belletec.ghananews.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belletec.ghananews.R;
import com.belletec.ghananews.activity.WebViewActivity;
import com.belletec.ghananews.adapter.NewsWebsiteListAdapter;
import com.belletec.ghananews.database.DBAdapter;
import com.belletec.ghananews.interfaces.FragmentVisibilityListener;
import com.belletec.ghananews.interfaces.RecyclerViewItemClickListener;
import com.belletec.ghananews.model.NewsWebsiteModel;

import java.util.ArrayList;

public class AllWebsitesFragment extends Fragment implements RecyclerViewItemClickListener, FragmentVisibilityListener {
    private static final String TAG = "AllWebsitesFragment";

    private RecyclerView mRecyclerView;
    private TextView emptyText;
    /**
     * Shared by the adapter and the click handlers; replaced by a new list on every reload.
     */
    private ArrayList<NewsWebsiteModel> newsWebsiteList;
    private NewsWebsiteListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_all_websites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound first because dealEmptyState touches emptyText, and the adapter is built
        // before initializeValueInView sets it on the RecyclerView.
        getViewReference(view);
        initializeValues(getActivity());
        initializeValueInView();
    }

    /*Get the sent view reference*/
    private void getViewReference(View view) {
        emptyText = view.findViewById(R.id.emptyTextAllWebsiteFragment);
        mRecyclerView = view.findViewById(R.id.recyclerViewAllWebsiteFragment);
    }

    /*initializing the values*/
    private void initializeValues(Context context) {
        // A new list object is loaded here, so a new adapter has to wrap it below; the old adapter
        // would still point at the old list.
        newsWebsiteList = getWebsiteList(context);
        dealEmptyState();
        adapter = new NewsWebsiteListAdapter(newsWebsiteList, this);
    }

    /*initializing the values in the view*/
    private void initializeValueInView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView its own size does not change with its contents.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private ArrayList<NewsWebsiteModel> getWebsiteList(Context context)
    {
        ArrayList<NewsWebsiteModel> newsWebsiteList = new ArrayList<>();
        DBAdapter dbAdapter = new DBAdapter(context);
        dbAdapter.open();
        Cursor cursor = dbAdapter.getAllWebsites();
        // moveToFirst returns false on an empty table, which leaves the list empty.
        if(cursor.moveToFirst())
        {
            do{
                NewsWebsiteModel newsWebsiteModel = new NewsWebsiteModel();
                newsWebsiteModel.setWebsiteId(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_ROW_ID)));
                newsWebsiteModel.setWebsiteTitle(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_WEBSITE_TITLE)));
                newsWebsiteModel.setWebsiteUrl(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_WEBSITE_URL)));
                newsWebsiteModel.setWebsiteIcon(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_WEBSITE_ICON)));
                // Boolean.valueOf gives true only for the text "true" ignoring case, so "false", a
                // NULL column or any other text reads as not favorite.
                newsWebsiteModel.setWebsiteFavoriteKey(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_FAVORITE_WEBSITE))));
                newsWebsiteList.add(newsWebsiteModel);
            }while (cursor.moveToNext());
        }
        // The cursor is closed before the adapter because closing the helper also closes the
        // database the cursor reads from.
        cursor.close();
        dbAdapter.close();
        return newsWebsiteList;
    }

    /*Dealing empty state*/
    private void dealEmptyState()
    {
        if(newsWebsiteList.size()<1)
            emptyText.setVisibility(View.VISIBLE);
        else
            emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(int itemPosition) {
        /*Starting the WebViewActivity*/
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        // The position indexes newsWebsiteList, which holds the rows in cursor order, so the item
        // tapped on screen and the list entry match.
        intent.putExtra("url",newsWebsiteList.get(itemPosition).getWebsiteUrl());
        intent.putExtra("title",newsWebsiteList.get(itemPosition).getWebsiteTitle());
        startActivity(intent);
    }

    @Override
    public void onFavoriteButtonClickListener(int itemPosition) {
        adapter.itemChanged(itemPosition);
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.open();
        // Flips the stored flag from the in-memory one: a flag of true writes "false" and clears
        // the model, otherwise "true" is written and set, keeping the row and the model alike.
        if(newsWebsiteList.get(itemPosition).isWebsiteFavoriteKey())
        {
            dbAdapter.addWebsiteToFavorite(newsWebsiteList.get(itemPosition).getWebsiteId(),"false");
            newsWebsiteList.get(itemPosition).setWebsiteFavoriteKey(false);
        }
        else
        {
            dbAdapter.addWebsiteToFavorite(newsWebsiteList.get(itemPosition).getWebsiteId(),"true");
            newsWebsiteList.get(itemPosition).setWebsiteFavoriteKey(true);
        }
        dbAdapter.close();
    }

    @Override
    public void fragmentVisible(Context context) {
        // Reloads from the database so changes made on the other page show here, then sets a new
        // adapter and layout manager on the same RecyclerView.
        initializeValues(context);
        initializeValueInView();
    }
}
