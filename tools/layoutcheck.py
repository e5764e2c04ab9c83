#!/usr/bin/env python3
"""Lists the layout faults that leave views 0 px, on top of each other or off the screen.

  python3 tools/layoutcheck.py [layout files...]     (default: every src/main/res/layout/*.xml)

Faults: a LinearLayout of two or more views with no orientation; a view that fills its LinearLayout's direction
(match_parent, no weight) ahead of others, which get 0 px; three or more views with no place in a FrameLayout,
RelativeLayout or ConstraintLayout (they lie on top of each other; a view that is hidden or fills the whole parent counts as placed). The project's own views that extend one of these
count as it (found by their `extends` in src/main/java).
"""
import glob
import os
import re
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
APP = '{http://schemas.android.com/apk/res-auto}'
ROOT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..')
BASES = {'LinearLayout': 'linear', 'androidx.appcompat.widget.LinearLayoutCompat': 'linear',
         'RadioGroup': 'linear', 'FrameLayout': 'frame', 'RelativeLayout': 'relative',
         'androidx.constraintlayout.widget.ConstraintLayout': 'constraint'}
RELATIVE = ('layout_below', 'layout_above', 'layout_toRightOf', 'layout_toLeftOf', 'layout_toEndOf',
            'layout_toStartOf', 'layout_alignParent', 'layout_center', 'layout_alignTop', 'layout_alignBottom',
            'layout_alignLeft', 'layout_alignRight', 'layout_alignStart', 'layout_alignEnd', 'layout_alignBaseline')


def own_kinds():
    """the project's view classes that extend a checked layout, by their full name"""
    kinds = {}
    for path in glob.glob(os.path.join(ROOT, 'src/main/java/**/*.*'), recursive=True):
        if not path.endswith(('.java', '.kt')):
            continue
        text = open(path, encoding='utf-8', errors='replace').read()
        m = re.search(r'class\s+(\w+)[^{]*?(?:extends\s+|:\s*)(LinearLayout|RelativeLayout|FrameLayout|ConstraintLayout)\b', text)
        if m:
            pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
            if pkg:
                base = {'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout'}.get(m.group(2), m.group(2))
                kinds[pkg.group(1) + '.' + m.group(1)] = BASES[base]
    return kinds


def placed(kind, child):
    keys = [k.replace(A, '').replace(APP, '') for k in child.attrib]
    if child.get(A + 'visibility') in ('gone', 'invisible'):
        return True  # hidden till code shows it
    if all(child.get(A + d) in ('match_parent', 'fill_parent') for d in ('layout_width', 'layout_height')):
        return True  # fills its parent: a page or an overlay, one at a time
    if kind == 'frame':
        return 'layout_gravity' in keys
    if kind == 'relative':
        return any(k.startswith(RELATIVE) for k in keys)
    return any(k.startswith('layout_constraint') for k in keys)


def check(path, kinds):
    faults = []
    try:
        root = ET.parse(path).getroot()
    except ET.ParseError as e:
        return ['%s: does not parse: %s' % (path, e)]
    for parent in root.iter():
        kind = kinds.get(parent.tag)
        children = [c for c in parent if not c.tag.startswith(('requestFocus', 'tag'))]
        if kind is None or len(children) < 2:
            continue
        where = parent.get(A + 'id', parent.tag.split('.')[-1])
        if kind == 'linear':
            orientation = parent.get(A + 'orientation')
            if orientation is None and parent.tag != 'RadioGroup':
                faults.append('%s: %s: LinearLayout of %d views with no orientation' % (path, where, len(children)))
            size = A + ('layout_height' if orientation == 'vertical' else 'layout_width')
            for i, c in enumerate(children[:-1]):
                shown_after = [d for d in children[i + 1:] if d.get(A + 'visibility') != 'gone']
                if c.get(size) in ('match_parent', 'fill_parent') and not c.get(A + 'layout_weight') and shown_after:
                    faults.append('%s: %s: %s fills the LinearLayout ahead of %d more views' % (
                        path, where, c.get(A + 'id', c.tag.split('.')[-1]), len(shown_after)))
        else:
            loose = [c for c in children if not placed(kind, c)]
            if len(loose) >= 3:
                faults.append('%s: %s: %d views with no place in a %s layout' % (
                    path, where, len(loose), kind))
    return faults


def main(args):
    kinds = dict(BASES)
    kinds.update(own_kinds())
    files = args or sorted(glob.glob(os.path.join(ROOT, 'src/main/res/layout/*.xml')))
    faults = [f for path in files for f in check(path, kinds)]
    for f in faults:
        print(os.path.relpath(f.split(': ', 1)[0], ROOT) + ': ' + f.split(': ', 1)[1])
    print('%d faults in %d files' % (len(faults), len({f.split(': ', 1)[0] for f in faults})), file=sys.stderr)
    return 1 if faults else 0


if __name__ == '__main__':
    sys.exit(main(sys.argv[1:]))
