/*
 * Utility methods shared across the app. They score runs of equal cells in a byte grid and check
 * whether a row or column slice is free of 1s, and they lazily create and publish one coroutine
 * scope per lifecycle. They walk or extend a lock-free chain of segments up to a requested id, and
 * build an event Bundle from a filtered JSON list of events. The rest are guard checks that throw
 * on null, empty, negative or false input, plus map, view-tag, view-search and timer helpers.
 * Apart from the compare-and-set slots read by getLifecycleScope and findSegment, no state is
 * shared between the methods.
 */
package app.analytics

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.i_2
import com.google.common.collect.NaturalOrdering
import com.google.common.collect.SortedIterable
import com.igaworks.ssp.R
import org.json.JSONArray
import java.util.Collections
import java.util.Comparator
import java.util.Objects
import java.util.SortedSet
import java.util.Timer
import java.util.concurrent.ConcurrentHashMap
import i4.e
import kb.f_2
import app.coroutine.o1_2
import com.google.gson.internal.ObjectConstructor
import qe.n_2
import qe.t_2
import kotlin.jvm.functions.Function2
import z8.b_2
import kotlin.math.abs

object AppEventsHelper : ObjectConstructor<Any> {

    /**
     * Each maximal run of five or more equal cells costs 3 plus one per cell beyond five, so a run
     * of 7 adds 5. When isHorizontal is true the outer index i is the first index into a.
     */
    fun penaltyRuns(matrix: b_2, isHorizontal: Boolean): Int {
        val rulesForWidth = if (isHorizontal) matrix.c else matrix.b
        val rulesForHeight = if (isHorizontal) matrix.b else matrix.c
        var penalties = 0
        // Every N in a row or column
        for (i in 0 until rulesForWidth) {
            // Starting at -1 makes the first cell of every line open a new run.
            var lastBit: Byte = -1
            var runLength = 0
            for (j in 0 until rulesForHeight) {
                val bit = if (isHorizontal) matrix.a[i][j] else matrix.a[j][i]
                if (bit == lastBit) {
                    runLength++
                } else {
                    if (runLength >= 5) {
                        penalties += 3 + (runLength - 5)
                    }
                    runLength = 1
                    lastBit = bit
                }
            }
            // Settles a run that reaches the end of the line, which the else branch never sees.
            if (runLength >= 5) {
                penalties += 3 + (runLength - 5)
            }
        }
        return penalties
    }

    /**
     * Loops until a scope sits in the lifecycle's slot. The compare-and-set only succeeds while
     * the slot is empty, so a thread that loses the race drops its own scope and returns the
     * stored one on the next pass.
     */
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope {
        val lifecycle = owner.lifecycle
        while (true) {
            (lifecycle.a_5.get() as LifecycleCoroutineScopeImpl?)?.let { LifecycleCoroutineScopeImpl ->
                return LifecycleCoroutineScopeImpl
            }
            val ui = j4.a_2.f()
            val frontend = n_2.a
            val backend = frontend.C0()
            val context = f_2.a_2.a_3.c(ui as o1_2, backend)
            val newScope = LifecycleCoroutineScopeImpl(lifecycle, context)
            if (lifecycle.a_5.compareAndSet(null, newScope)) {
                r4.e.H(newScope, frontend.C0(), i_2(newScope, null), 2)
                return newScope
            }
        }
    }

    /**
     * Moves forward while the current segment's c is below id or e() is true. The result is either
     * the first segment that passes both tests or the CLOSED marker.
     */
    fun findSegment(start: t_2, id: Long, createNewSegment: Function2<Long, t_2, t_2>): Any {
        var segmentParamVar = start
        while (segmentParamVar.c < id || segmentParamVar.e()) {
            val top = qe.c_2.a.get(segmentParamVar)
            if (top === CLOSED) return CLOSED
            var next = top as t_2?
            // 해당 객체 자리가 비어있다면? Segment를 만들어 치환해준다.
            if (next == null) {
                next = createNewSegment.invoke(segmentParamVar.c + 1, segmentParamVar)
                // If another thread filled the link first, the loop repeats on the same segment
                // and follows that thread's segment instead.
                if (!qe.c_2.a.compareAndSet(segmentParamVar, null, next)) {
                    continue
                }
                if (segmentParamVar.e()) {
                    segmentParamVar.g()
                }
            }
            segmentParamVar = next
        }
        return segmentParamVar
    }

