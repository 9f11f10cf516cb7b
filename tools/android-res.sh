#!/usr/bin/env bash
# Android side of the build, run by the pom at generate-sources:
# unpacks each AAR that Maven copied to target/aars (its classes onto the class path in
# target/classes, its res/ for aapt), then one aapt run writes R for the app, for every other
# R package that the code imports and for each AAR's own package, and the resource apk that
# Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
base=$1
out=$2
fw=/usr/share/android-framework-res/framework-res.apk

# R packages of the project's own code besides the app's
own_pkgs=$(cat "$base/tools/r-packages.txt")

mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res_args=(-S "$base/src/main/res")
pkgs=($own_pkgs)
for aar in "$out"/aars/*.aar; do
  d="$out/aar/$(basename "$aar" .aar)"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes" -x 'META-INF/*'
    # Kotlin finds a library's top-level functions (core-ktx's toUri) through its module file
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$out/classes" || true; }
    # Debian's aapt reads <item type="id" .../> but not <id .../> in values
    [ -d "$d/res" ] && find "$d/res" -path '*values*' -name '*.xml' \
      -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  -J "$out/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$out/resources.ap_"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=com.peltelin.driver
PROPS
