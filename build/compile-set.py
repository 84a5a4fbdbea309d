#!/usr/bin/env python3
"""Maintenance tool: works out the compile set and writes it into pom.xml.

Compiles every file (src/main/java, stubs/src/main/java, generated R) with javac, excludes each file
that has an error, and repeats until what is left compiles (an excluded class makes its users fail
in the next round). Writes the excluded files between the EXCLUDES markers of pom.xml.
Needs a build folder that `mvn generate-sources -Dbuild.dir=DIR` has prepared (AARs opened, R).
Usage: build/compile-set.py [BUILD_DIR]   (default /tmp/build-compile-set)
"""
import glob, os, re, shutil, subprocess, sys

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build = sys.argv[1] if len(sys.argv) > 1 else '/tmp/build-compile-set'
roots = [os.path.join(base, 'src/main/java'), os.path.join(base, 'stubs/src/main/java'),
         os.path.join(build, 'generated-sources/r')]
subprocess.run(['mvn', '-B', '-o', '-q', 'generate-sources', '-Dbuild.dir=' + build], cwd=base, check=True)
subprocess.run(['mvn', '-B', '-o', '-q', 'dependency:build-classpath', '-DincludeScope=runtime',
                '-Dmdep.outputFile=' + build + '/cp.txt', '-Dbuild.dir=' + build], cwd=base, check=True)
jars = [p for p in open(build + '/cp.txt').read().strip().split(':') if not p.endswith('.aar')]
jars += glob.glob(build + '/aar-x/*/classes.jar') + glob.glob(build + '/aar-x/*/libs/*.jar')
jars += glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))
files = {}
for root in roots:
    for dp, _, fs in os.walk(root):
        for f in fs:
            if f.endswith('.java'):
                files[os.path.join(dp, f)] = os.path.relpath(os.path.join(dp, f), root)
excluded = set()
err_re = re.compile(r'^(/\S+\.java):\d+: error:', re.M)
while True:
    todo = sorted(f for f in files if f not in excluded)
    out = build + '/compile-set-out'
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(out)
    open(build + '/files.txt', 'w').write('\n'.join(todo) + '\n')
    r = subprocess.run(['javac', '-d', out, '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17',
                        '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-implicit:none',
                        '-sourcepath', build + '/empty-sourcepath', '-cp', ':'.join(jars), '@' + build + '/files.txt'],
                       capture_output=True, text=True)
    bad = set(err_re.findall(r.stderr)) - excluded
    print('compiled %d, errors in %d' % (len(todo), len(bad)), flush=True)
    if r.returncode == 0 or not bad:
        break
    excluded |= bad
gen = os.path.join(build, 'generated-sources/r')
lines = sorted('            <exclude>%s</exclude>' % files[f].replace('$$', '*') for f in excluded if not f.startswith(gen))
pom = open(os.path.join(base, 'pom.xml')).read()
pom = re.sub(r'(<!-- EXCLUDES BEGIN -->\n).*?(<!-- EXCLUDES END -->)',
             lambda m: m.group(1) + ''.join(l + '\n' for l in lines) + m.group(2), pom, flags=re.S)
open(os.path.join(base, 'pom.xml'), 'w').write(pom)
print('excluded %d of %d files' % (len(lines), len(files)))
