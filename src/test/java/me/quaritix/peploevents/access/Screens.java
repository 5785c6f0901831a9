package me.quaritix.peploevents.access;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import host.Host;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.databinding.FragmentSignInBinding;

import static org.robolectric.Shadows.shadowOf;

/** Test support: the user's taps on the screens of the access flows. */
final class Screens {
    /** The event's name, which the main screen shows once the backend answers. */
    static final String EVENT = "Giornate dell'Innovazione 2027";

    private Screens() {
    }

    /** Taps the shown view with the given text on the screen (by default the one on top). */
    static void tap(int text) {
        tap(Host.top(), text);
    }

    static void tap(Activity top, int text) {
        View view = find(top.getWindow().getDecorView(), top.getString(text));
        if (view == null) throw new AssertionError("no \"" + top.getString(text) + "\" on " + top);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Follows the screens the app opens until one of the given type is on top. */
    static <T extends Activity> T reach(Class<T> type) throws Exception {
        return type.cast(Host.waitFor(() -> {
            if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) Host.settle();
            return type.isInstance(Host.top()) ? Host.top() : null;
        }));
    }

    static View find(View view, String text) {
        return find(view, text, false);
    }

    static View findHint(View view, String hint) {
        return find(view, hint, true);
    }

    private static View find(View view, String text, boolean hint) {
        if (view instanceof TextView && view.isShown()
                && text.equals(String.valueOf(hint ? ((TextView) view).getHint() : ((TextView) view).getText()))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The data binding of the screen's content fragment. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(Activity activity) {
        View root = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("contentFragment").getView();
        return (T) DataBindingUtil.getBinding(root);
    }

    /** Opens the sign-up team picker and scrolls it to the value, as the picker reports a user's scroll. */
    static void pickTeam(NumberPicker picker, int value) {
        tap(R.string.sign_up_team_hint);
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, value);
    }

    /** Fills the sign-in form and taps its button. */
    static void signIn(Activity screen, String email, String password) {
        FragmentSignInBinding form = binding(screen);
        form.emailEditText.setText(email);
        form.passwordEditText.setText(password);
        tap(screen, R.string.access_sign_in);
    }

    /** Waits for a message dialog, checks its text and closes it with its button. */
    static void dismissMessage(String message) throws Exception {
        AlertDialog dialog = Host.waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && message.contentEquals(shadowOf(latest).getMessage()) ? latest : null;
        });
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Answers the chat-visibility question that ends sign-in and sign-up; returns the screen it asks for. */
    static Intent answerChatQuestion(boolean visible) throws Exception {
        Dialog dialog = Host.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(R.id.btnPositivePopUp) != null ? latest : null;
        });
        dialog.findViewById(visible ? R.id.btnPositivePopUp : R.id.btnNegativePopUp).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }
}
