#!/usr/bin/env bash
# Writes CriarBanco's PostgreSQL script, 002_evbenix/src/main/resources/criacao/criacao_PostgreSQL.sql:
# Liquibase's update SQL of the changelog against an empty schema, with the DATABASECHANGELOG rows so
# that the server's Liquibase update goes on from there. CriarBanco splits the script on ";", so the
# schema name, the SET SEARCH_PATH lines and the "; " inside the change sets' descriptions go.
# Run it again after the changelog changes.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/postgres.sh
mvn -B -q -DskipTests compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
export PGPASSWORD="${PGPASSWORD_NFSE:-nfse}"
DB="-h localhost -U ${PGUSER_NFSE:-nfse} -d ${PGDATABASE_NFSE:-nfse}"
psql -q $DB -c "drop schema if exists criacao cascade" -c "create schema criacao"
java -cp "target/classes:$(cat target/classpath.txt)" liquibase.integration.commandline.Main --logLevel=warning \
  --changeLogFile=liquibase/db.changelog-master.xml --url="jdbc:postgresql://localhost:5432/${PGDATABASE_NFSE:-nfse}?currentSchema=criacao" \
  --username="${PGUSER_NFSE:-nfse}" --password="$PGPASSWORD" updateSQL > target/criacao.sql
psql -q $DB -c "drop schema criacao cascade"
{
  echo "-- CriarBanco's schema script for PostgreSQL, written by scripts/criacao-sql.sh from the Liquibase changelog."
  grep -v '^SET SEARCH_PATH\|^-- Ran at\|^-- Against' target/criacao.sql | sed -e 's/criacao\.//g' \
    -e "s/LOCKEDBY = '[^']*', LOCKGRANTED = '[^']*'/LOCKEDBY = 'CriarBanco', LOCKGRANTED = NOW()/" \
    -e '/^INSERT INTO databasechangelog/s/; /, /g' | cat -s
} > 002_evbenix/src/main/resources/criacao/criacao_PostgreSQL.sql
