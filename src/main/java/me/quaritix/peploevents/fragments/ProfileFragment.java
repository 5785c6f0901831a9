/*
 * Shows the event's about data and the signed-in user's details, handles sign-out, and toggles
 * whether the user is visible in chat. On resume and on tab selection it requests the event
 * through Apollo and the user details through UserManager. Each result is stored, and both are
 * pushed into the data-bound layout. The chat switch starts from a cached flag. Turning it on
 * disconnects SendBird and then records the new state; turning it off shows a
 * GenericDialogFragment, and setDataValue carries on from there. The dataValue flag lets
 * setDataValue flip the switch back without starting another change.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.sendbird.android.SendBird;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.EventAboutByIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.chat.ConnectionManager;
import me.quaritix.peploevents.custom.views.LoadingProgressDialog;
import me.quaritix.peploevents.databinding.FragmentProfileBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.popup.GenericDialogFragment;
import me.quaritix.peploevents.utilities.CacheData;

public class ProfileFragment extends BaseTabFragment {
    private static final String TAG = "ProfileFragment";

    public interface ProfileFragmentListener {
        void onSignOut();
        void changeChat();
    }


    /**
     * Shared instance returned by newInstance; created on the first call and reused on later ones.
     */
    private static ProfileFragment fragment;
    private ProfileFragmentListener mListener;
    private FragmentProfileBinding mBinding;
    private ModelEvent mEvent;
    private GenericDialogFragment genericDialogFragment;
    private UserManager.UserDetails mUserDetails;
    private SwitchCompat switchVisibilityChat;
    /**
     * When false, the next switch change is treated as a revert made in code: the listener skips
     * changeVisibility and sets the flag back to true.
     */
    private boolean dataValue = true;
    /**
     * Progress dialog for the latest visibility change; setDataValue(false) dismisses it.
     */
    public LoadingProgressDialog mLoadingProgressDialog;

    public static ProfileFragment newInstance() {
        if (fragment == null){
            fragment = new ProfileFragment();
        }
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the listener is accepted here, and mListener stays null.
        if (context instanceof ProfileFragmentListener) {
            mListener = (ProfileFragmentListener) context;
        } else {
            mListener = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false);
        // Gives the layout this fragment as its handler object for bound calls.
        mBinding.setHandler(this);
        // The confirmation dialog is built once per view and shown only when the switch is turned
        // off.
        genericDialogFragment = GenericDialogFragment
                .newInstance(getContext(), GenericDialogFragment.CHANGE_VISIBILITY,
                        getResources().getString(R.string.title_change_visibility), getResources().getString(R.string.message_change_visibility),
                        getResources().getString(R.string.pos_but_visible_change), getResources().getString(R.string.neg_but_visible_change));

        switchVisibilityChat = mBinding.getRoot().findViewById(R.id.switchVisibilityChat);
        // The starting state is set before the listener is attached, so restoring the cached flag
        // does not start a visibility change.
        switchVisibilityChat.setChecked(CacheData.getInstance().readFromShared(CacheData.KEY_VISIBLE_CHAT));
        switchVisibilityChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                // Example: with dataValue false, a change made by setDataValue only resets the
                // flag; the next change made by the user goes through changeVisibility.
                if (dataValue)
                    changeVisibility(isChecked);
                else
                    dataValue = true;
            }
        });

        return mBinding.getRoot();
    }

    private void changeVisibility(final boolean visible){
        // A new progress dialog is made for each change, replacing the reference to the previous
        // one.
        mLoadingProgressDialog = new LoadingProgressDialog(getContext());
        mLoadingProgressDialog.show();
        // Turning visibility off waits for confirmation first; turning it on goes straight to the
        // disconnect.
        if (!visible)
            genericDialogFragment.show(getActivity().getFragmentManager(), GenericDialogFragment.TAG);
        else
            SendBird.disconnect(new SendBird.DisconnectHandler() {
                @Override
                public void onDisconnected() {
                    // Runs only after SendBird reports the disconnect, so the activation change
                    // and the cache write happen with no live connection; the host is then asked
                    // to change chat.
                    ConnectionManager.changeActivationUser(getActivity(), visible);
                    CacheData.getInstance().writeToShared(CacheData.KEY_VISIBLE_CHAT, visible);
                    if (mListener != null) {
                        mListener.changeChat();
                    }
                }
            });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The two requests run independently, so either half of the binding can be filled before
        // the other arrives.
        fetchEvent();
        fetchUserDetails();
    }

    private void updateView() {
        // Both fields are set every time, so one that has not arrived yet is bound as null.
        mBinding.setEvent(mEvent);
        mBinding.setUserDetails(mUserDetails);
    }

    public void setEvent(ModelEvent event) {
        mEvent = event;
        updateView();
    }

    public void setUserDetails(UserManager.UserDetails userDetails) {
        mUserDetails = userDetails;
        updateView();
    }

    public void fetchEvent() {
        EventAboutByIdQuery eventByIdQuery = EventAboutByIdQuery
                .builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();

        QuaritixEventsApolloClient.getClient().query(eventByIdQuery).enqueue(new UiThreadApolloCallback<EventAboutByIdQuery.Data>(this) {
            @Override
            public void onResponseOnUiThread(@Nonnull Response<EventAboutByIdQuery.Data> response) {
                // With no such event the shown one stays.
                if (response.data().event() == null) return;
                ModelEvent newEvent = new ModelEvent(response.data().event());

                setEvent(newEvent);
            }

            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException exception, boolean shouldShowErrorDialog) {
                exception.printStackTrace();
            }
        });
    }

    public void fetchUserDetails() {
        UserManager.getInstance().fetchUserDetails(new UserManager.UserDetailsHandler() {
            @Override
            public void onSuccess(UserManager.UserDetails userDetails) {
                setUserDetails(userDetails);
            }

            @Override
            public void onFailure(Exception exception) {
                exception.printStackTrace();
            }
        });
    }

    public void onSignOutClick(View sender) {
        // The user is signed out before the host is told, so the host acts on a state that is
        // already signed out.
        UserManager.getInstance().signOut();

        if (mListener != null) {
            mListener.onSignOut();
        }
    }

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();

        fetchEvent();
        fetchUserDetails();
    }

    /**
     * Carries on after the visibility dialog. true completes turning chat visibility off through
     * the same disconnect sequence; false cancels and puts the switch back on.
     */
    public void setDataValue(boolean value){
        if (value)
            SendBird.disconnect(new SendBird.DisconnectHandler() {
                @Override
                public void onDisconnected() {
                    CacheData.getInstance().writeToShared(CacheData.KEY_VISIBLE_CHAT, false);
                    ConnectionManager.changeActivationUser(getActivity(), false);
                    if (mListener != null) {
                        mListener.changeChat();
                    }
                }
            });
        else {
            mLoadingProgressDialog.dismiss();
            // The flag goes false before setChecked, so the listener fired by this revert skips
            // changeVisibility and only resets the flag.
            dataValue = false;
            switchVisibilityChat.setChecked(true);
        }
    }
}
