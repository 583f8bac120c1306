#!/bin/bash
# Copies src/main/java to target/src, leaving out the first-commit files named in left-out.txt (those that don't compile yet).
set -e
cd "$(dirname "$0")"
rm -rf target/src; mkdir -p target/src
(cd ../src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||') | grep -vxF -f <(grep -v '^#' left-out.txt | sed '/^$/d') | while read -r f; do
  mkdir -p "target/src/$(dirname "$f")"; cp "../src/main/java/$f" "target/src/$f"; done
