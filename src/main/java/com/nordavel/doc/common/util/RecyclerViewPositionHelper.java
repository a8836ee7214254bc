package com.nordavel.doc.common.util;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item count and first visible position of a RecyclerView, whatever its layout manager.
 */
public class RecyclerViewPositionHelper {
    private final RecyclerView recyclerView;
    private final RecyclerView.LayoutManager layoutManager;

    private RecyclerViewPositionHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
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
     * The adapter position of the first child that shows inside the padding, or NO_POSITION.
     */
    public int findFirstVisibleItemPosition() {
        OrientationHelper helper = layoutManager.canScrollVertically()
                ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);

        for(int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if(helper.getDecoratedStart(child) < helper.getEndAfterPadding()
                    && helper.getDecoratedEnd(child) > helper.getStartAfterPadding())
                return recyclerView.getChildAdapterPosition(child);
        }
        return RecyclerView.NO_POSITION;
    }
}
