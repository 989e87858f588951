#!/usr/bin/env python3
"""Writes the view-binding and data-binding classes that an Android build generates from the layouts.

  generate-bindings.py <sources dir> <res dir> <out dir> <out res dir> <binding-layouts.txt> <jar or dir>...

For each `import p.q.SomeLayoutBinding` in the sources whose class the sources don't hold, the class
is written into <out dir> (package p.q) from the layout some_layout.xml (binding-layouts.txt names
the layout where the class name differs; a class that a DataBinderMapperImpl names gets the layout
that the mapper gives it). As in an Android build:
- every view with an id is a public final field, its name the id in camelCase, its type the view's
  class (an <include> with an id: the included layout's binding class, written beside it);
- inflate(LayoutInflater[, ViewGroup, boolean]) (a <merge> layout: inflate(LayoutInflater, ViewGroup)),
  bind(View) and getRoot();
- a view-binding layout gives a ViewBinding; a data-binding layout (<layout><data><variable .../>
  </data>root</layout>, or a root tagged "layout/<name>_0") gives a ViewDataBinding with a getter and
  setter for each variable and the lifecycle owner. Where a DataBinderMapperImpl of the sources maps
  the layout to a binding of the tree, bind() makes that one too and hands the variables and the
  lifecycle owner on to it (its setVariable names more variables and their types); an <include> of
  such a layout is typed as that binding's base class.
<out res dir> gets the resources as aapt2 reads them: a <layout> file's root view, tagged
"layout/<name>_0", without the <layout> and <data> elements.
The jars (the libraries and android-all) tell which view classes can be named; a view class that
neither they nor the sources hold is typed View. A further directory (the tests) is searched for
imports too.
"""
import os, re, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = '{http://schemas.android.com/apk/res/android}'
src, res, out, out_res, overrides_path = sys.argv[1:6]
jars = [a for a in sys.argv[6:] if a.endswith('.jar')]
scan_dirs = [a for a in sys.argv[6:] if not a.endswith('.jar')]
layout_dir = os.path.join(res, 'layout')

# ---- what the sources and the jars hold -------------------------------------------------------
declared = set()      # fully qualified names of top-level classes in the sources
files = {}            # path -> text
for root, _, fs in os.walk(src):
    for f in fs:
        if not f.endswith(('.kt', '.java')):
            continue
        p = os.path.join(root, f)
        text = open(p, encoding='utf-8', errors='replace').read()
        files[p] = text
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        for name in re.findall(r'^(?:[\w@]+\s+)*(?:class|interface|object|enum class|typealias)\s+(\w+)',
                               text, re.M):
            declared.add(f'{pkg}.{name}' if pkg else name)
library = set()
for jar in jars:
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith('.class') and '$' not in n:
                library.add(n[:-6].replace('/', '.'))


def known(fq):
    return fq in declared or fq in library


def snake(name):
    return re.sub(r'(?<=[a-z0-9])(?=[A-Z])', '_', name).lower()


def camel(name):
    parts = name.split('_')
    return parts[0] + ''.join(p[:1].upper() + p[1:] for p in parts[1:])


overrides = {}
if os.path.exists(overrides_path):
    for line in open(overrides_path, encoding='utf-8'):
        line = line.split('#', 1)[0].split()
        if len(line) == 2:
            overrides[line[0]] = line[1]

# ---- the mappers: layout -> the tree's binding class ------------------------------------------
tree_binding = {}
# A mapper still on the pending list names its layouts' bindings too: a binding of the tree that
# compiles is made by the generated binding itself, not through the mapper.
tree_src = os.path.join(os.path.dirname(os.path.abspath(res)), 'java')
mappers = dict(files)
for root, _, fs in os.walk(tree_src):
    for f in fs:
        p = os.path.join(root, f)
        if f == 'DataBinderMapperImpl.java' and os.path.join(src, os.path.relpath(p, tree_src)) not in files:
            mappers[p] = open(p, encoding='utf-8', errors='replace').read()
