#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path and builds the resources with Debian's aapt:
# R.java for the app and for each library with resources, and the resource apk Robolectric reads.
# Called by Maven with its build directory.
set -euo pipefail
target=$1
res=(-S src/main/res)
packages=()
extract() { mkdir -p "$2" && (cd "$2" && jar xf "$1"); }
for aar in "$target"/aar/*.aar "$target"/aar-test/*.aar; do
    dir=${aar%.aar}
    extract "$aar" "$dir"
    case $aar in
        "$target"/aar-test/*) extract "$dir/classes.jar" "$target/test-classes" ;;
        *) extract "$dir/classes.jar" "$target/classes" ;;
    esac
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
