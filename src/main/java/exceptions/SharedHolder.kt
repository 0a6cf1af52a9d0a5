package exceptions

import platform.ExceptionHelper

object SharedHolder {
    @JvmField
    val helper: ExceptionHelper = ExceptionHelper()
}
