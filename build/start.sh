#!/usr/bin/env bash
# Builds, runs the server stand-in, then HomeActivity (StartApp) writing target/screenshot.png.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q compile
mvn -B -q dependency:build-classpath -DincludeArtifactIds=fastjson -Dmdep.outputFile=target/classpath.txt
java -cp "target/classes:$(cat target/classpath.txt)" mallserver.MallServer 8108 &
trap "kill $!" EXIT
mvn -B -q test -Dtest=StartApp
echo "Screenshot: target/screenshot.png"
