import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper run by exec-maven-plugin as `java tools/AndroidPrep.java key=value ...` (JDK 11+ single-file launch).
 *
 * 1. explodes every .aar listed by `dependency:list -DincludeTypes=aar -DoutputAbsoluteArtifactFilename=true`
 *    (aarList=FILE) into target/aar-exploded/NAME, and unpacks its classes.jar and libs/*.jar into classes=DIR
 *    and aarClasses=DIR (the AAR classes alone, for tools/trybuild.py) (test-scope AARs: testClasses=DIR);
 * 2. copies each AAR's res/ to target/aar-res/NAME, patching what aapt v1 + an API 29 framework-res.apk reject;
 * 3. writes target/android/AndroidManifest.xml (package= and uses-sdk added if missing, ${applicationId} filled in);
 * 4. runs aapt v1 once (-I Debian's framework-res.apk, or frameworkJar=an android-all 14 jar): app res + every
 *    library res as overlays, the app's R.java and R.txt, and the resource apk (-F); then writes each library
 *    package's R.java with the symbols of its own R.txt and the app's final ids (or rStyle=extra: --extra-packages);
 *    extraR=PKG,PKG names own packages that use the app's resources through an R of their own: each gets all of them;
 * 5. writes com/android/tools/test_config.properties for Robolectric.
 * Skips 1-5 when nothing it reads changed since the last run.
 */
public class AndroidPrep {
  static final Map<String, String> opt = new LinkedHashMap<>();
  static int duplicates;

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    Path target = Paths.get(req("target"));
    Path work = target.resolve("android");
    Path mainClasses = Paths.get(req("classes"));
    Path testClasses = Paths.get(req("testClasses"));
    Path genDir = Paths.get(req("genDir"));
    Path apk = Paths.get(req("apk"));
    Path testConfig = Paths.get(req("testConfig"));
    Path appRes = Paths.get(req("res"));
    Path aarList = Paths.get(req("aarList"));
    Path aarClasses = Paths.get(req("aarClasses"));
    Files.createDirectories(appRes);

    // ---- up to date? ------------------------------------------------------------------------
    String fingerprint = fingerprint(String.join("\n", args), aarList, appRes, Paths.get(req("manifest")),
        Paths.get(System.getProperty("user.dir"), "tools", "AndroidPrep.java"));
    Path fpFile = work.resolve("inputs.sha256");
    Path classesStamp = mainClasses.resolve(".aar-classes");
    if (Files.exists(fpFile) && Files.readString(fpFile).equals(fingerprint) && Files.exists(apk)
        && Files.isDirectory(genDir) && Files.exists(testConfig) && Files.exists(classesStamp)
        && Files.exists(aarClasses.resolve(".aar-classes"))) {
      System.out.println("[AndroidPrep] up to date");
      return;
    }
    Files.createDirectories(work);

