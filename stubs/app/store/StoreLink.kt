package app.store

/** Stand-in for a library's store link merged into app.banner.AppUtils by R8 (README, Stand-ins): the page to open. */
class StoreLink(val url: String)
