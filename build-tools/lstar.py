"""Puts android:lStar (attr 0x0101054f) back into the ColorStateListItem styleable of each R.java
that aapt made: framework-res.apk is older than the attribute, but androidx.core reads its index."""
import pathlib, re, sys

LSTAR = 0x0101054f
for path in pathlib.Path(sys.argv[1]).rglob("R.java"):
    src = path.read_text()
    m = re.search(r"(public static final int\[\] ColorStateListItem = \{)([^}]*)(\};)", src)
    if not m or "ColorStateListItem_android_lStar" in src:
        continue
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    ids = sorted(ids + [LSTAR])
    names = re.findall(r"public static (?:final )?int ColorStateListItem_(\w+)\s*=\s*(\d+);", src)
    old = {name: ids_index for name, ids_index in names}
    src = src[:m.start(2)] + ", ".join("0x%08x" % i for i in ids) + src[m.end(2):]
    shift = ids.index(LSTAR)
    for name, index in old.items():
        new = int(index) + (1 if int(index) >= shift else 0)
        src = re.sub(r"(int ColorStateListItem_%s\s*=\s*)\d+;" % name, r"\g<1>%d;" % new, src)
    anchor = re.search(r"public static (?:final )?int ColorStateListItem_\w+\s*=\s*\d+;", src)
    src = src[:anchor.start()] + "public static final int ColorStateListItem_android_lStar = %d;\n        " % shift + src[anchor.start():]
    path.write_text(src)
