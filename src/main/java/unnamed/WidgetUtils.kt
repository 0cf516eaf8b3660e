package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.widget.RemoteViews

import app.Data.CityItem
import app.Widget.Widgets.W1.W1
import app.Widget.Widgets.W2.W2
import app.Widget.Widgets.W3.W3
import app.Widget.Widgets.W4.W4
import app.Widget.Widgets.W5.W5
import app.Widget.Widgets.W6.W6
import app.Widget.Widgets.W7.W7
import app.Widget.Widgets.W8.W8
import app.Widget.Widgets.W8.W8_Config
import app.Widget.Widgets.W9.W9

import java.util.concurrent.ConcurrentHashMap

import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs

import yads.sw5

abstract class WidgetUtils {

    open fun compareAndSetWriter(future: PendingFuture, expected: ListenerNode, update: ListenerNode): Boolean {
        synchronized(future) {
            if (future.listeners !== expected) {
                return false
            }
            future.listeners = update
            return true
        }
    }

    open fun compareAndSetResult(future: PendingFuture, expected: Any?, update: Any?): Boolean {
        synchronized(future) {
            if (future.value !== expected) {
                return false
            }
            future.value = update
            return true
        }
    }

    open fun compareAndSetListener(future: PendingFuture, expected: WaiterNode, update: WaiterNode): Boolean {
        synchronized(future) {
            if (future.waiters !== expected) {
                return false
            }
            future.waiters = update
            return true
        }
    }

    open fun getAndClearWriter(future: PendingFuture): ListenerNode =
        synchronized(future) {
            val result = future.listeners
            val tombstone = ListenerNode.TOMBSTONE
            if (result !== tombstone) {
                future.listeners = tombstone
            }
            result
        }

    open fun getAndClearListener(future: PendingFuture): WaiterNode? =
        synchronized(future) {
            val result = future.waiters
            val tombstone = WaiterNode.TOMBSTONE
            if (result !== tombstone) {
                future.waiters = tombstone
            }
            result
        }

    open fun needsEscaping(c: Char): Boolean {
        return false
    }

    open fun setNextNode(node: WaiterNode, next: WaiterNode?) {
        node.next = next
    }

    open fun setNodeThread(node: WaiterNode, thread: Thread?) {
        node.thread = thread
    }

