/*
 * Hosts a tabbed pager with one AgendaListFragment per planning day of an event. fetchEvent
 * queries the event by id, and the response is built into a ModelEvent. setEvent then stores it,
 * refreshes the pager and title, pushes agendas and infographics into pages that already exist,
 * and follows a pending deep link. The pager base class calls back into getFragmentsCount,
 * getFragmentAtPosition and getPageTitleAtPosition, all of which read mEvent; only the count
 * checks it for null. Infographics are paired with plannings by index, and a page whose index has
 * no infographic gets none.
 */
package me.quaritix.peploevents.fragments;

import android.app.Activity;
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

import me.quaritix.peploevents.EventByIdQuery;
import me.quaritix.peploevents.models.ModelAgenda;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.models.ModelInfographic;
import me.quaritix.peploevents.models.ModelPlanning;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.utilities.DeepLink;

public class PlanningContainerFragment
        extends ViewPagerBaseTabFragment {
    /**
     * Adds nothing of its own; the host must meet the agenda list's listener, whose
     * showSessionDetail is used to open deep-linked sessions.
     */
    public interface PlanningContainerFragmentListener
            extends AgendaListFragment.AgendaListFragmentListener {
    }


    private PlanningContainerFragmentListener mListener;

    private ModelEvent mEvent;

    public static PlanningContainerFragment newInstance() {
        PlanningContainerFragment fragment = new PlanningContainerFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof PlanningContainerFragmentListener) {
            mListener = (PlanningContainerFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement PlanningContainerFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // fetchEvent returns at once and its result arrives later, so updateTitle here shows the
        // name of any event already held; setEvent sets the title again when the new event
        // arrives.
        fetchEvent();
        updateTitle();
    }


    // Implementations.

    @Override
    Fragment getFragmentAtPosition(int position) {
        // Reads mEvent without a null check and relies on the count being 0 until an event is set.
        ModelPlanning planning = mEvent.getPlannings().get(position);
        List<ModelAgenda> agendas = planning.getAgendas();
        List<ModelInfographic> infographics = mEvent.getInfographics();

        // Example: with three plannings and two infographics, position 2 gets a null infographic.
        return AgendaListFragment.newInstance(
                agendas,
                infographics != null && infographics.size() > position ? infographics.get(position) : null);
    }

    @Override
    int getFragmentsCount() {
        // With no event yet the pager has zero pages.
        if (mEvent == null)
            return 0;

        return mEvent.getPlannings().size();
    }

    @Override
    CharSequence getPageTitleAtPosition(int position) {
        ModelPlanning planning = mEvent.getPlannings().get(position);
        return planning.getDisplayDay();
    }

    private void updateView() {
        // The adapter is told first, so the page count and titles match the new event before the
        // existing pages are updated.
        notifyViewPagerAdapterDataSetChanged();
        updateTitle();

        if (mEvent != null) {
            List<ModelPlanning> plannings = mEvent.getPlannings();

            for (int i = 0; i < plannings.size(); i++) {
                // Returns null for a page not created yet; such a page gets its data from
                // getFragmentAtPosition when it is built.
                Fragment fragment = findFragmentAtPosition(i);

                if (fragment != null && fragment instanceof AgendaListFragment) {
                    AgendaListFragment agendaListFragment = (AgendaListFragment) fragment;

                    agendaListFragment.setAgendaList(plannings.get(i).getAgendas());
                    List<ModelInfographic> infographics = mEvent.getInfographics();
                    // When no infographic exists for this index, the page keeps whatever
                    // infographic it had.
                    if (infographics != null && infographics.size() > i) {
                        agendaListFragment.setInfographic(infographics.get(i));
                    }
                }
            }
        }
    }

    public void setEvent(ModelEvent event) {
        mEvent = event;

        updateView();

        // A deep link is followed only once an event is held, because finding the session needs
        // the event's data.
        if (mEvent != null) {
            handleDeepLink();
        }
    }

    public void fetchEvent() {
        EventByIdQuery eventByIdQuery = EventByIdQuery
                .builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();

        QuaritixEventsApolloClient.getClient().query(eventByIdQuery).enqueue(new UiThreadApolloCallback<EventByIdQuery.Data>(this) {
            @Override
            public void onResponseOnUiThread(@Nonnull Response<EventByIdQuery.Data> response) {
                // With no such event the shown one stays.
                if (response.data().event() == null) return;
                ModelEvent newEvent = new ModelEvent(response.data().event());

                setEvent(newEvent);
            }

            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException exception, boolean shouldShowErrorDialog) {
                // Failure is only logged, and the current event stays shown.
                exception.printStackTrace();
            }
        });
    }

    private void updateTitle() {
        if (mEvent == null)
            return;

        // Only the selected tab sets the activity title, so a background tab cannot overwrite the
        // title set by the visible one.
        if (!this.isFragmentSelected())
            return;

        Activity activity = this.getActivity();
        if (activity == null)
            return;

        activity.setTitle(mEvent.getName());
    }

    /**
     * Pending deep link set by the host. It waits until an event is available and is cleared after
     * one attempt.
     */
    private DeepLink deepLink;

    public void setDeepLink(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    private void handleDeepLink() {
        if (deepLink == null || !deepLink.canContinue()) {
            return;
        }
        // Consumes the next segment, so the link advances one level; any segment other than the
        // session-detail path is ignored.
        String path = deepLink.getAndConsumePathSegment();
        switch (path) {
            case DeepLink.SESSION_DETAIL_PATH:
                String sessionId = deepLink.getSessionId();
                ModelSession session = mEvent.findSession(sessionId);
                // A session id not found in this event opens nothing.
                if (session != null) {
                    showSessionDetail(session);
                }
                break;
            default:
                break;
        }
        // Cleared whether or not a session was shown, so a later setEvent from a refresh does not
        // open it again.
        deepLink = null;
    }

    private void showSessionDetail(ModelSession session) {
        if (mListener != null) {
            mListener.showSessionDetail(session);
        }
    }

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();
        // On selection the tab layout is set up again for this pager, the cached event is shown at
        // once, and a fresh copy is requested.
        setupTabLayout();
        updateView();
        fetchEvent();
    }
}
