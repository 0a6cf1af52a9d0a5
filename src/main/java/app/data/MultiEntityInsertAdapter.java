/*
 * One insert adapter serving three entity types, selected by the int given to the constructor.
 * Type 0 binds S3FileUploadInfo (20 parameters), type 1 binds PdfPreviewEntity (29 parameters),
 * and any other value binds FolderEntity (21 parameters). bind and createQuery branch on the same
 * type, so the statement text and the bound values stay paired. TranslateDaoImpl builds a type-0
 * instance for its S3FileUploadInfo inserts.
 */
package app.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import pdf.pdfreader.viewer.editor.free.db.PdfPreviewEntity;
import pdf.pdfreader.viewer.editor.free.feature.folder.db.FolderEntity;
import pdf.pdfreader.viewer.editor.free.feature.translate.db.S3FileUploadInfo;

/**
 * Typed as Object so one class can stand for three entities. The objects later given to bind must
 * match the constructor's type, or the cast throws ClassCastException.
 */
public final class MultiEntityInsertAdapter extends EntityInsertAdapter<Object> {
    /**
     * 0 selects S3FileUploadInfo, 1 selects PdfPreviewEntity, and every other value selects
     * FolderEntity, in both bind and createQuery.
     */
    public final int type;

    public MultiEntityInsertAdapter(int type) {
        this.type = type;
    }

