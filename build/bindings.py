# Data binding, as the Android build does it: for each layout whose root carries the tag "layout/<name>_0" and whose
# binding class the code names but no source file defines, writes <Name>Binding (and <Name>BindingImpl, also where
# only the Impl is missing), plus androidx.databinding.GeneratedLayoutsMapper for the layouts no module mapper of the
# first commit lists. Parents of <include>s get "binding_N" tags in the build's copy of the layouts.
import glob, os, re
import xml.etree.ElementTree as ET

A = "{http://schemas.android.com/apk/res/android}"
FRAMEWORK_PKG = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
                 "TextureView": "android.view", "WebView": "android.webkit"}
R = "com.welnero.lib_resource.R"


def camel(name):
    parts = re.split(r"_+", name)
    return parts[0] + "".join(p[:1].upper() + p[1:] for p in parts[1:])


def pascal(name):
    c = camel(name)
    return c[:1].upper() + c[1:]


def view_class(tag):
    if "." in tag:
        return tag
    return FRAMEWORK_PKG.get(tag, "android.widget") + "." + tag


def source_classes(src):
    """Binding classes the sources define, and the package each binding name is imported from."""
    defined, wanted = {}, {}
    for path in glob.glob(os.path.join(src, "**", "*.*"), recursive=True):
        if not path.endswith((".java", ".kt")):
            continue
        text = open(path, encoding="utf-8", errors="replace").read()
        pkg = re.search(r"^package\s+([\w.]+)", text, re.M)
        base = os.path.basename(path).split(".")[0]
        if base.endswith(("Binding", "BindingImpl")) and pkg:
            defined[base] = (pkg.group(1), path)
        for p, n in re.findall(r"^import\s+([\w.]+\.databinding)\.(\w+Binding(?:Impl)?)\b", text, re.M):
            wanted.setdefault(n, p)
    return defined, wanted


def mapped_layouts(src, left_out=()):
    out = set()
    for path in glob.glob(os.path.join(src, "**", "DataBinderMapperImpl.java"), recursive=True):
        if path in left_out:
            continue
        out.update(re.findall(r'"layout/(\w+)_0"', open(path, encoding="utf-8").read()))
    return out


def scan(res_dir, name, binding_layouts):
    """Index the layout's bound views: root 0, then includes of binding layouts, include parents, views with ids."""
    path = os.path.join(res_dir, "layout", name + ".xml")
    ET.register_namespace("android", A[1:-1])
    tree = ET.parse(path)
    root = tree.getroot()
    parents = {c: p for p in root.iter() for c in p}
    views, includes, tagged = [], [], {}
    count = [1]
    index_of = {root: 0}

    def index(el):
        if el not in index_of:
            index_of[el] = count[0]
            count[0] += 1
        return index_of[el]

    changed = False
    for el in root.iter():
        if el.tag == "include":
            layout = el.get("layout", "").replace("@layout/", "")
            vid = el.get(A + "id", "").replace("@+id/", "").replace("@id/", "")
            if layout in binding_layouts:
                parent = parents[el]
                if parent is not root and not (parent.get(A + "tag") or "").startswith("binding_"):
                    parent.set(A + "tag", "binding_%d" % index(parent))
                    changed = True
                elif parent is not root:
                    index_of[parent] = int(parent.get(A + "tag")[8:])
                    count[0] = max(count[0], index_of[parent] + 1)
                includes.append((index(parent), layout, vid, index(el)))
            elif vid:
                views.append((vid, "android.view.View", index(el)))
        elif el is not root and el.get(A + "id") and not el.get(A + "id").startswith("@android:"):
            vid = el.get(A + "id").replace("@+id/", "").replace("@id/", "")
            views.append((vid, view_class(el.tag), index(el)))
    if changed:
        tree.write(path, encoding="utf-8", xml_declaration=True)
    return view_class(root.tag), views, includes, count[0]


