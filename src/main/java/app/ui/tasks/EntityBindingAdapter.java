/*
 * Supplies the statement text and the parameter binding for inserting one of two entity types,
 * chosen by the kind given at construction: kind 0 handles FaqFeedbackEntity and every other kind
 * handles AIAnswerContent. createQuery returns the text, and bind writes each entity field to its
 * positional parameter on a SQLiteStatement, so for any one kind the two switches describe the
 * same statement and must stay in step. FeedbackDaoImpl builds the kind 0 instance and hands it a
 * connection and an entity through the inherited insert call.
 */
package app.ui.tasks;

import androidx.sqlite.SQLiteStatement;

import adapters.PanelCallbackBase;

import pdf.pdfreader.viewer.editor.free.feature.ai.db.AIAnswerContent;
import pdf.pdfreader.viewer.editor.free.feature.faq.db.FaqFeedbackEntity;

public final class EntityBindingAdapter extends PanelCallbackBase {

     /**
      * Selects the layout in both switches. It is final, so one instance always works with one
      * entity type; only 0 is tested, so 1, 7 or -1 all fall to the answer-content branch.
      */
     public final int kind;

     public EntityBindingAdapter(int i) {
          super(0);
          this.kind = i;
     }


     @Override // adapters.PanelCallbackBase
     public final String createQuery() {
          // The returned text must declare parameters in the same order and number as the matching
          // bind branch fills: twelve for kind 0 and eighteen otherwise.
          switch (this.kind) {
               case 0:
                    return kotlin.collections.i_2.k("EU4-RQpUeE8mIAFFJEwEQxAgH05mT21gH2EWXwtlMmQ6YQ5rOCBwYB1kMywUcTBlJnQ_b1xLKHkZLAdmCGUzYjljBlQhcD1gWGA2eABlK2QwZBBpV2wpczZuAmBBYDJ4LGUDZD1kHmkRbDdzIHcqYHlgM3hGZSNkHGQhaQhsM3MMaB9lPWB0YBJpP2U3bzBuIWB6YFd4OWUXZAJkJG4jRjFlAWQrVC9vFCwzZQx0IG4xZTJJXHQLaRxsA3M5aCVlPWBBYDFzHXgAZT1kEWQHbzpsM2FcRiRlFWQUTwNlNyw4aR5FIHQ9bhBlN0IbbyllNG4QaVdsKXMtdwhgQWA-cx14GWU2ZD1kNm88bBFhK0Y8ZTpkQVQlchxlBylNVhZMDUU-IHBuLWwYaTUoSyxlMHwsaSwNLHIsRixYLFIsaCxnLFIsZyxnKQ==", "ygmWCoea");
               default:
                    return kotlin.collections.i_2.k("EU4-RQpUeE8mIAFFJEwEQxAgH05mT21gEWkmYV5zJmUqXw5vNnQ9bgBgcygUaSFgeWAieUJlLSwQZRdkeW41ZSBgQWA7aDl0PWQzLBRmLGwwSTJgHmAubx50HG5EYH1gMXMhbztrOCwUaT5nI2khdD1gemBbbSpIFWkeaERgfWA9eBllNmQ9ZDJpNmwQcwpuMGB6YFd4OWUeZBxkdmk0bDxzOXc3YHRgEXgnZRpkIGQTaTNsVnMZaAJlHGAcYDR4LGUDZD1kEW4ARjplGGQ2TztlNixSZTV0FW4dZVRJP3QeaQhsPHMMdxtgf2AReDFlO2QzZHtuOUYZZRVkQ1Q5cj1lDSw4ZSB0EW43ZRBCKm85ZTdudGkobBRzNm5VYH1gPXgZZTZkPWQ2bzxsEWErRjxlOmRBVDpvECwZZUh0NG48ZQlCN280ZRVuFWkRbCFzAWgkZVdgZCAmQTVVdVNxKDZ1AWwxZnA_WCBjKVg_aT95P3o_Hj9hP1w_VT8cP30_dD9BP3Q_dD9YP38_WD8p", "py0QIHiX");
          }
     }


