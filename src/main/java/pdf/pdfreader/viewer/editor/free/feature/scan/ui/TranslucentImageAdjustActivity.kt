package pdf.pdfreader.viewer.editor.free.feature.scan.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ui.act.tools.ToolsBaseActivity

class TranslucentImageAdjustActivity : ImageAdjustActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    companion object {
        /**
         * 启动处理页面
         */
        fun start(
            context: ToolsBaseActivity,
            workflow: String,
            source: String?
        ) {
            val intent = Intent(context, TranslucentImageAdjustActivity::class.java)
            intent.putExtra(i_2.k("", ""), true)
            intent.putExtra(i_2.k("", ""), workflow)
            if (source != null) {
                intent.putExtra(i_2.k("", ""), source)
            }
            context.startActivity(intent)
        }
    }
}
