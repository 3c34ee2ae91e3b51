#!/usr/bin/env bash
# Compiles the sources with kotlinc and javac, as the Maven build's compile and test-compile steps.
#   build/compile.sh main <maven class path>   stubs/ -> target/stubs-classes, then src/main/java
#                                              (less the files named in build/out-of-build.txt) and
#                                              the generated R classes -> target/classes
#   build/compile.sh test <maven class path>   src/test/java -> target/test-classes
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
kind=$1; mvncp=${2:-}
libcp=$(cat $T/library-classpath.txt)
kotlinc() {
  java -Xmx3g -Xss8m -cp "$(ls $T/kotlinc/*.jar | tr '\n' :)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xnullability-annotations=@android.annotation:warn "$@"
}
# compile <out dir> <class path> <list of sources>
compile() {
  local out=$1 cp=$2 list=$3
  rm -rf "$out"; mkdir -p "$out"
  if grep -q '\.kt$' "$list"; then
    kotlinc -classpath "$cp" -d "$out" @"$list"
  fi
  grep '\.java$' "$list" > "$list.java" || true
  if [ -s "$list.java" ]; then
    javac -nowarn -encoding UTF-8 -proc:none -source 17 -target 17 -Xlint:none -Xmaxerrs 10000 \
      -cp "$out:$cp" -d "$out" @"$list.java"
  fi
}
if [ "$kind" = main ]; then
  find stubs -name '*.kt' -o -name '*.java' 2>/dev/null | sort > $T/stubs-sources.txt || true
  compile $T/stubs-classes "$mvncp:$libcp" $T/stubs-sources.txt
  { find src/main/java -name '*.kt' -o -name '*.java' | sort | grep -vxFf <(sed -e 's/#.*//' -e '/^\s*$/d' -e 's#^#src/main/java/#' build/out-of-build.txt) || true
    find $T/generated-sources/r -name '*.java'; } > $T/main-sources.txt
  compile $T/classes "$mvncp:$T/stubs-classes:$libcp" $T/main-sources.txt
else
  find src/test/java -name '*.kt' -o -name '*.java' 2>/dev/null | sort > $T/test-sources.txt || true
  compile $T/test-classes.tmp "$mvncp:$T/stubs-classes:$libcp" $T/test-sources.txt
  mkdir -p $T/test-classes; cp -r $T/test-classes.tmp/. $T/test-classes/
fi