    companion object {
        @JvmField
        val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

        @JvmField
        val EMPTY_STRINGS = arrayOfNulls<String>(0)

        @JvmField
        val EMPTY_INTS = IntArray(0)

        @JvmField
        val sharedKey: CacheKey = CacheKey(17.toByte())

        @JvmField
        val clientTelemetryKey: ApiFeature = ApiFeature("CLIENT_TELEMETRY")

        @JvmField
        val clientNotificationTelemetryKey: ApiFeature = ApiFeature("CLIENT_NOTIFICATION_TELEMETRY")

        @JvmField
        val telemetryKeys: Array<ApiFeature?> =
            arrayOf<ApiFeature?>(
                clientTelemetryKey,
                clientNotificationTelemetryKey
            )

        @JvmStatic
        fun getForecastIconName(cityItem: CityItem, index: Int): String {
            try {
                val arrayList = cityItem.get_forecast_48()
                if (arrayList == null || arrayList.size == 0) {
                    return "empty"
                }
                val safeIndex = if (index >= arrayList.size) arrayList.size - 1 else index
                val hashMap = arrayList.get(safeIndex)
                return hashMap.get("icon_name")?.lowercase(Locale.getDefault()) ?: "empty"
            } catch (_: Exception) {
                return "empty"
            }
        }

        @JvmStatic
        fun getFormattedTemperature(
            index: Int,
            context: Context?,
            cityItem: CityItem
        ): String {
            try {
                val arrayList = cityItem.get_forecast_48()
                if (arrayList == null || arrayList.size == 0) {
                    return "--"
                }
                val safeIndex = if (index >= arrayList.size) arrayList.size - 1 else index
                val hashMap = arrayList.get(safeIndex)
                val temperature = hashMap.get("temperature") ?: return "--"
                return TemperatureFormatter.format(context, temperature)
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun drawWidget(
            context: Context,
            widgetId: Int,
            doUpdate: Boolean
        ) {
            try {
                val layoutRes = ResourceUtils.getLayoutId(context, "app_widget_1")
                val myWidgetItem = SharedHelpers.getWidgetItem(context, widgetId)
                if (myWidgetItem.getMessage() != null) {
                    showBitmapOnWidget(
                        createMessageBitmap(context, true, false, false), context,
                        widgetId, layoutRes
                    )
                    return
                }
                val cityItem = CityRepository.getCachedCity(
                    context,
                    myWidgetItem.getCityID()
                )
                if (cityItem == null) {
                    showBitmapOnWidget(
                        createMessageBitmap(context, false, false, false),
                        context, widgetId, layoutRes
                    )
                    return
                }
                val scaleFactor = WidgetMetrics.getScale(context, 146.0f)
                val widthPx = (146.0f * scaleFactor).toInt()
                val heightPx = (72.0f * scaleFactor).toInt()
                val bitmap = Bitmap.createBitmap(
                    widthPx,
                    heightPx,
                    Bitmap.Config.ARGB_4444
                )
                W1.draw(
                    doUpdate, true, context,
                    widgetId, Canvas(bitmap), scaleFactor, cityItem
                )
                W1.applyBitmap(
                    context, widgetId,
                    bitmap
                )
                bitmap.recycle()
            } catch (_: Exception) {
            } catch (_: OutOfMemoryError) {
            }
        }

        @JvmStatic
        fun getLastUpdateText(context: Context, cityItem: CityItem): String {
            var prefix = context.getResources().getString(
                ResourceUtils.getStringResId(
                    context,
                    "key_update_active2"
                )
            )
            try {
                prefix = SettingsReader.localize(prefix)
                val rawUpdateTime = cityItem.get_LastUpdate()
                if (rawUpdateTime.equals("0", true)) {
                    return "$prefix--:--"
                }
                if (cityItem.get_Name(context) == null) {
                    return "$prefix--:--"
                }
                val updateTime = "${rawUpdateTime}000"
                val currentTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ")
                    .format(Date())
                var timeSuffix = currentTime.substring(currentTime.length - 6)
                if (!timeSuffix.contains(":")) {
                    timeSuffix = currentTime.substring(currentTime.length - 5)
                }
                val formattedTime = CommonUtils.formatTimestamp(
                    updateTime,
                    timeSuffix, CommonUtils.getTimePattern(context, 4)
                )
                val amPmMarker = CommonUtils.formatTimestamp(
                    updateTime,
                    timeSuffix, CommonUtils.getTimePattern(context, 2)
                )
                val baseText = "$prefix $formattedTime"
                return if (amPmMarker == null || amPmMarker.equals("", true)) {
                    baseText
                } else {
                    "$baseText ${amPmMarker.uppercase(Locale.getDefault())}"
                }
            } catch (_: Exception) {
                return StringHelper.concat(prefix, "--:--")
            }
        }

        /**
         * Waits on every deferred value and resumes [continuation] once all of them completed;
         * an empty collection completes immediately.
         */
        @JvmStatic
        fun renderAllSuspending(deferreds: Collection<DeferredResult>, continuation: TaskContinuation): Any? {
            if (deferreds.isEmpty()) {
                return NoItems.instance
            }
            val array = deferreds.toTypedArray()
            val awaitAll = AwaitAllTask(array)
            val cancellable = CancellableTask(
                1, CoroutineInternals.intercepted(continuation)
            )
            cancellable.initCancellability()
            val n = array.size
            val nodes: Array<AwaitNode?> = arrayOfNulls<AwaitNode>(n)
            for (i in 0 until n) {
                val deferred = array.get(i)
                (deferred as JobBase).start()
                val node = AwaitNode(awaitAll, cancellable)
                node.handle = CoroutineInternals.invokeOnCompletion(deferred, true, node)
                nodes[i] = node
            }
            val disposer = DisposeAllHandler(nodes as Array<AwaitNode>)
            for (j in 0 until n) {
                val node = nodes[j]!!
                UnsafeAccess.unsafe.putObjectVolatile(node, AwaitNode.disposerOffset, disposer)
            }
            if (cancellable.getState() !is IncompleteState) {
                disposer.disposeAll()
            } else {
                cancellable.invokeOnCancellation(disposer)
            }
            return cancellable.getResult()
        }

        @JvmStatic
        fun createFailure(exception: Throwable): FailureResult {
            return FailureResult(exception)
        }

        @JvmStatic
        fun divideRoundingCeiling(left: Int, right: Int): Int {
            if (right == 0) {
                throw java.lang.ArithmeticException("/ by zero")
            }
            val quotient = left / right
            val remainder = left - quotient * right
            if (remainder == 0) {
                return quotient
            }
            val signBit = left xor right
            val sign = (signBit shr 31) or 1
            when (RoundingMode.CEILING) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0) {
                        throw java.lang.ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    return quotient
                }

                RoundingMode.DOWN -> {
                    return quotient
                }

                RoundingMode.FLOOR -> {
                    return if (sign < 0) quotient + sign else quotient
                }

                RoundingMode.UP -> {
                    return quotient + sign
                }

                RoundingMode.CEILING -> {
                    return if (sign > 0) quotient + sign else quotient
                }

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = abs(remainder)
                    val distanceDiff = absRemainder - (abs(right) - absRemainder)
                    if (distanceDiff == 0) {
                        return quotient
                    }
                    return if (distanceDiff > 0) quotient + sign else quotient
                }

                else -> {
                    throw AssertionError()
                }
            }
        }

        @JvmStatic
        fun equalsNullSafe(left: Any?, right: Any?): Boolean =
            if (left === right) {
                true } else left != null && left == right

        @JvmStatic
        suspend fun firstMatching(
            flow: FlowSource,
            predicate: sw5
        ): Any? {
            val noValue = CoroutineInternals.noValue
            val holder = ValueHolder()
            holder.value = noValue
            val collector = PredicateCollector(predicate, holder, 1.toByte())
            try {
                flow.collect(collector)
            } catch (exception: FlowAbortException) {
                if (exception.owner !== collector) {
                    throw exception
                }
            }
            val value = holder.value
            if (value === noValue) {
                throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
            }
            return value
        }

        @JvmStatic
        suspend fun firstOrNull(
            flow: FlowSource
        ): Any? {
            val holder = ValueHolder()
            val collector = FirstValueCollector(holder, 2.toByte())
            try {
                flow.collect(collector)
            } catch (exception: FlowAbortException) {
                if (exception.owner !== collector) {
                    throw exception
                }
            }
            return holder.value
        }

        @JvmStatic
        fun loadWidgetItems(context: Context): ArrayList<WidgetEntry> {
            val widgetItems = ArrayList<WidgetEntry>()
            try {
                val rawKeys = PrefsHelper.getKeys(context, "com.deluxeware.weathernow.dataswidgetsv3")
                var i = 0
                val keySize = rawKeys.size
                while (i < keySize) {
                    val widgetKey = rawKeys.get(i) as String?
                    i++
                    var widgetId = -1
                    try {
                        widgetId = widgetKey!!.toInt()
                    } catch (_: Exception) {
                    }
                    val widgetData = SharedHelpers.getWidgetItem(context, widgetId)
                    if (widgetData != null) {
                        val widgetType = widgetData.getStyle()
                        val cityId = widgetData.getCityID()
                        if (cityId != null && !cityId.isEmpty()) {
                            val item = WidgetEntry()
                            item.widgetId = widgetId
                            item.style = widgetType
                            item.cityId = cityId + ""
                            widgetItems.add(item)
                        }
                    }
                }
            } catch (_: Exception) {
            } catch (_: OutOfMemoryError) {
            }
            return widgetItems
        }

