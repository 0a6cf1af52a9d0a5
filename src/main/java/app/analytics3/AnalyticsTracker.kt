package app.analytics3

import android.os.Handler
import android.os.Looper
import channels.Reply
import functions.ActionCallback
import messaging.MessageCodec
import channels.EmptyModel
import channels.MessageChannel
import channels.ChannelCodec
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.act.tools.IndexedSupplier

class AnalyticsTracker(val client: MessageCodec) {
    fun trackWithFlag(type: String, flag: Boolean, callback: ActionCallback<*>) {
        val channel = MessageChannel(
            client, i_2.k("", ""),
            ClientHolder.getClient(), null
        )
        val message = listOf(type, flag)
        channel.send(message, object : Reply {
            override fun reply(result: Any?) {
                callback.invoke()
            }
        })
    }

    fun trackType(typeArg: String) {
        val channel = MessageChannel(
            client,
            i_2.k("", ""),
            ClientHolder.getClient(),
            null
        )
        val message = listOf(typeArg)
        // No answer is wanted.
        channel.send(message, null)
    }

    fun trackString(text: String, callback: ActionCallback<*>) {
        val channel = MessageChannel(
            client, i_2.k("", ""),
            ClientHolder.getClient(), null
        )
        val message = listOf(text)
        channel.send(message, replyTo(callback))
    }

    object ClientHolder {
        fun getClient(): ChannelCodec = clientLazy.value
    }

    fun trackOnMainThread(typeArg: String, flag: Boolean, callback: ActionCallback<*>) {
        val isAtStartup = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (isAtStartup) {
            val channel = MessageChannel(
                client, i_2.k(
                    "",
                    ""
                ),
                ClientHolder.getClient(), null
            )
            val message = listOf(typeArg, flag)
            channel.send(message, replyTo(callback))
        } else {
            Handler(Looper.getMainLooper()).post { trackOnMainThread(typeArg, flag, callback) }
        }
    }

    fun trackTypeAsync(typeArg: String, flag: Boolean, callback: ActionCallback<*>) {
        val channel = MessageChannel(
            client, i_2.k(
                "",
                ""
            ),
            ClientHolder.getClient(), null
        )
        val message = listOf(typeArg, flag)
        channel.send(message, replyTo(callback))
    }

    val mainHandler = Handler(Looper.getMainLooper())
    /** The same reports for a caller that logs the Flutter side's answer as text. */
    fun trackOnMainThread(typeArg: String, flag: Boolean, callback: (String) -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) trackTypeAsync(typeArg, flag, callback)
        else mainHandler.post { trackTypeAsync(typeArg, flag, callback) }
    }

    fun trackTypeAsync(typeArg: String, flag: Boolean, callback: (String) -> Unit) {
        val channel = MessageChannel(client, i_2.k("", ""), ClientHolder.getClient(), null)
        channel.send(listOf(typeArg, flag), object : Reply {
            override fun reply(result: Any?) {
                callback(result.toString())
            }
        })
    }

    fun trackWithCallback(text: String, listener: ActionCallback<*>) {
        val channel = MessageChannel(
            client,
            i_2.k(
                "",
                ""
            ),
            ClientHolder.getClient(), null
        )

        val isAtStartup = try {
            Looper.myLooper() == Looper.getMainLooper()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (isAtStartup) {
            val message = listOf(text)
            channel.send(message, replyTo(listener))
        } else {
            mainHandler.post { channel.send(listOf(text), replyTo(listener)) }
        }
    }

    companion object {
        val clientLazy: Lazy<EmptyModel> = lazy { IndexedSupplier(2).invoke() as EmptyModel }

        /** The answer of the Flutter side runs the caller's callback. */
        fun replyTo(callback: ActionCallback<*>): Reply = object : Reply {
            override fun reply(result: Any?) {
                callback.invoke()
            }
        }
    }
}
