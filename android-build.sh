#!/usr/bin/env bash
# Build step that Maven runs before compiling (see pom.xml): Maven puts no AAR on a class path, so this unpacks the
# AARs that Maven copied to target/aar-files, unzips their classes.jar into target/classes (test-only AARs into
# target/test-classes), writes R for the app and for each AAR package with Debian's aapt, links the resources apk,
# and points Robolectric at the manifest, the resources and the assets.
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
while IFS= read -r aar; do
    rel=${aar#"$target/aar-files/"}
    dir="$target/aar/${rel%.aar}"
    [[ -d $dir ]] && continue
    mkdir -p "$dir" && (cd "$dir" && jar xf "$OLDPWD/$aar")
    case $rel in androidx/test/*) out="$target/test-classes" ;; *) out="$target/classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [[ -f $jar ]] && (cd "$out" && jar xf "$OLDPWD/$jar" && rm -rf META-INF)
    done
done < <(find "$target/aar-files" -name '*.aar' | sort)

# The old support library AARs (and their android.arch lifecycle) bring classes only: their attrs clash with androidx core's.
libs=$(find "$target/aar" -name AndroidManifest.xml -not -path '*/com/android/support/*' -not -path '*/android/arch/*' -not -path '*/androidx/test/*' | sort)
res_args=() packages=()
for manifest in $libs; do
    [[ -d $(dirname "$manifest")/res ]] && res_args+=(-S "$(dirname "$manifest")/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$framework" -A src/main/assets \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.it.lepandiscount
PROPS
