#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: the AARs' classes where javac and the tests see
# them, R for the app and every library, and the resource apk that Robolectric reads.
# Usage: android-resources.sh TARGET_DIR (Maven runs it in generate-sources).
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

# Unpacks each AAR of $1 (main or test) and its classes into $2.
unpack() {
    for file in "$target/aar/$1"/*.aar; do
        local aar=${file%.aar}/
        unzip -qo "$file" -d "$aar"
        for jar in "$aar"classes.jar "$aar"libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
}
unpack main "$target/classes"
unpack test "$target/test-classes"

res_args=() packages=()
for aar in "$target"/aar/main/*/; do
    if [ -d "$aar/res" ]; then res_args+=(-S "$aar/res"); fi
    if [ -f "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done

manifest=$(pwd)/src/main/AndroidManifest.xml
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$manifest" -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$manifest
android_custom_package=com.alrarix.septatrack
PROPS
