#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml and ids.xml so that aapt gives every resource defined under
src/main/res (and the pull-to-refresh library's res/, once the build has unpacked it) the id that the
committed R.java gives it. Run from the project's root after adding or removing resources."""
import glob, os, re
import xml.etree.ElementTree as ET

RES = "src/main/res"
LIB_RES = "target/pulltorefresh/res"
R_JAVA = "src/main/java/com/fenvozo/parentclub/R.java"
OWN = ("public.xml", "ids.xml")
VALUE_TYPES = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "attr": "attr",
               "string-array": "array", "integer-array": "array", "array": "array", "drawable": "drawable",
               "bool": "bool", "integer": "integer"}

ids, kind = {}, None
for line in open(R_JAVA, encoding="utf-8"):
    m = re.search(r"class (\w+) \{", line)
    if m:
        kind = m.group(1)
        continue
    m = re.search(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
    if m and kind != "styleable":
        ids[(kind, m.group(1))] = m.group(2)

defined, layout_ids = set(), set()
for res in (RES, LIB_RES):
    for path in glob.glob(res + "/*/*"):
        folder, name = path.split("/")[-2:]
        rtype = folder.split("-")[0]
        if rtype != "values":
            defined.add((rtype, name.split(".")[0]))
            if path.endswith(".xml"):
                layout_ids.update(re.findall(r'"@\+id/(\w+)"', open(path, encoding="utf-8").read()))
            continue
        if res == RES and name in OWN:
            continue
        for el in ET.parse(path).getroot().iter():
            if "name" not in el.attrib:
                continue
            if el.tag in ("enum", "flag"):
                layout_ids.add(el.attrib["name"])
            elif el.tag == "item" and "type" in el.attrib:
                defined.add((el.attrib["type"], el.attrib["name"]))
            elif el.tag == "attr" and ("format" in el.attrib or len(el)):
                defined.add(("attr", el.attrib["name"]))
            elif el.tag in VALUE_TYPES:
                defined.add((VALUE_TYPES[el.tag], el.attrib["name"]))

declared_ids = {n for t, n in defined if t == "id"}
pinned = sorted((k for k in defined | {("id", n) for n in layout_ids} if k in ids), key=lambda k: ids[k])
with open(RES + "/values/public.xml", "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for t, n in pinned:
        out.write('    <public type="%s" name="%s" id="%s" />\n' % (t, n, ids[(t, n)]))
    out.write("</resources>\n")
with open(RES + "/values/ids.xml", "w", encoding="utf-8") as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    for n in sorted(layout_ids - declared_ids):
        if ("id", n) in ids:
            out.write('    <item type="id" name="%s" />\n' % n)
    out.write("</resources>\n")
