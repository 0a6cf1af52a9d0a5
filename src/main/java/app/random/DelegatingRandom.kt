package app.random

import kotlin.random.Random

abstract class DelegatingRandom : Random() {

  abstract fun getRandom(): java.util.Random

  final override fun nextBits(bitCount: Int): Int {
    // Upper bitCount bits of a random int; zero when bitCount is 0
    val mask = (-bitCount) shr 31
    return mask and (getRandom().nextInt() ushr (32 - bitCount))
  }

  final override fun nextBoolean(): Boolean = getRandom().nextBoolean()

  final override fun nextBytes(array: ByteArray): ByteArray {
    getRandom().nextBytes(array)
    return array
  }

  final override fun nextDouble(): Double = getRandom().nextDouble()

  final override fun nextFloat(): Float = getRandom().nextFloat()

  final override fun nextInt(): Int = getRandom().nextInt()

  final override fun nextInt(until: Int): Int = getRandom().nextInt(until)

  final override fun nextLong(): Long = getRandom().nextLong()
}
