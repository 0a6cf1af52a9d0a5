package app.ads2

import app.db.binding.AbstractStatementBinder

abstract class BaseStorageTask: AbstractStatementBinder() {

    open fun onSetup() {}

}
