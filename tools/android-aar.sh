#!/usr/bin/env bash
# Android glue for a plain Maven build (no Gradle, no Android SDK), with Debian's resource tools
# (`apt-get install -y aapt`: /usr/bin/aapt 0.2-debian and /usr/bin/aapt2 2.19-debian, Android 10,
# an arch-native Debian package, so it also runs on arm64). Run by exec-maven-plugin in generate-sources
# (see pom.xml), after maven-dependency-plugin wrote the AAR lists. It
#  1. unpacks every AAR the build depends on into target/android/aar/NNN-name/,
#  2. explodes each AAR's classes.jar (+ libs/*.jar) into target/classes (compile/runtime AARs)
#     or target/test-classes (test-only AARs, e.g. androidx.test:monitor brought by Robolectric):
#     Maven itself never puts an .aar on a class path,
#  3. copies each AAR's res/ to target/android/res/NNN-name/ and rewrites what the Android 10 tools
#     cannot read (see fix_res), then (aapt2) compiles it to target/android/flat/NNN-name.zip,
#  4. links all resources (AARs + app) into target/android/resources.ap_ against the given
#     android.jar-like file (-I: org.robolectric:android-all:14-...jar, API 34), generating R.java for
#     the app package, the extra packages given, and every AAR package that has resources (AAR
#     classes need their own R classes at run time),
#  5. compiles those R.java files into target/classes (so kotlinc/javac read them as classes),
#  6. writes com/android/tools/test_config.properties (Robolectric binary resources) into
#     target/test-classes.
# Steps 1-3 are skipped while the AAR set, tool and this script are unchanged (else target/classes
# and target/test-classes are emptied first), steps 4-6 while no resource input changed.
#
# Args: <android.jar for -I> <app package> <extra R packages, ':'-separated or '-'>
#       <AndroidManifest.xml> <res dir> <assets dir>
# Env:  BUILD_DIR (default: target)
#       ANDROID_AAPT = aapt2 (default: Debian aapt2 compile + link) or aapt (Debian aapt v1 package)
set -euo pipefail
ANDROID_JAR=$1; APP_PKG=$2; EXTRA_PKGS=$3; MANIFEST=$4; RES=$5; ASSETS=$6
[ "$EXTRA_PKGS" = "-" ] && EXTRA_PKGS=
TOOL=${ANDROID_AAPT:-aapt2}
case $TOOL in aapt|aapt2) ;; *) echo "android-aar.sh: ANDROID_AAPT must be aapt or aapt2, not '$TOOL'" >&2; exit 2;; esac
command -v "$TOOL" >/dev/null || { echo "android-aar.sh: '$TOOL' not found: apt-get install -y aapt" >&2; exit 2; }
T=${BUILD_DIR:-target}
A=$T/android
mkdir -p "$A" "$T/classes" "$T/test-classes/com/android/tools"
JAVAC=javac; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/javac" ] && JAVAC=$JAVA_HOME/bin/javac

xunzip() { # archive destdir [members...]
  local f=$1 d=$2; shift 2; mkdir -p "$d"
  if command -v unzip >/dev/null; then unzip -q -o "$f" "$@" -d "$d"
  else (f=$(cd "$(dirname "$f")" && pwd)/$(basename "$f"); cd "$d" && jar xf "$f" "$@"); fi
}

