#!/bin/bash
# android.sh <basedir> <target>: unpack target/aars/*.aar; their classes into target/classes;
# app res + every AAR's res -> R.java (app package + each library package), resources.ap_, test_config.properties
set -euo pipefail
BASE=$1; T=$2; M=$BASE/src/main/AndroidManifest.xml
# unpacked by an older version of this script: start again
[ -f "$T/aar/.v2" ] || rm -rf "$T/aar" "$T/classes"
mkdir -p "$T/classes" "$T/aar"; touch "$T/aar/.v2"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  # Debian's framework-res.apk is API 29: drop references to the API 31 attribute android:lStar
  [ -d "$d/res" ] && grep -rlZ 'android:lStar' "$d/res" | xargs -0r sed -i -e '/<attr name="android:lStar"/d' -e '/<item name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//' || true
  # ... and of resources that only newer platforms define (values-v30 and up)
  rm -rf "$d"/res/values-v3[0-9]
  # every jar's META-INF/*.kotlin_module under its own name: same-named ones (the empty redirect AARs') would hide the real ones
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then
    unzip -qo "$j" -x 'META-INF/*.kotlin_module' -d "$T/classes"
    for k in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
      unzip -p "$j" "$k" > "$T/classes/META-INF/$(basename "$d")--$(basename "$j" .jar)--$(basename "$k")"
    done
  fi; done
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions/"*/module-info.class "$T/classes/META-INF/MANIFEST.MF"
A2=/usr/lib/android-sdk/build-tools/debian/aapt2
mkdir -p "$T/flat" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
libs=(); pkgs=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then
    [ -f "$T/flat/$n.zip" ] || "$A2" compile --dir "$d/res" -o "$T/flat/$n.zip"
    libs+=(-R "$T/flat/$n.zip")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
"$A2" compile --dir "$BASE/src/main/res" -o "$T/flat/app.zip"
"$A2" link -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" --manifest "$M" --auto-add-overlay \
  "${libs[@]}" "$T/flat/app.zip" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --java "$T/generated-sources/r" -A "$BASE/src/main/assets" -o "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$M
android_resource_apk=$T/resources.ap_
android_merged_assets=$BASE/src/main/assets
android_custom_package=$(grep -o 'package="[^"]*"' "$M" | head -1 | cut -d'"' -f2)
P
