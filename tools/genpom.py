#!/usr/bin/env python3
"""Write the library list of pom.xml from closure.txt (g:a:v:type:scope), between the pom's
'libraries: begin' and 'libraries: end' markers. Every library is declared directly (flattened),
with its own transitive dependencies excluded: the POMs of Android libraries name AARs without
<type>aar</type>, which Maven cannot resolve, so the closure is computed once (tools/closure.py
libraries.txt WORKDIR) and pinned here.   Usage: python3 tools/genpom.py tools/closure.txt pom.xml"""
import re, sys
closure, pom = sys.argv[1], sys.argv[2]
lines = []
for l in open(closure):
    l = l.split()[0] if l.strip() else ''
    if not l: continue
    g, a, v, t, sc = l.split(':')
    if t == 'pom': continue
    if g == 'org.jetbrains.kotlin': v = '${kotlin.version}'
    typ = '<type>aar</type>' if t == 'aar' else ''
    lines.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
s = open(pom).read()
s = re.sub(r'(<!-- libraries: begin[^>]*-->\n).*?(\s*<!-- libraries: end -->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2), s, flags=re.S)
open(pom, 'w').write(s)
print(len(lines), 'libraries written')
