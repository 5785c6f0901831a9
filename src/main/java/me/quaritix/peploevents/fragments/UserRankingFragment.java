/*
 * Tab page that shows a ModelUserRanking passed as a Parcelable argument. The ranking's scores
 * fill a RankingAdapter list, and the ranking itself becomes the adapter's header model.
 * updateView does this binding, can be called again, and does nothing before the view is created.
 */
package me.quaritix.peploevents.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.RankingAdapter;
import me.quaritix.peploevents.databinding.FragmentUserRankingBinding;
import me.quaritix.peploevents.models.ModelUserRanking;

public class UserRankingFragment extends BaseTabFragment {

    private static final String ARGUMENT_USER_RANKING = "userRanking";

    private FragmentUserRankingBinding mBinding;
    private ModelUserRanking mUserRanking;
    private RankingAdapter mAdapter;

    public static UserRankingFragment newInstance(ModelUserRanking userRanking) {
        UserRankingFragment fragment = new UserRankingFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_USER_RANKING, userRanking);
        fragment.setArguments(args);
        return fragment;
    }

    public UserRankingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation; onViewCreated then binds it.
        mUserRanking = getArguments().getParcelable(ARGUMENT_USER_RANKING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_user_ranking, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateView();
    }

    public void updateView() {
        if(mBinding == null) {
            return;
        }

        // The adapter is kept across view recreations and reattached to each new RecyclerView.
        if(mAdapter == null) {
            mAdapter = new RankingAdapter();
        }
        mBinding.rankingRecyclerView.setAdapter(mAdapter);

        // With no ranking, the adapter is attached but left without a list or header.
        if(mUserRanking == null) {
            return;
        }
        // The scores become the list rows, and the whole ranking is passed as the header model.
        mAdapter.setList(mUserRanking.getScores());
        mAdapter.setHeaderModel(mUserRanking);
    }
}
