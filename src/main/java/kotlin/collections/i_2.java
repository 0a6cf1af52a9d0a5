package kotlin.collections;

/**
 * The program's hidden-string helper. Strings stay as the code gives them: nothing is decoded.
 */
public final class i_2 {
    private i_2() {
    }

    /** Returns the text it is given, undecoded; the key is not used. */
    public static String k(String text, String key) {
        return text;
    }

    /**
     * The server audio of a reading block: the block's words and place, with [audioFile] (a
     * "_split" file holds one part of a block that the server split).
     */
    public static pdf.pdfreader.viewer.editor.free.tts.RemoteTTSInfo remoteTtsInfo(
            pdf.pdfreader.viewer.editor.free.tts.LocalTTSBlockInfo block, java.io.File audioFile) {
        return new pdf.pdfreader.viewer.editor.free.tts.RemoteTTSInfo(block.getId(), block.getPage(),
                block.getIndexOfPage(), block.getLocations(), audioFile, block.isLastOfPage(),
                audioFile.getName().endsWith("_split"));
    }

    /** The extra under which a tool screen's launch carries its route (a ToolsRouteParm). */
    public static final String ROUTE_PARM = "tools_route_parm";

    /*
     * This class sits in a kotlin.* package, which a JVM host of the Android classes (Robolectric)
     * loads outside its Android sandbox: its members name no Android type, and reach the intent
     * through the intent's own class.
     */

    /** Puts a tool screen's route (a ToolsRouteParm, or null) on its launch intent (an Intent). */
    public static void putRouteParm(Object intent, java.io.Serializable parm) {
        call(intent, "putExtra", new Class<?>[]{String.class, java.io.Serializable.class}, ROUTE_PARM, parm);
    }

    /** The route (a ToolsRouteParm) a tool screen was launched with (its Intent), or null. */
    public static Object getRouteParm(Object intent) {
        return call(intent, "getSerializableExtra", new Class<?>[]{String.class}, ROUTE_PARM);
    }

    private static Object call(Object target, String method, Class<?>[] types, Object... args) {
        try {
            return target.getClass().getMethod(method, types).invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The splash's start hook (called with whether the start opens a file, a second flag, and the
     * splash). Its callers use no result and show nothing of its work: a plain stand-in that lets
     * the splash run and does nothing.
     */
    public static void q(boolean openFile, boolean flag, Object activity) {
    }
}
