#!/usr/bin/env bash
# Starts the stand-in server, signs in through the launcher under Robolectric and prints the home screen.
set -euo pipefail
cd "$(dirname "$0")/.."
command -v aapt >/dev/null || { apt-get update && apt-get install -y aapt android-framework-res; }
PORT=${PORT:-8080}
python3 stubs/server/server.py "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
read -r MOBILE NAME < <(python3 -c 'import json; u = json.load(open("stubs/server/data.json"))["users"][0]; print(u["mobile"], u["name"])')
mvn -B -q test -Dtest=HomeScreenRunner -Dsurefire.failIfNoSpecifiedTests=false \
  -DbaseUrl="http://127.0.0.1:$PORT/" -Dmobile="$MOBILE" -Dname="$NAME"
