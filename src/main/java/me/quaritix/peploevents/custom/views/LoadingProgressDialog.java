package me.quaritix.peploevents.custom.views;

import android.app.ProgressDialog;
import android.content.Context;

import me.quaritix.peploevents.R;

/**
 * Class that wraps progress dialog creation to use a common loading dialog and message through the app.
 */
public class LoadingProgressDialog extends ProgressDialog {

    /**
     * Cannot be dismissed by touch or back; the code that shows it must dismiss it.
     */
    public LoadingProgressDialog(Context context) {
        super(context);
        setMessage(context.getResources().getString(R.string.loading_message));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setIndeterminate(true);
    }
}
