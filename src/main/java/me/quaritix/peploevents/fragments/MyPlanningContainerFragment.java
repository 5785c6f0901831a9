/*
 * Shows the user's planning as one agenda tab per planning day of an event. fetchEvent runs an
 * Apollo query on resume and whenever the fragment is selected. The response comes back on the UI
 * thread, is wrapped in a ModelEvent and passed to setEvent. setEvent refreshes the adapter,
 * pushes agenda lists and infographics into the AgendaListFragments that already exist, and then
 * handles any pending deep link. The adapter callbacks all read mEvent. The page count stays 0
 * while it is null, so the position-based callbacks run only once an event is set.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.List;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.EventMyPlanningByIdQuery;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.models.ModelInfographic;
import me.quaritix.peploevents.models.ModelPlanning;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.utilities.DeepLink;

public class MyPlanningContainerFragment extends ViewPagerBaseTabFragment {

    /**
     * Set in onAttach; it also carries the agenda list callbacks through the interface it extends.
     */
    private MyPlanningContainerFragmentListener mListener;

    /**
     * Null until the first successful fetch; every adapter callback depends on it.
     */
    private ModelEvent mEvent;

    public static MyPlanningContainerFragment newInstance() {
        return new MyPlanningContainerFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MyPlanningContainerFragmentListener) {
            mListener = (MyPlanningContainerFragmentListener)context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement MyPlanningContainerFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchEvent();
    }

    @Override
    Fragment getFragmentAtPosition(int position) {
        // Built with a null second argument; infographics are attached afterwards by updateView.
        return AgendaListFragment.newInstance(mEvent.getPlannings().get(position).getAgendas(), null);
    }

    @Override
    int getFragmentsCount() {
        // Return zero if no event is available.
        if (mEvent == null) {
            // A zero count keeps the pager from asking for pages or titles before an event exists.
            return 0;
        }
        return mEvent.getPlannings().size();
    }

    @Override
    CharSequence getPageTitleAtPosition(int position) {
        return mEvent.getPlannings().get(position).getDisplayDay();
    }

    private void updateView() {
        // Update fragments status.
        notifyViewPagerAdapterDataSetChanged();

        // Proceed when event is available.
        if (mEvent != null) {
            // Get event plannings
            List<ModelPlanning> plannings = mEvent.getPlannings();
            // Update fragment information
            Fragment fragment;
            for (int i = 0; i < plannings.size(); i++) {
                // Pages the pager has not created yet are skipped; they receive their agendas from
                // getFragmentAtPosition when created.
                fragment = findFragmentAtPosition(i);
                if (fragment == null || !(fragment instanceof AgendaListFragment)) {
                    continue;
                }
                AgendaListFragment agendaListFragment = (AgendaListFragment)fragment;
                // Update agenda list
                agendaListFragment.setAgendaList(plannings.get(i).getAgendas());
                // Update infographic
                List<ModelInfographic> infographics = mEvent.getInfographics();
                // Infographics are matched to plannings by index; with 3 plannings and 2
                // infographics, the third page keeps whatever infographic it already had.
                if (infographics != null && infographics.size() > i) {
                    agendaListFragment.setInfographic(infographics.get(i));
                }
            }
        }
    }

    public void setEvent(ModelEvent event) {
        // Keep a local reference to the event.
        mEvent = event;
        // Update UI.
        updateView();
        // Handle deep link if any
        if (mEvent != null) {
            // The link is handled only after an event is set, because resolving the session needs
            // mEvent.
            handleDeepLink();
        }
    }

    public void fetchEvent() {
        // Query.
        EventMyPlanningByIdQuery query = EventMyPlanningByIdQuery.builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        // The query runs asynchronously, and UiThreadApolloCallback delivers both outcomes on the
        // UI thread.
        QuaritixEventsApolloClient.getClient().query(query).enqueue(
                new UiThreadApolloCallback<EventMyPlanningByIdQuery.Data>(this) {
                    @Override
                    public void onResponseOnUiThread(@Nonnull Response<EventMyPlanningByIdQuery.Data> response) {
                        // Build model event from server event; with no such event the shown one stays
                        if (response.data().event() == null) return;
                        ModelEvent event = new ModelEvent(response.data().event());
                        // Set new event
                        setEvent(event);
                    }

                    @Override
                    public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                        // A failed fetch is only logged; the event already shown and its pages
                        // stay as they are.
                        e.printStackTrace();
                    }
                }
        );
    }

    //region deep linking
    private DeepLink deepLink;

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    private void handleDeepLink() {
        if (deepLink == null || !deepLink.canContinue()) {
            return;
        }
        // Consumes one path segment; a segment other than the session detail path leaves index at
        // -1, and the link is then simply cleared.
        String actionSegment = deepLink.getAndConsumePathSegment();
        int index = -1;
        switch (actionSegment) {
            case DeepLink.SESSION_DETAIL_PATH:
                index = 0;
                break;
        }
        switch (index) {
            case 0:
                String sessionId = deepLink.getSessionId();
                ModelSession session = mEvent.findSession(sessionId);
                // A session id not found in the event opens nothing, but the link is still cleared
                // below.
                if (session != null) {
                    showSessionDetail(session);
                }
                break;
        }
        deepLink = null;
    }

    private void showSessionDetail(ModelSession session) {
        if (mListener != null) {
            mListener.showSessionDetail(session);
        }
    }
    //endregion

    //region view pager base tab fragment overrides
    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();
        setupTabLayout();
        updateView();
        // Each selection refetches, so the agenda reflects server changes made while another tab
        // was showing.
        fetchEvent();
    }
    //endregion

    public interface MyPlanningContainerFragmentListener extends AgendaListFragment.AgendaListFragmentListener {

    }
}
