/*
 * Callbacks for a banner's load, close, failure and click.
 */
package ads.banner

interface AdListener {
    fun onAdLoaded()
    fun onAdClosed()
    fun onAdFailed()
    fun onAdClicked()
}