def impl_params(path):
    """The fields of a binding whose Impl the first commit holds: the Impl's casts, named by their ids."""
    text = open(path, encoding="utf-8").read()
    ids = {int(i): v for v, i in re.findall(r"sViewsWithIds\.put\([\w.]*R\.id\.(\w+),\s*(\d+)\)", text)}
    ids.update({int(i): v for v, i in re.findall(r'new String\[\]\s*\{"(\w+)"\},\s*new int\[\]\s*\{(\d+)\}', text)})
    call = text[text.index("super(bindingComponent"):]
    call = call[:call.index(";")]
    return [(t, camel(ids.get(int(i), "view%s" % i)), None) for t, i in re.findall(r"\(([\w.]+)\) bindings\[(\d+)\]", call)]


def ctor_params(path):
    text = open(path, encoding="utf-8").read()
    cls = os.path.basename(path).split(".")[0]
    m = re.search(r"(?:public|protected)\s+" + cls + r"\s*\(([^)]*)\)", text)
    params = [p.strip().split() for p in m.group(1).split(",")][3:]
    imports = dict((n.split(".")[-1], n) for n in re.findall(r"^import\s+([\w.]+);", text, re.M))
    pkg = re.search(r"^package\s+([\w.]+)", text, re.M).group(1)
    out = []
    for p in params:
        typ, name = p[-2], p[-1]
        out.append((imports.get(typ, typ if "." in typ else (pkg + "." + typ if typ.endswith("Binding") else view_class(typ))), name))
    return out


def write_abstract(out, pkg, cls, layout, fields):
    lines = ["package %s;" % pkg, "", "import android.view.LayoutInflater;", "import android.view.View;",
             "import android.view.ViewGroup;", "import androidx.databinding.DataBindingUtil;",
             "import androidx.databinding.ViewDataBinding;", "",
             "/** Views of layout/%s.xml (made by the build). */" % layout,
             "public abstract class %s extends ViewDataBinding {" % cls]
    for typ, name, _ in fields:
        lines.append("  public final %s %s;" % (typ, name))
    lines.append("")
    params = "".join(", %s %s" % (t, n) for t, n, _ in fields)
    lines.append("  protected %s(Object _bindingComponent, View _root, int _localFieldCount%s) {" % (cls, params))
    lines.append("    super(_bindingComponent, _root, _localFieldCount);")
    lines += ["    this.%s = %s;" % (n, n) for _, n, _ in fields]
    lines += ["  }", "",
              "  public static %s inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {" % cls,
              "    return DataBindingUtil.inflate(inflater, %s.layout.%s, root, attachToRoot);" % (R, layout), "  }", "",
              "  public static %s inflate(LayoutInflater inflater) {" % cls,
              "    return DataBindingUtil.inflate(inflater, %s.layout.%s, null, false);" % (R, layout), "  }", "",
              "  public static %s bind(View view) {" % cls,
              "    return (%s) bind(DataBindingUtil.getDefaultComponent(), view, %s.layout.%s);" % (cls, R, layout), "  }", "}"]
    write(out, pkg, cls, lines)


