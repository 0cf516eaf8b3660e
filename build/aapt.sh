#!/usr/bin/env bash
# Unpacks the AAR libraries (classes into the class output, resources to aapt) and makes R and
# the resource table from src/main/AndroidManifest.xml and src/main/res with Debian's aapt, and
# PrefsFiles, the prefs file-name prefix that the app's code gives.
# Arguments: <aar folder> <R source folder> <classes folder> <resource table>
set -euo pipefail
aars=$1; gen=$2; classes=$3; table=$4
base=$(cd "$(dirname "$0")/.." && pwd)
work="$aars/unpacked"
rm -rf "$work" "$gen"; mkdir -p "$work" "$gen" "$classes"
res=(); pkgs=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar); dir="$work/$name"
  mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && (cd "$classes" && unzip -q -o "$dir/classes.jar" )
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt is the old aapt: it reads <id name="x"/> only as <item type="id" name="x"/>
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"[^/]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
# The SharedPreferences file-name prefix, as the app's own code gives it (RunActivity's settings file)
prefix=$(grep -ohE '"[A-Za-z0-9_.]+\.datasettingsv6"' "$base/src/main/java/app/RunActivity.java" | head -1 | sed -E 's/^"(.*)\.datasettingsv6"$/\1/')
mkdir -p "$gen/app/weather"
cat > "$gen/app/weather/PrefsFiles.java" <<JAVA
package app.weather;

/** Made by build/aapt.sh: the prefix of the app's SharedPreferences file names. */
public final class PrefsFiles
{
	public static final String PREFIX = "$prefix";
}
JAVA
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" "${extra[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$table"
