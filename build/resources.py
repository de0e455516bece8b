#!/usr/bin/env python3
"""Build step (generate-sources): unpacks the AARs that Maven copied to target/aars (classes into
target/classes, resources into target/aar-res), links the app's and the AARs' resources with Debian's
aapt (v1) into target/app.ap_ and generates the R classes into target/generated-sources/r.
Also points ARouter's annotation processor (target/processor) at androidx Fragments.
Test-only AARs (target/test-aars) go into target/test-classes."""
import glob
import os
import re
import subprocess
import sys
import zipfile

target = os.path.abspath(sys.argv[1])
root = os.path.dirname(target)
framework = "/usr/share/android-framework-res/framework-res.apk"
# packages whose R the project's own code reads, beside the AARs' packages
own_packages = ["com.jalmebex.libcore", "com.fl.login", "com.fl.setting", "com.bytedance.sdk.openadsdk"]


def unpack_jar(data, dest, jetify=False):
    with zipfile.ZipFile(__import__("io").BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/"):
                continue
            path = os.path.join(dest, entry)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            content = jar.read(entry)
            if jetify and entry.endswith(".class"):
                content = content.replace(*JETIFY)
            with open(path, "wb") as f:
                f.write(content)


# ARouter's navigation() tests a fragment route against android.support.v4.app.Fragment; an AndroidX build
# jetifies the library so it reads androidx.fragment.app.Fragment (a class-file UTF-8 constant: 2-byte length, bytes)
JETIFY = tuple(len(n).to_bytes(2, "big") + n for n in (b"android/support/v4/app/Fragment", b"androidx/fragment/app/Fragment"))


def dedupe_styleable(match):
    seen = set()

    def keep(attr):
        name = attr.group(1)
        if name in seen:
            return ""
        seen.add(name)
        return attr.group(0)
    return re.sub(r'\s*<attr name="([^"]+)"\s*/>', keep, match.group(0))


def fix_values(path):
    text = open(path, encoding="utf-8").read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # android:lStar (androidx.core >= 1.7) is unknown to the API 29 framework that aapt links against
    fixed = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", fixed)
    # aapt v1 refuses a format on a framework attribute, and an attribute named twice in one declare-styleable
    fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', fixed)
    fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe_styleable, fixed, flags=re.S)
    if fixed != text:
        open(path, "w", encoding="utf-8").write(fixed)


def unpack_aar(aar, classes_dir, res_dir):
    """Returns (package, res folder or None)."""
    name = os.path.basename(aar)[:-4]
    res_out = os.path.join(res_dir, name)
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        for entry in names:
            if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                unpack_jar(z.read(entry), classes_dir, name.startswith("arouter-api"))
        has_res = any(n.startswith("res/") and not n.endswith("/") for n in names)
        if has_res and not os.path.isdir(res_out):
            for entry in names:
                if entry.startswith("res/") and not entry.endswith("/"):
                    path = os.path.join(res_out, entry)
                    os.makedirs(os.path.dirname(path), exist_ok=True)
                    with open(path, "wb") as f:
                        f.write(z.read(entry))
            for values in glob.glob(os.path.join(res_out, "res", "values*", "*.xml")):
                fix_values(values)
            # aapt v1 resolves no forward @id reference: declare each one where it is used
            for layout in glob.glob(os.path.join(res_out, "res", "layout*", "*.xml")):
                text = open(layout, encoding="utf-8").read()
                if '"@id/' in text:
                    open(layout, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))
    return package, (os.path.join(res_out, "res") if has_res else None)


def androidx_processor(jar):
    """ARouter's annotation processor accepts @Route on android.app and support-library Fragments only;
    point its check at androidx.fragment.app.Fragment, as jetifier does for an AndroidX build."""
    old = b"\x01\x00\x1fandroid.support.v4.app.Fragment"
    new = b"\x01\x00\x1eandroidx.fragment.app.Fragment"
    if not os.path.exists(jar):
        return
    with zipfile.ZipFile(jar) as z:
        entries = [(info, z.read(info.filename)) for info in z.infolist()]
    if not any(old in data for _, data in entries):
        return
    with zipfile.ZipFile(jar + ".tmp", "w", zipfile.ZIP_DEFLATED) as out:
        for info, data in entries:
            out.writestr(info, data.replace(old, new))
    os.replace(jar + ".tmp", jar)


def main():
    androidx_processor(os.path.join(target, "processor", "arouter-compiler-1.5.2.jar"))
    classes_dir = os.path.join(target, "classes")
    os.makedirs(classes_dir, exist_ok=True)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        package, res = unpack_aar(aar, classes_dir, os.path.join(target, "aar-res"))
        packages.append(package)
        # the old support library is there for ARouter's classes; its resources clash with androidx
        if res and not os.path.basename(aar).startswith("support-"):
            res_dirs.append(res)
    test_classes = os.path.join(target, "test-classes")
    for aar in sorted(glob.glob(os.path.join(target, "test-aars", "*.aar"))):
        unpack_aar(aar, test_classes, os.path.join(target, "test-aar-res"))

    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    extra = sorted(set(packages + own_packages) - {"cq.fl.syyybsq"})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(root, "src/main/AndroidManifest.xml"),
           "-S", os.path.join(root, "src/main/res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(root, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-J", gen, "--extra-packages", ":".join(extra),
            "-F", os.path.join(target, "app.ap_")]
    subprocess.run(cmd, check=True)

    # androidx.core reads ColorStateListItem_android_lStar: give it the index of ColorStateListItem_lStar
    for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        text = open(r, encoding="utf-8").read()
        match = re.search(r"public static final int ColorStateListItem_lStar=(\d+);", text)
        if match and "ColorStateListItem_android_lStar" not in text:
            text = text.replace(match.group(0), match.group(0)
                                + "\n        public static final int ColorStateListItem_android_lStar=" + match.group(1) + ";")
            open(r, "w", encoding="utf-8").write(text)


if __name__ == "__main__":
    main()
