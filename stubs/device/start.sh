#!/usr/bin/env bash
# The app's start: builds it if needed, then runs the device stand-in (stubs/device) on a script of user
# actions. usage: bash stubs/device/start.sh <script> [server URL, e.g. http://127.0.0.1:8080]
# Screenshots go to <build>/device/; BUILD_DIR (default target) is the build folder.
set -eu
cd "$(dirname "$0")/../.."
script=$(readlink -f "$1")
server=${2:-}
b=$(readlink -m "${BUILD_DIR:-target}")
if [ ! -f "$b/test-cp.txt" ] || [ -n "$(find src stubs pom.xml -newer "$b/test-cp.txt" -print -quit)" ]; then
  mvn -B -q -Dbuild.dir="$b" test-compile dependency:build-classpath -Dmdep.outputFile="$b/test-cp.txt" -Dmdep.includeScope=test
fi
java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=NATIVE --add-opens java.base/java.io=ALL-UNNAMED \
  -Djava.library.path="$b/native" -Ddevice.shots="$b/device" \
  -Ddevice.script="$script" ${server:+-Dimagecutout.server=$server} \
  -cp "$b/test-classes:$b/classes:$(cat "$b/test-cp.txt")" \
  org.junit.runner.JUnitCore device.DeviceDriver
