package androidx.transition

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Surface
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.TooltipCompat
import androidx.appcompat.widget.ResourceManagerInternal
import androidx.camera.core.impl.c1_2
import androidx.camera.core.impl.w0_2
import androidx.camera.core.impl.z0_2
import androidx.fragment.app.FragmentActivity

import bazi.SolarTerm
import bazi.SolarTerms
import com.nlf.calendar.EightChar
import com.nlf.calendar.Solar
import com.galbetia.wnl.R
import com.galbetia.almanac.util.AppUtil
import app.ui2.TextFormatter
import androidx.work.impl.model.WorkSpec
import compat.ColorCompat
import handlers.HandlerApi28
import app.camera.CommonHelpers
import helpers.ReprocessRequestApi23
import logging.CameraLog
import app.model.Gender
import app.model.Trigram
import quirks.BackCameraListedModelQuirk
import quirks.BackCameraModelQuirk
import quirks.BackCameraSelectedModelQuirk
import quirks.BackFacingModelQuirk
import quirks.DeviceListQuirk
import quirks.FrontFacingModelQuirk
import quirks.LegacyApi21Quirk
import quirks.LegacyCharacteristicsQuirk
import quirks.LegacyDeviceQuirk
import quirks.LegacyHardwareQuirk
import quirks.LegacyLevelQuirk
import quirks.LegacyModeQuirk
import quirks.ListedDeviceQuirk
import quirks.ModelListQuirk
import quirks.SamsungFrontCameraQuirk
import tasks.SwitchRunnable
import text.Concat
import threading.MainThread
import toast.ToastSettings
import wuxing.WuxingCalculator

import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigDecimal
import java.util.Collections
import java.util.Locale
import java.util.TreeMap

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

/**
 * Instance methods keep no state of their own. The cached Method and Field and the capability
 * flags v, w and x live in the companion object, so a failure seen through any instance switches
 * that path off for every instance.
 */
open class h0_2 {

    /**
     * Reads transitionAlpha while v is still true. The first NoSuchMethodError clears v, and from
     * then on this call and every later one return the plain alpha instead.
     */
    open fun A(view: View): Float {
        if (v) {
            try {
                return view.transitionAlpha
            } catch (ex: NoSuchMethodError) {
                // R checks the same flag, so clearing it here also sends later writes straight to
                // alpha. Reads and writes therefore stay on the same property.
                v = false
            }
        }
        return view.alpha
    }

