#!/usr/bin/env python3
# Lays out what Maven compiles and Robolectric loads (called by pom.xml in generate-sources):
#  1. unpacks the AARs that the dependency plugin copied to target/aars (jetifying the ones that
#     still use android.support): their classes go to target/classes, their res/ to target/aar-res;
#  2. links src/main/res with the AARs' res through Debian's aapt into target/res.apk and makes R
#     for the packages that hold no R.java of their own;
#  3. copies src/main/java less the files listed in build/excluded.txt, stubs/ and the made R files
#     into target/app-src;
#  4. builds the native stand-in library (stubs/crypto_lib) into target/native.
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
import bindings

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.environ.get("BUILD_DIR") or os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
JETIFY = ("refresh-layout-kernel", "refresh-header-material", "refresh-footer-classics", "ucrop", "arouter-api")
TEST_ONLY = ("androidx.test.",)


def run(cmd, **kw):
    r = subprocess.run(cmd, **kw)
    if r.returncode != 0:
        sys.exit("failed: " + " ".join(cmd[:3]) + " ...")


def excluded():
    path = os.path.join(ROOT, "build", "excluded.txt")
    out = set()
    if os.environ.get("ALL"):  # a developer's trial build of every file
        return out
    for line in open(path, encoding="utf-8"):
        line = line.strip()
        if line and not line.startswith("#"):
            out.add(line.split()[0])
    return out


def unpack_aars(jetifier_cp):
    aars = sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))
    stamp = os.path.join(TARGET, "aar-res", ".done")
    names = "\n".join(os.path.basename(a) for a in aars)
    if os.path.exists(stamp) and open(stamp).read() == names:
        # The app's classes of an earlier build go, so a file left out now can't be found compiled.
        classes = os.path.join(TARGET, "classes")
        libs = set(open(os.path.join(TARGET, "lib-files.txt")).read().split("\n"))
        for path in glob.glob(os.path.join(classes, "**", "*"), recursive=True):
            if os.path.isfile(path) and os.path.relpath(path, classes) not in libs:
                os.remove(path)
        shutil.rmtree(os.path.join(TARGET, "kotlin-classes"), ignore_errors=True)
        for done in glob.glob(os.path.join(TARGET, "*.stamp")):
            os.remove(done)
        return
    jet = os.path.join(TARGET, "jetified")
    os.makedirs(jet, exist_ok=True)
    pairs = []
    for i, a in enumerate(aars):
        if any(("." + n + "-") in os.path.basename(a) for n in JETIFY):
            out = os.path.join(jet, os.path.basename(a))
            pairs += [a, out]
            aars[i] = out
    if pairs:
        run(["java", "-cp", jetifier_cp, os.path.join(ROOT, "build", "Jetify.java")] + pairs)
    shutil.rmtree(os.path.join(TARGET, "aar-res"), ignore_errors=True)
    for a in aars:
        name = os.path.basename(a)[:-4]
        classes = os.path.join(TARGET, "test-classes" if name.startswith(TEST_ONLY) else "classes")
        with zipfile.ZipFile(a) as z:
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    unpack_jar(z.read(entry), classes)
                elif entry.startswith("res/") and not entry.endswith("/"):
                    dest = os.path.join(TARGET, "aar-res", name, entry)
                    os.makedirs(os.path.dirname(dest), exist_ok=True)
                    data = z.read(entry)
                    if entry.startswith("res/values") and entry.endswith(".xml"):
                        text = data.decode("utf-8")
                        text = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                        text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+(name=\"android:[^\"]+\")", r"<attr \1", text)
                        text = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", text)
                        data = text.encode("utf-8")
                    elif entry.startswith("res/layout") and entry.endswith(".xml"):
                        data = data.replace(b'"@id/', b'"@+id/')
                    open(dest, "wb").write(data)
                elif entry == "AndroidManifest.xml":
                    pkg = re.search(rb'package="([^"]+)"', z.read(entry)).group(1).decode()
                    os.makedirs(os.path.join(TARGET, "aar-res", name), exist_ok=True)
                    open(os.path.join(TARGET, "aar-res", name, "package"), "w").write(pkg)
    classes = os.path.join(TARGET, "classes")
    open(os.path.join(TARGET, "lib-files.txt"), "w").write("\n".join(
        os.path.relpath(p, classes) for p in glob.glob(os.path.join(classes, "**", "*"), recursive=True) if os.path.isfile(p)))
    open(stamp, "w").write(names)


def unpack_jar(data, dest):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as j:
        for entry in j.namelist():
            if entry.endswith("/") or entry.endswith(("MANIFEST.MF", ".SF", ".RSA", ".DSA")) or entry.endswith("module-info.class"):
                continue
            out = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            open(out, "wb").write(j.read(entry))


def own_r_packages(src):
    """Packages whose R the code uses and the first commit doesn't hold."""
    given, used = set(), set()
    for path in glob.glob(os.path.join(src, "**", "*.*"), recursive=True):
        if not path.endswith((".kt", ".java")):
            continue
        text = open(path, encoding="utf-8", errors="replace").read()
        pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
        pkg = pkg.group(1) if pkg else ""
        if os.path.basename(path) == "R.java":
            given.add(pkg)
        used.update(re.findall(r"^import\s+([\w.]+)\.R\b", text, re.M))
        if re.search(r"(^|[^\w.])R\.(layout|id|drawable|string|color|mipmap|dimen|style|styleable|attr|array|anim)\.", text):
            used.add(pkg)
    return given, used - given


