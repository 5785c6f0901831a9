/*
 * Fetches an event's ranking and shows its user scores in a list with a header, passing "more"
 * taps on to the hosting activity. The fetch runs on every resume and every tab selection. The
 * response is wrapped in a ModelRanking, which setRanking stores and updateView draws once the
 * binding exists. The host must implement RankingFragmentListener, or attaching throws.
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

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.RankingByEventIdQuery;
import me.quaritix.peploevents.adapters.recyclerview.RankingAdapter;
import me.quaritix.peploevents.databinding.FragmentRankingBinding;
import me.quaritix.peploevents.models.ModelRanking;
import me.quaritix.peploevents.models.ModelUserRanking;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.viewholders.MoreViewHolder;

public class RankingFragment extends BaseTabFragment implements RankingAdapter.RankingAdapterListener {

    /**
     * Latest ranking from the server. While it is null, updateView draws nothing and onMoreClick
     * must not be reached.
     */
    private ModelRanking mRanking;

    private FragmentRankingBinding mBinding;

    private RankingFragmentListener mListener;

    /**
     * Each adapter is told apart by reference in onMoreClick to pick the section of the ranking to
     * open.
     */
    private RankingAdapter mUsersAdapter;
    private RankingAdapter mTeamsAdapter;
    private RankingAdapter mMyTeamAdapter;

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof RankingFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement RankingFragmentListener");
        }
        mListener = (RankingFragmentListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_ranking, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();

        fetchEventRanking();
    }

    /**
     * Returns early until both the binding and a ranking exist. onViewCreated and setRanking each
     * call it, so whichever comes last draws the list. The users adapter is kept across calls and
     * reattached to the possibly new RecyclerView; its rows and its header both come from the
     * users section.
     */
    public void updateView() {
        if (mBinding == null) {
            return;
        }

        if (mRanking == null) {
            return;
        }

        if (mRanking.getUsers() != null) {
            if (mUsersAdapter == null) {
                mUsersAdapter = new RankingAdapter(true, false, this);
            }
            mBinding.usersRankingRecyclerView.setAdapter(mUsersAdapter);
            mUsersAdapter.setList(mRanking.getUsers().getScores());
            mUsersAdapter.setHeaderModel(mRanking.getUsers());
        }
    }

    /**
     * Public entry point for a new ranking; the fetch callback uses it, and it redraws at once if
     * the view exists.
     */
    public void setRanking(ModelRanking ranking) {
        this.mRanking = ranking;

        updateView();
    }

    /**
     * Called on each resume and tab selection. A failure only prints the stack trace, and the
     * ranking already shown stays.
     */
    private void fetchEventRanking() {
        RankingByEventIdQuery query = RankingByEventIdQuery.builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        QuaritixEventsApolloClient.getClient().query(query)
                .enqueue(new UiThreadApolloCallback<RankingByEventIdQuery.Data>(this) {
                    @Override
                    public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponseOnUiThread(@Nonnull Response<RankingByEventIdQuery.Data> response) {
                        // Builds the model straight from the response's ranking field, then hands
                        // it to setRanking for storing and drawing.
                        ModelRanking ranking = new ModelRanking(response.data().ranking());
                        setRanking(ranking);
                    }
                });
    }

    //region BaseTabFragment

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();
        fetchEventRanking();
    }
    //endregion

    //region RankingAdapterListener

    @Override
    public void onMoreClick(RankingAdapter adapter, MoreViewHolder viewHolder) {
        // Compares adapters by identity, so the section of the ranking that belongs to the tapped
        // list (users, teams or my team) is passed to the host.
        if (adapter == mUsersAdapter) {
            mListener.showUserRanking(mRanking.getUsers());
        } else if (adapter == mTeamsAdapter) {
            mListener.showUserRanking(mRanking.getTeams());
        } else if (adapter == mMyTeamAdapter) {
            mListener.showUserRanking(mRanking.getMyTeam());
        }
    }

    //endregion

    public interface RankingFragmentListener {
        void showUserRanking(ModelUserRanking userRanking);
    }
}
