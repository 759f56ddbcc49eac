#!/usr/bin/env bash
# Puts the AAR libraries on the build (Maven can't): their classes go into target/classes, their
# res/ folders to aapt, which makes R (for the app and each library package) and the resource apk
# that Robolectric loads.
set -euo pipefail
target=$1
framework=$2
android_all=$3
root=$(cd "$(dirname "$0")/.." && pwd)
if ! command -v aapt >/dev/null || [ ! -f "$framework" ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
mkdir -p "$target/classes/com/android/tools" "$target/generated-sources/r" "$target/aar-res"
res=(-S "$root/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar-res/$name"
    rm -rf "$dir"
    unzip -q -o "$aar" 'classes.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes"
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
# android-all shows the hidden ContextWrapper.getUser(), which javac won't let App.getUser() (a
# UserBean) override; the app compiles against copies of Context and ContextWrapper without that
# name, dropped again before the tests run on the real ones.
mkdir -p "$target/classes/android/content"
for class in Context ContextWrapper; do
    unzip -p "$android_all" "android/content/$class.class" \
        | perl -0777 -pe 's/\x00\x07getUser/\x00\x07getUse_/g' > "$target/classes/android/content/$class.class"
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$root/src/main/AndroidManifest.xml" "${res[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_resources=$root/src/main/res
android_resource_apk=$target/resources.ap_
android_custom_package=com.jc56.mall
PROPS
