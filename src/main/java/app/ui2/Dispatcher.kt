/*
 * Routes many unrelated callbacks through one class. Each instance carries an integer kind and an
 * untyped target, and every method casts target to the type it needs, so a method only works on an
 * instance built for it and otherwise fails with a cast exception. The ByteBuffer constructor
 * gives a big-endian reader (kind 2) whose skip and read methods all advance the same buffer
 * position. Kind 8 builds an ArrayDeque pool fed by recycle, and kinds other than 4, 6 and 8 get
 * an ArrayList read by applyPathAnimations. The result and error callbacks branch on kind 9, 10 or
 * anything else, and onRefresh reads the flag last stored by onSelectionChanged.
 */
package app.ui2

import android.app.ActivityManager
import android.graphics.Path
import android.os.Bundle
import android.support.v4.media.session.PlatformInfo
import android.text.TextUtils
import android.view.View
import androidx.camera.core.impl.w0_2
import androidx.fragment.app.Fragment
import app.ads.AlmanacFragment
import app.ads.HomeAdFragment
import app.ads.WnlModuleFragment
import app.base.TabPagerAdapter
import app.calendar.OnCalendarListener
import theme.ThemeClickListener
import app.ui4.BaziDialog
import app.ui4.LifuFragment
import app.ui4.MenuClickListener
import app.ui4.ScrollRunnable
import app.ui4.YearCalendarDialog
import callback.ResultCallback
import theme.ColorUtil
import colors.TaskDescriptionUpdater
import com.github.demono.AutoScrollViewPager
import com.zhpan.indicator.IndicatorView
import com.galbetia.wnl.model.resp.RespAd
import com.galbetia.wnl.model.resp.RespLifuList
import com.galbetia.almanac.util.AdNavigator
import com.galbetia.wnl.widget.layout.WrapRecyclerView
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer
import concurrent.FutureResolver
import config.ConfigBuilder
import error.ErrorInfo
import imageheader.ByteReader
import app.image.EndOfStreamException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import com.airbnb.lottie.utils.Utils as PathUtils
import com.bumptech.glide.gifdecoder.GifHeaderParser as PooledEntry
import refresh.RefreshCallback
import registry.RegisteredEntry
import registry.TypeRegistry
import com.airbnb.lottie.animation.content.TrimPathContent as TrimPath
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation
import util.future.CombinedFuture

/**
 * kind picks the branch in methods that switch on it, and target is the object those methods cast
 * and act on.
 */
class Dispatcher(@JvmField val kind: Int, @JvmField val target: Any?) : ByteReader, ConfigBuilder, TaskDescriptionUpdater, ResultCallback, RefreshCallback, OnCalendarListener, FutureResolver {

    /**
     * Synchronized on this instance so concurrent recycles do not interleave. The item is cleared
     * before it enters the deque, so whatever takes it next never sees old contents.
     */
    @Synchronized
    fun recycle(item: PooledEntry) {
        item.clear()
        (target as ArrayDeque<PooledEntry>).offer(item)
    }

    override fun skip(l: Long): Long {
        val b1 = target as ByteBuffer
        // Clamped to what remains, so with 10 bytes left a request for 25 moves the position by 10
        // and returns 10.
        val i1 = minOf(b1.remaining().toLong(), l).toInt()
        b1.position(b1.position() + i1)
        return i1.toLong()
    }

    override fun readUnsignedByte(): Short {
        val b1 = target as ByteBuffer
        if (b1.remaining() < 1) {
            throw EndOfStreamException()
        }
        // Masking with 255 undoes sign extension, so the byte 0xFF reads as 255 rather than -1.
        return (b1.get().toInt() and 255).toShort()
    }

    override fun readUnsignedShort(): Int {
        // The left read runs first and becomes the high byte. For example, bytes 0x12 then 0x34
        // give 0x1234, which is 4660. If only one byte remains, that byte is consumed before
        // EndOfStreamException is thrown.
        return readUnsignedByte().toInt() shl 8 or readUnsignedByte().toInt()
    }

    /**
     * Copies up to i1 bytes into the start of bs and returns the count. It returns -1 when the
     * buffer is exhausted and also when i1 is 0. bs must hold at least that many bytes.
     */
    override fun readInto(i1: Int, bs: ByteArray): Int {
        val b1 = target as ByteBuffer
        val min = i1.coerceAtMost(b1.remaining())
        if (min == 0) {
            return -1
        }
        b1.get(bs, 0, min)
        return min
    }

    /**
     * Never yields a value: every call throws NullPointerException.
     */
    override fun createEmptyResult(): Any {
        throw NullPointerException()
    }

