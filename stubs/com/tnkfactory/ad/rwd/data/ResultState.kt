package com.tnkfactory.ad.rwd.data

import com.tnkfactory.ad.TnkError

/** Stand-in for the TNK ad SDK's outcome of a service call: its value, or the error. */
sealed class ResultState<out T> {
    class Success<out T>(val value: T) : ResultState<T>()

    class Error(val e: TnkError) : ResultState<Nothing>()
}
