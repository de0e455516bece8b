"""Jetifier's rewrite of arouter-compiler, as an AndroidX build applies it to annotation processors.

arouter-compiler 1.5.2 accepts @Route on subclasses of android.support.v4.app.Fragment; an AndroidX
build jetifies the processor so that name reads androidx.fragment.app.Fragment, the base of the app's
tab fragments. This writes the processor classes that name it, so rewritten, to OUT (put first on the
processor path). Usage: jetify_arouter.py ARouterCompilerJar OUT
"""
import os
import sys
import zipfile

OLD = b'android.support.v4.app.Fragment'
NEW = b'androidx.fragment.app.Fragment'

jar, out = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(jar) as z:
    for name in z.namelist():
        data = z.read(name)
        if not name.endswith('.class') or OLD not in data:
            continue
        # a class-file UTF-8 constant is its 2-byte length and its bytes
        data = data.replace(len(OLD).to_bytes(2, 'big') + OLD, len(NEW).to_bytes(2, 'big') + NEW)
        path = os.path.join(out, name)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, 'wb') as f:
            f.write(data)
