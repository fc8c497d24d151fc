#!/usr/bin/env bash
# Unzips the libraries that pom.xml copies into target/libs: classes of main ones into
# target/classes, of test ones into target/test-classes. Links every AAR's resources with the app's
# manifest through aapt into target/resources.ap_, writes their R classes to
# target/generated-sources/r and Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target
manifest=$(realpath ../src/main/AndroidManifest.xml)
rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() pkgs=()
for kind in main test; do
    out=$t/classes; [ $kind = test ] && out=$t/test-classes
    for f in "$t"/libs/$kind/*; do
        if [[ $f == *.aar ]]; then
            d=$t/aar/$(basename "$f" .aar)
            mkdir -p "$d" && unzip -qo "$f" -d "$d"
            for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
            if [ -d "$d/res" ]; then
                # aapt v1 reads neither aapt2's short <id name=".."/> nor android:lStar (API 31).
                find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' {} +
                res+=(-S "$d/res")
            fi
        else
            unzip -qo "$f" -d "$out"
        fi
    done
    rm -rf "$out/module-info.class" "$out/META-INF/versions"
done
aapt package -f --auto-add-overlay --non-constant-id -M "$manifest" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
    -F "$t/resources.ap_" -m -J "$t/generated-sources/r"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$manifest
android_resource_apk=$t/resources.ap_
android_custom_package=com.peldatix.driver
END
