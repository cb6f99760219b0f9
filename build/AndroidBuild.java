// The Android steps of the Maven build (run by pom.xml in generate-sources, java source launcher):
// unpacks the AARs (jetifying those built on the support library), links the app's and the AARs' res
// with Debian's aapt (v1), writes the R classes and Robolectric's test_config.properties.
// Usage: java -cp JETIFIER_CLASSPATH AndroidBuild.java BASEDIR BUILDDIR
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads base, out and aapt, which only main sets, so main must run before any other method; every
 * path built here is absolute.
 */
@SuppressWarnings("deprecation") // Processor.transform
public class AndroidBuild {
    /**
     * Used to fill ${applicationId} in library manifests, as Robolectric's custom package, as the
     * package of the app's R class, and to skip libraries whose manifest declares the same
     * package.
     */
    static final String APP_PACKAGE = "com.pridatra.talkypen";
    /** AARs (file name prefix) built against android.support.*: jetified before use. */
    static final String JETIFY = "refresh-";
    /**
     * Passed to aapt with -I so that android: references resolve; this path must exist on the
     * build machine.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    static Path base, out, aapt;

    public static void main(String[] args) throws Exception {
        base = Path.of(args[0]).toAbsolutePath();
        out = Path.of(args[1]).toAbsolutePath();
        aapt = out.resolve("aapt");
        Path classes = out.resolve("classes"), testClasses = out.resolve("test-classes");
        List<Path> libs = new ArrayList<>();
        // Only compile AARs are kept in libs, so only they feed the manifest merge, the resource
        // link and the R classes; test AARs add classes to test-classes and nothing else. list
        // sorts its result, so libs has a stable order.
        for (Path aar : list(out.resolve("aars/compile"), ".aar")) libs.add(explode(aar, classes));
        for (Path aar : list(out.resolve("aars/test"), ".aar")) explode(aar, testClasses);

        Path source = base.resolve("src/main/AndroidManifest.xml"), manifest = aapt.resolve("AndroidManifest.xml");
        Path apk = aapt.resolve("resources.ap_");
        // File.lastModified returns 0 for a missing file, so a missing apk always relinks. The
        // test is >=, so a timestamp equal to the apk's also relinks. When this is skipped, the
        // merged manifest from an earlier run stays in place, and the properties below still point
        // at it.
        if (newest(base.resolve("src/main/res"), source, out.resolve("aars")) >= mtime(apk)) {
            write(manifest, mergeManifests(source, libs));
            link(manifest, libs, apk);
        }
        // Runs on every build because write leaves unchanged files alone; it needs aapt/R.txt,
        // which only a successful link writes.
        writeRClasses(libs);
        // Robolectric finds this file on the test classpath at
        // com/android/tools/test_config.properties.
        write(testClasses.resolve("com/android/tools/test_config.properties"),
                "android_merged_manifest=" + manifest + "\n"
                        + "android_resource_apk=" + apk + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** Unzips an AAR into aars/exploded/NAME and its classes.jar and libs/*.jar into classesDir (once). */
    static Path explode(Path aar, Path classesDir) throws Exception {
        // For example "core-1.2.aar" becomes "core-1.2", which names both the exploded directory
        // and the marker file.
        String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        // The marker is written last, so an unpack that was cut short leaves no marker and runs
        // again in full.
        Path dir = out.resolve("aars/exploded/" + name), done = classesDir.resolve(".aar-" + name);
        // Both the marker and the directory must exist; if either one is gone, the AAR is unpacked
        // again.
        if (Files.exists(done) && Files.exists(dir)) return dir;
        if (name.startsWith(JETIFY)) {
            Path jetified = out.resolve("aars/jetified/" + name + ".aar");
            Files.createDirectories(jetified.getParent());
            // Writes a jetified copy under aars/jetified, and that copy is what gets unpacked. The
            // boolean arguments are passed as they stand.
            Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
                    .transform(Set.of(new FileMapping(aar.toFile(), jetified.toFile())), true);
            aar = jetified;
        }
        // Clearing the directory first removes files left over from an earlier unpack.
        deleteTree(dir);
        unzip(aar, dir);
        List<Path> jars = list(dir.resolve("libs"), ".jar");
        jars.add(dir.resolve("classes.jar"));
        for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classesDir);
        write(done, "");
        return dir;
    }

    /**
     * Finds the first application element; DOTALL lets the lazy body span lines. Group 2 is the
     * body, and it is null for a self-closing <application .../>.
     */
    static final Pattern APPLICATION = Pattern.compile("<application[^>]*?(/>|>(.*?)</application>)", Pattern.DOTALL);
    /**
     * Captures only the opening tag of each uses-permission, whether or not the tag is
     * self-closing.
     */
    static final Pattern PERMISSION = Pattern.compile("<uses-permission[^>]*>");

    /** The app's manifest with the libraries' permissions and application components added, as Gradle merges them. */
    static String mergeManifests(Path source, List<Path> libs) throws IOException {
        StringBuilder permissions = new StringBuilder(), components = new StringBuilder();
        for (Path lib : libs) {
            Path m = lib.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            // Fills ${applicationId} with the app package, as Gradle does before merging.
            String xml = Files.readString(m).replace("${applicationId}", APP_PACKAGE);
            // Each permission is followed by a newline and four spaces, so the next one starts
            // indented. Duplicates across libraries are kept.
            for (Matcher p = PERMISSION.matcher(xml); p.find(); ) permissions.append(p.group()).append("\n    ");
            Matcher a = APPLICATION.matcher(xml);
            // Only the body of each library's first application element is used, with its
            // surrounding whitespace stripped.
            if (a.find() && a.group(2) != null) components.append(a.group(2).strip()).append('\n');
        }
        String app = Files.readString(source);
        // The app manifest must contain both "<application" and "</application>"; if either is
        // missing, an index is -1 and substring throws.
        int end = app.lastIndexOf("</application>"), start = app.indexOf("<application");
        // For <manifest><application>X</application></manifest>, the permissions go in just before
        // <application and the library components go after X, just before </application>.
        return app.substring(0, start) + permissions + app.substring(start, end) + components + app.substring(end);
    }

    /** Stages the res dirs with the rewrites aapt v1 needs, then links them with the manifest. */
    static void link(Path manifest, List<Path> libs, Path apk) throws Exception {
        // -J receives R.java, -F the resource apk, and --output-text-symbols makes aapt write
        // R.txt into the aapt dir, where writeRClasses reads it. --auto-add-overlay lets later -S
        // dirs add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "-M", manifest.toString(),
                "-I", FRAMEWORK, "-J", aapt.resolve("gen").toString(), "-F", apk.toString(),
                "--output-text-symbols", aapt.toString()));
        Path staged = aapt.resolve("res");
        // The stage is rebuilt from scratch on each link, so resources deleted from a source are
        // gone from it too.
        deleteTree(staged);
        stage(base.resolve("src/main/res"), staged.resolve("app"));
        // The app's res is the first -S and aapt gives the leftmost match precedence, so app
        // resources override library ones; libraries follow in libs order.
        cmd.addAll(List.of("-S", staged.resolve("app").toString()));
        for (Path lib : libs) {
            if (!Files.isDirectory(lib.resolve("res"))) continue;
            // Named after the exploded dir, that is, the AAR file name without .aar.
            Path to = staged.resolve(lib.getFileName());
            stage(lib.resolve("res"), to);
            cmd.addAll(List.of("-S", to.toString()));
        }
        // aapt writes R.java under -J, and the directory must exist before it runs.
        Files.createDirectories(aapt.resolve("gen"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            // With the apk removed, mtime gives 0 on the next run, so a failed link is always
            // retried.
            Files.deleteIfExists(apk);
            throw new IllegalStateException("aapt failed (exit " + p.exitValue() + ")");
        }
    }

    /**
     * In values files, <id name="x"/> becomes <item type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    static final Pattern FORWARD_ID = Pattern.compile("(?<![+:\\w])@id/");

    /**
     * A missing source dir stages nothing. Files.copy below has no REPLACE_EXISTING and relies on
     * link having cleared the stage.
     */
    static void stage(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path rel = from.relativize(f);
                // The first path element is the type folder with its qualifiers, such as values-zh
                // or navigation-land.
                String type = rel.getName(0).toString();
                boolean values = type.startsWith("values");
                if (type.startsWith("navigation")) {
                    // Keeps qualifiers: navigation-land/graph.xml is staged as xml-land/graph.xml.
                    rel = Path.of(type.replaceFirst("navigation", "xml")).resolve(rel.subpath(1, rel.getNameCount()));
                }
                Path target = to.resolve(rel);
                Files.createDirectories(target.getParent());
                // Files that are not XML, such as images, are copied byte for byte.
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, target);
                    continue;
                }
                // Applied to every XML file, so references follow the navigation-to-xml folder
                // rename.
                String s = Files.readString(f, StandardCharsets.UTF_8).replace("@navigation/", "@xml/");
                if (values) {
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    Matcher m = ANDROID_ATTR.matcher(s);
                    // quoteReplacement stops any $ or \ in the tag from being read as group syntax
                    // by replaceAll.
                    s = m.replaceAll(r -> Matcher.quoteReplacement(r.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                } else {
                    // Outside values, every plain @id/ reference becomes @+id/, so an id used
                    // before or without a declaration is created.
                    s = FORWARD_ID.matcher(s).replaceAll("@+id/");
                }
                Files.writeString(target, s, StandardCharsets.UTF_8);
            }
        }
    }

    /** R of the app package (all symbols, plus R.navigation), and of each library package (its R.txt symbols). */
    static void writeRClasses(List<Path> libs) throws IOException {
        // Keys are "type kind name" and values are the ids aapt assigned in this link.
        Map<String, String> values = readSymbols(aapt.resolve("R.txt"));
        // A copy, so that the navigation aliases added below stay out of the map used to look up
        // library symbols.
        Map<String, String> app = new LinkedHashMap<>(values);
        // src/main/res must exist here; Files.list throws when it does not.
        try (Stream<Path> res = Files.list(base.resolve("src/main/res"))) {
            for (Path dir : res.filter(d -> d.getFileName().toString().startsWith("navigation")).collect(Collectors.toList())) {
                for (Path graph : list(dir, ".xml")) {
                    String name = graph.getFileName().toString().replaceFirst("\\.xml$", "");
                    // aapt only saw graphs as xml resources, so R.navigation gets the same id:
                    // navigation/nav_main.xml with "int xml nav_main" adds "int navigation
                    // nav_main".
                    if (values.containsKey("int xml " + name)) app.put("int navigation " + name, values.get("int xml " + name));
                }
            }
        }
        // A TreeMap, so R files are written in sorted package order.
        Map<String, Map<String, String>> byPackage = new TreeMap<>();
        byPackage.put(APP_PACKAGE, app);
        for (Path lib : libs) {
            Path manifest = lib.resolve("AndroidManifest.xml"), rTxt = lib.resolve("R.txt");
            if (!Files.exists(manifest) || !Files.exists(rTxt)) continue;
            // Takes the first package="..." attribute in the library manifest.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // A library with the app's package is skipped, since the app's R already holds every
            // linked symbol.
            if (!m.find() || m.group(1).equals(APP_PACKAGE)) continue;
            // Libraries that share a package merge their symbols into one sorted map.
            Map<String, String> symbols = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String key : readSymbols(rTxt).keySet()) {
                // The library's R.txt only selects the names; each value comes from the app's
                // link, so ids match the resources apk.
                if (values.containsKey(key)) symbols.put(key, values.get(key));
            }
        }
        Path gen = out.resolve("generated-sources/r");
        for (Map.Entry<String, Map<String, String>> e : byPackage.entrySet()) {
            // A package with no symbols left gets no R.java.
            if (e.getValue().isEmpty()) continue;
            write(gen.resolve(e.getKey().replace('.', '/') + "/R.java"), rClass(e.getKey(), e.getValue()));
        }
    }

    /** R.txt lines "int[] styleable Name { ... }" / "int type name 0x7f..." keyed by everything before the value. */
    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> symbols = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps the value whole: "int[] styleable Foo { 0x7f01, 0x7f02 }" gives
            // the value "{ 0x7f01, 0x7f02 }". Shorter lines are ignored, and a repeated key keeps
            // the later value.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) symbols.put(parts[0] + " " + parts[1] + " " + parts[2], parts[3]);
        }
        return symbols;
    }

    /**
     * Nested classes come out in sorted type order; symbols inside a class follow the map's
     * iteration order, which is insertion order for the app and sorted for libraries.
     */
    static String rClass(String pkg, Map<String, String> symbols) {
        Map<String, StringBuilder> types = new TreeMap<>();
        symbols.forEach((key, value) -> {
            // "int[] styleable Foo" splits into the Java type, the nested class and the field
            // name, giving the line public static final int[] Foo = { 0x7f01, 0x7f02 };
            String[] k = key.split(" ");
            types.computeIfAbsent(k[1], t -> new StringBuilder())
                    .append("        public static final ").append(k[0]).append(' ').append(k[2]).append(" = ").append(value).append(";\n");
        });
        StringBuilder java = new StringBuilder("/* Generated by build/AndroidBuild.java from aapt's R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        types.forEach((type, body) -> java.append("    public static final class ").append(type).append(" {\n").append(body).append("    }\n"));
        return java.append("}\n").toString();
    }

    // ---- files ----

    static List<Path> list(Path dir, String suffix) throws IOException {
        // A missing directory gives an empty ArrayList, which explode then appends classes.jar to.
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            // Sorting gives the same order on every filesystem; the suffix is tested against the
            // whole path string.
            return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // normalize plus the startsWith check below skips entries whose names would
                // resolve outside the target, such as ../x.
                Path target = to.resolve(e.getName()).normalize();
                // Directory entries are skipped because createDirectories makes the parents; each
                // jar's META-INF/MANIFEST.MF is left out of the shared output dir.
                if (e.isDirectory() || !target.startsWith(to) || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Files.createDirectories(target.getParent());
                // The copy reads only the current entry from the stream, and a later file with the
                // same name overwrites an earlier one.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Writes only when the content changes, so javac's staleness check is not tripped. */
    static void write(Path file, String content) throws IOException {
        // An unchanged file keeps its mtime.
        if (Files.exists(file) && Files.readString(file).equals(content)) return;
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }

    /**
     * Gives 0 for a missing file.
     */
    static long mtime(Path p) {
        return p.toFile().lastModified();
    }

    /**
     * Files.walk includes each root and the directories under it, so their mtimes count too;
     * missing roots are skipped, and the result is 0 when none exist.
     */
    static long newest(Path... roots) throws IOException {
        long newest = 0;
        for (Path root : roots) {
            if (!Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                newest = Math.max(newest, s.mapToLong(AndroidBuild::mtime).max().orElse(0));
            }
        }
        return newest;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is already empty
            // when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