     @Override // adapters.PanelCallbackBase
     public final void bind(SQLiteStatement sqlCursor, Object obj) {
          switch (this.kind) {
               case 0:
                    FaqFeedbackEntity faqFeedbackEntity = (FaqFeedbackEntity) obj;
                    sqlCursor.bindLong(1, faqFeedbackEntity.getId());
                    // bindText takes a non-null String, so each nullable text field is tested
                    // first and a null value is stored as SQL NULL instead.
                    if (faqFeedbackEntity.getQuestionKey() == null) {
                        sqlCursor.bindNull(2);
                    } else {
                        sqlCursor.bindText(2, faqFeedbackEntity.getQuestionKey());
                    }
                     sqlCursor.bindLong(3, faqFeedbackEntity.getFeedbackType());
                    if (faqFeedbackEntity.getExtendedFieldsOne() == null) {
                        sqlCursor.bindNull(4);
                    } else {
                        sqlCursor.bindText(4, faqFeedbackEntity.getExtendedFieldsOne());
                    }
                    if (faqFeedbackEntity.getExtendedFieldsTwo() == null) {
                        sqlCursor.bindNull(5);
                    } else {
                        sqlCursor.bindText(5, faqFeedbackEntity.getExtendedFieldsTwo());
                    }
                    if (faqFeedbackEntity.getExtendedFieldsThree() == null) {
                        sqlCursor.bindNull(6);
                    } else {
                        sqlCursor.bindText(6, faqFeedbackEntity.getExtendedFieldsThree());
                    }
                     sqlCursor.bindLong(7, faqFeedbackEntity.getFileCount());
                     sqlCursor.bindLong(8, faqFeedbackEntity.getExtendedIntFieldsTwo());
                     sqlCursor.bindLong(9, faqFeedbackEntity.getExtendedIntFieldsThree());
                     // SQLite has no boolean type, so each flag is stored as an integer: true
                     // binds 1 and false binds 0.
                     sqlCursor.bindLong(10, faqFeedbackEntity.isExtendedBooleanFieldsOne() ? 1L : 0L);
                     sqlCursor.bindLong(11, faqFeedbackEntity.isExtendedBooleanFieldsTwo() ? 1L : 0L);
                     sqlCursor.bindLong(12, faqFeedbackEntity.isExtendedBooleanFieldsThree() ? 1L : 0L);
                    // Returning here keeps the feedback branch from falling through into the
                    // answer-content cast.
                    return;
               default:
                    // Any kind other than 0 arrives here and binds eighteen parameters, with id
                    // first and the three extended boolean flags last, at positions 16 to 18.
                    AIAnswerContent aIAnswerContent = (AIAnswerContent) obj;
                    sqlCursor.bindLong(1, aIAnswerContent.getId());
                     sqlCursor.bindLong(2, aIAnswerContent.getType());
                     sqlCursor.bindLong(3, aIAnswerContent.getEndIndex());
                     sqlCursor.bindLong(4, aIAnswerContent.getChatId());
                     sqlCursor.bindLong(5, aIAnswerContent.getFileId());
                    // Only content and the three extended text fields can bind NULL in this
                    // branch; the numeric and flag fields are always bound as numbers.
                    if (aIAnswerContent.getContent() == null) {
                        sqlCursor.bindNull(6);
                    } else {
                        sqlCursor.bindText(6, aIAnswerContent.getContent());
                    }
                     // isLock follows the same 1 or 0 rule as the extended flags.
                     sqlCursor.bindLong(7, aIAnswerContent.isLock() ? 1L : 0L);
                     sqlCursor.bindLong(8, aIAnswerContent.getImgWidth());
                     sqlCursor.bindLong(9, aIAnswerContent.getImgHeight());
                    if (aIAnswerContent.getExtendedFieldsOne() == null) {
                        sqlCursor.bindNull(10);
                    } else {
                        sqlCursor.bindText(10, aIAnswerContent.getExtendedFieldsOne());
                    }
                    if (aIAnswerContent.getExtendedFieldsTwo() == null) {
                        sqlCursor.bindNull(11);
                    } else {
                        sqlCursor.bindText(11, aIAnswerContent.getExtendedFieldsTwo());
                    }
                    if (aIAnswerContent.getExtendedFieldsThree() == null) {
                        sqlCursor.bindNull(12);
                    } else {
                        sqlCursor.bindText(12, aIAnswerContent.getExtendedFieldsThree());
                    }
                     sqlCursor.bindLong(13, aIAnswerContent.getExtendedIntFieldsOne());
                     sqlCursor.bindLong(14, aIAnswerContent.getExtendedIntFieldsTwo());
                     sqlCursor.bindLong(15, aIAnswerContent.getExtendedIntFieldsThree());
                     sqlCursor.bindLong(16, aIAnswerContent.isExtendedBooleanFieldsOne() ? 1L : 0L);
                     sqlCursor.bindLong(17, aIAnswerContent.isExtendedBooleanFieldsTwo() ? 1L : 0L);
                     sqlCursor.bindLong(18, aIAnswerContent.isExtendedBooleanFieldsThree() ? 1L : 0L);
                    return;
          }
     }
}
