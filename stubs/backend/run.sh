#!/bin/sh
# Starts the backend replacement (stubs/backend): compiles src/ into a directory of its own (test JVMs
# start it side by side) and runs it in the foreground. Port: the first argument, else
# LANDEVIA_BACKEND_PORT, else 8080.
set -e
dir=$(cd "$(dirname "$0")" && pwd)
gson="$HOME/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar"
[ -f "$gson" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.11.0
classes=$(mktemp -d)
javac -nowarn -d "$classes" -cp "$gson" "$dir"/src/*.java
exec java -Dbackend.data="$dir/data" -cp "$classes:$gson" Backend "$@"
