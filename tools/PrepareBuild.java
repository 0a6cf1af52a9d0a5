import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Prepares the build. It prints how many of the first commit's source files the build compiles
 * (those under src/main/java that out-of-build.txt does not list), and it links the program's resources with those of every unpacked AAR through Debian's aapt 1, which
 * writes R.java for the program and each library package, and the resource apk that Robolectric
 * reads. aapt 1 refuses some things that current libraries' res/ hold, so a copy of each is
 * rewritten first: macros are put in place of their references, android:lStar is dropped,
 * format= is dropped from redeclared android: attributes, and {@code <id/>} becomes an item.
 *
 * <p>Maven puts no AAR on a class path, so each AAR's classes.jar (and libs/*.jar) is unpacked
 * into the program's classes folder, which both compilers and the tests read.
 *
 * <p>Arguments: the project folder, the folder of AAR files, framework-res.apk, the folder that
 * receives R.java, the classes folder.
 */
public class PrepareBuild {
    private static final String APP_PACKAGE = "pdf.pdfreader.viewer.editor.free";
    private static final String[] EXTRA_PACKAGES = {"lib.zj.pdfeditor"};

    private static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    private static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    private static final Pattern LSTAR = Pattern.compile("\\s*android:lStar=\"[^\"]*\"");
    private static final Pattern LSTAR_ATTR = Pattern.compile("\\s*<attr\\s+name=\"android:lStar\"\\s*/>");
    private static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("(<attr\\s+name=\"android:[A-Za-z]+\")\\s+format=\"[^\"]*\"");
    private static final Pattern ANDROID_ATTR_FORMAT_FIRST =
            Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[A-Za-z]+\")");
    private static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
    private static final Pattern ID_REF = Pattern.compile("\"@id/");
    private static final Pattern ID_ELEMENT = Pattern.compile("<id\\s+name=");
    /** Folders for API 30 and newer name framework resources that API 29's framework-res lacks. */
    private static final Pattern NEWER_THAN_FRAMEWORK = Pattern.compile("-v(3[0-9]|[4-9][0-9])$");
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path aarFiles = Path.of(args[1]);
        Path frameworkRes = Path.of(args[2]);
        Path gen = Path.of(args[3]);
        Path classes = Path.of(args[4]);
        Path target = base.resolve("target");
        countFirstCommitFiles(base);
        Path aars = target.resolve("aar-unpacked");
        // Classes of files taken out of the build since the last one must not linger: every build
        // starts from empty classes (the AARs' jars are unpacked into them again).
        deleteTree(classes);
        deleteTree(aars);
        try (Stream<Path> files = Files.list(aarFiles)) {
            for (Path aar : files.filter(p -> p.toString().endsWith(".aar")).toList()) {
                Path dir = aars.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                if (Files.isDirectory(dir)) continue;
                unzip(aar, dir);
                try (Stream<Path> jars = Files.walk(dir)) {
                    for (Path jar : jars.filter(p -> p.toString().endsWith(".jar")).toList()) unzip(jar, classes);
                }
            }
        }
        Path rewritten = target.resolve("aar-res");

        List<Path> libs = new ArrayList<>();
        List<String> packages = new ArrayList<>(List.of(EXTRA_PACKAGES));
        Map<String, String> macros = new LinkedHashMap<>();
        try (Stream<Path> dirs = Files.list(aars)) {
            for (Path aar : dirs.sorted().toList()) {
                Path manifest = aar.resolve("AndroidManifest.xml");
                if (Files.isRegularFile(manifest)) {
                    Matcher m = PACKAGE.matcher(Files.readString(manifest));
                    if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
                }
                if (Files.isDirectory(aar.resolve("res"))) {
                    libs.add(aar);
                    collectMacros(aar.resolve("res"), macros);
                }
            }
        }
        deleteTree(rewritten);
        // aapt 1 insists that attr is type 0x01, while the code's fixed ids (public.xml) give attr
        // another type byte: aapt then links a copy of the resources whose public.xml has the two
        // type bytes swapped, and the swap is undone in everything it writes (R.java, resources.ap_).
        Path appRes = base.resolve("src/main/res");
        int attrType = ResourceTypeSwap.publicAttrType(appRes);
        if (attrType > 1) {
            Path copy = target.resolve("app-res");
            deleteTree(copy);
            ResourceTypeSwap.copyWithSwappedPublic(appRes, copy, attrType);
            appRes = copy;
        }
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(),
                "-S", appRes.toString()));
        for (Path aar : libs) {
            Path out = rewritten.resolve(aar.getFileName()).resolve("res");
            rewrite(aar.resolve("res"), out, macros);
            cmd.add("-S");
            cmd.add(out.toString());
        }
        packages.remove(APP_PACKAGE);
        cmd.addAll(List.of("--extra-packages", String.join(":", packages),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        // The program's assets and every AAR's assets are merged into one folder, as an app's
        // packaging does (PdfBox-Android reads its font and glyph tables from assets).
        Path assets = target.resolve("merged-assets");
        deleteTree(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        try (Stream<Path> dirs = Files.list(aars)) {
            for (Path aar : dirs.sorted().toList()) copyTree(aar.resolve("assets"), assets);
        }
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        Files.createDirectories(gen);
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");
        if (attrType > 1) {
            ResourceTypeSwap.swapInSources(gen, attrType);
            ResourceTypeSwap.swapInApk(target.resolve("resources.ap_"), attrType);
        }
        restoreLStar(gen);

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + assets,
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=" + APP_PACKAGE, ""));
    }

    private static final Pattern CSL_ITEM = Pattern.compile(
            "(int\\[\\] ColorStateListItem = \\{\\s*0x010101a5, 0x0101031f)(, [^}]*\\})");
    private static final Pattern CSL_INDEX = Pattern.compile("(int ColorStateListItem_(alpha|lStar) = )(\\d+);");

    /**
     * android:lStar (API 31) was dropped from the libraries' declare-styleable for aapt 1, but the
     * libraries' code (ColorStateListInflaterCompat) reads R.styleable.ColorStateListItem_android_lStar:
     * put the attribute back into each R.java's ColorStateListItem, in id order, with its index.
     */
    private static void restoreLStar(Path gen) throws IOException {
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : files.filter(p -> p.getFileName().toString().equals("R.java")).toList()) {
                String text = Files.readString(f);
                Matcher m = CSL_ITEM.matcher(text);
                if (!m.find() || text.contains("ColorStateListItem_android_lStar")) continue;
                text = m.replaceFirst("$1, 0x01010647$2");
                Matcher index = CSL_INDEX.matcher(text);
                StringBuilder out = new StringBuilder();
                while (index.find()) {
                    index.appendReplacement(out, index.group(1) + (Integer.parseInt(index.group(3)) + 1) + ";");
                }
                index.appendTail(out);
                text = out.toString().replace("public static final int ColorStateListItem_android_color = 0;",
                        "public static final int ColorStateListItem_android_color = 0;\n        public static final int ColorStateListItem_android_lStar = 2;");
                Files.writeString(f, text);
            }
        }
    }

    private static void countFirstCommitFiles(Path base) throws Exception {
        Process git = new ProcessBuilder("sh", "-c",
                "git ls-tree -r --name-only $(git rev-list --max-parents=0 HEAD | tail -n 1) src/main/java")
                .directory(base.toFile()).redirectErrorStream(true).start();
        List<String> first = new String(git.getInputStream().readAllBytes(), StandardCharsets.UTF_8).lines().toList();
        if (git.waitFor() != 0) {
            System.out.println("(no git history: the count of first-commit files compiled is not known)");
            return;
        }
        List<String> out = Files.readAllLines(base.resolve("out-of-build.txt"));
        long compiled = first.stream().filter(p -> !out.contains(p) && Files.exists(base.resolve(p))).count();
        System.out.printf("First-commit source files compiled: %d of %d (out-of-build.txt lists %d)%n",
                compiled, first.size(), out.stream().filter(l -> !l.isBlank()).count());
    }

    private static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String name = e.getName();
                if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith(".SF")
                        || name.endsWith(".RSA") || name.contains("..")) continue;
                Path out = to.resolve(name);
                if (Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                byte[] bytes = in.readAllBytes();
                if (name.endsWith(".class")) bytes = jetify(bytes);
                Files.write(out, bytes);
            }
        }
    }

    /** Old support-library names (android.support) and the AndroidX classes that replace them. */
    private static final String[][] SUPPORT_NAMES = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    /**
     * Points a library class that was built against the old support library (some AARs on Maven
     * Central still are, and Maven has no jetifier) at the AndroidX classes: each UTF-8 constant
     * of the class file that names a support class is rewritten.
     */
    static byte[] jetify(byte[] c) throws IOException {
        if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        java.io.DataInputStream in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(c));
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(buf);
        out.writeLong(in.readLong()); // magic and version
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String text = in.readUTF();
                    for (String[] pair : SUPPORT_NAMES) text = text.replace(pair[0], pair[1]);
                    out.writeUTF(text);
                }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                default -> throw new IOException("constant tag " + tag);
            }
        }
        in.transferTo(out);
        return buf.toByteArray();
    }

    private static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : files.filter(p -> p.toString().endsWith(".xml")).toList()) {
                Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    private static String resolveMacro(String name, Map<String, String> macros) {
        String value = macros.getOrDefault(name, "");
        Matcher m = MACRO_REF.matcher(value);
        return m.matches() ? resolveMacro(m.group(1), macros) : value;
    }

    private static void rewrite(Path from, Path to, Map<String, String> macros) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                if (NEWER_THAN_FRAMEWORK.matcher(f.getParent().getFileName().toString()).find()) continue;
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, out);
                    continue;
                }
                String text = Files.readString(f, StandardCharsets.UTF_8);
                text = MACRO.matcher(text).replaceAll("");
                Matcher m = MACRO_REF.matcher(text);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(resolveMacro(m.group(1), macros)));
                m.appendTail(sb);
                text = sb.toString();
                text = LSTAR.matcher(text).replaceAll("");
                text = LSTAR_ATTR.matcher(text).replaceAll("");
                text = ANDROID_ATTR_FORMAT.matcher(text).replaceAll("$1");
                text = ANDROID_ATTR_FORMAT_FIRST.matcher(text).replaceAll("<attr $1");
                text = ID_ELEMENT.matcher(text).replaceAll("<item type=\"id\" name=");
                text = FRACTION_DIMEN.matcher(text).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // aapt 1 wants an id declared before a layout names it; aapt 2 does not
                if (f.getParent().getFileName().toString().startsWith("layout")) {
                    text = ID_REF.matcher(text).replaceAll("\"@+id/");
                }
                Files.writeString(out, text, StandardCharsets.UTF_8);
            }
        }
    }

    /** Copies the files under from into to, keeping files already there. */
    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Path out = to.resolve(from.relativize(file).toString());
                if (Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(file, out);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path p : files.sorted((a, b) -> b.compareTo(a)).toList()) Files.delete(p);
        }
    }
}

