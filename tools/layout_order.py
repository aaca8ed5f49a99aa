#!/usr/bin/env python3
"""Finds layouts whose views have no order: a LinearLayout with several children and no orientation
(its children lie in a row and the later ones get no room), a match_parent child ahead of others in a
LinearLayout (it takes all the room along the line), and three or more children of a FrameLayout,
RelativeLayout or ConstraintLayout with no place of their own (they lie on top of each other)."""
import sys, os, glob
import xml.etree.ElementTree as ET
A = '{http://schemas.android.com/apk/res/android}'
P = '{http://schemas.android.com/apk/res-auto}'
def name(e): return e.tag.split('.')[-1]
def attr(e, k, ns=A): return e.get(ns + k)
def placed(child, parent):
    n = name(parent)
    if n in ('RelativeLayout',):
        return any(k.startswith(A + 'layout_') and k[len(A)+7:] in ('below','above','toRightOf','toLeftOf','toStartOf','toEndOf','alignParentTop','alignParentBottom','alignParentLeft','alignParentRight','alignParentStart','alignParentEnd','centerInParent','centerVertical','centerHorizontal','alignTop','alignBottom','alignLeft','alignRight','alignStart','alignEnd','alignBaseline') for k in child.keys())
    if n == 'ConstraintLayout':
        return any(k.startswith(P + 'layout_constraint') for k in child.keys())
    return attr(child, 'layout_gravity') is not None or attr(child, 'layout_marginTop') is not None
def check(path):
    out = []
    try:
        root = ET.parse(path).getroot()
    except ET.ParseError as e:
        return ['parse error ' + str(e)]
    for e in root.iter():
        kids = list(e)
        n = name(e)
        ident = attr(e, 'id') or e.tag
        if n.endswith('LinearLayout') or n == 'LinearLayoutCompat':
            orient = attr(e, 'orientation')
            if orient is None and len(kids) > 1:
                out.append(f'{ident}: LinearLayout with {len(kids)} children and no orientation')
            vertical = orient == 'vertical'
            dim = 'layout_height' if vertical else 'layout_width'
            for i, c in enumerate(kids[:-1]):
                if attr(c, dim) in ('match_parent', 'fill_parent') and attr(c, 'layout_weight') is None and (attr(c, 'visibility') or 'visible') == 'visible':
                    out.append(f'{ident}: {attr(c,"id") or c.tag} is match_parent along the line ahead of {len(kids)-1-i} others')
        if n in ('FrameLayout', 'RelativeLayout', 'ConstraintLayout', 'CoordinatorLayout') or root is e and n == 'merge':
            loose = [c for c in kids if not placed(c, e) and (attr(c, 'visibility') or 'visible') == 'visible']
            if len(loose) >= 3:
                out.append(f'{ident}: {len(loose)} children with no place in a {n}: ' + ', '.join((attr(c,'id') or c.tag.split('.')[-1]) for c in loose))
    return out
files = sys.argv[1:] or sorted(glob.glob('src/main/res/layout/*.xml'))
total = 0
for f in files:
    r = check(f)
    if r:
        total += 1
        print(os.path.basename(f))
        for l in r: print('   ', l)
print(total, 'layouts with faults', file=sys.stderr)
