/*
 * Pages a RecyclerView grid so that whole pages line up with the start of the list. findSnapView
 * picks the laid-out child whose page start lies nearest the start padding.
 * calculateDistanceToFinalSnap returns the scroll that brings that page start to the padding.
 * findTargetSnapPosition turns a fling into the first adapter position of the next or previous
 * page. All three share distanceToPageStart, which works back from a child's place inside its page
 * to where the page begins on screen, using the child's own decorated size for every line before
 * it.
 */
package com.velvitor.gongchengfuwu.helper

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Snaps a grid page by page. A page holds row * column items; in a horizontal grid the items run
 * down a column first, in a vertical grid along a row first.
 */
class GridPagerSnapHelper(private val row: Int, private val column: Int) : SnapHelper() {
    /**
     * Items per page: with row 2 and column 4 a page holds 8 positions, so position 13 is on page
     * 1.
     */
    private val pageSize = row * column

    override fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // Only the scrolling axis gets a distance and the other entry stays 0; a layout that
        // scrolls neither way gets {0, 0}.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToPageStart(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager))
        } else if (layoutManager.canScrollVertically()) {
            out[1] = distanceToPageStart(layoutManager, targetView, OrientationHelper.createVerticalHelper(layoutManager))
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val helper = orientationHelper(layoutManager) ?: return null
        var closest: View? = null
        var minDistance = Int.MAX_VALUE
        // The page whose start is nearest the list start wins.
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            // Every child of one page reports the same page start, so this keeps the first child
            // seen of the nearest page; because the compare is strict, a tie goes to the earlier
            // child.
            val distance = Math.abs(distanceToPageStart(layoutManager, child, helper))
            if (distance < minDistance) {
                minDistance = distance
                closest = child
            }
        }
        return closest
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val itemCount = layoutManager.itemCount
        // The pageSize check keeps the divisions below from dividing by zero.
        if (itemCount == 0 || pageSize <= 0) return RecyclerView.NO_POSITION
        val snapView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val position = layoutManager.getPosition(snapView)
        if (position == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        // Forward means a positive velocity along the scrolling axis, so a zero velocity counts as
        // backward.
        val forward = if (layoutManager.canScrollHorizontally()) velocityX > 0 else velocityY > 0
        var page = position / pageSize
        val helper = orientationHelper(layoutManager) ?: return RecyclerView.NO_POSITION
        // A value of 0 or less means the snap page has reached or passed the list start. For
        // example, page 2 starting at -30 with a forward fling goes to page 3, and the same page
        // at +30 with a backward fling goes to page 1.
        val pageStart = distanceToPageStart(layoutManager, snapView, helper)
        // A fling moves one page in its direction from the page currently showing.
        if (forward && pageStart <= 0) page++ else if (!forward && pageStart > 0) page--
        val lastPage = (itemCount - 1) / pageSize
        // Clamps to the existing pages and returns the page's first position: with 21 items and
        // pageSize 8, lastPage is 2, so a fling past it lands on position 16.
        return page.coerceIn(0, lastPage) * pageSize
    }

    private fun distanceToPageStart(
        layoutManager: RecyclerView.LayoutManager,
        view: View,
        helper: OrientationHelper
    ): Int {
        val position = layoutManager.getPosition(view)
        // In a horizontal grid each column of a page holds row items; in a vertical grid each row
        // holds column items.
        val lines = if (layoutManager.canScrollHorizontally()) row else column
        // Index of the view's column (or row) inside its page.
        val lineInPage = (position % pageSize) / lines
        // Example: a horizontal grid with row 2 and column 4, at position 13. 13 % 8 = 5 and 5 / 2
        // = 2, so the view is in the page's third column and the page starts two column widths
        // before it.
        val pageStart = helper.getDecoratedStart(view) - lineInPage * helper.getDecoratedMeasurement(view)
        // The result is measured from the start padding and is negative when the page begins
        // before the visible area.
        return pageStart - helper.startAfterPadding
    }

    private fun orientationHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper? = when {
        layoutManager.canScrollHorizontally() -> OrientationHelper.createHorizontalHelper(layoutManager)
        layoutManager.canScrollVertically() -> OrientationHelper.createVerticalHelper(layoutManager)
        else -> null
    }
}
