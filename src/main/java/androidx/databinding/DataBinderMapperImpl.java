package androidx.databinding;

/**
 * The app's merged mapper. DataBindingUtil creates it by this name; the app module's mapper brings
 * in the others (libcore, login, setting and the libraries) through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cq.fl.syyybsq.DataBinderMapperImpl());
  }
}