# explode a jar into a classes dir; META-INF/services files are appended, not overwritten
explode() { # jar destdir
  local tmp; tmp=$(mktemp -d)
  xunzip "$1" "$tmp"
  rm -f "$tmp"/META-INF/MANIFEST.MF "$tmp"/META-INF/*.SF "$tmp"/META-INF/*.RSA "$tmp"/META-INF/*.DSA "$tmp"/module-info.class
  if [ -d "$tmp/META-INF/services" ]; then
    mkdir -p "$2/META-INF/services"
    for s in "$tmp"/META-INF/services/*; do cat "$s" >> "$2/META-INF/services/$(basename "$s")"; done
    rm -rf "$tmp/META-INF/services"
  fi
  cp -r "$tmp"/. "$2"/; rm -rf "$tmp"
}

# Rewrite an AAR's res copy (in place) for the Android 10 tools:
#  always   <macro name="m">v</macro> + @macro/m (aapt2 of Android 12+; Material >= 1.9): inline v
#           wherever @macro/m is used, drop the <macro> elements (what newer aapt2 does when compiling)
#  aapt v1  <id name="x"/> -> <item type="id" name="x"/> (v1: "Found tag id where item is expected";
#           lifecycle 2.6, savedstate 1.2, activity 1.8);
#           <attr format=".." name="android:x"/> in a styleable -> <attr name="android:x"/> (v1:
#           'Attribute "android:translationX" has already been defined'; constraintlayout 2.1.4);
#           <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction"> (v1: "Fraction types
#           not allowed"; material);
#           "@id/x" -> "@+id/x" outside values*/ (v1 resolves ids in file order: forward references
#           such as material's layout/material_clock_period_toggle.xml fail with "No resource found").
fix_res() { # resdir
  perl -e '
    use strict; my ($d, $v1) = @ARGV; my %m;
    for my $f (glob("$d/values*/*.xml")) { open my $h, "<", $f or die "$f: $!"; local $/; my $s = <$h>;
      while ($s =~ m{<macro\s+name="([^"]+)"[^>]*>(.*?)</macro>}gs) { $m{$1} = $2 } }
    for (1..5) { for my $k (keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge } }
    for my $f (glob("$d/*/*.xml")) {
      open my $h, "<", $f or die "$f: $!"; local $/; my $s = <$h>; close $h; my $o = $s;
      if (%m) {
        $s =~ s{[ \t]*<macro\s+name="[^"]+"[^>]*>.*?</macro>[ \t]*\n?}{}gs;
        $s =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge;
      }
      if ($v1) {
        if ($f =~ m{/values[^/]*/[^/]*$}) {
          $s =~ s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
          $s =~ s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*?name="android:)}{<attr$1$2}g;
          $s =~ s{<attr\b([^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"}{<attr$1}g;
          $s =~ s{<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
        } else {
          $s =~ s{"\@id/}{"\@+id/}g;
        }
      }
      if ($s ne $o) { open $h, ">", $f or die "$f: $!"; print $h $s; close $h }
    }' "$1" "$([ "$TOOL" = aapt ] && echo 1 || echo 0)"
}

# dependency:build-classpath writes one ':'-separated line (Maven trims a newline separator)
touch "$A/main-aars.txt" "$A/all-aars.txt"
tr ':' '\n' < "$A/main-aars.txt" | sed '/^$/d' > "$A/main.lst"
tr ':' '\n' < "$A/all-aars.txt" | sed '/^$/d' > "$A/all.lst"

# --- 1-3: AARs (redone when the AAR set, the tool or this script changes, or target/classes was recreated) ---
STAMP=$A/aars.stamp
aar_stamp() { { cat "$A/main.lst" "$A/all.lst" "${BASH_SOURCE[0]}"; echo "$TOOL"; stat -c %i "$T/classes" "$T/test-classes"; } | md5sum; }
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$(aar_stamp)" ]; then
  # fresh class dirs, so that classes of a removed/upgraded AAR do not linger
  rm -rf "$A/aar" "$A/res" "$A/flat" "$A/res.stamp" "$T/classes" "$T/test-classes"
  mkdir -p "$A/aar" "$A/res" "$A/flat" "$T/classes" "$T/test-classes/com/android/tools"
  n=0
  while IFS= read -r aar; do
    n=$((n+1)); name=$(printf '%03d' $n)-$(basename "$aar" .aar); d=$A/aar/$name
    xunzip "$aar" "$d"
    if grep -qxF "$aar" "$A/main.lst"; then dest=$T/classes; else dest=$T/test-classes; fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do if [ -f "$j" ]; then explode "$j" "$dest"; fi; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$A/res/$name"
      fix_res "$A/res/$name"
      if [ "$TOOL" = aapt2 ]; then aapt2 compile --dir "$A/res/$name" -o "$A/flat/$name.zip"; fi
    fi
  done < "$A/all.lst"
  aar_stamp > "$STAMP"
  echo "android-aar.sh: exploded $n AARs ($TOOL)"
fi

# --- 4-6: resources (redone when any resource input changed) ---
RSTAMP=$A/res.stamp
NEW_RSTAMP=$( { cat "$STAMP"; echo "$APP_PKG $EXTRA_PKGS $ANDROID_JAR"; stat -c '%s %Y' "$ANDROID_JAR";
  find "$MANIFEST" "$RES" "$ASSETS" -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true; } | md5sum)
if [ -f "$RSTAMP" ] && [ "$(cat "$RSTAMP")" = "$NEW_RSTAMP" ] && [ -f "$A/resources.ap_" ]; then
  exit 0
fi

# assets: app first, then AARs (first copy wins)
rm -rf "$A/assets"; mkdir -p "$A/assets"
if [ -d "$ASSETS" ]; then cp -r "$ASSETS"/. "$A/assets"/; fi
for d in "$A"/aar/*/; do if [ -d "$d/assets" ]; then cp -rn "$d/assets"/. "$A/assets"/ || true; fi; done

# packages that get an R class: the extra ones asked for + every AAR whose R.txt is non-empty
PKGS=$( { echo "$EXTRA_PKGS" | tr ':' '\n'
  for d in "$A"/aar/*/; do
    if [ -s "$d/R.txt" ]; then sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; fi
  done; } | sed '/^$/d' | sort -u | { grep -vxF "$APP_PKG" || true; } | paste -sd: -)

rm -rf "$A/gen" "$A/resources.ap_"; mkdir -p "$A/gen"
if [ "$TOOL" = aapt2 ]; then
  # AARs as overlays, deepest dependencies first, direct ones later, the app last (later -R wins)
  aapt2 compile --dir "$RES" -o "$A/app.zip"
  OVERLAYS=()
  for f in $(ls "$A/flat" | sort -r); do OVERLAYS+=(-R "$A/flat/$f"); done
  # (aapt2 2.19 warns "LoadedArsc.cpp: Unknown chunk type '200'" on API 34's resources.arsc: harmless)
  rc=0
  aapt2 link -I "$ANDROID_JAR" --manifest "$MANIFEST" --auto-add-overlay \
    -o "$A/resources.ap_" -A "$A/assets" --java "$A/gen" ${PKGS:+--extra-packages "$PKGS"} \
    --output-text-symbols "$A/R.txt" --no-version-vectors --warn-manifest-validation \
    "${OVERLAYS[@]}" -R "$A/app.zip" 2> "$A/link.log" || rc=$?
  { grep -v "Unknown chunk type '200'" "$A/link.log" || true; } >&2
  [ $rc = 0 ] || exit $rc
else
  # aapt v1: the first -S wins: the app first, then the AARs in list order (direct ones first)
  SRCS=(-S "$RES")
  for d in $(ls "$A/res"); do SRCS+=(-S "$A/res/$d"); done
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$ANDROID_JAR" "${SRCS[@]}" \
    -A "$A/assets" -F "$A/resources.ap_" -J "$A/gen" --output-text-symbols "$A" --no-version-vectors
  # aapt v1's --extra-packages writes the very same R.java with another package line, but takes ~0.5 s
  # per package (26 s for 49); copying the app's R.java does the same in no time
  APP_R=$A/gen/$(echo "$APP_PKG" | tr . /)/R.java
  for p in $(echo "$PKGS" | tr ':' ' '); do
    mkdir -p "$A/gen/$(echo "$p" | tr . /)"
    sed "s/^package ${APP_PKG//./\\.};\$/package $p;/" "$APP_R" > "$A/gen/$(echo "$p" | tr . /)/R.java"
  done
fi

find "$A/gen" -name R.java > "$A/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 -d "$T/classes" @"$A/r-sources.txt"

# Robolectric "build system API" config (binary resources; Robolectric 4.18 reads
# android_merged_manifest, android_resource_apk and android_custom_package)
abs() { (cd "$(dirname "$1")" && printf '%s/%s' "$(pwd)" "$(basename "$1")"); }
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(abs "$MANIFEST")
android_merged_assets=$(abs "$A/assets")
android_resource_apk=$(abs "$A/resources.ap_")
android_custom_package=$APP_PKG
PROPS
echo "$NEW_RSTAMP" > "$RSTAMP"
echo "android-aar.sh: linked resources with $TOOL, R classes for $(( $(wc -l < "$A/r-sources.txt") )) packages"
