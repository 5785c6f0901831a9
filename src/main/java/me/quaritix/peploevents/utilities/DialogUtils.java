/*
 * Shows AlertDialogs: plain message dialogs with one OK button, error dialogs, and confirm dialogs
 * with Cancel and a caller-supplied positive action. The overloads that take string resource ids
 * or fewer arguments resolve the text through the Context and then call one of the two core
 * builders, showDialog(Context, String, String, OnDismissListener) or showConfirmDialog(Context,
 * String, String, String, OnClickListener). The Exception overload maps known Amazon service error
 * codes to localized strings. When no mapping applies, it falls back to a generic message.
 */
package me.quaritix.peploevents.utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.amazonaws.AmazonServiceException;

import me.quaritix.peploevents.R;

public class DialogUtils {

    /**
     * Core plain dialog. The neutral OK button only dismisses the dialog. The dismiss listener is
     * attached separately, so it runs however the dialog is closed, not just on OK. A null
     * listener means dismissal triggers nothing extra.
     */
    public static void showDialog(final Context context, String title, String message, DialogInterface.OnDismissListener onDismissListener){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }

    /**
     * Shows a message with no title and no dismiss callback.
     */
    public static void showDialog(Context context, String message){
        showDialog(context, null, message, null);
    }

    public static void showDialog(Context context, @StringRes int messageResId){
        // The resource id is resolved here, so it must be a valid string resource or getString
        // throws.
        showDialog(context, null, context.getString(messageResId), null);
    }

    /**
     * Passes the caller's listener through, so the caller can continue its flow once the user
     * closes the error.
     */
    public static void showErrorDialog(Context context, @StringRes int messageResId, DialogInterface.OnDismissListener onDismissListener){
        showDialog(context, null, context.getString(messageResId), onDismissListener);
    }

    public static void showErrorDialog(Context context, String message, DialogInterface.OnDismissListener onDismissListener){
        showDialog(context, null, message, onDismissListener);
    }

    /**
     * Goes through the two-argument showDialog, so no title and no callback.
     */
    public static void showErrorDialog(Context context, String message){
        showDialog(context, message);
    }

    public static void showErrorDialog(Context context, @StringRes int messageResId){
        showDialog(context, context.getString(messageResId));
    }

    /**
     * Turns an exception into a user-facing message. Only AmazonServiceException codes that match
     * a case get specific text. For example, code "NotAuthorizedException" resolves to
     * aws_error_not_authorized, and any other exception type skips the switch entirely.
     */
    public static void showErrorDialog(Context context, Exception exception){
        String errorMessage = null;

        if(exception instanceof AmazonServiceException) {
            AmazonServiceException amazonServiceException = (AmazonServiceException)exception;
            // An unmatched or missing code leaves errorMessage null, which the check below replaces.
            switch (String.valueOf(amazonServiceException.getErrorCode())){
                case "UsernameExistsException":
                    errorMessage = context.getString(R.string.aws_error_username_exists);
                    break;
                case "InvalidParameterException":
                    errorMessage = context.getString(R.string.aws_error_invalid_parameter);
                    break;
                case "UserLambdaValidationException":
                    errorMessage = context.getString(R.string.aws_error_lambda_validation);
                    break;
                case "UserNotFoundException":
                    errorMessage = context.getString(R.string.aws_error_user_not_found);
                    break;
                case "NotAuthorizedException":
                    errorMessage = context.getString(R.string.aws_error_not_authorized);
                    break;
                case "UserNotConfirmedException":
                    errorMessage = context.getString(R.string.aws_error_user_not_confirmed);
                    break;
                case "CodeMismatchException":
                    errorMessage = context.getString(R.string.aws_error_code_mismatch);
                    break;
            }
        }

        // isValidString rejects both null and empty, so an unmatched code or a mapped resource
        // that resolves to "" both end up showing generic_error_message.
        if (!StringUtils.isValidString(errorMessage)){
            errorMessage = context.getString(R.string.generic_error_message);
        }

        showDialog(context, errorMessage);
    }

    /**
     * Core confirm dialog. Cancel only dismisses. The positive button runs positiveClickListener
     * with okText as its label, and a null listener leaves that button with no action of its own.
     */
    public static void showConfirmDialog(Context context, String title, String message, String okText, DialogInterface.OnClickListener positiveClickListener){
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, okText, positiveClickListener);
        dialog.show();
    }

    public static void showConfirmDialog(Context context, @StringRes int titleResId, @StringRes int messageResId, @StringRes int okTextResId, DialogInterface.OnClickListener positiveClickListener){
        // Resolves all three resource ids before delegating, so each must be a valid string
        // resource.
        showConfirmDialog(context, context.getString(titleResId), context.getString(messageResId), context.getString(okTextResId), positiveClickListener);
    }

    public static void showConfirmDialog(Context context, @StringRes int messageResId, @StringRes int okTextResId, DialogInterface.OnClickListener positiveClickListener){
        // Same as the overload above but with no title.
        showConfirmDialog(context, null, context.getString(messageResId), context.getString(okTextResId), positiveClickListener);
    }
}