        @JvmStatic
        fun identityHashHex(value: Any?): String =
            Integer.toHexString(System.identityHashCode(value))

        /**
         * Returns the element index for [name]; when the name is unknown (-3) and alternative
         * names are enabled, the index is looked up in a cached name map of the descriptor.
         */
        @JvmStatic
        fun resolveElementIndex(descriptor: ElementDescriptor, format: TextFormat, name: String): Int {
            checkDescriptorKind(format, descriptor)
            val index = descriptor.getElementIndex(name)
            if (index != -3 || !format.configuration.useAlternativeNames) {
                return index
            }
            val schemaCache = format.schemaCache
            val factory = NameIndexFactory(descriptor, format, 1.toByte())
            val cacheMap = schemaCache.map as ConcurrentHashMap<Any?, Any?>
            val descriptorMap = cacheMap.get(descriptor) as Map<*, *>?
            val key = sharedKey
            var cached: Any? = descriptorMap?.get(key)
            if (cached == null) {
                cached = factory.invoke()
                var slot = cacheMap.get(descriptor)
                if (slot == null) {
                    slot = ConcurrentHashMap<Any?, Any?>(2)
                    cacheMap.put(descriptor, slot)
                }
                (slot as MutableMap<Any?, Any?>).put(key, cached)
            }
            val position = (cached as Map<*, *>).get(name) as Int?
            return position ?: -3
        }

        @JvmStatic
        fun findNextDayIndex(context: Context, cityItem: CityItem): Int {
            try {
                val size = cityItem.get_forecast_15().size
                var nextDate: String? = ""
                try {
                    nextDate = CommonUtils.getDateString(context, cityItem, "d MMMM", 1)
                } catch (_: Exception) {
                }
                for (i in 0 until size - 1) {
                    val dayLabel = getDayDateLabel(context, cityItem, i, false)
                    if (nextDate != null && dayLabel != null && nextDate.equals(dayLabel, true)) {
                        return i
                    }
                }
            } catch (_: Exception) {
            }
            return -1
        }

        @JvmStatic
        fun findTodayIndex(context: Context, cityItem: CityItem, useUtc: Boolean): Int {
            var today: String? = ""
            try {
                today = CommonUtils.getDateString(context, cityItem, "d MMMM", 0)
            } catch (_: Exception) {
            }
            try {
                val size = cityItem.get_forecast_15().size
                for (i in 0 until size) {
                    val dayLabel = getDayDateLabel(context, cityItem, i, useUtc)
                    if (today != null && dayLabel != null && today.equals(dayLabel, true)) {
                        return i
                    }
                }
            } catch (_: Exception) {
            }
            return -1
        }

        @JvmStatic
        fun getDayDateLabel(context: Context, cityItem: CityItem, dayIndex: Int, useUtc: Boolean): String? {
            return try {
                CommonUtils.formatDate(
                    "d MMMM",
                    cityItem.get_forecast_15().get(0).get("iso8601"),
                    if (useUtc) "+0000" else cityItem.get_local_time_offset(context),
                    (dayIndex * 86400000).toLong(), context, null
                )
            } catch (_: Exception) {
                null
            }
        }

        @JvmStatic
        fun setHashCode(set: Set<*>): Int {
            var hash = 0
            for (element in set) {
                hash += element?.hashCode() ?: 0
            }
            return hash
        }

        @JvmStatic
        fun log2Exact(value: Int): Int {
            val mode = RoundingMode.UNNECESSARY
            if (value <= 0) {
                throw IllegalArgumentException("x ($value) must be > 0")
            }
            when (mode) {
                RoundingMode.UNNECESSARY -> {
                    // only powers of two have an exact logarithm
                    if (!(value > 0 && (value and (value - 1)) == 0)) {
                        throw java.lang.ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                }

                RoundingMode.DOWN, RoundingMode.FLOOR -> {
                }

                RoundingMode.UP, RoundingMode.CEILING -> {
                    return 32 - Integer.numberOfLeadingZeros(value - 1)
                }

                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val leadingZeros = Integer.numberOfLeadingZeros(value)
                    return 31 - leadingZeros + (((-1257966797 ushr leadingZeros) - value) ushr 31)
                }

                else -> {
                    throw AssertionError()
                }
            }
            return 31 - Integer.numberOfLeadingZeros(value)
        }

        @JvmStatic
        fun checkDescriptorKind(format: TextFormat, descriptor: ElementDescriptor) {
            CoroutineInternals.areEqual(descriptor.getKind(), KindConstants.classKind)
        }

        @JvmStatic
        fun createSizedHashSet(expectedSize: Int): HashSet<Any?> {
            val capacity: Int
            if (expectedSize < 3) {
                CoroutineInternals.checkNonNegative(expectedSize, "expectedSize")
                capacity = expectedSize + 1
            } else {
                capacity = if (expectedSize < 1073741824) (expectedSize / 0.75f + 1.0f).toInt() else Int.MAX_VALUE
            }
            return HashSet(capacity)
        }

        @JvmStatic
        fun refreshWidgetCity(context: Context, widgetId: Int) {
            try {
                val layoutRes = ResourceUtils.getLayoutId(context, "app_widget_1")
                val myWidgetItem = SharedHelpers.getWidgetItem(context, widgetId)
                if (widgetId != -1 && myWidgetItem != null) {
                    if (myWidgetItem.getMessage() != null) {
                        showBitmapOnWidget(
                            createMessageBitmap(context, true, false, false), context,
                            widgetId, layoutRes
                        )
                        return
                    }
                    val cityItem = CityRepository.getCachedCity(context, myWidgetItem.getCityID())
                    if (cityItem == null) {
                        showBitmapOnWidget(
                            createMessageBitmap(context, false, false, false), context,
                            widgetId, layoutRes
                        )
                        return
                    }
                    CityRepository.updateCity(context, cityItem)
                    UpdateHelper.requestUpdate(
                        context, cityItem.get_CityID(),
                        CityRepository.isLocation(cityItem)
                    )
                }
            } catch (_: Exception) {
            } catch (_: OutOfMemoryError) {
            }
        }

