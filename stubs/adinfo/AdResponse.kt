package adinfo

/** Stand-in for the ad mediation SDK's answer (an ad service, not rebuilt here): which network, format and unit served an ad. */
class AdResponse(@JvmField val network: String, @JvmField val format: String, @JvmField val unitId: String) {
    override fun toString(): String = "AdResponse($network, $format, $unitId)"
}
