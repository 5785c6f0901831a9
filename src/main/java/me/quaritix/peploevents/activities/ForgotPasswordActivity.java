/*
 * Hosts ForgotPasswordFragment as its only content, supplied through instantiateFragment, with the
 * toolbar hidden. It reads no extras and closes itself when the fragment reports success.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import me.quaritix.peploevents.fragments.ForgotPasswordFragment;

/**
 * Forgot password activity
 */
public class ForgotPasswordActivity extends BaseActivity
        implements ForgotPasswordFragment.ForgotPasswordFragmentListener {

    /**
     * Start
     * @param context context activity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ForgotPasswordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolBarVisibility(View.GONE);
    }

    //region BaseActivity

    @Override
    public void getIntentExtras(Bundle extras, Intent intent) {

    }

    @Override
    public Fragment instantiateFragment(Bundle extras) {
        return ForgotPasswordFragment.newInstance();
    }

    //endregion

    //region ForgotPasswordFragmentListener

    @Override
    public void onForgotPasswordSuccess() {
        // Finishing returns the user to whichever screen started this activity.
        finish();
    }

    //endregion
}
