#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (their classes onto the class path), then
# compiles src/main/res with Debian's aapt into R sources and the apk Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res_args=() packages=()
if [ ! -f $t/aar/.unpacked ] || [ pom.xml -nt $t/aar/.unpacked ]; then
    rm -rf $t/aar/x && mkdir -p $t/aar/x $t/classes $t/test-classes
    for aar in $t/aar/test/*.aar; do
        name=$(basename "$aar" .aar) dir=$t/aar/x/$name out=$t/classes
        [ -f $t/aar/main/$name.aar ] || out=$t/test-classes
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d $out
        done
        # aapt 1 wants <item type="id"> where aapt2 wrote <id>.
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
            -e 's|<id name="\([^"]*\)">\s*</id>|<item type="id" name="\1"/>|g' {} +
    done
    touch $t/aar/.unpacked
fi
for dir in $t/aar/x/*; do
    [ -f $t/aar/main/$(basename "$dir").aar ] && [ -d "$dir/res" ] || continue
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
mkdir -p $t/generated-sources/r $t/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.nordavel.doc
PROPS
