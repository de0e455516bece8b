"""Jetifier's rewrite of ARouter, as an AndroidX build applies it to the library and its annotation processor.

ARouter 1.5.2 knows fragments as android.support.v4.app.Fragment: arouter-compiler accepts @Route only on
its subclasses, and _ARouter.navigation hands route arguments to it. An AndroidX build jetifies both, so the
name reads androidx.fragment.app.Fragment, the base of the app's tab fragments. This rewrites that one name
in the compiler classes (written to OUT, put first on the processor path) and in the arouter-api classes
already unpacked into CLASSES. Usage: jetify_arouter.py ARouterCompilerJar OUT CLASSES
"""
import glob
import os
import struct
import sys
import zipfile

NAMES = [(b'android.support.v4.app.Fragment', b'androidx.fragment.app.Fragment'),
         (b'android/support/v4/app/Fragment', b'androidx/fragment/app/Fragment')]
# constant-pool entry sizes after the tag, for every tag but UTF-8 (1)
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rewrite(data):
    """The class file with the names replaced in its UTF-8 constants, or None when it has none."""
    if not any(old in data for old, _ in NAMES):
        return None
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            for old, new in NAMES:
                text = text.replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


jar, out, classes = sys.argv[1:4]
with zipfile.ZipFile(jar) as z:
    for name in z.namelist():
        data = rewrite(z.read(name)) if name.endswith('.class') else None
        if data:
            os.makedirs(os.path.dirname(os.path.join(out, name)), exist_ok=True)
            with open(os.path.join(out, name), 'wb') as f:
                f.write(data)
for path in glob.glob(os.path.join(classes, 'com', 'alibaba', 'android', 'arouter', '**', '*.class'), recursive=True):
    with open(path, 'rb') as f:
        data = rewrite(f.read())
    if data:
        with open(path, 'wb') as f:
            f.write(data)
