package android.databinding;

/**
 * The mapper that DataBindingUtil creates: it hands every layout lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new me.quaritix.peploevents.DataBinderMapperImpl());
    }
}
