#!/bin/bash
# Starts the stand-in directory (stubs/directory.ldif in unboundid's in-memory LDAP server, on
# localhost port $PORT) and the browser against it. Closing the browser's root window stops both.
set -e
cd "$(dirname "$0")"
PORT=${PORT:-10389}
mvn -B -q package -DskipTests dependency:build-classpath -Dmdep.outputFile=target/classpath -Dmdep.includeScope=test
CLASSPATH="target/classes:$(cat target/classpath)"
java -cp "$CLASSPATH" com.unboundid.ldap.listener.InMemoryDirectoryServerTool \
	--baseDN dc=example,dc=com --ldifFile stubs/directory.ldif --useDefaultSchema --port "$PORT" &
trap 'kill $!' EXIT
until (exec 3<>/dev/tcp/localhost/"$PORT") 2>/dev/null; do sleep 0.2; done
java -cp "$CLASSPATH" -Djava.naming.provider.url="ldap://localhost:$PORT/dc=example,dc=com" NJCLApplet
