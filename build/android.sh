#!/usr/bin/env bash
# Android build steps Maven has no plugin for here: unpack the AARs (classes into target/classes,
# resources for aapt), run Debian's aapt for R and the resource package, write BuildConfig and
# Robolectric's test_config.properties. Run by Maven in generate-sources, from the project root.
set -euo pipefail
T=target
PKG=com.example.rayton.electricvehiclecontrol
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(-S src/main/res -S stubs/res)
extra=()
for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
echo "$PWD/$T/classes:$(cat $T/cp-deps.txt)" > $T/cp.txt
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  -F $T/app.ap_ --extra-packages "$(IFS=:; echo "${extra[*]}")"
cat > $T/generated-sources/r/${PKG//.//}/BuildConfig.java <<JAVA
package $PKG;

public final class BuildConfig {
    public static final String APPLICATION_ID = "$PKG";
    public static final String FLAVOR = "yxcreal";
}
JAVA
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/app.ap_
android_custom_package=$PKG
PROPS
