#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to <build>/aar-files: classes into <build>/classes, resources (rewritten where
# Debian's aapt v1 can't read them) into <build>/aars/*/res; then runs aapt over src/main/res and the AARs' res,
# writing R for the app and each library package, and <build>/resources.ap_ for Robolectric.
set -euo pipefail
base=$1; out=$2; pkg=$3
aars=$out/aars; classes=$out/classes; rgen=$out/generated-sources/r
mkdir -p "$aars" "$classes" "$rgen"
set_hash=$(ls "$out/aar-files" | sha1sum | cut -d' ' -f1)
if [ "$(cat "$aars/.set" 2>/dev/null)" != "$set_hash" ]; then
  rm -rf "$aars" "$classes"; mkdir -p "$aars" "$classes"; echo "$set_hash" > "$aars/.set"
fi
for aar in "$out"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir=$aars/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'module-info.class'
  done
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g'
    find "$dir/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  fi
  touch "$dir/.done"
done
# Library packages whose R the build takes from the first commit (ids pinned by res/values/public.xml).
own_r=" $(cd "$out/app-src" && find . -name R.java | sed 's#^\./##; s#/R.java$##; s#/#.#g' | tr '\n' ' ') "
res_args=(); pkgs=()
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    case "$own_r" in *" $p "*) ;; *) pkgs+=("$p");; esac
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -rf "$rgen"; mkdir -p "$rgen"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$rgen" -F "$out/resources.ap_" --custom-package "$pkg" --extra-packages "$extra"