for p, text in mappers.items():
    if not p.endswith('DataBinderMapperImpl.java'):
        continue
    pkg = re.search(r'^package\s+([\w.]+);', text, re.M).group(1)
    imports = {i.rsplit('.', 1)[1]: i for i in re.findall(r'^import\s+([\w.]+);', text, re.M)}
    for lay, cls in re.findall(r'"layout/(\w+?)_0"\.equals\(tag\)\)\s*\{\s*(?://[^\n]*\s*)*return new ([\w.]+)\(', text):
        tree_binding.setdefault(lay, imports.get(cls, cls if '.' in cls else f'{pkg}.{cls}'))


def source_of(fq):
    for ext in ('.java', '.kt'):
        p = os.path.join(src, fq.replace('.', '/') + ext)
        if p in files:
            return p
    return None


def variables_of(impl):
    """The variables that a binding of the tree takes in setVariable: [(name, type or None)]."""
    p = source_of(impl)
    if not p:
        return []
    text = files[p]
    pkg = impl.rsplit('.', 1)[0]
    imports = {i.rsplit('.', 1)[1]: i for i in re.findall(r'^import\s+([\w.]+);', text, re.M)}
    result = []
    for name, cast in re.findall(r'BR\.(\w+)\s*==\s*variableId\)\s*\{\s*(?:this\.)?set\w+\(\(([\w.<>?, ]+)\)', text):
        cast = re.sub(r'<.*>', '', cast).strip()
        fq = cast if '.' in cast else imports.get(cast, f'{pkg}.{cast}')
        result.append((name, fq if known(fq) else None))
    # Bindings whose variable ids come from a class other than BR: the setter names the variable.
    for ids, const, setter, cast in re.findall(r'\b(?!BR\.)(\w+)\.(\w+)\s*==\s*variableId\)\s*\{\s*(?:this\.)?set(\w+)\(\(([\w.<>?, ]+)\)', text):
        name = setter[:1].lower() + setter[1:]
        cast = re.sub(r'<.*>', '', cast).strip()
        fq = cast if '.' in cast else imports.get(cast, f'{pkg}.{cast}')
        if name not in [n for n, _ in result]:
            result.append((name, fq if known(fq) else None))
            # The id the tree's binding takes this variable under, for handing it on.
            impl_ids[(impl, name)] = imports.get(ids, f'{pkg}.{ids}') + '.' + const
    return result


impl_ids = {}


br = set()
br_path = source_of('app.di8.BR')
if br_path:
    br = set(re.findall(r'int\s+(\w+)\s*=', files[br_path]))

# ---- layouts ----------------------------------------------------------------------------------
FRAMEWORK = ['android.widget.', 'android.view.', 'android.webkit.']


def view_type(tag, node):
    if tag == 'view':
        tag = node.get('class', 'View')
    if '.' in tag:
        return tag if known(tag) else 'android.view.View'
    for p in FRAMEWORK:
        if known(p + tag):
            return p + tag
    return 'android.view.View'


class Layout:
    def __init__(self, name):
        self.name = name
        root = ET.parse(os.path.join(layout_dir, name + '.xml')).getroot()
        self.variables = []   # (name, type) declared in <data>
        self.data = root.tag == 'layout'
        if self.data:
            for data in root.findall('data'):
                imports = {i.get('alias') or i.get('type').rsplit('.', 1)[1]: i.get('type')
                           for i in data.findall('import')}
                for v in data.findall('variable'):
                    typ = re.sub(r'<.*>', '', v.get('type'))
                    self.variables.append((v.get('name'), imports.get(typ, typ)))
            root = [c for c in root if c.tag != 'data'][0]
        self.root = root
        self.merge = root.tag == 'merge'
        self.data = self.data or (root.get(ANDROID + 'tag') or '') == f'layout/{name}_0'
        self.root_type = 'android.view.View' if self.merge else view_type(root.tag, root)
        self.views = []   # (field, id name, type, included layout or None)
        seen = set()
        for node in root.iter():
            ident = node.get(ANDROID + 'id') or ''
            m = re.match(r'@\+?(android:)?id/(\w+)$', ident)
            if not m or node.tag in ('requestFocus', 'fragment', 'data', 'variable'):
                continue
            rid = ('android.R.id.' if m.group(1) else 'R.id.') + m.group(2)
            field = camel(m.group(2))
            if field in seen:
                continue
            seen.add(field)
            if node.tag == 'include':
                inc = re.match(r'@layout/(\w+)$', node.get('layout', ''))
                self.views.append((field, rid, None, inc.group(1) if inc else None))
            else:
                self.views.append((field, rid, view_type(node.tag, node), None))


