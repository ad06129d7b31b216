#!/bin/sh
# Run by Maven in generate-sources. Unzips the classes of each AAR that Maven copied into
# target/classes (the test scope's own AARs into target/test-classes), then has aapt make R into
# target/gen and the resource package target/resources.ap_ that Robolectric loads.
set -e
cd target
rm -rf aar gen
mkdir -p aar gen classes test-classes/com/android/tools
res=""
packages=""
for f in aars/*.aar test-aars/*.aar; do
    d=aar/$(basename "$f" .aar)
    [ -d "$d" ] && continue
    out=classes
    case $f in test-aars/*) out=test-classes ;; esac
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ $out = classes ] && [ -d "$d/res" ]; then
        # this aapt takes ids only in the <item type="id"> form
        find "$d/res" -path '*/values*' -name '*.xml' \
            -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        res="$res -S $d/res"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" -F resources.ap_
echo "android_resource_apk=$(pwd)/resources.ap_" > test-classes/com/android/tools/test_config.properties
