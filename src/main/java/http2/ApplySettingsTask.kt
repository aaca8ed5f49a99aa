/*
 * Applies settings from the peer to an HTTP/2 connection, acknowledges them and resizes the
 * windows of open streams. Under the writer lock, then the connection lock, it merges the new
 * settings over the current peer settings, stores them and schedules a SettingsAckTask. The writer
 * then applies and acknowledges them. Streams are adjusted only after both locks are released.
 */
package http2

import java.io.IOException
import kotlin.jvm.internal.Ref
import concurrent.NamedRunnable

class ApplySettingsTask(
  name: String,
  val handler: Connection.ConnectionReader,
  val settings: Settings2
) : NamedRunnable(name, true) {
  val ack = false

  override fun runOnce(): Long {
    val connection = handler.connection
    val result       = Ref.ObjectRef<Settings2>()
    var delta          = 0L
    var streams: Array<Stream>? = null

    synchronized(connection.writer) {
      synchronized(connection) {
        val peer    = connection.peerSettings
        // Merging the current peer values first and these settings second lets the incoming values
        // override the current ones.
        val newSettings = if (!ack) Settings2().apply { merge(peer); merge(settings) } else settings
        result.element = newSettings
        // For example, a peer size of 100 and a new size of 150 give a delta of 50, which is added
        // to each stream's windowSize below.
        delta  = newSettings.size().toLong() - peer.size()
        // Only existing streams need their window adjusted when the size changed.
        streams  = if (delta == 0L || connection.streams.isEmpty())
          null else connection.streams.values.toTypedArray()
        connection.peerSettings = result.element
        connection.taskRunner.schedule(
            SettingsAckTask("${connection.hostname} onSettings", connection, result), 0L)
      }

      try { connection.writer.applyAndAckSettings(result.element) }
      catch (e: IOException) {
        // A failed write closes the connection with PROTOCOL_ERROR for both codes.
        connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
      }
    }

    // Each stream is changed under its own lock, outside the connection lock.
    streams?.forEach { stream: Stream ->
      synchronized(stream) {
        stream.windowSize += delta
        // Wake up anyone waiting for more window space.
        if (delta > 0L) (stream as java.lang.Object).notifyAll()
      }
    }
    return -1L
  }
}
