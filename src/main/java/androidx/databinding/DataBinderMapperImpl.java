package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by name. It adds the app's mappers; each one brings in
 * the mappers it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evnevo.familykeeper.parent.DataBinderMapperImpl());
    addMapper(new com.evnevo.familykeeper.DataBinderMapperImpl());
  }
}
