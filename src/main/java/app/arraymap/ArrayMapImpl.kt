/*
 * Keeps values in a sparse array where the index is the key, doubling the backing array until a
 * new index fits. size counts filled slots, so overwriting a filled slot leaves it unchanged, and
 * iteration yields stored values in index order.
 */
package app.arraymap

class ArrayMapImpl<T : Any> : ArrayMap<T>() {
   private var values: Array<Any?> = arrayOfNulls(20)

   override var size: Int = 0
      private set

   override fun set(
      /* index = */index: Int,
      /* value = */value: T
   ) {
      // Starting from 20 slots, setting index 50 grows the array to 40 and then to 80.
      while (values.size <= index) {
         values = values.copyOf(values.size * 2)
      }
      if (values[index] == null) {
         size++
      }
      values[index] = value
   }

   override fun get(index: Int): T? {
      return values.getOrNull(index) as T?
   }

   override fun iterator(): Iterator<T> = object : AbstractIterator<T>() {
      private var index = -1

      // Skips empty slots until the next stored value or the end of the array
      override fun computeNext() {
         do {
            ++index
         } while (index < values.size && values[index] == null)

         if (index >= values.size) {
            done()
         } else {
            @Suppress("UNCHECKED_CAST")
            setNext(values[index] as T)
         }
      }
   }
}
