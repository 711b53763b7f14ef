/*
 * A single handler class serves many callback interfaces. The integer kind picks the branch each
 * callback runs, and target holds the object that branch acts on. Network results fill fragments
 * and activities, date-picker results are stored as strings and converted from lunar to solar
 * dates, and cycle lookups walk a wrapped table of names. The same target slot also holds a reused
 * MediaPlayer. The companion object keeps one shared handler and the Context that playSound needs,
 * so getInstance must run before playSound.
 */
package com.galbetia.wnl.astrology.ui

import app.almanac3.BaziFragment
import app.almanac3.ClassicsResultFragment
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.support.v4.media.session.PlatformInfo
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.JobParts
import com.lxj.xpopup.core.PopupInfo
import androidx.emoji2.text.ValueTask
import androidx.fragment.app.FragmentActivity
import androidx.work.impl.WorkDatabase
import app.api.WnlApi
import app.base.LoadingDialog
import bazi.DataSet
import bazi.LunarConverter
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.galbetia.wnl.R
import com.galbetia.wnl.appwidget.ActivityWidgetSet
import com.galbetia.wnl.appwidget.ActivityWidgetSet2
import com.galbetia.wnl.model.Wish2Bean
import com.galbetia.wnl.model.resp.RespAd
import com.galbetia.wnl.model.resp.RespEventBean
import com.galbetia.wnl.ui.zysm.ActivityZysmCoreTab
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeName
import com.galbetia.wnl.ui.zysm.nameTx.AcMakeNameResult
import com.galbetia.wnl.ui.zyxz.lorletro.ActivityStarDetails
import com.galbetia.almanac.util.AdNavigator
import com.galbetia.almanac.util.AppDataStore
import com.galbetia.almanac.util.TimeAndVipUtil
import app.ui4.ActionListener
import app.ui4.DataCallback
import app.ui4.DialogListener
import app.ui4.OnDateTimeSetListener
import error.ErrorInfo
import event.BaziUpdateEvent
import event.FlagHolder
import executor.TaskExecutor
import app.camera.CommonHelpers
import job.Job
import job.JobListener
import json.JsonParseException
import json.JsonParser
import app.listener.OnResultListener
import media.MediaSelector
import media.UploadPresenter
import app.work.migration.PeriodCountMigration
import app.naming.NameFormFragment
import app.naming.WuXingFragment
import naming.NameListLoadMode
import panel.OnCancelListener
import app.callback.ValueCallback2
import app.permission.PermissionDescription
import app.permission.PermissionInterceptor2
import com.scwang.smartrefresh.layout.api.RefreshLayout
import runner.Callback2Listener
import selector.SelectionCallback
import settings.AppSettings
import app.misc.TaskHolder
import app.ui2.TextFormatter
import wheel.listener.WheelTextFormatter
import java.util.Calendar

/**
 * Every branch casts target with as, so if kind and target don't match, the branch throws
 * ClassCastException. The constructors set up the usual pairings.
 */
