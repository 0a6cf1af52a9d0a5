/*
 * Gives Room the schema callbacks for one database at schema version 1. These callbacks create the
 * table, drop it, and check that the live table has the expected shape. createAllTables and
 * dropAllTables run three statements and one statement on the given connection. onPreMigrate
 * removes FTS sync triggers, and onOpen hands the connection to the owning database.
 * onValidateSchema builds a TableInfo from twelve column definitions and compares it with the one
 * read from the connection.
 */
package app.ui.tasks;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import app.ads2.AppUtils;

import androidx.room.RoomOpenDelegate;

import java.util.HashMap;
import java.util.HashSet;

import androidx.sqlite.SQLiteConnection;
import pdf.pdfreader.viewer.editor.free.feature.faq.db.FaqFeedbackDataBase_Impl;

/**
 * Open delegate of the FAQ feedback database: creates, drops and validates its schema.
 */
public final class FaqFeedbackOpenDelegate extends RoomOpenDelegate {
    /**
     * The owning database, which receives the opened connection in onOpen.
     */
    public final FaqFeedbackDataBase_Impl database;

    public FaqFeedbackOpenDelegate(FaqFeedbackDataBase_Impl faqFeedbackDataBase_Impl, String str, String str2) {
        // The first argument is the schema version, and the two strings are passed through
        // unchanged to RoomOpenDelegate.
        super(1, str, str2);
        this.database = faqFeedbackDataBase_Impl;
    }

    @Override // androidx.room.m
    public final void createAllTables(SQLiteConnection sqlConnection) {
        // Runs three statements in order on the same connection. Each statement text comes from
        // kotlin.collections.i_2.k with the two arguments shown. A schema change therefore means
        // changing these arguments together with the column map in onValidateSchema.
        AppUtils.executeSql(sqlConnection, kotlin.collections.i_2.k("F1J1QQFFTFQgQilFcEkzIBpPYSAnWC5TNlMRYDFhBV8yZVVkN2EPawEgTWA5ZBUgHU5hRSVFNSAyUnhNFlItIB9FaSAUVThPKE4mUhVNME4AIHtPNiApVS5MHSA3cQFlJ3RZbztLCXkBIDFFCFRVThtUFU43TCssQmBXZTJkFmE3a2R5JWUMIChOMUUXRScgGk9hICxVK0xOIFFlL3QRbjBlVEY8ZQBkEk8LZTAgIUUMVBVOLVRHTjdMfSx3YBF4IGVeZDBkKmkEbAFzBHcaYHRUcFg2IClPNiB_VRtMWCA0ZUh0MG4IZQVGDGU8ZAZUPHJQZQIgM0U6VBFOGFRUTgFMfCx1YAppDWUmbyVuAWB0SXtUJ0ciUkJOflR3TiFMGCwQYDB4GGUPZABkGW4BRj1lWWQRVBBvAiB4TgNFM0UGIH5PASAiVS1MSSAwZQ10MW5RZQZJCXQkaVRsM3MgaCZlVWB1SSJUJEcgUnBOOlR0TmBMLixHYAtzdHgjZRpkMWRybzpsCWEPRgxlPGQGTzplVSArTjNFJUVjIBlPICAaVXxMeSAMaRJFHXQ1bhFlMEJabw5lBm4kaVRsM3MgdztgEEkbVClHJFJFTh9UVU4BTHksQmAOcyd4RWU5ZBFkFm9fbDBhAkYIZQlkI1QdcjFlVSArTjNFJUVjIBlPICAaVXxMKQ==", "I2jhb1Wt"));
        // The second statement runs only after the first has succeeded on this connection, because
        // executeSql calls are sequential.
        AppUtils.executeSql(sqlConnection, kotlin.collections.i_2.k("LFIsQR5FSFR2QitFEklwIB9PPCA1WBlTH1MRcitvIl8CYRp0L3I3dFZiC2USKF9kcUkmVDVHFVJrUGNJCUEdWU9LLFlmaQxlWXQOdEtfXmEiaEhUNVgEKQ==", "LMoiJhb7"));
        AppUtils.executeSql(sqlConnection, kotlin.collections.i_2.k("HU5jRQdUTE8zIDdFAEw0QxEgfE42T0dyN28kXydhQXQxcm90NGIAZUEoDGR8aRFlOnRcdBtfD2EraGAgHEF-VRFTGDRnLEwnWTRUYTIwRDQyNwIzBGRWNDo3LTZzOQVhYTMGNDE1CGRGKQ==", "znZPXIJ2"));
    }

    @Override // androidx.room.m
    public final void dropAllTables(SQLiteConnection sqlConnection) {
        // A single statement runs when Room drops the schema.
        AppUtils.executeSql(sqlConnection, kotlin.collections.i_2.k("EFJ_UHVULUItRUVJFiAwWB1TYVNCYAFhGV8EZTJkLWE3a2A=", "B2cThbWO"));
    }

    /**
     * Nothing extra happens after creation, so tables come only from createAllTables.
     */
    @Override // androidx.room.m
    public final void onCreate(SQLiteConnection sqlConnection) {
    }

    @Override // androidx.room.m
    public final void onOpen(SQLiteConnection sqlConnection) {
        // Passes the opened connection to the owning database so its tracker is set up on it.
        this.database.initializeTracker(sqlConnection);
    }

    @Override // androidx.room.m
    public final void onPostMigrate(SQLiteConnection sqlConnection) {
    }

    @Override // androidx.room.m
    public final void onPreMigrate(SQLiteConnection sqlConnection) {
        // Drops FTS sync triggers before any migration step runs.
        DBUtil.dropFtsSyncTriggers(sqlConnection);
    }

