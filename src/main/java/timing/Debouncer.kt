package timing

/** Click debouncer holding the time of the last accepted click, [lastTime] (OfficeReaderActivity.clickDebouncer). */
class Debouncer(var lastTime: Long)
