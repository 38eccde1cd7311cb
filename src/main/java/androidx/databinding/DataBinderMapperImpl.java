package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates: hands on to the app module's mapper (which
 * collects the library modules' mappers), the modules its list leaves out, and the mapper the
 * build makes for layouts that no module mapper lists.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new sellazo.fa88976u3n.aggg.DataBinderMapperImpl());
        addMapper(new app.ai.module_ai.DataBinderMapperImpl());
        addMapper(new com.cl.module_lottery.DataBinderMapperImpl());
        addMapper(new com.sf.module_navigation.DataBinderMapperImpl());
        addMapper(new GeneratedLayoutsMapper());
    }
}
