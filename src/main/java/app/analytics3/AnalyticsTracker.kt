package app.analytics3

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.O_2
import channels.Reply
import app.pdfreader.bridge.ReaderListeners
import app.ui.CallbackDispatcher
import app.ui.TaggedCallback
import functions.ActionCallback
import messaging.MessageCodec
import channels.EmptyModel
import channels.MessageChannel
import channels.ChannelCodec
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.act.tools.IndexedSupplier
import pdf.pdfreader.viewer.editor.free.ui.convert.CheckedChangeListener
import core.LazyValue

class AnalyticsTracker(val client: MessageCodec) {
    fun trackWithFlag(type: String, flag: Boolean, callback: ActionCallback<Unit>) {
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
        channel.send(message, ReaderListeners(22))
    }

    fun trackString(text: String, callback: ActionCallback<Unit>) {
        val channel = MessageChannel(
            client, i_2.k("", ""),
            ClientHolder.getClient(), null
        )
        val message = listOf(text)
        channel.send(message, TaggedCallback(callback, 19))
    }

    object ClientHolder {
        fun getClient(): ChannelCodec = clientLazy.value
    }

    fun trackOnMainThread(typeArg: String, flag: Boolean, callback: ActionCallback<Unit>) {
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
            channel.send(message, GlideRequestBuilder(0, callback))
        } else {
            Handler(Looper.getMainLooper()).post(ConvertSettings(this, typeArg, flag, callback))
        }
    }

    fun trackTypeAsync(typeArg: String, flag: Boolean, callback: ActionCallback<Unit>) {
        val channel = MessageChannel(
            client, i_2.k(
                "",
                ""
            ),
            ClientHolder.getClient(), null
        )
        val message = listOf(typeArg, flag)
        channel.send(message, CallbackDispatcher(callback, 26))
    }

    val mainHandler = Handler(Looper.getMainLooper())
    fun trackWithCallback(text: String, listener: CheckedChangeListener) {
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
            channel.send(message, TaggedCallback(listener, 18))
        } else {
            mainHandler.post(O_2(8, channel, text, listener))
        }
    }

    companion object {
        val clientLazy: LazyValue<EmptyModel> = lazy(IndexedSupplier(2))
    }
}
