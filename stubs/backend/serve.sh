#!/usr/bin/env bash
# Small replacement for the app-list backend (AppUtils.baseUrl), which can't be had here: the JSON
# documents under app/service, laid out at the paths the app asks for (baseUrl's path + link +
# app code), served by Python's http.server on 127.0.0.1 only. Port: $1, default 8080.
cd "$(dirname "$0")" && exec python3 -m http.server "${1:-8080}" --bind 127.0.0.1
