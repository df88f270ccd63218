#!/usr/bin/env python3
"""Pins every resource that res/ defines to the id that the project's R.java files give it.

Usage: public_ids.py RES_DIR JAVA_DIR OUT_DIR
Writes OUT_DIR/values/public.xml (one <public> per resource res/ defines and the R files name)
and OUT_DIR/values/ids.xml (the ids that layouts create with @+id and no values file declares).
"""
import os, re, sys
import xml.etree.ElementTree as ET

res_dir, java_dir, out_dir = sys.argv[1:4]

# (type, R name) -> id, from every R.java; com.dk.mp.hnaq.R, the app's own, wins where two disagree
ids = {}
r_files = []
for root, _, files in os.walk(java_dir):
    if "R.java" in files:
        r_files.append(os.path.join(root, "R.java"))
r_files.sort(key=lambda p: (not p.replace(os.sep, "/").endswith("com/dk/mp/hnaq/R.java"), p))
CLASS = re.compile(r"public static final class (\w+)\s*\{")
FIELD = re.compile(r"public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|-?\d+)\s*;")
for path in r_files:
    kind = None
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = CLASS.search(line)
            if m:
                kind = m.group(1)
                continue
            m = FIELD.search(line)
            if m and kind and kind != "styleable":
                ids.setdefault((kind, m.group(1)), int(m.group(2), 0) & 0xffffffff)

defined = set()    # (type, resource name)
declared_ids = set()
created_ids = set()
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "bool": "bool",
               "integer": "integer", "style": "style", "array": "array", "string-array": "array",
               "integer-array": "array", "plurals": "plurals", "drawable": "drawable", "attr": "attr"}
PLUS_ID = re.compile(r"@\+id/(\w+)")

for sub in sorted(os.listdir(res_dir)):
    folder = os.path.join(res_dir, sub)
    if not os.path.isdir(folder):
        continue
    kind = sub.split("-")[0]
    for name in sorted(os.listdir(folder)):
        path = os.path.join(folder, name)
        if kind == "values":
            for el in ET.parse(path).getroot():
                tag = el.tag
                if tag == "declare-styleable":
                    for attr in el.findall("attr"):
                        if attr.get("format") or len(attr):
                            defined.add(("attr", attr.get("name")))
                    continue
                if tag == "item":
                    tag = el.get("type")
                    if tag == "id":
                        declared_ids.add(el.get("name"))
                if tag in VALUE_TYPES or tag == "id":
                    defined.add((VALUE_TYPES.get(tag, tag), el.get("name")))
            continue
        defined.add((kind, name.split(".")[0]))
        if name.endswith(".xml"):
            with open(path, encoding="utf-8") as f:
                created_ids.update(PLUS_ID.findall(f.read()))

for name in created_ids:
    defined.add(("id", name))

os.makedirs(os.path.join(out_dir, "values"), exist_ok=True)
with open(os.path.join(out_dir, "values", "public.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for kind, name in sorted(defined):
        rid = ids.get((kind, name.replace(".", "_")))
        if rid is not None:
            f.write('    <public type="%s" name="%s" id="0x%08x"/>\n' % (kind, name, rid))
    f.write("</resources>\n")
with open(os.path.join(out_dir, "values", "ids.xml"), "w", encoding="utf-8") as f:
    f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for name in sorted(created_ids - declared_ids):
        f.write('    <item type="id" name="%s"/>\n' % name)
    f.write("</resources>\n")
