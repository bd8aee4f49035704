#!/bin/bash
# Puts each AAR's classes on the class path (target/classes) and runs Debian's aapt once over the
# app's resources and every AAR's: R for the app and each library package, and the resource apk
# that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
out=${1:-target}; gen=$out/generated-sources/r
mkdir -p $out/classes $gen
res=(); pkgs=()
for file in $out/aars/*.aar; do
  aar=${file%.aar}/
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d $out/classes ; }
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  "${assets[@]}" -J $gen -F $out/resources.ap_
