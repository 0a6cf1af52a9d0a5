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
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes.toString(),
                "-S", base.resolve("src/main/res").toString()));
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

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, String.join("\n",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + assets,
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=" + APP_PACKAGE, ""));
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
                Files.copy(in, out);
            }
        }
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
