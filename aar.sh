#!/usr/bin/env bash
# Run by pom.xml: the AARs' classes go to target/classes; aapt builds the R classes and Robolectric's resource APK.
set -e
cd target
mkdir -p aar gen classes/com/android/tools
res=() pkgs=()
for a in dependency/*.aar; do
    d=aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    unzip -qo "$d/classes.jar" -d classes
    pkgs+=($(grep -o ' package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
    [ -d "$d/res" ] && res+=(-S "$d/res")
done
sed -i 's/<id name=/<item type="id" name=/' aar/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res "${res[@]}" -J gen --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F app.apk
javac -d classes $(find gen -name R.java)
echo "android_resource_apk=$PWD/app.apk" > classes/com/android/tools/test_config.properties
