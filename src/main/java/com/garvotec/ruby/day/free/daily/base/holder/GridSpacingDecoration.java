package com.garvotec.ruby.day.free.daily.base.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * A {@link android.support.v7.widget.RecyclerView.ItemDecoration} that allows you to create
 * dividers between spans in a {@link android.support.v7.widget.RecyclerView} using a
 * {@link android.support.v7.widget.GridLayoutManager} or a
 * {@link android.support.v7.widget.StaggeredGridLayoutManager}. The bottom dividers of the
 * last row are only drawn when edge spacing is included.
 * <br/>
 * When using a {@link android.support.v7.widget.StaggeredGridLayoutManager}, the decoration
 * will draw vertical and horizontal dividers in the same way as a {@link GridLayoutManager}.
 * This will look weird with views of different heights!
 *
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;
    private boolean includeEdge;
    private Drawable divider;


    private GridSpacingDecoration(int verticalSpacing, int horizontalSpacing, int color,
                                  boolean includeEdge) {
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        this.divider = new ColorDrawable(color);
    }


    /**
     * Runs after the children are drawn, so the dividers paint over the gaps that getItemOffsets
     * reserved.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Horizontal
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // This check uses the child's layout position and the adapter's item count, like
            // getItemOffsets.
            boolean isLastRowOrColumn = isLastRowOrColumn(parent,
                    ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition(),
                    getSpanCount(parent), parent.getAdapter().getItemCount());
            // 如果是最后一行，则不需要绘制底部
            if (!isLastRowOrColumn || includeEdge) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int left = (child.getLeft() - params.leftMargin);
                final int right = child.getRight() + params.rightMargin;
                // The bar fills the bottom gap, from below the child's bottom margin down by
                // verticalSpacing.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + verticalSpacing;
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * 绘制纵向 item 分割线
     */
    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // 对于竖直以及水平分割线 在绘制的时候, 我们格外处理边界问题
            // 只需要遍历不是最后一个child 绘制对应的分割线即可
            int position = parent.getChildViewHolder(child).getAdapterPosition();
            // This check uses the adapter position. An item whose position+1 is a multiple of the
            // span count is in the last column and gets no right divider.
            boolean isLastColumnItem = (position + 1) % getSpanCount(parent) == 0;
            if (!isLastColumnItem) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                final int top = child.getTop() - params.topMargin;
                // Extends down by verticalSpacing so the vertical bar also covers where it crosses
                // the horizontal gap.
                final int bottom = child.getBottom() + params.bottomMargin + verticalSpacing;
                final int left = child.getRight() + params.rightMargin;
                int right = left + horizontalSpacing;
                // 最后一个需要进行减去偏移量,防止超出
                if (i == childCount - 1) {
                    // This makes the rectangle zero-width, so the last visible child draws nothing
                    // to its right.
                    right -= horizontalSpacing;
                }
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    /**
     * 设置 item 偏移
     */
    @Override
    public void getItemOffsets(Rect rect, View child, RecyclerView parent,
                               RecyclerView.State state) {
        // Here childCount is the adapter's item count, while the draw passes count only the
        // visible children.
        int spanCount = getSpanCount(parent),
                childCount = parent.getAdapter().getItemCount();

        // 从0开始
        int itemPosition = ((RecyclerView.LayoutParams) child
                .getLayoutParams()).getViewLayoutPosition();


        // A negative layout position leaves rect as it was.
        if (itemPosition < 0) {
            return;
        }

        // The left and right offsets split horizontalSpacing so that each inner gap adds up to it
        // and the outer edges get none. With spacing 30 and 3 spans, the left/right offsets are
        // 0/20 for column 0, 10/10 for column 1 and 20/0 for column 2. The bottom offset is
        // verticalSpacing, except 0 on the last row when includeEdge is false.
        int itemColumn = itemPosition % spanCount;

        // 设置左右偏移
        rect.set(horizontalSpacing * itemColumn / spanCount, 0, horizontalSpacing
                - (itemColumn + 1)
                * horizontalSpacing / spanCount, isLastRowOrColumn(parent, itemPosition, spanCount, childCount) ? !includeEdge ? 0 : verticalSpacing : verticalSpacing);
    }

    /**
     * 判断 {@link RecyclerView} 的 {@link RecyclerView.LayoutManager} 在哪个方向有多个 span.
     *
     * @param parent The parent {@link RecyclerView} to get the {@link RecyclerView.LayoutManager} from.
     * @return {@link GridLayoutManager#getSpanCount()} 或
     * {@link StaggeredGridLayoutManager#getSpanCount()}. 如果 LayoutManager 既没不是 {@link GridLayoutManager}  也不是
     * {@link StaggeredGridLayoutManager} 则返回 -1.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Layout managers other than the two grid types always give false. A horizontal staggered grid
     * tests for the last item of each span instead of the last row.
     */
    private boolean isLastRowOrColumn(RecyclerView parent, int pos, int spanCount,
                                      int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(pos, spanCount, childCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isInLastRow(pos, spanCount, childCount);
            } else { // Horizontal
                return (pos + 1) % spanCount == 0;
            }
        }
        return false;
    }

    /**
     * The last row holds the trailing remainder of items, or a full spanCount when the count
     * divides evenly. With 3 spans, 7 items put positions 6 and up in the last row, and 6 items
     * put positions 3 and up there.
     */
    private boolean isInLastRow(int pos, int spanCount, int childCount) {
        int remainder = childCount % spanCount;
        if (remainder == 0) {
            if (pos >= childCount - spanCount) return true;
        } else {
            if (pos >= childCount - remainder) {
                return true;
            }
        }
        return false;
    }


    /**
     * A {@link GridSpacingDecoration} builder that will create the decoration based on the
     * parameters given. By default 0 px horizontal and vertical spacing, white dividers
     * and edge spacing are used.
     *
     */
    public static class Builder {

        private Context context;
        private Resources resources;
        private int verticalSpacing;
        private int horizontalSpacing;
        private int color;
        private boolean includeEdge;


        public Builder(Context context) {
            this.context = context;
            this.resources = context.getResources();
            includeEdge = true;
            verticalSpacing = 0;
            horizontalSpacing = 0;
            color = Color.WHITE;
        }


        /**
         * Sets the color for the divider
         */
        public Builder setColor(int color) {
            this.color = color;
            return this;
        }


        /**
         * Sets the horizontal spacing that will be used for spacing between items in the grid
         */
        public Builder setHorizontalSpacing(float horizontalSpacing) {
            // COMPLEX_UNIT_PX returns the value unchanged, so the input is already in pixels. The
            // cast truncates, so 2.7 becomes 2.
            this.horizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    horizontalSpacing, resources.getDisplayMetrics());
            return this;
        }

        /**
         * Sets the vertical spacing that will be used for spacing between items in the grid
         */
        public Builder setVerticalSpacing(float verticalSpacing) {
            // Same pixel handling and truncation as the horizontal spacing.
            this.verticalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                    verticalSpacing, resources.getDisplayMetrics());
            return this;
        }


        /**
         * Set if the item spacing should be included on the edges of the grid
         */
        public Builder setIncludeEdge(boolean includeEdge) {
            this.includeEdge = includeEdge;
            return this;
        }

        /**
         * Constructs the {@link GridSpacingDecoration} with the builder's current settings.
         */
        public GridSpacingDecoration build() {
            return new GridSpacingDecoration(verticalSpacing, horizontalSpacing, color,
                    includeEdge);
        }
    }
}
