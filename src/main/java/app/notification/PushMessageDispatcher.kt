/*
 * Forwards a push event, made of a room number and a chat sequence, to every registered
 * PairListener on the main thread. dispatchToCallbacks can run on any thread. For each listener it
 * posts a message that carries the listener as obj and the two values in a Bundle. CallbackHandler
 * is bound to the main looper; it unpacks the message, and the message code decides whether
 * onPairFirst or onPairSecond runs.
 */
package app.notification

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import listeners.PairListener

class PushMessageDispatcher(context: Context) {

    /**
     * Because the handler is bound to the main looper, listener callbacks run on the UI thread
     * whatever thread dispatched them.
     */
    class CallbackHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(pushMessage: Message) {
            when (pushMessage.what) {
                MSg_Listener_One -> {
                    // Both keys are expected to hold strings; a missing value fails this cast.
                    val room = pushMessage.data[WR_room] as String
                    val seq = pushMessage.data[WR_seq] as String
                    val listener = pushMessage.obj as PairListener

                    listener.onPairFirst(room, seq)
                }

                MSg_Listener_Two -> {
                    val room = pushMessage.data[WR_room] as String
                    val seq = pushMessage.data[WR_seq] as String
                    val listener = pushMessage.obj as PairListener

                    listener.onPairSecond(room, seq)
                }
            }
        }
    }

    val callbackHandler = CallbackHandler()

    /**
     * Listeners are added to this list and iterated as-is on each dispatch.
     */
    val callbacks = ArrayList<PairListener>()

    val callbackLock = Any()

    fun dispatchToCallbacks(roomNo: String, chattingSeq: String) {
        for (callback in callbacks) {
            // Each listener gets its own Bundle, so no two messages share data.
            val bundle = Bundle().apply {
                putString(WR_room, roomNo)
                putString(WR_seq, chattingSeq)
            }

            // With two listeners registered, two messages are queued, and each later calls
            // onPairFirst with the same room and sequence.
            val msgCall = callbackHandler.obtainMessage(MSg_Listener_One, callback)
            msgCall.data = bundle
            // This only queues the message, so the method returns before any listener runs.
            callbackHandler.sendMessage(msgCall)
        }
    }

    companion object {
        private const val MSg_Listener_One = 1001
        private const val MSg_Listener_Two = 1002
        private const val WR_room = "room_no"
        private const val WR_seq = "chatting_seq"
    }

}
