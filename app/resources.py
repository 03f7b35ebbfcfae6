#!/usr/bin/env python3
"""Links the app's and the AARs' resources with aapt 1 against framework-res API 29.

usage: resources.py AAR_RES_DIR APP_RES_DIR MANIFEST R_JAVA OUT_DIR
AAR_RES_DIR holds <aar>/res and <aar>/package (android-libs/unpack.py). Each AAR's res is copied to
OUT/lib-res/<aar> in a form aapt 1 and API 29 accept; OUT/app-res-extra/values/public.xml pins each
app resource to its id in R_JAVA; aapt writes OUT/resources.ap_ and the library R classes in OUT/gen
(aapt's R for the app, which also lists the libraries' resources, must give every field of R_JAVA
its value there, and is dropped); OUT/test-config holds Robolectric's config.
"""
import os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

aar_res, app_res, manifest, r_java, out = sys.argv[1:6]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.brasazo.videodownloader"
A = "{http://schemas.android.com/apk/res/android}"
for prefix, uri in [("android", A[1:-1]), ("app", "http://schemas.android.com/apk/res-auto"),
                    ("tools", "http://schemas.android.com/tools"), ("aapt", "http://schemas.android.com/aapt"),
                    ("xliff", "urn:oasis:names:tc:xliff:document:1.2")]:
    ET.register_namespace(prefix, uri)
os.makedirs(out, exist_ok=True)

# Public framework resources of API 29 as "type/name", cached.
cache = os.path.join(out, "framework-res.txt")
if not os.path.exists(cache):
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True, check=True).stdout
    names = sorted(set(re.findall(r"spec resource 0x\w+ android:(\w+/\w+): flags=0x4", dump)))
    with open(cache, "w") as f:
        f.write("\n".join(names) + "\n")
framework = set(open(cache).read().split())
FW_REF = re.compile(r"^\s*[@?]\*?android:(?:(\w+)/)?([\w.]+)\s*$")


def known_ref(value):
    """False for a reference to a framework resource that API 29 lacks."""
    m = FW_REF.match(value or "")
    return not m or f"{m.group(1) or 'attr'}/{m.group(2).replace('.', '_')}" in framework


def known_attr(name):
    return not name.startswith("android:") or "attr/" + name[8:] in framework


formatted = set()  # attrs already defined with a format by an earlier library


def prepare_values(root):
    for el in root.iter():
        if el.text and el.text.strip().startswith("@macro/"):
            el.text = macros[el.text.strip()[7:]]
    for parent in list(root.iter()):
        for el in list(parent):
            name, android = el.get("name", ""), el.get("name", "").startswith("android:")
            if el.tag == "macro" or el.tag == "item" and parent.tag == "style" and not (known_attr(name) and known_ref(el.text)):
                parent.remove(el)
            elif el.tag == "id":
                el.tag, el.attrib = "item", {"type": "id", "name": name}
            elif el.tag == "dimen" and (el.text or "").strip().endswith("%"):
                el.tag, el.attrib = "item", {"type": "dimen", "name": name, "format": "fraction"}
            elif el.tag != "attr":
                continue
            elif android and known_attr(name):
                el.attrib.pop("format", None)
            elif android and parent.tag != "declare-styleable":
                parent.remove(el)
            else:
                if android:  # unknown to API 29: a local attr keeps the R field, e.g. ColorStateListItem_android_lStar
                    el.set("name", "android_" + name[8:])
                    el.set("format", "float" if name == "android:lStar" else "reference")
                if not (el.get("format") or len(el)):
                    continue
                if el.get("name") not in formatted:
                    formatted.add(el.get("name"))
                elif parent.tag == "declare-styleable":  # defined by a library aapt read before
                    el.attrib.pop("format", None)
                    el[:] = []
                else:
                    parent.remove(el)


def prepare_xml(root):
    for el in root.iter():
        for key, value in el.attrib.items():
            if value.startswith("@macro/"):
                el.set(key, macros[value[7:]])
        for key in list(el.attrib):
            if key.startswith(A) and ("attr/" + key[len(A):] not in framework or not known_ref(el.get(key))):
                del el.attrib[key]


def used_ids(path):
    return re.findall(r'"@id/([\w.]+)"|>@id/([\w.]+)<', open(path, encoding="utf-8").read())


