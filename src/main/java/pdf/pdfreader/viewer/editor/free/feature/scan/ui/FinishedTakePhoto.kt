package pdf.pdfreader.viewer.editor.free.feature.scan.ui

internal suspend fun finishedTakePhoto(activity: CameraActivity) {
    activity.onTakePhotoFinishedInternal()
}