        @JvmStatic
        fun getCurrentTemperature(context: Context, cityItem: CityItem, formatValue: Boolean): String {
            return try {
                val tempValue = CommonUtils.getCurrentTemperature(context, cityItem)
                if (formatValue) {
                    TemperatureFormatter.format(context, tempValue)
                } else {
                    tempValue
                }
            } catch (_: Exception) {
                "--"
            }
        }

        @JvmStatic
        fun getCurrentDescription(cityItem: CityItem): String {
            try {
                val description = cityItem.get_current_string_of_key("description")
                if (description != null) {
                    cityItem.get_current_string_of_key("description_air")
                    val tempDescription = cityItem.get_current_string_of_key("description_temp")
                    val precipDescription =
                        cityItem.get_current_string_of_key("description_precip")
                    val skyDescription = cityItem.get_current_string_of_key("description_sky")
                    if (precipDescription == null || precipDescription.equals("-", true) || precipDescription.equals(
                            "",
                            true
                        )
                    ) {
                        if (skyDescription == null || skyDescription.equals("-", true) || skyDescription.equals(
                                "",
                                true
                            )
                        ) {
                            return description
                        }
                        if (tempDescription == null || tempDescription.equals(
                                "-",
                                true
                            ) || tempDescription.equals("", true)
                        ) {
                            return skyDescription + "."
                        }
                        return "$tempDescription. $skyDescription."
                    }
                    if (tempDescription == null || tempDescription.equals(
                            "-",
                            true
                        ) || tempDescription.equals("", true)
                    ) {
                        return precipDescription + "."
                    }
                    return "$tempDescription. $precipDescription."
                }
            } catch (_: Exception) {
            }
            return "--"
        }

        @JvmStatic
        fun renderAllWidgets(widgetItems: ArrayList<WidgetEntry>, context: Context, doUpdate: Boolean) {
            renderWidgetList(widgetItems, context, false, false, false, doUpdate)
        }

        @JvmStatic
        fun getAirOrTempDescription(cityItem: CityItem): String? {
            try {
                val description = cityItem.get_current_string_of_key("description")
                    ?: return "--"
                val airDescription =
                    cityItem.get_current_string_of_key("description_air")
                val tempDescription =
                    cityItem.get_current_string_of_key("description_temp")
                if (airDescription == null || airDescription.equals("-", true) || airDescription.equals(
                        "",
                        true
                    )
                ) {
                    if (tempDescription == null || tempDescription.equals(
                            "-",
                            true
                        ) || tempDescription.equals("", true)
                    ) {
                        return description
                    }
                    return tempDescription + "."
                }
                return airDescription + "."
            } catch (_: Exception) {
                return null
            }
        }

        @JvmStatic
        fun renderWidgetList(
            widgetList: ArrayList<WidgetEntry>,
            context: Context,
            doSizeChange: Boolean,
            doMove: Boolean,
            doNewView: Boolean,
            doUpdate: Boolean
        ) {
            for (widgetKey in widgetList) {
                try {
                    renderWidgetByType(
                        context,
                        widgetKey.style, widgetKey.widgetId, doSizeChange, doMove, doNewView, doUpdate
                    )
                } catch (exception: Exception) {
                    Log.w("EarthWidgets", "render_failed: ".plus(exception.javaClass.simpleName))
                }
            }
        }

        @JvmStatic
        fun getPrecipOrSkyDescription(cityItem: CityItem): String? {
            try {
                val description = cityItem.get_current_string_of_key("description")
                    ?: return "--"
                val precipDescription =
                    cityItem.get_current_string_of_key("description_precip")
                val skyDescription = cityItem.get_current_string_of_key("description_sky")
                if (precipDescription == null || precipDescription.equals("-", true) || precipDescription.equals(
                        "",
                        true
                    )
                ) {
                    if (skyDescription == null || skyDescription.equals("-", true) || skyDescription.equals(
                            "",
                            true
                        )
                    ) {
                        return description
                    }
                    return skyDescription + "."
                }
                return precipDescription + "."
            } catch (_: Exception) {
                return null
            }
        }

        @JvmStatic
        fun renderWidgetsForCity(
            widgetList: ArrayList<WidgetEntry>,
            context: Context,
            cityId: String,
            doUpdate: Boolean
        ): Boolean {
            var rendered = false
            for (widgetKey in widgetList) {
                if (cityId.equals(widgetKey.cityId, true)) {
                    renderWidgetByType(
                        context,
                        widgetKey.style, widgetKey.widgetId, false, false, false, doUpdate
                    )
                    rendered = true
                }
            }
            return rendered
        }

        @JvmStatic
        fun getCurrentHumidity(context: Context, cityItem: CityItem): String {
            OverlayHolder.hasCurrentReport(context, cityItem)
            try {
                val forecastIndex = CommonUtils.getCurrentForecastIndex(context, cityItem)
                val forecastData = cityItem.get_forecast_48()
                if (forecastData != null && forecastData.size > 0) {
                    val humidity = forecastData.get(forecastIndex).get("humidity")
                    if (humidity == null || humidity.equals(
                            "", true
                        ) || humidity.equals("-", true) || humidity.equals("--", true)
                    ) {
                        return "--"
                    }
                    return humidity
                }
            } catch (_: Exception) {
            }
            return "--"
        }

