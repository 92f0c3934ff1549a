#!/bin/bash
# Build step run by Maven (exec-maven-plugin) after the AARs are copied into target/aars: unpacks
# them, puts their classes on the class paths, links the app's resources with the AARs' through
# aapt, writes R.java for com.app.yonunca and each library package, and tells Robolectric where
# the manifest, assets and resource APK are.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes/com/android/tools target/generated-sources/r
res=()
packages=()
for file in target/aars/*.aar; do
    aar=${file%.aar}/
    unzip -qo "$file" -d "$aar"
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
    done
    if [ -d "$aar"res ]; then res+=(-S "$aar"res); fi
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -1)
    if [ -n "$package" ]; then packages+=("$package"); fi
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F target/resources.apk -J target/generated-sources/r
cat > target/classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/target/resources.apk
android_custom_package=com.app.yonunca
PROPERTIES