/**
 * Swaps the type byte of attr with type byte 0x01 in the program's package (0x7f): in a copy of
 * the resources given to aapt (public.xml), then back in the R.java files and the resource apk
 * (resources.arsc and the compiled XML files) that aapt writes.
 */
final class ResourceTypeSwap {
    private static final Pattern PUBLIC_ATTR = Pattern.compile("<public\\s+type=\"attr\"[^>]*id=\"0x7f([0-9a-fA-F]{2})");
    private static final Pattern PUBLIC_ID = Pattern.compile("id=\"0x7f([0-9a-fA-F]{2})");
    private static final Pattern R_ID = Pattern.compile("0x7f([0-9a-fA-F]{2})([0-9a-fA-F]{4})");

    /** The type byte that public.xml gives attr, or 0. */
    static int publicAttrType(Path res) throws IOException {
        Path pub = res.resolve("values/public.xml");
        if (!Files.isRegularFile(pub)) return 0;
        Matcher m = PUBLIC_ATTR.matcher(Files.readString(pub, StandardCharsets.UTF_8));
        return m.find() ? Integer.parseInt(m.group(1), 16) : 0;
    }

    static int swapType(int type, int attrType) {
        return type == 1 ? attrType : type == attrType ? 1 : type;
    }

    static int swapId(int id, int attrType) {
        if ((id >>> 24) != 0x7f) return id;
        int type = (id >>> 16) & 0xff;
        return (id & 0xff00ffff) | (swapType(type, attrType) << 16);
    }

