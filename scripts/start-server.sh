#!/usr/bin/env bash
# Starts PostgreSQL (scripts/postgres.sh), builds, and runs the server (com.evbenix.nfse.ws.Main)
# in ./run, passing on its arguments (the Liquibase commands: update-to-file, rollback-to-file, ...).
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/postgres.sh
mvn -B -q -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
mkdir -p run
cd run
exec java --add-opens java.base/java.lang=ALL-UNNAMED -cp "../target/classes:$(cat ../target/classpath.txt)" com.evbenix.nfse.ws.Main "$@"
