package dialog

/** FileRepository's pending folder load (pendingFolderTask): the same callback as its other loads. */
typealias DialogManager = loader.EntityMapper