def process_resources():
    """Copies res into out_res, each <layout> file as its root view tagged layout/<name>_0."""
    import shutil
    if os.path.isdir(out_res):
        shutil.rmtree(out_res)
    shutil.copytree(res, out_res)
    for d in os.listdir(out_res):
        if not d.startswith('layout'):
            continue
        for f in os.listdir(os.path.join(out_res, d)):
            path = os.path.join(out_res, d, f)
            text = open(path, encoding='utf-8').read()
            if not re.search(r'^\s*<layout\b', re.sub(r'<\?xml[^>]*\?>|<!--.*?-->', '', text, flags=re.S)):
                continue
            name = f[:-4]
            body = re.sub(r'<\?xml[^>]*\?>', '', text)
            namespaces = ' '.join(re.findall(r'xmlns:\w+="[^"]*"', re.search(r'<layout\b[^>]*>', body).group(0)))
            body = re.sub(r'<layout\b[^>]*>', '', body, count=1)
            body = re.sub(r'</layout>\s*$', '', body.rstrip())
            body = re.sub(r'<data\b.*?</data>|<data\b[^>]*/>', '', body, count=1, flags=re.S)
            m = re.search(r'<([\w.]+)', re.sub(r'<!--.*?-->', '', body, flags=re.S))
            tag = m.group(1)
            start = body.index('<' + tag)
            own = body[start:body.index('>', start)]
            namespaces = ' '.join(n for n in namespaces.split() if n.split('=')[0] not in own)
            opening = f'<{tag} {namespaces}'.rstrip()
            if 'android:tag=' not in own:
                opening += f' android:tag="layout/{name}_0"'
            body = body[:start] + opening + body[start + len(tag) + 1:]
            open(path, 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + body.strip() + '\n')


def tree_class(layout):
    """The tree's binding of a layout (from the mappers) and the class it extends, if they compile."""
    impl = tree_binding.get(layout)
    if not impl or not known(impl):
        return None, None
    base = impl
    p = source_of(impl)
    m = re.search(r'class\s+\w+\s+extends\s+([\w.]+)', files[p]) if p else None
    if m:
        text = files[p]
        imports = {i.rsplit('.', 1)[1]: i for i in re.findall(r'^import\s+([\w.]+);', text, re.M)}
        name = m.group(1)
        fq = name if '.' in name else imports.get(name, impl.rsplit('.', 1)[0] + '.' + name)
        if known(fq):
            base = fq
    return impl, base


def tree_class_for_include(layout):
    """The tree's binding of an included layout, where its class exposes every id and variable of it."""
    impl, base = tree_class(layout)
    p = source_of(base) if impl else None
    if not p:
        return None, None
    exposed = set(re.findall(r'public\s+final\s+[\w.<>]+\s+(\w+)\s*;', files[p]))
    lay = Layout(layout)
    if all(field in exposed for field, _, _, _ in lay.views) and all(
            re.search(r'\bset' + name[:1].upper() + name[1:] + r'\(', files[p]) for name, _ in lay.variables):
        return impl, base
    return None, None


def pascal(layout):
    return ''.join(p[:1].upper() + p[1:] for p in layout.split('_')) + 'Binding'


app_r = None
written = {}
queue = []


def wanted():
    texts = list(files.values())
    for d in scan_dirs:
        for root, _, fs in os.walk(d):
            texts += [open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                      for f in fs if f.endswith(('.kt', '.java'))]
    for text in texts:
        for fq in re.findall(r'^import\s+([\w.]+Binding)\s*;?\s*$', text, re.M):
            yield fq


