#!/usr/bin/env bash
# The app's start: builds it if needed, then runs the device stand-in (stubs/device) on a script of user
# actions. usage: bash stubs/device/start.sh <script> [server URL, e.g. http://127.0.0.1:8080]
# Screenshots go to target/device/.
set -eu
cd "$(dirname "$0")/../.."
script=$(readlink -f "$1")
server=${2:-}
if [ ! -f target/test-cp.txt ] || [ -n "$(find src stubs pom.xml -newer target/test-cp.txt -print -quit)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test-cp.txt -Dmdep.includeScope=test
fi
java -Drobolectric.usePreinstrumentedJars=false -Drobolectric.graphicsMode=NATIVE --add-opens java.base/java.io=ALL-UNNAMED -Djava.library.path=target/native \
  -Ddevice.script="$script" ${server:+-Dimagecutout.server=$server} \
  -cp "target/test-classes:target/classes:$(cat target/test-cp.txt)" \
  org.junit.runner.JUnitCore device.DeviceDriver