def write_impl(out, pkg, cls, base, layout, root_cls, views, includes, size, params):
    indexed = params_indexed(params, views, includes)
    nested = ", ".join("(ViewDataBinding) bindings[%d]" % i for t, _, i in indexed if t.endswith("Binding") and i is not None)
    lines = ["package %s;" % pkg, "", "import android.view.View;", "import androidx.databinding.DataBindingComponent;",
             "import androidx.databinding.ViewDataBinding;", "",
             "/** Binds layout/%s.xml (made by the build). */" % layout,
             "public class %s extends %s {" % (cls, base),
             "  private static final ViewDataBinding.IncludedLayouts sIncludes;",
             "  private static final android.util.SparseIntArray sViewsWithIds;", "  static {"]
    lines.append("    sIncludes = new ViewDataBinding.IncludedLayouts(%d);" % size if includes else "    sIncludes = null;")
    for parent in sorted({p for p, _, _, _ in includes}):  # one call per parent: a second would replace the first
        same = [(inc, idx) for p, inc, _, idx in includes if p == parent]
        lines.append('    sIncludes.setIncludes(%d, new String[] {%s}, new int[] {%s}, new int[] {%s});'
                     % (parent, ", ".join('"%s"' % inc for inc, _ in same), ", ".join(str(idx) for _, idx in same),
                        ", ".join("%s.layout.%s" % (R, inc) for inc, _ in same)))
    lines.append("    sViewsWithIds = new android.util.SparseIntArray();")
    for vid, _, idx in views:
        lines.append("    sViewsWithIds.put(%s.id.%s, %d);" % (R, vid, idx))
    lines += ["  }", "",
              "  public %s(DataBindingComponent bindingComponent, View root) {" % cls,
              "    this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));" % size,
              "  }", "",
              "  private %s(DataBindingComponent bindingComponent, View root, Object[] bindings) {" % cls,
              "    super(bindingComponent, root, 0" + "".join("\n        , (%s) %s" % (t, "bindings[%d]" % i if i is not None else "null")
                                                          for t, _, i in indexed) + ");",
              "    mNested = new ViewDataBinding[] {%s};" % nested,
              "    for (ViewDataBinding child : mNested) setContainedBinding(child);"]
    lines += ["    ((View) bindings[0]).setTag(null);", "    setRootTag(root);", "    invalidateAll();", "  }", "",
              "  @Override", "  public void invalidateAll() {", "    synchronized (this) {", "      mDirtyFlags = 0x1L;", "    }"]
    lines += ["    if (mNested != null) for (ViewDataBinding child : mNested) child.invalidateAll();"]
    lines += ["    requestRebind();", "  }", "", "  @Override", "  public boolean hasPendingBindings() {",
              "    synchronized (this) {", "      if (mDirtyFlags != 0) return true;", "    }"]
    lines += ["    for (ViewDataBinding child : mNested) if (child.hasPendingBindings()) return true;"]
    lines += ["    return false;", "  }", "", "  @Override",
              "  public boolean setVariable(int variableId, Object variable) {", "    return true;", "  }", "",
              "  @Override", "  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {",
              "    return false;", "  }", "", "  @Override", "  protected void executeBindings() {",
              "    synchronized (this) {", "      mDirtyFlags = 0;", "    }"]
    lines += ["    for (ViewDataBinding child : mNested) ViewDataBinding.executeBindingsOn(child);"]
    lines += ["  }", "", "  private ViewDataBinding[] mNested;", "  private long mDirtyFlags = 0xffffffffffffffffL;", "}"]
    write(out, pkg, cls, lines)


def params_indexed(params, views, includes):
    by_name = {}
    for vid, _, idx in views:
        for key in (camel(vid), vid, vid.lower()):
            by_name.setdefault(key, idx)
    for _, inc, vid, idx in includes:
        if vid:
            by_name.setdefault(camel(vid), idx)
    by_type = {pascal(inc) + "Binding": idx for _, inc, _, idx in includes}
    out = []
    for typ, name in params:
        idx = by_name.get(name, by_name.get(name.lower()))
        if idx is None and typ.endswith("Binding"):
            idx = by_type.get(typ.split(".")[-1])
        if idx is None:
            snake = re.sub(r"([A-Z])", r"_\1", name).lower()
            idx = by_name.get(snake)
        out.append((typ, name, idx))
    return out


def write(out, pkg, cls, lines):
    d = os.path.join(out, *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, cls + ".java"), "w", encoding="utf-8").write("\n".join(lines) + "\n")


