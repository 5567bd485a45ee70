#!/bin/bash
# Unpacks the AARs Maven resolved (it puts none on a class path) and runs Debian's aapt to make R and the resource APK.
set -e
cd "$(dirname "$0")/.."
T=target
M2="${M2_REPO:-$HOME/.m2/repository}"
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES_ARGS=() ; PKGS=()
unpack() { # $1 aar path, $2 classes dir
  local rel=${1#$M2/}; local dir=$T/aar/$(dirname "$rel")
  if [ ! -d "$dir/x" ]; then mkdir -p "$dir/x"; unzip -q -o "$1" -d "$dir/x"; fi
  [ -f "$dir/x/classes.jar" ] && unzip -q -o "$dir/x/classes.jar" -d "$2" -x "META-INF/*" >/dev/null 2>&1
  for j in "$dir"/x/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' >/dev/null; done
  echo "$dir/x"
}
main=$(cat $T/aar-main.txt); all=$(cat $T/aar-all.txt)
IFS=':' read -ra MAIN <<< "$main"
for a in "${MAIN[@]}"; do
  [ -z "$a" ] && continue
  d=$(unpack "$a" $T/classes | tail -1)
  if [ -d "$d/res" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
IFS=':' read -ra ALL <<< "$all"
for a in "${ALL[@]}"; do
  [ -z "$a" ] && continue
  case ":$main:" in *":$a:"*) continue;; esac
  unpack "$a" $T/test-classes > /dev/null
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
MANIFEST=$(pwd)/src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M "$MANIFEST" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ -S src/main/res "${RES_ARGS[@]}" -A src/main/assets \
  --extra-packages "$EXTRA"
rm -f $T/generated-sources/r/com/torrato/weather/Manifest.java
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$MANIFEST
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
P
