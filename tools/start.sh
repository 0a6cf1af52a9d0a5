#!/usr/bin/env bash
# Starts the program under Robolectric as a phone does and prints each screen it reaches;
# the last screen is drawn to target/start/last-screen.png.
# Usage: tools/start.sh [file]   (file: a document to open, as another app opens it)
set -euo pipefail
cd "$(dirname "$0")/.."
FILE=""
if [ $# -gt 0 ]; then FILE="$(cd "$(dirname "$1")" && pwd)/$(basename "$1")"; fi
mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false \
    -Dstart.file="$FILE" -Dstart.png="$PWD/target/start/last-screen.png" \
    | grep -v '^\s*at \|^\[0m' || true
