#!/bin/bash
# Links the app's resources with the AARs' resources using Debian's aapt2, and writes R classes and Robolectric's test config.
set -e
cd "$(dirname "$0")"; M=../src/main
A2=/usr/lib/android-sdk/build-tools/debian/aapt2
T=target; rm -rf $T/generated-sources/r; mkdir -p $T/res-lib $T/flat $T/generated-sources/r $T/test-config/com/android/tools
PKGS=(); LIBS=()
for d in ../aars/target/aar/*/; do
  n=$(basename $d); [ -d $d/res ] || continue
  if [ ! -f $T/flat/$n.zip ]; then
    rm -rf $T/res-lib/$n; cp -r $d/res $T/res-lib/$n
    find $T/res-lib/$n -maxdepth 1 -type d -regex '.*-v[3-9][0-9]\(-.*\)?$' -exec rm -rf {} +
    find $T/res-lib/$n -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g; s/<attr name="android:lStar"\/>/<attr format="float" name="android_lStar"\/>/' {} +
    $A2 compile --dir $T/res-lib/$n -o $T/flat/$n.zip
  fi
  LIBS+=(-R $T/flat/$n.zip); PKGS+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
rm -f $T/flat/app.zip; $A2 compile --dir $M/res -o $T/flat/app.zip
$A2 link -o $T/app.ap_ -I /usr/share/android-framework-res/framework-res.apk --manifest $M/AndroidManifest.xml -A $M/assets \
  --java $T/generated-sources/r --stable-ids stable-ids.txt --auto-add-overlay --extra-packages $(IFS=:; echo "${PKGS[*]}" | tr ':' '\n' | sort -u | grep -vx com.tech.downloader.ytmp3 | paste -sd:) $T/flat/app.zip "${LIBS[@]}"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.tech.downloader.ytmp3\n' "$PWD/$T/app.ap_" "$PWD/$M/AndroidManifest.xml" "$PWD/$M/assets" > $T/test-config/com/android/tools/test_config.properties
# BuildConfig, as the Android build would generate it (the offline flavour: updates come from the update JSON).
mkdir -p $T/generated-sources/r/com/tech/downloader/ytmp3
cat > $T/generated-sources/r/com/tech/downloader/ytmp3/BuildConfig.java <<'JAVA'
package com.tech.downloader.ytmp3;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tech.downloader.ytmp3";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "offline";
  public static final int VERSION_CODE = 31311;
  public static final String VERSION_NAME = "3.13.11";
}
JAVA