    /**
     * Calls the hidden View.setFrame through reflection. The lookup runs only on the first call,
     * guarded by b, and the Method it finds is kept in a. The four ints are boxed here and unboxed
     * again by Method.invoke.
     */
    open fun P(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!b) {
            try {
                val intType = Int::class.javaPrimitiveType
                val setFrame = View::class.java.getDeclaredMethod("setFrame", intType, intType, intType, intType)
                a = setFrame
                setFrame.isAccessible = true
            } catch (ex: NoSuchMethodException) {
                Log.i("ViewUtilsBase", "Failed to retrieve setFrame method", ex)
            }
            // b is set even when the lookup failed, so a missing method is searched for only once.
            // Every later call then leaves the view untouched, because a stays null.
            b = true
        }
        val setFrame = a
        if (setFrame != null) {
            try {
                setFrame.invoke(view, left, top, right, bottom)
            } catch (ex: IllegalAccessException) {
                // 无法访问时忽略
            } catch (ex: InvocationTargetException) {
                // An exception thrown inside setFrame itself is rethrown unchecked with its
                // original cause. A refused access is swallowed, and the view keeps its old frame.
                throw RuntimeException(ex.cause)
            }
        }
    }

    /**
     * Writes the same property that A reads, using transitionAlpha while v holds. The return stops
     * a successful call from also overwriting the plain alpha. A NoSuchMethodError clears v and
     * falls through to alpha.
     */
    open fun R(view: View, alpha: Float) {
        if (v) {
            try {
                view.transitionAlpha = alpha
                return
            } catch (ex: NoSuchMethodError) {
                v = false
            }
        }
        view.alpha = alpha
    }

    /**
     * The argument order puts visibility first. Finds the private mViewFlags field once (guarded
     * by d, cached in c) and rewrites only its visibility bits. If the field is missing or access
     * is refused, the call does nothing.
     */
    open fun S(visibility: Int, view: View) {
        if (!d) {
            try {
                val viewFlags = View::class.java.getDeclaredField("mViewFlags")
                c = viewFlags
                viewFlags.isAccessible = true
            } catch (ex: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            d = true
        }
        val viewFlags = c
        if (viewFlags != null) {
            try {
                // The whole flag word is read so that the other flags survive. With current 0x1C
                // and visibility 4 (View.INVISIBLE), 0x1C and the inverse of 0xC gives 0x10, and
                // or 4 then gives 0x14. Any bits of visibility outside 0xC would be or-ed in
                // unmasked, so only the View visibility constants belong here.
                val current = viewFlags.getInt(view)
                // 用新的可见性替换 mViewFlags 中的可见性位
                c!!.setInt(view, visibility or (current and 0xc.inv()))
            } catch (ex: IllegalAccessException) {
                // 无法访问时忽略
            }
        }
    }

    /**
     * Maps matrix in place from this view's local space to global space. There is no fallback:
     * after a NoSuchMethodError, w stays false and this call and all later ones leave matrix as it
     * was.
     */
    open fun V(view: View, matrix: Matrix) {
        if (w) {
            try {
                view.transformMatrixToGlobal(matrix)
            } catch (ex: NoSuchMethodError) {
                w = false
            }
        }
    }

    /**
     * Does the inverse of V, from global to local space, with its own flag x. The same rule
     * applies: if the method is unavailable, matrix is left unchanged.
     */
    open fun W(view: View, matrix: Matrix) {
        if (x) {
            try {
                view.transformMatrixToLocal(matrix)
            } catch (ex: NoSuchMethodError) {
                x = false
            }
        }
    }

    companion object {

        /**
         * The composite score that m() puts in slot 2: the same-kind total (sameKind) minus the
         * other-kind total (otherPart + otherRest), so a strong day master scores above zero.
         */
        private fun weigh(otherPart: BigDecimal, otherRest: BigDecimal?, sameKind: BigDecimal): Float {
            // The subtraction is done in BigDecimal, and only the final difference is narrowed to
            // Float. Worked example: sameKind 5.0, otherPart 3.0 and otherRest 1.0 give 5.0 − 4.0
            // = 1.0, and equal totals give 0.0.
            return sameKind.subtract(otherPart.add(otherRest)).toFloat()
        }

        /**
         * Cached reflective handle for View.setFrame. It stays null until P's first lookup
         * succeeds and is never cleared.
         */
        @JvmField
        var a: Method? = null

        /**
         * True once P has tried the lookup, whatever the outcome.
         */
        @JvmField
        var b: Boolean = false

        /**
         * Cached reflective handle for View.mViewFlags. S fills it on its first call when the
         * field exists.
         */
        @JvmField
        var c: Field? = null

        /**
         * True once S has looked for mViewFlags, so a missing field is searched for only once.
         */
        @JvmField
        var d: Boolean = false

        /**
         * Start of T's current one-second window, in milliseconds since the epoch. It is 0 at
         * start, so the first call always opens a new window.
         */
        @JvmField
        var e: Long = 0L

        /**
         * The last message that T showed directly on the main thread; a repeat of it inside the
         * window is dropped. Messages handed over from other threads do not update it.
         */
        @JvmField
        var f: String? = null

        // 日主
        @JvmField
        var g_2: String = "丙"

        // 八字中的天干地支
        @JvmField
        var h: String = "庚"  // 年干

        @JvmField
        var i: String = "己"  // 月干

        @JvmField
        var j: String = "丙"  // 日干

        @JvmField
        var k: String = "癸"  // 时干

        @JvmField
        var l: String = "午"  // 年支

        @JvmField
        var m: String = "卯"  // 月支

        @JvmField
        var n: String = "戌"  // 日支

        @JvmField
        var o: String = "巳"  // 时支

        // 木、火、土、金、水的得分
        @JvmField
        var p: BigDecimal? = null

        @JvmField
        var q_3: BigDecimal? = null

        @JvmField
        var r: BigDecimal? = null

        @JvmField
        var s_3: BigDecimal? = null

        @JvmField
        var t: BigDecimal? = null

        @JvmField
        var u: EightChar? = null

        /**
         * True until transitionAlpha is found missing; both A and R read and clear it.
         */
        @JvmField
        var v: Boolean = true

        /**
         * Guards V's call to transformMatrixToGlobal and is cleared on the first
         * NoSuchMethodError.
         */
        @JvmField
        var w: Boolean = true

        /**
         * Guards W's call to transformMatrixToLocal in the same way.
         */
        @JvmField
        var x: Boolean = true

        @JvmStatic
        fun B(element: String): String {
            // Returns a hex color string for an element name. Any other input, including an empty
            // result from C or E, gets the same orange as 金.
            return when (element) {
                "金" -> "#FE9727"
                "木" -> "#2c916f"
                "水" -> "#3c7eef"
                "火" -> "#FF6C58"
                "土" -> "#6E5946"
                else -> "#FE9727"
            }
        }

        /**
         * 根据地支获取五行属性
         */
        @JvmStatic
        fun C(branch: String): String {
            // Only the twelve branches are known. Any other text, including a stem, yields an
            // empty string, which matches none of B's or D's keys and so falls to their defaults.
            return when (branch) {
                "子" -> "水"
                "亥" -> "水"
                "寅" -> "木"
                "卯" -> "木"
                "午" -> "火"
                "巳" -> "火"
                "申" -> "金"
                "酉" -> "金"
                "辰" -> "土"
                "戌" -> "土"
                "丑" -> "土"
                "未" -> "土"
                else -> ""
            }
        }

        // 根据五行属性获取对应的五行图片资源
        @JvmStatic
        fun D(element: String): Int {
            // Uses the same five element names as B, so D(C(branch)) gives the drawable for a
            // branch. Unknown input shows wuxing_fire.
            return when (element) {
                "金" -> R.drawable.wuxing_gold
                "木" -> R.drawable.wuxing_wood
                "水" -> R.drawable.wuxing_water
                "火" -> R.drawable.wuxing_fire
                "土" -> R.drawable.wuxing_earth
                else -> R.drawable.wuxing_fire // 默认使用火
            }
        }

        /**
         * 根据天干获取五行属性
         */
        @JvmStatic
        fun E(gan: String): String {
            // Each element owns two consecutive stems. E(g_2) names the element of the day master,
            // which is the grouping that m and r use.
            return when (gan) {
                "甲", "乙" -> "木"
                "丙", "丁" -> "火"
                "戊", "己" -> "土"
                "庚", "辛" -> "金"
                "壬", "癸" -> "水"
                else -> ""
            }
        }

        /**
         * 根据月份获取旺相休囚死规则说明
         */
        @JvmStatic
        fun F(month: Int): String {
            // A leap month (Lunar gives it as -1 to -12) reads as its month; others outside 1–12 as 1 and 2.
            return when (Math.abs(month)) {
                // Worked example: F(-7) looks up 7 and returns the 金旺 line, the same text as F(7)
                // or F(8).
                1, 2 -> "木旺，火相，水休，金囚，土死"
                3, 6, 9, 12 -> "土旺，金相，火休，木囚，水死"
                4, 5 -> "火旺，土相，木休，水囚，金死"
                7, 8 -> "金旺，水相，土休，火囚，木死"
                10, 11 -> "水旺，木相，金休，土囚，火死"
                else -> "木旺，火相，水休，金囚，土死"
            }
        }

        // 解析生辰八字详细信息
        @JvmStatic
        fun G(year: String, month: String, day: String, hour: String, minute: String): Array<String?> {
            // The array has seven slots: 0 is the chosen element, 1 and 2 the same-kind and
            // other-kind listings, 3 to 5 the three scores from m, and 6 the summary. Slots that
            // are never reached stay null, so callers must expect nulls when the chart cannot be
            // read.
            val result = arrayOfNulls<String>(7)
            // These parses sit outside the try. Non-numeric input therefore throws
            // NumberFormatException to the caller instead of returning the null-filled array.
            val yearInt = Integer.parseInt(year)
            val monthInt = Integer.parseInt(month)
            val dayInt = Integer.parseInt(day)
            val hourInt = Integer.parseInt(hour)
            val minuteInt = Integer.parseInt(minute)

            // Seconds are fixed at 0. The EightChar is stored in u as well as used locally.
            u = Solar(yearInt, monthInt, dayInt, hourInt, minuteInt, 0).lunar.eightChar
            val eightChar = u!!
            val muliStatus = eightChar.yearWuXing + eightChar.monthWuXing + eightChar.dayWuXing + eightChar.timeWuXing
            // Seven characters are appended here, ending with the hour stem. The string that
            // TextFormatter.appendTimeZhi returns is then indexed as eight characters, with index
            // 7 taken as the hour branch.
            val pillars = StringBuilder().append(eightChar.yearGan).append(eightChar.yearZhi)
                .append(eightChar.monthGan).append(eightChar.monthZhi).append(eightChar.dayGan)
                .append(eightChar.dayZhi).append(eightChar.timeGan)
            val bazi = TextFormatter.appendTimeZhi(eightChar, pillars)

            // 解析八字的干支
            val wuxingChars = muliStatus.toCharArray()
            val baziChars = bazi.toCharArray()

            // Any exception inside is swallowed, for example when the string has fewer than eight
            // characters. The method then returns the array with whatever slots were already
            // filled.
            try {
                // 提取单个字符
                h = baziChars[0].toString()  // 年干
                l = baziChars[1].toString()  // 年支
                i = baziChars[2].toString()  // 月干
                m = baziChars[3].toString()  // 月支
                j = baziChars[4].toString()  // 日干
                n = baziChars[5].toString()  // 日支
                k = baziChars[6].toString()  // 时干
                o = baziChars[7].toString()  // 时支

                // 日主为日干
                g_2 = j

                // The default answer. It survives only in branches that never reassign it, for
                // example an earth day master that is weak with earth below fire.
                var yongshen = "土"
                for (ch in wuxingChars) {
                    val element = "" + ch
                    if (element != "火" && element != "金" && element != "木" && element != "水") {
                        element == "土"
                    }
                }

                // Each element total sums a fixed pair of weight indices: wood 0 and 1, fire 2 and
                // 3, earth 4 and 5, metal 6 and 7, water 8 and 9. Every weight array from
                // WuxingCalculator therefore needs at least ten entries. These calls also need the
                // chart fields set just above.
                var wood = l(0, 1)
                var fire = l(2, 3)
                var earth = l(4, 5)
                val metal = l(6, 7)
                val water = l(8, 9)
                // The totals pass through their printed Float text into BigDecimal, so the sums in
                // m and r add those decimal values exactly. They must be stored before m and r
                // run.
                p = BigDecimal(wood.toString())
                q_3 = BigDecimal(fire.toString())
                r = BigDecimal(earth.toString())
                s_3 = BigDecimal(metal.toString())
                t = BigDecimal(water.toString())

                // scores[0] is the same-kind total, scores[1] the other-kind total and scores[2]
                // their difference. Each prints as a float followed by 分, for example 5.0分.
                val scores = m(g_2)
                // comparison is positive only when the same-kind total is larger. A tie counts as
                // weak in every branch below.
                val comparison = r(g_2)
                result[3] = "${scores[0]}分"
                result[4] = "${scores[1]}分"
                result[5] = "${scores[2]}分"

                val summary: String
                // Every branch follows one rule. A weak day master takes the smaller of its two
                // same-kind elements, and a strong one takes the smallest of its three other-kind
                // elements. The local totals are overwritten along the way to carry the running
                // minimum.
                when {
                    // 甲、乙日主 - 木体
                    g_2 == "甲" || g_2 == "乙" -> {
                        // The listings print the BigDecimal totals as stored, for example
                        // 木3.5；水2.0.
                        result[1] = "同类五行：      木${p}；水${t}"
                        result[2] = "异类五行：      火${q_3}；金${s_3}；土${r}"
                        if (comparison <= 0) {
                            summary = "“同类”比“异类”数值小，日主弱，应已木、水为平衡用神。"
                            // Worked example: wood 4.0 and water 2.5 give 水, and equal values give
                            // 木.
                            yongshen = if (water.compareTo(wood) < 0) "水" else "木"
                        } else {
                            summary = "“同类”比“异类”数值大，日主强，应已火、金、土为平衡用神。"
                            // Strong wood master, worked example: earth 2.0, fire 3.0, metal 1.5.
                            // Earth becomes the running minimum (fire is set to 2.0 and the answer
                            // stays the default 土), then metal 1.5 < 2.0 replaces it with 金. With
                            // fire and earth both 3.0, 火 is chosen.
                            if (earth.compareTo(fire) < 0) {
                                fire = earth
                            } else {
                                yongshen = "火"
                            }
                            if (metal.compareTo(fire) < 0) yongshen = "金"
                        }
                    }

                    // 丙、丁日主 - 火体
                    g_2 == "丙" || g_2 == "丁" -> {
                        result[1] = "同类五行：      木${p}；火${q_3}"
                        result[2] = "异类五行：     水${t}；金${s_3}；土${r}"
                        if (comparison <= 0) {
                            summary = "“同类”比“异类”数值小，日主弱，应已木、火为平衡用神。"
                            yongshen = if (fire.compareTo(wood) < 0) "火" else "木"
                        } else {
                            summary = "“同类”比“异类”数值大，日主强，应已水、金、土为平衡用神。"
                            // Starts from the default 土, with earth as the running minimum. Metal
                            // below it takes over, and then water below the minimum wins. Equal
                            // totals keep the element already held.
                            if (metal.compareTo(earth) < 0) {
                                earth = metal
                                yongshen = "金"
                            }
                            if (water.compareTo(earth) < 0) yongshen = "水"
                        }
                    }

                    // 戊、己日主 - 土体
                    g_2 == "戊" || g_2 == "己" -> {
                        result[1] = "同类五行：      土${r}；火${q_3}"
                        result[2] = "异类五行：     水${t}；金${s_3}；木${p}"
                        if (comparison <= 0) {
                            summary = "“同类”比“异类”数值小，日主弱，应已土、火为平衡用神。"
                            // Weak earth master: 火 is picked when earth is at least fire,
                            // otherwise the default 土 stands. A tie therefore gives 火.
                            if (earth.compareTo(fire) >= 0) yongshen = "火"
                        } else {
                            summary = "“同类”比“异类”数值大，日主强，应已水、金、木为平衡用神。"
                            // Strong earth master: the smaller of metal and wood (a tie gives 木)
                            // is then challenged by water.
                            if (metal.compareTo(wood) < 0) {
                                wood = metal
                                yongshen = "金"
                            } else {
                                yongshen = "木"
                            }
                            if (water.compareTo(wood) < 0) yongshen = "水"
                        }
                    }

                    // 庚、辛日主 - 金体
                    g_2 == "庚" || g_2 == "辛" -> {
                        result[1] = "同类五行：      土${r}；金${s_3}"
                        result[2] = "异类五行：     水${t}；火${q_3}；木${p}"
                        if (comparison <= 0) {
                            summary = "“同类”比“异类”数值小，主弱，应已土、金为平衡用神。"
                            // Weak metal master: 金 is picked only when metal is strictly below
                            // earth, otherwise the default 土 stands.
                            if (metal.compareTo(earth) < 0) yongshen = "金"
                        } else {
                            summary = "“同类”比“异类”数值大，日主强，应已水、火、木为平衡用神。"
                            if (fire.compareTo(wood) < 0) {
                                yongshen = "火"
                                wood = fire
                            } else {
                                yongshen = "木"
                            }
                            if (water.compareTo(wood) < 0) yongshen = "水"
                        }
                    }

                    // 壬、癸日主 - 水体
                    g_2 == "壬" || g_2 == "癸" -> {
                        result[1] = "同类五行：      水${t}；金${s_3}"
                        result[2] = "异类五行：     土${r}；火${q_3}；木${p}"
                        // Unlike the others, the water branch tests the strong case first, but it
                        // keeps the same rule. In the strong case, earth wins only when it is
                        // strictly below the smaller of fire and wood.
                        if (comparison > 0) {
                            summary = "“同类”比“异类”数值大，日主强，应已土、火、木为平衡用神。"
                            val candidate: String
                            if (fire.compareTo(wood) < 0) {
                                candidate = "火"
                                wood = fire
                            } else {
                                candidate = "木"
                            }
                            if (earth.compareTo(wood) >= 0) yongshen = candidate
                        } else {
                            summary = "“同类”比“异类”数值小，日主弱，应已水、金为平衡用神。"
                            // Weak water master: water equal to metal gives 金.
                            yongshen = if (water.compareTo(metal) >= 0) "金" else "水"
                        }
                    }

                    else -> {
                        // A day master outside the ten stems ends up here. Slots 1 and 2 stay
                        // null, slots 3 to 5 read 0.0分 because m leaves its array at zero, and the
                        // answer is 木 with an empty summary.
                        summary = ""
                        yongshen = "木"
                    }
                }

                // Slots 0 and 6 are written only here, after a branch has completed, so an
                // exception leaves both of them null.
                result[0] = yongshen
                result[6] = summary
                return result
            } catch (e: Exception) {
            }

            return result
        }

        @JvmStatic
        fun H(yongshen: String): Array<String> {
            // Returns a new array on each call, so callers may change it. For each known element,
            // index 0 is the element itself, 1 the element that generates it, 2 the one it
            // generates, 3 the one it controls and 4 the one that controls it. For example, H("木")
            // gives 木, 水, 火, 土, 金; any other input returns the starting order 金, 木, 水, 火, 土.
            val order = arrayOf("金", "木", "水", "火", "土")
            when (yongshen) {
                "金" -> {
                    order[0] = "金"
                    order[1] = "土"
                    order[2] = "水"
                    order[3] = "木"
                    order[4] = "火"
                }
                "木" -> {
                    order[0] = "木"
                    order[1] = "水"
                    order[2] = "火"
                    order[3] = "土"
                    order[4] = "金"
                }
                "水" -> {
                    order[0] = "水"
                    order[1] = "金"
                    order[2] = "木"
                    order[3] = "火"
                    order[4] = "土"
                }
                "火" -> {
                    order[0] = "火"
                    order[1] = "木"
                    order[2] = "土"
                    order[3] = "金"
                    order[4] = "水"
                }
                "土" -> {
                    order[0] = "土"
                    order[1] = "火"
                    order[2] = "金"
                    order[3] = "水"
                    order[4] = "木"
                }
            }
            return order
        }

        // 计算用神
        @JvmStatic
        fun I(year: String, month: String, day: String, hour: String, minute: String): String {
            // Parses the date the same way as G, also outside the try, but returns only the chosen
            // element. The selection matches G and J branch for branch, so a rule changed in one
            // of the three needs the same change in the other two.
            val yearInt = Integer.parseInt(year)
            val monthInt = Integer.parseInt(month)
            val dayInt = Integer.parseInt(day)
            val hourInt = Integer.parseInt(hour)
            val minuteInt = Integer.parseInt(minute)

            u = Solar(yearInt, monthInt, dayInt, hourInt, minuteInt, 0).lunar.eightChar
            val eightChar = u!!
            val pillars = arrayOf(
                eightChar.yearGan + eightChar.yearZhi,
                eightChar.monthGan + eightChar.monthZhi,
                eightChar.dayGan + eightChar.dayZhi,
                TextFormatter.appendTimeZhi(eightChar, StringBuilder().append(eightChar.timeGan))
            )
            val wuxing = arrayOf(eightChar.yearWuXing, eightChar.monthWuXing, eightChar.dayWuXing, eightChar.timeWuXing)
            val muliStatus = wuxing[0] + wuxing[1] + wuxing[2] + wuxing[3]
            val bazi = pillars[0] + pillars[1] + pillars[2] + pillars[3]

            // 解析八字的干支
            val wuxingChars = muliStatus.toCharArray()
            val baziChars = bazi.toCharArray()

            try {
                // 提取单个字符
                h = baziChars[0].toString()  // 年干
                l = baziChars[1].toString()  // 年支
                i = baziChars[2].toString()  // 月干
                m = baziChars[3].toString()  // 月支
                j = baziChars[4].toString()  // 日干
                n = baziChars[5].toString()  // 日支
                k = baziChars[6].toString()  // 时干
                o = baziChars[7].toString()  // 时支

                // 日主为日干
                g_2 = j

                var yongshen = "土"
                // The shared answer for the paths that fall out of the nested checks to the final
                // return. These are the weak fire master, the weak earth master and the strong
                // water master.
                var fallback = "火"
                for (ch in wuxingChars) {
                    val element = "" + ch
                    if (element != "火" && element != "金" && element != "木" && element != "水") {
                        element == "土"
                    }
                }

                var wood = l(0, 1)
                var fire = l(2, 3)
                var earth = l(4, 5)
                val metal = l(6, 7)
                val water = l(8, 9)
                p = BigDecimal(wood.toString())
                q_3 = BigDecimal(fire.toString())
                r = BigDecimal(earth.toString())
                s_3 = BigDecimal(metal.toString())
                t = BigDecimal(water.toString())

                m(g_2)
                val comparison = r(g_2)

                // The negated checks peel off one stem pair at a time. A wood day master skips the
                // whole block and is handled after it, and a chart outside the ten stems returns 木
                // from inside.
                if (g_2 != "甲" && g_2 != "乙") {
                    if (g_2 != "丙" && g_2 != "丁") {
                        if (g_2 != "戊" && g_2 != "己") {
                            // 庚、辛日主 - 金体
                            if (g_2 == "庚" || g_2 == "辛") {
                                // Strong metal master: the smallest of fire, wood and water, with
                                // fire winning only when strictly below wood. Weak: 金 only when
                                // metal is below earth, otherwise the default 土.
                                if (comparison > 0) {
                                    if (fire.compareTo(wood) < 0) {
                                        wood = fire
                                        yongshen = "火"
                                    } else {
                                        yongshen = "木"
                                    }
                                    if (water.compareTo(wood) < 0) {
                                        return "水"
                                    }
                                    return yongshen
                                }
                                if (metal.compareTo(earth) < 0) {
                                    return "金"
                                }
                                return yongshen
                            }
                            if (g_2 != "壬" && g_2 != "癸") {
                                return "木"
                            }
                            // 壬、癸日主 - 水体
                            if (comparison <= 0) {
                                // Weak water master: 水 when water is below metal, otherwise 金.
                                if (water.compareTo(metal) < 0) {
                                    return "水"
                                }
                                return "金"
                            }
                            // Strong water master: fallback becomes the smaller of fire and wood
                            // (a tie gives 木). Earth strictly below that minimum returns the
                            // default 土; otherwise execution drops through to return fallback.
                            if (fire.compareTo(wood) < 0) {
                                wood = fire
                            } else {
                                fallback = "木"
                            }
                            if (earth.compareTo(wood) < 0) {
                                return yongshen
                            }
                        } else {
                            // 戊、己日主 - 土体
                            if (comparison > 0) {
                                if (metal.compareTo(wood) < 0) {
                                    wood = metal
                                    yongshen = "金"
                                } else {
                                    yongshen = "木"
                                }
                                if (water.compareTo(wood) < 0) {
                                    return "水"
                                }
                                return yongshen
                            }
                            // Weak earth master: earth below fire keeps 土, otherwise the shared
                            // return gives 火.
                            if (earth.compareTo(fire) < 0) {
                                return yongshen
                            }
                        }
                    } else {
                        // 丙、丁日主 - 火体
                        if (comparison > 0) {
                            // Strong fire master: earth is the running minimum, and metal and then
                            // water replace it when strictly smaller.
                            if (metal.compareTo(earth) < 0) {
                                earth = metal
                                yongshen = "金"
                            }
                            if (water.compareTo(earth) < 0) {
                                return "水"
                            }
                            return yongshen
                        }
                        // Weak fire master: 木 when fire is at least wood, otherwise the shared
                        // fallback 火.
                        if (fire.compareTo(wood) >= 0) {
                            return "木"
                        }
                    }
                    // Only the three fall-through paths named above reach here. For example, a
                    // weak fire master with fire 2.0 and wood 3.0 returns 火.
                    return fallback
                }

                // 甲、乙日主 - 木体
                if (comparison <= 0) {
                    // Weak wood master: 水 only when water is strictly below wood.
                    if (water.compareTo(wood) < 0) {
                        return "水"
                    }
                    return "木"
                }
                // Strong wood master: the smaller of earth and fire is taken (a tie gives 火), and
                // metal strictly below it returns 金.
                if (earth.compareTo(fire) < 0) {
                    fire = earth
                } else {
                    yongshen = "火"
                }
                if (metal.compareTo(fire) >= 0) {
                    return yongshen
                }
                return "金"
            } catch (e: Exception) {
                // Any failure after parsing, such as a short chart string, is reported as an empty
                // string rather than thrown.
                return ""
            }
        }

        // 计算用神及其说明
        @JvmStatic
        fun J(year: String, month: String, day: String, hour: String, minute: String): Array<String?> {
            // The array has two slots: 0 is the chosen element and 1 a short strength summary.
            // Both stay null when the chart cannot be read, while numbers that cannot be parsed
            // throw before the try.
            val result = arrayOfNulls<String>(2)
            val yearInt = Integer.parseInt(year)
            val monthInt = Integer.parseInt(month)
            val dayInt = Integer.parseInt(day)
            val hourInt = Integer.parseInt(hour)
            val minuteInt = Integer.parseInt(minute)

            u = Solar(yearInt, monthInt, dayInt, hourInt, minuteInt, 0).lunar.eightChar
            val eightChar = u!!
            val pillars = arrayOf(
                eightChar.yearGan + eightChar.yearZhi,
                eightChar.monthGan + eightChar.monthZhi,
                eightChar.dayGan + eightChar.dayZhi,
                TextFormatter.appendTimeZhi(eightChar, StringBuilder().append(eightChar.timeGan))
            )
            val wuxing = arrayOf(eightChar.yearWuXing, eightChar.monthWuXing, eightChar.dayWuXing, eightChar.timeWuXing)
            val muliStatus = wuxing[0] + wuxing[1] + wuxing[2] + wuxing[3]
            val bazi = pillars[0] + pillars[1] + pillars[2] + pillars[3]

            // 解析八字的干支
            val wuxingChars = muliStatus.toCharArray()
            val baziChars = bazi.toCharArray()

            try {
                // 提取单个字符
                h = baziChars[0].toString()  // 年干
                l = baziChars[1].toString()  // 年支
                i = baziChars[2].toString()  // 月干
                m = baziChars[3].toString()  // 月支
                j = baziChars[4].toString()  // 日干
                n = baziChars[5].toString()  // 日支
                k = baziChars[6].toString()  // 时干
                o = baziChars[7].toString()  // 时支

                // 日主为日干
                g_2 = j

                var yongshen = "土"
                for (ch in wuxingChars) {
                    val element = "" + ch
                    if (element != "火" && element != "金" && element != "木" && element != "水") {
                        element == "土"
                    }
                }

                var wood = l(0, 1)
                var fire = l(2, 3)
                var earth = l(4, 5)
                val metal = l(6, 7)
                val water = l(8, 9)
                p = BigDecimal(wood.toString())
                q_3 = BigDecimal(fire.toString())
                r = BigDecimal(earth.toString())
                s_3 = BigDecimal(metal.toString())
                t = BigDecimal(water.toString())

                m(g_2)
                val comparison = r(g_2)

                val summary: String
                // Uses the same selection as G, with shorter summaries and no score listing. For
                // instance, a weak wood master with wood 4.0 and water 4.0 returns 木 and the 日主弱
                // text.
                when {
                    // 甲、乙日主 - 木体
                    g_2 == "甲" || g_2 == "乙" -> {
                        if (comparison <= 0) {
                            summary = "日主弱，应已木、水为平衡用神。"
                            yongshen = if (water.compareTo(wood) < 0) "水" else "木"
                        } else {
                            summary = "日主强，应已火、金、土为平衡用神。"
                            if (earth.compareTo(fire) < 0) {
                                fire = earth
                            } else {
                                yongshen = "火"
                            }
                            if (metal.compareTo(fire) < 0) yongshen = "金"
                        }
                    }

                    // 丙、丁日主 - 火体
                    g_2 == "丙" || g_2 == "丁" -> {
                        if (comparison <= 0) {
                            summary = "日主弱，应已木、火为平衡用神。"
                            yongshen = if (fire.compareTo(wood) < 0) "火" else "木"
                        } else {
                            summary = "日主强，应已水、金、土为平衡用神。"
                            if (metal.compareTo(earth) < 0) {
                                earth = metal
                                yongshen = "金"
                            }
                            if (water.compareTo(earth) < 0) yongshen = "水"
                        }
                    }

                    // 戊、己日主 - 土体
                    g_2 == "戊" || g_2 == "己" -> {
                        if (comparison <= 0) {
                            summary = "日主弱，应已土、火为平衡用神。"
                            if (earth.compareTo(fire) >= 0) yongshen = "火"
                        } else {
                            summary = "日主强，应已水、金、木为平衡用神。"
                            if (metal.compareTo(wood) < 0) {
                                wood = metal
                                yongshen = "金"
                            } else {
                                yongshen = "木"
                            }
                            if (water.compareTo(wood) < 0) yongshen = "水"
                        }
                    }

                    // 庚、辛日主 - 金体
                    g_2 == "庚" || g_2 == "辛" -> {
                        if (comparison <= 0) {
                            summary = "日主弱，应已土、金为平衡用神。"
                            if (metal.compareTo(earth) < 0) yongshen = "金"
                        } else {
                            summary = "日主强，应已水、火、木为平衡用神。"
                            if (fire.compareTo(wood) < 0) {
                                yongshen = "火"
                                wood = fire
                            } else {
                                yongshen = "木"
                            }
                            if (water.compareTo(wood) < 0) yongshen = "水"
                        }
                    }

                    // 壬、癸日主 - 水体
                    g_2 == "壬" || g_2 == "癸" -> {
                        if (comparison > 0) {
                            summary = "日主强，应已土、火、木为平衡用神。"
                            val candidate: String
                            if (fire.compareTo(wood) < 0) {
                                candidate = "火"
                                wood = fire
                            } else {
                                candidate = "木"
                            }
                            if (earth.compareTo(wood) >= 0) yongshen = candidate
                        } else {
                            summary = "日主弱，应已水、金为平衡用神。"
                            // Written as the mirror of G's test: water below metal gives 水, so a
                            // tie gives 金 in both.
                            yongshen = if (water.compareTo(metal) < 0) "水" else "金"
                        }
                    }

                    else -> {
                        // A chart outside the ten stems gives 木 with an empty summary.
                        yongshen = "木"
                        summary = ""
                    }
                }

                result[0] = yongshen
                result[1] = summary
                return result
            } catch (e: Exception) {
            }
            return result
        }

        @JvmStatic
        fun <T> K(continuation: Continuation<T>): Continuation<T> {
            // Returns the continuation wrapped by the ContinuationInterceptor of its context, such
            // as a dispatcher. If the context has no interceptor, the same continuation comes
            // back.
            return continuation.intercepted()
        }

        @JvmStatic
        fun L(activity: Activity?): Boolean {
            // A null activity is reported as gone, so callers treat it like a finishing or
            // destroyed one.
            if (activity == null) {
                return true
            }
            return activity.isFinishing || activity.isDestroyed
        }

        /**
         * 根据出生年份获取卦象信息
         * @param year 出生年份 (yyyy)
         * @param gender 性别
         * @return 卦象名称
         */
        @JvmStatic
        fun M(year: String, gender: Gender?): String {
            // Only the length is checked. A four-character string that is not a number throws
            // NumberFormatException from parseInt.
            if (year.length != 4) return "年份输入不正确"

            val yearInt = Integer.parseInt(year)
            val lastTwo = Integer.parseInt(year.substring(2, 4))
            val guaIndex: Int

            // 计算卦象序号
            if (yearInt < 2000) {
                // Only the last two digits and which side of 2000 the year falls on matter, and a
                // null gender takes the non-man formulas. Worked example for 1985 (lastTwo 85): a
                // man gets (100 − 85) % 9 = 6, which is 乾; anyone else gets (85 − 4 + 9) % 9 = 0,
                // read as 9, which is 离. For 2003, a man gets (99 − 3) % 9 = 6 and anyone else (3
                // + 6) % 9 = 0.
                if (gender == Gender.man) {
                    guaIndex = (100 - lastTwo) % 9
                } else {
                    guaIndex = (lastTwo - 4 + 9) % 9
                }
            } else {
                if (gender == Gender.man) {
                    guaIndex = (99 - lastTwo) % 9
                } else {
                    guaIndex = (lastTwo + 6) % 9
                }
            }

            // 序号为0时，表示序号为9
            val finalIndex = if (guaIndex != 0) guaIndex else 9

            // With lastTwo between 0 and 99, every formula is non-negative, so finalIndex is
            // always 1 to 9 and the null branch is never taken. Index 5 is the only one whose
            // trigram depends on gender.
            val gua: Trigram? = when (finalIndex) {
                1 -> Trigram.坎
                2 -> Trigram.坤
                3 -> Trigram.震
                4 -> Trigram.巽
                5 -> if (gender == Gender.man) Trigram.坤 else Trigram.艮
                6 -> Trigram.乾
                7 -> Trigram.兑
                8 -> Trigram.艮
                9 -> Trigram.离
                else -> null
            }
            return gua!!.toString()
        }

        @JvmStatic
        fun N(gua: String): String {
            // Only these four names count as 东四命. Every other string, including unknown or empty
            // text, is reported as 西四命.
            if (gua.equals("震") || gua.equals("巽") || gua.equals("坎") || gua.equals("离")) {
                return "东四命"
            } else {
                return "西四命"
            }
        }

        // 用第一个声明的构造器创建实例，基本类型参数传默认值
        @JvmStatic
        @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
        fun O(type: Class<*>): Any? {
            // Class.getDeclaredConstructors returns constructors in no particular order, so which
            // one counts as first is not fixed. An interface, array or primitive type has no
            // constructors, and the method then returns null.
            val declaredConstructors = type.declaredConstructors
            if (declaredConstructors.isNotEmpty()) {
                val constructor = declaredConstructors[0]
                val parameterTypes = constructor.parameterTypes
                if (parameterTypes.isEmpty()) {
                    // Accessibility is forced so that private constructors can be called too.
                    constructor.isAccessible = true
                    return constructor.newInstance()
                }
                val arguments = arrayOfNulls<Any>(parameterTypes.size)
                for (index in parameterTypes.indices) {
                    val parameterType = parameterTypes[index]
                    // A primitive boolean parameter gets false and every other primitive gets
                    // Integer 0. Reference parameters get null, so the chosen constructor must
                    // tolerate null arguments.
                    arguments[index] = if (parameterType.isPrimitive) {
                        if (parameterType == Boolean::class.javaPrimitiveType) java.lang.Boolean.FALSE else Integer.valueOf(0)
                    } else {
                        null
                    }
                }
                constructor.isAccessible = true
                return constructor.newInstance(*arguments)
            }
            return null
        }

        @JvmStatic
        fun Q(view: View, text: CharSequence?) {
            // View.setTooltipText exists from API 26 onward, so the platform handles the tooltip
            // directly there.
            if (Build.VERSION.SDK_INT >= 26) {
                view.tooltipText = text
            } else {
                // appcompat's TooltipCompatHandler does the pre-26 work (its state is private).
                TooltipCompat.setTooltipText(view, text)
            }
        }

        // 显示 Toast，一秒内相同内容不重复显示
        @JvmStatic
        fun T(context: Context, message: String?) {
            // Worked example with e at 0: a call at time T opens a window (e = T). The same
            // message at T + 500 is dropped, while a different one is shown and becomes f without
            // moving e. Any message at T + 1200 opens a new window.
            val now = System.currentTimeMillis()
            if (now - e < 1000L) {
                // TextUtils.equals treats two nulls as equal, so a repeated null message is
                // dropped too.
                if (TextUtils.equals(message, f)) {
                    return
                }
            } else {
                e = now
            }
            ToastSettings.getInstance()
            val applicationContext = context.applicationContext
            val mainHandler: Handler? = MainThread.handler
            // Only the main thread shows the toast directly and records f. Other threads hand the
            // message to MainThread.post, and that path leaves f unchanged.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT).show()
                f = message
            } else {
                MainThread.post(SwitchRunnable(23, context, message))
            }
        }

        @JvmStatic
        fun U(rotation: Int): Int {
            // The surface rotation values 0 to 3 map to quarter turns in degrees; any other value
            // throws.
            return when (rotation) {
                0 -> 0
                1 -> 90
                2 -> 180
                3 -> 270
                else -> throw IllegalArgumentException(Concat.prefixed("Unsupported surface rotation: ", rotation))
            }
        }

        // 把 camera2 的请求选项写入 CaptureRequest.Builder
        @JvmStatic
        fun a(builder: CaptureRequest.Builder, config: z0_2) {
            // Copies into the option set from w0_2.b() only those options whose key string starts
            // with the camera2 capture-request prefix. It then merges them through z0_2.a and
            // writes each value to builder, using the option's c cast to a CaptureRequest.Key.
            val options = w0_2.b()
            val prefixKey = androidx.camera.core.impl.c_2("camera2.captureRequest.option.", Void::class.java, null)
            @Suppress("UNCHECKED_CAST")
            val optionMap = config.b as TreeMap<Any?, Any?>
            // The scan begins at tailMap(prefixKey) and stops at the first key that lacks the
            // prefix. It therefore takes only the unbroken run of prefixed keys that follows
            // prefixKey in the map's ordering.
            for (entry in optionMap.tailMap(prefixKey).entries) {
                if (!(entry.key as androidx.camera.core.impl.c_2).a.startsWith("camera2.captureRequest.option.")) {
                    break
                }
                val key = entry.key as androidx.camera.core.impl.c_2
                options.f(key, config.K(key), config.v(key))
            }
            val merged = z0_2.a(options)
            @Suppress("UNCHECKED_CAST")
            for (option in merged.z() as Set<androidx.camera.core.impl.c_2>) {
                @Suppress("UNCHECKED_CAST")
                val requestKey = option.c as CaptureRequest.Key<Any?>
                try {
                    // A key the device does not accept throws IllegalArgumentException. It is
                    // logged and skipped, and the remaining options are still applied.
                    builder.set(requestKey, merged.v(option))
                } catch (ex: IllegalArgumentException) {
                    CameraLog.warn("Camera2CaptureRequestBuilder", "CaptureRequest.Key is not supported: $requestKey")
                }
            }
        }

        @JvmStatic
        fun b(context: Context?): Boolean {
            if (context is Activity) {
                return !L(context)
            }
            if (context is ContextWrapper) {
                if (context.baseContext is Activity) {
                    return !L(context.baseContext as Activity)
                }
            }
            return true
        }

        @JvmStatic
        @Throws(CameraAccessException::class)
        fun c(
            config: androidx.camera.core.impl.y_2,
            device: CameraDevice?,
            surfaceMap: HashMap<*, *>
        ): CaptureRequest? {
            // Returns null when there is no device or when the config lists no surfaces. A listed
            // surface missing from surfaceMap throws instead.
            if (device == null) {
                return null
            }
            val deferrableSurfaces = Collections.unmodifiableList(config.a)
            val surfaces = ArrayList<Surface>()
            for (deferrableSurface in deferrableSurfaces) {
                val surface = surfaceMap[deferrableSurface] as Surface?
                    ?: throw IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap")
                surfaces.add(surface)
            }
            if (surfaces.isEmpty()) {
                return null
            }
            val sdkInt = Build.VERSION.SDK_INT
            val template = config.c
            val captureResultHolder = config.g
            val builder: CaptureRequest.Builder
            // The reprocess path needs all three conditions: API 23 or higher, template 5, and a
            // held result that is a TotalCaptureResult. Otherwise a normal request is built from
            // template.
            if (sdkInt >= 23 && template == 5 && captureResultHolder != null
                && captureResultHolder.result is TotalCaptureResult
            ) {
                CameraLog.debug("Camera2CaptureRequestBuilder", "createReprocessCaptureRequest")
                builder = ReprocessRequestApi23.createReprocessCaptureRequest(
                    device,
                    captureResultHolder.result as TotalCaptureResult
                )
            } else {
                CameraLog.debug("Camera2CaptureRequestBuilder", "createCaptureRequest")
                builder = device.createCaptureRequest(template)
            }
            val options = config.b
            // The generic options are applied first, so the explicit JPEG orientation and quality
            // below overwrite any value the generic pass set for those keys.
            a(builder, options)
            val orientationOption = androidx.camera.core.impl.y_2.h
            if (options.i(orientationOption)) {
                builder.set(CaptureRequest.JPEG_ORIENTATION, options.v(orientationOption) as Int?)
            }
            val qualityOption = androidx.camera.core.impl.y_2.i
            if (options.i(qualityOption)) {
                // JPEG_QUALITY takes a Byte, so the Int option is narrowed; values from 1 to 100
                // pass through unchanged.
                builder.set(CaptureRequest.JPEG_QUALITY, (options.v(qualityOption) as Int).toByte())
            }
            for (surface in surfaces) {
                builder.addTarget(surface)
            }
            // Capture callbacks can read this tag back through CaptureRequest.getTag.
            builder.setTag(config.f)
            return builder.build()
        }

        @JvmStatic
        fun d(activity: FragmentActivity, tag: String?): Boolean {
            // Returns false when the activity is finishing or destroyed, or when findFragmentByTag
            // already finds a fragment with this tag.
            if (L(activity)) {
                return false
            }
            return activity.supportFragmentManager.findFragmentByTag(tag) == null
        }

        // 创建异步 Handler
        @JvmStatic
        fun e(looper: Looper): Handler {
            // On API 28 and above, the public async factory is used. Older versions reach the
            // hidden Handler(Looper, Callback, boolean) constructor with async set to true, and
            // fall back to an ordinary synchronous Handler when that constructor cannot be used.
            if (Build.VERSION.SDK_INT >= 28) {
                return HandlerApi28.createAsync(looper)
            }
            try {
                return Handler::class.java
                    .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                    .newInstance(looper, null, true)
            } catch (ex: IllegalAccessException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                return Handler(looper)
            } catch (ex: InstantiationException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                return Handler(looper)
            } catch (ex: NoSuchMethodException) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", ex)
                return Handler(looper)
            } catch (ex: InvocationTargetException) {
                // A failure inside the constructor is not treated as the constructor being
                // unavailable. Its cause is rethrown directly when unchecked, and wrapped
                // otherwise.
                val cause = ex.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                if (cause is Error) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
        }

        // 创建未拦截的协程
        @JvmStatic
        fun <T> f(block: suspend () -> T, completion: Continuation<T>): Continuation<Unit> {
            // The coroutine is created suspended and starts only when the returned continuation is
            // resumed with Unit. Its result or exception goes to completion without passing
            // through any dispatcher from the context.
            return block.createCoroutineUnintercepted(completion)
        }

        // 创建带接收者的未拦截协程
        @JvmStatic
        fun <Receiver, T> g(
            block: suspend Receiver.() -> T,
            receiver: Receiver,
            completion: Continuation<T>
        ): Continuation<Unit> {
            // Works like f, with receiver bound as this inside block.
            return block.createCoroutineUnintercepted(receiver, completion)
        }

        /**
         * Maps each of eight direction-star names to a short text giving its star and rating. Any
         * other name gives an empty string.
         */
        @JvmStatic
        fun h(starType: String) = when (starType) {
            "生气" -> "贪狼星，最吉方位"
            "天医" -> "巨门星，大吉方位"
            "延年" -> "武曲星，中吉方位"
            "伏位" -> "左辅星，半吉半凶方位"
            "绝命" -> "破军星，最大凶方位"
            "五鬼" -> "廉贞星，大凶方位"
            "六杀" -> "文曲星，中凶方位"
            "祸害" -> "禄存星，小凶方位"
            else -> ""
        }

        /**
         * Returns a fixed long description for each of a set of escaped keys, and an empty string
         * for any other input. Both keys and texts are literal data, and callers must pass keys
         * identical to these.
         */
        @JvmStatic
        fun i(starType: String) = when (starType) {
            "\u4f0f\u4f4d" -> "\u5e73\u7a33\u65b9\u4f4d\u3002\u8fd0\u52bf\u5e73\u9759\u65e0\u6ce2\uff0c\u5fc3\u7075\u5e73\u9759\u3002\u5973\u591a\u7537\u5c11\uff0c\u771f\u6b63\u7684\u5409\u661f\u53ea\u6709\u4e09\u4e2a\uff0c\u751f\u6c14\uff0c\u5929\u533b\uff0c\u5ef6\u5e74\uff0c\u4e7e\u5373\u4e7e\uff0c\u5764\u5373\u5764\uff0c\u4f0f\u800c\u4e0d\u52a8\u3002\u4e94\u884c\u4e3a\u9634\u6728\uff0c\u4f0f\u4f4d\u8f85\u5f3c\u6728\u3002\u4e3b\u5c0f\u5bcc\u4e2d\u5bff\uff0c\u751f\u80b2\u65b9\u9762\uff0c\u5973\u591a\u7537\u5c11\u3002\u4e34\u79bb\u9707\u574e\u5dfd\u4e3a\u5f97\u4f4d\u4e3b\u5409\u3002\u5728\u4e7e\u5151\u4e3a\u5185\u514b\u4e3b\u51f6\u3002\u5728\u5764\u826e\u662f\u5916\u6218\u51cf\u5409\u3002\u5e94\u671f\u5728\u7532\u4e59\u4ea5\u536f\u672a\u5e74\u6708\u3002"
            "\u4e94\u9b3c" -> "\u7075\u9b42\u65b9\u4f4d\uff0c\u4e3a\u4ea1\u8005\uff08\u7956\u5148\uff09\u7075\u9b42\u805a\u96c6\u573a\u6240\uff0c\u6700\u597d\u4f7f\u7528\u5728\u4ea1\u8005\u8eab\u4e0a\u8f83\u597d\u3002\u4e94\u884c\u4e3a\u4e94\u9b3c\u5ec9\u8d1e\u706b\u661f\uff0c\u9634\u706b\u3002\u4e7e\u4e0e\u9707\uff0c\u5151\u4e0e\u79bb\uff0c\u5764\u4e0e\u5dfd\uff0c\u826e\u4e0e\u574e\u4e92\u4e3a\u4e94\u9b3c\u65b9\u4f4d\u3002\u751f\u6709\u4e00\u5b50\uff0c\u5bf9\u7236\u6bcd\u7236\u6bcd\u5fe4\u9006\u4e0d\u5b5d\uff0c\u5ec9\u8d1e\u706b\u661f\u5bb9\u6613\u5f15\u8d77\u706b\u707e\uff0c\u75e8\u75c5\uff0c\u8f66\u7978\uff0c\u86c7\u866b\u54ac\u6b7b\u54ac\u4f24\uff0c\u5b98\u975e\u884c\u51f6\u6253\u67b6\u6597\u6b27\uff0c\u4eba\u547d\u5173\u8fde\uff0c\u592b\u5987\u547d\u5366\u914d\u6210\u5a5a\uff0c\u4e5f\u6709\u4e0a\u5217\u51f6\u4e8b\u3002\u4e94\u9b3c\u5ec9\u8d1e\u9634\u706b\uff0c\u4e3b\u5974\u4ec6\u9003\u8d70\uff0c\u5931\u7a83\uff0c\u706b\u707e\u3002\u60a3\u75c5\uff0c\u53e3\u820c\uff0c\u9000\u8d22\uff0c\u4f24\u4eba\u53e3\uff0c\u5e94\u671f\u5728\u4e19\u4e01\u5bc5\u5348\u620c\u5c5e\u706b\u5e74\u6708\u3002"
            "\u516d\u6740" -> "\u540e\u6094\u65b9\u4f4d\uff0c\u6beb\u65e0\u7406\u7531\u7684\u7126\u8e81\u4e0d\u5b89\uff0c\u5bb9\u6613\u72af\u4e0b\u539f\u672c\u53ef\u4ee5\u907f\u514d\u7684\u9519\u8bef\u95ee\u9898\u3002\u6587\u66f2\u5c5e\u6c34\u661f\uff0c\u592b\u59bb\u914d\u6210\u547d\u5366\u662f\u516d\u6740\u9633\u6c34\uff0c\u5151\u4e0e\u5dfd\uff0c\u574e\u4e0e\u4e7e\uff0c\u9707\u4e0e\u826e\uff0c\u79bb\u4e0e\u5764\u4e92\u4e3a\u516d\u6740\u65b9\u4f4d\uff0c\u4e3b\u5ad6\u8d4c\uff0c\u6e38\u624b\u597d\u95ed\uff0c\u4e0d\u52a1\u6b63\u4e1a\uff0c\u8d1f\u503a\uff0c\u5b98\u975e\uff0c\u53e3\u820c\u4e4b\u4e89\uff0c\u6c34\u707e\u5384\uff0c\u843d\u6c34\u6b7b\u3002\u5931\u8d22\uff0c\u8d2c\u65a5\uff0c\u53e3\u820c\uff0c\u8d25\u7530\u755c\uff0c\u635f\u4eba\u53e3\u3002\u5e94\u5728\u58ec\u7678\u7533\u5b50\u8fb0\u5e74\u6708\u3002"
            "\u5929\u533b" -> "\u6cbb\u6108\u65b9\u4f4d\u3002\u9664\u751f\u75c5\u6216\u53d7\u4f24\u7684\u590d\u539f\u5916\uff0c\u7cbe\u795e\u7684\u521b\u4f24\u4ea6\u80fd\u5feb\u901f\u6062\u590d\u3002\u51e1\u5f97\u5929\u533b\u8005\uff0c\u5bb6\u65e0\u75be\u75c5\uff0c\u5bcc\u6709\u5348\u91d1\uff0c\u4e3b\u6709\u4e09\u5b50\u3002\u4e94\u884c\u9633\u571f\u3002\u4eba\u53e3\u7530\u755c\u5927\u65fa\u3002\u903e\u6708\u5f97\u8d22\u3002\u4e34\u5728\u4e7e\u5151\u826e\u5764\u65b9\u4f4d\u4e3a\u5f97\u4f4d\uff0c\u6700\u5409\u5229\u3002\u5728\u574e\u5366\u53eb\u5916\u6218\u51cf\u5409\u3002\u5e94\u671f\u5728\u620a\u5df3\u8fb0\u620c\u4e11\u672a\u5e74\u6708\u3002"
            "\u5ef6\u5e74" -> "\u7e41\u8363\u65b9\u4f4d\uff0c\u540d\u58f0\u8d22\u5bcc\u5065\u5eb7\u7b49\u7ef5\u5ef6\u4e0d\u65ad\u3002\u51e1\u5f97\u5ef6\u5e74\u8005\uff0c\u4e3b\u5927\u5bff\uff0c\u65e5\u6708\u8fdb\u8d22\uff0c\u4e2d\u5bcc\uff0c\u4e94\u884c\u9633\u91d1\uff0c\u5ef6\u5e74\u6b66\u66f2\u661f\u4e3b\u6709\u56db\u5b50\uff0c\u592b\u59bb\u548c\u7766\uff0c\u65e9\u5f97\u5a5a\u59fb\u4eba\u53e3\u7530\u755c\u5927\u65fa\u3002\u4e34\u4e7e\u5151\u826e\u5764\u574e\u65b9\u4f4d\u4e3a\u5f97\u4f4d\uff0c\u6700\u5409\u5229\u3002\u5728\u79bb\u5366\u4e3b\u51f6\uff0c\u5728\u9707\u5dfd\u4e3a\u5916\u864e\u51cf\u5409\uff0c\u5e94\u671f\u5728\u5e9a\u8f9b\u5df2\u9149\u4e11\u5e74\u6708\u3002"
            "\u751f\u6c14" -> "\u80fd\u6e90\u65b9\u4f4d\uff0c\u6c14\u52bf\u5341\u8db3\u80fd\u591f\u63d0\u9ad8\u521b\u9020\u529b\uff0c\u540c\u65f6\u673a\u9047\u4e5f\u4f1a\u589e\u52a0\u3002\u4e3b\u6709\u4e94\u5b50\uff0c\u80fd\u591f\u50ac\u5b98\u51fa\u5bcc\u8d35\uff0c\u53d1\u4eba\u4e01\u3002\u9633\u6728\u3002\u751f\u6c14\u8d2a\u72fc\u6728\u3002\u903e\u6708\u5373\u53ef\u5f97\u5927\u8d22\uff0c\u4e34\u574e\u79bb\u9707\u5dfd\u4e3a\u5f97\u4f4d\u6700\u5409\u4f4d\u3002\u4e34\u4e7e\u5151\u4e8c\u5bab\uff0c\u53cd\u4e3b\u4e0d\u5409\uff0c\u5e94\u5728\u7532\u4e59\u4ea5\u536f\u672a\u5e74\u6708\u3002"
            "\u7978\u5bb3" -> "\u610f\u5916\u65b9\u4f4d\uff0c\u5bb9\u6613\u4e0e\u5468\u56f4\u4ea7\u751f\u51b2\u7a81\u53ca\u4e0d\u5fc5\u8981\u7684\u8bef\u89e3\u3002\u4e94\u884c\u5c5e\u9634\u571f\uff0c\u592b\u59bb\u76f8\u914d\u5f88\u96be\u751f\u80b2\uff0c\u7978\u5bb3\u5230\u95e8\u6b7b\u957f\u623f\uff0c\u7978\u5bb3\u53d7\u514b\u60a3\u80c3\u75c5\uff0c\u4e5f\u662f\u53e3\u662f\u751f\u975e\u9000\u8d22\uff0c\u843d\u6c34\uff0c\u6cc4\u6c14\u3002\u4e3b\u6709\u5b98\u975e\uff0c\u75be\u75c5\uff0c\u8d25\u8d22\uff0c\u4f24\u4eba\u53e3\u3002\u5e94\u671f\u5728\u620a\u5df1\u8fb0\u620c\u4e11\u672a\u5e74\u6708\u3002"
            "\u7edd\u547d" -> "\u6b7b\u4ea1\u65b9\u4f4d\uff0c\u53ef\u80fd\u62db\u6765\u7edd\u547d\u4e4b\u51f6\u8fd0\u3002\u51e1\u662f\u4e92\u514b\u7684\u53eb\u505a\u7edd\u547d\uff0c\u4e7e\u9022\u3002\u79bb\uff0c\u9707\u9022\u5151\uff0c\u5764\u9022\u574e\uff0c\u826e\u9022\u5dfd\uff0c\u8fd9\u4e9b\u516b\u5366\u90fd\u4e92\u4e3a\u7edd\u547d\u65b9\u4f4d\u3002\u7edd\u547d\u7834\u519b\u4e94\u884c\u9634\u91d1\uff0c\u4e3b\u7edd\u55e3\uff0c\u5bff\u592d\u591a\u75c5\uff0c\u9000\u8d22\u4ea7\uff0c\u4f24\u4eba\u53e3\u516d\u755c\u3002"
            else -> ""
        }

        @JvmStatic
        fun j(item: WorkSpec): String {
            // work-runtime 2.7.1 keys work by its id alone (generations came in 2.8).
            return item.id
        }

        // 按硬件级别、机型与镜头朝向收集相机兼容处理
        @JvmStatic
        fun k(characteristics: androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat): c1_2 {
            // Each check below appends an object in this order, and a device that matches several
            // checks gets several objects. The finished list is handed to c1_2 together with 0.
            val quirkList = ArrayList<Any>()
            val hardwareLevelKey = CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            // The hardware-level key is read afresh for each check, and a null level adds none of
            // the level-based entries.
            val hardwareLevel = characteristics.get(hardwareLevelKey) as Int?
            if (hardwareLevel != null && hardwareLevel == 2) {
                quirkList.add(LegacyHardwareQuirk(characteristics))
            }
            val hardwareLevel1 = characteristics.get(hardwareLevelKey) as Int?
            if (hardwareLevel1 != null && hardwareLevel1 == 2 && Build.VERSION.SDK_INT == 21) {
                quirkList.add(LegacyApi21Quirk())
            }
            val devices = DeviceListQuirk.DEVICES
            val device = Build.DEVICE
            val locale = Locale.US
            // Depending on the check, the device is lowercased and the model is upper- or
            // lowercased with Locale.US. Each MODELS set must hold its names in that same case to
            // match.
            if (devices.contains(device.lowercase(locale))) {
                quirkList.add(DeviceListQuirk())
            }
            val hardwareLevel2 = characteristics.get(hardwareLevelKey) as Int?
            if (hardwareLevel2 != null && hardwareLevel2 == 2) {
                quirkList.add(LegacyCharacteristicsQuirk(characteristics))
            }
            val backCameraModels = BackCameraModelQuirk.MODELS
            val model = Build.MODEL
            val upperModel = model.uppercase(locale)
            // The model is tested first, so LENS_FACING is read only for listed models. A missing
            // value there would make the non-null Int cast throw.
            if (BackCameraModelQuirk.MODELS.contains(upperModel)
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 1
            ) {
                quirkList.add(BackCameraModelQuirk())
            }
            val listedModels = BackCameraListedModelQuirk.MODELS
            val upperModel1 = model.uppercase(locale)
            if (BackCameraListedModelQuirk.MODELS.contains(upperModel1)
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 1
            ) {
                quirkList.add(BackCameraListedModelQuirk())
            }
            val brand = Build.BRAND
            // Brand and model are compared ignoring case, so SAMSUNG and samsung both match.
            if ("motorola".equals(brand, ignoreCase = true) && "MotoG3".equals(model, ignoreCase = true)
                || "samsung".equals(brand, ignoreCase = true) && "SM-G532F".equals(model, ignoreCase = true)
                || "samsung".equals(brand, ignoreCase = true) && "SM-J700F".equals(model, ignoreCase = true)
            ) {
                quirkList.add(ListedDeviceQuirk())
            }
            val selectedModels = BackCameraSelectedModelQuirk.MODELS
            val upperModel2 = model.uppercase(locale)
            if (BackCameraSelectedModelQuirk.MODELS.contains(upperModel2)
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 1
            ) {
                quirkList.add(BackCameraSelectedModelQuirk())
            }
            // Applies to any Samsung device below API 33 whose lens facing is 0, with no model
            // list involved.
            if (brand.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT < 33
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 0
            ) {
                quirkList.add(SamsungFrontCameraQuirk())
            }
            val hardwareLevel3 = characteristics.get(hardwareLevelKey) as Int?
            if (hardwareLevel3 != null && hardwareLevel3 == 2) {
                quirkList.add(LegacyLevelQuirk())
            }
            val hardwareLevel4 = characteristics.get(hardwareLevelKey) as Int?
            if (hardwareLevel4 != null && hardwareLevel4 == 2) {
                quirkList.add(LegacyDeviceQuirk())
            }
            val hardwareLevel5 = characteristics.get(hardwareLevelKey) as Int?
            if (hardwareLevel5 != null && hardwareLevel5 == 2) {
                quirkList.add(LegacyModeQuirk())
            }
            val listModels = ModelListQuirk.MODELS
            val lowerModel = model.lowercase(locale)
            // ModelListQuirk is added once if the model is in FRONT_MODELS with lens facing 0, or
            // in MODELS with any facing.
            val frontMatch = if (ModelListQuirk.FRONT_MODELS.contains(lowerModel)
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 0
            ) 1 else 0
            val contains = ModelListQuirk.MODELS.contains(model.lowercase(locale))
            if (frontMatch != 0 || contains) {
                quirkList.add(ModelListQuirk())
            }
            val backFacingModels = BackFacingModelQuirk.MODELS
            val lowerModel1 = model.lowercase(locale)
            if (BackFacingModelQuirk.MODELS.contains(lowerModel1)
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 1
            ) {
                quirkList.add(BackFacingModelQuirk())
            }
            val frontFacingModels = FrontFacingModelQuirk.MODELS
            val lowerModel2 = model.lowercase(locale)
            if (FrontFacingModelQuirk.MODELS.contains(lowerModel2)
                && (characteristics.get(CameraCharacteristics.LENS_FACING) as Int) == 0
            ) {
                quirkList.add(FrontFacingModelQuirk())
            }
            return c1_2(quirkList, 0)
        }

        // 以月支为准，累加八个字在两个下标上的五行权重
        @JvmStatic
        fun l(first: Int, second: Int): Float {
            // Weights are looked up against the month branch m, using getOneBeont for the four
            // stems and getTowBeont for the four branches. The month branch is paired with itself.
            val rateYearGan = WuxingCalculator.getOneBeont(m, h)
            val rateMonthGan = WuxingCalculator.getOneBeont(m, i)
            val rateDayGan = WuxingCalculator.getOneBeont(m, j)
            val rateTimeGan = WuxingCalculator.getOneBeont(m, k)

            val rateYearZhi = WuxingCalculator.getTowBeont(m, l)
            val monthZhi = m
            val rateMonthZhi = WuxingCalculator.getTowBeont(monthZhi, monthZhi)
            val rateDayZhi = WuxingCalculator.getTowBeont(m, n)
            val rateTimeZhi = WuxingCalculator.getTowBeont(m, o)

            // Sums the entries at first and second in all eight arrays as BigDecimal built from
            // their printed text, narrowing to Float once at the end. Worked example: if every
            // array holds 0.5 at first and 0.25 at second, the result is 8 × 0.75 = 6.0.
            return BigDecimal(rateYearGan[first].toString())
                .add(BigDecimal(rateYearGan[second].toString()))
                .add(BigDecimal(rateMonthGan[first].toString()))
                .add(BigDecimal(rateMonthGan[second].toString()))
                .add(BigDecimal(rateDayGan[first].toString()))
                .add(BigDecimal(rateDayGan[second].toString()))
                .add(BigDecimal(rateTimeGan[first].toString()))
                .add(BigDecimal(rateTimeGan[second].toString()))
                .add(BigDecimal(rateYearZhi[first].toString()))
                .add(BigDecimal(rateYearZhi[second].toString()))
                .add(BigDecimal(rateMonthZhi[first].toString()))
                .add(BigDecimal(rateMonthZhi[second].toString()))
                .add(BigDecimal(rateDayZhi[first].toString()))
                .add(BigDecimal(rateDayZhi[second].toString()))
                .add(BigDecimal(rateTimeZhi[first].toString()))
                .add(BigDecimal(rateTimeZhi[second].toString()))
                .toFloat()
        }

        @JvmStatic
        fun m(dayMaster: String): FloatArray {
            // Only slots 0 to 2 are filled, and slots 3 to 9 stay 0.0. A day master outside the
            // ten stems leaves all ten slots at 0.0.
            val floats = FloatArray(10) // 创建一个长度为10的float数组，用于存储计算结果

            // 根据日主计算同类五行、异类五行
            if (dayMaster == "甲" || dayMaster == "乙") {
                // Same kind means the day master's own element plus the one that generates it.
                // That is wood with water here, then wood with fire, fire with earth, earth with
                // metal, and metal with water. Worked example for 甲: p 3, t 2, q_3 1, r 1.5 and
                // s_3 0.5 give 5.0, 3.0 and 2.0.
                floats[0] = p!!.add(t).toFloat() // 同类五行
                floats[1] = q_3!!.add(r).add(s_3).toFloat() // 异类五行
                floats[2] = weigh(q_3!!.add(r), s_3, p!!.add(t))
            } else if (dayMaster == "丙" || dayMaster == "丁") {
                floats[0] = p!!.add(q_3).toFloat()
                floats[1] = r!!.add(s_3).add(t).toFloat()
                floats[2] = weigh(r!!.add(s_3), t, p!!.add(q_3))
            } else if (dayMaster == "戊" || dayMaster == "己") {
                floats[0] = q_3!!.add(r).toFloat()
                floats[1] = p!!.add(s_3).add(t).toFloat()
                floats[2] = weigh(p!!.add(s_3), t, q_3!!.add(r))
            } else if (dayMaster == "庚" || dayMaster == "辛") {
                floats[0] = r!!.add(s_3).toFloat()
                floats[1] = p!!.add(q_3).add(t).toFloat()
                floats[2] = weigh(p!!.add(q_3), t, r!!.add(s_3))
            } else if (dayMaster == "壬" || dayMaster == "癸") {
                floats[0] = s_3!!.add(t).toFloat()
                floats[1] = p!!.add(q_3).add(r).toFloat() // 异类五行
                floats[2] = weigh(p!!.add(q_3), r, s_3!!.add(t))
            }

            return floats // 返回计算结果数组
        }

        // 以给定八字的月支为准，累加八个字在两个下标上的五行权重
        @JvmStatic
        fun n(eightChar: EightChar, first: Int, second: Int): Float {
            val monthZhi = eightChar.monthZhi
            val rateYearGan = WuxingCalculator.getOneBeont(monthZhi, eightChar.yearGan)
            val rateMonthGan = WuxingCalculator.getOneBeont(monthZhi, eightChar.monthGan)
            val rateDayGan = WuxingCalculator.getOneBeont(monthZhi, eightChar.dayGan)
            val rateTimeGan = WuxingCalculator.getOneBeont(monthZhi, eightChar.timeGan)

            val rateYearZhi = WuxingCalculator.getTowBeont(monthZhi, eightChar.yearZhi)
            val rateMonthZhi = WuxingCalculator.getTowBeont(monthZhi, eightChar.monthZhi)
            val rateDayZhi = WuxingCalculator.getTowBeont(monthZhi, eightChar.dayZhi)
            val rateTimeZhi = WuxingCalculator.getTowBeont(monthZhi, eightChar.timeZhi)

            // The index pairs follow l, from 0 and 1 for wood up to 8 and 9 for water.
            return BigDecimal(rateYearGan[first].toString())
                .add(BigDecimal(rateYearGan[second].toString()))
                .add(BigDecimal(rateMonthGan[first].toString()))
                .add(BigDecimal(rateMonthGan[second].toString()))
                .add(BigDecimal(rateDayGan[first].toString()))
                .add(BigDecimal(rateDayGan[second].toString()))
                .add(BigDecimal(rateTimeGan[first].toString()))
                .add(BigDecimal(rateTimeGan[second].toString()))
                .add(BigDecimal(rateYearZhi[first].toString()))
                .add(BigDecimal(rateYearZhi[second].toString()))
                .add(BigDecimal(rateMonthZhi[first].toString()))
                .add(BigDecimal(rateMonthZhi[second].toString()))
                .add(BigDecimal(rateDayZhi[first].toString()))
                .add(BigDecimal(rateDayZhi[second].toString()))
                .add(BigDecimal(rateTimeZhi[first].toString()))
                .add(BigDecimal(rateTimeZhi[second].toString()))
                .toFloat()
        }

        /**
         * 根据地支获取颜色
         */
        @JvmStatic
        fun o(activity: Activity, zhi: String): Int {
            // The branches fall into the same element groups as in C, and an unknown branch gets
            // the metal color.
            val resId = when (zhi) {
                "子", "亥" -> R.color.shui  // 水
                "寅", "卯" -> R.color.mu    // 木
                "午", "巳" -> R.color.huo   // 火
                "辰", "戌", "丑", "未" -> R.color.tu  // 土
                "申", "酉" -> R.color.jin   // 金
                else -> R.color.jin // 默认使用金色
            }
            return ColorCompat.getColor(activity, resId)
        }

        /**
         * 根据地支获取颜色值字符串
         */
        @JvmStatic
        fun p(zhi: String): String {
            // Known branches map to six-digit RGB strings. The default carries an explicit ff
            // alpha with the same RGB as metal, and Color.parseColor accepts both forms.
            return when (zhi) {
                "子", "亥" -> "#359ed8"  // 水-蓝色
                "寅", "卯" -> "#81c475"  // 木-绿色
                "午", "巳" -> "#e70012"  // 火-红色
                "辰", "戌", "丑", "未" -> "#b8661c"  // 土-土黄色
                "申", "酉" -> "#f6dc63"  // 金-金黄色
                else -> "#fff6dc63" // 默认使用金色
            }
        }

        @JvmStatic
        fun q(context: Context, resId: Int): Drawable? {
            // The nullable drawable from appcompat's ResourceManagerInternal is returned as is.
            return ResourceManagerInternal.get().getDrawable(context, resId)
        }

        // 比较日主同类与异类五行的得分
        @JvmStatic
        fun r(dayMaster: String): Int {
            return when {
                dayMaster == "甲" || dayMaster == "乙" ->
                    p!!.add(t).toFloat().compareTo(q_3!!.add(r).add(s_3).toFloat())
                dayMaster == "丙" || dayMaster == "丁" ->
                    p!!.add(q_3).toFloat().compareTo(r!!.add(s_3).add(t).toFloat())
                dayMaster == "戊" || dayMaster == "己" ->
                    q_3!!.add(r).toFloat().compareTo(p!!.add(s_3).add(t).toFloat())
                dayMaster == "庚" || dayMaster == "辛" ->
                    r!!.add(s_3).toFloat().compareTo(p!!.add(q_3).add(t).toFloat())
                dayMaster == "壬" || dayMaster == "癸" ->
                    s_3!!.add(t).toFloat().compareTo(p!!.add(q_3).add(r).toFloat())
                else -> 1
            }
        }

        // 根据立春、立夏、立秋、立冬判断日期所在季节
        @JvmStatic
        fun s(year: Int, month: Int, day: Int): String {
            val termCache = SolarTerms.termCoefficients

            val ss = arrayOfNulls<String>(24)
            if (year % 4 != 0 || year % 100 == 0) {
                val remainder = year % 400
            }

            // 处理二月节气
            var day2 = SolarTerms.solarTermDay(year, SolarTerm.LICHUN.name)
            // solarTermDay supplies only the day; each term's month is written into the literal
            // fragment. A day below 10 picks the fragment that ends in 0. The table runs from
            // LICHUN at index 0 to DAHAN at index 23, all with the same year.
            var dateStr = if (day2 < 10) { Concat.joined(year, "-02-0", day2) } else { Concat.joined(year, "-02-", day2) }
            ss[0] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.YUSHUI.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-02-0", day2) } else { Concat.joined(year, "-02-", day2) }
            ss[1] = dateStr

            // 处理三月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.JINGZHE.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-03-0", day2) } else { Concat.joined(year, "-03-", day2) }
            ss[2] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.CHUNFEN.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-03-0", day2) } else { Concat.joined(year, "-03-", day2) }
            ss[3] = dateStr

            // 处理四月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.QINGMING.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-04-0", day2) } else { Concat.joined(year, "-04-", day2) }
            ss[4] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.GUYU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-04-0", day2) } else { Concat.joined(year, "-04-", day2) }
            ss[5] = dateStr

            // 处理五月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.LIXIA.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-05-0", day2) } else { Concat.joined(year, "-05-", day2) }
            ss[6] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.XIAOMAN.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-05-0", day2) } else { Concat.joined(year, "-05-", day2) }
            ss[7] = dateStr

            // 处理六月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.MANGZHONG.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-06-0", day2) } else { Concat.joined(year, "-06-", day2) }
            ss[8] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.XIAZHI.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-06-0", day2) } else { Concat.joined(year, "-06-", day2) }
            ss[9] = dateStr

            // 处理七月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.XIAOSHU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-07-0", day2) } else { Concat.joined(year, "-07-", day2) }
            ss[10] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.DASHU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-07-0", day2) } else { Concat.joined(year, "-07-", day2) }
            ss[11] = dateStr

            // 处理八月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.LIQIU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-08-0", day2) } else { Concat.joined(year, "-08-", day2) }
            ss[12] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.CHUSHU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-08-0", day2) } else { Concat.joined(year, "-08-", day2) }
            ss[13] = dateStr

            // 处理九月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.BAILU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-09-0", day2) } else { Concat.joined(year, "-09-", day2) }
            ss[14] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.QIUFEN.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-09-0", day2) } else { Concat.joined(year, "-09-", day2) }
            ss[15] = dateStr

            // 处理十月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.HANLU.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-10-0", day2) } else { Concat.joined(year, "-10-", day2) }
            ss[16] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.SHUANGJIANG.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-10-0", day2) } else { Concat.joined(year, "-10-", day2) }
            ss[17] = dateStr

            // 处理十一月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.LIDONG.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-11-0", day2) } else { Concat.joined(year, "-11-", day2) }
            ss[18] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.XIAOXUE.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-11-0", day2) } else { Concat.joined(year, "-11-", day2) }
            ss[19] = dateStr

            // 处理十二月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.DAXUE.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-12-0", day2) } else { Concat.joined(year, "-12-", day2) }
            ss[20] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.DONGZHI.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-12-0", day2) } else { Concat.joined(year, "-12-", day2) }
            ss[21] = dateStr

            // 处理一月节气
            day2 = SolarTerms.solarTermDay(year, SolarTerm.XIAOHAN.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-01-0", day2) } else { Concat.joined(year, "-01-", day2) }
            ss[22] = dateStr

            day2 = SolarTerms.solarTermDay(year, SolarTerm.DAHAN.name)
            dateStr = if (day2 < 10) { Concat.joined(year, "-01-0", day2) } else { Concat.joined(year, "-01-", day2) }
            ss[23] = dateStr

            // dd uses the same year-month-day layout, applying Concat.prefixed with 0 to months
            // and days below 10.
            val dd = year.toString() + "-" +
                    (if (month < 10) Concat.prefixed("0", month) else month) + "-" +
                    (if (day < 10) Concat.prefixed("0", day) else day)

            // Only the entries at indices 0, 6, 12 and 18 (LICHUN, LIXIA, LIQIU, LIDONG) decide
            // the season. Each test brackets dd between two of them with AppUtil.isAfter, and a
            // date that passes none of the three tests is 冬.
            if (AppUtil.isAfter(dd, ss[0]) && AppUtil.isAfter(ss[6], dd)) {
                return "春"
            } else if (AppUtil.isAfter(dd, ss[6]) && AppUtil.isAfter(ss[12], dd)) {
                return "夏"
            } else if (AppUtil.isAfter(dd, ss[12]) && AppUtil.isAfter(ss[18], dd)) {
                return "秋"
            }
            return "冬"
        }

        @JvmStatic
        fun t(index: Int): Locale {
            // Index 0 and any value outside 1 to 13 fall back to Locale.CHINESE. Index 7 uses a
            // language-only Vietnamese locale, while 8 to 13 also carry a country.
            return when (index) {
                1 -> Locale.TRADITIONAL_CHINESE
                2 -> Locale.ENGLISH
                3 -> Locale.KOREA
                4 -> Locale.GERMANY
                5 -> Locale.FRANCE
                6 -> Locale.JAPAN
                7 -> Locale("vi")
                8 -> Locale("es", "ES")
                9 -> Locale("pt", "PT")
                10 -> Locale("ar", "AE")
                11 -> Locale("ru", "RU")
                12 -> Locale("cs", "CZ")
                13 -> Locale("kk", "KZ")
                else -> Locale.CHINESE
            }
        }

        // 根据纳音五行获取颜色
        @JvmStatic
        fun u(nayin: String?): String {
            // element starts as 金 and changes only when the trimmed text equals one of the listed
            // names, which are grouped six per element for 土, 火, 木 and 水. Any other text, a blank
            // string or null returns B("金"), which is #FE9727.
            var element = "金"
            if (nayin != null && nayin.trim { it <= ' ' }.isNotEmpty()) {
                // Trimming drops every character at or below a space from both ends before the
                // text is matched.
                val key = nayin.trim { it <= ' ' }.uppercase(Locale.getDefault())
                when (key) {
                    "\u57ce\u5934\u571f", "\u58c1\u4e0a\u571f", "\u5927\u9a7f\u571f",
                    "\u5c4b\u4e0a\u571f", "\u6c99\u4e2d\u571f", "\u8def\u65c1\u571f" -> element = "土"
                    "\u5929\u4e0a\u706b", "\u5c71\u4e0b\u706b", "\u5c71\u5934\u706b",
                    "\u7089\u4e2d\u706b", "\u8986\u706f\u706b", "\u9739\u96f3\u706b" -> element = "火"
                    "\u5927\u6797\u6728", "\u5e73\u5730\u6728", "\u6768\u67f3\u6728",
                    "\u677e\u67cf\u6728", "\u6851\u67d8\u6728", "\u77f3\u69b4\u6728" -> element = "木"
                    "\u5929\u6cb3\u6c34", "\u5927\u6d77\u6c34", "\u5927\u6eaa\u6c34",
                    "\u6cc9\u4e2d\u6c34", "\u6da7\u4e0b\u6c34", "\u957f\u6d41\u6c34" -> element = "水"
                    else -> {
                    }
                }
                return B(element)
            }
            return B("金")
        }

        @JvmStatic
        fun v(value: Int, modulus: Int): Int {
            // A modulus of 0 returns 0 instead of dividing by zero. Kotlin's % keeps the
            // dividend's sign, so adding modulus once only corrects values down to −modulus: v(-1,
            // 4) = 3 and v(5, 4) = 1, but v(-6, 4) = -2.
            if (modulus == 0) {
                return 0
            }
            return (value + modulus) % modulus
        }

        @JvmStatic
        fun w(destRotation: Int, sourceRotation: Int, isOppositeFacing: Boolean): Int {
            // For inputs in 0 to 359, adding 360 keeps the opposite-facing difference
            // non-negative. Worked example with destination 90 and source 270: opposite facing
            // gives (270 − 90 + 360) % 360 = 180, otherwise (270 + 90) % 360 = 0.
            val result = if (isOppositeFacing) {
                (sourceRotation - destRotation + 360) % 360
            } else {
                (sourceRotation + destRotation) % 360
            }
            // The message is built only when debug logging is on for this tag.
            if (CameraLog.isDebugEnabled("CameraOrientationUtil")) {
                CameraLog.debug(
                    "CameraOrientationUtil",
                    StringBuilder("getRelativeImageRotation: destRotationDegrees=").append(destRotation)
                        .append(", sourceRotationDegrees=").append(sourceRotation)
                        .append(", isOppositeFacing=").append(isOppositeFacing).append(", result=").append(result).toString()
                )
            }
            return result
        }

        @JvmStatic
        fun x(context: Context): Int {
            // context must be an Activity, or the cast throws ClassCastException. The width comes
            // from the default display's metrics, in pixels.
            val metrics = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
            return metrics.widthPixels
        }

        /**
         * 根据天干获取颜色
         */
        @JvmStatic
        fun y(activity: Activity, gan: String): Int {
            // Stems map to the same element colors that o uses for branches, and an unknown stem
            // gets the metal color.
            val resId = when (gan) {
                "甲", "乙" -> R.color.mu  // 木
                "丙", "丁" -> R.color.huo // 火
                "戊", "己" -> R.color.tu  // 土
                "庚", "辛" -> R.color.jin // 金
                "壬", "癸" -> R.color.shui // 水
                else -> R.color.jin // 默认使用金色
            }
            return ColorCompat.getColor(activity, resId)
        }

        /**
         * 根据天干获取颜色值字符串
         */
        @JvmStatic
        fun z(gan: String): String {
            // Uses the same palette as p, keyed by stem instead of branch; the two methods share
            // their hex values element by element.
            return when (gan) {
                "甲", "乙" -> "#81c475"  // 木-绿色
                "丙", "丁" -> "#e70012"  // 火-红色
                "戊", "己" -> "#b8661c"  // 土-土黄色
                "庚", "辛" -> "#f6dc63"  // 金-金黄色
                "壬", "癸" -> "#359ed8"  // 水-蓝色
                else -> "#fff6dc63" // 默认使用金色
            }
        }
    }
}
