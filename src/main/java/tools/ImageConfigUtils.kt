package tools

import app.imageconfig.ImageConfig

object ImageConfigUtils {
    /** A picture taken with auto enhance gets its page edges found and cropped on its own. */
    fun setAutoEnhance(config: ImageConfig, enhance: Boolean) {
        config.isApplyAutoCrop = enhance
        if (!enhance) config.isGetAutoCropArea = false
    }
}
