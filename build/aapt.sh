#!/usr/bin/env bash
# Resources: makes R for the app, for the app's library packages and for each AAR whose classes
# read their R, and the binary resource package (with the manifest) that Robolectric loads.
# Usage: build/aapt.sh <target dir> <framework-res.apk> [<unpacked AARs dir>]
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
out=$target/generated-sources/r
rm -rf "$out"
mkdir -p "$out" "$target/generated-test-resources/robolectric/com/android/tools"
res=(-S "$root/src/main/res")
packages=(com.torderel.openmerchantsdk com.torderel.iboxpaywebview com.torderel.wallet.kits)
for aar in "${3:-${AAR_DIR:-$target/aar}}"/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$out" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$target/generated-test-resources/robolectric/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.torderel.platform
PROPS
