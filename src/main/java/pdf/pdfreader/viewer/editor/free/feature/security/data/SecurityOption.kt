package pdf.pdfreader.viewer.editor.free.feature.security.data

import java.io.Serializable

/** One of the security questions offered, by its id (100 to 105); its text comes from CounterHolder. */
data class SecurityOption(@JvmField val id: Int) : Serializable
