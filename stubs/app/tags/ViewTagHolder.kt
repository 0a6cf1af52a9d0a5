package app.tags

/** Stand-in for a library interface merged into app.banner.AppUtils by R8 (README, Stand-ins); nothing calls it. */
interface ViewTagHolder
