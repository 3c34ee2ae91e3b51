#!/usr/bin/env python3
"""Links the resources of the app and of its Android libraries with Debian's aapt.

Unpacks each AAR of target/libs, rewrites copies of the library res/ that aapt 10 cannot read
(see README), runs aapt over src/main/res and the library res/ in one table, and writes:
target/generated-sources/r (the app's R and each library's R, with the app's final values),
target/resources.ap_, target/classpath.jar (a manifest-only jar naming every library jar, for the
tests) and target/test-config/com/android/tools/test_config.properties (read by Robolectric).
"""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, 'target')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = os.path.join(ROOT, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(ROOT, 'src/main/res')
GREY = '#FF888888'


def unpack():
    """Unpacks every AAR once; returns [(name, dir)] in a stable order."""
    out = []
    for aar in sorted(glob.glob(os.path.join(T, 'libs', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        d = os.path.join(T, 'aar', name)
        if not os.path.exists(os.path.join(d, '.done')):
            shutil.rmtree(d, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(d)
            open(os.path.join(d, '.done'), 'w').close()
        out.append((name, d))
    return out


def rewrite_values(text, macros):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro\s+name="[^"]+"\s*>[^<]*</macro>', '', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([0-9.]+%)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', text)
    text = re.sub(r'<attr\s+name="android:lStar"\s*/>', '', text)
    return text


def rewrite_res(src, dst, macros):
    for dirpath, _, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        if re.search(r'-v(3[0-9])\b', rel):  # newer than framework-res (API 29) knows
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            s, d = os.path.join(dirpath, f), os.path.join(dst, rel, f)
            if not f.endswith('.xml'):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding='utf-8').read()
            if rel.startswith('values'):
                text = rewrite_values(text, macros)
            if rel.startswith('layout'):
                text = text.replace('"@id/', '"@+id/')
            text = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = re.sub(r'@android:color/system_[A-Za-z0-9_]+', GREY, text)
            text = re.sub(r'\s+android:lStar="[^"]*"', '', text)
            text = re.sub(r'<item\s+name="android:lStar"[^>]*>[^<]*</item>', '', text)
            open(d, 'w', encoding='utf-8').write(text)


def package_of(manifest):
    return re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)


def read_symbols(path):
    """R.txt lines: 'int type name value' or 'int[] styleable name { ... }'."""
    sym = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            sym[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return sym


def write_r(package, symbols, app, dst):
    types = {}
    for (typ, name), (kind, value) in symbols.items():
        final = app.get((typ, name))
        if final is None:
            if (typ, name) == ('styleable', 'ColorStateListItem_android_lStar'):
                final = app.get(('styleable', 'ColorStateListItem_lStar'))
            if final is None:
                continue
        types.setdefault(typ, []).append((name, final[0], final[1]))
    path = os.path.join(dst, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as out:
        out.write(f'package {package};\n\npublic final class R {{\n')
        for typ in sorted(types):
            out.write(f'  public static final class {typ} {{\n')
            for name, kind, value in sorted(types[typ]):
                if kind == 'int[]':
                    value = '{ ' + value.strip('{} ') + ' }'
                out.write(f'    public static {kind} {name} = {value};\n')
            out.write('  }\n')
        out.write('}\n')


def main():
    libs = unpack()
    macros = {}
    for _, d in libs:
        for f in glob.glob(os.path.join(d, 'res', 'values*', '*.xml')):
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>([^<]*)</macro>', open(f, encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
    res_dirs = []
    for name, d in libs:
        if os.path.isdir(os.path.join(d, 'res')) and os.listdir(os.path.join(d, 'res')):
            dst = os.path.join(T, 'aar-res', name)
            if not os.path.exists(dst + '.done'):
                shutil.rmtree(dst, ignore_errors=True)
                rewrite_res(os.path.join(d, 'res'), dst, macros)
                open(dst + '.done', 'w').close()
            res_dirs.append(dst)
    out = os.environ.get('R_OUT')  # another folder for R, symbols and the .ap_ (build/check.py)
    gen = os.path.join(out, 'r') if out else os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    sym_dir = os.path.join(out or T, 'symbols')
    os.makedirs(gen, exist_ok=True)
    os.makedirs(sym_dir, exist_ok=True)
    # aapt 10 knows no navigation/ folder: the app res goes in as a copy whose navigation graphs
    # sit in xml/ (layouts name them there), and R gets a navigation class with their ids (NavInflater
    # reads them as XML).
    app_res = os.path.join(out or T, 'app-res')
    shutil.rmtree(app_res, ignore_errors=True)
    shutil.copytree(APP_RES, app_res, ignore=lambda d, names: ['navigation'] if d == APP_RES else [])
    graphs = sorted(glob.glob(os.path.join(APP_RES, 'navigation', '*.xml')))
    if graphs:
        os.makedirs(os.path.join(app_res, 'xml'), exist_ok=True)
        for g in graphs:
            shutil.copyfile(g, os.path.join(app_res, 'xml', os.path.basename(g)))
        for f in glob.glob(os.path.join(app_res, 'layout', '*.xml')):
            text = open(f, encoding='utf-8').read()
            if '@navigation/' in text:
                open(f, 'w', encoding='utf-8').write(text.replace('@navigation/', '@xml/'))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id', '-M', MANIFEST,
           '-I', FRAMEWORK, '-S', app_res]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['--output-text-symbols', sym_dir, '-J', gen, '-F', os.path.join(out or T, 'resources.ap_')]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit(r.returncode)
    app = read_symbols(os.path.join(sym_dir, 'R.txt'))
    app_package = package_of(MANIFEST)
    if graphs:
        names = [os.path.basename(g)[:-4] for g in graphs]
        r_java = os.path.join(gen, *app_package.split('.'), 'R.java')
        text = open(r_java, encoding='utf-8').read()
        body = ''.join(f'    public static int {n}={app[("xml", n)][1]};\n' for n in names)
        text = text.replace('public final class R {\n', 'public final class R {\n  public static final class navigation {\n' + body + '  }\n', 1)
        open(r_java, 'w', encoding='utf-8').write(text)
        with open(os.path.join(sym_dir, 'R.txt'), 'a', encoding='utf-8') as f:
            for n in names:
                f.write(f'int navigation {n} {app[("xml", n)][1]}\n')
    done = {app_package}
    for name, d in libs:
        rtxt, man = os.path.join(d, 'R.txt'), os.path.join(d, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(man) or os.path.getsize(rtxt) == 0:
            continue
        package = package_of(man)
        if package in done:
            continue
        done.add(package)
        write_r(package, read_symbols(rtxt), app, gen)
    if out:
        return
    # One manifest-only jar naming every library jar, for the tests' class path.
    jars = sorted(glob.glob(os.path.join(T, 'libs', '*.jar')))
    for _, d in libs:
        jars += sorted(glob.glob(os.path.join(d, 'classes.jar')) + glob.glob(os.path.join(d, 'libs', '*.jar')))
    with open(os.path.join(T, 'library-classpath.txt'), 'w') as f:
        f.write(os.pathsep.join(jars))
    lines, line = [], 'Class-Path:'
    for j in jars:
        part = ' ' + 'file:' + j
        lines.append(part)
    manifest = 'Manifest-Version: 1.0\nClass-Path:' + ''.join(lines) + '\n'
    wrapped = []
    for raw in manifest.split('\n'):
        while len(raw.encode()) > 70:
            wrapped.append(raw[:70]); raw = ' ' + raw[70:]
        wrapped.append(raw)
    with zipfile.ZipFile(os.path.join(T, 'classpath.jar'), 'w') as z:
        z.writestr('META-INF/MANIFEST.MF', '\r\n'.join(wrapped))
    cfg = os.path.join(T, 'test-config', 'com', 'android', 'tools')
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={MANIFEST}\nandroid_resource_apk={os.path.join(T, "resources.ap_")}\n')


if __name__ == '__main__':
    main()
