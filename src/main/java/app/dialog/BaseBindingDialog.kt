package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose content is a view binding: [createBinding] inflates it once, on first use, and
 * onCreate shows its root.
 */
abstract class BaseBindingDialog<B : ViewBinding>(context: Context) : AppCompatDialog(context) {

    val binding: B by lazy { createBinding(LayoutInflater.from(getContext())) }

    abstract fun createBinding(inflater: LayoutInflater): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
