#!/usr/bin/env bash
# Runs a command with stubs/server.py (the stand-in for the app's servers) up on ports 80 and 443.
# Usage: bash stubs/run.sh CMD [ARGS...]   (from any folder; CMD runs in the repository root)
# Installs the build's Debian packages when missing, makes the self-signed certificate and the Java
# trust store (stubs/.cert/truststore.p12, password changeit) once, and stops the server afterwards.
set -u
STUBS="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
cd "$STUBS/.." || exit 1
CERT="$STUBS/.cert"
[ $# -gt 0 ] || { echo "usage: bash stubs/run.sh CMD [ARGS...]" >&2; exit 2; }

if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || ! command -v openssl >/dev/null \
        || ! command -v curl >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update && apt-get install -y aapt android-framework-res unzip openssl curl || exit 1
fi

mkdir -p "$CERT"
if [ ! -f "$CERT/cert.pem" ] || [ ! -f "$CERT/key.pem" ] || [ ! -f "$CERT/truststore.p12" ]; then
    rm -f "$CERT/cert.pem" "$CERT/key.pem" "$CERT/truststore.p12"
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=www.app.example" \
        -addext "subjectAltName=DNS:www.app.example,DNS:staging.example,DNS:biz.epost.go.kr" \
        -keyout "$CERT/key.pem" -out "$CERT/cert.pem" 2>/dev/null || exit 1
    keytool -importcert -noprompt -storetype PKCS12 -alias stub -file "$CERT/cert.pem" \
        -keystore "$CERT/truststore.p12" -storepass changeit >/dev/null || exit 1
fi

# an earlier server left running holds the ports
if [ -f "$CERT/server.pid" ]; then
    old=$(cat "$CERT/server.pid")
    if [ -n "$old" ] && grep -q "server.py" "/proc/$old/cmdline" 2>/dev/null; then
        kill "$old"; for _ in $(seq 50); do kill -0 "$old" 2>/dev/null || break; sleep 0.1; done
    fi
    rm -f "$CERT/server.pid"
fi

python3 "$STUBS/server.py" &    # logs one line per request to stderr
SERVER=$!
echo "$SERVER" > "$CERT/server.pid"
stop() { kill "$SERVER" 2>/dev/null; wait "$SERVER" 2>/dev/null; rm -f "$CERT/server.pid"; }
trap stop EXIT

up=""
for _ in $(seq 150); do
    if curl -s -o /dev/null --resolve www.app.example:80:127.0.0.1 http://www.app.example/car_01.png \
        && curl -s -o /dev/null --cacert "$CERT/cert.pem" --resolve www.app.example:443:127.0.0.1 \
            https://www.app.example/car_01.png; then up=1; break; fi
    kill -0 "$SERVER" 2>/dev/null || break
    sleep 0.1
done
[ -n "$up" ] || { echo "stub server did not start" >&2; exit 1; }

"$@"
exit $?
