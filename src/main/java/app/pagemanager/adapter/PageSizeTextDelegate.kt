/*
 * Creates text-only rows for page size choices, where the inflated root TextView serves as both
 * the root and the text of PageSizeTextBinding, and hands each binding to a PageSizeTextHolder
 * that compares its size against selectedSize.
 */
package app.pagemanager.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.base.BaseBinder
import app.base.BaseViewHolder
import app.binding.PageSizeTextBinding
import androidx.viewbinding.ViewBinding
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.pagemanager.data.PageSize

class PageSizeTextDelegate : BaseBinder() {
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.page_size_text, parent, false)
            ?: throw NullPointerException(i_2.k("Jm9fdANpCXc=", "2TEXf3AN"))
        val itemBinding = view as TextView
        val binding = PageSizeTextBinding(itemBinding, itemBinding)
        i_2.k("MW4LbDl0PShaLn0p", "HViwQej0")
        return binding
    }

    override fun createHolder(binding: ViewBinding): BaseViewHolder {
        val itemBinding = binding as PageSizeTextBinding
        return PageSizeTextHolder(itemBinding, this)
    }

    /**
     * Must be assigned before any row is bound, since PageSizeTextHolder reads it on every bind
     * and an unset lateinit throws.
     */
    lateinit var selectedSize: PageSize
}
