#!/bin/sh
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aar.
#  - unpacks each AAR's classes.jar (and libs/*.jar) into target/classes
#  - aapt v1 links src/main/res + every AAR's res into target/resources.ap_ (for Robolectric)
#    and writes R.java for the app and for each AAR package whose classes use their own R
#  - compiles those R.java files into target/classes
#  - fetches iztro (npm registry, pinned version) and links its dist/iztro.min.js in as asset wnlzw/iztro.min.js
set -eu
export LC_ALL=C
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v npm >/dev/null || { echo "need: apt-get install nodejs npm" >&2; exit 1; }
IZTRO=iztro@2.6.1   # the chart engine that the page wnlzw/callJavaScript.html loads
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r"
RES=""; PKGS=""
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q "$aar" -d "$d"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$T/classes"
    if [ -n "$pkg" ] && unzip -p "$j" | grep -aq "$(echo "$pkg" | tr . /)/R\\$"; then PKGS="$PKGS:$pkg"; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt2-isms in AAR resources that aapt v1 rejects
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' \
      -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
      -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    rm -rf "$d"/res/*-v3[0-9]   # API 30+ resources refer to attrs that API-29 framework-res lacks
    RES="$RES -S $d/res"
  fi
done
OPT=""; [ -d src/main/assets ] && OPT="-A src/main/assets"
rm -rf "$T/npm" && mkdir -p "$T/npm/assets/wnlzw"
tgz=$(npm pack "$IZTRO" --pack-destination "$T/npm" --prefer-offline --silent)
tar -xzf "$T/npm/$tgz" -C "$T/npm" package/dist/iztro.min.js
mv "$T/npm/package/dist/iztro.min.js" "$T/npm/assets/wnlzw/"
OPT="$OPT -A $T/npm/assets"
# com.alipay.sdk: the code uses com.alipay.sdk.R.id.title and .icon as view ids
PKGS="$PKGS:com.alipay.sdk"
OPT="$OPT --extra-packages ${PKGS#:}"
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES $OPT \
  -I $FW -J "$T/generated-sources/r" -F "$T/resources.ap_"
find "$T/generated-sources/r" -name R.java | xargs javac -nowarn -encoding UTF-8 -d "$T/classes"
rm -rf "$T/aar"   # so that an AAR dropped from the pom is gone next build too
