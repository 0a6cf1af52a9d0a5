package pdf.pdfreader.viewer.editor.free.ui.act

import android.content.Context
import android.content.Intent
import android.widget.Button
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.base.BasePdfActivity

/**
 * The second step of clearing another app as the default PDF reader: tells the user to clear that
 * app's defaults; the button closes the step. Placeholder layout (the first commit holds no view of
 * this screen); started by the debug tools with the name of the place it came from.
 */
class ClearDefaultReaderStep2Activity : BasePdfActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_clear_default_reader_step2

    override fun initViews() {
        findViewById<Button>(R.id.clear_default_step2_done).setOnClickListener { finish() }
    }

    override fun initData() {}

    companion object {
        const val EXTRA_FROM = "from"

        @JvmStatic
        fun start(context: Context, from: String?) {
            val intent = Intent(context, ClearDefaultReaderStep2Activity::class.java).putExtra(EXTRA_FROM, from)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
