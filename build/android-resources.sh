#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources):
# opens the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# and runs aapt v1 once for R.java (app, com.raldazo.icartoon2 and every AAR package) and the
# resources apk that Robolectric reads. aapt runs again only when its inputs change.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/empty-sourcepath" "$target/classes" "$target/test-classes" "$target/aar-x"

open_aar() { # aar, folder for its classes
  local aar="$1" into="$2" name dir
  name="$(basename "$aar" .aar)"
  dir="$target/aar-x/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$into" -x 'META-INF/*' 2>/dev/null || true
    done
    touch "$dir/.done"
  fi
}

res_dirs=()
packages=(com.raldazo.icartoon2)
for aar in "$target"/aars/main/*.aar; do
  [ -e "$aar" ] || continue
  open_aar "$aar" "$target/classes"
  dir="$target/aar-x/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
  [ -n "$pkg" ] && packages+=("$pkg")
done
for aar in "$target"/aars/all/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$target/aars/main/$(basename "$aar")" ] && continue
  open_aar "$aar" "$target/test-classes"
done

app_res=(-S "$base/src/main/res")
[ -d "$base/stubs/src/main/res" ] && app_res+=(-S "$base/stubs/src/main/res")
mkdir -p "$base/src/main/assets"
stamp="$target/aapt.stamp"
inputs="$(find "$base/pom.xml" "$base/src/main/AndroidManifest.xml" "$base/src/main/res" "$base/src/main/assets" \
  "$base/stubs/src/main/res" -type f -newer "$stamp" 2>/dev/null | head -n 1 || true)"
if [ ! -f "$stamp" ] || [ -n "$inputs" ] || [ ! -f "$target/resources.ap_" ]; then
  rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
  extra="$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)"
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_dirs[@]}" \
    -A "$base/src/main/assets" -I "$framework" \
    -J "$target/generated-sources/r" --extra-packages "$extra" \
    -F "$target/resources.ap_"
  touch "$stamp"
fi

mkdir -p "$target/test-classes/com/android/tools"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