def link_resources(src):
    # build/excluded.txt may also name generated bindings as binding/<Class>: the build doesn't make those.
    given, own = own_r_packages(src)
    res_dirs, packages = [], set(own)
    for d in sorted(glob.glob(os.path.join(TARGET, "aar-res", "*"))):
        pkg = open(os.path.join(d, "package")).read() if os.path.exists(os.path.join(d, "package")) else None
        if os.path.isdir(os.path.join(d, "res")):
            res_dirs += ["-S", os.path.join(d, "res")]
            if pkg and pkg not in given:
                packages.add(pkg)
    gen = os.path.join(TARGET, "gen-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    res = os.path.join(TARGET, "res")
    shutil.rmtree(res, ignore_errors=True)
    shutil.copytree(os.path.join(ROOT, "src", "main", "res"), res)
    left_out = excluded()
    bindings.generate(src, res, gen, {p.split("/")[-1] for p in left_out if p.startswith("binding/")},
                      {os.path.join(ROOT, p) for p in left_out})
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    digest = hashlib.sha1(":".join(sorted(packages) + res_dirs).encode())
    for path in sorted(glob.glob(os.path.join(res, "**", "*"), recursive=True)) + [manifest]:
        if os.path.isfile(path):
            digest.update(path.encode() + open(path, "rb").read())
    linked = os.path.join(TARGET, "gen-aapt")
    stamp = os.path.join(linked, ".stamp")
    if not (os.path.exists(stamp) and open(stamp).read() == digest.hexdigest()):
        shutil.rmtree(linked, ignore_errors=True)
        os.makedirs(linked)
        run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", FRAMEWORK, "-S", res] + res_dirs
            + ["-A", os.path.join(ROOT, "src", "main", "assets"), "--extra-packages", ":".join(sorted(packages)),
               "-J", linked, "-F", os.path.join(TARGET, "res.apk")])
        open(stamp, "w").write(digest.hexdigest())
    for path in glob.glob(os.path.join(linked, "**", "R.java"), recursive=True):
        copy(path, os.path.join(gen, os.path.relpath(path, linked)))
    for pkg in given:
        r = os.path.join(gen, *pkg.split("."), "R.java")
        if os.path.exists(r):
            os.remove(r)
    return gen


def lay_sources(gen):
    out = os.path.join(TARGET, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(ROOT, "src", "main", "java")
    skip = excluded()
    # ONLY=prefix,prefix (paths under src/main/java) narrows a developer's trial build to some packages.
    only = [p for p in os.environ.get("ONLY", "").split(",") if p]
    for path in glob.glob(os.path.join(src, "**", "*"), recursive=True):
        rel = os.path.relpath(path, src)
        if only and not rel.endswith("R.java") and not any(rel.startswith(p) for p in only):
            continue
        if os.path.isfile(path) and ("src/main/java/" + rel) not in skip:
            copy(path, os.path.join(out, rel))
    for path in glob.glob(os.path.join(ROOT, "stubs", "*", "**", "*"), recursive=True):
        if path.endswith((".java", ".kt")) and "/stubs/server/" not in path:
            rel = os.path.relpath(path, os.path.join(ROOT, "stubs"))
            copy(path, os.path.join(out, rel.split(os.sep, 1)[1]))
    # The libraries' R classes and the generated bindings are compiled here, as the Android build puts its R into
    # a jar: kotlinc resolves a library package badly when part of it stands in sources.
    made = glob.glob(os.path.join(gen, "**", "*.java"), recursive=True)
    libs = [p for p in made if os.path.basename(p) == "R.java"
            and not os.path.exists(os.path.join(src, os.path.relpath(os.path.dirname(p), gen)))]
    for path in made:
        if path not in libs:
            copy(path, os.path.join(out, os.path.relpath(path, gen)))
    classes = os.path.join(TARGET, "classes")
    stamp = os.path.join(TARGET, "gen-aapt", ".stamp")
    done = os.path.join(TARGET, "r-classes.stamp")
    if libs and not (os.path.exists(done) and open(done).read() == open(stamp).read()):
        run(["javac", "-nowarn", "-encoding", "UTF-8", "-d", classes, "-cp", classes] + libs)
        open(done, "w").write(open(stamp).read())


def copy(a, b):
    os.makedirs(os.path.dirname(b), exist_ok=True)
    shutil.copyfile(a, b)


def build_native():
    sources = glob.glob(os.path.join(ROOT, "stubs", "crypto_lib", "*.c"))
    if not sources:
        return
    java_home = os.environ.get("JAVA_HOME") or os.path.dirname(os.path.dirname(os.path.realpath(shutil.which("javac"))))
    out = os.path.join(TARGET, "native")
    os.makedirs(out, exist_ok=True)
    run(["gcc", "-shared", "-fPIC", "-O2", "-I", os.path.join(java_home, "include"),
         "-I", os.path.join(java_home, "include", "linux"), "-o", os.path.join(out, "libcrypto_lib.so")] + sources)


def main():
    os.makedirs(os.path.join(ROOT, "src", "main", "assets"), exist_ok=True)
    unpack_aars(sys.argv[1] if len(sys.argv) > 1 else "")
    gen = link_resources(os.path.join(ROOT, "src", "main", "java"))
    lay_sources(gen)
    build_native()


main()
