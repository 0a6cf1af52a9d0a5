/*
 * Defines singleton analytics function types. Each is an object extending the abstract class, and
 * each carries a string value that ProFeatureLogger writes into an event bundle under the
 * instance's key. Callers pass one of these objects to logFeatureUsed, logFeatureOnce or logEvent.
 * logFeatureOnce also uses value as its map key, so two types with equal values share one "already
 * logged" mark.
 */
package app.analytics

import kotlin.collections.i_2

/**
 * The class is abstract rather than sealed, so a when over these types needs an else branch. value
 * is fixed per object when the object is created.
 */
abstract class FunctionType(val value: String) {
    /**
     * Computed once per instance, when each object is first initialized; logEvent uses it as the
     * Bundle key under which value is stored.
     */
    val key: String = i_2.k("", "")

    object FunctionTypeOne: FunctionType(i_2.k("", ""))
    object FunctionTypeTwo: FunctionType(i_2.k("", ""))
    object FunctionTypeThree: FunctionType(i_2.k("", ""))
    object FunctionTypeFour: FunctionType(i_2.k("", ""))
    object FunctionTypeFive: FunctionType(i_2.k("", ""))
    object FunctionTypeSix: FunctionType(i_2.k("", ""))
    object FunctionTypeSeven: FunctionType(i_2.k("", ""))
    object FunctionTypeEight: FunctionType(i_2.k("", ""))
    object FunctionTypeNine: FunctionType(i_2.k("", ""))
    object FunctionTypeTen: FunctionType(i_2.k("", ""))
    object FunctionTypeEleven: FunctionType(i_2.k("", ""))
    object FunctionTypeTwelve: FunctionType(i_2.k("", ""))
    object FunctionTypeThirteen: FunctionType(i_2.k("", ""))
    object FunctionTypeFourteen: FunctionType(i_2.k("", ""))
    object FunctionTypeFifteen: FunctionType(i_2.k("", ""))
    object FunctionTypeSixteen: FunctionType(i_2.k("", ""))
    object FunctionTypeSeventeen: FunctionType(i_2.k("", ""))
    object FunctionTypeEighteen: FunctionType(i_2.k("", ""))
    object FunctionTypeNineteen: FunctionType(i_2.k("", ""))
    object FunctionTypeTwenty: FunctionType(i_2.k("", ""))
    object FunctionTypeTwentyOne: FunctionType(i_2.k("", ""))
    object FunctionTypeTwentyTwo: FunctionType(i_2.k("", ""))
    object FunctionTypeTwentyThree: FunctionType(i_2.k("", ""))
    object FunctionTypeTwentyFour: FunctionType(i_2.k("", ""))
    object FunctionTypeTwentyFive: FunctionType(i_2.k("", ""))
    object SaveSuccess: FunctionType(i_2.k("", ""))
    object SaveFailed: FunctionType(i_2.k("", ""))
    /** The time a document screen stayed in view (BasePdfActivity). */
    object StayDuration: FunctionType("stay_duration")
    /** The image text editor's reading of the page's text, started and finished. */
    object OcrStart: FunctionType("ocr_start")
    object OcrFinish: FunctionType("ocr_finish")

    /** The function types under the grouped name some callers use. */
    object Types {
        // @JvmField in an object gives Java callers a static field,
        // FunctionType.Types.FunctionTypeThirteen, with no getter. It refers to the same singleton
        // as FunctionType.FunctionTypeThirteen, so identity checks between the two match.
        @JvmField
        val FunctionTypeThirteen: FunctionType = FunctionType.FunctionTypeThirteen
    }

}
