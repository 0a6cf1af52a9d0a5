/*
 * Turns a queried list of Play Billing ProductDetails into the app's price models: each parse
 * method finds one product by id, picks subscription offers by base plan id, offer id and tag,
 * reads a pricing phase, and returns a model or null. Each of the four parse methods also writes
 * IapBoardProductInfo entries into the caller's map, keyed by offer token, so the caller can later
 * resolve a token back to its product, base plan and offer. The map is the only state shared
 * across calls. Nothing is written for an offer whose required pieces are missing.
 */
package pdf.pdfreader.viewer.editor.free.billing.util

import app.billing.CoffeeProductInfo
import app.billing.IapBoardProductInfo
import app.billing.OfferPlan
import app.billing.ProductDetail
import app.billing.ProductInfo
import app.billing.SaveYearProductInfo
import com.android.billingclient.api.ProductDetails
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.billing.SubscriptionType
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.math.ceil

/**
 * Stateless object that maps queried product details to the app's product models.
 * Each parsing method also records the offers it finds in the iapBoardProductMap passed in.
 */
object BillingProductMapper {

    /**
     * Extracts the currency symbol from a formatted price string.
     * Handles prefix symbols (e.g. "$") and suffix symbols (e.g. "€" after the digits);
     * text after the last digit takes precedence over text before the first digit.
     *
     * Examples:
     *   "$9.99"  → "$"
     *   "9,99 €" → "€"
     *   "€9.99"  → "€"
     *   "₩9,900" → "₩"
     */
    fun extractCurrencySymbol(formatPrice: String): String {
        // The result starts empty, so input with no prefix and no suffix, such as "999", returns
        // "".
        var currencySymbol = ""

        // Prefix detection: "$9.99" → "$"
        // Scans forward to include all non-digit chars before the first digit.
        var firstDigitIndex = -1
        // Scans for the first digit only; grouping and decimal separators are never looked at.
        for (i in formatPrice.indices) {
            if (formatPrice[i].isDigit()) {
                firstDigitIndex = i
                break
            }
        }
        // A digit at index 0, or no digit at all (-1), leaves no prefix. The prefix is not
        // trimmed, so "US$ 9" yields "US$ " with its space.
        if (firstDigitIndex > 0) {
            currencySymbol = formatPrice.substring(0, firstDigitIndex)
        }
        // Any prefix equal to the i_2.k result is discarded as if none were found.
        if (currencySymbol.isEmpty() || currencySymbol == i_2.k("", "")) {
            currencySymbol = ""
        }

        // Suffix detection: "9,99 €" → "€"
        // Replaces the prefix whenever anything follows the last digit.
        var lastDigitIndex = -1
        // Scans backwards so the suffix starts right after the last digit, whatever separators sit
        // between the digits.
        for (i in formatPrice.indices.reversed()) {
            if (formatPrice[i].isDigit()) {
                lastDigitIndex = i
                break
            }
        }
        // With no digit at all, lastDigitIndex is -1 and the whole string becomes the symbol, e.g.
        // "abc" → "abc"; an empty input skips this because 0 < 0 is false.
        if (lastDigitIndex + 1 < formatPrice.length) {
            // The trim only drops chars up to ' ', so a no-break space (U+00A0) before "€" would
            // stay in the result.
            currencySymbol = formatPrice.substring(lastDigitIndex + 1).trim { it <= ' ' }
        }

        // Normalize rejected values to an empty string
        if (currencySymbol.isEmpty() || currencySymbol == i_2.k("", "")) {
            currencySymbol = ""
        }
        return currencySymbol
    }

