/*
 * Gates ad display and holds ad-related configuration strings, all in one singleton. The key
 * fields and rulesMap are computed once, when the object is first initialized, and every one of
 * their values comes from a call to i_2.k with two string arguments. isAdsAllowed reads one entry
 * from AnalyticsBridge.analyticsProperties and blocks ads only when that entry matches one
 * specific string. canShowFullAd compares the time since the last full ad, read from AppPrefs,
 * against an interval from AdConfigPrefs. toJsonArray turns one of the rulesMap arrays into JSON
 * text, or into an empty string when the array is empty.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import app.analytics3.AnalyticsBridge
import app.config.AdConfig
import app.debug.DebugLog
import app.ui.AnalyticsFactory
import org.json.JSONArray
import kotlin.collections.i_2

/**
 * A Kotlin object, so the JVM runs its property initializers and init blocks once, in source
 * order, on first access, and the runtime guards that first run against concurrent access. Because
 * every field is a JvmField, Java callers read it as a static field on AdPolicy rather than
 * through a getter.
 */
object AdPolicy {
    /**
     * Keys 1 through 8 are evaluated top to bottom before the first init block runs. Each value is
     * fixed for the life of the process, so changing one here changes it for every reader.
     */
    @JvmField
    val configKey1: String = kotlin.collections.i_2.k("P2VJXyZoDXIEXwNpPGUqaTp0UHIRdA50AWEYXzFvGHI3ZQ==", "WGZPhtBm")
    @JvmField
    val configKey2: String = kotlin.collections.i_2.k("M2UUXytoOXIRXzVpGGUabyVlOF9TZBJzX3UEY2U=", "0vpWLf6A")
    @JvmField
    val configKey3: String = kotlin.collections.i_2.k("M2UUXytwNGEHaAxpGnQgciZ0P3RbYSFfHW8tclZl", "nX5qzUYA")
    @JvmField
    val configKey4: String = kotlin.collections.i_2.k("PGUfXwhsLF9EcAthQWhpaT90DXIDdDl0ImFdXzdvOnI0ZQ==", "jRWfgHfo")
    @JvmField
    val configKey5: String = kotlin.collections.i_2.k("M2UUXytwNGEHaAxvBGUrXzRkCXNddT9jZQ==", "tIQwB5vo")
    @JvmField
    val configKey6: String = kotlin.collections.i_2.k("P2VJXzx0CW0-aQt0NXIGdD10XGEOXxRvRHIlZQ==", "UOjG1FOK")
    @JvmField
    val configKey7: String = kotlin.collections.i_2.k("P2VJXyVyCXYIZRJfOW4BZSZzQWkWaQZsOHModTtjZQ==", "MmtLgGIX")
    @JvmField
    val configKey8: String = kotlin.collections.i_2.k("M2UUXztvNnYRcidfHW4xZSdzImlGaSxsMnMCdSNjZQ==", "mmQ84SLx")

    init {
        kotlin.collections.i_2.k("P2VJXz1vAWU-bgR0OXYQXzZhW24HcjhzInUBY2U=", "OzBRMsQV")
        kotlin.collections.i_2.k("WWUIXwlyKXZeZRBfXGFCaSdlN2IRbj5lOV9CbzFyLGU=", "bL2qyLWj")
    }

    /**
     * Keys 9 through 12 sit between the two init blocks, and Kotlin's textual initialization order
     * means they are computed after the first block and before the second. Moving declarations
     * across an init block changes the order of the i_2.k calls.
     */
    @JvmField
    val configKey9: String = kotlin.collections.i_2.k("P2VJXyZjDW4-bgR0OXYQXzZhW24HcjhzOHUmY2U=", "IWBuWTjz")
    @JvmField
    val configKey10: String = kotlin.collections.i_2.k("M2UUXzBvNWUrYjJuGmU3XyZvI3JRZQ==", "gPScnkgd")
    @JvmField
    val configKey11: String = kotlin.collections.i_2.k("M2UUXyhyPXYdZSRfFmErbjByCXNddT9jZQ==", "CmS85lNU")
    @JvmField
    val configKey12: String = kotlin.collections.i_2.k("P2VJXzlhAmc-bgR0OXYQXzdhR2Q9cwh1H2Nl", "s3Tcmrr8")

    init {
        kotlin.collections.i_2.k("M2UUXzRhNmcrbjJ0HXYgXzdhOG5XchJzP3UEY2U=", "PvzJoPn5")
    }

