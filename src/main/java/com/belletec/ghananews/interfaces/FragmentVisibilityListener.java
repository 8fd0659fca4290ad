/*
 * Callback for code that must react when a fragment becomes visible, receiving a Context.
 */
package com.belletec.ghananews.interfaces;

import android.content.Context;

public interface FragmentVisibilityListener {
    void fragmentVisible(Context context);
}
