package app.view

import android.os.Build
import android.view.View
import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat as AccessibilityDelegateWrapper
import androidx.core.view.ViewCompat as ViewAccessibility
import app.collections.HashStorage
import panel.DefaultPanelState
import java.nio.ByteBuffer
import java.util.ConcurrentModificationException

abstract class HashMapIterator {
    @JvmField
    var map: Any? = null
    @JvmField
    var expectedModCount = 0
    @JvmField
    var lastIndex = 0
    @JvmField
    var nextIndex = 0

    /**
     * A DefaultPanelState instance is created once, if none exists yet, before any subclass uses
     * it.
     */
    constructor() {
        if (DefaultPanelState.instance == null) {
            DefaultPanelState.instance = DefaultPanelState()
        }
    }

    /**
     * lastIndex -1 means no element has been returned yet. modCount is captured so later changes
     * to the map are detected.
     */
    constructor(map: HashStorage) {
        this.map = map
        this.lastIndex = -1
        this.expectedModCount = map.modCount
        // Moves nextIndex to the first occupied slot, so hasNext() is correct right after
        // construction.
        advanceToPresent()
    }

    constructor(i: Int)

    abstract fun readTag(view: View): Any?
    abstract fun shouldSetTag(view: Any?, value: Any?): Boolean

    /**
     * Skips slots whose presence entry is negative. It stops at the first entry >= 0, or at
     * length.
     */
    fun advanceToPresent() {
        while (nextIndex < (map as HashStorage).length) {
            val presenceArray = (map as HashStorage).presenceArray
            if (presenceArray[nextIndex] >= 0) {
                break
            }
            nextIndex++
        }
    }

    fun checkForComodification() {
        if ((map as HashStorage).modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }

    public fun hasNext(): Boolean {
        return nextIndex < (map as HashStorage).length
    }

    public fun remove() {
        checkForComodification()
        // A second remove() without next() fails here, because lastIndex is reset to -1 below.
        check(this.lastIndex != -1) { "Call next() before removing element from the iterator." }
        val map = this.map as HashStorage
        map.checkIsMutable()
        map.removeAt(this.lastIndex)
        lastIndex = -1
        // Resyncs with the map, so this iterator's own removal does not raise
        // ConcurrentModificationException on the next check.
        expectedModCount = map.modCount
    }

    abstract fun writeTag(view: View, value: Any?)

    // Below the required SDK level the value is kept as a view tag and the accessibility delegate is refreshed
    fun applyTag(view: View, value: Any?) {
        if (Build.VERSION.SDK_INT >= lastIndex) {
            writeTag(view, value)
        } else {
            var current: Any?
            if (Build.VERSION.SDK_INT >= lastIndex) {
                current = readTag(view)
            } else {
                current = view.getTag(nextIndex)
                // A tag that is not an instance of the class held in map is treated as absent.
                if (!(map as Class<*>).isInstance(current)) {
                    current = null
                }
            }
            if (shouldSetTag(current, value)) {
                val delegate = ViewAccessibility.getAccessibilityDelegate(view)
                // An existing DelegateAdapter is unwrapped to its compat delegate, and any other
                // delegate is wrapped. A fresh wrapper is installed only when the view has none.
                // ViewCompat already unwraps its own adapter and wraps a plain framework delegate.
                val wrapper: AccessibilityDelegateWrapper? = delegate
                ViewAccessibility.setAccessibilityDelegate(view, wrapper ?: AccessibilityDelegateWrapper())
                view.setTag(nextIndex, value)
                notifyAccessibilityChange(expectedModCount, view)
            }
        }
    }

    /**
     * Tells accessibility services that the view's content changed (changeType is an
     * AccessibilityEvent content-change type), the way ViewCompat does for its tag-backed
     * properties: a live region or pane gets an event, other views notify their parent.
     */
    private fun notifyAccessibilityChange(changeType: Int, view: View) {
        val manager = view.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
        if (manager == null || !manager.isEnabled) {
            return
        }
        val isPane = ViewAccessibility.getAccessibilityPaneTitle(view) != null && view.visibility == View.VISIBLE
        if (ViewAccessibility.getAccessibilityLiveRegion(view) != 0 || isPane) {
            val event = AccessibilityEvent.obtain()
            event.eventType = if (isPane) AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED else AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
            event.contentChangeTypes = changeType
            view.sendAccessibilityEventUnchecked(event)
        } else if (view.parent != null) {
            try {
                view.parent.notifySubtreeAccessibilityStateChanged(view, view, changeType)
            } catch (ex: AbstractMethodError) {
                // A parent that does not implement the call cannot be told.
            }
        }
    }

    fun readShort(i: Int): Int {
        // Offsets are relative to lastIndex. For example, lastIndex 8 and i 2 read bytes 10–11.
        // Any i at or past expectedModCount yields 0.
        return if (i < this.expectedModCount) {
            (this.map as ByteBuffer).getShort(this.lastIndex + i).toInt()
        } else {
            0
        }
    }
}
