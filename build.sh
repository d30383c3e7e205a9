#!/usr/bin/env bash
# Run by Maven before compiling: puts the AARs' classes on the class path (target/classes), makes
# R.java for the app and the libraries and the resources apk with Debian's aapt, tells Robolectric
# where the apk is, and makes the stand-in server's TLS keystore (stubs/README.md).
set -euo pipefail
cd "$(dirname "$0")"
target=$1
out=$target/aar-unpacked
rm -rf "$out" "$target/generated-sources/r"
mkdir -p "$out" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
res=()
packages=()
for aar in "$target"/aars/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# aapt v1 rejects an android: attribute declared again with a format.
find "$out" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$target/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
if [ ! -f "$target/stub.p12" ]; then
    keytool -genkeypair -keystore "$target/stub.p12" -storetype PKCS12 -storepass changeit -alias stub \
        -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
        -ext SAN=dns:mip.hqjm.cn,dns:qiniu.hqjmimg.hqjm.cn,dns:gimg2.baidu.com,dns:localhost
fi