    /**
     * Keys 13 through 20 are computed after both init blocks. They are declared before rulesMap,
     * so all twenty keys exist by the time the map is built.
     */
    @JvmField
    val configKey13: String = kotlin.collections.i_2.k("PGU7Xx91L2RSXwlhRmlAZQ5jCXIUXyNvPnJSZQ==", "HhWBxFiA")
    @JvmField
    val configKey14: String = kotlin.collections.i_2.k("P2VJXzJ1BWQEXwxuJGUHcyBpQWkDbDhzKHUgY2U=", "2BOkGRn4")
    @JvmField
    val configKey15: String = kotlin.collections.i_2.k("M2UUXzBvNWUrczBhGl8rYSFpIGVtYS90KXMBXyZvTHI7ZQ==", "LuU9qY6a")
    @JvmField
    val configKey16: String = kotlin.collections.i_2.k("UmUbXz9yA19ebhR0U2xaXz9hHGkGZQ9vO2VfXyVkEHNWdRBjZQ==", "Bo9bOfZQ")
    @JvmField
    val configKey17: String = kotlin.collections.i_2.k("P2VJXz1vAWU-bAxzJF8bYSBpQ2U9YgZuImU5XzZvOnI3ZQ==", "wNXeLKEO")
    @JvmField
    val configKey18: String = kotlin.collections.i_2.k("XWUvX1JvH3ZSchNfUGFYbjRyN3MfdSJjZQ==", "EJ6V1qnf")
    @JvmField
    val configKey19: String = kotlin.collections.i_2.k("P2VJXzZvAnYEchFfImUCYSZkanYLZAJvLXMYdRtjZQ==", "CrVirwij")
    @JvmField
    val configKey20: String = kotlin.collections.i_2.k("P2VJXzNvAGQEcjpiMW4bZSZfRm8XcgRl", "B4tKrBcJ")