    /**
     * Sentinel compared by identity in findSegment, where it marks a chain that cannot be
     * extended.
     */
    val CLOSED = e("CLOSED", 2)

    fun <A, B> toSingletonMap(pair: Pair<A, B>): Map<A, B> = Collections.singletonMap(pair.first, pair.second)

    @Suppress("UNCHECKED_CAST")
    fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
        // The cast throws ClassCastException for any Map that is not an ib.b_2.
        val immutableMap = map as ib.b_2<K, V>
        immutableMap.e()
        immutableMap.l = true
        // 비어 있으면 공용 빈 맵을 돌려준다
        if (immutableMap.h <= 0) {
            return ib.b_2.n as Map<K, V>
        }
        return immutableMap
    }

    fun <K, V> singletonEntryMap(map: Map<out K, V>): Map<K, V> {
        // An empty map makes next() throw NoSuchElementException, and entries after the first are
        // dropped.
        val entry = map.entries.iterator().next()
        return Collections.singletonMap(entry.key, entry.value)
    }

    fun buildEventParameters(
        eventType: d_2.a_2, appId: String?, events: List<i4.d_2>
    ): Bundle? {
        // When the c5.a_2.b gate is true, no Bundle is built.
        if (c5.a_2.b(AppEventsHelper::class.java)) {
            return null
        }
        try {
            val eventBundle = Bundle()
            eventBundle.putString("event", eventType.a)
            eventBundle.putString("app_id", appId)
            if (d_2.a_2.CUSTOM_APP_EVENTS === eventType) {
                val eventsJsonArray: JSONArray? = buildEventsArray(events, appId)
                // A null array from buildEventsArray makes !! throw, and the catch below turns
                // that into a null return.
                if (eventsJsonArray!!.length() == 0) {
                    return null
                }
                eventBundle.putString("custom_events", eventsJsonArray.toString())
            }
            return eventBundle
        } catch (e: Throwable) {
            c5.a_2.a(e, AppEventsHelper::class.java)
            return null
        }
    }

    fun buildEventsArray(events: List<i4.d_2>, appId: String?): JSONArray? {
        if (c5.a_2.b(this)) {
            return null
        }
        try {
            val eventsJsonArray = JSONArray()
            // The copy keeps the caller's list untouched by n4.a_2.b.
            val eventsToPersist = events.toMutableList()
            n4.a_2.b(eventsToPersist)
            var forceAggregatedEventLogging = false
            if (!c5.a_2.b(this)) {
                try {
                    // If the settings lookup fails, the error is reported and the flag stays
                    // false.
                    val appSettings = x4.p_2.f(appId, false)
                    if (appSettings != null) {
                        forceAggregatedEventLogging = appSettings.a
                    }
                } catch (e: Throwable) {
                    c5.a_2.a(e, this)
                }
            }
            for (event in eventsToPersist) {
                if (event.a()) {
                    // Events whose b flag is set go into the array only when settings force it.
                    if (!event.b || forceAggregatedEventLogging) {
                        eventsJsonArray.put(event.a)
                    }
                } else {
                    // 체크섬이 맞지 않는 이벤트는 넣지 않는다
                    "Event with invalid checksum: " + event
                }
            }
            return eventsJsonArray
        } catch (e: Throwable) {
            c5.a_2.a(e, this)
            return null
        }
    }

    @SuppressWarnings("unchecked")
    fun <T> Comparator<T>.hasSameComparator(iterable: Iterable<*>): Boolean {
        Objects.requireNonNull(this)
        Objects.requireNonNull(iterable)
        // A SortedSet with no comparator counts as natural ordering. Any other iterable answers
        // false without comparing.
        val comparator: Comparator<*> = when (iterable) {
            is SortedSet<*> -> iterable.comparator() ?: NaturalOrdering.INSTANCE
            is SortedIterable<*> -> iterable.comparator()
            else -> return false
        }

        return this == comparator
    }

    fun <V> checkNotNull(reference: V?, errorMessage: Any?): V {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    fun newTimer(): Timer {
        // Passing false gives a non-daemon worker thread, which keeps the process alive until the
        // timer is cancelled.
        return Timer(false)
    }

    fun checkNotNullWithMessage(reference: Any?, errorMessage: Any?): Any {
        if (reference == null) {
            throw NullPointerException(errorMessage.toString())
        }
        return reference
    }

    fun isHorizontal(dis_min_x: Float, dis_min_y: Float): Boolean {
        // A tie counts as vertical, so (3, -3) gives false and (-5, 3) gives true.
        return abs(dis_min_x) > abs(dis_min_y)
    }

    /**
     * Examples: 2 becomes 3, and 12 becomes (12 / 0.75 + 1) = 17.
     */
    fun expandCapacity(oldCapacity: Int): Int {
        // 음수는 그대로 돌려주고, 그 외에는 부하율 0.75 기준으로 용량을 정한다
        return if (oldCapacity < 0) oldCapacity else if (oldCapacity < 3) oldCapacity + 1 else if (oldCapacity < 1073741824) {
            (oldCapacity / 0.75f + 1.0f).toInt()
        } else Int.MAX_VALUE
    }

    fun checkArgument(expression: Boolean, errorMessage: Any?) {
        if (!expression) {
            throw IllegalArgumentException(errorMessage.toString())
        }
    }

    fun checkNonNegative(value: Int): Int {
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }

    fun checkNonNegativeWithMessage(value: Int, errorMessage: String?): Int {
        if (value < 0) {
            throw IllegalArgumentException(errorMessage)
        }
        return value
    }

    fun checkState(expression: Boolean, errorMessage: String?) {
        if (!expression) {
            throw IllegalStateException(errorMessage)
        }
    }

    fun checkNotEmpty(s: String?, errorMessage: Any?): String {
        // Null and "" are rejected, but whitespace-only text passes.
        if (TextUtils.isEmpty(s)) {
            throw IllegalArgumentException(errorMessage.toString())
        }
        return s!!
    }

    fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): kotlin.enums.EnumEntries<E> {
        return nb.b_2(entries)
    }

    fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
        // Stores the owner as a view tag, and passing null clears it.
        view.setTag(R.id.view_tree_lifecycle_owner, owner)
    }

    /**
     * Only the children are searched, in index order, each with its own subtree. The view itself
     * is never matched, and a plain View gives null.
     */
    fun findViewByIdRecursive(view: View, id: Int): View? {
        if (view is ViewGroup) {
            val thisView: ViewGroup = view
            for (i in 0 until thisView.childCount) {
                val foundView: View? = thisView.getChildAt(i).findViewById(id)
                if (foundView != null) {
                    return foundView
                }
            }
        }
        return null
    }

    fun <T> newSearchKey(key: String): c1.d_2.a_2<T> {
        return c1.d_2.a_2(key)
    }

    /**
     * Scans indices from max(row, 0) up to min(rowLength, board.size), exclusive. For row = -2,
     * rowLength = 10 and a size of 8, indices 0..7 are checked, and an empty range gives true.
     */
    fun isRowClear(board: ByteArray, row: Int, rowLength: Int): Boolean {
        var row_mut = Math.max(row, 0)
        val end = Math.min(rowLength, board.size)
        while (row_mut < end) {
            if (board[row_mut] == 1.toByte()) {
                return false
            }
            row_mut++
        }
        return true
    }

    /**
     * Same scan down one column across rows. The column must be a valid index in every scanned
     * row, or indexing throws.
     */
    fun isColumnClear(board: Array<ByteArray>, column: Int, row_mut: Int, matrixHeight: Int): Boolean {
        var row_mut = Math.max(row_mut, 0)
        val end = Math.min(matrixHeight, board.size)
        while (row_mut < end) {
            if (board[row_mut][column] == 1.toByte()) {
                return false
            }
            row_mut++
        }
        return true
    }

    override fun construct(): Any {
        // Each call returns a new concurrent map, so instances are never shared.
        return ConcurrentHashMap<Any, Any>()
    }
}
