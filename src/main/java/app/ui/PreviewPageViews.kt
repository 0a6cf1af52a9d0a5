package app.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.binding.ProfileCardBinding

/*
 * PreviewPageHolder's names for the views of profile_card (ProfileCardBinding): the message is the
 * primary text, the secondary text confirms, the left icon cancels and the right icon shows the
 * page-count badge.
 */
val ProfileCardBinding.contentText: TextView get() = textPrimary

val ProfileCardBinding.cancelButton: View get() = iconLeft

val ProfileCardBinding.confirmButton: View get() = textSecondary

val ProfileCardBinding.pageCountImage: ImageView get() = iconRight
