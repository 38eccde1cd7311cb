package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: hands on to each module's mapper (the app
 * module's collects the library modules' mappers) and to the mapper the build makes for layouts
 * that no module mapper lists. Modules are named, not linked, so a module left out of the build
 * leaves the others working.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new GeneratedLayoutsMapper());
        for (String module : new String[] {"sellazo.fa88976u3n.aggg", "app.a.module_ai", "app.ai.module_ai",
                "app.a.syronex", "app.rive.runtime.module_pa", "com.cl.module_lottery", "com.sf.module_navigation",
                "com.welnero.lib_common", "com.welnero.lib_resource", "com.welnero.module_im",
                "com.welnero.module_login", "com.welnero.module_main", "com.welnero.module_mine",
                "com.welnero.module_shortvideo"}) {
            addMapper(module);
        }
    }
}
