#!/usr/bin/env bash
# Starts PostgreSQL (scripts/postgres.sh), builds, lays out ./run as an installation (bin/ holds the
# build's jar and its dependencies; config/ and MANIFEST.MF are run's own) and starts the launcher,
# com.evbenix.bootstrap.Main, which starts the server JVM (com.evbenix.nfse.ws.Main) and publishes
# /g2ka/bootstrap. On a database without the schema, the server's own update-to-file writes the
# schema's SQL first and psql applies it (the version check reads PARAMGERAL before the start's
# Liquibase update). With arguments (update-to-file, rollback-to-file, rollback-to-database,
# tag=...) it runs the server's Liquibase command line instead.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/postgres.sh
# bin/ as the build makes it, without the jars of an earlier build
rm -rf run/bin
mvn -B -q -DskipTests package dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory=run/bin
cp target/nfse-server-*.jar run/bin/
# the JPA unit's settings as a plain file of the installation (the jar holds none), made when missing and
# kept across starts: CriarBanco and the version converters rewrite it
[ -f run/META-INF/persistence.xml ] || { mkdir -p run/META-INF && cp target/installation/META-INF/persistence.xml run/META-INF/; }
# each provider's settings as its own class path entry, named by bin/providers.jar
cp -r target/providers/. run/bin/
cp target/classes/log4j.properties target/classes/ehcache.xml run/config/
# the XSD packages (schema/<package>/), the integration layouts (integration/<package>.xml) and the schema
# error texts as plain files of run/, where the program reads them (the jar holds none of them)
rm -rf run/schema && cp -r target/classes/schema run/schema
rm -rf run/integration && cp -r target/classes/integration run/integration
cp target/classes/schema_mensagens.properties run/config/
rm -rf run/webapp && cp -r 001_com/src/main/webapp run/webapp
cd run
ln -sfn bin binTomcat
server() { java --add-opens java.base/java.lang=ALL-UNNAMED --add-exports java.base/sun.net.www.protocol.https=ALL-UNNAMED --add-exports java.xml/com.sun.org.apache.xerces.internal.jaxp=ALL-UNNAMED --add-exports java.xml/com.sun.org.apache.xerces.internal.jaxp.datatype=ALL-UNNAMED -cp "bin/*:config:danfse:." com.evbenix.nfse.ws.Main config/log4j.properties "$@"; }
export PGPASSWORD="${PGPASSWORD_NFSE:-nfse}"
psql_nfse() { psql -v ON_ERROR_STOP=1 -q -h localhost -U "${PGUSER_NFSE:-nfse}" -d "${PGDATABASE_NFSE:-nfse}" "$@"; }
if [ $# -gt 0 ]; then
  server "$@"
  exit
fi
if [ -z "$(psql_nfse -tAc "select 1 from information_schema.tables where table_name = 'paramgeral' and table_schema = current_schema()")" ]; then
  server update-to-file
  # the file holds the changes whose Liquibase preconditions skip them on a second run (a table
  # or row that an earlier change made): psql goes on past those statements
  psql_nfse -v ON_ERROR_STOP=0 -f update.sql 2>&1 | grep -v 'already exists\|duplicate key\|Key (' || true
fi
# the server and console JVMs that the launcher starts read it too (Spring's and Hibernate's proxies)
export JDK_JAVA_OPTIONS="--add-opens java.base/java.lang=ALL-UNNAMED --add-exports java.base/sun.net.www.protocol.https=ALL-UNNAMED --add-exports java.xml/com.sun.org.apache.xerces.internal.jaxp=ALL-UNNAMED --add-exports java.xml/com.sun.org.apache.xerces.internal.jaxp.datatype=ALL-UNNAMED"
exec java -cp "bin/*:config:." com.evbenix.bootstrap.Main
