#!/usr/bin/env python3
"""Developers' check, outside Maven: compiles what is in the build, plus the files named, in a
private folder, and prints the errors.
  build/check.py [FILE...]    the files in the build and FILE... (paths under src/main/java or from
                              the project root); exit 1 on any error. Where FILEs are named, files
                              not named that fail are left out and retried without.
  build/check.py --grow       tries every file of build/out-of-build.txt and drops the ones that fail
                              until the rest compiles; prints the new out-list (writes it with --write)
Needs a `mvn -B initialize` (target/libs, target/kotlinc) first."""
import glob, os, re, subprocess, sys, tempfile
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(ROOT)
SRC = 'src/main/java/'
AA = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
KC = ':'.join(sorted(glob.glob('target/kotlinc/*.jar')))
work = tempfile.mkdtemp(prefix='check-')


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def out_list():
    return [l.split('#')[0].strip() for l in open('build/out-of-build.txt') if l.split('#')[0].strip()]


def error_files(log):
    return {m.group(1) for m in re.finditer(r'^(src/main/java/\S+?\.(?:kt|java)):\d+(?::\d+)?: error:', log, re.M)}


def compile_once(files):
    """Returns (log, files with errors); R from src/main/res, stubs/ first."""
    r = run(['python3', 'build/prepare.py'], env=dict(os.environ, R_OUT=work + '/res'))
    if r.returncode:
        return r.stdout + r.stderr, {'<resources>'}
    lib = open('target/library-classpath.txt').read().strip()
    gen = sorted(glob.glob(work + '/res/r/**/*.java', recursive=True))
    stubs = sorted(glob.glob('stubs/**/*.kt', recursive=True) + glob.glob('stubs/**/*.java', recursive=True))
    cp = f'{AA}:{lib}'
    log = ''
    for name, srcs, outdir in (('stubs', stubs, work + '/stubs'), ('app', files + gen, work + '/classes')):
        run(['rm', '-rf', outdir]); os.makedirs(outdir)
        if not srcs:
            continue
        open(work + '/src.txt', 'w').write('\n'.join(srcs) + '\n')
        if any(f.endswith('.kt') for f in srcs):
            r = run(['java', '-Xmx2g', '-Xss8m', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-jvm-target', '17',
                     '-no-stdlib', '-no-reflect', '-nowarn', '-Xnullability-annotations=@android.annotation:warn',
                     '-classpath', cp, '-d', outdir, '@' + work + '/src.txt'])
            log += r.stdout + r.stderr
            if r.returncode:
                return log, error_files(log) or {'<kotlinc>'}
        javas = [f for f in srcs if f.endswith('.java')]
        if javas:
            open(work + '/java.txt', 'w').write('\n'.join(javas) + '\n')
            r = run(['javac', '-nowarn', '-encoding', 'UTF-8', '-proc:none', '-Xmaxerrs', '100000', '-cp', f'{outdir}:{cp}',
                     '-d', outdir, '@' + work + '/java.txt'])
            log += r.stdout + r.stderr
            if r.returncode:
                return log, error_files(log) or {'<javac>'}
        cp = f'{outdir}:{cp}'
    return log, set()


def main():
    args = sys.argv[1:]
    every = sorted(run("find src/main/java -name '*.kt' -o -name '*.java'", shell=True).stdout.split())
    out = {SRC + f for f in out_list()}
    if args and args[0] == '--grow':
        dropped = set()
        while True:
            log, bad = compile_once([f for f in every if f not in dropped])
            if not bad:
                break
            if not bad <= set(every):
                sys.exit(log[-5000:])
            print(f'dropping {len(bad)}', file=sys.stderr)
            dropped |= bad
        new = sorted(f[len(SRC):] for f in dropped)
        print('\n'.join(new))
        if '--write' in args:
            open('build/out-of-build.txt', 'w').write(''.join(f + '\n' for f in new))
        return
    extra = {a if a.startswith('src/') else SRC + a for a in args}
    others = set()  # files not named whose errors are left aside (someone else's work)
    while True:
        log, bad = compile_once([f for f in every if (f not in out or f in extra) and f not in others])
        if not extra or not (bad - extra) or not (bad - extra) <= set(every):
            break
        others |= bad - extra
    print(log)
    if others:
        print('left out, with errors, not named:', ' '.join(sorted(others)))
    print('files with errors:', len(bad))
    for f in sorted(bad):
        print('  ', f)
    sys.exit(1 if bad else 0)


if __name__ == '__main__':
    main()
