package com.linkedin.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for LinkedIn sign-in (a sign-in service): a plain dialog asks the LinkedIn account's
 * email, given name and family name, as LinkedIn's own sign-in page would, and hands back that
 * profile with an id derived from the email.
 */
public class LinkedinSignIn {

    public interface Listener {
        void onProfile(String linkedinId, String email, String givenName, String familyName);

        void onCancel();
    }

    /** The form holds the email, given name and family name fields, in this order. */
    public static void show(Activity activity, final Listener listener) {
        LinearLayout form = new LinearLayout(activity);
        form.setOrientation(LinearLayout.VERTICAL);
        final EditText email = addField(form, "Email", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        final EditText givenName = addField(form, "Nome", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        final EditText familyName = addField(form, "Cognome", InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        new AlertDialog.Builder(activity)
                .setTitle("Accedi con LinkedIn")
                .setView(form)
                .setPositiveButton("Accedi", (dialog, which) -> {
                    String address = email.getText().toString().trim();
                    String linkedinId = UUID.nameUUIDFromBytes(address.toLowerCase(Locale.ROOT)
                            .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
                    listener.onProfile(linkedinId, address, givenName.getText().toString().trim(),
                            familyName.getText().toString().trim());
                })
                .setNegativeButton("Annulla", (dialog, which) -> listener.onCancel())
                .setOnCancelListener(dialog -> listener.onCancel())
                .show();
    }

    private static EditText addField(LinearLayout form, String hint, int inputVariation) {
        EditText field = new EditText(form.getContext());
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_TEXT | inputVariation);
        form.addView(field);
        return field;
    }
}
