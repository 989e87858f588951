#!/usr/bin/env python3
"""Copies src/main/java into the build, less the files on the pending list (files not compiled yet).

  prepare-sources.py <src/main/java> <out dir> <pending list | none>

The list holds one path a line, relative to the project root (src/main/java/...); '#' starts a
comment. With 'none' every file is copied: the full-tree build, whose errors show what does not compile yet.
"""
import os, shutil, sys

src, out, pending = sys.argv[1:4]
skip = set()
if pending != 'none':
    for line in open(pending, encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if line:
            skip.add(os.path.relpath(line, 'src/main/java'))
if os.path.isdir(out):
    shutil.rmtree(out)
kept = 0
for root, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(root, f), src)
        if rel in skip:
            continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel))
        kept += 1
print(f'{kept} source files compiled, {len(skip)} on the pending list')
