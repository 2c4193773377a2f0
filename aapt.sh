#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths and
# makes R and the resource apk with Debian's aapt. Run by Maven in generate-sources.
set -e
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/gen-res" "$t/assets"
mkdir -p "$t/aar-x" "$t/gen-res/values" "$t/assets" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res) pkgs=()
for a in "$t"/aar/test/*.aar; do
  name=$(basename "$a" .aar) d=$t/aar-x/$name out=$t/test-classes
  unzip -qo "$a" -d "$d"
  [ -f "$t/aar/main/$name.aar" ] && out=$t/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  if [ -d "$d/res" ] && [ "$out" = "$t/classes" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ "$out" = "$t/classes" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
# Some library layouts use @id/x before it is defined, which aapt 10 refuses: declare those ids.
{ echo '<resources>'
  grep -rhoE '@id/\w+' "$t"/aar-x/*/res/layout* | sort -u | sed 's|@id/\(.*\)|<item type="id" name="\1"/>|'
  echo '</resources>'; } > "$t/gen-res/values/ids.xml"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml "${res[@]}" -S "$t/gen-res" -A "$t/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=tellera.children.recipes
EOF
