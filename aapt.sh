#!/usr/bin/env bash
# Called by Maven (generate-sources): puts the classes of every copied AAR into target/classes,
# makes R and the resources APK with aapt from the app's res and each AAR's res, and writes the
# test_config.properties through which Robolectric finds them.
set -e
out=$PWD/target
aar=$out/aar
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
res="-S src/main/res"
pkgs=""
for f in $aar/*.aar; do
  d=${f%.aar}
  rm -rf $d && mkdir -p $d && (cd $d && jar xf $f)
  if [ -f $d/classes.jar ]; then (cd $out/classes && jar xf $d/classes.jar); fi
  if [ -d $d/res ]; then res="$res -S $d/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res --extra-packages ${pkgs#:} \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $out/generated-sources/r -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=mellero.monish.diesetterchecklist
END