# aapt reads the last -S folder first (the earlier ones overlay it): prepare them in that order.
# The ExoPlayer 2 AARs sort right after media3's, so media3-ui's layouts of the same names
# (exo_player_view, ...) win: ExoPlayer 2's StyledPlayerView reads its exo_styled_player_* layouts.
lib_dirs, symbols = [], {}  # symbols: package -> the "type name" pairs of its AARs' R.txt
for name in sorted(os.listdir(aar_res), key=lambda n: "media3-~" + n if n.startswith("exoplayer-") else n, reverse=True):
    package = open(os.path.join(aar_res, name, "package")).read().strip()
    r_txt = os.path.join(aar_res, name, "R.txt")
    if os.path.exists(r_txt):
        symbols.setdefault(package, set()).update(tuple(l.split()[1:3]) for l in open(r_txt) if l.strip())
    src = os.path.join(aar_res, name, "res")
    if not os.path.isdir(src):
        continue
    dst = os.path.join(out, "lib-res", name)
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    if os.path.exists(os.path.join(src, "values", "values.xml")):
        for m in ET.parse(os.path.join(src, "values", "values.xml")).getroot().iter("macro"):
            macros[m.get("name")] = m.text
    while any("@macro/" in v for v in macros.values()):
        macros = {k: macros[v.strip()[7:]] if v.strip().startswith("@macro/") else v for k, v in macros.items()}
    ids = set()
    for folder in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)(-|$)", folder)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder))
        for file in sorted(os.listdir(os.path.join(src, folder))):
            path, target = os.path.join(src, folder, file), os.path.join(dst, folder, file)
            if not file.endswith(".xml"):
                shutil.copy(path, target)
                continue
            ids.update(a or b for a, b in used_ids(path))
            tree = ET.parse(path)
            (prepare_values if folder.startswith("values") else prepare_xml)(tree.getroot())
            tree.write(target, encoding="utf-8", xml_declaration=True)
    os.makedirs(os.path.join(dst, "values"), exist_ok=True)
    with open(os.path.join(dst, "values", "used-ids.xml"), "w") as f:
        f.write("<resources>" + "".join(f'<item type="id" name="{i}"/>' for i in sorted(ids)) + "</resources>\n")
    lib_dirs.append(dst)

# public.xml: each R.java field pinned to its id (style fields: '_' stands for '.').
given = {}
for kind, body in re.findall(r"static final class (\w+) \{(.*?)\n    \}", open(r_java).read(), re.S):
    for field, value in re.findall(r"int (\w+) = (0x[0-9a-f]+);", body):
        given[kind, field] = value
if any(v.startswith("0x7f01") and k != "attr" for (k, f), v in given.items()):
    sys.exit("aapt 1 needs attr as type 0x01, so type 0x01 of %s cannot be kept" % r_java)
extra = os.path.join(out, "app-res-extra")
shutil.rmtree(extra, ignore_errors=True)
os.makedirs(os.path.join(extra, "values"))
with open(os.path.join(extra, "values", "public.xml"), "w") as f:
    f.write("<resources>\n")
    for (kind, field), value in sorted(given.items(), key=lambda e: e[1]):
        name = field.replace("_", ".") if kind == "style" else field
        if kind == "id":  # declared here too: aapt 1 checks public ids before it reads the layouts' @+id
            f.write(f'<item type="id" name="{name}"/>')
        f.write(f'<public type="{kind}" name="{name}" id="{value}"/>\n')
    f.write("</resources>\n")

gen = os.path.join(out, "gen")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-M", manifest, "-I", FRAMEWORK,
       "-S", app_res, "-S", extra] + [a for d in reversed(lib_dirs) for a in ("-S", d)] + [
       "-F", os.path.join(out, "resources.ap_"), "-J", gen, "--non-constant-id"]
if subprocess.run(cmd).returncode:
    sys.exit("aapt failed")

app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
linked, fields = {}, {}  # fields: (type, name) -> its declaration in aapt's R
for kind, body in re.findall(r"static final class (\w+) \{(.*?)\n    \}", open(app_r).read(), re.S):
    for decl, field, value in re.findall(r"(public static (?:final )?int(?:\[\])? (\w+) ?= ?(.*?);)", body, re.S):
        linked[kind, field], fields[kind, field] = value, decl
wrong = [f"{k}.{f}: {v} vs {linked.get((k, f))}" for (k, f), v in given.items() if linked.get((k, f)) != v]
if wrong:
    sys.exit("aapt's R differs from %s:\n%s" % (r_java, "\n".join(wrong)))
os.remove(app_r)
os.removedirs(os.path.dirname(app_r))

# Each library's R: the fields of its R.txt, with their values in the linked table.
for package, names in symbols.items():
    if package == APP_PACKAGE or not names:
        continue
    body = "".join(f"    public static final class {kind} {{\n" + "".join(
        f"        {fields[kind, n]}\n" for k, n in sorted(names) if k == kind and (kind, n) in fields) + "    }\n"
        for kind in sorted({k for k, n in names}))
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")

assets = os.path.join(os.path.dirname(os.path.abspath(app_res)), "assets")
if not os.path.isdir(assets):
    assets = os.path.join(out, "assets")
    os.makedirs(assets, exist_ok=True)
config = os.path.join(out, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w") as f:
    f.write(f"android_merged_manifest={os.path.abspath(manifest)}\nandroid_resource_apk={os.path.abspath(out)}/resources.ap_\n"
            f"android_merged_assets={os.path.abspath(assets)}\nandroid_custom_package={APP_PACKAGE}\n")
print(f"linked {len(lib_dirs)} library res folders, {len(given)} app resources")
