/*
 * Shows the badges of one fixed event in a two-column grid. Like the attachment list, it fetches
 * on every onResume and every notifyFragmentIsSelected call, turns the response into models and
 * stores them through setBadgeList. updateView does nothing until the binding exists, and
 * onViewCreated draws whatever list has been stored by then. It has no host listener, so badge
 * taps are not reported anywhere.
 */
package me.quaritix.peploevents.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import java.util.List;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.BadgesByEventIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.BadgeAdapter;
import me.quaritix.peploevents.databinding.FragmentBadgeListBinding;
import me.quaritix.peploevents.models.ModelBadge;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;

/**
 * badge list fragment
 *
 * Use the {@link BadgeListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BadgeListFragment extends BaseTabFragment {

    private FragmentBadgeListBinding mBinding;
    /**
     * Created once on the first updateView that has a binding, then reused for each new list.
     */
    private BadgeAdapter mAdapter;

    /**
     * Latest fetched badges; null until the first response and passed to the adapter unchanged.
     */
    private List<ModelBadge> mBadgeList;

    public BadgeListFragment() {
        super();
    }

    public static BadgeListFragment newInstance() {
        BadgeListFragment fragment = new BadgeListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_badge_list, container, false);
        // Two columns, scrolling vertically, not reversed; the layout manager is set before any
        // adapter is attached.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        mBinding.badgeListRecyclerView.setLayoutManager(layoutManager);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws any list that was fetched before the view existed.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the badges on every resume.
        fetchEventBadges();
    }

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();
        // Calls super first to set the selected flag, then reloads the badges.
        fetchEventBadges();
    }

    public void updateView() {
        // Early responses are only stored here and are drawn in onViewCreated.
        if (mBinding == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new BadgeAdapter();
        }
        mBinding.badgeListRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mBadgeList);
    }

    /**
     * set badge list and update the view
     * @param badgeList new badge list
     */
    public void setBadgeList(List<ModelBadge> badgeList) {
        mBadgeList = badgeList;
        updateView();
    }

    /**
     * fetch badges by event id and populate view with the badge list
     */
    private void fetchEventBadges() {
        BadgesByEventIdQuery badgesQuery = BadgesByEventIdQuery.builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        QuaritixEventsApolloClient.getClient().query(badgesQuery).enqueue(new UiThreadApolloCallback<BadgesByEventIdQuery.Data>(this) {
            @Override
            public void onResponseOnUiThread(@Nonnull Response<BadgesByEventIdQuery.Data> response) {
                // Converts the GraphQL badge entries into models before updateView hands them to
                // the adapter.
                List<ModelBadge> badgeList = ModelBadge.createModelBadges(response.data().badges());
                setBadgeList(badgeList);
            }

            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                // A failure is only logged, and the current badges stay.
                e.printStackTrace();
            }
        });
    }
}
