package pdf.pdfreader.viewer.editor.free.feature.app_widget.helper

import app.analytics.EventLogger
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.eventFlow
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import base.HostActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.app_widget.utils.ShortcutPermissionState
import pdf.pdfreader.viewer.editor.free.feature.app_widget.utils.checkPermissionState
import pdf.pdfreader.viewer.editor.free.utils.PdfFileHelper
import tracking.EventType
import app.ads2.ToastHelper
import java.io.File
import java.util.UUID
import kotlin.collections.i_2

class ShortcutHelper {
    companion object {
        private val scope = ShortcutCoroutineScope()
        fun isPinSupported(context: Context): Boolean {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mAppWidgetManager = AppWidgetManager.getInstance(context)
                mAppWidgetManager.isRequestPinAppWidgetSupported
            } else {
                false
            }
        }

        fun tryInstallIcon(
            path: String,
            activity: HostActivity,
            shortcutRationaleHelper: ShortcutRationaleHelper,
            appSettingPermissionIntroducer: PinShortcutResultHelper,
            onAddDone: (() -> Unit)?,
        ) {
            val pinShortcutUseCase = PinShortcutUseCase(activity, scope)
            val showRationale =
                RationaleRequest(shortcutRationaleHelper, activity, appSettingPermissionIntroducer, path)
            when (activity.checkPermissionState()) {
                ShortcutPermissionState.ALLOW, ShortcutPermissionState.ASK -> {
                    flowOf(Unit)
                        .map {
                            val f = File(path)
                            // Shortcut icon depends on the file type
                            val resId = when (PdfFileHelper.getFileTypeLabel(f)) {
                                i_2.k("", "") -> {
                                    R.drawable.ic_shortcut_pdf
                                }

                                i_2.k("", "") -> {
                                    R.drawable.ic_shortcut_scan
                                }

                                i_2.k("", "") -> {
                                    R.drawable.ic_word_shortcut
                                }

                                i_2.k("", "") -> {
                                    R.drawable.ic_xls_shorcut
                                }

                                else -> {
                                    R.drawable.ic_shortcut_pdf
                                }
                            }
                            val shortcutId = UUID.randomUUID().toString()
                            val icon = Icon.createWithResource(activity, resId)
                            pinShortcutUseCase.pinShortcut(
                                shortcutId, icon,
                                PdfFileHelper.getFileName(path),
                                f.path ?: "",
                                activity.lifecycle.eventFlow
                            )
                        }
                        .onStart {
                        }
                        .take(1)
                        .onEach { status ->
                            delay(50L)
                            when (status) {
                                PinShortcutStatus.Unconfirmed -> {
                                    EventLogger.logEvent(
                                        activity,
                                        i_2.k("", ""),
                                        i_2.k("", ""),
                                        EventType.STANDARD,
                                        false
                                    )
                                }

                                PinShortcutStatus.Confirmed -> {
                                    val icSuccess = ContextCompat.getDrawable(activity, R.drawable.ic_success)
                                    ToastHelper.showToastWithDrawable(
                                        activity, activity.getString(R.string.shortcut_item_done),
                                        icSuccess
                                    )
                                    onAddDone?.invoke()
                                }

                                PinShortcutStatus.AlreadyPinned -> {
                                    showRationale.invoke()
                                }
                            }
                        }
                        .catch {
                            EventLogger.logEvent(
                                activity,
                                i_2.k("", ""),
                                i_2.k("", ""),
                                EventType.STANDARD,
                                false
                            )
                        }.launchIn(activity.lifecycleScope)
                }

                ShortcutPermissionState.DENY -> {
                    showRationale.invoke()
                }
            }
        }
    }
}