    @Override
    public final void bind(SQLiteStatement sqliteStatement, Object obj) {
        int type = this.type;
        if (type == 0) {
            S3FileUploadInfo s3FileUploadInfo = (S3FileUploadInfo) obj;
            // S3FileUploadInfo layout: id at 1, nine nullable texts from path to oth at 2 to 10,
            // originLastModified at 11, three extended texts at 12 to 14, three ints at 15 to 17
            // and three booleans at 18 to 20. Unlike RemoteInfo in CacheEntryInsertAdapter, there
            // is no originName slot, so uniqueName sits at 4 instead of 5.
            sqliteStatement.bindLong(1, s3FileUploadInfo.getId());
            // A null getter result binds SQL NULL. The getter is called again to supply the text,
            // so both calls are expected to return the same value.
            if (s3FileUploadInfo.getPath() == null) {
                sqliteStatement.bindNull(2);
            } else {
                sqliteStatement.bindText(2, s3FileUploadInfo.getPath());
            }
            if (s3FileUploadInfo.getCachePath() == null) {
                sqliteStatement.bindNull(3);
            } else {
                sqliteStatement.bindText(3, s3FileUploadInfo.getCachePath());
            }
            if (s3FileUploadInfo.getUniqueName() == null) {
                sqliteStatement.bindNull(4);
            } else {
                sqliteStatement.bindText(4, s3FileUploadInfo.getUniqueName());
            }
            if (s3FileUploadInfo.getUploadUrl() == null) {
                sqliteStatement.bindNull(5);
            } else {
                sqliteStatement.bindText(5, s3FileUploadInfo.getUploadUrl());
            }
            if (s3FileUploadInfo.getBuck() == null) {
                sqliteStatement.bindNull(6);
            } else {
                sqliteStatement.bindText(6, s3FileUploadInfo.getBuck());
            }
            if (s3FileUploadInfo.getPack() == null) {
                sqliteStatement.bindNull(7);
            } else {
                sqliteStatement.bindText(7, s3FileUploadInfo.getPack());
            }
            if (s3FileUploadInfo.getArea() == null) {
                sqliteStatement.bindNull(8);
            } else {
                sqliteStatement.bindText(8, s3FileUploadInfo.getArea());
            }
            if (s3FileUploadInfo.getAdd() == null) {
                sqliteStatement.bindNull(9);
            } else {
                sqliteStatement.bindText(9, s3FileUploadInfo.getAdd());
            }
            if (s3FileUploadInfo.getOth() == null) {
                sqliteStatement.bindNull(10);
            } else {
                sqliteStatement.bindText(10, s3FileUploadInfo.getOth());
            }
            // originLastModified is a long with no null case; it breaks the run of text slots at
            // 11.
            sqliteStatement.bindLong(11, s3FileUploadInfo.getOriginLastModified());
            if (s3FileUploadInfo.getExtendedFieldsOne() == null) {
                sqliteStatement.bindNull(12);
            } else {
                sqliteStatement.bindText(12, s3FileUploadInfo.getExtendedFieldsOne());
            }
            if (s3FileUploadInfo.getExtendedFieldsTwo() == null) {
                sqliteStatement.bindNull(13);
            } else {
                sqliteStatement.bindText(13, s3FileUploadInfo.getExtendedFieldsTwo());
            }
            if (s3FileUploadInfo.getExtendedFieldsThree() == null) {
                sqliteStatement.bindNull(14);
            } else {
                sqliteStatement.bindText(14, s3FileUploadInfo.getExtendedFieldsThree());
            }
            sqliteStatement.bindLong(15, s3FileUploadInfo.getExtendedIntFieldsOne());
            sqliteStatement.bindLong(16, s3FileUploadInfo.getExtendedIntFieldsTwo());
            sqliteStatement.bindLong(17, s3FileUploadInfo.getExtendedIntFieldsThree());
            // These booleans become 1 for true and 0 for false.
            sqliteStatement.bindLong(18, s3FileUploadInfo.isExtendedBooleanFieldsOne() ? 1L : 0L);
            sqliteStatement.bindLong(19, s3FileUploadInfo.isExtendedBooleanFieldsTwo() ? 1L : 0L);
            sqliteStatement.bindLong(20, s3FileUploadInfo.isExtendedBooleanFieldsThree() ? 1L : 0L);
            // Returning here keeps this branch from falling into the FolderEntity code below,
            // which would recast the same object.
            return;
        }
        if (type == 1) {
            PdfPreviewEntity pdfPreviewEntity = (PdfPreviewEntity) obj;
            // PdfPreviewEntity layout: id, date, favorite and favoriteDate as numbers at 1 to 4;
            // name text at 5; page at 6; path text at 7; recent, recentDate, size and updateAt at
            // 8 to 11; four otherStr texts at 12 to 15; four booleans at 16 to 19; four ints at 20
            // to 23; four longs at 24 to 27; and deleted and deletedTime at 28 and 29.
            sqliteStatement.bindLong(1, pdfPreviewEntity.getId());
            sqliteStatement.bindLong(2, pdfPreviewEntity.getDate());
            // favorite and, later, recent and deleted are bound straight from numeric getters, not
            // through the 1/0 boolean mapping used at 16 to 19.
            sqliteStatement.bindLong(3, pdfPreviewEntity.getFavorite());
            sqliteStatement.bindLong(4, pdfPreviewEntity.getFavoriteDate());
            if (pdfPreviewEntity.getName() == null) {
                sqliteStatement.bindNull(5);
            } else {
                sqliteStatement.bindText(5, pdfPreviewEntity.getName());
            }
            sqliteStatement.bindLong(6, pdfPreviewEntity.getPage());
            if (pdfPreviewEntity.getPath() == null) {
                sqliteStatement.bindNull(7);
            } else {
                sqliteStatement.bindText(7, pdfPreviewEntity.getPath());
            }
            sqliteStatement.bindLong(8, pdfPreviewEntity.getRecent());
            sqliteStatement.bindLong(9, pdfPreviewEntity.getRecentDate());
            sqliteStatement.bindLong(10, pdfPreviewEntity.getSize());
            sqliteStatement.bindLong(11, pdfPreviewEntity.getUpdateAt());
            if (pdfPreviewEntity.getOtherStrOne() == null) {
                sqliteStatement.bindNull(12);
            } else {
                sqliteStatement.bindText(12, pdfPreviewEntity.getOtherStrOne());
            }
            if (pdfPreviewEntity.getOtherStrTwo() == null) {
                sqliteStatement.bindNull(13);
            } else {
                sqliteStatement.bindText(13, pdfPreviewEntity.getOtherStrTwo());
            }
            if (pdfPreviewEntity.getOtherStrThree() == null) {
                sqliteStatement.bindNull(14);
            } else {
                sqliteStatement.bindText(14, pdfPreviewEntity.getOtherStrThree());
            }
            if (pdfPreviewEntity.getOtherStrAll() == null) {
                sqliteStatement.bindNull(15);
            } else {
                sqliteStatement.bindText(15, pdfPreviewEntity.getOtherStrAll());
            }
            // These four Java booleans are mapped to 1 or 0. For example, isOtherBoolOne true
            // stores 1 in slot 16.
            sqliteStatement.bindLong(16, pdfPreviewEntity.isOtherBoolOne() ? 1L : 0L);
            sqliteStatement.bindLong(17, pdfPreviewEntity.isOtherBoolTwo() ? 1L : 0L);
            sqliteStatement.bindLong(18, pdfPreviewEntity.isOtherBoolThree() ? 1L : 0L);
            sqliteStatement.bindLong(19, pdfPreviewEntity.isOtherBoolFour() ? 1L : 0L);
            sqliteStatement.bindLong(20, pdfPreviewEntity.getOtherIntOne());
            sqliteStatement.bindLong(21, pdfPreviewEntity.getOtherIntTwo());
            sqliteStatement.bindLong(22, pdfPreviewEntity.getOtherIntThree());
            sqliteStatement.bindLong(23, pdfPreviewEntity.getOtherIntFour());
            sqliteStatement.bindLong(24, pdfPreviewEntity.getOtherLongOne());
            sqliteStatement.bindLong(25, pdfPreviewEntity.getOtherLongTwo());
            sqliteStatement.bindLong(26, pdfPreviewEntity.getOtherLongThree());
            sqliteStatement.bindLong(27, pdfPreviewEntity.getOtherLongFour());
            sqliteStatement.bindLong(28, pdfPreviewEntity.getDeleted());
            sqliteStatement.bindLong(29, pdfPreviewEntity.getDeletedTime());
            // Returning here prevents falling through to the FolderEntity branch.
            return;
        }
        // Reached for any type other than 0 or 1, including negative values. FolderEntity layout:
        // id at 1; parentPath, folderPath and folderName texts at 2 to 4; six longs from
        // createTime to childFileSize at 5 to 10; four extended texts at 11 to 14; three ints at
        // 15 to 17; and four booleans at 18 to 21.
        FolderEntity folderEntity = (FolderEntity) obj;
        sqliteStatement.bindLong(1, folderEntity.getId());
        if (folderEntity.getParentPath() == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindText(2, folderEntity.getParentPath());
        }
        if (folderEntity.getFolderPath() == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindText(3, folderEntity.getFolderPath());
        }
        if (folderEntity.getFolderName() == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindText(4, folderEntity.getFolderName());
        }
        sqliteStatement.bindLong(5, folderEntity.getCreateTime());
        sqliteStatement.bindLong(6, folderEntity.getLastModified());
        sqliteStatement.bindLong(7, folderEntity.getLastViewed());
        sqliteStatement.bindLong(8, folderEntity.getFileSize());
        sqliteStatement.bindLong(9, folderEntity.getChildFolderSize());
        sqliteStatement.bindLong(10, folderEntity.getChildFileSize());
        if (folderEntity.getExtendedFieldsOne() == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindText(11, folderEntity.getExtendedFieldsOne());
        }
        if (folderEntity.getExtendedFieldsTwo() == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindText(12, folderEntity.getExtendedFieldsTwo());
        }
        if (folderEntity.getExtendedFieldsThree() == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindText(13, folderEntity.getExtendedFieldsThree());
        }
        if (folderEntity.getExtendedFieldsFour() == null) {
            sqliteStatement.bindNull(14);
        } else {
            sqliteStatement.bindText(14, folderEntity.getExtendedFieldsFour());
        }
        sqliteStatement.bindLong(15, folderEntity.getExtendedIntFieldsTwo());
        sqliteStatement.bindLong(16, folderEntity.getExtendedIntFieldsThree());
        sqliteStatement.bindLong(17, folderEntity.getExtendedIntFieldsFour());
        // Slots 18 to 21 store 1 for true and 0 for false.
        sqliteStatement.bindLong(18, folderEntity.isExtendedBooleanFieldsOne() ? 1L : 0L);
        sqliteStatement.bindLong(19, folderEntity.isExtendedBooleanFieldsTwo() ? 1L : 0L);
        sqliteStatement.bindLong(20, folderEntity.isExtendedBooleanFieldsThree() ? 1L : 0L);
        sqliteStatement.bindLong(21, folderEntity.isExtendedBooleanFieldsFour() ? 1L : 0L);
    }

