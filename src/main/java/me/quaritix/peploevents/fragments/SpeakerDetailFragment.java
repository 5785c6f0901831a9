/*
 * Shows one speaker, passed as a Parcelable argument, with the speaker's links in a RecyclerView,
 * and forwards link taps to the host through SpeakerDetailFragmentListener. setSpeaker stores the
 * speaker and calls updateView, which does nothing until the binding exists. The call from
 * onCreate therefore only stores the speaker, and onViewCreated performs the first real bind.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.HeaderFooterPaginationBaseAdapter;
import me.quaritix.peploevents.adapters.recyclerview.SpeakerDetailLinkAdapter;
import me.quaritix.peploevents.databinding.FragmentSpeakerDetailBinding;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.models.ModelSpeaker;
import me.quaritix.peploevents.viewholders.SpeakerDetailLinkViewHolder;

/**
 * Acts as the link adapter's listener, so item clicks arrive in onItemClick.
 */
public class SpeakerDetailFragment extends Fragment
        implements HeaderFooterPaginationBaseAdapter.BaseAdapterListener<SpeakerDetailLinkViewHolder, ModelLink> {

    private static final String ARGUMENT_SPEAKER = "speaker";

    private FragmentSpeakerDetailBinding mBinding;
    private SpeakerDetailFragmentListener mListener;
    private ModelSpeaker mSpeaker;
    private SpeakerDetailLinkAdapter mLinkAdapter;

    public interface SpeakerDetailFragmentListener {
        void showSpeakerLink(ModelLink link);
    }

    public static SpeakerDetailFragment newInstance(ModelSpeaker speaker) {
        SpeakerDetailFragment fragment = new SpeakerDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_SPEAKER, speaker);
        fragment.setArguments(args);
        return fragment;
    }

    public SpeakerDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; any other context stops with an unchecked
        // exception.
        if (context instanceof SpeakerDetailFragmentListener) {
            mListener = (SpeakerDetailFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement " + SpeakerDetailFragmentListener.class.getSimpleName());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSpeaker(getArguments().getParcelable(ARGUMENT_SPEAKER));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding =  DataBindingUtil.inflate(inflater, R.layout.fragment_speaker_detail, container, false);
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
    }

    private void updateView() {
        // Before onCreateView the binding is null, so only the stored speaker changes.
        if(mBinding == null) {
            return;
        }

        mBinding.setSpeaker(mSpeaker);

        // The adapter is created once and keeps this fragment as its listener. It is still
        // attached to the RecyclerView on every call, because a recreated view brings a new
        // RecyclerView.
        if(mLinkAdapter == null) {
            mLinkAdapter = new SpeakerDetailLinkAdapter();
            mLinkAdapter.setListener(this);
        }
        mBinding.linksRecyclerView.setAdapter(mLinkAdapter);
        mLinkAdapter.setList(mSpeaker.getLinks());
    }

    // Public methods

    public void setSpeaker(ModelSpeaker speaker) {
        mSpeaker = speaker;
        updateView();
    }

    // Recycler View adapter listeners

    @Override
    public void onItemClick(HeaderFooterPaginationBaseAdapter baseAdapter, ModelLink model, SpeakerDetailLinkViewHolder viewHolder, int position) {
        // The tapped link is handed to the host, which decides how to show it.
        if(mListener != null) {
            mListener.showSpeakerLink(model);
        }
    }
}
