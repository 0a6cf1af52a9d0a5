/*
 * Builds the AI quick-action tags, each holding an icon, a label and a description from string
 * resources, a numeric hType and an event value from i_2.k or concatWithCheck. buildTagList makes
 * twelve tags in a fixed order. findCachedTag builds that list on its first call, keeps it in
 * cachedTags, and looks tags up by hType. Type 13 is built outside the list. createTagByType uses
 * a different set of codes and points them at the same builders, so its codes are not the tags'
 * hType values.
 */
package app.state2

import android.content.Context
import strings.StringHelper.concatWithCheck
import kotlin.collections.i_2
import pdf.pdfreader.viewer.editor.free.R
import pdf.pdfreader.viewer.editor.free.feature.ai.data.AIQuickTag

object AIQuickTags {

    /**
     * Stays null until findCachedTag is first called with an hType other than 13. Nothing here
     * rebuilds it, so labels keep the resources of that first Context until something sets it back
     * to null.
     */
    var cachedTags: ArrayList<AIQuickTag>? = null

    /**
     * Builds a new tag on every call, and the label and description both use text_extract. It is
     * not in buildTagList, so only findCachedTag's hType 13 shortcut and createTagByType code 33
     * reach it.
     */
    fun createTagType13(context: Context): AIQuickTag {
        val tagName = context.getString(R.string.text_extract)
        val tagDesc = context.getString(R.string.text_extract).toString()
        val remoteUrl = i_2.k("", "")
        return AIQuickTag(
            icon = R.drawable.v28_ai_select_text_tag,
            tag = tagName,
            hType = 13,
            event = remoteUrl,
            des = tagDesc
        )
    }

    fun findCachedTag(context: Context, hType: Int): AIQuickTag? {
        // The cached list has no hType 13, so without this shortcut the lookup below would return
        // null for it.
        if (hType == 13) return createTagType13(context)

        if (cachedTags == null) cachedTags = buildTagList(context)
        // find returns the first match. An hType missing from the list, such as 0 or 14, gives
        // null.
        return cachedTags?.find { it.hType == hType }
    }

    /**
     * List order follows the adds: hTypes 1, 9, 2, 6, 11, 5, 10, 12, 8, 7, 4, 3. Each hType
     * appears once, so a lookup by hType has one answer. Types 1, 9, 2, 6 and 11 use builders that
     * createTagByType shares; the rest are built inline.
     */
    fun buildTagList(context: Context): ArrayList<AIQuickTag> {
        val list = ArrayList<AIQuickTag>()

        list.add(createTagType1(context))
        list.add(createTagType9(context))
        list.add(createTagType2(context))
        list.add(createTagType6(context))
        list.add(createTagType11(context))
        val tagName5 = context.getString(R.string.reorder_title)
        val desc5 = context.getString(R.string.reorder_desc)
        val remoteUrl5 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.tag_type5,
                tag = tagName5,
                hType = 5,
                event = remoteUrl5,
                des = desc5
            )
        )
        val tagName10 = context.getString(R.string.translate_my)
        val desc10 = context.getString(R.string.translate_desc)
        val remoteUrl10 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.v28_ai_translate_tag,
                tag = tagName10,
                hType = 10,
                event = remoteUrl10,
                des = desc10
            )
        )
        val tagName12 = context.getString(R.string.four)
        val desc12 = context.getString(R.string.ai_4)
        val remoteUrl12 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.v28_ai_ask_tag,
                tag = tagName12,
                hType = 12,
                event = remoteUrl12,
                des = desc12
            )
        )
        val tagName8 = context.getString(R.string.ai_5)
        val desc8 = context.getString(R.string.pdf_share_text)
        val remoteUrl8 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.v28_ai_sharing_tag,
                tag = tagName8,
                hType = 8,
                event = remoteUrl8,
                des = desc8
            )
        )
        val tagName7 = context.getString(R.string.ai_6)
        val desc7 = context.getString(R.string.pdf_syc_text)
        val remoteUrl7 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.v28_ai_sync_tag,
                tag = tagName7,
                hType = 7,
                event = remoteUrl7,
                des = desc7
            )
        )
        val tagName4 = context.getString(R.string.view)
        val desc4 = context.getString(R.string.ai_10)
        val remoteUrl4 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.v28_ai_view_draw_tag,
                tag = tagName4,
                hType = 4,
                event = remoteUrl4,
                des = desc4
            )
        )
        val tagName3 = context.getString(R.string.pdf_summary_tag)
        val desc3 = context.getString(R.string.pdf_summary_desc)
        val remoteUrl3 = i_2.k("", "")
        list.add(
            AIQuickTag(
                icon = R.drawable.v28_ai_summarize_tag,
                tag = tagName3,
                hType = 3,
                event = remoteUrl3,
                des = desc3
            )
        )
        return list
    }

    fun createTagType1(context: Context): AIQuickTag {
        val tagName = context.getString(R.string.compress_content_title)
        val desc = context.getString(R.string.compress_content_desc)
        val remoteUrl = i_2.k("", "")
        return AIQuickTag(
            icon = R.drawable.tag_type1,tag = tagName,hType = 1,event = remoteUrl,des = desc
        )
    }

    /**
     * This is the only tag with isTranslate set. Its event comes from concatWithCheck applied to
     * the label, and with no des passed the description keeps AIQuickTag's default.
     */
    fun createTagType9(context: Context): AIQuickTag {
        val tagName = context.getString(R.string.tv_share)
        val remoteUrl = concatWithCheck("", "",tagName, "", "")

        return AIQuickTag(
            icon = R.drawable.v28_ai_translate_modify_tag,
            tag = tagName,
            hType = 9,
            isTranslate = true,
            event = remoteUrl
        )
    }

    fun createTagType2(context: Context): AIQuickTag {
        val tagName = context.getString(R.string.slide_create_title)
        val desc = context.getString(R.string.slide_create_desc)
        val remoteUrl = i_2.k("", "")
        return AIQuickTag(
            icon = R.drawable.tag_type2,tag = tagName,hType = 2,event = remoteUrl,des = desc)
    }

    fun createTagType6(context: Context): AIQuickTag {
        val tagName = context.getString(R.string.word_create_title)
        val desc = context.getString(R.string.word_create_desc)
        val remoteUrl = i_2.k("", "")
        return AIQuickTag(
            icon = R.drawable.tag_type6,
            tag = tagName,
            hType = 6,
            event = remoteUrl,
            des = desc
        )
    }

    fun createTagType11(context: Context): AIQuickTag {
        val tagName = context.getString(R.string.outline_risk_title)
        val desc = context.getString(R.string.outline_risk_desc)
        val remoteUrl = i_2.k("", "")
        return AIQuickTag(
            icon = R.drawable.tag_type_11,
            tag = tagName,
            hType = 11,
            event = remoteUrl,
            des = desc
        )
    }

    // Maps an external request code to its quick tag.
    fun createTagByType(context: Context, hType: Int): AIQuickTag? = when (hType) {
        // These codes are not hType values. For example, code 33 returns the hType 13 tag, while
        // code 13 returns the hType 1 tag.
        33 -> createTagType13(context)
        13 -> createTagType1(context)
        14 -> createTagType9(context)
        15 -> createTagType2(context)
        16 -> createTagType6(context)
        else -> null
    }
}