    @Override
    public final String createQuery() {
        String p10;
        // Picks the statement text with the same type test as bind. The parameter count the text
        // declares has to equal what that branch binds: 20 for type 0, 29 for type 1 and 21
        // otherwise.
        int type = this.type;
        if (type == 0) {
            // Statement text for type 0, built by i_2.k from the two arguments. It pairs with the
            // S3FileUploadInfo branch of bind.
            p10 = kotlin.collections.i_2.k("EU4-RQpUeE8mIAFFJEwEQxAgH05mT21gRjM5ZlhsCl8tcAFvOWQ4IFxgOmQULCVwNHQ-YB5gLmFWaANQUHQHYHRgGG4xcS1lOmE-ZRQsJXUlbDlhVlU_bFUsBmJEYwRgdGAdYTtrOCwUYSFlFWBpYDRkMmAeYCJ0XWBKYF5yBmcxbiFhK3QVbxBpNWkRZCUsNWUudFduKWVRRg9lXWQcTzZlDSw4ZSB0EW43ZRBGLGU5ZCVURW8tLFVlHnRUbgtlPEYEZTRkK1QccjZlFCwlZS10M25WZSlJW3QgaVRsC3MXbghgdGA9eABlPWQRZAxuIUY_ZV5kPlRCbwYsUWUXdD1uCWU8STZ0Mmk2bBBzEWgnZTNgHmAoeEFlCGRUZC1vN2wIYTZGMWUYZCBPGmUlLDVlLnRXbillUUIJb11lDm4eaQhsPHMMdxtgf2AReDFlO2QzZHBvImxQYQhGWGUDZCtUBXI9ZTgpVFYSTCFFFiB9biNsXmkrKAosRjAYLFAsZyxSLGcsZyxLLGwsSyx6LGosaSwNLHIsCixZLA4sUCxnLFIp", "5f1opIqi");
        } else if (type == 1) {
            // Statement text for type 1. It pairs with the PdfPreviewEntity branch of bind.
            p10 = kotlin.collections.i_2.k("HU5jRQdUTE8zIDdFAEw0QxEgfE42T0dgBGQfX1JpOGUnYBAoNWkIYE1gAWEkZRUsNGZUdg1yDnQRYFVgUmEibyZpRGURYRhlASwFbjFtEGB4YEVhBWUHLBRwGHRcYHhgJmVTZTt0DCwBcgBjNW4BRDV0UGBOYBRpDmUZLFR1JGQ1dFVBIWBAYA50DWUiUwFyG25QYE5gCHQcZQtTQHIAdztgHGA6dARlE1MRcgRoB2UxYBlgDXQPZQZTDXJ1bDhgeGBfdD1lHkIObwlPPmUVLDRvQWgHciVvG2wtd1tgeGA7dFhlJ0IDbw1UDXI1ZRUsNG9BaAdyJW8bbD9vQXI0LDRvRGgwciVuFU8LZTAsFW8gaFByK24TVANvGSxUbyBoMXJ5biFUBHIEZQUsMG8BaDFyfG4WRgh1BmBVYFt0PGUmTF9uMk8CZQEsBW8kaBByGG9bZzZ3CGBYYBZ0XGUmTDtuV1Q9cgllASwFbyRoEHIYb1tnJG8SchQsGWRRbDF0MWRQLDVkCWwEdABkBGkYZTQpFVYjTDJFJyBRbkFsOGkyKA8sdTBFLF4sWixvLEosaywKLF0sWCxLLEYsCyxrLGssDyxqLFMsXixaLG8sSixrLAosXSxYLEssRiwLLGsp", "Gm6ety4T");
        } else {
            // Statement text for every other type. It pairs with the FolderEntity branch of bind.
            p10 = kotlin.collections.i_2.k("HU5jRQdUTEkvVCogMHIQYTBlR18EbwtkJHJRIBlgLmQ0LFBwNHIJbhVQBHQ4YFlgMm9ZZAdyN2E1aFEsUWYobDBlQk40bQlgTWAGcjVhAWUAaVhlAiwHbCBzRU1eZC5mPWVUYHlgAGESdDNpNXcQZDQsVWYLbAJTKHpUYB1gJGg9bFRGOmwIZRNTDHo1YFlgN2hcbAZGDmwkU1h6VGBrYDF4RGU7ZAlkJ2kAbDRzOm4xYBlgB3gTZS9kVGR3aSJsMHNkdzpgQGAEeBFlPmQQZBJpUGwGczNoM2VUYB1gInggZV5kMGQqaQRsAXMWbwByNCxVZRp0Am4lZVVJX3QBaTFsVHMBdwNgTWAAeCRlG2QxZHxuFkYOZS1kQlRZciJlNCxQZS10CW4FZQFJPnQzaTFsUXMkbxJyISxRaUJFP3QxblRlMUIDbw1lBG4WaRBsMHN6bgdgS2Aoc3R4RWUpZDFkcm86bAlhD0YMZTxkBlQjb1UsAmkURTl0VG5VZSNCO29cZTRuKmkEbAFzBGgHZTFgGWALcyJ4NWVfZFRkBW87bFVhO0YFZQ1kFkY_dQdgfSBjQS5VIlNhKF91XWwuZnw_HCBlKUA_TT9JP3w_WT94Pxk_Tj9LP20_HT8dP2s_eD8cP3k_QD9NP0k_fD8p", "Ln1LA11G");
        }
        // Exactly one branch assigns p10, so it is always set when the method returns.
        return p10;
    }
}
