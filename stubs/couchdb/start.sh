#!/usr/bin/env bash
# CouchDB stand-in for the demo web application (CouchDB is not in Debian's packages): installs
# npm's pouchdb-server, a CouchDB-compatible server, starts it in memory on this machine and loads
# the application's configuration document into the database "yak-config".
# Usage: bash stubs/couchdb/start.sh   (port: COUCHDB_PORT, 5984 by default)
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
url=http://localhost:${COUCHDB_PORT:-5984}
cd "$here"
[ -x node_modules/.bin/pouchdb-server ] || npm install --omit=optional --no-audit --no-fund
if ! curl -sf "$url/" > /dev/null; then
    nohup node_modules/.bin/pouchdb-server --in-memory --port "${COUCHDB_PORT:-5984}" > server.log 2>&1 < /dev/null &
    for _ in $(seq 60); do curl -sf "$url/" > /dev/null && break; sleep 1; done
fi
curl -s -X PUT "$url/yak-config"
curl -s -X PUT "$url/yak-config/yak-demo-webmvc" -H 'Content-Type: application/json' \
    --data-binary @"$here/../../demo-webmvc/src/main/couchdb/yak-demo-webmvc.json"
