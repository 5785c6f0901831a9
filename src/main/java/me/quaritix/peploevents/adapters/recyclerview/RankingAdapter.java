/*
 * Ranking adapter with the user's own score as header, score rows as items and an optional more
 * row as footer. The limit flag both caps the item count at 3 and turns the footer on. A short
 * preview therefore shows the top three plus a more row, while the full view shows every score
 * with no footer. Clicks on the more row come back through MoreViewHolderListener and are
 * forwarded to the optional RankingAdapterListener.
 */
package me.quaritix.peploevents.adapters.recyclerview;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import me.quaritix.peploevents.models.ModelUserRanking;
import me.quaritix.peploevents.models.ModelUserScore;
import me.quaritix.peploevents.viewholders.MoreViewHolder;
import me.quaritix.peploevents.viewholders.MyScoreViewHolder;
import me.quaritix.peploevents.viewholders.UserScoreViewHolder;

public class RankingAdapter extends HeaderFooterBaseAdapter<MyScoreViewHolder, ModelUserRanking, MoreViewHolder, Void, UserScoreViewHolder, ModelUserScore>
        implements MoreViewHolder.MoreViewHolderListener {

    private boolean mLimitScoresSize = false;

    private boolean mRankingLabelHidden = false;

    private RankingAdapterListener mRankingAdapterListener;

    /**
     * Defaults: every score is shown and the ranking label is hidden.
     */
    public RankingAdapter() {
        this(false, true);
    }

    public RankingAdapter(boolean limitScoresSize, boolean rankingLabelHidden) {
        this(limitScoresSize, rankingLabelHidden, null);
    }

    /**
     * The fields are set before setLimitScoresSize, which triggers the refresh.
     */
    public RankingAdapter(boolean limitScoresSize, boolean rankingLabelHidden, @Nullable RankingAdapterListener rankingAdapterListener) {
        mRankingAdapterListener = rankingAdapterListener;
        mRankingLabelHidden = rankingLabelHidden;
        setLimitScoresSize(limitScoresSize);
    }

    @Override
    public MyScoreViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        MyScoreViewHolder vh = new MyScoreViewHolder(parent);
        // The label flag is read only when a header holder is created.
        vh.setRakingLabelHidden(mRankingLabelHidden);
        return vh;
    }

    @Override
    public MoreViewHolder onCreateFooterViewHolder(ViewGroup parent) {
        MoreViewHolder viewHolder = new MoreViewHolder(parent);
        viewHolder.setMoreViewHolderListener(this);
        return viewHolder;
    }

    @Override
    public UserScoreViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new UserScoreViewHolder(parent);
    }

    /**
     * Example: 10 scores with the limit give 3 item rows. The header is at 0, the items at 1 to 3
     * and the footer at 4, so 5 rows in all, and isLastItem marks the third score row.
     */
    @Override
    public int getItemViewHolderCount() {
        if (mLimitScoresSize) {
            return Math.min(super.getItemViewHolderCount(), 3);
        }

        return super.getItemViewHolderCount();
    }

    public void setLimitScoresSize(boolean limitScoresSize) {
        mLimitScoresSize = limitScoresSize;
        setFooterEnabled(mLimitScoresSize);
        notifyDataSetChanged();
    }

    public RankingAdapterListener getRankingAdapterListener() {
        return mRankingAdapterListener;
    }

    public void setRankingAdapterListener(RankingAdapterListener rankingAdapterListener) {
        mRankingAdapterListener = rankingAdapterListener;
    }

    public interface RankingAdapterListener {
        void onMoreClick(RankingAdapter adapter, MoreViewHolder moreViewHolder);
    }

    @Override
    public void onMoreClick(MoreViewHolder moreViewHolder) {
        if (mRankingAdapterListener != null) {
            mRankingAdapterListener.onMoreClick(RankingAdapter.this, moreViewHolder);
        }
    }

}