    /**
     * Maps each key string to an array of strings, built by mapOf into an insertion-ordered map.
     * If two entries produce equal keys, mapOf keeps the later array but leaves the key at the
     * position where it first appeared, so a duplicate quietly replaces an earlier rule set. The
     * Map type is read-only, but the arrays inside it are plain mutable arrays, so any code that
     * writes into one changes it for every reader.
     */
    @JvmField
    val rulesMap: Map<String, Array<String>> = mapOf(
        kotlin.collections.i_2.k("M2UUXztvNnYRcidfBmUyYSdkCXZbZChvbnM7dQJjZQ==", "1Tpkfn5q") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0bLWg=",
                "IYOY18US"
            ), kotlin.collections.i_2.k("NS1GLW0=", "m4ilfL2s"), kotlin.collections.i_2.k(
                "NS1GLXI=",
                "6Yr4rUTX"
            ),
            kotlin.collections.i_2.k("H2dDdg==", "P9onYgiG"),kotlin.collections.i_2.k("JG1Fdh5o", "PkEh37uF"),
            kotlin.collections.i_2.k("NW0ddnht", "ZWnhLJZg"),kotlin.collections.i_2.k("GW1adkVy", "YLxwhqfX"),
            kotlin.collections.i_2.k("MW5Adg==", "rOsmIa3A"),kotlin.collections.i_2.k("Ims=", "LMYJjx3W")
        ),
        kotlin.collections.i_2.k("M2UUXytoOXIRXzVpGGUaaTt0M3JBdCR0IGE4XxJvR3I7ZQ==", "ITa2uJH2") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0ELXI=", "39OdSThX"
            ), kotlin.collections.i_2.k("OW1AaXVy", "WTwR0LYw"), kotlin.collections.i_2.k(
                "N2d8aQ==", "VmGQHjD8"
            ), kotlin.collections.i_2.k("MW5AaQ==", "YbBjSZ29"),
            kotlin.collections.i_2.k("Lms=", "xyyWKGaV")
        ),
        kotlin.collections.i_2.k("P2VJXyZoDXIEXwNpPGUqbyRlW18DZDhzNXU8Y2U=", "lrZ2ZNLP") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0eLWg=",
                "1pyWZ0Oi"
            ),kotlin.collections.i_2.k("OS0eLW0=", "79Ni52YH"),kotlin.collections.i_2.k(
                "OS0eLXI=",
                "C9PIqhRa"
            ),
            kotlin.collections.i_2.k("OW1Ac3Vy", "B0nilQIN"),kotlin.collections.i_2.k("KGdAbw==", "1p5sov1S")
        ),
        kotlin.collections.i_2.k("P2VJXyZwAGESaDppPnQQcid0XHQLYQtfNW85cidl", "ALzLFLDi") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1ZLWg=",
                "UZZjQKgP"
            ),kotlin.collections.i_2.k("NS1ZLW0=", "lxh2MV3Y"),kotlin.collections.i_2.k(
                "Ly0xLXI=",
                "RwNXYr9R"
            ),
            kotlin.collections.i_2.k("O21AaUdy", "W9ZmjANL"),kotlin.collections.i_2.k("MW5AaQ==", "aHaMpSCk"),
            kotlin.collections.i_2.k("JGcdaQ==", "wIFj3A42"),kotlin.collections.i_2.k("MWs=", "lHG1FRl6")
        ),
        kotlin.collections.i_2.k("P2U4XzlwIGFEaDhvQmVYXzBkN3MfdSJjZQ==", "eHTAJLVb") to arrayOf(
            kotlin.collections.i_2.k(
                "KS0mLWg=",
                "k3HUe6XQ"
            ),kotlin.collections.i_2.k("Vi06LW0=", "Ju7I6vvx"),kotlin.collections.i_2.k(
                "NS1DLXI=",
                "2LexVhlb"
            ),
            kotlin.collections.i_2.k("OW1Ac3Vy","j7aXJ4nl"),kotlin.collections.i_2.k("KGdAbw==", "iYx0PQs6")
        ),
        kotlin.collections.i_2.k("P2VJXzpsCF8ScAlhI2gqaTp0UHIRdA50DWEgXyFvNnI3ZQ==", "ZmjRdLRC") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1ZLWg=",
                "6ks4GhuM"
            ),kotlin.collections.i_2.k("OS0ELW0=", "HS9XVzYr"),kotlin.collections.i_2.k(
                "Di0wLXI=",
                "h7oY7PxO"
            ),
            kotlin.collections.i_2.k("OW1AaXVy", "xm75WIC3"),kotlin.collections.i_2.k("MW5AaQ==", "v5xcLs1V"),
            kotlin.collections.i_2.k("KGcaaQ==", "3tX7GB2F"),kotlin.collections.i_2.k("Hms=", "wshK1Jv7")
        ),
        kotlin.collections.i_2.k("M2UUXzF0PW0raT10EXI2dDx0P2FeXz5vTHIzZQ==", "9PDPPOSZ") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0ELWg=",
                "eK953LXj"
            ),kotlin.collections.i_2.k("OS0ELW0=", "pAp3dCBS"),kotlin.collections.i_2.k(
                "NS1ZLXI=",
                "DukJOJUc"
            ),
            kotlin.collections.i_2.k("DW1uaVhy", "cslCuFHM"),kotlin.collections.i_2.k("KGdAaQ==", "p8pYblal"),
            kotlin.collections.i_2.k("MW5AaQ==", "07ufxsO2"),kotlin.collections.i_2.k("Pms=", "JtHjQ8si")
        ),
        kotlin.collections.i_2.k("M2UUXyhyPXYdZSRfHW4xZSdzImlGaSxsD3M9dRNjZQ==", "PRajupee") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0ELWg=",
                "5yf2hvXo"
            ),kotlin.collections.i_2.k("OS0ELW0=", "A5kHDiTz"),kotlin.collections.i_2.k(
                "OS0ELXI=",
                "00UyJaJl"
            ),
            kotlin.collections.i_2.k("NW0daXhy", "XyoGDf1m"),kotlin.collections.i_2.k("SGdsaQ==", "Wp8Aqizw"),
            kotlin.collections.i_2.k("MW5AaQ==", "13zwEYy0"),kotlin.collections.i_2.k("RWs=", "Q73N71s8")
        ),
        kotlin.collections.i_2.k("M2UUXztvNnYRcidfHW4xZSdzImlGaSxsHHNedQNjZQ==", "C1q30d1D") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1ZLWg=",
                "xVOCJcpk"
            ),kotlin.collections.i_2.k("Iy0TLW0=", "7KBzTTPx"),kotlin.collections.i_2.k(
                "NS1ZLXI=",
                "rtcprfWU"
            ),
            kotlin.collections.i_2.k("KGdAaQ==", "z1GjbKC0"),kotlin.collections.i_2.k("PW4daQ==", "JpcX3uLJ"),
            kotlin.collections.i_2.k("OW1AaXVo", "Hr4Cqx0I"),kotlin.collections.i_2.k("OW1AaXVt", "GjskR5EY"),
            kotlin.collections.i_2.k("OW1AaXVy", "sMAumSld"),kotlin.collections.i_2.k("Ims=", "nxQobKbO")
        ),
        kotlin.collections.i_2.k("M2UUXytjOW4rbjJ0HXYgXzdhOG5XchJzPHUaY2U=", "ShDEcj0V") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1eLWg=",
                "NXckGr12"
            ), kotlin.collections.i_2.k("OS0DLW0=", "iRaYVNFJ"), kotlin.collections.i_2.k(
                "Ni0gLXI=",
                "Q7WNOhmW"
            ),
            kotlin.collections.i_2.k("NW0dbnho", "imzWZVMt"), kotlin.collections.i_2.k("NW0dbnht", "AeRLvTFj"),
            kotlin.collections.i_2.k("NW0dbnhy", "WPZLLT8e"), kotlin.collections.i_2.k("JGcdbg==", "JFs1AWFp"),
            kotlin.collections.i_2.k("MW5Abg==", "8yqDSWpk"), kotlin.collections.i_2.k("Imsdbjdu", "3yebyKCA")
        ),
        kotlin.collections.i_2.k("M2UUXzBvNWUrYjJuGmU3XyZvI3JRZQ==", "PEmpRA5N") to arrayOf(
            kotlin.collections.i_2.k(
                "CC1TLWg=",
                "7Mi1iRcE"
            ), kotlin.collections.i_2.k("WC0TLW0=", "7z9q8wCd"), kotlin.collections.i_2.k(
                "JC02LXI=",
                "nfETD8qi"
            ),
            kotlin.collections.i_2.k("NW0dYnhy", "JgjrmRbR"), kotlin.collections.i_2.k("HmdLYg==", "96nfV1BP"),
            kotlin.collections.i_2.k("MW5AYg==", "j9mTR5Sz"), kotlin.collections.i_2.k("IWt1Yg==", "6kWXCr89")
        ),
        kotlin.collections.i_2.k("M2UUXyhyPXYdZSRfFmErbjByCXNddT9jZQ==", "5nuNRRWY") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1SLWg=", "C2Oybchp"
            ), kotlin.collections.i_2.k("Ni0TLW0=", "ElWqrZz6"), kotlin.collections.i_2.k(
                "OS0PLXI=",
                "yDU8cbRa"
            ),
            kotlin.collections.i_2.k("M21cYnRy", "KBRqYhW4"), kotlin.collections.i_2.k("JGcdYg==", "8nePZwCD"),
            kotlin.collections.i_2.k("Lm5aYg==", "CzGwVqW1"), kotlin.collections.i_2.k("HGsaYg==", "wVj7ez92")
        ),
        kotlin.collections.i_2.k("BmUeXzZhNGdobgZ0W3ZTXzJhGmQvcz91OWNl", "TnmgZZ7F") to
                arrayOf(
                    kotlin.collections.i_2.k(
                        "Fi0-LWg=",
                        "luwPiRd9"
                    ), kotlin.collections.i_2.k("OS0DLW0=", "NLL5ZlFg"), kotlin.collections.i_2.k(
                        "BC04LXI=",
                        "IgeVHlBp"
                    ),
                    kotlin.collections.i_2.k("NW0dbnho", "zmkN3uX1"), kotlin.collections.i_2.k(
                        "NW0dbnht",
                        "JnOAY3TK"
                    ),
                    kotlin.collections.i_2.k("I21Xblxy", "qYBzqlLJ"), kotlin.collections.i_2.k(
                        "Ims=",
                        "kAjTCjtw"
                    ),
                    kotlin.collections.i_2.k("KGdAbg==", "U4acKGEA"), kotlin.collections.i_2.k(
                        "X25ebg==",
                        "vy6sTzMH"
                    ),
                    kotlin.collections.i_2.k("g6jW5v6f0oqX6Nq916SH6OWljbnP5cGKrbqQ", "ovewu7Ei")
                ),
        kotlin.collections.i_2.k("P2VJXz1vAWU-bAxzJF8bYSBpQ2U9YgZuWmUbXx1vNnI3ZQ==", "jVMX4inC") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1eLWg=",
                "jRlk6BXA"
            ), kotlin.collections.i_2.k("Di0-LW0=", "qhoPsEek"), kotlin.collections.i_2.k(
                "NS1eLXI=",
                "vOfebyR3"
            ),
            kotlin.collections.i_2.k("NW0dbnhy", "Qm223wOB"), kotlin.collections.i_2.k("LmtAbjpu", "iJZSeIfn"),
            kotlin.collections.i_2.k("KGdAbg==", "VmjyLaoh"), kotlin.collections.i_2.k("PW4dbg==", "WMkxfwCP")
        ),
        kotlin.collections.i_2.k("M2UUXztvNnYRcidfFmErbjByCXNddT9jZQ==", "ebjnj0KI") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1SLWg=",
                "M2R2FINh"
            ), kotlin.collections.i_2.k("Ay01LW0=", "D4bWOjwq"), kotlin.collections.i_2.k(
                "Cy1bLXI=",
                "Zoj9GKDV"
            ),
            kotlin.collections.i_2.k("CGcaYg==", "dqx7u7dn"), kotlin.collections.i_2.k("MW5AYg==", "i1na2DHL"),
            kotlin.collections.i_2.k("NW0dYnhy", "2CMOynMu"), kotlin.collections.i_2.k("LmtAYg==", "v1N3aGU1")
        ),
        kotlin.collections.i_2.k("I2UhXx11WGRSXwlhRmlAZQ5jCXIUXyNvPnJSZQ==", "ElHXz14W") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0DLWg=",
                "IoBzC0bN"
            ), kotlin.collections.i_2.k("NS1eLW0=", "neDukLju"), kotlin.collections.i_2.k(
                "NS1eLXI=",
                "6jweZjR6"
            ),
            kotlin.collections.i_2.k("NW0dbnhy", "CWG6y3UL"), kotlin.collections.i_2.k("KGdAbg==", "E4RmyAV5"),
            kotlin.collections.i_2.k("MW5Abg==", "zZq7aTLW"), kotlin.collections.i_2.k("Lms=", "x25WULj8")
        ),
        kotlin.collections.i_2.k("P2VJXzJ1BWQEXwxuJGUHcyBpQWkDbDhzOXUVY2U=", "YPMlVgIj") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1ZLWg=",
                "rRkb3dRd"
            ), kotlin.collections.i_2.k("Vi0iLW0=", "KQ7Kx8gA"), kotlin.collections.i_2.k(
                "NS1ZLXI=",
                "ywn4TBkr"
            ),
            kotlin.collections.i_2.k("OW1AaXVy", "tdhmYm0Q"), kotlin.collections.i_2.k("KGdAaQ==", "i7GP6HS7"),
            kotlin.collections.i_2.k("Xm4caQ==", "cl71fdQG"), kotlin.collections.i_2.k("Ims=", "fzEl2RRu")
        ),
        kotlin.collections.i_2.k("M2UUXzBvNWUrczBhGl8rYSFpIGVtYS90AXM6XzVvAHI7ZQ==", "dNFumSwk") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0DLWg=",
                "038yIjAU"
            ), kotlin.collections.i_2.k("CS0MLW0=", "Qmhb7jEj"), kotlin.collections.i_2.k(
                "OS0DLXI=",
                "6Noon5h6"
            ),
            kotlin.collections.i_2.k("EG1YbkZy", "8hqukRfH"), kotlin.collections.i_2.k("JGcdbg==", "NkldBzxe"),
            kotlin.collections.i_2.k("MW5Abg==", "DbhDv5oF"), kotlin.collections.i_2.k("LmtAbjpu", "lcsuCe10")
        ),
        kotlin.collections.i_2.k("M2UUXyhyPV8dbiB0FWwpXzthImlEZRJvOGVbXxRkHHM3dR9jZQ==", "H5uCvRnP") to arrayOf(
            kotlin.collections.i_2.k(
                "NS1eLXI=",
                "bfRYA1QN"
            ), kotlin.collections.i_2.k("OW1AbnVy", "avHTXht2"), kotlin.collections.i_2.k(
                "JGcdbg==",
                "OkMBJEsG"
            ),
            kotlin.collections.i_2.k("UG5Ebg==", "9j9iDh7U"), kotlin.collections.i_2.k("Ims=", "DBhCeGJR")
        ),
        kotlin.collections.i_2.k("AWVAXzJvDmRScjhiU25YZSNfG28FcjNl", "mej9TboN") to arrayOf(
            kotlin.collections.i_2.k(
                "OS0PLWg=",
                "qnx313p0"
            ),
            kotlin.collections.i_2.k("OS0PLW0=", "oQp6A5wE"),
            kotlin.collections.i_2.k("OS0PLXI=", "4DFh7Z0o"),
            kotlin.collections.i_2.k("Jm1CYkdy", "pGGojm7u"),
            kotlin.collections.i_2.k("JGcdYg==", "G8DsTFJz"),
            kotlin.collections.i_2.k("BG5cYg==", "zkmqhbyd")
        )
    )

    /**
     * The JvmField exposes the Lazy wrapper itself, so Java callers must call getValue().
     * AnalyticsFactory is constructed on the first such call and reused after that. The default
     * lazy mode is synchronized, so concurrent first calls still build only one instance.
     */
    @JvmField
    val lazyHolder = lazy { AnalyticsFactory() }


    /**
     * Returns true unless one analytics property equals a specific string. A missing property
     * therefore counts as allowed, and so does any value that differs from that string.
     */
    @JvmStatic
    fun isAdsAllowed(context: Context): Boolean {

        val configProvider = AdConfig.value

        // The let only scopes the bridge object. Its lambda returns true when ads are disabled,
        // which is why the result is negated below.
        val isAdDisabled = AnalyticsBridge.let { bridge ->
            val propsMap =
                bridge.analyticsProperties

            // The lookup result is cast to a nullable String. A missing key gives null, which
            // never equals the compared string, so ads stay allowed. A non-null value of any other
            // type makes the cast throw ClassCastException out of isAdsAllowed.
            val value = propsMap[kotlin.collections.i_2.k(
                "NWxsZVlhFWxl",
                "eKR37wBr"
            )] as String?
            value == kotlin.collections.i_2.k(
                "WQ==",
                "0ijsEAXp"
            )
        }
        // Inverts the disabled flag: a match on the property gives false, and every other case
        // gives true.
        return !isAdDisabled
    }

    /**
     * Allows a full-screen ad only when enough time has passed since the last one was shown. The
     * check reads stored state and never updates it, so the recorded last-show time has to be
     * changed elsewhere for the cooldown to restart.
     */
    @JvmStatic
    fun canShowFullAd(activity: Activity?): Boolean {
        // A null activity always means no ad. The interval lookup below needs a non-null Activity,
        // and this early return guarantees one.
        if (activity == null) return false
        // Milliseconds elapsed since the stored last-show time. If the stored time is 0, the
        // result is the current epoch time, which passes any realistic interval. If the clock
        // moves backwards past the stored time, the result is negative and ads stay blocked until
        // the clock catches up.
        val timeSinceLastShow =
            System.currentTimeMillis() - AppPrefs.getLastAdShowTime()
        // The interval is compared directly with a millisecond difference, so getAdInterval has to
        // return milliseconds for the cooldown to be measured correctly.
        val cooldown = AdConfigPrefs.getAdInterval(activity)
        // Reaching the interval exactly counts as allowed. For example, a last show at 1,000,000
        // ms and a current time of 1,030,000 ms give 30,000 ms elapsed; with a 45,000 ms interval
        // the result is false, and at 1,045,000 ms it becomes true.
        val canShow = timeSinceLastShow >= cooldown

        if (!canShow) {
            // Reads the clock again, so the logged figure can differ by a few milliseconds from
            // the value that was tested. Dividing by 1000.0f gives seconds as a float, so 30,000
            // ms is logged as 30.0s.
            val message =
                "since last full ad show time ${(System.currentTimeMillis() - AppPrefs.getLastAdShowTime()) / 1000.0f}s"
            val level = DebugLog.level
            message.ifDebug()
        }
        return canShow
    }


    /**
     * Serializes a string array into compact JSON array text through org.json. For example,
     * arrayOf("a", "b") becomes ["a","b"] with no spaces, and any quotes inside elements are
     * escaped by JSONArray.
     */
    @JvmStatic
    fun toJsonArray(rules: Array<String>): String {
        // An empty array returns an empty string rather than "[]". Callers must treat empty text
        // as "no rules" and not parse it as JSON.
        if (rules.isEmpty()) return ""
        val jsonArray = JSONArray()
        // Elements are appended in array order, so the JSON keeps the same order as the input
        // array.
        rules.forEach { jsonArray.put(it) }
        return jsonArray.toString()
    }

}
