/*
 * Supplies Room's open-time callbacks for one schema at version 1. Room calls createAllTables to
 * build a new file and dropAllTables for destructive resets, and runs onPreMigrate and
 * onPostMigrate around migrations. It calls onValidateSchema to compare one live table against a
 * fixed column list, and onOpen once the connection is ready. Every SQL statement and identifier
 * is written as a pair of string literals passed through i_2.k. The only state shared between the
 * callbacks is the database reference, which onOpen uses.
 */
package app.db2;

import androidx.room.util.DBUtil;
import app.ads2.AppUtils;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

import androidx.sqlite.SQLiteConnection;
import pdf.pdfreader.viewer.editor.free.db.ReaderAppDataBase_Impl;

/**
 * Room builds this delegate once per database and calls its overrides on the connection it is
 * opening, so each method acts only on the connection it is given.
 */
public final class ReaderDbCallback extends RoomOpenDelegate {
    /**
     * Kept so that onOpen can pass the live connection back to the generated database object.
     */
    public final ReaderAppDataBase_Impl database;

    /**
     * The two hash strings go to the superclass unchanged, in this order. Room compares them with
     * the hash stored in the file to catch a schema change that came without a version change.
     */
    public ReaderDbCallback(final ReaderAppDataBase_Impl database, final String oldHash, final String newHash) {
        // Version 1 is the schema version Room compares with the file's stored version. For
        // example, a brand-new file reports version 0, so Room creates the tables through
        // createAllTables instead of looking for a migration from 0 to 1.
        super(1, oldHash, newHash);
        this.database = database;
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        // Three statements run in a fixed order on the same connection. Later statements may
        // depend on objects that earlier ones create, so they should not be reordered or split
        // across connections.
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("G1IoQQxFeFQ1Qh9FVEkDIBtPAiB3WARTPFNjYDVkUV8-aQFlK2B4KBRpN2BUSQtUEEcTUhJQH0klQRFZZUtyWXhBOFQXSRZDJkUeRTpUZU4aVHZOZ0wBLEhgJ2ExZVcgEU45RR9FCiA6TwcgOlUJTHkgNmZTdiJyAXQmYGVJeVQdRyhSeE4XVFROBkw4LGVgM2Egb0BpOWUsYTdlJSB-TgxFKkUKIBZPICAdVThMaSA1bjdtV2BtVC1YFyxlYEdhP2UNIBFODEUzRQEgOk8RIBtVGkweIC1wCXQrYGVUclgMLE1gKmU7ZRp0MyA9ThFFEkUEIHxPGSAmVQ9MaSBXcj1jCG4sRDl0EWBzSTpUAEcQUnZOfVRtTj1MDyxlYERpImUNIBFODEUzRQEgOk8RIBtVGkweIC11GGQidCBBQ2B4SSNUHUcdUlROHFRUThBMGSx2YF10JWUaUzdyCm5SYHhUKFgMLHhgG3Q7ZQZTMXIBdzlgElQIWDwsY2AqdF9lKlMZcgxoKmURYHNUMVgRLHVgOXRaZT9THHICbClgF1QdWDkseGA3dBxlIUIbbylPO2U2IHtOGUUvRREgC09jIBZVIUx0IDhvAGg2cjZvKmwBdzlgEkkDVC1HBlJlTnhUeE44TBQseGAbdDtlBkIqbzlUPnJXZS0gIU4XRQJFZSAWTzkgFlUUTFggM28AaCByF285bHRvOHIIIApOEUVwRQogI08MIBZVOEx_IBRvMWgwch9uRk8jZQggCk4RRXBFCiAjTwwgFlU4TH8gFG8xaDByH25GVDpvCCAKThFFcEUKICNPDCAWVThMfyAUbzFoMHIfbkZUJXINZSMgDE5jRR9FPyAWTwwgOlUfTFggJW8haDNye245Rgd1MWBlSXlUHUcoUnhOF1RUTgZMOCxlYDp0PmVATCJuD08tZSUgfk4MRSpFCiAWTyAgHVU4TGkgNW8iaFdyAW8GZxd3KmAXSRZUKEcdUnhOO1RzTiFMCSx1YDl0WmU_TAduJFQtclJlOCAkTgxFH0UmIB1PICALVRlMeiBSbzloDXIPbytncW8tcg0gEU4MRTNFASA6TxEgG1UaTB4gLWQNbCZ0IGRXIBFOOUUfRQogOk8HIDpVCUx5IDZkV2wodA1kF2koZVcgEU45RR9FCiA6TwcgOlUJTCk=", "hCE7a8PO"));
        // Second statement. It runs only after the first call returns, so an exception thrown in
        // the first call stops the rest of the setup.
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("J1JyQThFWFR2QitFEklwIB9PPCA1WBlTH1MRcitvIl8JYUR0CXIndFZiC2USKF9kcUkmVDVHFVJrUGNJCUEdWURLcllAaRxlWXQOdEtfXmEiaEhUNVgEKQ==", "kod7lxrr"));
        // Third and last setup statement. When a new file is created, Room runs onValidateSchema
        // after this, so the result must match the column list defined there.
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("H04BRR9UT09lIDVFYkx3QxQgIU4kT3ByJG9cXylhPHQzcg10LGIDZRcoDmQeaVJlP3QBdAlfOGE4aBggEkEDVRNTejR_LE8nUzJfYgE2D2U0Mg40SGQzNHw0BWZ1YXplbjRkN30wWzQQKQ==", "ewVRMoHH"));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        // A single statement is passed to AppUtils.executeSql. Room relies on this during
        // destructive migration, after which it calls createAllTables again to rebuild the schema.
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("HFIiUHhUGUI4RXNJMiAAWBxTAlMSYD1kA18faRhlNWA=", "eytFo5Wd"));
    }

    /**
     * Left empty because all table creation happens in createAllTables. Nothing else needs to run
     * after a first-time create.
     */
    @Override
    public final void onCreate(SQLiteConnection connection) {
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        int VERSION = ReaderAppDataBase_Impl.VERSION;
        // Registers the opened connection with the database object. This must happen on every
        // open, not only on creation, because each new connection needs the same setup.
        database.initializeTracker(connection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        // Removes Room's full-text-search sync triggers before any migration step runs, so that
        // migration statements do not fire them on tables that are being altered.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Holds the expected columns. Twenty-nine entries follow, each given a column name, SQL
        // type, not-null flag, primary-key position, default value (always null here) and a final
        // creation-origin flag of 1.
        HashMap<String, TableInfo.Column> columns = new HashMap<>(29);
        // This is the only column with primary-key position 1. Every other column uses 0, so the
        // primary key is this single column.
        columns.put(kotlin.collections.i_2.k("PWQ=", "BiwiINeA"), new TableInfo.Column(kotlin.collections.i_2.k("PWQ=", "MZBWMmlA"), kotlin.collections.i_2.k("B04tRTJFUg==", "TlNyu9nC"), true, 1, null, 1));
        columns.put(kotlin.collections.i_2.k("XGEFZQ==", "6w8qJ4Fq"), new TableInfo.Column(kotlin.collections.i_2.k("PGEZZQ==", "Skl5tfK5"), kotlin.collections.i_2.k("EU45RR9FUg==", "FZTdSrLv"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("PmEbbyppLGU=", "aR0U8T2l"), new TableInfo.Column(kotlin.collections.i_2.k("MmFGbydpGGU=", "yXWeZvzf"), kotlin.collections.i_2.k("HU5kRRJFUg==", "EVfpz2dg"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("PmEbbyppLGUwYSdl", "k5R1iDUc"), new TableInfo.Column(kotlin.collections.i_2.k("F2EPbwZpQmVzYRNl", "Fqqyt6HA"), kotlin.collections.i_2.k("EU45RR9FUg==", "Mle8P210"), true, 0, null, 1));
        // This is the first column declared nullable (notNull false). Five more follow it. The
        // other twenty-three must be declared NOT NULL in the live table, or validation fails.
        columns.put(kotlin.collections.i_2.k("NmEAZQ==", "WetY1uSo"), new TableInfo.Column(kotlin.collections.i_2.k("NmEAZQ==", "eUt0En5l"), kotlin.collections.i_2.k("NkU3VA==", "NtboTq4j"), false, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("KGEKZQ==", "SURkhoxu"), new TableInfo.Column(kotlin.collections.i_2.k("JGFXZQ==", "kjK1PdGA"), kotlin.collections.i_2.k("HU5kRRJFUg==", "3m8UfyBr"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("KGEZaA==", "aKAtWnGH"), new TableInfo.Column(kotlin.collections.i_2.k("KGEZaA==", "pT0cSPMQ"), kotlin.collections.i_2.k("AEVoVA==", "zeW2NgG2"), false, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("KmUOZTZ0", "Ov04grTt"), new TableInfo.Column(kotlin.collections.i_2.k("JmVTZTt0", "UPEhdKtC"), kotlin.collections.i_2.k("GU5jRTJFUg==", "rbP7u4GO"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("HGVUZRZ0MmFDZQ==", "Cin7xvDb"), new TableInfo.Column(kotlin.collections.i_2.k("EWUQZSN0D2FDZQ==", "ewcsMK92"), kotlin.collections.i_2.k("EU45RR9FUg==", "aBUWfl2P"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("K2kXZQ==", "59b5F3FK"), new TableInfo.Column(kotlin.collections.i_2.k("QWk0ZQ==", "9e2NhKxN"), kotlin.collections.i_2.k("HU5kRRJFUg==", "F3nEbnVn"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("PXACYR5lKHQ=", "MyHfji6M"), new TableInfo.Column(kotlin.collections.i_2.k("LXAJYSxlGXQ=", "Xeb5UAVJ"), kotlin.collections.i_2.k("HU5kRRJFUg==", "tyE1FEL8"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("OXQQZQJTM3J4bmU=", "XNVxpGwH"), new TableInfo.Column(kotlin.collections.i_2.k("O3RYZSdTGHIubmU=", "uee3XwXO"), kotlin.collections.i_2.k("AEVoVA==", "nzpByVZ1"), false, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("O3RYZSdTGHI1d28=", "UiXQGyRX"), new TableInfo.Column(kotlin.collections.i_2.k("HXQfZUVTA3Jjd28=", "NBrw7wtN"), kotlin.collections.i_2.k("DEU1VA==", "Uip0U9wG"), false, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("A3QFZTtTGHJjaBVlZQ==", "HflmIld6"), new TableInfo.Column(kotlin.collections.i_2.k("O3RYZSdTGHI1aBdlZQ==", "BvmfF4Wj"), kotlin.collections.i_2.k("AEVoVA==", "8Fw1PVC8"), false, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("InQgZSBTIHJ2bGw=", "VMMHRTWD"), new TableInfo.Column(kotlin.collections.i_2.k("NnQgZRlTJHJ2bGw=", "wDYHkP7K"), kotlin.collections.i_2.k("DEU1VA==", "BV9Dt5yq"), false, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YTz1l", "IYMNp59V"), new TableInfo.Column(kotlin.collections.i_2.k("O3RYZSdCA28NTwtl", "V4vltEBY"), kotlin.collections.i_2.k("G04-RXNFUg==", "XqRj4CGd"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YVCRv", "iEM0yszX"), new TableInfo.Column(kotlin.collections.i_2.k("N3QFZSpCN28YVCRv", "rw8UVZSZ"), kotlin.collections.i_2.k("HU5kRRJFUg==", "OpbioMrf"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YVDtyEWU=", "5hb8Va3h"), new TableInfo.Column(kotlin.collections.i_2.k("N3QFZSpCN28YVDtyEWU=", "lOsSxs5X"), kotlin.collections.i_2.k("HU5kRRJFUg==", "EByVd3m6"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YRjx1cg==", "0FvMWESP"), new TableInfo.Column(kotlin.collections.i_2.k("O3RYZSdCA28NRgp1cg==", "BtFtWDIG"), kotlin.collections.i_2.k("HU5kRRJFUg==", "ysk4ZRoi"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("A3QyZRFJC3R4bmU=", "jYlZceHQ"), new TableInfo.Column(kotlin.collections.i_2.k("O3RYZSdJAnQubmU=", "dzUgTExy"), kotlin.collections.i_2.k("EU45RR9FUg==", "SXsBf3EP"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpJNnQgd28=", "iXSSDOL9"), new TableInfo.Column(kotlin.collections.i_2.k("N3QFZSpJNnQgd28=", "zdvBbyla"), kotlin.collections.i_2.k("EU45RR9FUg==", "EOI0vwAK"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpJNnQgaCFlZQ==", "U5LFEu8z"), new TableInfo.Column(kotlin.collections.i_2.k("PXQlZRZJN3RjaBVlZQ==", "9cRMdYL7"), kotlin.collections.i_2.k("HU5kRRJFUg==", "RngVpzpf"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpJNnQybyZy", "75JWLB7D"), new TableInfo.Column(kotlin.collections.i_2.k("N3QFZSpJNnQybyZy", "xsae5YxX"), kotlin.collections.i_2.k("eE47RTZFUg==", "Wc1oq2ee"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpMN24TTz1l", "9z0JCeTz"), new TableInfo.Column(kotlin.collections.i_2.k("N3QFZSpMN24TTz1l", "5p7OzMgT"), kotlin.collections.i_2.k("HU5kRRJFUg==", "fAA8BYmh"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("O3RYZSdMA24GVBJv", "RpGNvMDr"), new TableInfo.Column(kotlin.collections.i_2.k("FnQLZTpMGG5QVBBv", "NAycHwUu"), kotlin.collections.i_2.k("EU45RR9FUg==", "yBSIaKWG"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpMN24TVDtyEWU=", "eDydb10t"), new TableInfo.Column(kotlin.collections.i_2.k("B3QrZR5MDW5QVA9yV2U=", "IqhClb3l"), kotlin.collections.i_2.k("K04CRTRFUg==", "YHbVssEJ"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("N3QFZSpMN24TRjx1cg==", "fCaFybCc"), new TableInfo.Column(kotlin.collections.i_2.k("O3RYZSdMA24GRgp1cg==", "xijVXczp"), kotlin.collections.i_2.k("HU5kRRJFUg==", "vRUnjxBI"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("VWU8ZSJlZA==", "7W1PV7jN"), new TableInfo.Column(kotlin.collections.i_2.k("MGVcZSFlZA==", "h1yWuJP4"), kotlin.collections.i_2.k("cE5mRTJFUg==", "gy92uWoG"), true, 0, null, 1));
        columns.put(kotlin.collections.i_2.k("PGUBZSxlPFQdbWU=", "S87r5zaU"), new TableInfo.Column(kotlin.collections.i_2.k("MGVcZSFlCFQIbWU=", "6muNbflU"), kotlin.collections.i_2.k("EU45RR9FUg==", "2Tu80E8i"), true, 0, null, 1));
        // The expected table declares no foreign keys, and the next line declares no indices. Both
        // sets are empty, not null, so they take part in the equality check.
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>(0);
        HashSet<TableInfo.Index> indices = new HashSet<>(0);
        // The expected definition is built entirely in memory from the column map and the two
        // empty sets.
        TableInfo expected = new TableInfo(kotlin.collections.i_2.k("B2ReXyVpHWVz", "jBw8CqYb"), columns, foreignKeys, indices);
        TableInfo found = TableInfo.read(connection, kotlin.collections.i_2.k("JGRWXzNpAGVz", "AFDFdkYy"));
        // Validation fails on any mismatch that TableInfo.equals detects. For example, a column
        // whose type or nullability differs from its entry above counts as a mismatch.
        if (!expected.equals(found)) {
            // The failure message joins a fixed prefix, the expected table's text form, a
            // separator and the table found in the file. Room turns a false result into an error
            // carrying this message.
            return new RoomOpenDelegate.ValidationResult(false, kotlin.collections.i_2.k("AWQhXyJpHWVEKBdkVC5GZDdyDWEUZSIuPWlUdyFyYWUVaTNvNi4XclJlSWRQLmZkN1AaZQZpNXcObkVpMHlmLnsgAng0ZRJ0UmRdCg==", "WpqGDq4J") + expected + kotlin.collections.i_2.k("XiB2byBuCDoK", "AWoEEhMt") + found);
        }
        // A valid result carries no message, and the open goes ahead to onOpen.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
