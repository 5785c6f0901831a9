package android.viewbinding;

import android.view.View;

/**
 * Stand-in for the one interface of com.android.databinding:viewbinding, an artifact that is not
 * served here. ViewDataBinding implements it.
 */
public interface ViewBinding {
    View getRoot();
}