    // ---- 1+2: AARs --------------------------------------------------------------------------
    // aarList lines: "g:a:aar[:classifier]:v:scope:/abs/path/x.aar", in Maven's resolution order
    // (direct dependencies before theirs); that order is also the overlay priority handed to aapt.
    Path exploded = target.resolve("aar-exploded");
    Path patchedRes = target.resolve("aar-res");
    List<Lib> libs = new ArrayList<>();
    Map<String, String> owner = new HashMap<>();
    for (String line : Files.readAllLines(aarList)) {
      line = line.trim().replaceAll("\\s+--.*$", "");
      if (!line.endsWith(".aar")) continue;
      String[] f = line.split(":");
      Path aar = Paths.get(f[f.length - 1]);
      String scope = f[f.length - 2];
      String name = f[0] + "_" + f[1] + "-" + f[f.length - 3];
      Path out = exploded.resolve(name);
      Path stamp = out.resolve(".stamp");
      if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
        deleteTree(out);
        unzip(aar, out, n -> true);
        Files.writeString(stamp, "");
      }
      Path cls = scope.equals("test") ? testClasses : mainClasses;
      boolean main = !scope.equals("test");
      List<Path> jars = new ArrayList<>();
      if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
      if (Files.isDirectory(out.resolve("libs"))) {
        try (Stream<Path> s = Files.list(out.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path j : jars) {
        unzip(j, cls, n -> {
          boolean take = !n.endsWith("/") && !n.equals("META-INF/MANIFEST.MF")
              && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && !n.endsWith("module-info.class");
          // all AAR classes share one folder: a second copy of a name overwrites the first (services files
          // are not merged); say so
          String prev = take ? owner.putIfAbsent(n, name) : null;
          if (prev != null && !prev.equals(name) && duplicates++ < 20)
            System.out.println("[AndroidPrep] WARNING: " + n + " in " + prev + " and " + name + ": the latter wins");
          return take;
        });
        if (main) unzip(j, aarClasses, n -> !n.endsWith("/") && !n.equals("META-INF/MANIFEST.MF")
            && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)") && !n.endsWith("module-info.class"));
      }
      Lib lib = new Lib();
      lib.name = name;
      lib.pkg = manifestPackage(Files.exists(out.resolve("AndroidManifest.xml"))
          ? Files.readString(out.resolve("AndroidManifest.xml")) : "");
      if (Files.isDirectory(out.resolve("res"))) {
        Path r = patchedRes.resolve(name);
        deleteTree(r);
        copyRes(out.resolve("res"), r);
        lib.res = r;
      }
      if (Files.isDirectory(out.resolve("assets"))) lib.assets = out.resolve("assets");
      if (Files.exists(out.resolve("R.txt")) && Files.size(out.resolve("R.txt")) > 0) lib.rTxt = out.resolve("R.txt");
      libs.add(lib);
    }
    Files.createDirectories(mainClasses);
    Files.writeString(classesStamp, "");
    Files.createDirectories(aarClasses);
    Files.writeString(aarClasses.resolve(".aar-classes"), "");
    System.out.println("[AndroidPrep] " + libs.size() + " AARs exploded, classes unpacked");

    // ---- 3: manifest ------------------------------------------------------------------------
    String mx = Files.readString(Paths.get(req("manifest")));
    String appPkg = manifestPackage(mx);
    if (appPkg == null) {   // namespace-style manifest (package set in Gradle): aapt v1 needs package=
      appPkg = req("package");
      mx = mx.replaceFirst("<manifest\\b", "<manifest package=\"" + appPkg + "\"");
    }
    mx = mx.replace("${applicationId}", opt.getOrDefault("applicationId", appPkg));
    if (!mx.contains("<uses-sdk") && (opt.containsKey("minSdk") || opt.containsKey("targetSdk"))) {
      int end = mx.indexOf('>', mx.indexOf("<manifest")) + 1;
      String usesSdk = "\n    <uses-sdk"
          + (opt.containsKey("minSdk") ? " android:minSdkVersion=\"" + opt.get("minSdk") + "\"" : "")
          + (opt.containsKey("targetSdk") ? " android:targetSdkVersion=\"" + opt.get("targetSdk") + "\"" : "") + " />";
      mx = mx.substring(0, end) + usesSdk + mx.substring(end);
    }
    Path manifest = work.resolve("AndroidManifest.xml");
    Files.writeString(manifest, mx);

    // ---- 4: aapt v1 -------------------------------------------------------------------------
    // -I: Debian's framework-res.apk (API 29) by default; or, with frameworkJar=android-all-14 jar, an apk made
    // of that jar's AndroidManifest.xml + resources.arsc (API 34: knows android:lStar; aapt v1 can't parse
    // the resources.arsc of android-all 15)
    String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
    if (!opt.getOrDefault("frameworkJar", "").isEmpty()) {
      Path fw = work.resolve("framework.apk");
      frameworkApk(Paths.get(opt.get("frameworkJar")), fw);
      framework = fw.toString();
    }
    deleteTree(genDir);
    Files.createDirectories(genDir);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "-M", manifest.toString(),
        "-I", framework,
        "-J", genDir.toString(), "-F", apk.toString()));
    cmd.addAll(List.of("-S", appRes.toString()));   // first -S wins: app, then libraries in resolution order
    Set<String> extra = new TreeSet<>();
    for (Lib l : libs) {
      if (l.res != null) cmd.addAll(List.of("-S", l.res.toString()));
      if (l.pkg != null && !l.pkg.equals(appPkg)) extra.add(l.pkg);
    }
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) cmd.addAll(List.of("-A", opt.get("assets")));
    // library R classes: "rStyle=extra" makes aapt write a full R for every library package (--extra-packages,
    // ~1.5 MB of source each); the default "txt" writes, like AGP, each library's R with only the symbols its
    // own R.txt lists, taking the final ids from the app's R.txt (--output-text-symbols)
    boolean extraPackages = "extra".equals(opt.get("rStyle"));
    if (extraPackages && !extra.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
    cmd.addAll(List.of("--output-text-symbols", work.toString()));
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[AndroidPrep] aapt package: " + libs.stream().filter(l -> l.res != null).count()
        + " library res dirs (command in " + work.resolve("aapt-command.txt") + ")");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed with exit code " + rc);
    if (!extraPackages) {
      int n = 0;
      Map<String, String> appSymbols = readSymbols(work.resolve("R.txt"));
      Map<String, List<Lib>> byPkg = new TreeMap<>();
      for (Lib l : libs) if (l.pkg != null && !l.pkg.equals(appPkg) && l.rTxt != null) byPkg.computeIfAbsent(l.pkg, k -> new ArrayList<>()).add(l);
      for (Map.Entry<String, List<Lib>> e : byPkg.entrySet()) {
        Set<String> wanted = new LinkedHashSet<>();
        for (Lib l : e.getValue()) wanted.addAll(readSymbols(l.rTxt).keySet());
        writeR(genDir, e.getKey(), wanted, appSymbols);
        n++;
      }
      System.out.println("[AndroidPrep] " + n + " library R classes from R.txt");
    }
    if (!opt.getOrDefault("extraR", "").isEmpty()) {
      Map<String, String> appSymbols = readSymbols(work.resolve("R.txt"));
      for (String pkg : opt.get("extraR").split(",")) writeR(genDir, pkg.trim(), appSymbols.keySet(), appSymbols);
    }

    // ---- 5: Robolectric ---------------------------------------------------------------------
    Files.createDirectories(testConfig.toAbsolutePath().getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPkg);
    if (opt.containsKey("assets")) props.setProperty("android_merged_assets", Paths.get(opt.get("assets")).toAbsolutePath().toString());
    try (Writer w = Files.newBufferedWriter(testConfig)) { props.store(w, "written by tools/AndroidPrep.java"); }

    Files.writeString(fpFile, fingerprint);
  }

  static class Lib { String name, pkg; Path res, assets, rTxt; }

  /** R.txt: "int attr foo 0x7f010000" / "int[] styleable Bar { 0x7f010000, 0x101031f }" -> "type name" -> line */
  static Map<String, String> readSymbols(Path rTxt) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rTxt)) {
      String[] f = line.trim().split(" ", 4);
      if (f.length == 4) m.put(f[1] + " " + f[2], line.trim());
    }
    return m;
  }

  static void writeR(Path genDir, String pkg, Set<String> wanted, Map<String, String> app) throws IOException {
    Map<String, StringBuilder> types = new TreeMap<>();
    List<String> missing = new ArrayList<>();
    for (String key : wanted) {
      String line = app.get(key);
      if (line == null) { missing.add(key.replace(' ', '.')); continue; }
      String[] f = line.split(" ", 4);   // javaType, resType, name, value
      types.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
          .append(f[0].equals("int[]") ? f[3].replace("{", "new int[] {") : f[3]).append(";\n");
    }
    StringBuilder sb = new StringBuilder("/* generated by tools/AndroidPrep.java from R.txt */\npackage " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
    }
    sb.append("}\n");
    // e.g. constraintlayout 2.1.4's R.txt still names appcompat 1.2 drawables that appcompat 1.6 dropped
    if (!missing.isEmpty()) System.out.println("[AndroidPrep] note: " + pkg + ".R skips " + missing.size()
        + " symbols of its R.txt that no resource defines, e.g. " + missing.get(0));
    Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb);
  }

  static String req(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing " + k + "=...");
    return v;
  }

  static String manifestPackage(String manifestXml) {
    Matcher x = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(manifestXml);
    return x.find() ? x.group(1) : null;
  }

  /** copies res/, fixing what aapt v1 against an API 29 framework-res.apk rejects. */
  static void copyRes(Path from, Path to) throws IOException {
    String which = opt.getOrDefault("patch", "id,attrformat,lstar");
    // <macro name="x">value</macro> (aapt2 only, e.g. material 1.9): aapt v1 says "Found tag macro where item is
    // expected". Each @macro/x reference gets the macro's value in its place, and the macros go.
    Map<String, String> macros = new HashMap<>();
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        if (!f.toString().endsWith(".xml") || Files.isDirectory(f)) continue;
        Matcher m = MACRO.matcher(Files.readString(f, StandardCharsets.UTF_8));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    try (Stream<Path> s = Files.walk(from)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        Path t = to.resolve(from.relativize(f).toString());
        // res dirs for API 30+ (e.g. material's color-v31): the API 29 framework-res.apk lacks what they name
        if (API30UP.matcher(from.relativize(f).toString()).find()) continue;
        if (Files.isDirectory(f)) { Files.createDirectories(t); continue; }
        if (f.getFileName().toString().endsWith(".xml")) {
          String x = patchXml(Files.readString(f, StandardCharsets.UTF_8), which);
          // aapt2 takes "@id/x" before the view that declares it, aapt v1 only "@+id/x"
          x = x.replace("=\"@id/", "=\"@+id/");
          // a fraction in <dimen> (aapt2 only): "Fraction types not allowed"
          x = DIMEN_FRACTION.matcher(x).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
          if (!macros.isEmpty()) {
            x = MACRO.matcher(x).replaceAll("");
            x = MACRO_REF.matcher(x).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
          }
          Files.writeString(t, x, StandardCharsets.UTF_8);
        } else {
          Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static final Pattern API30UP = Pattern.compile("^[^/]*-v(3[0-9]|[4-9][0-9])(/|$)");
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  static final Pattern ANDROID_ATTR_WITH_FORMAT =
      Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern LSTAR_REF = Pattern.compile("\\s*<attr name=\"android:lStar\"\\s*/>");
  static final Pattern LSTAR_USE = Pattern.compile("\\s+android:lStar=\"[^\"]*\"");

  static String patchXml(String x, String which) {
    // <id name="x"/> (AGP's merged values.xml for aapt2): aapt v1 says "Found tag id where item is expected"
    if (which.contains("id")) x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
    // <attr format=".." name="android:foo"/> in a declare-styleable: aapt v1 says 'Attribute "android:foo" has already been defined'
    if (which.contains("attrformat")) x = ANDROID_ATTR_WITH_FORMAT.matcher(x).replaceAll("<attr name=\"$1\"");
    // android:lStar (API 31) is not in the API 29 framework-res.apk: "unable to find attribute android:lStar".
    // Dropping it from <declare-styleable name="ColorStateListItem"> would drop the field
    // R.styleable.ColorStateListItem_android_lStar that androidx.core's ColorStateListInflaterCompat reads
    // (NoSuchFieldError on any <selector> color). So declare an app attribute named "android_lStar" in its
    // place: same field name, never set, so core falls back to app:lStar. android:lStar="..." values go.
    if (which.contains("lstar")) {
      x = LSTAR_REF.matcher(x).replaceAll("\n        <attr name=\"android_lStar\" format=\"float\"/>");
      x = LSTAR_USE.matcher(x).replaceAll("");
    }
    return x;
  }

  static String fingerprint(String argLine, Path... inputs) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    md.update(argLine.getBytes(StandardCharsets.UTF_8));
    for (Path in : inputs) {
      if (!Files.exists(in)) continue;
      if (Files.isRegularFile(in)) { md.update(Files.readAllBytes(in)); continue; }  // aars.txt is rewritten every build
      try (Stream<Path> s = Files.walk(in)) {
        for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          md.update((f + ":" + Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
        }
      }
    }
    return HexFormat.of().formatHex(md.digest());
  }

  /** AndroidManifest.xml + resources.arsc of an android-all jar, stored uncompressed, as an apk aapt can -I. */
  static void frameworkApk(Path jar, Path apk) throws IOException {
    try (ZipFile z = new ZipFile(jar.toFile());
         ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(apk))) {
      for (String n : List.of("AndroidManifest.xml", "resources.arsc")) {
        ZipEntry e = z.getEntry(n);
        if (e == null) throw new IOException(n + " not in " + jar);
        byte[] b = z.getInputStream(e).readAllBytes();
        CRC32 crc = new CRC32();
        crc.update(b);
        ZipEntry o = new ZipEntry(n);
        o.setMethod(ZipEntry.STORED);
        o.setSize(b.length);
        o.setCompressedSize(b.length);
        o.setCrc(crc.getValue());
        out.putNextEntry(o);
        out.write(b);
        out.closeEntry();
      }
    }
  }

  static void unzip(Path zip, Path dest, java.util.function.Predicate<String> include) throws IOException {
    Files.createDirectories(dest);
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (!include.test(n)) continue;
        Path t = dest.resolve(n).normalize();
        if (!t.startsWith(dest.normalize())) throw new IOException("bad entry " + n);
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        Files.createDirectories(t.getParent());
        Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }
}
