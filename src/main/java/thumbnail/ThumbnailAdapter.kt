package thumbnail

/** The office reader's page strip adapter under its other name (OfficeReaderActivity.thumbnailAdapter). */
typealias ThumbnailAdapter = app.thumbs.ThumbAdapter2
