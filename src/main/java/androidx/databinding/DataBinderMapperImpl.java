package androidx.databinding;

/**
 * Written by the data-binding compiler in an Android build: the mapper that DataBindingUtil loads,
 * merging the app's mapper and every mapper it depends on. The app's mapper is added by name, so
 * it is loaded on first use.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper("de.braletix.app.DataBinderMapperImpl");
    }
}
