package industries.deepthought.core.activity

// Stand-in for the policy-screen library's activity (its code can't be had). It shows a plain
// screen with the bar, back button and title view that TermsUseActivity looks up, and pads the
// content by the system bars as the library's inset handler n1 does.

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsCompat
import pdf.pdfreader.viewer.editor.free.R

open class PolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
    }

    companion object {
        @JvmStatic
        fun n1(activity: PolicyActivity, view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(bars.left, bars.top, bars.right, view.paddingBottom)
            return insets
        }
    }
}