def layout_for(fq):
    cls = fq.rsplit('.', 1)[1]
    mapped = [lay for lay, impl in tree_binding.items() if impl == fq]
    name = overrides.get(fq) or overrides.get(cls) or (mapped[0] if mapped else snake(cls[:-len('Binding')]))
    name = re.sub(r'_sw600dp$', '', name)
    if name == '-':
        return None
    return name if os.path.exists(os.path.join(layout_dir, name + '.xml')) else None


def write(fq, layout):
    if fq in written:
        return
    written[fq] = layout
    pkg, cls = fq.rsplit('.', 1)
    lay = Layout(layout)
    fields, binds = [], []
    for field, rid, typ, inc in lay.views:
        inc_impl, inc_base = tree_class_for_include(inc) if inc else (None, None)
        if inc_impl:
            typ = inc_base
            binds.append(f'''        View {field}View = required(root, {rid}, "{field}");
        ViewDataBinding {field}Binding = androidx.databinding.DataBindingUtil.getBinding({field}View);
        this.{field} = ({typ}) ({field}Binding != null ? {field}Binding
                : new {inc_impl}(androidx.databinding.DataBindingUtil.getDefaultComponent(), {field}View));''')
        elif inc and os.path.exists(os.path.join(layout_dir, inc + '.xml')):
            inc_fq = f'{pkg}.{pascal(inc)}'
            if not known(inc_fq):
                queue.append((inc_fq, inc))
            typ = inc_fq
            binds.append(f'        this.{field} = {inc_fq}.bind(required(root, {rid}, "{field}"));')
        else:
            typ = typ or 'android.view.View'
            binds.append(f'        this.{field} = ({typ}) required(root, {rid}, "{field}");')
        fields.append(f'    public final {typ} {field};')
    root_type = lay.root_type
    inflates = []
    if lay.merge:
        inflates.append(f'''
    public static {cls} inflate(LayoutInflater inflater, ViewGroup parent) {{
        if (parent == null) {{
            throw new NullPointerException("parent");
        }}
        inflater.inflate(R.layout.{layout}, parent);
        return bind(parent);
    }}''')
    else:
        inflates.append(f'''
    public static {cls} inflate(LayoutInflater inflater) {{
        return inflate(inflater, null, false);
    }}

    public static {cls} inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {{
        View root = inflater.inflate(R.layout.{layout}, parent, false);
        if (attachToParent) {{
            parent.addView(root);
        }}
        return bind(root);
    }}''')
    required = '''
    private static View required(View root, int id, String name) {
        View view = root.getId() == id ? root : root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        return view;
    }'''
    head = f'''// Generated by android-app/generate-bindings.py from res/layout/{layout}.xml. Do not edit.
package {pkg};

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import {app_r};
import androidx.databinding.ViewDataBinding;
'''
    if not lay.data:
        body = f'''{head}
public final class {cls} implements androidx.viewbinding.ViewBinding {{

    private final {root_type} rootView;
{chr(10).join(fields)}

    private {cls}(View root) {{
        this.rootView = ({root_type}) root;
{chr(10).join(binds)}
    }}

    @Override
    public {root_type} getRoot() {{
        return rootView;
    }}
{''.join(inflates)}

    public static {cls} bind(View root) {{
        return new {cls}(root);
    }}
{required}
}}
'''
    else:
        impl = tree_class(layout)[0]
        if impl == fq:
            impl = None
        variables = [(n, v if known(v) else None) for n, v in lay.variables]
        for n, v in variables_of(impl) if impl else []:
            if n not in [x[0] for x in variables]:
                variables.append((n, v))
        var_fields, accessors, set_cases = [], [], []
        for name, typ in variables:
            typ = typ or 'Object'
            up = name[:1].upper() + name[1:]
            var_fields.append(f'    private {typ} m{up};')
            forward_id = impl_ids.get((impl, name)) or (f'app.di8.BR.{name}' if name in br else None)
            forward = f'''
        if (binding != null) {{
            binding.setVariable({forward_id}, {name});
        }}''' if forward_id else ''
            accessors.append(f'''
    public {typ} get{up}() {{
        return m{up};
    }}

    public void set{up}({typ} {name}) {{
        this.m{up} = {name};{forward}
    }}''')
            if name in br:
                set_cases.append(f'''        if (app.di8.BR.{name} == variableId) {{
            set{up}(({typ}) variable);
            return true;
        }}''')
        make_impl = f'''
        if (bound == null) {{
            bound = new {impl}(DataBindingUtil.getDefaultComponent(), root);
        }}''' if impl else ''
        body = f'''{head}import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

public class {cls} extends ViewDataBinding {{

{chr(10).join(fields)}
{chr(10).join(var_fields)}
    /** The tree's binding of the layout ({impl or 'none'}): it binds the variables. */
    private final ViewDataBinding binding;

    /** The layout's own binding, as a mapper makes it: it is the root view's binding. */
    public {cls}(Object bindingComponent, View root) {{
        this(bindingComponent, root, null);
        setRootTag(root);
    }}

    private {cls}(Object bindingComponent, View root, ViewDataBinding binding) {{
        super(bindingComponent, root, 0);
        this.binding = binding;
{chr(10).join(binds)}
    }}
{''.join(accessors)}

    @Override
    public boolean setVariable(int variableId, Object variable) {{
{chr(10).join(set_cases)}
        return false;
    }}

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {{
        super.setLifecycleOwner(lifecycleOwner);
        if (binding != null) {{
            binding.setLifecycleOwner(lifecycleOwner);
        }}
    }}

    @Override
    protected void executeBindings() {{
        if (binding != null) {{
            binding.executePendingBindings();
        }}
    }}

    @Override
    public void invalidateAll() {{
        if (binding != null) {{
            binding.invalidateAll();
        }}
    }}

    @Override
    public boolean hasPendingBindings() {{
        return binding != null && binding.hasPendingBindings();
    }}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {{
        return false;
    }}
{''.join(inflates)}

    public static {cls} bind(View root) {{
        ViewDataBinding bound = DataBindingUtil.getBinding(root);{make_impl}
        if (bound instanceof {cls}) {{
            return ({cls}) bound;
        }}
        if (bound == null) {{
            return new {cls}(DataBindingUtil.getDefaultComponent(), root);
        }}
        return new {cls}(DataBindingUtil.getDefaultComponent(), root, bound);
    }}
{required}
}}
'''
    path = os.path.join(out, pkg.replace('.', '/'), cls + '.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w', encoding='utf-8').write(body)


