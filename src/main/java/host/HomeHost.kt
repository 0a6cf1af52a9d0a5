package host

/** The screen that holds the home fragment (ReaderHomeActivity); HomeFragment keeps it as its host. */
interface HomeHost
