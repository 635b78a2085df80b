#!/usr/bin/env bash
# Stand-in for Azure blob storage: Azurite from npm, on 127.0.0.1:443 with a self-signed
# certificate for devstoreaccount1.blob.core.windows.net, the host the SDK builds its URLs from.
# The JVM finds that host through target/azurite/hosts and trusts the certificate through
# target/azurite/truststore.jks (pom.xml hands both to the tests). Runs the given command while
# Azurite is up, then stops it: bash stubs/azurite.sh mvn -B -ntp test
set -euo pipefail
cd "$(dirname "$0")/.."
dir=target/azurite
host=devstoreaccount1.blob.core.windows.net
mkdir -p "$dir/data"
command -v azurite-blob >/dev/null || npm install -g --no-fund --no-audit azurite@3.35.0 >/dev/null
if [ ! -f "$dir/truststore.jks" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=$host" -addext "subjectAltName=DNS:$host" \
        -keyout "$dir/key.pem" -out "$dir/cert.pem" 2>/dev/null
    keytool -importcert -noprompt -alias azurite -file "$dir/cert.pem" -keystore "$dir/truststore.jks" \
        -storepass changeit >/dev/null 2>&1
fi
printf '127.0.0.1 %s\n127.0.0.1 localhost\n' "$host" > "$dir/hosts"
azurite-blob --blobHost 127.0.0.1 --blobPort 443 --cert "$dir/cert.pem" --key "$dir/key.pem" \
    --disableTelemetry --location "$dir/data" > "$dir/azurite.log" 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null' EXIT
for _ in $(seq 100); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    kill -0 $pid 2>/dev/null || { cat "$dir/azurite.log"; exit 1; }
    sleep 0.2
done
"$@"
