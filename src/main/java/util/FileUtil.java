package util;

/** File name helpers. */
public final class FileUtil {
    private FileUtil() {
    }

    /** The name without its last extension: "a.b.pdf" gives "a.b"; a name without a dot is kept. */
    public static String removeExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }
}
