#!/usr/bin/env bash
# Android's part of the build, run by Maven before compiling: unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class paths, makes R and the resource package with aapt, and
# tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/target"
for aar in aar/*/*.aar; do
    unzip -qo "$aar" -d "aar/$(basename "$(dirname "$aar")")/$(basename "$aar" .aar)"
done
mkdir -p classes test-classes/com/android/tools generated-sources/r
for jar in aar/main/*/classes.jar; do unzip -qo "$jar" -x 'META-INF/*' -d classes; done
for jar in aar/test/*/classes.jar; do unzip -qo "$jar" -x 'META-INF/*' -d test-classes; done

resources=() packages=()
for lib in aar/main/*/; do
    if [ -d "$lib/res" ]; then resources+=(-S "$lib/res"); fi
    if [ -s "$lib/R.txt" ]; then packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml")"); fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${resources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.example.cutebarbiedress
PROPERTIES