def generate(src, res_dir, out, skip=(), left_out=()):
    """res_dir: the build's copy of the layouts (changed in place); out: where the Java files go; skip: binding
    classes not to make (their layout's views name classes that are not built yet); left_out: the source files the
    build leaves out (a module whose mapper is left out gets one made, for the bindings that are built)."""
    defined, wanted = source_classes(src)
    built = {n: v for n, v in defined.items() if v[1] not in left_out}
    mapped = mapped_layouts(src, left_out)
    binding_layouts = {}
    for path in glob.glob(os.path.join(res_dir, "layout", "*.xml")):
        name = os.path.basename(path)[:-4]
        if ('"layout/%s_0"' % name) in open(path, encoding="utf-8").read():
            binding_layouts[name] = pascal(name) + "Binding"
    made = []
    for layout, base in sorted(binding_layouts.items()):
        impl = base + "Impl"
        pkg = (defined.get(base) or defined.get(impl) or (wanted_pkg(wanted, defined, base),))[0]
        if impl in defined and base not in defined and impl in built:
            write_abstract(out, pkg, base, layout, impl_params(defined[impl][1]))
        if impl in defined or base in skip:
            if impl in built and (base in built or base not in defined):
                made.append((layout, pkg + "." + impl))
            continue
        if base in defined and base not in built:
            continue
        root_cls, views, includes, size = scan(res_dir, layout, binding_layouts)
        if base in defined:
            params = ctor_params(defined[base][1])
        else:
            fields = sorted([(t, camel(v)) for v, t, _ in views]
                            + [("%s.%s" % (wanted_pkg(wanted, defined, binding_layouts[inc]), binding_layouts[inc]), camel(vid))
                               for _, inc, vid, _ in includes if vid], key=lambda f: f[1])
            seen, params = set(), []
            for t, n in fields:
                if n not in seen:
                    seen.add(n)
                    params.append((t, n))
            write_abstract(out, pkg, base, layout, [(t, n, None) for t, n in params])
        write_impl(out, pkg, impl, base, layout, root_cls, views, includes, size, params)
        made.append((layout, pkg + "." + impl))
    # A module package whose mapper the first commit lacks (or the build leaves out) gets one for its built layouts;
    # layouts that no built mapper lists go to one more mapper.
    mappers = set(re.sub(r"\.databinding$", "", p) for p in wanted.values() if p and not p.startswith("androidx."))
    mappers |= set(v[0][:-len(".databinding")] for v in defined.values() if v[0].endswith(".databinding"))
    rest = [m for m in made if m[0] not in mapped]
    for module in sorted(mappers):
        path = os.path.join(src, *module.split("."), "DataBinderMapperImpl.java")
        if os.path.exists(path) and path not in left_out:
            continue
        mine = [m for m in made if m[1].startswith(module + ".databinding.")]
        rest = [m for m in rest if m not in mine]
        write_mapper(out, mine, module, "DataBinderMapperImpl")
    write_mapper(out, rest, "androidx.databinding", "GeneratedLayoutsMapper")


def wanted_pkg(wanted, defined, cls):
    if cls in defined:
        return defined[cls][0]
    return wanted.get(cls, wanted.get(cls + "Impl", "com.welnero.lib_resource.databinding"))


def write_mapper(out, layouts, pkg, cls):
    lines = ["package %s;" % pkg, "", "import android.view.View;", "import androidx.databinding.*;", "",
             "/** Maps layouts that no mapper of the first commit lists to their binding classes (made by the build). */",
             "public class %s extends DataBinderMapper {" % cls, "  @Override",
             "  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {"]
    for layout, impl in layouts:
        lines.append('    if (layoutId == %s.layout.%s && "layout/%s_0".equals(view.getTag())) return new %s(component, view);'
                     % (R, layout, layout, impl))
    lines += ["    return null;", "  }", "", "  @Override",
              "  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {",
              "    return null;", "  }", "", "  @Override", "  public int getLayoutId(String tag) {"]
    for layout, _ in layouts:
        lines.append('    if ("layout/%s_0".equals(tag)) return %s.layout.%s;' % (layout, R, layout))
    lines += ["    return 0;", "  }", "", "  @Override", "  public String convertBrIdToString(int id) {", "    return null;",
              "  }", "}"]
    write(out, pkg, cls, lines)
