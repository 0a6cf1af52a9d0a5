/*
 * Shows its layout under a non-cancelable dialog whose positive button is handled by a
 * PlayStoreRedirectListener. setCancelable(false) and the empty onBackPressed keep back presses
 * from closing the dialog or the screen.
 */
package pdf.pdfreader.viewer.editor.free.ui.act

import android.app.AlertDialog
import android.os.Bundle
import app.ads2.PlayStoreRedirectListener
import base.HostActivity

class VerifySoActivity : HostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558505)
        val onClickListener = PlayStoreRedirectListener(this)

        val dialog = AlertDialog.Builder(this,  2132017828)
            .setTitle(2131953645)
            .setCancelable(false)
            .setPositiveButton(2131952561, onClickListener)
            .setMessage(2131951763)
            .create()
        dialog.show()
    }
    override fun onBackPressed() {

    }
}
