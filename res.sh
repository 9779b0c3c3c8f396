#!/bin/sh
# AAR classes into target/classes; all resources linked into target/app.apk.
set -e
cap=node_modules/@capacitor/android/capacitor/src/main
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
pkgs=com.getcapacitor.android
for d in $(ls target/aar/*.aar | sed 's/.aar$//'); do
  unzip -qo $d.aar -d $d
  [ ! -f $d/classes.jar ] || unzip -qo $d/classes.jar -d target/classes
  pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
for r in target/aar/*/res $cap/res src/main/res; do aapt2 compile --dir $r -o target/aar/$(echo $r | tr / _).zip; done
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  -A $cap/assets -A src/main/assets --auto-add-overlay --java target/gen --extra-packages $pkgs \
  --custom-package com.getcapacitor.android $(ls target/aar/*.zip | sed 's/^/-R /') -o target/app.apk
