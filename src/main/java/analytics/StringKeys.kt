package analytics

import kotlin.collections.i_2
import app.async.ConfigSupplier

object StringKeys {
    init {
        // 仅创建延迟初始化对象，不保留其结果
        lazy(ConfigSupplier(6))
    }

    val firstKey = i_2.k("", "")
    @JvmField
    val secondKey = i_2.k("", "")
    /** Detail label of the office reader's tip event (OfficeViewClickHandler). */
    val detail = i_2.k("", "")
}
