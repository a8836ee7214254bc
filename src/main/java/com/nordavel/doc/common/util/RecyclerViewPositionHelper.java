/*
 * Reads positions from the layout manager the RecyclerView had when createHelper ran; a manager
 * set later is not seen.
 */
package com.nordavel.doc.common.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item count and first visible position of a RecyclerView that has a LinearLayoutManager.
 */
public class RecyclerViewPositionHelper {
    private final RecyclerView.LayoutManager layoutManager;

    /**
     * Private, so instances come only from createHelper.
     */
    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
    }

    public static RecyclerViewPositionHelper createHelper(RecyclerView recyclerView) {
        return new RecyclerViewPositionHelper(recyclerView);
    }

    // 어댑터 아이템 수
    public int getItemCount() {
        return layoutManager.getItemCount();
    }

    /**
     * The adapter position of the first item that shows, even in part, or NO_POSITION.
     */
    public int findFirstVisibleItemPosition() {
        // The cast needs a LinearLayoutManager or a subclass of it; any other manager throws
        // ClassCastException.
        return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }
}
