#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources) from the project dir; $1 = ${project.build.directory}.
# Needs unzip and Debian's aapt (it ships aapt2 too) and android-framework-res.
#  1. unpacks the AARs that maven-dependency-plugin copied to $1/aar-files/{main,test} and puts their
#     classes.jar and libs/*.jar into $1/classes (test AARs: $1/test-classes);
#  2. pins the app's resources to the ids of the committed R.java (a generated values/public.xml), then
#     compiles src/main/res and every AAR's res with aapt2 and links them into one table ($1/app.ap_);
#     the libraries' R classes go to $1/generated-sources/aapt (the app's own R is the committed one);
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
T=$1
FW=/usr/share/android-framework-res/framework-res.apk   # API 29
GEN=$T/generated-sources/aapt
APP_PKG=com.dorrolin.airpodsbattery.pods.airdots.airbuds
rm -rf "$T/aar" "$T/flat" "$GEN" "$T/android-stub" "$T/app-res"
mkdir -p "$T/aar" "$T/flat" "$GEN" "$T/classes" "$T/test-classes/com/android/tools" "$T/android-stub/res/values"

res=()   # aapt2 -R overlays: a later one overrides an earlier one, so the app's own goes last
pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for f in "$T/aar-files/$scope"/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar); d=$T/aar/$n
    unzip -qo "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"
    [ $scope = main ] || continue
    if [ -d "$d/res" ]; then
      aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"
      res+=(-R "$T/flat/$n.zip")
    fi
    # a library gets an R class when its R.txt lists symbols (as the Android Gradle Plugin does)
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done

# values/public.xml from R.java: every id, and each other field whose resource exists in src/main/res
cp -r src/main/res "$T/app-res"
python3 - "src/main/java/${APP_PKG//.//}/R.java" "$T/app-res" <<'X'
import glob, os, re, sys
src, res = sys.argv[1], sys.argv[2]
values = ''.join(open(f).read() for f in glob.glob(res + '/values*/*.xml'))
out = ['<resources>']
for typ, body in re.findall(r'class (\w+) \{(.*?)\n    \}', open(src).read(), re.S):
    for name, val in re.findall(r'int (\w+) = (\d+);', body):
        ok = typ == 'id' or re.search(r'<%s name="%s"' % (typ, name), values) \
            or glob.glob('%s/%s*/%s.*' % (res, typ, name))
        if ok:
            out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (typ, name, int(val)))
open(res + '/values/public.xml', 'w').write('\n'.join(out + ['</resources>\n']))
X
aapt2 compile --dir "$T/app-res" -o "$T/flat/app.zip"
res+=(-R "$T/flat/app.zip")

# android:lStar (API 31, used by androidx.core) is missing from API 29 framework-res: stub "android" package
cat > "$T/android-stub/AndroidManifest.xml" <<'X'
<manifest package="android"/>
X
cat > "$T/android-stub/res/values/attrs.xml" <<'X'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
X
aapt package -f -x -M "$T/android-stub/AndroidManifest.xml" -S "$T/android-stub/res" -F "$T/android-stub.apk"

aapt2 link -o "$T/app.ap_" --manifest src/main/AndroidManifest.xml -I "$FW" -I "$T/android-stub.apk" \
  "${res[@]}" --auto-add-overlay --java "$GEN" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
rm "$GEN/${APP_PKG//.//}/R.java"

# the test manifest adds the host activity of createComposeRule() (what ui-test-manifest merges in)
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true" />\n    </application>#' \
  src/main/AndroidManifest.xml > "$T/AndroidManifest-test.xml"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<X
android_merged_manifest=$T/AndroidManifest-test.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
X
