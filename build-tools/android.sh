#!/usr/bin/env bash
# Android build steps that plain Maven lacks: puts the AARs' classes on the class path, then makes
# the R classes and the resource table with Debian's aapt, and tells Robolectric where they are.
# Called by the pom in generate-sources with the build directory.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
aar=$target/aar
rm -rf "$aar" "$target/generated-sources/r"
mkdir -p "$aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # $1 = AAR, $2 = folder to merge its classes into
  local dir=$aar/$(basename "$1" .aar)
  mkdir -p "$dir"
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' || [ $? -eq 11 ]
  done
}

python3 "$base/build-tools/unshade.py" "$target/plugins/parcelize-shaded.jar" "$target/plugins/parcelize.jar"

packages=()
res=()
for f in "$target"/aars/main/*.aar; do
  unpack "$f" "$target/classes"
  dir=$aar/$(basename "$f" .aar)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done

test_manifests=()
for f in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$f")" ] && continue
  unpack "$f" "$target/test-classes"
  test_manifests+=("$aar/$(basename "$f" .aar)/AndroidManifest.xml")
done
# The tests' manifest is the app's with the test libraries' components merged in (as Gradle does);
# the resource table, which only Robolectric reads, is made from it.
mkdir -p "$target/test-manifest"
python3 - "$base/src/main/AndroidManifest.xml" "$target/test-manifest/AndroidManifest.xml" "${test_manifests[@]}" <<'PY'
import re, sys
app = open(sys.argv[1]).read()
parts = [re.sub(r'android:theme="[^"]*"', "", m.group(1))  # their styles are not in the table
         for f in sys.argv[3:] for m in re.finditer(r"<application[^>]*>(.*?)</application>", open(f).read(), re.S)]
open(sys.argv[2], "w").write(app.replace("</application>", "".join(parts) + "</application>", 1))
PY

# aapt v10 reads aapt's forms only: <id name=".."/> becomes an id item, and android:lStar
# (API 31, newer than framework-res.apk) is dropped here and put back into R below.
find "$aar" -path '*/res/*' -name '*.xml' -print0 | xargs -0 sed -i -E \
  -e 's#<id name="([^"]*)"\s*/>#<item name="\1" type="id"/>#g' \
  -e '/<attr name="android:lStar"\s*\/>/d' -e 's#android:lStar="[^"]*"##g'

extra=$(IFS=:; echo "${packages[*]}" | tr -s ':' | sed 's/^://; s/:$//')
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$target/test-manifest/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

python3 "$base/build-tools/lstar.py" "$target/generated-sources/r"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$target/test-manifest/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.prilano.seekr
EOF
