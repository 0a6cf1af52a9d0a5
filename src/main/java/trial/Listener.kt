/*
 * Lets the trial check either skip or hand over a counter-decrementing callback.
 */
package trial

interface Listener {
      fun onSkip()
      fun onAction(listener: TrialPrefs.Companion.CounterListener)
   }
