#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin).
#   $1 = ${project.basedir}   $2 = the output folder (on java.library.path for the tests and the start)
# Builds each src/main/cpp/<name>.cpp and stubs/*/cpp/<name>.cpp into lib<name>.so for this machine,
# with g++ and the JDK's JNI headers.
set -eu
basedir=$1
out=$2
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
for src in "$basedir"/src/main/cpp/*.cpp "$basedir"/stubs/*/cpp/*.cpp; do
  [ -f "$src" ] || continue
  lib=$out/lib$(basename "$src" .cpp).so
  if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ]; then
    g++ -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" -o "$lib" "$src"
    echo "native.sh: built $lib"
  fi
done
