#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the library AARs, assembles the sources that are in the build,
links all resources with aapt v1 into R classes and the resources file Robolectric reads."""
import fnmatch, os, re, shutil, subprocess, sys, zipfile

base, build, excludes, only, stubs_only = sys.argv[1:6]
split = lambda s: [x for x in re.split(r"[\s,]+", s) if x]
excludes, only, stubs_only = split(excludes), split(only), split(stubs_only)
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
STUB_RES = {"stubs/libs/res": "com.bigkoo.pickerview"}
# SmartRefreshLayout's AARs are built against the old support library (Gradle's Jetifier rewrites them): map its names
JETIFY_AARS = ("refresh-",)
JETIFY = [(b"android/support/annotation/", b"androidx/annotation/"),
          (b"android/support/v4/view/ViewPager", b"androidx/viewpager/widget/ViewPager"),
          (b"android/support/v4/view/", b"androidx/core/view/"),
          (b"android/support/v4/widget/", b"androidx/core/widget/"),
          (b"android/support/v4/content/", b"androidx/core/content/"),
          (b"android/support/v4/app/", b"androidx/fragment/app/"),
          (b"android/support/v7/widget/", b"androidx/recyclerview/widget/"),
          (b"android/support/design/widget/CoordinatorLayout", b"androidx/coordinatorlayout/widget/CoordinatorLayout"),
          (b"android/support/design/widget/", b"com/google/android/material/appbar/")]


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    out, i, n = bytearray(data[:10]), 10, int.from_bytes(data[8:10], "big")
    k = 1
    while k < n:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in JETIFY:
                text = text.replace(old, new).replace(old.replace(b"/", b"."), new.replace(b"/", b"."))
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            size = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}[tag]
            out += data[i:i + 1 + size]
            i += 1 + size
            k += 1 if tag in (5, 6) else 0
        k += 1
    return bytes(out + data[i:])


def unpack_aars():
    libs = []
    for scope in ("compile", "runtime", "test"):
        folder = os.path.join(build, "aar-files", scope)
        if not os.path.isdir(folder):
            continue
        kind = "test" if scope == "test" else "main"
        classes = os.path.join(build, "test-classes" if kind == "test" else "classes")
        for name in sorted(os.listdir(folder)):
            out = os.path.join(build, "aar", kind, name[:-4])
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            if os.path.isdir(os.path.join(out, "libs")):
                jars += [os.path.join(out, "libs", j) for j in os.listdir(os.path.join(out, "libs")) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist()
                                               if not n.startswith("META-INF/") or n.endswith(".kotlin_module")])
                        if name.startswith(JETIFY_AARS):
                            for n in z.namelist():
                                if n.endswith(".class"):
                                    with open(os.path.join(classes, n), "wb") as w:
                                        w.write(jetify(z.read(n)))
            if kind == "main":
                libs.append(out)
    return libs


def fix_library_res(lib):
    for root, _, files in os.walk(os.path.join(lib, "res")):
        for f in files:
            if not f.endswith(".xml") or "values" not in root:
                continue
            p = os.path.join(root, f)
            text = open(p, encoding="utf-8").read()
            new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            new = new.replace('<attr name="android:lStar"/>', "")
            new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
            new = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", new)
            if new != text:
                open(p, "w", encoding="utf-8").write(new)


def package_of(lib):
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1)


def write_ids(res_dirs):
    ids = set()
    for d in res_dirs:
        for root, _, files in os.walk(d):
            if os.path.basename(root).startswith("values"):
                continue
            for f in files:
                if f.endswith(".xml"):
                    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(os.path.join(root, f), encoding="utf-8").read()))
    out = os.path.join(build, "aapt-ids", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "ids.xml"), "w", encoding="utf-8") as w:
        w.write("<resources>\n" + "".join('  <item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")


def copy_sources():
    out = os.path.join(build, "src-main")
    shutil.rmtree(out, ignore_errors=True)
    src = os.path.join(base, "src/main/java")
    for root, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(root, f), src)
            if any(fnmatch.fnmatch(rel, g) for g in excludes) or not any(fnmatch.fnmatch(rel, g) for g in only):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(root, f), os.path.join(out, rel))
    for stub in stubs_only:
        if os.path.isdir(os.path.join(base, "stubs", stub, "java")):
            shutil.copytree(os.path.join(base, "stubs", stub, "java"), out, dirs_exist_ok=True)


def link(libs):
    res = [os.path.join(base, "src/main/res")] + [os.path.join(base, d) for d in STUB_RES] \
          + [os.path.join(l, "res") for l in libs if os.path.isdir(os.path.join(l, "res"))]
    res = [d for d in res if os.path.isdir(d)]
    write_ids(res)
    has_res = lambda l: os.path.isdir(os.path.join(l, "res")) and os.listdir(os.path.join(l, "res"))
    has_r = lambda l: os.path.exists(os.path.join(l, "R.txt")) and os.path.getsize(os.path.join(l, "R.txt"))
    packages = [package_of(l) for l in libs if has_res(l) or has_r(l)]
    packages += [p for d, p in STUB_RES.items() if os.path.isdir(os.path.join(base, d))]
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK]
    for d in res + [os.path.join(build, "aapt-ids")]:
        cmd += ["-S", d]
    if os.path.isdir(os.path.join(base, "src/main/assets")):
        cmd += ["-A", os.path.join(base, "src/main/assets")]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", gen, "-F", os.path.join(build, "resources.ap_")]
    r = subprocess.run(cmd)
    if r.returncode:
        sys.exit("aapt failed")
    cfg = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as w:
        w.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.velvitor.gongchengfuwu\n"
                % (os.path.join(base, "src/main/AndroidManifest.xml"), os.path.join(build, "resources.ap_")))


libs = unpack_aars()
for lib in libs:
    fix_library_res(lib)
copy_sources()
link(libs)