manifest_pkg = None
for line in open(os.path.join(os.path.dirname(res), 'AndroidManifest.xml'), encoding='utf-8'):
    m = re.search(r'package="([\w.]+)"', line)
    if m:
        manifest_pkg = m.group(1)
        break
app_r = f'{manifest_pkg}.R'

process_resources()
if os.path.isdir(out):
    import shutil
    shutil.rmtree(out)
os.makedirs(out)
skipped = set()
for fq in sorted(set(wanted())):
    if known(fq) or fq in written:
        continue
    layout = layout_for(fq)
    if layout:
        queue.append((fq, layout))
    else:
        skipped.add(fq)
while queue:
    fq, layout = queue.pop(0)
    write(fq, layout)
extended = []
for p, text in files.items():
    m = re.search(r'class\s+\w+\s+extends\s+(\w+Binding)\b', text)
    pkg = re.search(r'^package\s+([\w.]+);', text, re.M) if p.endswith('.java') else None
    if m and pkg and f'{pkg.group(1)}.{m.group(1)}' in written:
        extended.append(os.path.relpath(p, src))
if extended:
    # A tree class that extends a generated one wants it as its abstract base (protected
    # constructor with the views, abstract variable setters), which this script does not write.
    print('binding classes extended by the tree (not written as bases): ' + ' '.join(sorted(extended)))
print(f'{len(written)} binding classes written, {len(skipped)} imported *Binding names without a layout'
      + (': ' + ' '.join(sorted(skipped)) if skipped else ''))
