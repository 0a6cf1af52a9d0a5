/*
 * Two-step hook with a start and a stop notification.
 */
package trial

interface Callback {
      fun onStart()
      fun onStop()
   }
