/*
 * Shows the terms of use page on top of PolicyActivity, styling the window from the night mode and
 * settings state before the base onCreate runs. It then sets the bar icon style, pads the page for
 * the navigation bar on newer platforms and wires the back button. It exits the app when the
 * policy was rejected.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.IntentUtils
import app.startup.ProviderHelper
import industries.deepthought.core.activity.PolicyActivity
import pdf.pdfreader.viewer.editor.free.ReaderPdfApplication
import pdf.pdfreader.viewer.editor.free.utils.extension.VersionExtensions.isAtLeast
import pdf.pdfreader.viewer.editor.free.utils.extension.isNightMode
import pdf.pdfreader.viewer.editor.free.utils.extension.setLightBarIcons
import settings.ReaderSettings

class TermsUseActivity: PolicyActivity() {
    var isDarkMode = false
    override fun onCreate(savedInstanceState: Bundle?) {
        ReaderSettings.getInstance(this)
        isDarkMode = ReaderSettings.checkAndShowPrompt(this)
        IntentUtils.setWindowStyle(this, isNightMode(), isDarkMode, ContextCompat.getColor(this, 2131099820))
        super.onCreate(savedInstanceState)

        // The bar icon style is the inverse of night mode.
        window.setLightBarIcons(!isNightMode())
        ProviderHelper.verifyPolicyActivity(this)
        // Only on platform level 35 and up is the bottom padded by the navigation bar inset.
        if (isAtLeast(35)) {
            // Pads the view's bottom by the navigation bar inset
            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(2131364669),
                object : OnApplyWindowInsetsListener {
                    override fun onApplyWindowInsets(
                        v: View,
                        insets: WindowInsetsCompat
                    ): WindowInsetsCompat {
                        val bInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                        // Example: a navigation bar inset of 48 px sets the bottom padding to 48,
                        // while left, top and right keep their values. The insets are returned, so
                        // child views still see them.
                        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bInset.bottom)
                        return insets
                    }
                }
            )
        }
        findViewById<View>(2131362156)
            // app.ui.ClickHandler kind 23, copied; that file stays out of the build
            .setOnClickListener { this.finish() }
        findViewById<TextView>(2131365760).setText(getString(2131953649))
        val view = findViewById<View>(2131361892)
        view?.setBackgroundColor(ContextCompat.getColor(this,
            2131099799
        ))
        // The check runs after the views are set up. exitApp is followed by finish, so this screen
        // closes too.
        if (ReaderPdfApplication.policyRejected) {
            ReaderPdfApplication.exitApp(this)
            finish()
        }
    }
}