    override fun onSuccess(o1: Any?) {
        when (kind) {
            9 -> {
                val b1 = target as AlmanacFragment
                val activity = b1.activity
                // Results that arrive after the fragment is detached, or while its activity is
                // gone or finishing, are dropped without touching views.
                if (!b1.isDetached && activity != null && !activity.isFinishing) {
                    val ad = o1 as RespAd?
                    val dataList = ad?.dataList
                    // Ads are shown only for a non-null response with isResult set and a non-empty
                    // list. Anything else hides the ad area.
                    if (ad != null && ad.isResult && dataList != null && dataList.isNotEmpty()) {
                        AlmanacFragment.updateAdVisibility(b1, true)
                        val fragments = arrayOfNulls<Fragment>(dataList.size)
                        for (i1 in dataList.indices) {
                            val msg = dataList[i1]
                            // TextUtils.isEmpty is true for null or "". Such entries get a
                            // HomeAdFragment carrying the ad under "ad_data", and entries with a
                            // code are built by AdNavigator.
                            val fragment = if (TextUtils.isEmpty(msg.code)) {
                                HomeAdFragment().apply {
                                    arguments = Bundle().apply {
                                        putSerializable("ad_data", msg)
                                    }
                                }
                            } else {
                                AdNavigator.createAdFragment(msg)
                            }
                            fragments[i1] = fragment
                        }
                        // The adapter is created and attached once, then reused, so later
                        // responses only swap its fragments.
                        if (b1.pageAdapter == null) {
                            val x = TabPagerAdapter(b1.getChildFragmentManager())
                            b1.pageAdapter = x
                            b1.viewPager.adapter = x
                        }
                        b1.pageAdapter.setFragments(*fragments)
                        // For example, three ads show the indicator and start auto-scrolling,
                        // while one ad hides the indicator and stops scrolling.
                        val hasMany = dataList.size > 1
                        b1.indicatorView.visibility = if (hasMany) View.VISIBLE else View.GONE
                        if (hasMany) {
                            // Bind the indicator to the pager
                            val indicator: IndicatorView = b1.indicatorView
                            val pager: AutoScrollViewPager = b1.viewPager
                            indicator.setupWithViewPager(pager)
                            indicator.invalidate()
                            // Start auto scrolling when there is more than one page
                            val autoPager: AutoScrollViewPager = b1.viewPager
                            if ((autoPager.adapter?.count ?: 0) > 1) {
                                autoPager.startAutoScroll()
                                val delay = autoPager.interval
                                // Any pending message 1 is removed before a new one is queued, so
                                // repeated responses leave a single delayed scroll tick.
                                autoPager.scrollHandler.removeMessages(1)
                                autoPager.scrollHandler.sendEmptyMessageDelayed(1, delay)
                            }
                            b1.viewPager.isCycle = true
                        } else {
                            // Stop auto scrolling
                            val pager: AutoScrollViewPager = b1.viewPager
                            pager.stopAutoScroll()
                            // Clears a tick that is already queued so the pager does not move once
                            // more after stopping.
                            pager.scrollHandler.removeMessages(1)
                        }
                    } else {
                        AlmanacFragment.updateAdVisibility(b1, false)
                    }
                }
            }
            10 -> {
                val b1 = target as WnlModuleFragment
                // Unlike kind 9, this branch requires the fragment to be added.
                if (b1.isAdded && b1.activity != null && !b1.activity!!.isFinishing()) {
                    // The request is ended before either outcome, so loading state is cleared
                    // whether items are shown or the fallback runs.
                    b1.endRequest()
                    val ad = o1 as RespAd?
                    val dataList = ad?.dataList
                    if (ad != null && ad.isResult && dataList != null && !dataList.isEmpty()) {
                        b1.showItems(dataList)
                    } else {
                        // With no usable ad data, the fragment's own module items are loaded
                        // instead.
                        WnlModuleFragment.loadModuleItems(b1)
                    }
                }
            }
            else -> {
                val b1 = target as LifuFragment
                // The refresh spinner is stopped before the activity check, so it stops even when
                // the result is then ignored.
                b1.refreshLayout.isRefreshing = false
                val activity = TextFormatter.activityOf(b1)
                if (activity != null) {
                    if (!activity.isFinishing) {
                        val list = o1 as RespLifuList?
                        b1.lifuList = list
                        if (list != null && list.dataList != null && list.dataList.size > 0) {
                            b1.recyclerView.visibility = View.VISIBLE
                            b1.adapter.setItems(list.dataList)
                        } else {
                            b1.recyclerView.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * An empty or null record list leaves the adapter's current items untouched.
     */
    override fun onReset() {
        val b1 = target as BaziDialog
        if (b1.smRecordList != null && b1.smRecordList!!.size > 0) {
            b1.adapter.setItems(b1.smRecordList)
        }
    }

    override fun setFutureResult(f: Completer<Any?>): String {
        val b1 = target as CombinedFuture
        // Preconditions.checkState throws IllegalStateException on a second call, so the completer
        // can be attached only once.
        androidx.core.util.Preconditions.checkState(b1.callback == null, "The result can only set once!")
        b1.callback = f
        // The returned label embeds this instance's toString.
        return "ListFuture[$this]"
    }

    /**
     * Stores the direction flag that onRefresh reads: true steps forward a year, false steps back.
     */
    override fun onSelectionChanged(u: Boolean) {
        (target as YearCalendarDialog).flag = u
    }

    /**
     * Uses the same kind mapping as onSuccess, only undoing the loading state or hiding content.
     */
    override fun onError(error: ErrorInfo) {
        when (kind) {
            9 -> {
                val b1 = target as AlmanacFragment
                AlmanacFragment.updateAdVisibility(b1, false)
            }
            10 -> {
                val b1 = target as WnlModuleFragment
                if (b1.isAdded) {
                    b1.endRequest()
                    // Mirrors the onSuccess fallback: a failed request still loads the fragment's
                    // module items.
                    WnlModuleFragment.loadModuleItems(b1)
                }
            }
            else -> {
                (target as LifuFragment).refreshLayout.isRefreshing = false
            }
        }
    }

    override fun onRefresh() {
        val b1 = target as YearCalendarDialog
        if (b1.flag) {
            // The year is changed before the title and today-button logic, so both reflect the new
            // year.
            b1.selectedYear++
            val i1 = b1.selectedYear
            val year = com.nlf.calendar.LunarYear.fromYear(i1)
            b1.titleView.text = b1.selectedYear.toString() + " " + year.getGanZhi() + "年"
            // The today view is hidden only when the selection lands back on currentYear.
            if (b1.selectedYear == b1.currentYear) {
                b1.todayView.visibility = View.GONE
            } else {
                b1.todayView.visibility = View.VISIBLE
            }
            // Assumes yearView has at least three children and that they are WrapRecyclerView.
            // Moving child 0 to index 2 turns [A, B, C] into [B, C, A], so the first page becomes
            // the last.
            val childAt = b1.yearView.getChildAt(0) as WrapRecyclerView
            b1.yearView.removeViewAt(0)
            b1.yearView.addView(childAt, 2)
            // Posts a ScrollRunnable with the moved list and 0 to run after the layout change.
            b1.post(ScrollRunnable(this, childAt, 0))
        } else {
            b1.selectedYear--
            val i1 = b1.selectedYear
            val year = com.nlf.calendar.LunarYear.fromYear(i1)
            b1.titleView.text = b1.selectedYear.toString() + " " + year.getGanZhi() + "年"
            if (b1.selectedYear == b1.currentYear) {
                b1.todayView.visibility = View.GONE
            } else {
                b1.todayView.visibility = View.VISIBLE
            }
            // Moving child 2 to index 0 turns [A, B, C] into [C, A, B], the reverse rotation of
            // the forward branch.
            val childAt = b1.yearView.getChildAt(2) as WrapRecyclerView
            b1.yearView.removeViewAt(2)
            b1.yearView.addView(childAt, 0)
            // Same as the forward branch but with 1 as the last argument.
            b1.post(ScrollRunnable(this, childAt, 1))
        }
    }

    /**
     * Kind 7 reads the activity from a ThemeClickListener's dialog, and any other kind reads it
     * from a MenuClickListener's owner. Both pass only the theme color, with null label and icon.
     */
    override fun updateTaskDescription() {
        when (kind) {
            7 -> {
                val b1 = target as ThemeClickListener
                val color = ColorUtil.themeColor(TextFormatter.activityOf(b1.dialog))
                val description = ActivityManager.TaskDescription(null, null, color)
                TextFormatter.activityOf(b1.dialog).setTaskDescription(description)
            }
            else -> {
                val b1 = target as MenuClickListener
                val color = ColorUtil.themeColor(TextFormatter.activityOf(b1.owner))
                val description = ActivityManager.TaskDescription(null, null, color)
                TextFormatter.activityOf(b1.owner).setTaskDescription(description)
            }
        }
    }

    /**
     * Builds target from kind through createTarget.
     */
    constructor(kind: Int) : this(kind, createTarget(kind))

    /**
     * order() changes the caller's buffer itself, so the caller also sees big-endian order from
     * then on.
     */
    constructor(buffer: ByteBuffer) : this(2, buffer.also { it.order(ByteOrder.BIG_ENDIAN) }) {
    }

    /**
     * Walks the list from last to first and skips null or hidden entries. Start and end are
     * divided by 100 and offset by 360, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
     */
    fun applyPathAnimations(path: Path) {
        val b1 = target as ArrayList<TrimPath?>
        for (i1 in b1.indices.reversed()) {
            val v = b1[i1]
            if (v != null && !v.isHidden) {
                PathUtils.applyTrimPathIfNeeded(
                    path,
                    (v.start as FloatKeyframeAnimation).floatValue / 100.0f,
                    (v.end as FloatKeyframeAnimation).floatValue / 100.0f,
                    (v.offset as FloatKeyframeAnimation).floatValue / 360.0f
                )
            }
        }
    }

    companion object {
        /**
         * Kind 4 looks up RegisteredEntry in TypeRegistry, and kind 8 gives the empty deque that
         * recycle fills. Kinds other than 4, 6 and 8 get an ArrayList, and the ByteBuffer
         * constructor bypasses this function.
         */
        private fun createTarget(kind: Int): Any? {
            return when (kind) {
                4 -> TypeRegistry.instance.get(RegisteredEntry::class.java)
                6 -> w0_2.b()
                8 -> {
                    ArrayDeque<Any?>(0)
                }
                else -> ArrayList<Any?>()
            }
        }
    }
}
