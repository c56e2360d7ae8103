#!/usr/bin/env bash
# Installs PostgreSQL from Debian's packages when missing, starts it, and makes the
# program's role and database (settings: PGUSER_NFSE, PGPASSWORD_NFSE, PGDATABASE_NFSE).
set -euo pipefail
DB_USER="${PGUSER_NFSE:-nfse}"
DB_PASSWORD="${PGPASSWORD_NFSE:-nfse}"
DB_NAME="${PGDATABASE_NFSE:-nfse}"
if ! command -v pg_lsclusters >/dev/null 2>&1 || [ -z "$(pg_lsclusters -h 2>/dev/null)" ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql
fi
read -r VERSION CLUSTER _ < <(pg_lsclusters -h | head -1)
pg_ctlcluster "$VERSION" "$CLUSTER" start 2>/dev/null || true
for _ in $(seq 1 30); do
  su postgres -c "psql -qtAc 'select 1'" >/dev/null 2>&1 && break
  sleep 1
done
su postgres -c "psql -qtAc \"select 1 from pg_roles where rolname='$DB_USER'\"" | grep -q 1 \
  || su postgres -c "psql -qc \"create role $DB_USER login password '$DB_PASSWORD'\""
su postgres -c "psql -qtAc \"select 1 from pg_database where datname='$DB_NAME'\"" | grep -q 1 \
  || su postgres -c "createdb -O $DB_USER $DB_NAME"
