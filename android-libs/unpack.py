#!/usr/bin/env python3
"""Unpacks AARs, since Maven puts no AAR on a class path.

usage: unpack.py AARS_DIR CLASSES_DIR RES_DIR|- [EXTRA.aar ...]
Each AAR in AARS_DIR (and each EXTRA) gives its classes.jar and libs/*.jar to CLASSES_DIR; unless
RES_DIR is -, its res/ goes to RES_DIR/<name>/res, its package name to RES_DIR/<name>/package and
its R.txt to RES_DIR/<name>/R.txt, for the app's resource step.
"""
import io, os, re, shutil, sys, zipfile

aars_dir, classes, res_root = sys.argv[1:4]
aars = sorted(os.path.join(aars_dir, a) for a in os.listdir(aars_dir)) + sys.argv[4:]
if res_root != "-":
    shutil.rmtree(res_root, ignore_errors=True)


def write(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "wb") as f:
        f.write(data)


def unjar(data):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for entry in jar.namelist():
            if entry.endswith("/") or entry.startswith("META-INF/") and not (
                    entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module")):
                continue
            write(os.path.join(classes, entry), jar.read(entry))


for aar in aars:
    name = os.path.basename(aar)[:-len(".aar")]
    with zipfile.ZipFile(aar) as z:
        for entry in z.namelist():
            if entry == "classes.jar" or re.fullmatch(r"libs/[^/]+\.jar", entry):
                unjar(z.read(entry))
        if res_root == "-":
            continue
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        write(os.path.join(res_root, name, "package"), package.encode())
        if "R.txt" in z.namelist():
            write(os.path.join(res_root, name, "R.txt"), z.read("R.txt"))
        for entry in z.namelist():
            if entry.startswith("res/") and not entry.endswith("/"):
                write(os.path.join(res_root, name, entry), z.read(entry))
print(f"unpacked {len(aars)} AARs")
