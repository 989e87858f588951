#!/usr/bin/env python3
"""Makes the R classes and the resource package (app.ap_) that Robolectric loads.

Each library's res/ (unzipped by android-libs) and the app's src/main/res are compiled with Debian's
aapt2 and linked together against the framework resources of android-all 14, so that the app's
resources, the libraries' themes and every R class share one set of ids. R is written for the app's
package, for each package that the code imports R from (r-packages.txt) and for each library package.

  link-resources.py <aar dir> <app res dir> <manifest> <android.jar> <out dir>
"""
import os, re, subprocess, sys, zipfile

aars, app_res, manifest, android_jar, out = sys.argv[1:6]
here = os.path.dirname(os.path.abspath(__file__))
flat = os.path.join(out, 'res-flat')
java = os.path.join(out, 'generated-sources', 'r')
os.makedirs(flat, exist_ok=True)


def compile_dir(res, zip_path):
    if os.path.exists(zip_path) and os.path.getmtime(zip_path) >= max(
            (os.path.getmtime(os.path.join(r, f)) for r, _, fs in os.walk(res) for f in fs), default=0):
        return
    subprocess.run(['aapt2', 'compile', '--dir', res, '-o', zip_path], check=True)


def inline_macros(res, copy):
    """This aapt2 predates <macro>: each @macro/name is replaced by the macro's value."""
    macros = {}
    for root, _, files in os.walk(res):
        for f in files:
            text = open(os.path.join(root, f), encoding='utf-8').read()
            for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                macros[name] = value
    for root, _, files in os.walk(res):
        for f in files:
            src = os.path.join(root, f)
            dst = os.path.join(copy, os.path.relpath(src, res))
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            text = open(src, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            for _ in range(3):
                text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            open(dst, 'w', encoding='utf-8').write(text)


packages, inputs = [], []
for name in sorted(os.listdir(aars)):
    lib = os.path.join(aars, name)
    m = re.search(r'package="([^"]+)"', open(os.path.join(lib, 'AndroidManifest.xml')).read())
    if m:
        packages.append(m.group(1))
    res = os.path.join(lib, 'res')
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    if name.startswith('material-1'):
        fixed = os.path.join(out, 'material-res')
        if not os.path.isdir(fixed):
            inline_macros(res, fixed)
        res = fixed
    zip_path = os.path.join(flat, name + '.zip')
    compile_dir(res, zip_path)
    inputs.append(zip_path)

if os.path.isdir(app_res) and os.listdir(app_res):
    app_zip = os.path.join(flat, 'app.zip')
    if os.path.exists(app_zip):
        os.remove(app_zip)
    subprocess.run(['aapt2', 'compile', '--dir', app_res, '-o', app_zip], check=True)
    inputs.append(app_zip)

packages += [l.strip() for l in open(os.path.join(here, 'r-packages.txt')) if l.strip()]
app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
packages = sorted(set(packages) - {app_package})

if os.path.isdir(java):
    subprocess.run(['rm', '-rf', java], check=True)
os.makedirs(java)
cmd = ['aapt2', 'link', '-I', android_jar, '--manifest', manifest, '--auto-add-overlay',
       '--java', java, '--extra-packages', ':'.join(packages), '-o', os.path.join(out, 'app.ap_')]
for z in inputs:
    cmd += ['-R', z]
# the app's assets (src/main/assets, beside the manifest) go into the package, where Robolectric reads them
assets = os.path.join(os.path.dirname(manifest), 'assets')
if os.path.isdir(assets):
    cmd += ['-A', assets]
subprocess.run(cmd, check=True)
