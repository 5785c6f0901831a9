/*
 * Inflates item layouts for the view holders.
 */
package me.quaritix.peploevents.viewholders;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolderUtils {

    public static View inflateView(ViewGroup parent, @LayoutRes int layout){
        // Passing parent supplies the correct layout params. attachToRoot is false because
        // RecyclerView adds the view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }
}
