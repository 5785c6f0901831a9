/*
 * Shows an event's details with its FAQ list and the current user's details through a data-binding
 * layout. Each onResume, and each call to notifyFragmentIsSelected, starts two separate requests:
 * a GraphQL event query for one fixed event id, and a user-details request through UserManager.
 * Each result is stored in its own field and then passed to updateView. updateView rebinds both
 * fields, so the view ends up with both results no matter which request finishes last. The
 * listener interface declares no callbacks.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.EventAboutByIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.FaqAdapter;
import me.quaritix.peploevents.databinding.FragmentAboutBinding;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;

/**
 * about fragment
 *
 * Use the {@link AboutFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AboutFragment extends BaseTabFragment {

    /**
     * Has no methods, so holding a host reference here gives the fragment nothing to call.
     */
    public interface AboutFragmentListener {

    }

    private AboutFragmentListener mListener;
    /**
     * Set in onCreateView; updateView reads it without a null check, so setEvent and
     * setUserDetails expect the view to exist already.
     */
    private FragmentAboutBinding mBinding;

    /**
     * Created on the first non-null event and kept, so later events only hand it a new FAQ list.
     */
    private FaqAdapter mFaqAdapter;

    /**
     * Holds the latest result of each request; every updateView rebinds both, so setting one also
     * reapplies the other.
     */
    private ModelEvent mEvent;
    private UserManager.UserDetails mUserDetails;

    public AboutFragment() {
        super();
    }

    public static AboutFragment newInstance() {
        AboutFragment fragment = new AboutFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the listener is accepted, and mListener stays null.
        if (context instanceof AboutFragmentListener) {
            mListener = (AboutFragmentListener) context;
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
        // Passes false for attach because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the event and the user details each time the fragment resumes, not only on
        // first show.
        fetchEvent();
        fetchUserDetails();
    }

    /**
     * Always binds the event, even a null one, but touches the FAQ list only for a non-null event,
     * so a null event leaves the old FAQ rows in place.
     */
    private void updateView() {
        mBinding.setEvent(mEvent);
        if (mEvent != null) {
            if (mFaqAdapter == null) {
                mFaqAdapter = new FaqAdapter();
            }
            // Sets the same adapter again on each call, so a recycler recreated with a new view
            // still gets the existing adapter.
            mBinding.faqListRecyclerView.setAdapter(mFaqAdapter);
            mFaqAdapter.setList(mEvent.getFaqs());
        }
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
        EventAboutByIdQuery eventQuery = EventAboutByIdQuery.builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        QuaritixEventsApolloClient.getClient().query(eventQuery).enqueue(new UiThreadApolloCallback<EventAboutByIdQuery.Data>(this) {
            @Override
            public void onResponseOnUiThread(@Nonnull Response<EventAboutByIdQuery.Data> response) {
                // Each response replaces the whole event model; with no such event the shown one
                // stays.
                if (response.data().event() == null) return;
                // Wraps the GraphQL event object in the app model that the binding and FaqAdapter
                // use.
                ModelEvent event = new ModelEvent(response.data().event());
                setEvent(event);
            }

            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                // A failed query is only logged; the previous event stays bound and
                // shouldShowErrorDialog is ignored.
                e.printStackTrace();
            }
        });
    }

    public void fetchUserDetails() {
        // On success the handler passes the user details through setUserDetails, which rebinds the
        // whole view.
        UserManager.getInstance().fetchUserDetails(new UserManager.UserDetailsHandler() {
            @Override
            public void onSuccess(UserManager.UserDetails userDetails) {
                setUserDetails(userDetails);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed user-details request is only logged, and the previous user details stay
                // bound.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void notifyFragmentIsSelected() {
        // Calls super first so the selected flag is set, then reloads both data sets, just as
        // onResume does.
        super.notifyFragmentIsSelected();
        fetchEvent();
        fetchUserDetails();
    }
}
