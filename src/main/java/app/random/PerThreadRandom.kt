package app.random

class PerThreadRandom : DelegatingRandom() {

  val randomHolder: RandomThreadLocal = RandomThreadLocal()

  override fun getRandom(): java.util.Random = randomHolder.get()

  class RandomThreadLocal : ThreadLocal<java.util.Random>() {
    override fun initialValue() = java.util.Random()
  }

}
