package app.async

import android.os.Build
import android.os.Handler
import android.os.Looper
import app.ads2.AppPrefs
import app.faq.ui.FaqQuestionAdapter
import kotlin.collections.i_2
import okhttp3.OkHttpClient
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.feature.folder.ui.adapter.FolderFileAdapter
import pdf.pdfreader.viewer.editor.free.feature.tts.PdfTTSHelper
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class ConfigSupplier(val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                return Unit
            }

            1 -> {
                return Unit
            }

            2 -> {
                return Unit
            }

            3 -> {
                return Unit
            }

            4 -> {
                return Unit
            }

            5 -> {
                return Unit
            }

            6 -> {
                // Give back the context Application.
                return ReaderPdfApplication.getAppContext()
            }

            7 -> {
                return listOf(
                    arrayOf<String?>(
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", ""),
                        i_2.k("", "")
                    )
                )
            }

            8 -> {
                return Unit
            }

            9 -> {
                val builder = OkHttpClient.Builder()
                val timeout = TimeUnit.MINUTES
                builder.connectTimeout(30L, timeout)
                builder.readTimeout(30L, timeout)
                builder.writeTimeout(30L, timeout)

                return builder.build()
            }

            10 -> {
                return FaqQuestionAdapter()
            }

            11 -> {
                return FolderFileAdapter()
            }

            12 -> {
                return ArrayList<Any?>()
            }

            13 -> {
                return Unit
            }

            14 -> {
                return Unit
            }

            15 -> {
                PdfTTSHelper.getInstance().stop()

                return Unit
            }

            16 -> {
                return Handler(Looper.getMainLooper())
            }

            17 -> {
                return Unit
            }

            18 -> {
                return Unit
            }

            19 -> {
                return Unit
            }

            20 -> {
                return LinkedBlockingQueue<Any?>()
            }

            21 -> {
                return AppPrefs
            }

            else -> {
                // True when the device brand matches one of the listed brands.
                val brands = arrayOf<String?>(i_2.k("", ""), i_2.k("", ""))
                var z = false
                for (index in brands.indices) {
                    val s = brands[index]
                    if (s.equals(Build.BRAND, ignoreCase = true)) {
                        z = true
                        break
                    }
                }
                return z
            }
        }
    }
}
