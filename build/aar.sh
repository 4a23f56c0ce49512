#!/usr/bin/env bash
# Android build step for Maven (run by the antrun execution in pom.xml, from the project root):
# unpacks each AAR, puts its classes.jar on the class path (target/classes for the app's
# libraries, target/test-classes for the test ones), makes R and the resource apk with aapt,
# and writes the test_config.properties through which Robolectric finds them.
# Arguments: framework-res.apk, the app's AAR files, the tests' AAR files.
set -euo pipefail
framework=$1
target=target
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() {  # aar, directory for its classes
  local dir="$target/aar/$(basename "$1" .aar)"
  unzip -q -o "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -q -o "$dir/classes.jar" -d "$2"; fi
}

res=() packages=()
for aar in $2; do
  unpack "$aar" "$target/classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in ${3:-}; do unpack "$aar" "$target/test-classes"; done

aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -A src/main/assets -F "$target/app.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/app.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.mivorio.dev700274.app743783
PROPS