        @JvmStatic
        fun renderWidgetByType(
            context: Context,
            widgetType: Int,
            widgetId: Int,
            doSizeChange: Boolean,
            doMove: Boolean,
            doNewView: Boolean,
            doUpdate: Boolean
        ) {
            when (widgetType) {
                2 -> W1.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                3 -> W2.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                4 -> W3.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                5 -> W4.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                6 -> W5.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                7 -> W6.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                8 -> W7.update(context, widgetId, doUpdate)
                9 -> W8.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )

                10 -> W9.update(
                    context,
                    widgetId,
                    doSizeChange,
                    doMove,
                    doNewView,
                    doUpdate
                )
            }
        }

        @JvmStatic
        fun getCurrentIconName(context: Context, cityItem: CityItem): String {
            val hasCurrentReport = OverlayHolder.hasCurrentReport(context, cityItem)
            var iconName = "empty"
            try {
                val currentIcon = cityItem.get_Current_Icon_Name()
                if (!hasCurrentReport || currentIcon == null || currentIcon.equals(
                        "",
                        true
                    ) || currentIcon.equals("cw_no_report_icon", true)
                ) {
                    val forecastIndex = CommonUtils.getCurrentForecastIndex(context, cityItem)
                    val forecastData = cityItem.get_forecast_48()
                    if (forecastData == null || forecastData.size <= 0) {
                        return iconName
                    }
                    val forecastIcon = forecastData.get(forecastIndex).get("icon_name")
                    if (forecastIcon == null || forecastIcon.equals("", true) || forecastIcon.equals(
                            "cw_no_report_icon",
                            true
                        )
                    ) {
                        return iconName
                    }
                    iconName = forecastIcon
                } else {
                    iconName = currentIcon
                }
                val sunriseTime = CommonUtils.getTimeField(3, context, cityItem)
                if (sunriseTime.equals("--", true) || sunriseTime.equals("", true)) {
                    return iconName
                }
                val sunsetTime = CommonUtils.getTimeField(1, context, cityItem)
                if (sunsetTime.equals("--", true) || sunsetTime.equals("", true)) {
                    return iconName
                }
                val calendar = Calendar.getInstance()
                var timezoneOffset = cityItem.get_local_time_offset(context)
                if (CityRepository.isLocation(cityItem) && SettingsPrefs.getTimeCurrentMode(context) == 0) {
                    timezoneOffset =
                        SimpleDateFormat("Z").format(calendar.getTime())
                }
                val solarLocation = SunCalculator(
                    cityItem.get_Latitude(),
                    cityItem.get_Longitude()
                )
                val gmtZone = SunCalculator(solarLocation, "GMT$timezoneOffset")
                val sunriseFormatted = SunCalculator.formatTime(
                    gmtZone.computeTime(
                        SunZenith.standard, calendar, true
                    )
                )
                val sunriseParts = sunriseFormatted
                    .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val sunsetFormatted = SunCalculator.formatTime(
                    gmtZone.computeTime(
                        SunZenith.standard, calendar, false
                    )
                )
                val sunsetParts = sunsetFormatted
                    .split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (sunsetFormatted.equals(
                        "99:99", true
                    ) || sunriseFormatted.equals("99:99", true)
                ) {
                    return iconName
                }
                val currentMinutes = sunriseTime.toInt() * 60 + sunsetTime.toInt()
                val sunsetMinutes = sunriseParts[0].toInt() * 60 + sunriseParts[1].toInt()
                val sunriseMinutes = sunsetParts[0].toInt() * 60 + sunsetParts[1].toInt()
                if (sunriseMinutes > sunsetMinutes) {
                    if (currentMinutes > sunsetMinutes && currentMinutes < sunriseMinutes) {
                        return OverlayHolder.dayIconName(iconName)
                    }
                    return OverlayHolder.nightIconName(iconName)
                } else {
                    if (currentMinutes <= sunsetMinutes && currentMinutes >= sunriseMinutes) {
                        return OverlayHolder.nightIconName(iconName)
                    }
                    return OverlayHolder.dayIconName(iconName)
                }
            } catch (_: Exception) {
            }
            return iconName
        }

        @JvmStatic
        fun updateStatusWidget(context: Context, widgetId: Int) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val providerInfo = appWidgetManager.getAppWidgetInfo(widgetId)
            if (providerInfo != null && providerInfo.configure != null) {
                val statusLayout = ResourceUtils.getLayoutId(
                    context,
                    "app_widget_status"
                )
                val remoteViews = RemoteViews(context.getPackageName(), statusLayout)
                val rawValue = PrefsHelper.readValue(context,
                    "com.deluxeware.weathernow.dataswidgetsv3",
                    widgetId.toString()
                )
                val messageKey = if (rawValue == null) {
                    if (PrefsHelper.getKeys(
                            context, "com.deluxeware.weathernow.dataswidgetsv3"
                        ).contains(widgetId.toString() + "")
                    ) {
                        "widget_settings_unreadable"
                    } else {
                        "widget_settings_missing"
                    }
                } else if (SharedHelpers.getWidgetItem(context, widgetId) == null) {
                    "widget_settings_unreadable"
                } else {
                    "widget_settings_missing"
                }
                val stringId = ResourceUtils.getStringResId(context, messageKey)
                remoteViews.setTextViewText(
                    ResourceUtils.getIdentifier(context, "widget_status_text"),
                    context.getString(stringId)
                )
                val configureIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(providerInfo.configure)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                    .putExtra("EXTRA_APPWIDGET_INDEX", WidgetMetrics.getWidgetIndex(context, widgetId))
                val widgetData = SharedHelpers.getWidgetItem(context, widgetId)
                val alphaValue = if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID || widgetData == null) {
                    128
                } else {
                    widgetData.getAlpha()
                }
                configureIntent.putExtra("EXTRA_APPWIDGET_TR", alphaValue)
                val pendingIntent = PendingIntent.getActivity(
                    context, widgetId,
                    configureIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                remoteViews.setOnClickPendingIntent(
                    ResourceUtils.getIdentifier(
                        context,
                        "widget_status_root"
                    ), pendingIntent
                )
                remoteViews.setOnClickPendingIntent(
                    ResourceUtils.getIdentifier(
                        context,
                        "widget_status_text"
                    ), pendingIntent
                )
                appWidgetManager.updateAppWidget(widgetId, remoteViews)
            }
        }

        @JvmStatic
        fun getPrecipProbability(context: Context, cityItem: CityItem): String {
            try {
                val forecastIndex = CommonUtils.getCurrentForecastIndex(context, cityItem)
                val forecastData = cityItem.get_forecast_48()
                if (forecastData != null && forecastData.size > 0) {
                    val precipProb =
                        forecastData.get(forecastIndex).get("precip_prob")
                    if (precipProb == null || precipProb.equals(
                            "-", true
                        ) || precipProb.equals("--", true)
                    ) {
                        return "--"
                    }
                    return precipProb
                }
            } catch (_: Exception) {
            }
            return "--"
        }

        /**
         * Schedules the timeout for [timeout] and starts [block] in it; returns the suspension
         * marker while the block is still running.
         */
        @JvmStatic
        fun runWithTimeoutSuspending(timeout: TimeoutTask, block: SuspendBlock): Any? {
            val handle = DelaySupport.getDelay(timeout.continuation.context)
                .invokeOnTimeout(timeout.timeMillis, timeout, timeout.jobContext)
            CoroutineInternals.invokeOnCompletion(timeout, true, HandleDisposer(handle))
            var result: Any?
            try {
                if (block !is ContinuationImplBase) {
                    result = CoroutineInternals.startWithReceiver(block, timeout, timeout)
                } else {
                    result = block.invoke(timeout, timeout)
                }
            } catch (throwable: Throwable) {
                result = CompletedFailure(throwable, false)
            }
            var outcome: Any? = COROUTINE_SUSPENDED
            if (result !== outcome) {
                val state = timeout.tryComplete(result)
                if (state !== CoroutineInternals.completingMarker) {
                    if (state is CompletedFailure) {
                        val cause = state.cause
                        if (cause !is TimeoutFailure || cause.owner !== timeout) {
                            throw cause
                        }
                        if (result is CompletedFailure) {
                            throw result.cause
                        }
                    } else {
                        result = CoroutineInternals.unboxState(state)
                    }
                    outcome = result
                }
            }
            return outcome
        }

        @JvmStatic
        fun getCurrentPressure(context: Context, cityItem: CityItem, formatValue: Boolean): String {
            return try {
                val pressureValue = CommonUtils.getCurrentPressure(context, cityItem)
                if (formatValue) {
                    PressureFormatter.format(context, pressureValue)
                } else {
                    pressureValue
                }
            } catch (_: Exception) {
                "--"
            }
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is FailureResult) {
                throw value.exception
            }
        }

        @JvmStatic
        fun getCurrentVisibility(context: Context, cityItem: CityItem): String {
            val hasCurrentReport = OverlayHolder.hasCurrentReport(context, cityItem)
            try {
                val visibility = VisibilityFormatter.format(context, cityItem.get_Current_Visibility())
                if (!hasCurrentReport || visibility.equals("--", true) || visibility.equals("-", true)) {
                    val forecastIndex = CommonUtils.getCurrentForecastIndex(context, cityItem)
                    val forecastData = cityItem.get_forecast_48()
                    if (forecastData == null || forecastData.size <= 0) {
                        return "--"
                    }
                    val visibilityValue = VisibilityFormatter.format(
                        context,
                        forecastData.get(forecastIndex).get("visibility")
                    )
                    if (visibilityValue.equals("0", true) || visibilityValue.equals(
                            "-",
                            true
                        ) || visibilityValue.equals("--", true)
                    ) {
                        return "--"
                    }
                    return visibilityValue
                }
                return visibility
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun safeToString(value: ContinuationRef): String {
            if (value is DispatchedWrapper) {
                return value.toString()
            }
            var result: Any?
            try {
                result = value.toString() + "@" + identityHashHex(value)
            } catch (th: Throwable) {
                result = FailureResult(th)
            }
            return (if (ResultUtils.exceptionOrNull(result) != null)
                value.javaClass.name + "@" + identityHashHex(value) else result) as String
        }

        @JvmStatic
        fun createMessageBitmap(
            context: Context,
            showUpdateOverlay: Boolean,
            showConfigState: Boolean,
            isAddWidget: Boolean
        ): Bitmap? {
            try {
                val scaleFactor = WidgetMetrics.getScale(context, 294.0f)
                val widthPx = (294.0f * scaleFactor).toInt()
                val heightPx = (88.0f * scaleFactor).toInt()
                val bitmap = Bitmap.createBitmap(
                    widthPx,
                    heightPx,
                    Bitmap.Config.ARGB_4444
                )
                val canvas = Canvas(bitmap)
                val typeface = TypefaceProvider.getTypeface(
                    context,
                    0
                )
                val paint = TextPaint(1)
                paint.setStyle(Paint.Style.FILL)
                paint.setTypeface(typeface)
                paint.setColor(Color.parseColor("#FFFFFF"))
                var message = context.getResources().getString(
                    ResourceUtils.getStringResId(
                        context, "widget_error_text"
                    )
                )
                val textSizePx = scaleFactor * 13.0f
                paint.setTextSize(textSizePx)
                if (showUpdateOverlay) {
                    message = CommonUtils.formatMessage(
                        context,
                        context.getResources().getString(
                            ResourceUtils.getStringResId(
                                context,
                                "widget_update_text"
                            )
                        )
                    )
                    paint.setTextSize(textSizePx)
                }
                if (showConfigState) {
                    message = CommonUtils.formatMessage(
                        context,
                        context.getResources().getString(
                            ResourceUtils.getStringResId(
                                context,
                                "key_widget_sub"
                            )
                        )
                    )
                    paint.setTextSize(textSizePx)
                }
                if (isAddWidget) {
                    message = CommonUtils.formatMessage(
                        context,
                        context.getResources().getString(
                            ResourceUtils.getStringResId(
                                context,
                                "key_reload"
                            )
                        )
                    )
                    paint.setTextSize(textSizePx)
                }
                val padding = (scaleFactor * 10.0f).toInt()
                val staticLayout: Layout = StaticLayout(
                    message, paint,
                    widthPx - padding,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 1.0f, false
                )
                val layoutHeight = staticLayout.getHeight()
                val layoutWidth = staticLayout.getWidth()
                canvas.save()
                canvas.translate(
                    ((widthPx - layoutWidth) / 2).toFloat(),
                    ((heightPx - layoutHeight) / 2).toFloat()
                )
                staticLayout.draw(canvas)
                canvas.restore()
                return bitmap
            } catch (_: Exception) {
                return null
            } catch (_: OutOfMemoryError) {
                return null
            }
        }

        @JvmStatic
        fun wrapMapView(map: LinkedHashMap<*, *>, defaultProvider: DefaultProvider): Map<*, *> =
            DefaultingMap(map, defaultProvider)

        @JvmStatic
        fun showBitmapOnWidget(
            bitmap: Bitmap?,
            context: Context,
            widgetId: Int,
            layoutName: Int
        ) {
            try {
                val rootId = ResourceUtils.getIdentifier(context, "root")
                if (bitmap != null && AppWidgetManager.getInstance(context) != null) {
                    val remoteViews = RemoteViews(context.getPackageName(), layoutName)
                    remoteViews.setViewVisibility(
                        ResourceUtils.getIdentifier(context, "widget_clock"),
                        8
                    )
                    remoteViews.setImageViewBitmap(rootId, null)
                    remoteViews.setImageViewBitmap(rootId, bitmap)
                    OverlayHolder.updateWidgetViews(context, widgetId, remoteViews)
                    bitmap.recycle()
                }
            } catch (_: OutOfMemoryError) {
            } catch (_: Exception) {
            }
        }

        /** Runs [block] with a timeout of [delay] milliseconds; returns null when it times out. */
        @JvmStatic
        suspend fun runAfterDelaySuspending(
            delay: Long,
            block: SuspendBlock
        ): Any? {
            if (delay <= 0L) {
                return null
            }
            val timeoutHolder = ValueHolder()
            try {
                return suspendCoroutineUninterceptedOrReturn { continuation ->
                    val timeout = TimeoutTask(delay, continuation)
                    timeoutHolder.value = timeout
                    runWithTimeoutSuspending(timeout, block)
                }
            } catch (failure: TimeoutFailure) {
                if (failure.owner !== timeoutHolder.value) {
                    throw failure
                }
                return null
            }
        }

        @JvmStatic
        fun createPreviewBitmap(context: W8_Config): Bitmap? {
            try {
                val cityItem = context.getCityItem()
                if (cityItem == null) {
                    return createMessageBitmap(context, false, false, false)
                }
                val scaleFactor = WidgetMetrics.getScale(context, 294.0f)
                val sizePx = (294.0f * scaleFactor).toInt()
                val bitmap = Bitmap.createBitmap(
                    sizePx,
                    sizePx,
                    Bitmap.Config.ARGB_4444
                )
                W8.draw(
                    false, false, context,
                    -1, Canvas(bitmap), scaleFactor, cityItem
                )
                return bitmap
            } catch (_: OutOfMemoryError) {
                return null
            }
        }

        @JvmStatic
        suspend fun delayThenRunSuspending(
            delayMillis: Long,
            block: SuspendBlock
        ): Any? {
            var remainingNanos = 0L
            if (delayMillis > 0L) {
                // rounds a positive duration up to whole milliseconds
                val combinedNanos = DurationMath.plus(
                    delayMillis,
                    DurationMath.toDuration(999999L, TimeScale.NANOSECONDS)
                )
                remainingNanos = if ((combinedNanos.toInt() and 1) == 1 && !DurationMath.isInfinite(combinedNanos)) combinedNanos shr 1 else DurationMath.toLong(
                    combinedNanos,
                    TimeScale.MILLISECONDS
                )
            }
            return runAfterDelaySuspending(remainingNanos, block)
        }

        @JvmStatic
        fun getComfortLevel(index: Int, context: Context?, cityItem: CityItem): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= index) {
                return "--"
            }
            try {
                val comfortLevel =
                    forecastData.get(index).get("comfort") ?: return "--"
                return TemperatureFormatter.format(context, comfortLevel)
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun scrambleHash(hash: Int): Int {
            var scrambled = hash * -862048943
            scrambled =
                java.lang.Integer.rotateLeft(scrambled, 15)
            return scrambled * 461845907
        }

        @JvmStatic
        fun getDayDescription(cityItem: CityItem, dayIndex: Int): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData != null && forecastData.size > dayIndex) {
                try {
                    val dayData = forecastData.get(dayIndex)
                    val description = TextCleaner.clean(
                        dayData.get("description")
                    )
                    if (description != null) {
                        var airDescription = dayData.get("description_air")
                        if (airDescription != null) {
                            airDescription = TextCleaner.clean(airDescription)
                        }
                        var tempDescription = dayData.get("description_temp")
                        if (tempDescription != null) {
                            tempDescription = TextCleaner.clean(tempDescription)
                        }
                        if (airDescription == null || airDescription.equals(
                                "-", true
                            ) || airDescription.equals("", true)
                        ) {
                            if (tempDescription == null || tempDescription.equals(
                                    "-", true
                                ) || tempDescription.equals("", true)
                            ) {
                                return description
                            }
                            return tempDescription + "."
                        }
                        return airDescription + "."
                    }
                } catch (_: Exception) {
                }
            }
            return "--"
        }

        @JvmStatic
        fun escapeBytesToString(data: ByteArray): String {
            val builder = StringBuilder(data.size)
            for (i in data.indices) {
                val byteValue = data[i]
                when (byteValue.toInt()) {
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    else -> if (byteValue >= 32 && byteValue <= 126) {
                        builder.append(byteValue.toInt().toChar())
                    } else {
                        // other bytes are written as a three-digit octal escape
                        builder.append('\\')
                        builder.append(('0' + (byteValue.toInt() ushr 6 and 3)))
                        builder.append(('0' + (byteValue.toInt() ushr 3 and 7)))
                        builder.append(('0' + (byteValue.toInt() and 7)))
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun getDayIconName(cityItem: CityItem, dayIndex: Int): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData != null && forecastData.size > dayIndex) {
                try {
                    val iconName = forecastData.get(dayIndex)
                        .get("icon_name")
                    if (iconName != null) {
                        return iconName.lowercase(Locale.getDefault())
                    }
                } catch (_: Exception) {
                }
            }
            return "empty"
        }

        @JvmStatic
        fun getDayPrecipProbability(cityItem: CityItem, dayIndex: Int): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= dayIndex) {
                return "--"
            }
            try {
                val precipProb =
                    forecastData.get(dayIndex).get("precip_prob") ?: return "--"
                return precipProb
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun getDayHighTemperature(index: Int, context: Context?, cityItem: CityItem): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= index) {
                return "--"
            }
            try {
                val highTemp =
                    forecastData.get(index).get("high_temp") ?: return "--"
                return TemperatureFormatter.format(context, highTemp)
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun getDayLowTemperature(index: Int, context: Context?, cityItem: CityItem): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= index) {
                return "--"
            }
            try {
                val lowTemp =
                    forecastData.get(index).get("low_temp") ?: return "--"
                return TemperatureFormatter.format(context, lowTemp)
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun getDayLabelText(
            context: Context,
            cityItem: CityItem,
            dayIndex: Int,
            paint: Paint?,
            separator: String?
        ): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= dayIndex) {
                return "--"
            }
            try {
                return CommonUtils.formatDate(
                    separator,
                    forecastData.get(0).get("iso8601"),
                    "+0000",
                    (dayIndex * 86400000).toLong(),
                    context,
                    paint
                )
            } catch (_: Exception) {
                return "--"
            }
        }

        @JvmStatic
        fun getDayWindSpeed(index: Int, context: Context?, cityItem: CityItem): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= index) {
                return "0"
            }
            try {
                val windSpeed = forecastData.get(index).get("wind_speed") ?: return "0"
                val formattedWindSpeed = WindFormatter.format(context, windSpeed)
                return if (formattedWindSpeed.equals("-", true)) "0" else formattedWindSpeed
            } catch (_: Exception) {
                return "0"
            }
        }

        @JvmStatic
        fun getDayWindSpeedValue(cityItem: CityItem?, index: Int): Int {
            if (cityItem != null) {
                val forecastData = cityItem.get_forecast_15()
                if (forecastData != null && forecastData.size > index) {
                    try {
                        val windSpeed = forecastData.get(index)
                            .get("wind_speed") ?: return 0
                        return ForecastFormat.parseWindSpeed(windSpeed)
                    } catch (_: Exception) {
                        return 0
                    }
                }
            }
            return 0
        }

        @JvmStatic
        fun getDayWindShort(cityItem: CityItem, index: Int): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= index) {
                return ""
            }
            try {
                val shortDirection =
                    forecastData.get(index).get("wind_short") ?: return ""
                return shortDirection
            } catch (_: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun getDayWindLong(cityItem: CityItem, index: Int): String {
            val forecastData = cityItem.get_forecast_15()
            if (forecastData == null || forecastData.size <= index) {
                return ""
            }
            try {
                val longDirection =
                    forecastData.get(index).get("wind_long") ?: return ""
                return longDirection
            } catch (_: Exception) {
                return ""
            }
        }

        @JvmStatic
        fun getHourLabel(index: Int, context: Context?, cityItem: CityItem): String {
            val forecastData = cityItem.get_forecast_48()
            if (forecastData == null || forecastData.size == 0) {
                return "--"
            }
            try {
                val safeIndex = if (index >= forecastData.size) forecastData.size - 1 else index
                val isoTime = forecastData.get(safeIndex).get("iso8601")
                if (isoTime != null) {
                    val timestampString = CommonUtils.parseIso(isoTime).getTime().toString() + ""
                    val timeFormat = CommonUtils.getTimePattern(context, 0)
                    var timeText = CommonUtils.formatTimestamp(
                        timestampString, cityItem.get_local_time_offset(context),
                        timeFormat
                    )
                    val amPmFormat = CommonUtils.getTimePattern(context, 2)
                    val amPmText = CommonUtils.formatTimestamp(
                        timestampString, cityItem.get_local_time_offset(context),
                        amPmFormat
                    )
                    if (timeText == null || timeText.length != 2 || !timeText.startsWith("0") || timeText.equals(
                            "00", true
                        )
                    ) {
                        if (amPmText == null || amPmText.equals("", true)) {
                            timeText = "$timeText:00"
                        } else {
                            timeText = "$timeText $amPmText"
                        }
                        return timeText.uppercase(Locale.getDefault())
                    } else {
                        val trimmedTime = timeText.substring(1)
                        if (amPmText == null || amPmText.equals("", true)) {
                            timeText = "$trimmedTime:00"
                        } else {
                            timeText = "$trimmedTime $amPmText"
                        }
                        return timeText.uppercase(Locale.getDefault())
                    }
                }
            } catch (_: Exception) {
            }
            return "--"
        }

        @JvmStatic
        fun getHourOfDay(context: Context?, cityItem: CityItem): Int {
            val forecastData = cityItem.get_forecast_48()
            if (forecastData == null || forecastData.size == 0) {
                return -1
            }
            try {
                val timestampString = CommonUtils.formatDate(
                    "HH",
                    forecastData.get(0).get("iso8601"),
                    cityItem.get_local_time_offset(context), 0L, context, null
                )
                if (timestampString != null) {
                    return timestampString.toInt()
                }
            } catch (_: Exception) {
            }
            return -1
        }
    }
}
