#!/usr/bin/env bash
# Unpacks the AARs that Maven fetched (classes on the class paths, res/ into the link),
# then links the app's resources with Debian's aapt: R.java for the app and each library
# package, and the resource apk with the manifest and assets that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-classes $t/aar-test-classes $t/aar-res $t/generated-sources/r
mkdir -p $t/aar-classes $t/aar-test-classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
unpack() { # aar, classes dir
    local name; name=$(basename "$1" .aar)
    mkdir -p "$t/aar-res/$name"
    unzip -q -o "$1" -d "$t/aar-res/$name" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 2>/dev/null || true
    for jar in "$t/aar-res/$name"/classes.jar "$t/aar-res/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$2"; fi
    done
}
resargs=() packages=()
for aar in $t/aar/*.aar; do
    unpack "$aar" $t/aar-classes
    name=$(basename "$aar" .aar)
    if [ -d "$t/aar-res/$name/res" ] && [ -n "$(ls -A "$t/aar-res/$name/res")" ]; then
        resargs+=(-S "$t/aar-res/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar-res/$name/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $t/aar-test/*.aar; do
    if [ -f "$aar" ]; then unpack "$aar" $t/aar-test-classes; fi
done
own=(-S src/main/res)
[ -d stubs/res ] && own+=(-S stubs/res)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${own[@]}" "${resargs[@]}" \
    --extra-packages "$extra" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/resources.ap_
here=$(pwd)
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$here/$t/resources.ap_
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_merged_assets=$here/src/main/assets
android_custom_package=com.valletor.watermarkcamera
PROPS