    static void copyWithSwappedPublic(Path from, Path to, int attrType) throws IOException {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).toList()) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                if (!f.getFileName().toString().equals("public.xml")) {
                    Files.copy(f, out);
                    continue;
                }
                Matcher m = PUBLIC_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    int type = swapType(Integer.parseInt(m.group(1), 16), attrType);
                    m.appendReplacement(sb, String.format("id=\"0x7f%02x", type));
                }
                m.appendTail(sb);
                Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
            }
        }
    }

    static void swapInSources(Path gen, int attrType) throws IOException {
        try (Stream<Path> files = Files.walk(gen)) {
            for (Path f : files.filter(p -> p.getFileName().toString().equals("R.java")).toList()) {
                Matcher m = R_ID.matcher(Files.readString(f, StandardCharsets.UTF_8));
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    int type = swapType(Integer.parseInt(m.group(1), 16), attrType);
                    m.appendReplacement(sb, String.format("0x7f%02x%s", type, m.group(2)));
                }
                m.appendTail(sb);
                Files.writeString(f, sb.toString(), StandardCharsets.UTF_8);
            }
        }
    }

    static void swapInApk(Path apk, int attrType) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(apk.toFile());
             java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                byte[] data = zip.getInputStream(e).readAllBytes();
                if (e.getName().equals("resources.arsc")) data = swapInTable(data, attrType);
                else if (e.getName().endsWith(".xml") && data.length > 8 && u16(data, 0) == 0x0003) swapInXml(data, attrType);
                ZipEntry o = new ZipEntry(e.getName());
                o.setMethod(e.getMethod());
                if (e.getMethod() == ZipEntry.STORED) {
                    java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                    crc.update(data);
                    o.setSize(data.length);
                    o.setCompressedSize(data.length);
                    o.setCrc(crc.getValue());
                }
                out.putNextEntry(o);
                out.write(data);
                out.closeEntry();
            }
        }
        Files.move(tmp, apk, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    private static int u32(byte[] b, int i) {
        return u16(b, i) | u16(b, i + 2) << 16;
    }

    private static void put32(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >>> 8);
        b[i + 2] = (byte) (v >>> 16);
        b[i + 3] = (byte) (v >>> 24);
    }

    /** A Res_value at i: references and attribute references get their id swapped. */
    private static void swapValue(byte[] b, int i, int attrType) {
        int dataType = b[i + 3] & 0xff;
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) put32(b, i + 4, swapId(u32(b, i + 4), attrType));
    }

    static void swapInXml(byte[] b, int attrType) {
        int end = u32(b, 4);
        for (int c = u16(b, 2); c < end; c += u32(b, c + 4)) {
            int type = u16(b, c), header = u16(b, c + 2), size = u32(b, c + 4);
            if (type == 0x0180) {
                for (int i = c + header; i < c + size; i += 4) put32(b, i, swapId(u32(b, i), attrType));
            } else if (type == 0x0102) {
                int ext = c + header;
                int start = u16(b, ext + 8), attrSize = u16(b, ext + 10), count = u16(b, ext + 12);
                for (int a = 0; a < count; a++) swapValue(b, ext + start + a * attrSize + 12, attrType);
            } else if (type == 0x0104) {
                swapValue(b, c + header + 4, attrType);
            }
        }
    }

    static byte[] swapInTable(byte[] b, int attrType) {
        int end = u32(b, 4);
        for (int c = u16(b, 2); c < end; c += u32(b, c + 4)) {
            if (u16(b, c) != 0x0200 || u32(b, c + 8) != 0x7f) continue;
            int pkgEnd = c + u32(b, c + 4);
            // type names: the string at index t-1 names type t
            int pool = c + u32(b, c + 268);
            int offsets = pool + u16(b, pool + 2);
            int first = u32(b, offsets), other = u32(b, offsets + 4 * (attrType - 1));
            put32(b, offsets, other);
            put32(b, offsets + 4 * (attrType - 1), first);
            List<int[]> groups = new ArrayList<>();  // {new type id, start, end}
            int firstTypeChunk = -1;
            for (int t = c + u16(b, c + 2); t < pkgEnd; t += u32(b, t + 4)) {
                int type = u16(b, t), header = u16(b, t + 2), size = u32(b, t + 4);
                if (type == 0x0202) {
                    int id = swapType(b[t + 8] & 0xff, attrType);
                    b[t + 8] = (byte) id;
                    if (firstTypeChunk < 0) firstTypeChunk = t;
                    groups.add(new int[] {id, t, t + size});
                } else if (type == 0x0201) {
                    b[t + 8] = (byte) swapType(b[t + 8] & 0xff, attrType);
                    if (!groups.isEmpty()) groups.get(groups.size() - 1)[2] = t + size;
                    int count = u32(b, t + 12), entries = t + u32(b, t + 16);
                    for (int e = 0; e < count; e++) {
                        int off = u32(b, t + header + 4 * e);
                        if (off == -1) continue;
                        int entry = entries + off;
                        int entrySize = u16(b, entry), flags = u16(b, entry + 2);
                        if ((flags & 1) != 0) {
                            put32(b, entry + 8, swapId(u32(b, entry + 8), attrType));
                            int n = u32(b, entry + 12);
                            for (int m = 0; m < n; m++) {
                                int map = entry + entrySize + 12 * m;
                                put32(b, map, swapId(u32(b, map), attrType));
                                swapValue(b, map + 4, attrType);
                            }
                        } else {
                            swapValue(b, entry + entrySize, attrType);
                        }
                    }
                }
            }
            // keep the type chunks in ascending type order
            if (firstTypeChunk >= 0 && groups.get(groups.size() - 1)[2] == pkgEnd) {
                byte[] region = java.util.Arrays.copyOfRange(b, firstTypeChunk, pkgEnd);
                groups.sort(java.util.Comparator.comparingInt(g -> g[0]));
                int at = firstTypeChunk;
                for (int[] g : groups) {
                    System.arraycopy(region, g[1] - firstTypeChunk, b, at, g[2] - g[1]);
                    at += g[2] - g[1];
                }
            }
        }
        return b;
    }
}
