package com.tnkfactory.ad

/** Stand-in for the TNK ad SDK's error: a code, its message, and the exception behind it if any. */
class TnkError(val code: Int, message: String?, cause: Throwable? = null) : Exception(message, cause)
