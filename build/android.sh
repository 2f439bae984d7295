#!/usr/bin/env bash
# Unpacks the aar dependencies (classes.jar into target/classes, res/ to aapt; the test-only
# androidx.test aars into target/test-classes), then runs Debian's aapt to make R and the
# resources .ap_ that Robolectric reads through com/android/tools/test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res_args=() pkgs=()
for a in $T/aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  unzip -q -o "$a" -d "$d"
  case "$n" in
    monitor-*|espresso-*|runner-*|core-1*) dest=$T/test-classes ;;
    *) dest=$T/classes
       [ -d "$d/res" ] && res_args+=(-S "$d/res")
       p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
       [ -n "$p" ] && pkgs+=("$p") ;;
  esac
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*'
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -I $FW \
  -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_custom_package=com.welrarix.xindaiquan
P
