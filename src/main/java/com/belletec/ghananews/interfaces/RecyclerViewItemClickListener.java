/*
 * Callbacks for list item taps, separating a whole-item click from a favorite-button click, each
 * identified by position.
 */
package com.belletec.ghananews.interfaces;

public interface RecyclerViewItemClickListener {
    void onItemClickListener(int position);

    void onFavoriteButtonClickListener(int position);
}
