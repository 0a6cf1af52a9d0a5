package app.db2;

import app.ads2.AppUtils;

import androidx.room.m;
import androidx.room.util.g_2;

import java.util.HashMap;
import java.util.HashSet;

import app.sqlite.SqlConnection;
import pdf.pdfreader.viewer.editor.free.db.ReaderAppDataBase_Impl;

/**
 * Room callback for this database: it holds the database it serves and passes a fixed 1 with the
 * two hash strings to its base class. Each override below receives the connection to act on.
 */
public final class ReaderDbCallback extends m {
    public final ReaderAppDataBase_Impl database;

    /**
     * The hashes are passed on in the order old, then new, so swapping the arguments swaps them in
     * the base class too.
     */
    public ReaderDbCallback(final ReaderAppDataBase_Impl database, final String oldHash, final String newHash) {
        super(1, oldHash, newHash);
        this.database = database;
    }

    @Override
    public final void a(SqlConnection connection) {
        // These three executeSql calls run in this order on the same connection, each with its own
        // encoded string and key.
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("G1IoQQxFeFQ1Qh9FVEkDIBtPAiB3WARTPFNjYDVkUV8-aQFlK2B4KBRpN2BUSQtUEEcTUhJQH0klQRFZZUtyWXhBOFQXSRZDJkUeRTpUZU4aVHZOZ0wBLEhgJ2ExZVcgEU45RR9FCiA6TwcgOlUJTHkgNmZTdiJyAXQmYGVJeVQdRyhSeE4XVFROBkw4LGVgM2Egb0BpOWUsYTdlJSB-TgxFKkUKIBZPICAdVThMaSA1bjdtV2BtVC1YFyxlYEdhP2UNIBFODEUzRQEgOk8RIBtVGkweIC1wCXQrYGVUclgMLE1gKmU7ZRp0MyA9ThFFEkUEIHxPGSAmVQ9MaSBXcj1jCG4sRDl0EWBzSTpUAEcQUnZOfVRtTj1MDyxlYERpImUNIBFODEUzRQEgOk8RIBtVGkweIC11GGQidCBBQ2B4SSNUHUcdUlROHFRUThBMGSx2YF10JWUaUzdyCm5SYHhUKFgMLHhgG3Q7ZQZTMXIBdzlgElQIWDwsY2AqdF9lKlMZcgxoKmURYHNUMVgRLHVgOXRaZT9THHICbClgF1QdWDkseGA3dBxlIUIbbylPO2U2IHtOGUUvRREgC09jIBZVIUx0IDhvAGg2cjZvKmwBdzlgEkkDVC1HBlJlTnhUeE44TBQseGAbdDtlBkIqbzlUPnJXZS0gIU4XRQJFZSAWTzkgFlUUTFggM28AaCByF285bHRvOHIIIApOEUVwRQogI08MIBZVOEx_IBRvMWgwch9uRk8jZQggCk4RRXBFCiAjTwwgFlU4TH8gFG8xaDByH25GVDpvCCAKThFFcEUKICNPDCAWVThMfyAUbzFoMHIfbkZUJXINZSMgDE5jRR9FPyAWTwwgOlUfTFggJW8haDNye245Rgd1MWBlSXlUHUcoUnhOF1RUTgZMOCxlYDp0PmVATCJuD08tZSUgfk4MRSpFCiAWTyAgHVU4TGkgNW8iaFdyAW8GZxd3KmAXSRZUKEcdUnhOO1RzTiFMCSx1YDl0WmU_TAduJFQtclJlOCAkTgxFH0UmIB1PICALVRlMeiBSbzloDXIPbytncW8tcg0gEU4MRTNFASA6TxEgG1UaTB4gLWQNbCZ0IGRXIBFOOUUfRQogOk8HIDpVCUx5IDZkV2wodA1kF2koZVcgEU45RR9FCiA6TwcgOlUJTCk=", "hCE7a8PO"));
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("J1JyQThFWFR2QitFEklwIB9PPCA1WBlTH1MRcitvIl8JYUR0CXIndFZiC2USKF9kcUkmVDVHFVJrUGNJCUEdWURLcllAaRxlWXQOdEtfXmEiaEhUNVgEKQ==", "kod7lxrr"));
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("H04BRR9UT09lIDVFYkx3QxQgIU4kT3ByJG9cXylhPHQzcg10LGIDZRcoDmQeaVJlP3QBdAlfOGE4aBggEkEDVRNTejR_LE8nUzJfYgE2D2U0Mg40SGQzNHw0BWZ1YXplbjRkN30wWzQQKQ==", "ewVRMoHH"));
    }

    @Override
    public final void b(SqlConnection connection) {
        AppUtils.executeSql(connection, kotlin.collections.i_2.k("HFIiUHhUGUI4RXNJMiAAWBxTAlMSYD1kA18faRhlNWA=", "eytFo5Wd"));
    }

    @Override
    public final void c(SqlConnection connection) {
    }

    @Override
    public final void d(SqlConnection connection) {
        int VERSION = ReaderAppDataBase_Impl.VERSION;
        // The connection is passed straight to the database object this callback was built with,
        // so the callback itself keeps no state about it.
        database.o(connection);
    }

    @Override
    public final void e(SqlConnection connection) {
    }

    @Override
    public final void f(SqlConnection connection) {
        // Delegates to a Room util helper with the same connection; this override does nothing
        // else.
        androidx.room.util.b.a(connection);
    }

    /**
     * Builds the expected table description by hand and compares it with what the connection
     * reports. On a mismatch the returned result is false and carries a message; on a match it is
     * true with a null message.
     */
    @Override
    public final a_2 g(SqlConnection connection) {
        // The initial capacity of 29 equals the number of columns put below. With the default load
        // factor of 0.75 the map still grows once it holds more than 21 entries.
        HashMap<String, g_2.a_2> columns = new HashMap<>(29);
        // This is the only entry whose first argument is 1; every other column passes 0. Each
        // entry encodes the map key and the name inside the column value with separate calls that
        // use different keys.
        columns.put(kotlin.collections.i_2.k("PWQ=", "BiwiINeA"), new g_2.a_2(1, kotlin.collections.i_2.k("PWQ=", "MZBWMmlA"), 1, true, kotlin.collections.i_2.k("B04tRTJFUg==", "TlNyu9nC"), null));
        columns.put(kotlin.collections.i_2.k("XGEFZQ==", "6w8qJ4Fq"), new g_2.a_2(0, kotlin.collections.i_2.k("PGEZZQ==", "Skl5tfK5"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "FZTdSrLv"), null));
        columns.put(kotlin.collections.i_2.k("PmEbbyppLGU=", "aR0U8T2l"), new g_2.a_2(0, kotlin.collections.i_2.k("MmFGbydpGGU=", "yXWeZvzf"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "EVfpz2dg"), null));
        columns.put(kotlin.collections.i_2.k("PmEbbyppLGUwYSdl", "k5R1iDUc"), new g_2.a_2(0, kotlin.collections.i_2.k("F2EPbwZpQmVzYRNl", "Fqqyt6HA"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "Mle8P210"), null));
        columns.put(kotlin.collections.i_2.k("NmEAZQ==", "WetY1uSo"), new g_2.a_2(0, kotlin.collections.i_2.k("NmEAZQ==", "eUt0En5l"), 1, false, kotlin.collections.i_2.k("NkU3VA==", "NtboTq4j"), null));
        columns.put(kotlin.collections.i_2.k("KGEKZQ==", "SURkhoxu"), new g_2.a_2(0, kotlin.collections.i_2.k("JGFXZQ==", "kjK1PdGA"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "3m8UfyBr"), null));
        columns.put(kotlin.collections.i_2.k("KGEZaA==", "aKAtWnGH"), new g_2.a_2(0, kotlin.collections.i_2.k("KGEZaA==", "pT0cSPMQ"), 1, false, kotlin.collections.i_2.k("AEVoVA==", "zeW2NgG2"), null));
        columns.put(kotlin.collections.i_2.k("KmUOZTZ0", "Ov04grTt"), new g_2.a_2(0, kotlin.collections.i_2.k("JmVTZTt0", "UPEhdKtC"), 1, true, kotlin.collections.i_2.k("GU5jRTJFUg==", "rbP7u4GO"), null));
        columns.put(kotlin.collections.i_2.k("HGVUZRZ0MmFDZQ==", "Cin7xvDb"), new g_2.a_2(0, kotlin.collections.i_2.k("EWUQZSN0D2FDZQ==", "ewcsMK92"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "aBUWfl2P"), null));
        columns.put(kotlin.collections.i_2.k("K2kXZQ==", "59b5F3FK"), new g_2.a_2(0, kotlin.collections.i_2.k("QWk0ZQ==", "9e2NhKxN"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "F3nEbnVn"), null));
        columns.put(kotlin.collections.i_2.k("PXACYR5lKHQ=", "MyHfji6M"), new g_2.a_2(0, kotlin.collections.i_2.k("LXAJYSxlGXQ=", "Xeb5UAVJ"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "tyE1FEL8"), null));
        columns.put(kotlin.collections.i_2.k("OXQQZQJTM3J4bmU=", "XNVxpGwH"), new g_2.a_2(0, kotlin.collections.i_2.k("O3RYZSdTGHIubmU=", "uee3XwXO"), 1, false, kotlin.collections.i_2.k("AEVoVA==", "nzpByVZ1"), null));
        columns.put(kotlin.collections.i_2.k("O3RYZSdTGHI1d28=", "UiXQGyRX"), new g_2.a_2(0, kotlin.collections.i_2.k("HXQfZUVTA3Jjd28=", "NBrw7wtN"), 1, false, kotlin.collections.i_2.k("DEU1VA==", "Uip0U9wG"), null));
        columns.put(kotlin.collections.i_2.k("A3QFZTtTGHJjaBVlZQ==", "HflmIld6"), new g_2.a_2(0, kotlin.collections.i_2.k("O3RYZSdTGHI1aBdlZQ==", "BvmfF4Wj"), 1, false, kotlin.collections.i_2.k("AEVoVA==", "8Fw1PVC8"), null));
        columns.put(kotlin.collections.i_2.k("InQgZSBTIHJ2bGw=", "VMMHRTWD"), new g_2.a_2(0, kotlin.collections.i_2.k("NnQgZRlTJHJ2bGw=", "wDYHkP7K"), 1, false, kotlin.collections.i_2.k("DEU1VA==", "BV9Dt5yq"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YTz1l", "IYMNp59V"), new g_2.a_2(0, kotlin.collections.i_2.k("O3RYZSdCA28NTwtl", "V4vltEBY"), 1, true, kotlin.collections.i_2.k("G04-RXNFUg==", "XqRj4CGd"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YVCRv", "iEM0yszX"), new g_2.a_2(0, kotlin.collections.i_2.k("N3QFZSpCN28YVCRv", "rw8UVZSZ"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "OpbioMrf"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YVDtyEWU=", "5hb8Va3h"), new g_2.a_2(0, kotlin.collections.i_2.k("N3QFZSpCN28YVDtyEWU=", "lOsSxs5X"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "EByVd3m6"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpCN28YRjx1cg==", "0FvMWESP"), new g_2.a_2(0, kotlin.collections.i_2.k("O3RYZSdCA28NRgp1cg==", "BtFtWDIG"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "ysk4ZRoi"), null));
        columns.put(kotlin.collections.i_2.k("A3QyZRFJC3R4bmU=", "jYlZceHQ"), new g_2.a_2(0, kotlin.collections.i_2.k("O3RYZSdJAnQubmU=", "dzUgTExy"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "SXsBf3EP"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpJNnQgd28=", "iXSSDOL9"), new g_2.a_2(0, kotlin.collections.i_2.k("N3QFZSpJNnQgd28=", "zdvBbyla"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "EOI0vwAK"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpJNnQgaCFlZQ==", "U5LFEu8z"), new g_2.a_2(0, kotlin.collections.i_2.k("PXQlZRZJN3RjaBVlZQ==", "9cRMdYL7"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "RngVpzpf"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpJNnQybyZy", "75JWLB7D"), new g_2.a_2(0, kotlin.collections.i_2.k("N3QFZSpJNnQybyZy", "xsae5YxX"), 1, true, kotlin.collections.i_2.k("eE47RTZFUg==", "Wc1oq2ee"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpMN24TTz1l", "9z0JCeTz"), new g_2.a_2(0, kotlin.collections.i_2.k("N3QFZSpMN24TTz1l", "5p7OzMgT"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "fAA8BYmh"), null));
        columns.put(kotlin.collections.i_2.k("O3RYZSdMA24GVBJv", "RpGNvMDr"), new g_2.a_2(0, kotlin.collections.i_2.k("FnQLZTpMGG5QVBBv", "NAycHwUu"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "yBSIaKWG"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpMN24TVDtyEWU=", "eDydb10t"), new g_2.a_2(0, kotlin.collections.i_2.k("B3QrZR5MDW5QVA9yV2U=", "IqhClb3l"), 1, true, kotlin.collections.i_2.k("K04CRTRFUg==", "YHbVssEJ"), null));
        columns.put(kotlin.collections.i_2.k("N3QFZSpMN24TRjx1cg==", "fCaFybCc"), new g_2.a_2(0, kotlin.collections.i_2.k("O3RYZSdMA24GRgp1cg==", "xijVXczp"), 1, true, kotlin.collections.i_2.k("HU5kRRJFUg==", "vRUnjxBI"), null));
        columns.put(kotlin.collections.i_2.k("VWU8ZSJlZA==", "7W1PV7jN"), new g_2.a_2(0, kotlin.collections.i_2.k("MGVcZSFlZA==", "h1yWuJP4"), 1, true, kotlin.collections.i_2.k("cE5mRTJFUg==", "gy92uWoG"), null));
        columns.put(kotlin.collections.i_2.k("PGUBZSxlPFQdbWU=", "S87r5zaU"), new g_2.a_2(0, kotlin.collections.i_2.k("MGVcZSFlCFQIbWU=", "6muNbflU"), 1, true, kotlin.collections.i_2.k("EU45RR9FUg==", "2Tu80E8i"), null));
        // Both sets are empty with capacity 0, so the expected description lists no foreign keys
        // and no indices.
        HashSet<g_2.c_2> foreignKeys = new HashSet<>(0);
        HashSet<g_2.d_2> indices = new HashSet<>(0);
        g_2 expected = new g_2(kotlin.collections.i_2.k("B2ReXyVpHWVz", "jBw8CqYb"), columns, foreignKeys, indices);
        // The found description is read live from the connection under its own encoded table name,
        // separate from the name used for the expected description.
        g_2 found = g_2.b.a(connection, kotlin.collections.i_2.k("JGRWXzNpAGVz", "AFDFdkYy"));
        // The result depends only on equals between the two descriptions.
        if (!expected.equals(found)) {
            // The message embeds the string forms of both descriptions, expected first and found
            // second, around a fixed encoded separator, so both can be compared side by side.
            return new a_2(false, kotlin.collections.i_2.k("AWQhXyJpHWVEKBdkVC5GZDdyDWEUZSIuPWlUdyFyYWUVaTNvNi4XclJlSWRQLmZkN1AaZQZpNXcObkVpMHlmLnsgAng0ZRJ0UmRdCg==", "WpqGDq4J") + expected + kotlin.collections.i_2.k("XiB2byBuCDoK", "AWoEEhMt") + found);
        }
        return new a_2(true, null);
    }
}
