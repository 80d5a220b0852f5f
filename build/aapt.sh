#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, puts their classes on the
# class path (target/classes), and compiles the app's and the libraries' resources with Debian's
# aapt into target/resources.ap_ and R classes under target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
T="${1:-target}"
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-res"
res_args=()
packages=com.teltevex.pandaassistant
for aar in $(find "$T/aar" -name '*.aar' | sort); do
  dir="${aar%.aar}"
  if [ ! -d "$dir/x" ]; then
    mkdir -p "$dir/x"
    unzip -q -o "$aar" -d "$dir/x"
    for jar in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -1)
  packages="$packages:$pkg"
  if [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ]; then
    out="$T/aar-res/$(basename "$dir")"
    if [ ! -d "$out" ]; then
      cp -r "$dir/x/res" "$out"
      # aapt v1 (API 29) rejects a few newer forms in library resources.
      find "$out" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/(<attr[^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
        -e 's/(<attr[^>]*) format="[^"]*"([^>]*name="android:[^"]*")/\1\2/g'
      find "$out" -path '*layout*' -name '*.xml' -print0 | xargs -0 -r sed -i -e 's/"@id\//"@+id\//g'
    fi
    res_args+=(-S "$out")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
