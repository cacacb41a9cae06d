// The Android side of the Maven build, run at generate-sources (see pom.xml):
// - the sources: a tree of links under target/app-src to every file of src/main/java that is not on
//   the README's out-of-build list;
// - the AARs that maven-dependency-plugin copied: their classes expanded into target/classes (test
//   AARs into target/test-classes), their resources rewritten into a form Debian's aapt (v1) reads;
// - the merged manifest, the R classes and the resources APK that Robolectric loads.
// Usage: java build/Prepare.java <target dir> <android-all jar>

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The steps in main share state through the static fields. target is set first. frameworkAttrs
 * must be filled before any AAR is rewritten. droppedStyleableAttrs is filled while rewriting, or
 * reloaded from the stamp, before patchR reads it.
 */
public class Prepare {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * The attr list read by frameworkAttrs and the -I include given to aapt both come from this
     * APK, so the two agree on which android: attrs exist.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Set from the first argument before anything else runs; every output path resolves against
     * it.
     */
    static Path target;
    /**
     * Holds names without the android: prefix, e.g. textColor.
     */
    static Set<String> frameworkAttrs;
    /** Framework attrs that aapt v1 does not know, dropped from each styleable: put back into R. */
    static Map<String, Set<String>> droppedStyleableAttrs = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        target = Paths.get(args[0]);
        // Sources are relinked on every run, whatever the stamp below says.
        selectSources();
        // AARs are expanded once for each set of them (a clean build after a pom change isn't needed).
        Path stamp = target.resolve("aar-res/.done-" + Integer.toHexString(names(target.resolve("aars/all")).stream().sorted().collect(Collectors.toList()).hashCode()));
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> manifests = new ArrayList<>();
        // Must run before the loop, because rewriteValues and rewriteXml test names against this
        // set.
        frameworkAttrs = frameworkAttrs();
        Set<String> mainAars = names(target.resolve("aars/main"));
        for (Path aar : list(target.resolve("aars/all"))) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // An AAR counts as main when its file name also appears in aars/main; every other AAR
            // in aars/all goes to test-classes.
            boolean main = mainAars.contains(aar.getFileName().toString());
            Path out = target.resolve("aar-res").resolve(name);
            // With the stamp present, the earlier expansion under aar-res is reused, and only the
            // lists below are rebuilt from it.
            if (!Files.exists(stamp)) {
                expand(aar, name, target.resolve(main ? "classes" : "test-classes"), out);
            }
            if (Files.isDirectory(out.resolve("res"))) resDirs.add(out.resolve("res"));
            Path manifest = out.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                manifests.add(manifest);
                Path rtxt = out.resolve("R.txt");
                // Only libraries with a non-empty R.txt get an R of their own package. One with an
                // empty or missing R.txt still contributes its manifest.
                if (Files.exists(rtxt) && Files.size(rtxt) > 0) packages.add(packageOf(manifest));
            }
        }
        // The stamp holds one line per styleable that lost framework attrs, e.g. "MyView attrA
        // attrB". On a reuse run no rewriting happens, so readDropped restores the map that patchR
        // needs.
        if (!Files.exists(stamp)) Files.writeString(stamp, String.join("\n", packagesLine(droppedStyleableAttrs)));
        else readDropped(stamp);
        // aapt reads the merged manifest, patchR edits the R.java that aapt writes, and
        // writeRSubclasses reads the patched app R, so these calls must keep this order.
        mergeManifest(manifests);
        aapt(resDirs);
        patchR(Paths.get(args[1]));
        // Packages whose R the project's own files use join the library packages; duplicates are
        // removed in the next line, and the app's own package is skipped when writing.
        packages.addAll(projectRPackages());
        writeRSubclasses(packages.stream().distinct().sorted().collect(Collectors.toList()));
    }

    // ---- sources ---------------------------------------------------------------------------

    /** The README's out-of-build list: lines "- `path` reason" under "## Out of the build". */
    static List<String> outOfBuild() throws IOException {
        List<String> out = new ArrayList<>();
        boolean in = false;
        for (String line : Files.readAllLines(Paths.get("README.md"))) {
            // Every level-two heading either opens or closes the section, so only the bullets
            // between "## Out of the build" and the next "## " heading count.
            if (line.startsWith("## ")) in = line.startsWith("## Out of the build");
            // Only the backquoted path at the start of a bullet is taken, and the reason after it
            // is ignored.
            Matcher m = Pattern.compile("^- `([^`]+)`").matcher(line);
            if (in && m.find()) out.add(m.group(1));
        }
        return out;
    }

    static void selectSources() throws IOException {
        List<String> out = outOfBuild();
        Path src = Paths.get("src/main/java").toAbsolutePath();
        Path dest = target.resolve("app-src");
        // The link tree is rebuilt from scratch, so a file newly put on the list disappears from
        // it.
        deleteTree(dest);
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(f).toString();
                // An entry matches the file itself or, as a directory, everything below it: "a/b"
                // excludes a/b and a/b/x.kt but not a/bc.kt.
                if (out.stream().anyMatch(o -> rel.equals(o) || rel.startsWith(o.endsWith("/") ? o : o + "/"))) continue;
                Path link = dest.resolve(rel);
                Files.createDirectories(link.getParent());
                // Links point at absolute source paths, so edits under src/main/java show through
                // without rerunning.
                Files.createSymbolicLink(link, f);
            }
        }
    }

    // ---- AARs ------------------------------------------------------------------------------

    static void expand(Path aar, String name, Path classes, Path out) throws Exception {
        Files.createDirectories(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // The AAR's classes.jar and any jars under libs/ are all unpacked into the same
                // classes tree.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) { expandJar(in, name, classes); }
                } else if (n.startsWith("res/")) {
                    Path f = out.resolve(n);
                    Files.createDirectories(f.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING); }
                } else if (n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out.resolve(n), StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        // Rewriting touches only the copies under out; the AAR itself is left as it was.
        if (Files.isDirectory(out.resolve("res"))) rewriteRes(out.resolve("res"));
    }

    static void expandJar(InputStream jar, String name, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(jar);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Jar manifests and .SF/.RSA signature files are left out, but every other META-INF
            // entry is copied.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA"))) continue;
            // Kotlin module files get the AAR name as a prefix (substring(9) drops "META-INF/").
            // For example, META-INF/core.kotlin_module from foo-1.0.aar becomes
            // META-INF/foo-1.0-core.kotlin_module, so two libraries with the same module name
            // don't overwrite each other.
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + name + "-" + n.substring(9);
            Path f = classes.resolve(n);
            Files.createDirectories(f.getParent());
            byte[] data = zin.readAllBytes();
            // Service files are appended across jars with a newline between them, so every
            // provider stays listed. Any other path that already exists is overwritten, and the
            // last jar wins.
            if (n.startsWith("META-INF/services/") && Files.exists(f)) {
                Files.write(f, ("\n" + new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
            } else {
                Files.write(f, data);
            }
        }
    }

    // ---- resources for aapt v1 -------------------------------------------------------------

    static void rewriteRes(Path res) throws Exception {
        Map<String, String> macros = new HashMap<>();
        Set<String> fractions = new HashSet<>();
        // A first pass over every XML file gathers macros and percent dimens before anything is
        // rewritten, because a reference may sit in a different file from its definition.
        List<Path> files = walk(res).stream().filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        List<Document> docs = new ArrayList<>();
        for (Path f : files) {
            Document d = parse(f);
            docs.add(d);
            // Macro bodies are stored trimmed; a later file with the same macro name overwrites an
            // earlier one.
            for (Element m : elements(d, "macro")) macros.put(m.getAttribute("name"), m.getTextContent().trim());
            // A dimen whose value ends in %, e.g. 50%, has its name kept so that references to it
            // can be renamed to @fraction.
            for (Element m : elements(d, "dimen")) if (m.getTextContent().trim().endsWith("%")) fractions.add(m.getAttribute("name"));
        }
        for (int i = 0; i < files.size(); i++) {
            Path f = files.get(i);
            Document d = docs.get(i);
            String folder = f.getParent().getFileName().toString();
            // The folder name decides the treatment: values and values-* folders get the value
            // rewrites, and every other folder gets the attribute and inline rewrites. The counter
            // starts at 0 for each file and numbers that file's inline resources.
            if (folder.startsWith("values")) rewriteValues(d, macros);
            else rewriteXml(d, f, new int[]{0});
            String text = write(d);
            // Three passes resolve macros whose bodies name other macros, up to three deep; an
            // unknown name is left as written.
            for (int k = 0; k < 3; k++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
                // quoteReplacement keeps any $ or \ in a macro body literal.
                text = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            // Both element text (followed by <) and attribute values (followed by a quote) are
            // matched. So @dimen/half< becomes @fraction/half<, while @dimen/halfway is untouched.
            for (String fr : fractions) text = text.replace("@dimen/" + fr + "<", "@fraction/" + fr + "<").replace("@dimen/" + fr + "\"", "@fraction/" + fr + "\"");
            // Outside values files, a bare @id/ in an attribute becomes @+id/, so aapt creates the
            // id even where no file declares it with +.
            if (!folder.startsWith("values")) text = text.replace("\"@id/", "\"@+id/");
            Files.writeString(f, text);
        }
    }

    static void rewriteValues(Document d, Map<String, String> macros) {
        // The macros were already collected in rewriteRes; here they are only removed from the
        // output.
        for (Element m : elements(d, "macro")) m.getParentNode().removeChild(m);
        for (Element m : elements(d, "id")) {
            Element item = d.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", m.getAttribute("name"));
            m.getParentNode().replaceChild(item, m);
        }
        for (Element m : elements(d, "dimen")) {
            // Only percent dimens change: <dimen name="half">50%</dimen> becomes <item
            // type="fraction" name="half">50%</item>.
            if (!m.getTextContent().trim().endsWith("%")) continue;
            Element item = d.createElement("item");
            item.setAttribute("type", "fraction");
            item.setAttribute("name", m.getAttribute("name"));
            item.setTextContent(m.getTextContent().trim());
            m.getParentNode().replaceChild(item, m);
        }
        for (Element s : elements(d, "declare-styleable")) {
            Set<String> seen = new HashSet<>();
            for (Element a : children(s, "attr")) {
                String name = a.getAttribute("name");
                // A repeated attr name in one styleable keeps only its first occurrence.
                if (!seen.add(name)) { s.removeChild(a); continue; }
                if (!name.startsWith("android:")) continue;
                // For a framework attr, the format and any child elements such as enum or flag
                // values are stripped, leaving only the name.
                a.removeAttribute("format");
                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                // substring(8) drops the "android:" prefix, e.g. android:textColor becomes
                // textColor. An attr the framework APK lacks is removed and recorded under its
                // styleable, so patchR can put it back with the id from the android-all jar.
                if (!frameworkAttrs.contains(name.substring(8))) {
                    s.removeChild(a);
                    droppedStyleableAttrs.computeIfAbsent(s.getAttribute("name"), k -> new TreeSet<>()).add(name.substring(8));
                }
            }
        }
        for (Element item : elements(d, "item")) {
            String name = item.getAttribute("name");
            // Items that set a framework attr unknown to the APK are removed outright; unlike
            // styleable attrs, nothing restores them.
            if (name.startsWith("android:") && !frameworkAttrs.contains(name.substring(8))) item.getParentNode().removeChild(item);
        }
    }

    static void rewriteXml(Document d, Path f, int[] count) throws Exception {
        for (Element e : elements(d, "*")) {
            NamedNodeMap attrs = e.getAttributes();
            // Walking the attributes from the end keeps the indices valid while attributes are
            // removed.
            for (int i = attrs.getLength() - 1; i >= 0; i--) {
                Attr a = (Attr) attrs.item(i);
                // Any android: attribute that the framework APK does not define is dropped, on
                // every element.
                if (ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkAttrs.contains(a.getLocalName())) e.removeAttributeNode(a);
            }
        }
        // Each aapt:attr block holds an inline resource. It moves to a file of its own, and the
        // parent gets a reference instead. The blocks come last-first, so nested blocks are
        // handled before the ones around them.
        for (Element inline : elementsNS(d, AAPT_NS, "attr")) {
            String attr = inline.getAttribute("name");
            Element parent = (Element) inline.getParentNode();
            // Only the first child element becomes the resource.
            Element child = children(inline, "*").get(0);
            // The type comes from the attr name's ending: android:fillColor gives color, a name
            // ending in interpolator gives interpolator, one ending in animation gives animator,
            // and any other name gives drawable.
            String type = attr.endsWith("animation") ? "animator" : attr.endsWith("interpolator") ? "interpolator" : attr.endsWith("Color") ? "color" : "drawable";
            String folder = f.getParent().getFileName().toString();
            // The new file takes the source folder's qualifiers. For example, an inline color in
            // layout-land/main.xml goes to color-land/main_inline_0.xml.
            String qualifiers = folder.contains("-") ? folder.substring(folder.indexOf('-')) : "";
            // count is shared with the recursive call, so numbers stay unique within one source
            // file, even for blocks nested inside extracted ones.
            String name = f.getFileName().toString().replace(".xml", "") + "_inline_" + (count[0]++);
            Document own = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element copy = (Element) own.importNode(child, true);
            // The copy becomes a root element, so it needs the android namespace declared on
            // itself.
            copy.setAttribute("xmlns:android", ANDROID_NS);
            own.appendChild(copy);
            Path out = f.getParent().getParent().resolve(type + qualifiers).resolve(name + ".xml");
            Files.createDirectories(out.getParent());
            rewriteXml(own, out, count);
            Files.writeString(out, write(own).replace("\"@id/", "\"@+id/"));
            parent.removeChild(inline);
            // With attr android:src, the parent ends up with
            // android:src="@drawable/main_inline_0".
            parent.setAttributeNS(ANDROID_NS, attr, "@" + type + "/" + name);
        }
    }

    static Set<String> frameworkAttrs() throws Exception {
        Set<String> out = new HashSet<>();
        // The resource dump of the framework APK is scanned for attr specs; each match yields a
        // name without the android: prefix.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // The output is read in full before waitFor, so aapt can't stall on a full pipe.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)").matcher(new String(p.getInputStream().readAllBytes()));
        while (m.find()) out.add(m.group(1));
        p.waitFor();
        return out;
    }

    // ---- manifest, aapt and R --------------------------------------------------------------

    static void mergeManifest(List<Path> libraries) throws Exception {
        Document app = parse(Paths.get("src/main/AndroidManifest.xml"));
        Element application = elements(app, "application").get(0);
        Element discovery = null;
        // Each library contributes only its activities, the Firebase init provider and its
        // Firebase discovery service; other elements of its manifest are not copied.
        for (Path lib : libraries) {
            Document library = parse(lib);
            for (Element activity : elements(library, "activity")) application.appendChild(app.importNode(activity, true));
            // Firebase starts from its init provider and finds its components in the discovery
            // service's meta-data, which the manifest merger unites from every Firebase library.
            for (Element provider : elements(library, "provider")) {
                if (provider.getAttributeNS(ANDROID_NS, "name").equals("com.google.firebase.provider.FirebaseInitProvider")) {
                    application.appendChild(app.importNode(provider, true));
                }
            }
            for (Element service : elements(library, "service")) {
                if (!service.getAttributeNS(ANDROID_NS, "name").equals("com.google.firebase.components.ComponentDiscoveryService")) continue;
                if (discovery == null) {
                    // The first discovery service found is copied whole and kept. Later ones add
                    // only their own meta-data to it.
                    discovery = (Element) application.appendChild(app.importNode(service, true));
                } else {
                    for (Element data : elements(library, "meta-data")) {
                        // elements() finds meta-data anywhere in the library, so the parent check
                        // keeps just the entries directly inside this service.
                        if (data.getParentNode() == service) discovery.appendChild(app.importNode(data, true));
                    }
                }
            }
        }
        // ${applicationId} placeholders from the libraries take the package attribute of the app
        // manifest.
        Files.writeString(target.resolve("AndroidManifest.xml"), write(app).replace("${applicationId}", app.getDocumentElement().getAttribute("package")));
    }

    static void aapt(List<Path> resDirs) throws Exception {
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -m with -J writes R.java under generated-sources/r, and --non-constant-id leaves its
        // fields non-final. --output-text-symbols writes R.txt into target, and -F writes the
        // resources APK. src/main/res comes before every library res dir.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
            "--no-version-vectors", "--max-res-version", "29", "-M", target.resolve("AndroidManifest.xml").toString(),
            "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(), "-J", r.toString(),
            "--output-text-symbols", target.toString(), "-S", "src/main/res"));
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build; inheritIO sends aapt's own messages to the console.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /** The packages whose R the project's files use: imported, or their own when they name R bare. */
    static Set<String> projectRPackages() throws IOException {
        Set<String> out = new TreeSet<>();
        // Matches lines such as "import a.b.R", capturing a.b. The framework's android.R is
        // skipped.
        Pattern imported = Pattern.compile("^import ([\\w.]+)\\.R;?$", Pattern.MULTILINE);
        Pattern own = Pattern.compile("^package ([\\w.]+)", Pattern.MULTILINE);
        for (Path f : walk(Paths.get("src/main/java"))) {
            String text = Files.readString(f);
            Matcher m = imported.matcher(text);
            boolean any = false;
            while (m.find()) { any = true; if (!m.group(1).equals("android")) out.add(m.group(1)); }
            Matcher p = own.matcher(text);
            // A file with no R import counts only if it uses R.x. with no word character or dot
            // before R, so foo.R.id.x and MyR.id.x don't count. In that case its own package needs
            // an R.
            if (!any && p.find() && Pattern.compile("(?<![\\w.])R\\.\\w+\\.").matcher(text).find()) out.add(p.group(1));
        }
        return out;
    }

    /**
     * Each library and each of the app's former modules reads its resources through an R of its own
     * package; all share the app's ids, so each of those R classes only extends the app's.
     */
    static void writeRSubclasses(List<String> packages) throws Exception {
        String app = appPackage();
        Path appR = target.resolve("generated-sources/r").resolve(app.replace('.', '/')).resolve("R.java");
        // Removing final from the nested classes lets the generated classes extend them: "public
        // static final class string" becomes "public static class string".
        String text = Files.readString(appR).replace("public static final class ", "public static class ");
        Files.writeString(appR, text);
        List<String> kinds = new ArrayList<>();
        // The kinds are the nested class names aapt wrote, e.g. id, layout, string; each other
        // package gets one subclass per kind.
        Matcher m = Pattern.compile("public static class (\\w+) \\{").matcher(text);
        while (m.find()) kinds.add(m.group(1));
        for (String p : packages) {
            // The app's package keeps the R from aapt; a generated one would overwrite that same
            // file.
            if (p.equals(app)) continue;
            StringBuilder r = new StringBuilder("package " + p + ";\n\npublic final class R {\n");
            // For package a.b with app package x.y, this writes "public static final class id
            // extends x.y.R.id {}". Static fields are inherited, so a.b.R.id.foo resolves to the
            // app's id.
            for (String k : kinds) r.append("    public static final class ").append(k).append(" extends ").append(app).append(".R.").append(k).append(" {}\n");
            Path out = target.resolve("generated-sources/r").resolve(p.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, r.append("}\n").toString());
        }
    }

    static String appPackage() throws Exception {
        return packageOf(Paths.get("src/main/AndroidManifest.xml"));
    }

    /** Puts the framework attrs that aapt v1 lacks back into each styleable, with their real ids. */
    static void patchR(Path androidAll) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        // A loader with no parent reads android.R$attr from the android-all jar alone, giving the
        // id of each framework attr.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (java.lang.reflect.Field f : loader.loadClass("android.R$attr").getFields()) ids.put(f.getName(), f.getInt(null));
        }
        // This runs before writeRSubclasses, so only the R files that aapt wrote are edited.
        for (Path java : walk(target.resolve("generated-sources/r"))) {
            String text = Files.readString(java);
            // Styleable keys keep the dots they have in XML, but R.java uses underscores: Foo.Bar
            // becomes Foo_Bar.
            for (Map.Entry<String, Set<String>> e : droppedStyleableAttrs.entrySet()) text = patchStyleable(text, e.getKey().replace('.', '_'), e.getValue(), ids);
            Files.writeString(java, text);
        }
    }

    static String patchStyleable(String text, String styleable, Set<String> attrs, Map<String, Integer> ids) {
        Matcher m = Pattern.compile("public static (final )?int\\[\\] " + Pattern.quote(styleable) + " = \\{([^}]*)\\};").matcher(text);
        // Without such an array, the text comes back unchanged.
        if (!m.find()) return text;
        List<Integer> old = Arrays.stream(m.group(2).split(",")).map(String::trim).filter(s -> !s.isEmpty()).map(s -> Integer.decode(s)).collect(Collectors.toList());
        List<Integer> now = new ArrayList<>(old);
        // Only attrs that the jar knows and the array lacks are added; an unknown name is skipped.
        for (String a : attrs) if (ids.containsKey(a) && !now.contains(ids.get(a))) now.add(ids.get(a));
        // Styleable arrays are sorted by id, compared unsigned through the 0xffffffffL mask, so
        // ids from Integer.decode at or above 0x80000000 are not ordered as negatives.
        now.sort(Comparator.comparingLong(i -> i & 0xffffffffL));
        String array = now.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
        StringBuilder out = new StringBuilder(text.substring(0, m.start()) + "public static " + (m.group(1) == null ? "" : m.group(1)) + "int[] " + styleable + " = {" + array + "};");
        String rest = text.substring(m.end());
        // Index constants of the form Foo_x = n are searched only up to the next int[]
        // declaration, which limits the search to this styleable's block.
        Matcher idx = Pattern.compile("public static (final )?int " + Pattern.quote(styleable) + "_([A-Za-z0-9_]+)\\s*=\\s*(\\d+);").matcher(rest);
        int next = rest.indexOf("int[] ");
        idx.region(0, next < 0 ? rest.length() : next);
        StringBuilder sb = new StringBuilder();
        while (idx.find()) {
            int oldIndex = Integer.parseInt(idx.group(3));
            // Each old index is mapped to the new position of the same id. For example, in
            // {0x01010001, 0x7f040001}, adding 0x01010002 gives {0x01010001, 0x01010002,
            // 0x7f040001}, and index 1 becomes 2.
            if (oldIndex >= old.size()) continue;
            idx.appendReplacement(sb, "public static " + (idx.group(1) == null ? "" : idx.group(1)) + "int " + styleable + "_" + idx.group(2) + "=" + now.indexOf(old.get(oldIndex)) + ";");
        }
        idx.appendTail(sb);
        // Constants for the restored attrs go right after the array, named like
        // Foo_android_lineHeight, with each attr's position in the new array.
        for (String a : attrs) if (ids.containsKey(a)) sb.insert(0, "\n    public static int " + styleable + "_android_" + a + "=" + now.indexOf(ids.get(a)) + ";");
        return out.append(sb).toString();
    }

    static List<String> packagesLine(Map<String, Set<String>> dropped) {
        // One line per styleable: its name, then its dropped attrs, separated by spaces;
        // readDropped reads them back.
        return dropped.entrySet().stream().map(e -> e.getKey() + " " + String.join(" ", e.getValue())).collect(Collectors.toList());
    }

    static void readDropped(Path stamp) throws IOException {
        for (String line : Files.readAllLines(stamp)) {
            String[] parts = line.trim().split(" ");
            // Blank lines and lines that hold only a name are skipped.
            if (parts.length > 1) droppedStyleableAttrs.put(parts[0], new TreeSet<>(Arrays.asList(parts).subList(1, parts.length)));
        }
    }

    // ---- helpers ---------------------------------------------------------------------------

    static String packageOf(Path manifest) throws Exception {
        return parse(manifest).getDocumentElement().getAttribute("package");
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getNamespaceURI, getLocalName and
        // getElementsByTagNameNS on these documents.
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(f.toFile());
    }

    static String write(Document d) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        // Produces the whole document as text, which callers then edit with string replacements.
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    static List<Element> elements(Document d, String tag) {
        // getElementsByTagName returns a live list. Copying it first lets callers remove or
        // replace elements while they loop.
        NodeList list = d.getElementsByTagName(tag);
        List<Element> out = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) out.add((Element) list.item(i));
        return out;
    }

    static List<Element> elementsNS(Document d, String ns, String tag) {
        NodeList list = d.getElementsByTagNameNS(ns, tag);
        List<Element> out = new ArrayList<>();
        // The list is filled from the last match backwards, so nested elements come before the
        // elements that enclose them.
        for (int i = list.getLength() - 1; i >= 0; i--) out.add((Element) list.item(i));
        return out;
    }

    static List<Element> children(Element e, String tag) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            // Only direct child elements are returned; "*" takes every child element.
            if (n instanceof Element && (tag.equals("*") || tag.equals(((Element) n).getTagName()))) out.add((Element) n);
        }
        return out;
    }

    static List<Path> list(Path dir) throws IOException {
        // Sorting gives AARs, and the res dirs passed to aapt, a stable name order.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static Set<String> names(Path dir) throws IOException {
        return list(dir).stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
    }

    static List<Path> walk(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        // Reverse order deletes children before their directory. Files.walk does not follow
        // symbolic links, so the sources behind app-src survive.
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(p); }
    }
}
