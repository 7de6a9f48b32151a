#!/bin/bash
# Makes the R classes (app, its libraries and each AAR's package) and the resource apk that Robolectric loads,
# with Debian's aapt against Debian's framework-res.apk.
set -e
cd "$(dirname "$0")/.."
AAR=target/aar
OUT=target/generated-sources/r
mkdir -p "$OUT"
res=(-S src/main/res)
pkgs=com.prirara.publiclib:com.prirara.photoviewlib
for d in "$AAR"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  [ "$(basename "$d")" = androidx-test-monitor ] && continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$OUT" --extra-packages "$pkgs" -F target/resources.ap_
