/*
 * Shows a confirmation pop-up whose type, title, message and button labels come from newInstance.
 * Those values are stored in the arguments Bundle, read back in onCreate and applied to the
 * inflated layout in onCreateView, where a null label hides that button and widens the other.
 * Clicks pass through onClick to makeAction, which reports the choice to the host activity's
 * OnFragmentInteractionListener and then dismisses the dialog. That listener is captured in
 * onAttach and cleared in onDetach. The show override commits the add itself and logs, instead of
 * throwing, the exception raised when the host has already saved its state.
 */
package me.quaritix.peploevents.popup;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.quaritix.peploevents.R;

/**
 * A simple {@link DialogFragment} subclass.
 * Use the {@link GenericDialogFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class GenericDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Keys for the arguments Bundle; newInstance writes under these names and onCreate reads under
     * the same ones.
     */
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private static final String MESSAGE_TYPE = "type";
    private static final String POSITIVE_BUTTON = "positive";
    private static final String NEGATIVE_BUTTON = "negative";

    /**
     * Accepted values of the type argument; makeAction acts only on these two, so a click with any
     * other non-null type does nothing.
     */
    public static final String VISIBLE_CHAT = "visible_chat";
    public static final String CHANGE_VISIBILITY = "change_visibility";

    public static final String TAG = GenericDialogFragment.class.getSimpleName();

    /**
     * Copies of the arguments, filled in onCreate before onCreateView applies them to the views.
     */
    private String title;
    private String message;
    private String messageType;
    private String positiveButton;
    private String negativeButton;

    private TextView txtTitlePopUp;
    private TextView txtMessagePopUp;
    private Button btnPositivePopUp;
    private Button btnNegativePopUp;

    /**
     * The host activity when it implements the listener, otherwise null; set in onAttach and
     * cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;
    private static Context context;

    /**
     * The framework recreates fragments through this constructor, which is why every value travels
     * in the arguments Bundle rather than in constructor parameters.
     */
    public GenericDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * A null button text hides that button.
     * @return {@link GenericDialogFragment}
     */
    public static GenericDialogFragment newInstance(Context context, String type, String title, String content, String buttonPos, String buttonNeg) {
        GenericDialogFragment fragment = new GenericDialogFragment();
        GenericDialogFragment.context = context;
        // The Bundle keeps the values across recreation of the fragment; a null label is stored as
        // null and read back as null, which later hides its button.
        Bundle args = new Bundle();
        args.putString(MESSAGE_TYPE, type);
        args.putString(TITLE, title);
        args.putString(MESSAGE, content);
        args.putString(POSITIVE_BUTTON, buttonPos);
        args.putString(NEGATIVE_BUTTON, buttonNeg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when created through the bare constructor, all fields stay null,
        // so both buttons end up hidden.
        if (getArguments() != null) {
            messageType = getArguments().getString(MESSAGE_TYPE);
            title = getArguments().getString(TITLE);
            message = getArguments().getString(MESSAGE);
            positiveButton = getArguments().getString(POSITIVE_BUTTON);
            negativeButton = getArguments().getString(NEGATIVE_BUTTON);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_generic_dialog, container, false);
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Touches outside and the back key are both blocked, so the dialog closes only through a
        // button click that reaches makeAction.
        getDialog().setCanceledOnTouchOutside(false);
        setCancelable(false);

        // binding views
        txtTitlePopUp = v.findViewById(R.id.txtTitlePopUp);
        txtMessagePopUp = v.findViewById(R.id.txtMessagePopUp);
        btnPositivePopUp = v.findViewById(R.id.btnPositivePopUp);
        btnNegativePopUp = v.findViewById(R.id.btnNegativePopUp);

        txtTitlePopUp.setText(title);
        txtMessagePopUp.setText(message);

        // Both branches cast to LinearLayout.LayoutParams, so the buttons must sit directly in a
        // LinearLayout. A missing label gives the other button weight 2.0 and hides this one; with
        // both labels null, both are hidden and neither gets a click listener.
        if (positiveButton == null){

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnNegativePopUp.getLayoutParams();
            params.weight = 2.0f;
            btnNegativePopUp.setLayoutParams(params);
            btnPositivePopUp.setVisibility(View.GONE);
        } else {

            // Only a shown button gets this fragment as its click listener.
            btnPositivePopUp.setOnClickListener(this);
            btnPositivePopUp.setText(positiveButton);
        }

        if (negativeButton == null){

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnPositivePopUp.getLayoutParams();
            params.weight = 2.0f;
            btnPositivePopUp.setLayoutParams(params);
            btnNegativePopUp.setVisibility(View.GONE);
        } else {

            btnNegativePopUp.setText(negativeButton);
            btnNegativePopUp.setOnClickListener(this);
        }

        return v;
    }

    @Override
    public void onClick(View v) {
        // Only the two pop-up buttons are registered, so each click maps to true for the positive
        // button and false for the negative one.
        switch (v.getId()) {
            case R.id.btnPositivePopUp:
                makeAction(true);
                break;
            case R.id.btnNegativePopUp:
                makeAction(false);
                break;
        }
    }

    /**
     * Both types report the same way: update with an empty message and the clicked side as
     * success, then dismiss. For example, a negative click on CHANGE_VISIBILITY calls update with
     * false.
     */
    private void makeAction(boolean isPositive) {
        switch (messageType) {
            case VISIBLE_CHAT:
                if (isPositive) {
                    mListener.update("", true);
                    getDialog().dismiss();
                } else {
                    mListener.update("", false);
                    getDialog().dismiss();
                }
                break;
            case CHANGE_VISIBILITY:
                if (isPositive) {
                    mListener.update("", true);
                } else {
                    mListener.update("", false);
                }
                getDialog().dismiss();
                break;
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void update(String message, boolean success);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through its own transaction. commit throws IllegalStateException once
        // the host has saved its state; here that is logged and the dialog is simply not shown.
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();

        } catch (IllegalStateException e) {
            Log.d(TAG, "Error" + e.toString());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getFragmentManager().beginTransaction().commitAllowingStateLoss();
    }
}
