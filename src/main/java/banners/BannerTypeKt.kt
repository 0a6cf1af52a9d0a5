/*
 * Maps each BannerType to an ad suffix string: None gives an empty string, and Adaptive and Native
 * get theirs from i_2.k.
 */
package banners

import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.ads.standard.banner.BannerType

fun BannerType.toAdSuffix(): String {
    return when (this) {
        BannerType.None -> ""
        BannerType.Adaptive -> i_2.k("", "")
        BannerType.Native -> i_2.k("", "")
    }
}