    @Override // androidx.room.m
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sqlConnection) {
        // The capacity of 12 matches the twelve columns added below. Each key is passed through k,
        // and so is the name given to its Column.
        HashMap hashMap = new HashMap(12);
        // Each Column takes a name, a type text, notNull true, a primary key position, no default
        // value and createdFrom 1. Only this first column has position 1, so it alone forms the
        // primary key, and the rest use 0.
        hashMap.put(kotlin.collections.i_2.k("PWQ=", "3pwjF1Am"), new TableInfo.Column(kotlin.collections.i_2.k("PWQ=", "wC4CvBsW"), kotlin.collections.i_2.k("cE4wRSpFUg==", "4g9dmcRR"), true, 1, null, 1));
        hashMap.put(kotlin.collections.i_2.k("OXUuczBpKG58ZXk=", "8VHKDGhE"), new TableInfo.Column(kotlin.collections.i_2.k("JXVVcyFpA24qZXk=", "cpQcw1t3"), kotlin.collections.i_2.k("DEU1VA==", "f0JiXDSW"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("MmVVZDdhD2s1eRVl", "GuA6nfei"), new TableInfo.Column(kotlin.collections.i_2.k("KmUJZBRhNGtjeRdl", "xuLlvWZq"), kotlin.collections.i_2.k("fU4lRT5FUg==", "VW4qyUTY"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("E3guZQhkM2RxaQJsVnN5bmU=", "IqvZfVw2"), new TableInfo.Column(kotlin.collections.i_2.k("MXhEZTtkCWQnaQBsNHM6bmU=", "gNRnxlkx"), kotlin.collections.i_2.k("AEVoVA==", "G26OzbQD"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("PXgZZTZkPWQyaTZsEHMRd28=", "tax6TVp1"), new TableInfo.Column(kotlin.collections.i_2.k("MXhEZTtkCWQnaQBsNHMhd28=", "rFZDYcdy"), kotlin.collections.i_2.k("AEVoVA==", "6bkX2DDg"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("AngaZTlkC2RxaQJsVnNiaCNlZQ==", "jqgnWnbR"), new TableInfo.Column(kotlin.collections.i_2.k("MXhEZTtkCWQnaQBsNHMhaCZlZQ==", "iwhlhQMu"), kotlin.collections.i_2.k("AEVoVA==", "6cKYoLMZ"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("MmlcZRZvGW50", "chdPFjoF"), new TableInfo.Column(kotlin.collections.i_2.k("PmkBZRtvLW50", "ylL0ixEd"), kotlin.collections.i_2.k("HU5kRRJFUg==", "13geUQen"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUIW8=", "OvcZLafZ"), new TableInfo.Column(kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUIW8=", "F78OaTMz"), kotlin.collections.i_2.k("HU5kRRJFUg==", "4oBMfAuf"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("VngMZS9kM2R-bhNGW2VaZCJUAHIVZQ==", "q13xAV2v"), new TableInfo.Column(kotlin.collections.i_2.k("PXgZZTZkPWQ9bidGHWUpZCZUPnJXZQ==", "Oiza0tDr"), kotlin.collections.i_2.k("EU45RR9FUg==", "6kxe0GAB"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("MXMoeCxlNmQRZBFvG2wgYTtGP2VeZD5PImU=", "LSjdD7tr"), new TableInfo.Column(kotlin.collections.i_2.k("AHMGeAFlV2RSZCVvXWxTYT9GAWUcZCNPJWU=", "RUiCu9LQ"), kotlin.collections.i_2.k("EU45RR9FUg==", "xrSfdMjY"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("LnMKeEBlNGRSZCVvXWxTYT9GAWUcZCNUPG8=", "pmGO4ZeH"), new TableInfo.Column(kotlin.collections.i_2.k("PXN1eCFlAmQEZCdvP2wQYTpGXGUOZBRUHW8=", "xFVOjcAL"), kotlin.collections.i_2.k("HU5kRRJFUg==", "fcUXuNiC"), true, 0, null, 1));
        hashMap.put(kotlin.collections.i_2.k("MXMoeCxlNmQRZBFvG2wgYTtGP2VeZD5UXHI_ZQ==", "4ZeSxzdN"), new TableInfo.Column(kotlin.collections.i_2.k("MXMoeCxlNmQRZBFvG2wgYTtGP2VeZD5UC3IOZQ==", "ckPSJrgq"), kotlin.collections.i_2.k("EU45RR9FUg==", "tRKacKkG"), true, 0, null, 1));
        // Empty foreign key and index sets, because the expected table declares neither.
        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);
        // Built from the column map and the two empty sets so it can be compared with the table
        // read below.
        TableInfo expected = new TableInfo(kotlin.collections.i_2.k("PmEcXz5lPWQWYTBr", "SW8hYtI8"), hashMap, hashSet, hashSet2);
        // Reads the live table's columns, foreign keys and indices through the same connection.
        TableInfo existing = TableInfo.read(sqlConnection, kotlin.collections.i_2.k("PmEcXz5lPWQWYTBr", "xQamwmgk"));
        // Any difference in column name, type, nullability or key position makes the result
        // invalid.
        if (!expected.equals(existing)) {
            // The message joins a leading text, the expected TableInfo, a separator text and the
            // found TableInfo, so both shapes appear in the failure Room reports.
            return new RoomOpenDelegate.ValidationResult(false, kotlin.collections.i_2.k("PmEcXz5lPWQWYTBrXHAhZntwMmZAZSxkA3JhdidlR2UqLghkMXQ3clpmIWURLiNlNHQjclcuK2EXLitiYEZRcR5lCGQ6YTtrMW4naQB5bC5fIBN4QmUudANkdQo=", "fON0OGit") + expected + kotlin.collections.i_2.k("TSABbyxuDToK", "7UGGYi1w") + existing);
        }
        // The schema matches, so the result is valid with no message.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
