#!/bin/sh
# Installs the resource compiler the Maven build calls (aapt) and the framework resources it
# links against, from Debian's packages, when they are missing. Needs root.
set -eu
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ]; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -qq
apt-get install -y -qq --no-install-recommends aapt android-framework-res >/dev/null
