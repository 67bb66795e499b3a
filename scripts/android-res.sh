#!/bin/bash
# Build step (Maven generate-sources): unpacks the library AARs that Maven copied to target/aars,
# puts their classes into target/classes (on every class path), compiles src/main/res with the
# libraries' res through Debian's aapt into the R classes and a resource apk, and tells
# Robolectric where that apk and the manifest are.
set -e
cd "$(dirname "$0")/.."
out=$PWD/target/android
mkdir -p "$out/aars" target/classes target/test-classes/com/android/tools
args=() pkgs=()
for aar in target/aars/*.aar; do
  d=$out/aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$OLDPWD/$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then (cd target/classes && jar xf "$j"); fi
    done
    if [ -d "$d/res" ]; then
      # aapt v1 rejects three forms of newer AARs.
      find "$d/res" -name '*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/assets" ]; then args+=(-A "$d/assets"); fi
done
rm -rf "$out/r.new" && mkdir -p "$out/r.new"
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${args[@]}" -J "$out/r.new" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$out/resources.ap_"
# The R sources are replaced only when they change, so that the compilers see no half-written set.
if ! diff -rq "$out/r.new" "$out/r" >/dev/null 2>&1; then rm -rf "$out/r" && mv "$out/r.new" "$out/r"; fi
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.velleren.dekkan
PROPS
