/*
 * Keeps a fixed-capacity pool of reusable objects as a stack held in an array. `release` pushes
 * onto the top and `acquire` pops from it. Any `mode` other than 0 also rejects an instance that
 * is already pooled.
 */
package pool

import androidx.core.util.Pools.Pool

class ObjectPool(maxSize: Int, val mode: Int) : Pool<Any> {

    val items: Array<Any?>
    /**
     * `size` is the number of pooled items, and it is also the next free slot.
     */
    var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    override fun release(instance: Any): Boolean {
        // Mode 0 stores without checking whether the instance is already pooled
        if (mode == 0) {
            return if (size < items.size) {
                items[size++] = instance
                true
            } else {
                false
            }
        }

        var found = false
        // This is an identity check (`===`) over the occupied slots only, so an object that is
        // merely equal to a pooled one is still accepted.
        for (i in 0..<size) {
            if (items[i] === instance) {
                found = true
                break
            }
        }
        if (found) {
            throw IllegalStateException("Already in the pool!")
        } else {
            // When the pool is full, the instance is refused with `false`. For example, with
            // `maxSize` 2, releasing A and B succeeds, and releasing C returns `false`.
            return if (size < items.size) {
                items[size++] = instance
                true
            } else {
                false
            }
        }
    }

    override fun acquire(): Any? {
        var element: Any? = null
        if (size > 0) {
            size--
            element = items[size]
            // The vacated slot is cleared so the pool no longer holds a reference to the object it
            // handed out. Following the example above, `acquire` returns B first, then A, then
            // `null`.
            items[size] = null
        }
        return element
    }
}
