/*
 * A NestedScrollView whose touch scrolling can be switched off and back on at runtime. While it is
 * off, touches are neither intercepted from children nor consumed by the view itself.
 */
package ixronix.whereismyschoolbus.ui.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.core.widget.NestedScrollView

class CustomNestedScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollView(context, attrs) {

    private var isScrollingEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Because && short-circuits, NestedScrollView's own handling is skipped entirely while
        // scrolling is disabled.
        return isScrollingEnabled && super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isScrollingEnabled && super.onTouchEvent(ev)
    }

    fun disableScrolling() {
        isScrollingEnabled = false
    }

    fun enableScrolling() {
        isScrollingEnabled = true
    }
}
