// Run by exec-maven-plugin as a JDK single-file program: java build/AarPrep.java ...
// 1. unpacks every AAR copied by maven-dependency-plugin (target/aar/main, target/aar/test),
// 2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test only),
// 3. copies each main AAR's res/ to target/aar-res/<name>, rewriting what Debian's aapt (v1) cannot read,
// 4. runs aapt once: R.java for the app's R package + every library package, and the resource APK.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AarPrep {
  static final int MAX_API = 29; // framework-res.apk in Debian's android-framework-res is API 29

  /**
   * Each argument must be key=value, split at the first '=', so a value may itself contain '='; an
   * argument without '=' makes substring throw. Keys read here are target, gen, res, framework,
   * androidAll, manifest, apk and customPackage, with aapt and assets optional.
   */
  public static void main(String[] a) throws Exception {
    Map<String, String> o = new HashMap<>();
    for (String s : a) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path target = Paths.get(o.get("target"));
    Path mainAars = target.resolve("aar/main"), testAars = target.resolve("aar/test");
    Path unpacked = target.resolve("aar/unpacked"), resOut = target.resolve("aar-res");
    Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
    Path gen = Paths.get(o.get("gen"));
    // Only generated output is wiped; classes and test-classes are kept, and jar entries are
    // written over them with REPLACE_EXISTING.
    deleteTree(unpacked); deleteTree(resOut); deleteTree(gen);
    Files.createDirectories(classes); Files.createDirectories(testClasses); Files.createDirectories(gen);

    Set<String> mainNames = new TreeSet<>();
    List<Path> libDirs = new ArrayList<>();
    // list sorts the AARs by path, so libraries are unpacked in name order and a class present in
    // two jars ends up as the later one's copy.
    for (Path aar : list(mainAars, ".aar")) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      mainNames.add(name);
      Path d = unpacked.resolve(name); unzip(aar, d); libDirs.add(d);
      extractJars(d, classes);
    }
    for (Path aar : list(testAars, ".aar")) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      // An AAR in both sets is treated as main only: its classes already sit in target/classes and
      // its res is handled below.
      if (mainNames.contains(name)) continue;
      Path d = unpacked.resolve(name); unzip(aar, d);
      extractJars(d, testClasses);
    }

    // macros (aapt2-only <macro>) are collected from all libraries first, then inlined
    Map<String, String> macros = new HashMap<>();
    // Non-greedy and DOTALL, so each macro body may span lines and ends at its own closing tag;
    // when two libraries define one name, the one read last wins.
    Pattern macroP = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    for (Path d : libDirs) for (Path f : xmlFiles(d.resolve("res"))) {
      Matcher m = macroP.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }

    List<String> sArgs = new ArrayList<>();
    Set<String> packages = new LinkedHashSet<>();
    for (Path d : libDirs) {
      String pkg = manifestPackage(d.resolve("AndroidManifest.xml"));
      // a library whose R.txt is empty has no R class to provide
      Path rtxt = d.resolve("R.txt");
      // packages is a LinkedHashSet, so a package shared by several libraries is passed to aapt
      // once, in first-seen order.
      if (pkg != null && Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(pkg);
      Path res = d.resolve("res");
      if (!Files.isDirectory(res)) continue;
      Path out = resOut.resolve(d.getFileName());
      boolean any = false;
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) {
        for (Path typeDir : ds) {
          // Loose files directly under res/ are skipped, as are qualifier directories above
          // MAX_API.
          if (!Files.isDirectory(typeDir) || tooNew(typeDir.getFileName().toString())) continue;
          try (Stream<Path> fs = Files.list(typeDir)) {
            for (Path f : (Iterable<Path>) fs::iterator) {
              Path dst = out.resolve(typeDir.getFileName().toString()).resolve(f.getFileName().toString());
              Files.createDirectories(dst.getParent());
              if (f.toString().endsWith(".xml")) {
                String x = fix(read(f), macros, macroP);
                // aapt v1 does not see ids created later in the same overlay file: make every id reference create it
                if (!typeDir.getFileName().toString().startsWith("values")) x = x.replace("\"@id/", "\"@+id/");
                write(dst, x);
                // Runs on the rewritten text so framework names used by library resources reach
                // frameworkRefs before buildFrameworkExtra reads it.
                collectFrameworkRefs(x);
              }
              else Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
              any = true;
            }
          }
        }
      }
      // A library adds an -S overlay only if it copied at least one file, and overlays follow the
      // sorted library order.
      if (any) { sArgs.add("-S"); sArgs.add(out.toString()); }
    }
    String customPackage = o.get("customPackage");
    // The app's R package is emitted through --custom-package, so it is dropped from the extra
    // list; customPackage must be given, since List.of below rejects a null element.
    packages.remove(customPackage);

    // The app's own resources are scanned too, and this must come before buildFrameworkExtra,
    // which filters by frameworkRefs.
    for (Path f : xmlFiles(Paths.get(o.get("res")))) collectFrameworkRefs(read(f));
    String aapt = o.getOrDefault("aapt", "aapt");
    Path extra = buildFrameworkExtra(aapt, Paths.get(o.get("framework")), Paths.get(o.get("androidAll")), target.resolve("android-extra"));

    // List.of also needs manifest and res to be present; -m makes aapt write R.java files under
    // the -J directory, and --auto-add-overlay lets overlays add resources the app itself lacks.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", o.get("manifest"), "-S", o.get("res")));
    cmd.addAll(sArgs);
    cmd.addAll(List.of("-I", o.get("framework"), "-I", extra.toString(), "-J", gen.toString(),
        "--custom-package", customPackage, "--extra-packages", String.join(":", packages),
        "-F", o.get("apk")));
    if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
    System.out.println("[AarPrep] " + libDirs.size() + " main AARs, " + (sArgs.size() / 2) + " with res/, " + packages.size() + " R packages");
    // Written before aapt runs so the exact command is on disk when the failure message points to
    // it.
    Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    // The build stops with aapt's own exit code.
    if (rc != 0) { System.err.println("[AarPrep] aapt failed, command in " + target.resolve("aapt-command.txt")); System.exit(rc); }
  }

  // Debian's framework-res.apk is API 29 and aapt v1 cannot read android-all's API 35 resources.arsc.
  // So: build a small extra "android" package (-x, id 0x01) holding, at their real ids (taken from
  // android.R in the android-all jar), the framework resources that API 29 lacks (e.g. attr/lStar).
  // It is passed as a second -I; the ids end up in R.java and the resource APK, and at run time
  // Robolectric's SDK 35 framework has the real resources.
  static Path buildFrameworkExtra(String aapt, Path framework, Path androidAll, Path dir) throws Exception {
    // have holds every resource already in the given framework APK as type/name: a dump line
    // containing android:attr/textColor: gives attr/textColor.
    Set<String> have = new HashSet<>();
    Process dump = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    Pattern rp = Pattern.compile("resource 0x[0-9a-f]{8} android:([a-z]+)/([^:\\s]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = rp.matcher(line);
        // Dots become underscores to match android.R field names, as Theme.Light would be
        // Theme_Light.
        if (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
      }
    }
    // An empty set also fails here, since otherwise every referenced framework resource would be
    // declared again.
    if (dump.waitFor() != 0 || have.isEmpty()) throw new IllegalStateException("aapt dump resources failed on " + framework);
    // Only these eight types are looked up; each entry is a format with one %s for the name and a
    // placeholder value.
    Map<String, String> decl = Map.of(
        "attr", "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>",
        "color", "<color name=\"%s\">#00000000</color>",
        "dimen", "<dimen name=\"%s\">0dp</dimen>",
        "string", "<string name=\"%s\">x</string>",
        "integer", "<integer name=\"%s\">0</integer>",
        "bool", "<bool name=\"%s\">false</bool>",
        "id", "<item type=\"id\" name=\"%s\"/>",
        "drawable", "<drawable name=\"%s\">#00000000</drawable>");
    StringBuilder sb = new StringBuilder("<resources>\n");
    int n = 0;
    // A null parent makes the loader resolve android.R only from the android-all jar, not from
    // this program's class path.
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      // Sorted so public.xml lists types in the same order each run; Class.forName throws if the
      // jar lacks one of these nested R classes.
      for (String type : new TreeSet<>(decl.keySet())) {
        Class<?> c = Class.forName("android.R$" + type, false, cl);
        for (java.lang.reflect.Field f : c.getFields()) {
          if (f.getType() != int.class || have.contains(type + "/" + f.getName())) continue;
          if (!frameworkRefs.contains(type + "/" + f.getName())) continue; // only what the resources use
          // Bits 16 to 23 hold the type id: 0x01050010 gives 0x05 and is kept, while 0x01b70005
          // gives 0xb7 and is skipped.
          if (((f.getInt(null) >> 16) & 0xff) > 0x1f) continue; // staged (flagged) ids such as 0x01b7xxxx
          sb.append("  ").append(String.format(decl.get(type), f.getName())).append('\n');
          // The public entry pins the resource to the id read from android.R instead of one aapt
          // would assign.
          sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, f.getName(), f.getInt(null)));
          n++;
        }
      }
    }
    sb.append("</resources>\n");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    write(dir.resolve("res/values/public.xml"), sb.toString());
    write(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    Path apk = dir.resolve("android-extra.apk");
    Process p = new ProcessBuilder(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()).inheritIO().start();
    if (p.waitFor() != 0) throw new IllegalStateException("aapt failed building " + apk);
    System.out.println("[AarPrep] android-extra.apk: " + n + " framework resources newer than " + framework.getFileName());
    return apk;
  }

  /**
   * Filled by collectFrameworkRefs during main and read by buildFrameworkExtra; it is static and
   * never cleared, so it holds every reference seen in this run.
   */
  static final Set<String> frameworkRefs = new HashSet<>();
  /**
   * ATTR_REF catches every android:name, so android:layout_width="?android:attr/x" adds
   * attr/layout_width and attr/attr while TYPED_REF adds attr/x; a stray name is only used if
   * android.R has such a field.
   */
  static final Pattern ATTR_REF = Pattern.compile("android:([A-Za-z][A-Za-z0-9_]*)");
  static final Pattern TYPED_REF = Pattern.compile("[@?]android:([a-z]+)/([A-Za-z0-9_.]+)");
  static void collectFrameworkRefs(String xml) {
    for (Matcher m = ATTR_REF.matcher(xml); m.find(); ) frameworkRefs.add("attr/" + m.group(1));
    for (Matcher m = TYPED_REF.matcher(xml); m.find(); ) frameworkRefs.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
  }

  /**
   * Matches a -vNN qualifier followed by '-' or the end: drawable-v31 is too new with MAX_API 29,
   * while values-v29 and values-night are not.
   */
  static boolean tooNew(String dirName) {
    Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(dirName);
    return m.find() && Integer.parseInt(m.group(1)) > MAX_API;
  }

  static String fix(String s, Map<String, String> macros, Pattern macroP) {
    // Definitions were already gathered in main, so they are stripped here and never reach aapt.
    s = macroP.matcher(s).replaceAll("");
    // Up to ten passes let a macro whose body names another macro expand fully; an unknown name is
    // put back unchanged, so with one present all ten passes run.
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group(0))));
      m.appendTail(sb); s = sb.toString();
    }
    // <id name="x"/> is aapt2 shorthand
    s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
    s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    // fraction dimens must be written as <item type="dimen"> for aapt v1
    s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
    // re-declaring a framework attr with a format inside a styleable
    s = s.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
    s = s.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");
    return s;
  }

  /**
   * Returns the first package attribute of the manifest tag, or null when the file or the
   * attribute is missing.
   */
  static String manifestPackage(Path manifest) throws IOException {
    if (!Files.exists(manifest)) return null;
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(read(manifest));
    return m.find() ? m.group(1) : null;
  }

  static void extractJars(Path aarDir, Path dest) throws IOException {
    List<Path> jars = new ArrayList<>();
    // classes.jar is unpacked first and the libs jars after it in sorted order, so a later jar
    // overwrites a same-named entry.
    if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
    jars.addAll(list(aarDir.resolve("libs"), ".jar"));
    for (Path j : jars) unzipFiltered(j, dest);
  }

  static void unzipFiltered(Path zip, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        // Module descriptors, per-release class copies and the jar manifest are not copied into
        // the shared class directory.
        if (e.isDirectory() || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")
            || n.equals("META-INF/MANIFEST.MF")) continue;
        Path p = dest.resolve(n).normalize();
        // An entry whose normalized path falls outside dest, such as ../x, is skipped.
        if (!p.startsWith(dest)) continue;
        Files.createDirectories(p.getParent());
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Unpacks every file entry without filtering, skipping names that normalize outside dest as
   * unzipFiltered does.
   */
  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) continue;
        Files.createDirectories(p.getParent());
        Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  /**
   * Non-recursive and sorted; a missing directory gives an empty list.
   */
  static List<Path> list(Path dir, String suffix) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) {
      return s.filter(p -> p.toString().endsWith(suffix)).sorted().collect(Collectors.toList());
    }
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
  static void write(Path p, String s) throws IOException { Files.writeString(p, s, StandardCharsets.UTF_8); }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parent, so each directory is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
