#!/usr/bin/env bash
# Links src/main/res with the unpacked AARs' res through Debian's aapt 1 and writes:
#   target/classes                  the classes of every AAR (Maven puts no AAR's classes on a class path)
#   target/generated-sources/r      R.java for the app and for every library package
#   target/resources.ap_            the resource package that Robolectric loads
#   target/test-classes/com/android/tools/test_config.properties
# Usage: resources.sh AAR_DIR TARGET_DIR (AAR_DIR holds the .aar files that Maven copied there)
set -euo pipefail
aars=$1; target=$2
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aapt
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work/res" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$work/res/$name"
  # aapt 1 does not know three newer forms that AAR resources use.
  find "$work/res/$name" -name '*.xml' -path '*/values*' -exec \
    sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  find "$work/res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  find "$work/res/$name" -name '*.xml' -path '*/values*' -exec \
    sed -i -E 's#<attr format="[^"]*" (name="android:)#<attr \1#g; s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' {} +
  res_args+=(-S "$work/res/$name")
done

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -I "$framework" \
  "${res_args[@]}" \
  -A "$root/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=smart.tv.wifi.remote.control.samcontrol
PROPS
