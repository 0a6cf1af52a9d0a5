package thumbnail

/** The office reader's page strip state (name, page count) under its other name (OfficeReaderActivity.thumbnailState). */
typealias ThumbnailState = app.thumbs.ThumbEntity