class MultiActionHandler(
    @JvmField val kind: Int,
    @JvmField var target: Any?
) : ResultCallback, ActionListener, DataCallback, OnDateTimeSetListener, OnResultListener,
    DialogListener, SelectionCallback, ActivityResultCallback<Uri?>, OnCancelListener,
    Callback2Listener, WheelTextFormatter {

    /**
     * Kind 15 gets a MultiCallback2(16) as target, and both cycle lookups read its target as the
     * name array. Every other kind starts with a null target, which playSound treats as "no player
     * yet".
     */
    constructor(kind: Int) : this(kind, if (kind == 15) MultiCallback2(16) else null)

    /**
     * A WorkDatabase is stored as the target under kind 22.
     */
    constructor(handle: WorkDatabase) : this(22, handle)

    /**
     * Kind 11 gets a PopupInfo target set to dismiss on back press, on a touch outside and
     * automatically. It has no anchor view or touch point and is not centred horizontally.
     */
    constructor(activity: FragmentActivity) : this(11, PopupInfo().also {
        it.isDismissOnBackPressed = true
        it.isDismissOnTouchOutside = true
        it.autoDismiss = true
        it.atView = null
        it.touchPoint = null
        it.isCenterHorizontal = false
    })

    // ResultCallback
    override fun onSuccess(result: Any?) {
        // Kinds 0, 1, 4 and 5 have their own branches, and every other kind falls through to the
        // star-details branch.
        when (kind) {
            0 -> {
                val fragment = target as WishFragment
                // endRequest runs before the activity check, so the request state is cleared even
                // when the host is gone.
                fragment.endRequest()
                val hostActivity = fragment.activity
                if (hostActivity != null && !hostActivity.isFinishing) {
                    // wishData is replaced even by a null result, but the adapter only receives a
                    // non-empty list. A null or empty result therefore leaves the old items on
                    // screen.
                    fragment.wishData = result as Wish2Bean?
                    if (fragment.wishData != null && fragment.wishData!!.getData() != null && fragment.wishData!!.getData().size > 0) {
                        fragment.wishAdapter.setItems(fragment.wishData!!.getData())
                    }
                }
            }
            1 -> {
                val task = target as ValueTask
                // The owner is cast as nullable, so a missing owner returns early like a finishing
                // activity does.
                val activity = task.owner as Welcome?
                if (activity == null || activity.isFinishing) return
                val response = result as RespEventBean?
                if (response != null && response.isResult()) {
                    val dataList = response.getDataList()
                    if (dataList != null && dataList.size > 0) {
                        // The event list is saved as JSON under "eventListPath" only when the
                        // response reports success and the list has items. A JsonParseException is
                        // rethrown as a RuntimeException.
                        try {
                            JsonParser.getInstance()
                            val json = JsonParser.toJson(dataList)
                            AppDataStore.writeFile(task.owner as Welcome, json, "eventListPath")
                        } catch (e: JsonParseException) {
                            throw RuntimeException(e)
                        }
                    }
                }
            }
            4 -> {
                val fragment = target as ClassicsResultFragment
                fragment.endRequest()
                if (fragment.activity == null || fragment.activity!!.isFinishing) return
                val bs = result as DataSet?
                if (bs != null) {
                    // The view is inflated with attachToRoot false and added at the end of the
                    // branch. Each successful call appends one more view to contentRightLayout.
                    val view = fragment.inflater.inflate(R.layout.view_shuji, fragment.contentRightLayout, false)
                    val tvCondition = view.findViewById<TextView>(R.id.condition)!!
                    val tvKey = view.findViewById<TextView>(R.id.key)!!
                    val tvContent = view.findViewById<TextView>(R.id.tvContent)!!
                    tvCondition.setText(bs.getDataName() + "：")
                    for (elementData in bs.getData()) {
                        val name1 = elementData.getName()
                        // The key is the day gan followed by the first character of the day
                        // wuxing. For example, gan "X" and wuxing "YZ" give "XY". Empty names are
                        // skipped.
                        if (!TextUtils.isEmpty(name1) && name1 == fragment.baZiCalendar.getDayGan() + fragment.baZiCalendar.getDayWuXing().substring(0, 1)) {
                            val wxDataList = elementData.getWxData()
                            // Only the first matching element is used, and the outer break ends
                            // the search. If no month matches, tvContent keeps its inflated text.
                            tvKey.setText("$name1")
                            for (monthChange in wxDataList) {
                                if (monthChange.getMonth() == Math.abs(fragment.lunarCalendar.getMonth())) { // a leap month reads as its month
                                    tvContent.setText("${monthChange.getOldData()}\n\n${monthChange.getNewData()}")
                                    break
                                }
                            }
                            break
                        }
                    }
                    fragment.contentRightLayout.addView(view)
                }
            }
            5 -> {
                val fragment = target as BaziFragment
                // The ad result is stored only while the fragment's activity is alive.
                if (BaziFragment.isActivityAlive(fragment)) {
                    fragment.respAd = result as RespAd?
                    if (fragment.respAd != null && fragment.respAd!!.isResult()) {
                        val itemList = fragment.respAd!!.getDataList()
                        if (itemList != null && !itemList.isEmpty()) {
                            val bus = EventBus.getDefault()
                            // The flag is false exactly when there are two ads. With 2 items,
                            // enabled is false; with 1 or 3 it is true. The flag is posted on the
                            // default EventBus before the banner is built.
                            val isVisible = itemList.size != 2
                            val flagHolder = FlagHolder()
                            flagHolder.enabled = isVisible
                            bus.post(flagHolder)
                            fragment.setupBanner(fragment.bvpBanner, itemList)
                        }
                    }
                }
            }
            else -> {
                val activity = target as ActivityStarDetails
                // Kind 26: the star-sign article. hideLoading runs before the finishing check; a
                // null result leaves the text as it is.
                activity.hideLoading()
                // The text is only changed while the activity is running and a result exists.
                if (!activity.isFinishing && result != null) {
                    val text = result.toString()
                    // HTML articles are rendered; plain text is shown as it is.
                    activity.tvDetail.text = if (text.contains("<") && text.contains(">")) Html.fromHtml(text) else text
                }
            }
        }
    }

    override fun onError(error: ErrorInfo) {
        // Kind 1 ignores errors. Kinds 0, 4 and 5 only end the request.
        when (this.kind) {
            0 -> (this.target as WishFragment).endRequest()
            1 -> {}
            4 -> (this.target as ClassicsResultFragment).endRequest()
            5 -> (this.target as BaziFragment).endRequest()
            else -> {
                val activity = this.target as ActivityStarDetails
                activity.hideLoading()
                // The failure message is written only when the text is empty, so an article shown
                // earlier stays in place.
                if (!activity.isFinishing && TextUtils.isEmpty(activity.tvDetail.text)) {
                    activity.tvDetail.text = "内容加载失败，请稍后再试"
                }
            }
        }
    }

    // ActionListener
    override fun onConfirm() {
        when (kind) {
            3 -> {
                val tab = target as ActivityZysmCoreTab
                // The builder holds year, month, day and hour with their suffixes, for example
                // "2000年1月2日3时". The minute and "分" are then handed to appendAndBuild.
                val dateTimeStr = TextFormatter.appendAndBuild(
                    StringBuilder().append(tab.year).append("年").append(tab.month).append("月")
                        .append(tab.day).append("日").append(tab.hour).append("时"),
                    tab.minute, "分"
                )

                // isPaid is 0 while free activation applies and 1 otherwise.
                val isPaid = if (TimeAndVipUtil.isFreeActivation()) 0 else 1

                WnlApi.getInstance()
                // The record carries login state, name, tab, gender, birth time, the paid flag and
                // the place with its coordinates. Its response goes to PeriodCountMigration(7).
                WnlApi.reportSmRecord(
                    tab.loginState,
                    tab.personName,
                    tab.currentTab,
                    tab.gender,
                    dateTimeStr,
                    isPaid,
                    tab.areaName,
                    tab.longitude,
                    tab.latitude,
                    PeriodCountMigration(7)
                )
                // The tab closes right after the report call is made.
                tab.finish()
            }
            else -> {
                // All other kinds ask for the post-notifications permission through XXPermissions.
                // The outcome goes to a LoadMoreListener of kind 15 that holds this handler.
                XXPermissions.with(target as FragmentActivity?)
                    .permission(PermissionLists.getPostNotificationsPermission())
                    .interceptor(PermissionInterceptor2())
                    .description(PermissionDescription())
                    .request(LoadMoreListener(15, this))
            }
        }
    }

    override fun onCancel() {
        when (kind) {
            // Cancelling in kind 3 closes the tab. Any other kind records the
            // notification-permission setting as true.
            3 -> (target as ActivityZysmCoreTab).finish()
            else -> AppSettings.INSTANCE.setPermissionNotify(true)
        }
    }

    override fun onSuccess(dialog: LoadingDialog) {
        when (kind) {
            // Kind 9 opens the page from ActivityWidgetSet, and every other kind opens it from
            // ActivityWidgetSet2. Both open "我的会员".
            9 -> AdNavigator.openNormalPage(target as ActivityWidgetSet, "我的会员")
            else -> AdNavigator.openNormalPage(target as ActivityWidgetSet2, "我的会员")
        }
    }

    override fun onPaySelected(dialog: LoadingDialog) {
        val kind = this.kind
    }

    // Media selection results
    override fun onResult(result: Any?) {
        // Kind 25 (AdLoader's WeChat pay) gets its error code here: 1 no WeChat, 2 bad order.
        if (kind == 25) {
            showPayError(result as Int)
            return
        }
        // Other kinds pass the result as an IntArray, which may be null, to MediaSelector.select
        // along with the selector held in target.
        MediaSelector.select(this.target as MediaSelector, result as IntArray?)
    }

    override fun onActivityResult(uri: Uri?) {
        val presenter = this.target as UploadPresenter
        // A cancelled pick delivers a null Uri and shows the empty state.
        if (uri == null) {
            presenter.showEmpty()
            return
        }
        val item = presenter.createItem(uri.toString())
        // On Android Q and later the item keeps its path; earlier versions use the real path
        // instead.
        item.path = if (PlatformInfo.isAtLeastQ()) item.path else item.realPath
        // The list refreshes only when addItem returns 0. Any other return value shows the empty
        // state.
        if (presenter.addItem(item, false) == 0) {
            presenter.refreshList()
        } else {
            presenter.showEmpty()
        }
    }

    // DataCallback
    override fun create(): Any {
        // The Job is built from the seven JobParts fields in this order, each cast to the type the
        // constructor expects.
        val holder = target as JobParts
        return Job(
            holder.workExecutor as TaskExecutor,
            holder.ioExecutor as TaskExecutor,
            holder.callbackExecutor as TaskExecutor,
            holder.scheduleExecutor as TaskExecutor,
            holder.startListener as JobListener,
            holder.endListener as JobListener,
            holder.taskHolder as TaskHolder
        )
    }

    // OnDateTimeSetListener
    override fun onDateTimeSet(
        pickerIndex: Int, year: Int, month: Int, day: Int, hour: Int, isClassicCalendar: Boolean
    ) {
        // Kind 12 fills AcMakeName, kind 17 fills NameFormFragment, and every other kind fills
        // WuXingFragment.
        when (kind) {
            12 -> {
                val activity = target as AcMakeName
                activity.hasChecked = isClassicCalendar
                activity.timeTypeIndex = pickerIndex
                // The picked numbers are stored as strings. The minute is always set to "30"
                // because the picker gives no minute.
                activity.birthYear = CommonHelpers.intConcat(year, "")
                activity.birthMonth = CommonHelpers.intConcat(month, "")
                activity.birthDay = CommonHelpers.intConcat(day, "")
                activity.birthHour = CommonHelpers.intConcat(hour, "")
                activity.minute = "30"

                // Picker index 0 means a solar date labelled "公历". Other indices produce a lunar
                // "农历" label, and "闰月" replaces "月" when the leap flag is set. For example, year
                // 1990, month 5, day 3, hour 8 with the flag set gives "农历1990年5闰月3日" plus the
                // hour.
                if (pickerIndex == 0) {
                    val tv = activity.timeText
                    CommonHelpers.appendTwoAndSetText(
                        StringBuilder("公历").append(activity.birthYear).append("年").append(activity.birthMonth)
                            .append("月").append(activity.birthDay).append("日"),
                        activity.birthHour, "时", tv
                    )
                } else if (activity.hasChecked) {
                    val tv = activity.timeText
                    CommonHelpers.appendTwoAndSetText(
                        StringBuilder("农历").append(activity.birthYear).append("年").append(activity.birthMonth)
                            .append("闰月").append(activity.birthDay).append("日"),
                        activity.birthHour, "时", tv
                    )
                } else {
                    val tv = activity.timeText
                    CommonHelpers.appendTwoAndSetText(
                        StringBuilder("农历").append(activity.birthYear).append("年").append(activity.birthMonth)
                            .append("月").append(activity.birthDay).append("日"),
                        activity.birthHour, "时", tv
                    )
                }
                // As kind 17: the label stays lunar while the fields become the solar date.
                if (pickerIndex != 0) {
                    // If the lunar date can't be converted, the method returns. The fields then
                    // keep the lunar numbers and selectWuxingSpinner is not called.
                    val calendar = try {
                        LunarConverter.toSolarCalendar(year, month, day, isClassicCalendar)
                    } catch (ignored: Exception) {
                        return
                    }
                    // The solar Calendar overwrites the stored fields. Its zero-based MONTH is
                    // shifted by 1, so a Calendar MONTH of 0 becomes "1".
                    activity.birthYear = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, StringBuilder(), "")
                    activity.birthMonth = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, StringBuilder(), "")
                    activity.birthDay = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, StringBuilder(), "")
                }
                // selectWuxingSpinner runs with the stored fields, which are solar whenever the
                // conversion succeeded.
                AcMakeName.selectWuxingSpinner(activity)
            }
            17 -> {
                val fragment = target as NameFormFragment
                // The leap flag is stored in enabled. It picks the label below and is passed back
                // into the conversion.
                fragment.enabled = isClassicCalendar
                fragment.timeZoneIndex = pickerIndex
                fragment.year = CommonHelpers.intConcat(year, "")
                fragment.month = CommonHelpers.intConcat(month, "")
                fragment.day = CommonHelpers.intConcat(day, "")
                fragment.hour = CommonHelpers.intConcat(hour, "")
                fragment.minute = "30"

                if (pickerIndex == 0) {
                    val tv = fragment.timeText
                    CommonHelpers.appendTwoAndSetText(
                        StringBuilder("公历").append(fragment.year).append("年").append(fragment.month)
                            .append("月").append(fragment.day).append("日"),
                        fragment.hour, "时", tv
                    )
                } else if (fragment.enabled) {
                    val tv = fragment.timeText
                    CommonHelpers.appendTwoAndSetText(
                        StringBuilder("农历").append(fragment.year).append("年").append(fragment.month)
                            .append("闰月").append(fragment.day).append("日"),
                        fragment.hour, "时", tv
                    )
                } else {
                    val tv = fragment.timeText
                    CommonHelpers.appendTwoAndSetText(
                        StringBuilder("农历").append(fragment.year).append("年").append(fragment.month)
                            .append("月").append(fragment.day).append("日"),
                        fragment.hour, "时", tv
                    )
                }

                if (pickerIndex != 0) {
                    val calendar = try {
                        // The stored strings are parsed back. They were set from ints just above,
                        // so they hold plain digits.
                        LunarConverter.toSolarCalendar(
                            Integer.parseInt(fragment.year!!),
                            Integer.parseInt(fragment.month!!),
                            Integer.parseInt(fragment.day!!),
                            fragment.enabled
                        )
                    } catch (ignored: Exception) {
                        return
                    }
                    // The offset of 1 turns the zero-based MONTH into 1..12.
                    fragment.year = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, StringBuilder(), "")
                    fragment.month = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, StringBuilder(), "")
                    fragment.day = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, StringBuilder(), "")
                }
                NameFormFragment.selectFiveElement(fragment)
            }
            else -> {
                // This branch sets no label text. It only stores the fields, converts them and
                // notifies listeners.
                val fragment = target as WuXingFragment
                fragment.loaded = isClassicCalendar
                fragment.pickerMode = pickerIndex
                fragment.yearStr = CommonHelpers.intConcat(year, "")
                fragment.monthStr = CommonHelpers.intConcat(month, "")
                fragment.dayStr = CommonHelpers.intConcat(day, "")
                fragment.hourStr = CommonHelpers.intConcat(hour, "")
                fragment.minuteStr = "30"

                // If the conversion fails, the method returns before the event is posted and
                // before renderWuxing runs.
                if (pickerIndex != 0) {
                    val calendar = try {
                        LunarConverter.toSolarCalendar(
                            Integer.parseInt(fragment.yearStr),
                            Integer.parseInt(fragment.monthStr),
                            Integer.parseInt(fragment.dayStr),
                            fragment.loaded
                        )
                    } catch (ignored: Exception) {
                        return
                    }
                    fragment.yearStr = CommonHelpers.appendCalendarField(calendar, Calendar.YEAR, StringBuilder(), "")
                    fragment.monthStr = CommonHelpers.appendCalendarFieldOffset(calendar, Calendar.MONTH, 1, StringBuilder(), "")
                    fragment.dayStr = CommonHelpers.appendCalendarField(calendar, Calendar.DAY_OF_MONTH, StringBuilder(), "")
                }

                // The event carries the solar date strings, or the picked ones when the picker
                // index is 0, along with the fixed minute "30".
                EventBus.getDefault().post(BaziUpdateEvent(fragment.yearStr, fragment.monthStr, fragment.dayStr, fragment.hourStr, fragment.minuteStr))
                fragment.renderWuxing()
            }
        }
    }

    // OnResultListener
    override fun onResult(refreshLayout: RefreshLayout) {
        // A pull-up sets the load mode to load-more. The pre-increment stores and requests the
        // next page, so a pageNum of 1 becomes 2 before the request.
        val activity = target as AcMakeNameResult
        activity.loadMode = NameListLoadMode.LOAD_MORE
        AcMakeNameResult.requestNames(
            activity, ++activity.pageNum, activity.surname, activity.sex, activity.danShuang,
            activity.five, activity.select, activity.year, activity.month, activity.day, activity.hour
        )
    }

    // WheelTextFormatter
    override fun format(obj: Any?): String {
        // In kind 27, years below 1000 are lifted by 1000, so 24 becomes "1024".
        if (kind == 27) {
            var year = obj as Int
            if (year < 1000) {
                year += 1000
            }
            return CommonHelpers.concatInt("", year)
        }
        val num = obj as Int
        // Other kinds pad values under 10 with "0", so 7 gives "07" and 12 gives "12". Negative
        // values also receive the "0" prefix.
        return CommonHelpers.concatInt(if (num < 10) "0" else "", num)
    }

    // Callback2Listener
    override fun run() {
        // onFamilySaved is called on the holder's extra only when the holder reports a context.
        val taskHolder = target as TaskHolder
        if (taskHolder.hasContext()) {
            (taskHolder.extra as AcFamilyAdd).onFamilySaved()
        }
    }

    // Returns the eight entries after key in the cycle, wrapping around to the start.
    fun getFollowingCycle(key: String): Array<String?>? {
        // The result always has eight slots. A key that is not found returns null instead of an
        // array.
        val result = arrayOfNulls<String>(8)
        val names = (target as MultiCallback2).target as Array<String?>
        val index = indexOf(key, names)
        if (index == -1) return null
        // The modulo wraps positions past the end. With a table of 60 names and the key at index
        // 58, the result takes indices 59, 0, 1 and so on up to 6.
        var nextPos = index + 1
        for (i in 0..7) {
            result[i] = names[nextPos % names.size]
            nextPos++
        }
        return result
    }

    // Returns the eight entries before key; negative remainders map onto the last entries of the table.
    fun getPrecedingCycle(key: String): Array<String?>? {
        val result = arrayOfNulls<String>(8)
        val names = (target as MultiCallback2).target as Array<String?>
        val index = indexOf(key, names)
        if (index == -1) return null
        var prevPos = index - 1
        for (i in 0..7) {
            // Kotlin's % keeps the sign of the left operand, so positions before 0 give -1 to -8.
            // These are mapped by hand to indices 59 down to 52, which sets the table size at 60.
            // With the key at index 2, the result takes indices 1, 0, 59, 58, 57, 56, 55 and 54.
            val modPos = prevPos % names.size
            when (modPos) {
                -8 -> result[i] = names[52]
                -7 -> result[i] = names[53]
                -6 -> result[i] = names[54]
                -5 -> result[i] = names[55]
                -4 -> result[i] = names[56]
                -3 -> result[i] = names[57]
                -2 -> result[i] = names[58]
                -1 -> result[i] = names[59]
                else -> {
                    // Only non-negative remainders index the table directly. The eight steps from
                    // any found index never reach below -8.
                    if (modPos >= 0) {
                        result[i] = names[prevPos % names.size]
                    }
                }
            }
            prevPos--
        }
        return result
    }

    fun playSound(resId: Int) {
        try {
            // The first call creates a looping player from appContext and stores it in target.
            // Later calls restart that same player.
            if (target == null) {
                // appContext is only set by getInstance. If it is still null, the !! throws, and
                // the catch below prints the error.
                target = MediaPlayer.create(appContext!!.applicationContext, resId)
                (target as MediaPlayer).isLooping = true
                (target as MediaPlayer).start()
            } else {
                (target as MediaPlayer).start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The player is stopped and released, and target is cleared, so the next playSound builds a
     * new player.
     */
    fun stopPlayer() {
        if (target != null) {
            (target as MediaPlayer).stop()
            (target as MediaPlayer).release()
            target = null
        }
    }

    fun showPayError(code: Int) {
        val cb = target as ValueCallback2
        // Codes 1, 2 and 3 each report their code and message to the callback. Any other code
        // produces no callback.
        when (code) {
            1 -> cb.onResult(1, "未安装微信或微信版本过低")
            2 -> cb.onResult(2, "暂未开通，请选择其他支付方式")
            3 -> cb.onResult(3, "支付失败")
        }
    }

    /**
     * The shared instance is a kind-2 handler with a null target. playSound and stopPlayer use its
     * target as the player slot.
     */
    companion object {
        @JvmField
        var instance: MultiActionHandler? = null

        @JvmField
        var appContext: Context? = null

        @JvmStatic
        fun indexOf(key: String, list: Array<String?>): Int {
            for (i in list.indices) {
                if (key == list[i]) return i
            }
            return -1
        }

        @JvmStatic
        fun getInstance(context: Context): MultiActionHandler {
            // appContext is overwritten on every call, even when the shared instance already
            // exists. The instance itself is created only once.
            appContext = context
            if (instance == null) {
                instance = MultiActionHandler(2)
            }
            return instance!!
        }
    }
}
