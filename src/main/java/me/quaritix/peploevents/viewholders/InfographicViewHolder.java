/*
 * Renders an infographic in two parts. A nested RecyclerView receives line drawers generated from
 * the infographic. A row of lane labels is rebuilt from scratch on every bind, with a weight-1
 * Space between neighbouring lanes so the labels spread evenly across the row. For example, 3
 * lanes give the children lane, space, lane, space, lane.
 */
package me.quaritix.peploevents.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import java.util.List;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.InfographicLineDrawerAdapter;
import me.quaritix.peploevents.databinding.LayoutInfographicBinding;
import me.quaritix.peploevents.models.InfographicLineDrawer;
import me.quaritix.peploevents.models.ModelInfographic;
import me.quaritix.peploevents.models.ModelInfographicLane;

public class InfographicViewHolder extends BaseViewHolder<ModelInfographic> {


    /**
     * Created on the first bind and kept for the life of the holder. Later binds only replace its
     * list.
     */
    private InfographicLineDrawerAdapter mAdapter;

    public InfographicViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.layout_infographic));
    }

    @Override
    public void updateView(ModelInfographic infographic, boolean isFirstItem, boolean isLastItem) {
        // The cast requires item layout_infographic to generate LayoutInfographicBinding, which
        // the constructor's layout guarantees.
        LayoutInfographicBinding dataBinding = (LayoutInfographicBinding)getDataBinding();

        if (mAdapter == null) {
            mAdapter = new InfographicLineDrawerAdapter();
        }

        dataBinding.infographicLineListRecylerView.setAdapter(mAdapter);

        List<InfographicLineDrawer> drawers = InfographicLineDrawer.createInfographicLineDrawers(infographic);
        mAdapter.setList(drawers);

        LinearLayout linearLayout = dataBinding.infographicLaneLinearLayout;
        // A recycled holder still has the previous infographic's lane views, so they are cleared
        // before rebuilding.
        linearLayout.removeAllViews();
        Context context = linearLayout.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);


        // Becomes true after the first lane, so spaces go only between lanes and never before the
        // first or after the last.
        boolean addWeightedSpace = false;
        for (ModelInfographicLane lane : infographic.getInfographicLanes()) {
            if (addWeightedSpace) {
                Space space = new Space(context);
                // Zero size with weight 1 makes each space take an equal share of the leftover
                // room along the layout's orientation.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, 0);
                layoutParams.weight = 1;
                space.setLayoutParams(layoutParams);
                linearLayout.addView(space);
            }

            // Inflating against linearLayout supplies LinearLayout params, and attachToRoot false
            // leaves the adding to the explicit addView below.
            View v = layoutInflater.inflate(R.layout.layout_infographic_lane, linearLayout, false);
            TextView displayTimeTextView = v.findViewById(R.id.lane_textView);
            if (lane.getDisplayTime() != null && !lane.getDisplayTime().isEmpty()) {
                displayTimeTextView.setText(lane.getDisplayTime());
                displayTimeTextView.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the label's space, so lanes without a display time still take up
                // their slot in the row.
                displayTimeTextView.setVisibility(View.INVISIBLE);
            }

            linearLayout.addView(v);
            addWeightedSpace = true;
        }
    }
}
