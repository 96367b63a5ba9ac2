/*
 * Prepares an Android app's build inputs before compilation, with main calling every other method
 * in a fixed order. main first sets the two static paths that all the helpers resolve against. It
 * then unpacks the main AARs, which collects their resource directories and manifest packages, and
 * unpacks the test AARs for their classes only. Next it copies the stubs and runs aapt with
 * everything collected. The properties file is written last and names the apk that aapt has just
 * produced.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin in generate-sources (a single-file Java program).
 * Maven puts no AAR on a class path, so this
 * 1. unzips each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into target/test-classes),
 * 2. extracts each AAR's res/ with the textual fixes aapt v1 needs,
 * 3. copies the stand-ins under stubs/<library>/ beside the included sources,
 * 4. runs aapt: the resource apk for Robolectric and the R classes of the app, its library packages and the AARs,
 * 5. writes com/android/tools/test_config.properties, which tells Robolectric where the resources are.
 * Args: basedir, build directory, file with the main AAR paths, file with the test AAR paths, extra R packages.
 */
public class Prep {
    /**
     * Set only by main, and before anything else runs; every other method resolves its paths
     * against these two.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        List<String> main = readPaths(Paths.get(args[2]));
        List<String> test = readPaths(Paths.get(args[3]));
        // An AAR listed for both main and test is unpacked only once, into target/classes.
        test.removeAll(main);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path resRoot = target.resolve("aar-res");
        // Clears the earlier run's resource tree so that resources of AARs no longer listed are
        // not passed to aapt. target/classes is not cleared.
        deleteTree(resRoot);
        List<String> resDirs = new ArrayList<>();
        // An empty fifth argument splits to a single empty string, which runAapt removes again.
        // The set keeps insertion order and ignores duplicate packages.
        Set<String> packages = new LinkedHashSet<>(Arrays.asList(args[4].split(":")));
        int i = 0;
        for (String aar : main) {
            // The zero-padded index keeps apart two AARs with the same file name. For example, the
            // eighth AAR "core.aar" becomes directory "007-core".
            String name = String.format("%03d-%s", i++, Paths.get(aar).getFileName().toString().replace(".aar", ""));
            Path res = unpack(Paths.get(aar), classes, resRoot.resolve(name), packages);
            // Only AARs that have res/ entries become -S directories, kept in the order of the
            // main list.
            if (res != null) resDirs.add(res.toString());
        }
        // Null resDir and packages mean test AARs add only classes: none of their resources or
        // packages reach aapt.
        for (String aar : test) unpack(Paths.get(aar), testClasses, null, null);
        copyStubs();
        runAapt(resDirs, packages);
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The test classpath carries these paths for Robolectric. The custom package matches the
        // package that runAapt drops from the extra packages.
        Files.write(config, Arrays.asList(
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml"),
                "android_merged_assets=" + base.resolve("src/main/assets"),
                "android_custom_package=com.talroza.app"), StandardCharsets.UTF_8);
    }

    /** The stand-ins under stubs/<library>/ are compiled with the app (stubs/server only with the tests). */
    static void copyStubs() throws IOException {
        Path stubs = base.resolve("stubs"), out = target.resolve("src-included");
        if (!Files.isDirectory(stubs)) return;
        try (var libs = Files.list(stubs)) {
            for (Path lib : (Iterable<Path>) libs::iterator) {
                // Plain files and the server directory directly under stubs are skipped.
                if (!Files.isDirectory(lib) || lib.getFileName().toString().equals("server")) continue;
                try (var walk = Files.walk(lib)) {
                    for (Path f : (Iterable<Path>) walk::iterator) {
                        if (Files.isDirectory(f)) continue;
                        Path to = out.resolve(lib.relativize(f).toString());
                        Files.createDirectories(to.getParent());
                        Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    static List<String> readPaths(Path file) throws IOException {
        List<String> out = new ArrayList<>();
        // Entries are split on the platform path separator, and anything that is not an .aar, such
        // as a plain jar or a directory, is dropped. An empty file yields an empty list.
        for (String p : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim().split(File.pathSeparator)) {
            if (p.endsWith(".aar")) out.add(p);
        }
        return out;
    }

    /** Unzips an AAR's jars into classesDir and its res/ into resDir; returns resDir when the AAR has resources. */
    static Path unpack(Path aar, Path classesDir, Path resDir, Set<String> packages) throws IOException {
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> e = zip.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                String n = entry.getName();
                if (entry.isDirectory()) continue;
                // This covers classes.jar plus every jar anywhere under libs/, nested folders
                // included.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(entry)) {
                        unzipJar(in, classesDir);
                    }
                } else if (resDir != null && n.startsWith("res/")) {
                    hasRes = true;
                    // Removing the "res/" prefix maps res/values/v.xml to resDir/values/v.xml.
                    Path out = resDir.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(entry).readAllBytes();
                    // Only XML goes through fixXml; images and other files are written byte for
                    // byte.
                    if (n.endsWith(".xml")) data = fixXml(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                } else if (packages != null && n.equals("AndroidManifest.xml")) {
                    // Reads the first package="…" attribute in the manifest text; a manifest
                    // without one adds nothing.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(entry).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) packages.add(m.group(1));
                }
            }
        }
        return hasRes ? resDir : null;
    }

    static void unzipJar(InputStream in, Path dir) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Each jar is merged into one shared directory, so the manifest and signature files
            // are left out. An entry that already exists is overwritten, so the jar unpacked last
            // wins.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            Files.write(out, zin.readAllBytes());
        }
    }

    /** The textual fixes that aapt v1 needs on newer AAR resources. */
    static String fixXml(String name, String s) {
        // Applied to every XML file, for example <id name="a"/> becomes <item type="id"
        // name="a"/>.
        s = s.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        if (name.startsWith("res/values")) {
            // These two patterns cover both attribute orders. They strip the format from
            // declarations of android: attributes, so <attr name="android:x" format="color"/>
            // becomes <attr name="android:x"/>.
            s = s.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            s = s.replaceAll("<attr format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
            // A percentage dimen such as <dimen name="w">50%</dimen> is rewritten as a fraction
            // item with the same name and value.
            s = s.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        } else {
            // Outside values folders, every "@id/ reference becomes "@+id/, so an id referenced
            // before it is declared gets created.
            s = s.replace("\"@id/", "\"@+id/");
        }
        return s;
    }

    static void runAapt(List<String> aarRes, Set<String> packages) throws Exception {
        Path gen = target.resolve("src-included");
        Files.createDirectories(gen);
        Path symbols = target.resolve("aapt-symbols");
        Files.createDirectories(symbols);
        // This leaves --extra-packages with only the other packages, from the argument or from AAR
        // manifests. Each of them gets its own R class.
        packages.remove("com.talroza.app");
        packages.remove("");
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", base.resolve("src/main/res").toString()));
        // aapt gives the first match among -S directories precedence. The app's own res therefore
        // comes first, then the AARs in their numbered order.
        for (String r : aarRes) { cmd.add("-S"); cmd.add(r); }
        // Assets are passed only if the folder exists, while the properties file names that folder
        // either way.
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", symbols.toString(), "--min-sdk-version", "21", "--target-sdk-version", "29",
                "--extra-packages", String.join(":", packages)));
        // aapt's output goes straight to the build log, and a nonzero exit fails the build step
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // Reverse order puts every path before its parent directory, so directories are
            // already empty when deleted. Failed deletes are ignored.
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