    /**
     * Parses the combined monthly/yearly offer product.
     *
     * @return SaveYearProductInfo or null
     */
    fun parseMonthlyAndYearlyOffer(
        productDetails: ArrayList<ProductDetails>,
        iapBoardProductMap: LinkedHashMap<String, IapBoardProductInfo>,
    ): SaveYearProductInfo? {
        // Only the first product whose id equals the i_2.k result is used; without it nothing is
        // written to the map.
        val productDetail = productDetails.find { it.productId == i_2.k("", "") } ?: return null
        val pricingOfferList = productDetail.subscriptionOfferDetails

        // A null offerId selects the base plan entry itself rather than a special offer on it, and
        // it must also carry the matching tag.
        val monthlyAndYearlyOffer = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == null &&
                    it.offerTags.any { tag -> tag == i_2.k("", "") }
        }
        val yearlyAndYearlyOffer = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == i_2.k("", "")
        }
        // getOrNull(0) takes the first phase in list order and yields null, not an exception, for
        // an empty phase list.
        val monthlyOfferDetail = monthlyAndYearlyOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)
        val yearlyOfferDetail = yearlyAndYearlyOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)

        // All four values must be present; if any is missing, the method returns null and leaves
        // the map untouched.
        val offerProductInfo = if (monthlyAndYearlyOffer != null && yearlyAndYearlyOffer != null &&
            monthlyOfferDetail != null && yearlyOfferDetail != null
        ) {
            // Store base offer entry
            iapBoardProductMap[monthlyAndYearlyOffer.offerToken] = IapBoardProductInfo(
                productId = productDetail.productId,
                basePlanId = i_2.k("", ""),
                offerId = ""
            )

            // Store discounted offer entry
            val yearlyOfferInfo = OfferPlan(
                productBasePlanId = i_2.k("", ""),
                productOfferId = yearlyAndYearlyOffer.offerToken,
                formatPrice = yearlyOfferDetail.formattedPrice,
                price = monthlyOfferDetail.formattedPrice,
                currencySymbol = i_2.k("", "")
            )
            // Both tokens are written, so a later purchase through either the base or the
            // discounted token can be resolved to this product.
            iapBoardProductMap[yearlyAndYearlyOffer.offerToken] = IapBoardProductInfo(
                productId = productDetail.productId,
                basePlanId = i_2.k("", ""),
                offerId = i_2.k("", "")
            )

            // The returned productId is the i_2.k result, not productDetail.productId as in
            // parseBasePlanOffer.
            SaveYearProductInfo(
                productId = i_2.k("", ""),
                plan = yearlyOfferInfo
            )
        } else null

        return offerProductInfo
    }

    /**
     * Parses the one-time purchase product.
     *
     * @return CoffeeProductInfo or null
     */
    fun parseOneTimeProduct(
        productDetails: ArrayList<ProductDetails>,
        iapBoardProductMap: LinkedHashMap<String, IapBoardProductInfo>,
    ): CoffeeProductInfo? {
        // The price is read from subscriptionOfferDetails; if those are null, pricingOfferList is
        // null and the method returns null.
        val productDetail = productDetails.find { it.productId == i_2.k("", "") } ?: return null
        val pricingOfferList = productDetail.subscriptionOfferDetails

        val monthlyAndYearlyOffer = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == null &&
                    it.offerTags.any { tag -> tag == i_2.k("", "") }
        }
        // Skips free phases: for phases priced [0, 1990000] micros, the second is chosen; if every
        // phase is free, the result is null.
        val monthlyOfferDetail = monthlyAndYearlyOffer?.pricingPhases?.pricingPhaseList?.find { it.priceAmountMicros > 0 }

        // The map is only written when a paid phase exists, so the map and the returned price stay
        // consistent.
        return if (monthlyAndYearlyOffer != null && monthlyOfferDetail != null) {
            iapBoardProductMap[monthlyAndYearlyOffer.offerToken] = IapBoardProductInfo(
                productId = productDetail.productId,
                basePlanId = i_2.k("", ""),
                offerId = ""
            )
            CoffeeProductInfo(coffeePrice = monthlyOfferDetail.formattedPrice)
        } else null
    }

    /**
     * Parses the monthly/yearly subscription product.
     * Extracts monthly, yearly, and optional trial pricing phases.
     *
     * @return ProductInfo or null
     */
    fun parseSubscriptionProduct(
        productDetails: ArrayList<ProductDetails>,
        iapBoardProductMap: LinkedHashMap<String, IapBoardProductInfo>,
    ): ProductInfo? {
        // Returns null only when the product is absent; once it is found, a ProductInfo is always
        // returned, possibly with no plans.
        val productDetail = productDetails.find { it.productId == i_2.k("", "") } ?: return null
        val pricingOfferList = productDetail.subscriptionOfferDetails

        val monthlyOffer = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == null &&
                    it.offerTags.any { tag -> tag == i_2.k("", "") }
        }
        // Each lookup takes the first matching offer; lookups with equal criteria would return the
        // same offer object.
        val yearlyOffer = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == null &&
                    it.offerTags.any { tag -> tag == i_2.k("", "") }
        }
        val yearlyOfferTrial3D = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == i_2.k("", "")
        }
        val yearlyOfferTrial7D = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == i_2.k("", "")
        }
        val yearlyOfferTrial14D = pricingOfferList?.find {
            it.basePlanId == i_2.k("", "") &&
                    it.offerId == i_2.k("", "")
        }
        // Base plan entries are read by their first phase; the trial offers' own phases are never
        // read.
        val monthlyOfferDetail = monthlyOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)
        val yearlyOfferDetail = yearlyOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)

        // Yearly saving compared to twelve monthly payments, rounded up to a whole percent
        val discount = if (monthlyOfferDetail != null && yearlyOfferDetail != null && monthlyOfferDetail.priceAmountMicros > 0) {
            // The priceAmountMicros > 0 guard above keeps this divisor from being zero.
            val monthlyFullPrice = monthlyOfferDetail.priceAmountMicros * 12.0
            // Example: monthly 9,990,000 and yearly 59,990,000 micros give 1 - 59.99/119.88 ≈
            // 0.4996, i.e. 49.96%. A yearly price above twelve months gives a negative value.
            val calculated = ((1 - yearlyOfferDetail.priceAmountMicros / monthlyFullPrice.toDouble()) * 100).toDouble()
            // ceil rounds 49.96 up to 50.0 and -5.3 to -5.0. Locale.ROOT keeps the output from
            // depending on the device locale.
            String.format(Locale.ROOT, i_2.k("", ""), ceil(calculated))
        } else i_2.k("", "")

        // Plans are appended in a fixed order: monthly, yearly, then the 3-, 7- and 14-day trials,
        // each only when found.
        val monthlyAndYearlyOfferInfoList = ArrayList<ProductDetail>()
        val mainProductId = productDetail.productId

        // Store monthly offer
        if (monthlyOffer != null && monthlyOfferDetail != null) {
            // The concatenation evaluates to mainProductId itself, so this entry's basePlanId is
            // the product id.
            iapBoardProductMap[monthlyOffer.offerToken] = IapBoardProductInfo(
                productId = mainProductId,
                basePlanId = "" + "" + mainProductId + "" + "",
                offerId = ""
            )
            monthlyAndYearlyOfferInfoList.add(
                ProductDetail(
                    offerType = SubscriptionType.MONTH,
                    productId = monthlyOffer.offerToken,
                    price = monthlyOfferDetail.formattedPrice,
                    currencySymbol = i_2.k("", ""),
                    yearPrice = 0,
                    monthPrice = monthlyOfferDetail.priceAmountMicros
                )
            )
        }

        // Store yearly offer + optional trials
        if (yearlyOffer != null && yearlyOfferDetail != null) {
            iapBoardProductMap[yearlyOffer.offerToken] = IapBoardProductInfo(
                productId = mainProductId,
                basePlanId = "" + "" + mainProductId + "" + "",
                offerId = ""
            )
            // With no monthly phase, monthPrice falls back to 0 instead of dropping the yearly
            // plan.
            monthlyAndYearlyOfferInfoList.add(
                ProductDetail(
                    offerType = SubscriptionType.YEAR,
                    productId = yearlyOffer.offerToken,
                    price = yearlyOfferDetail.formattedPrice,
                    currencySymbol = i_2.k("", ""),
                    yearPrice = yearlyOfferDetail.priceAmountMicros,
                    monthPrice = if (monthlyOfferDetail != null) monthlyOfferDetail.priceAmountMicros else 0
                )
            )
            // Trials are only considered inside the yearly branch, so a trial offer is ignored
            // when the yearly base plan is missing. Each trial is listed under its own token but
            // reuses the yearly base price and micros.
            if (yearlyOfferTrial3D != null) {
                iapBoardProductMap[yearlyOfferTrial3D.offerToken] = IapBoardProductInfo(
                    productId = mainProductId,
                    basePlanId = i_2.k("", ""),
                    offerId = i_2.k("", "")
                )
                monthlyAndYearlyOfferInfoList.add(ProductDetail(
                    offerType = SubscriptionType.YEAR_TRIAL_3D,
                    productId = yearlyOfferTrial3D.offerToken,
                    price = yearlyOfferDetail.formattedPrice,
                    currencySymbol = i_2.k("", ""),
                    yearPrice = yearlyOfferDetail.priceAmountMicros,
                    monthPrice = if (monthlyOfferDetail != null) monthlyOfferDetail.priceAmountMicros else 0
                ))
            }
            if (yearlyOfferTrial7D != null) {
                iapBoardProductMap[yearlyOfferTrial7D.offerToken] = IapBoardProductInfo(
                    productId = mainProductId,
                    basePlanId = i_2.k("", ""),
                    offerId = i_2.k("", "")
                )
                monthlyAndYearlyOfferInfoList.add(ProductDetail(
                    offerType = SubscriptionType.YEAR_TRIAL_7D,
                    productId = yearlyOfferTrial7D.offerToken,
                    price = yearlyOfferDetail.formattedPrice,
                    currencySymbol = i_2.k("", ""),
                    yearPrice = yearlyOfferDetail.priceAmountMicros,
                    monthPrice = if (monthlyOfferDetail != null) monthlyOfferDetail.priceAmountMicros else 0
                ))
            }
            if (yearlyOfferTrial14D != null) {
                iapBoardProductMap[yearlyOfferTrial14D.offerToken] = IapBoardProductInfo(
                    productId = mainProductId,
                    basePlanId = i_2.k("", ""),
                    offerId = i_2.k("", "")
                )
                monthlyAndYearlyOfferInfoList.add(ProductDetail(
                    offerType = SubscriptionType.YEAR_TRIAL_14D,
                    productId = yearlyOfferTrial14D.offerToken,
                    price = yearlyOfferDetail.formattedPrice,
                    currencySymbol = i_2.k("", ""),
                    yearPrice = yearlyOfferDetail.priceAmountMicros,
                    monthPrice = if (monthlyOfferDetail != null) monthlyOfferDetail.priceAmountMicros else 0
                ))
            }
        }

        // Returned even when neither monthly nor yearly matched, in which case plans is empty and
        // discount is the fallback value.
        return ProductInfo(
            productId = mainProductId,
            discount = discount,
            plans = monthlyAndYearlyOfferInfoList
        )
    }

    /**
     * Parses a specific base-plan/offer combination for a product.
     * The cheapest non-free phase of the matching offer is used as the discounted price.
     *
     * @return SaveYearProductInfo or null
     */
    fun parseBasePlanOffer(
        productDetails: ArrayList<ProductDetails>,
        productId: String?,
        basePlanType: String?,
        offerTag: String?,
        offerId: String?,
        iapBoardProductMap: LinkedHashMap<String, IapBoardProductInfo>,
    ): SaveYearProductInfo? {
        // ProductDetails.productId is a non-null String, so a null productId never matches and the
        // result is null.
        val productDetail = productDetails.find { it.productId == productId } ?: return null
        val pricingOfferList = productDetail.subscriptionOfferDetails

        // A null offerTag cannot equal any tag string, so no base entry is found and the method
        // returns null.
        val monthlyAndYearlyOffer = pricingOfferList?.find {
            it.basePlanId == basePlanType &&
                    it.offerId == null &&
                    it.offerTags.any { tag -> tag == offerTag }
        }
        // A null offerId makes this search also match the base plan entry, so both lookups can
        // return the same offer.
        val yearlyAndYearlyOffer = pricingOfferList?.find {
            it.basePlanId == basePlanType &&
                    it.offerId == offerId
        }
        // Uses the cheapest paid phase: for phases [0, 4990000, 29990000] micros, it picks
        // 4990000. It is null if the offer has only free phases.
        val discountOfferDetail = yearlyAndYearlyOffer?.pricingPhases?.pricingPhaseList
            ?.filter { it.priceAmountMicros > 0 }?.minByOrNull { it.priceAmountMicros }
        val monthlyOfferDetail = monthlyAndYearlyOffer?.pricingPhases?.pricingPhaseList?.getOrNull(0)

        // All four must be found; otherwise the map is left unchanged and null is returned.
        return if (monthlyAndYearlyOffer != null && yearlyAndYearlyOffer != null && discountOfferDetail != null && monthlyOfferDetail != null) {
            // Store base plan detail
            iapBoardProductMap[monthlyAndYearlyOffer.offerToken] = IapBoardProductInfo(
                productId = productDetail.productId,
                basePlanId = basePlanType.orEmpty(),
                offerId = ""
            )

            // Store discounted offer detail
            val discountOtherProductInfo = IapBoardProductInfo(
                productId = productDetail.productId,
                basePlanId = basePlanType.orEmpty(),
                offerId = offerId.orEmpty()
            )
            // When both lookups returned the same offer, this write replaces the base entry under
            // that token. The stored offerId is then "" from offerId.orEmpty().
            iapBoardProductMap[yearlyAndYearlyOffer.offerToken] = discountOtherProductInfo

            // Return discounted offer detail
            val productInfo = OfferPlan(
                productBasePlanId = offerId,
                productOfferId = yearlyAndYearlyOffer.offerToken,
                formatPrice = discountOfferDetail.formattedPrice,
                price = monthlyOfferDetail.formattedPrice,
                currencySymbol = ""
            )
            // Unlike parseMonthlyAndYearlyOffer, the result carries the queried product's own id.
            SaveYearProductInfo(
                productId = productDetail.productId,
                plan = productInfo
            )
        } else null
    }
}
