#!/usr/bin/env bash
# Copies src/main/java to target/main-src less the files that build-excluded.txt lists (paths under
# src/main/java, one a line; '#' starts a comment): kotlin-maven-plugin has no excludes.
set -euo pipefail
SRC=$1; LIST=$2; OUT=$3
rm -rf "$OUT"; mkdir -p "$OUT"
cp -a "$SRC"/. "$OUT"/
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$LIST" | while IFS= read -r f; do
  [ -e "$SRC/$f" ] || { echo "prepare-sources.sh: $f is listed but not in $SRC" >&2; exit 1; }
  rm -f "$OUT/$f"
done
