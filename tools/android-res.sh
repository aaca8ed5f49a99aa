#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources). Args: basedir app-package extra-packages
# Reads target/aar-main.txt / target/aar-test.txt (written by dependency:build-classpath),
# puts each AAR's classes.jar on the class path (unpacked into target/classes or
# target/test-classes), links app + AAR resources with aapt 1 into target/resources.ap_,
# compiles the R classes into target/classes and writes Robolectric's test_config.properties.
set -euo pipefail
B=$1; PKG=$2; EXTRA=${3:-}; T=$B/target; FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ]; then
  apt-get install -y aapt android-framework-res || { apt-get update && apt-get install -y aapt android-framework-res; }
fi
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools
S=(); PKGS=()
for kind in main test; do
  dest=$T/classes; [ $kind = test ] && dest=$T/test-classes
  for aar in $(tr ':' ' ' < $T/aar-$kind.txt); do
    d=$T/aar/$(basename $aar .aar)
    if [ ! -d $d ]; then
      unzip -q -o $aar 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d $d 2>/dev/null || true
      for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $dest; done
      # aapt2-only syntax -> aapt 1: <id name=x/> and format= on android: attrs in declare-styleable
      find $d/res -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} + 2>/dev/null || true
      # aapt 1 rejects forward @id/ references inside one layout: make them @+id/
      find $d/res -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    fi
    [ $kind = test ] && continue
    [ -d $d/res ] && S+=(-S $d/res)
    [ -s $d/R.txt ] && PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
  done
done
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M $B/src/main/AndroidManifest.xml \
  -S $B/src/main/res "${S[@]}" -I $FW -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $(IFS=:; echo "${PKGS[*]}${EXTRA:+:$EXTRA}")
javac -nowarn -d $T/classes $(find $T/generated-sources/r -name R.java)
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
EOF
