/*
 * Checks that DialogUtils.showErrorDialog turns a service exception's error code into its own
 * message string, and uses the generic message for a code it does not map. Any exception that is
 * not a service exception also gets the generic message. Each case reads the message of the latest
 * dialog Robolectric recorded.
 */
package me.quaritix.peploevents.utilities;

import android.app.Activity;

import com.amazonaws.AmazonServiceException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import me.quaritix.peploevents.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilsTest {

    @Test
    public void eachServiceErrorCodeShowsItsMessageAndAnyOtherTheGenericOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Object[][] table = {
                {"UsernameExistsException", R.string.aws_error_username_exists},
                {"InvalidParameterException", R.string.aws_error_invalid_parameter},
                {"UserLambdaValidationException", R.string.aws_error_lambda_validation},
                {"UserNotFoundException", R.string.aws_error_user_not_found},
                {"NotAuthorizedException", R.string.aws_error_not_authorized},
                {"UserNotConfirmedException", R.string.aws_error_user_not_confirmed},
                {"CodeMismatchException", R.string.aws_error_code_mismatch},
                {"TooManyRequestsException", R.string.generic_error_message},
        };
        for (Object[] row : table) {
            AmazonServiceException exception = new AmazonServiceException("errore");
            exception.setErrorCode((String) row[0]);
            DialogUtils.showErrorDialog(activity, exception);
            // The error code is the assertion's failure message, so a mismatch names the failing
            // row.
            assertEquals(row[0].toString(), activity.getString((Integer) row[1]), message());
        }
        // The message text equals a mapped code, yet the generic text appears, so the lookup reads
        // AmazonServiceException's error code and not the exception message.
        DialogUtils.showErrorDialog(activity, new IllegalStateException("UserNotFoundException"));
        assertEquals(activity.getString(R.string.generic_error_message), message());
    }

    private static String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }
}
