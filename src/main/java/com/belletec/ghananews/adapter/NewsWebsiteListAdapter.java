/*
 * Shows a list of NewsWebsiteModel rows, each with a title, an icon looked up by drawable name,
 * and a favorite star whose image follows the model's flag. Taps on a row and taps on its star go
 * to two separate callback methods, each given the row's current adapter position. The adapter
 * keeps the caller's list by reference, so the caller changes that list and then calls
 * itemChanged, itemRemoved or datasetChanged to redraw. mContext is captured when holders are
 * created, and bind reads it.
 */
package com.belletec.ghananews.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belletec.ghananews.R;
import com.belletec.ghananews.interfaces.RecyclerViewItemClickListener;
import com.belletec.ghananews.model.NewsWebsiteModel;

import java.util.ArrayList;

public class NewsWebsiteListAdapter extends RecyclerView.Adapter<NewsWebsiteListAdapter.ViewHolder> {
    private static final String TAG = "NewsWebsiteListAdapter";

    private ArrayList<NewsWebsiteModel> dataList;
    /**
     * Assigned in onCreateViewHolder; bind relies on it, which is safe because RecyclerView always
     * creates a holder before binding it.
     */
    private Context mContext;
    private RecyclerViewItemClickListener clickListener;

    public NewsWebsiteListAdapter(ArrayList<NewsWebsiteModel> dataList, RecyclerViewItemClickListener listener) {
        this.dataList = dataList;
        this.clickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.list_item_news_website, parent, false);
        return new ViewHolder(rootView, clickListener);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than throwing.
        return dataList == null ? 0 : dataList.size();
    }

    public void itemChanged(int position) {
        notifyItemChanged(position);
    }

    public void itemRemoved(int position) {
        // notifyItemRemoved plays the removal animation. The full refresh 400 ms later rebinds
        // every row.
        notifyItemRemoved(position);
        // The Handler uses the calling thread's looper, so this must be called on the main thread
        // for the refresh to reach the RecyclerView safely.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        };
        handler.postDelayed(runnable, 400);
    }

    public void datasetChanged() {
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView websiteTitle;
        ImageView websiteIcon;
        ImageView favoriteIcon;
        /**
         * The same listener instance is given to every holder by onCreateViewHolder.
         */
        RecyclerViewItemClickListener callback;

        public ViewHolder(View itemView, RecyclerViewItemClickListener listener) {
            super(itemView);
            websiteTitle = itemView.findViewById(R.id.websiteTitleListItemNews);
            websiteIcon = itemView.findViewById(R.id.websiteIconListItemNews);
            favoriteIcon = itemView.findViewById(R.id.favoriteIconListItemNewsWesite);
            this.callback = listener;


            // The star gets its own click listener in bind, which makes it clickable, so star taps
            // are handled there and do not reach this row handler.
            itemView.setOnClickListener(this);
        }

        public void bind(final int position){
            Log.v(TAG, "" + position);

            NewsWebsiteModel model = dataList.get(position);

            // The image is set on every bind in both branches, because recycled holders would
            // otherwise keep the previous row's star.
            if (model.isWebsiteFavoriteKey())
                favoriteIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite_hover));
            else
                favoriteIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.favorite));

            // The listener is replaced on each bind, and the position parameter is not captured,
            // so a recycled holder never reports a stale row.
            favoriteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the holder's current position, as rows shift before the refresh; a
                    // row being removed has none (NO_POSITION) and is ignored.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        callback.onFavoriteButtonClickListener(getAdapterPosition());
                }
            });

            websiteTitle.setText(model.getWebsiteTitle());

            Resources res = mContext.getResources();
            // The model's icon string must name a drawable in this package; getIdentifier returns
            // 0 for an unknown name, and getDrawable(0) then throws Resources.NotFoundException.
            int resID = res.getIdentifier(model.getWebsiteIcon(), "drawable", mContext.getPackageName());
            websiteIcon.setImageDrawable(res.getDrawable(resID));
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is read at click time; a row being removed has none
            // (RecyclerView.NO_POSITION) and is ignored.
            if (getAdapterPosition() != RecyclerView.NO_POSITION)
                callback.onItemClickListener(getAdapterPosition());
        }
    }
}
