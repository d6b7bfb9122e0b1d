#!/usr/bin/env bash
# Android build step run by Maven in generate-sources (see pom.xml):
# builds the scan engine's native stand-in (stubs/avl) into the asset "avla" beside the app's
# assets in target/assets, unpacks the support library's AARs (their classes go into
# target/classes, those of the tests' AARs into target/test-classes), runs Debian's aapt over the
# app's and the AARs' resources to make R and the resources apk, and writes the
# test_config.properties through which Robolectric finds the app.
set -euo pipefail
base=$1
target=$2
java_home=$3
main=$base/src/main
aars=$target/aars
unpacked=$target/aars-unpacked
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# assets: the app's own, and the asset "avla", a zip holding libavla.so as AvlLibraryLoader reads it
assets=$target/assets
rm -rf "$assets" "$target/avla"
mkdir -p "$assets" "$target/avla"
cp -r "$main/assets/." "$assets/"
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$target/avla/libavla.so" "$base/stubs/avl/avla.c"
(cd "$target/avla" && zip -q - libavla.so) > "$assets/avla"

res_args=(-S "$main/res")
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# AARs only the tests use: their classes go into target/test-classes
for aar in "$target"/test-aars/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -e "$aars/$name.aar" ] && [ ! -d "$unpacked/$name" ]; then
    mkdir -p "$unpacked/$name"
    unzip -q -o "$aar" -d "$unpacked/$name"
    unzip -q -o "$unpacked/$name/classes.jar" -d "$target/test-classes" -x 'META-INF/*'
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$main/AndroidManifest.xml" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$assets" \
  -J "$gen" \
  -F "$target/resources.apk"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.apk
android_custom_package=com.zenderia.redsecurity
EOF
