# Run by the build: puts each AAR's classes into target/classes and links the app's and the AARs'
# resources with Debian's aapt into R classes and the resource apk that Robolectric reads.
set -e
cd target
rm -rf aar/x && mkdir -p aar/x classes generated-sources/r
res=() pkgs=()
for a in aar/*.aar; do
  d=aar/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
IFS=:
aapt package -f --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "${pkgs[*]}" -I /usr/share/android-framework-res/framework-res.apk \
  -m -J generated-sources/r -F resources.ap_
