/*
 * Handles debug inputs for settings fragments. Mode 0 parses a number typed into a config fragment
 * and stores it, mode 1 resets an ad shown record and relabels two checkboxes, and any other mode
 * shows a positioned hint toast. The target is cast to the concrete fragment each mode needs, so a
 * listener must be built with a matching fragment and mode. The secondary constructor pairs a
 * DebugFragment with mode 2, which lands in the default branch.
 */
package pdf.pdfreader.viewer.editor.free.ui.feature.debug.fragment

import android.content.Context
import android.view.View
import android.widget.Toast
import app.settings.AdFrequencyLimiter
import app.pdfreader.bridge.ReaderCallbacks
import pdf.pdfreader.viewer.editor.free.R
import app.ads2.AppPrefs as PrefsStore
import app.ads2.ToastHelper

class DebugInputClickListener (
    val target: DebugSwitchFragment,
    val context: Context,
    val mode: Int
) : View.OnClickListener
{


    constructor(context: Context, target: DebugFragment) : this(target, context, 2)
    override fun onClick(v: View){

        when (mode){
            0-> {
                // The cast runs before the try, so this mode needs a DebugConfigFragment as its
                // target.
                val targetFragment=target as DebugConfigFragment
                try {
                val binding = targetFragment.binding
                val inputText= binding!!.editText15.text.toString()
                // Only 0, 1 or 2 are stored: "1" is saved, "5" reaches the else toast, and "" or
                // "abc" makes toInt throw and lands in the catch, as does a null binding.
                val flg= inputText.toInt()
                if (flg== 0 || flg== 1 ||flg== 2 ){
                    val editor = PrefsStore.prefs.edit()
                    editor.putInt(kotlin.collections.i_2.k("MGVSdTJTHGwAcw1BNGoAcyBGVGwRZSZkF3kCZQ==",
                        "DwxTCrcr"), flg)
                    // apply() writes asynchronously, so the toast can appear before the value
                    // reaches disk.
                    editor.apply()
                    Toast.makeText(context,kotlin.collections.i_2.k("vL_D5sy5vojk5dmf",
                        "SXx8olXR"),Toast.LENGTH_SHORT).show()
                }
                else{
                    Toast.makeText(context,kotlin.collections.i_2.k("sL7-5d2lvYDI5OuNkZDN5uaVuby-6OK3mL6m5eOlbTC3vOExt7zUMg==",
                        "p5fMaN8O"),Toast.LENGTH_SHORT).show()
                }

                }
                catch (e :Exception ){
                    ReaderCallbacks.showToast(context,
                        "sL7-5d2lvYDI5OuNkZDN5uaVuby-6OK3vb7h5bWlGDC3vOExt7zUMg==",
                        "Ur08f3jZ", 0)
                }
            }
            1->{
                // Record 0 is given the current time, marking it as shown just now.
                AdFrequencyLimiter.setShownRecord(0, System.currentTimeMillis())
                val targetFragment = target as DebugSettingsFragment2
                // Both checkbox labels are overwritten with text from i_2.k; their checked state
                // is left unchanged.
                targetFragment.binding!!.darkModeCheck.text= kotlin.collections.i_2.k("vYe95-iuiLvr5cGpt5rx5vih05XS79uMtLv65eephKfy5b-RsbrqMIesoQ==",
                    "hUNxPpCl")
                targetFragment.binding!!.enableCheck.text= kotlin.collections.i_2.k("sYfg5-Wuvon05s-Jk5rB5vmhsJWC7_GMjbeB58uP26f-5eKRvLreMJKsoQ==",
                    "h3p34c0l")
                Toast.makeText(context, kotlin.collections.i_2.k("hYf75-Wur4in5e2f",
                    "nmlvXI9q"),Toast.LENGTH_SHORT).show()
            }
            else->{
                val targetFragment = target as DebugFragment
                // The hint string is read through the fragment's own context rather than the
                // listener's.
                ToastHelper.showToastAtOffset(context,targetFragment.requireContext().getString(R.string.hint_ads_show_close_time),false,null,-1)
            }
        }
    }
}
