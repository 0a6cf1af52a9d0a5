package lib.zj.office.viewer.data;

/** Stand-in for the office library's document kinds (the library is not rebuilt here). */
public enum ViewFileType {
    PDF, WORD, EXCEL, PPT, TXT
}
