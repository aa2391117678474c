#!/usr/bin/env bash
# Runs in generate-sources (exec-maven-plugin). Input: target/aars.txt, the ':'-separated
# list of resolved .aar files that maven-dependency-plugin:build-classpath wrote, in
# Maven's dependency order. For each AAR: unpack it, copy its classes.jar (and libs/*.jar)
# contents into target/classes (which Maven puts on the compile and test class paths),
# and hand its res/ to aapt (v1) which writes R.java for the app and every library
# package plus target/resources.ap_ (resources.arsc + binary manifest + assets).
set -euo pipefail
BASE=${1:?basedir}; T=${2:?build dir}; TOOL_CP=${3:-}   # $3: class path holding jetifier-processor
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$T/aars; GEN=$T/generated-sources/r; CLASSES=$T/classes
mkdir -p "$AARS" "$CLASSES"; rm -rf "$GEN"; mkdir -p "$GEN"
res_args=(); pkgs=(com.gallevio.sensesupport_android_v2)  # HttpRequestObserver imports its R
unpack() {  # unpack AAR $1 into dir $2
  rm -rf "$2"; mkdir -p "$2"; unzip -qo "$1" -d "$2"
  # aapt v1 does not know the <id name="x"/> shorthand that newer AARs use
  [ -d "$2/res" ] && find "$2/res" -path '*/values*/*.xml' -exec \
      sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  touch "$2/.done"
}
IFS=":" read -r -a aar_files < <(cat "$T/aars.txt"; echo)  # file has no final newline
for aar in "${aar_files[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    unpack "$aar" "$d"
  fi
  # An AAR built against the old support library (refers to android/support/*, never to
  # androidx/*) is jetified first, as Gradle's android.enableJetifier would.
  if [ ! -f "$d/.jetify-checked" ]; then
    if [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -qa 'android/support/' \
       && ! { unzip -p "$d/classes.jar" || true; } | grep -qa 'androidx/'; then
      echo "aar-prep: jetifying $name"
      java -cp "$TOOL_CP" "$BASE/tools/Jetify.java" "$aar" "$T/jetified/$name.aar"
      unpack "$T/jetified/$name.aar" "$d"
    fi
    touch "$d/.jetify-checked"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      unzip -qo "$j" -d "$CLASSES" -x 'META-INF/*' 'module-info.class' 2>&1 | { grep -v 'excluded filename not matched' >&2 || true; }
    fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
extra=$(IFS=':'; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" -F "$T/resources.ap_" ${extra:+--extra-packages "$extra"}
echo "aar-prep: ${#aar_files[@]} AARs, R for $(echo "$extra" | tr ':' ' ' | wc -w) library packages"
