/*
 * Lists only websites whose favorite flag is "true" and lets the user open one or unmark it, which
 * drops it from the list at once. It loads rows through getFavoriteWebsite into newsWebsiteList,
 * toggles the empty-state layout, and wraps the list in a new NewsWebsiteListAdapter, repeating
 * this whenever the pager reports the page visible. fragmentLayout is kept so that reload can find
 * the views again; if visibility is reported before onViewCreated has stored it, a detached copy
 * of the layout is inflated. Each database access opens and closes its own DBAdapter.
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
import android.widget.LinearLayout;

import com.belletec.ghananews.R;
import com.belletec.ghananews.activity.WebViewActivity;
import com.belletec.ghananews.adapter.NewsWebsiteListAdapter;
import com.belletec.ghananews.database.DBAdapter;
import com.belletec.ghananews.interfaces.FragmentVisibilityListener;
import com.belletec.ghananews.interfaces.RecyclerViewItemClickListener;
import com.belletec.ghananews.model.NewsWebsiteModel;

import java.util.ArrayList;

public class FavoriteWebsitesFragment extends Fragment implements RecyclerViewItemClickListener, FragmentVisibilityListener {

    private RecyclerView mRecyclerView;
    private NewsWebsiteListAdapter adapter;

    /**
     * Null until onViewCreated or fragmentVisible sets it.
     */
    private View fragmentLayout;

    private LinearLayout emptyStateLayout;

    private ArrayList<NewsWebsiteModel> newsWebsiteList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_favorite_websites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored so fragmentVisible can bind views again later.
        fragmentLayout = view;
        getViewReference(fragmentLayout);
        initializeValues(getActivity());
        initializeValueInView();
    }

    /*Get the sent view reference*/
    private void getViewReference(View view) {
        emptyStateLayout = view.findViewById(R.id.emptyStateLayoutFavoriteWebsiteFragment);
        mRecyclerView = view.findViewById(R.id.recyclerViewFavoriteWebsiteFragment);
    }

    /*initializing the values*/
    private void initializeValues(Context context) {
        newsWebsiteList = getWebsiteList(context);
        dealEmptyState();
        adapter = new NewsWebsiteListAdapter(newsWebsiteList, this);
    }

    /*initializing the values in the view*/
    private void initializeValueInView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    private ArrayList<NewsWebsiteModel> getWebsiteList(Context context)
    {
        ArrayList<NewsWebsiteModel> newsWebsiteList = new ArrayList<>();
        DBAdapter dbAdapter = new DBAdapter(context);
        dbAdapter.open();
        // The cursor is already on its first row; moveToFirst here keeps that position and reports
        // whether any row exists.
        Cursor cursor = dbAdapter.getFavoriteWebsite();
        if(cursor.moveToFirst())
        {
            do{
                NewsWebsiteModel newsWebsiteModel = new NewsWebsiteModel();
                newsWebsiteModel.setWebsiteId(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_ROW_ID)));
                newsWebsiteModel.setWebsiteTitle(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_WEBSITE_TITLE)));
                newsWebsiteModel.setWebsiteUrl(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_WEBSITE_URL)));
                newsWebsiteModel.setWebsiteIcon(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_WEBSITE_ICON)));
                // The query matched the exact text "true", so Boolean.valueOf yields true for
                // every row loaded here.
                newsWebsiteModel.setWebsiteFavoriteKey(Boolean.valueOf(cursor.getString(cursor.getColumnIndex(DBAdapter.KEY_FAVORITE_WEBSITE))));
                newsWebsiteList.add(newsWebsiteModel);
            }while (cursor.moveToNext());
        }
        cursor.close();
        dbAdapter.close();
        return newsWebsiteList;
    }

    /*Dealing empty state*/
    private void dealEmptyState()
    {
        // An empty list shows the empty-state layout and a non-empty one hides it.
        if(newsWebsiteList.size()<1)
            emptyStateLayout.setVisibility(View.VISIBLE);
        else
            emptyStateLayout.setVisibility(View.GONE);
    }

    @Override
    public void onItemClickListener(int itemPosition) {
        /*Starting the WebViewActivity*/
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url",newsWebsiteList.get(itemPosition).getWebsiteUrl());
        intent.putExtra("title",newsWebsiteList.get(itemPosition).getWebsiteTitle());
        startActivity(intent);
    }

    @Override
    public void onFavoriteButtonClickListener(int itemPosition) {
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.open();
        // Entries come from "true" rows, so for them the flag is set; the row is written back as
        // "false" and removed, e.g. removing position 1 of 3 leaves 2 items and the old position 2
        // moves up to 1.
        if(newsWebsiteList.get(itemPosition).isWebsiteFavoriteKey())
        {
            dbAdapter.addWebsiteToFavorite(newsWebsiteList.get(itemPosition).getWebsiteId(), "false");
            newsWebsiteList.remove(itemPosition);
        }
        dbAdapter.close();
        // The adapter is told after the list entry is gone, then the empty state is checked, so
        // unmarking the last favorite shows the empty layout.
        adapter.itemRemoved(itemPosition);
        dealEmptyState();
    }

    @Override
    public void fragmentVisible(Context context) {
        // If the page is reported visible before its view exists, a copy of the layout is inflated
        // with no parent, so the views bound next belong to a layout that is not attached to the
        // screen.
        if(fragmentLayout==null)
        {
            LayoutInflater inflater = LayoutInflater.from(context);
            fragmentLayout = inflater.inflate(R.layout.fragment_favorite_websites, null);
        }
        // Views are bound again before reload because dealEmptyState and initializeValueInView use
        // them.
        getViewReference(fragmentLayout);
        initializeValues(context);
        initializeValueInView();
    }
}
