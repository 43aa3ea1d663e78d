#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs onto the class paths, links the app's and the
# AARs' resources with aapt into R classes and target/resources.ap_, and writes Robolectric's config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/r" "$T/ids"
mkdir -p "$T/aars" "$T/r" "$T/ids/values" "$T/classes" "$T/test-classes/com/android/tools"

main_aars=":$(cat "$T/aars-main.txt"):"
res_dirs=()
packages=()
for aar in $(tr ':' ' ' < "$T/aars-test.txt"); do
    dir=$T/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    out=$T/test-classes
    [[ $main_aars == *":$aar:"* ]] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name=".."/> and formats on android: attributes in declare-styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's/<id name="\([^"]*\)"[^>]*\/>/<item type="id" name="\1"\/>/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
        res_dirs+=(-S "$dir/res")
    fi
done

# Layouts refer forward to ids that another file declares: declare every @+id once.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "$T"/aars/*/res 2>/dev/null | sort -u |
        sed 's|@+id/\(.*\)|<item type="id" name="\1"/>|'
    echo '</resources>'
} > "$T/ids/values/ids.xml"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -S "$T/ids" \
    -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$T/r" -F "$T/resources.ap_"

# R.java carries a javadoc per styleable; without the comments it compiles in seconds.
find "$T/r" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs' {} +
javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ixronix.whereismyschoolbus
EOF
