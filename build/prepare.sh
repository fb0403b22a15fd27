#!/usr/bin/env bash
# Called by Maven (generate-sources) after the AARs are copied into target/aar: unpacks them,
# puts each AAR's classes.jar into target/classes, makes R and target/resources.ap_ with
# Debian's aapt, and writes the config Robolectric reads from the test class path.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res_args=()
packages=com.calrazo:com.qualerel.common:com.qualerel.main:com.qualerel.im:com.qualerel.dynamic:com.qualerel.one:com.qualerel.beauty:com.landevia.oaid:com.luck.picture.lib
for file in $T/aar/*.aar; do
    aar=${file%.aar}
    [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d $T/classes
    [ -d "$aar/res" ] && res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res_args[@]}" \
    --auto-add-overlay --extra-packages "$packages" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.calrazo
PROPS
