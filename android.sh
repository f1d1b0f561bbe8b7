#!/usr/bin/env bash
# The Android part of the build, run by Maven before compiling: unpacks the AARs that
# maven-dependency-plugin copied (classes into the class folders, resources beside), links the
# app's resources with theirs through aapt into R and an apk for Robolectric, and builds native-lib.
set -euo pipefail
cd "$(dirname "$0")"
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
packages=()
for kind in main test; do
  classes=$t/classes
  [ $kind = test ] && classes=$t/test-classes
  for aar in $t/aars/$kind/*.aar; do
    [ -e "$aar" ] || continue
    dir=$t/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $classes
    if [ $kind = main ] && [ -d "$dir/res" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -J $t/generated-sources/r -F $t/odiacalendar.apk
gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" \
  -o $t/libnative-lib.so src/main/cpp/native-lib.c
