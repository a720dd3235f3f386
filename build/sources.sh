#!/bin/bash
# Lays target/src-main: src/main/java less the first-commit files still outside the build
# (build/excluded.txt, one path under src/main/java a line). Both the Kotlin and the Java compile read it.
# usage: sources.sh <basedir> <build dir>
set -euo pipefail
BASE=$1; T=$2; OUT=$T/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cd "$BASE/src/main/java"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort \
  | comm -23 - <(grep -v '^#' "$BASE/build/excluded.txt" | sed '/^$/d' | sort) \
  | while read -r f; do mkdir -p "$OUT/$(dirname "$f")"; ln -s "$PWD/$f" "$OUT/$f"; done
