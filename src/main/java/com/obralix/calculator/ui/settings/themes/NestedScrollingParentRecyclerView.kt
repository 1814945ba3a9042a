/*
 * A RecyclerView that stops intercepting a gesture once it turns horizontal, so its child views
 * keep horizontal drags. ACTION_DOWN records the start point. Each ACTION_MOVE compares the
 * distance from that point with the system touch slop. isHorizontalDrag then stays set until the
 * next UP, CANCEL or DOWN.
 */
package com.obralix.calculator.ui.settings.themes

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class NestedScrollingParentRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs) {

    private var touchSlop = 0
    /**
     * Stays true for the rest of the gesture once horizontal movement wins, so later moves skip
     * the distance check.
     */
    private var isHorizontalDrag = false

    // store x y coordinates
    private var downX = 0f
    private var downY = 0f

    init {
        initTouchSlop(context)
    }

    private fun getHorizontalDistance(ev: MotionEvent): Int {
        // Distance from the DOWN point, truncated to whole pixels.
        return abs(downX - ev.x).toInt()
    }

    private fun getVerticalDistance(ev: MotionEvent): Int {
        return abs(downY - ev.y).toInt()
    }

    private fun initTouchSlop(context: Context) {
        // Scaled slop in pixels for this device, read once at construction.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun setOriginalMotionEvent(ev: MotionEvent) {
        downX = ev.x
        downY = ev.y
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)

        when (action) {
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isHorizontalDrag = false
                return false
            }

            MotionEvent.ACTION_DOWN -> {
                isHorizontalDrag = false
                setOriginalMotionEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Once a horizontal drag is detected, leave the gesture to the child views
                if (isHorizontalDrag) {
                    return false
                }
                val horizontalDistance = getHorizontalDistance(ev)
                val verticalDistance = getVerticalDistance(ev)
                // For example, with a slop of 8, a move 20 px across and 5 px down counts as
                // horizontal. A move with equal distances, or 6 px across, falls through to super.
                if (horizontalDistance > touchSlop && horizontalDistance > verticalDistance) {
                    isHorizontalDrag = true
                    return false
                }
            }
        }
        // DOWN and non-horizontal moves reach RecyclerView's own logic, so its normal interception
        // still applies to them.
        return super.onInterceptTouchEvent(ev)
    }
}
