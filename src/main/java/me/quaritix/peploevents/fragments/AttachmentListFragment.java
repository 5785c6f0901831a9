/*
 * Lists the attachments of one fixed event in a recycler and tells the host when an attachment is
 * tapped. fetchAttachments runs on every onResume and every notifyFragmentIsSelected call. Its
 * response is turned into models and passed to setAttachmentList, which stores the list and calls
 * updateView. updateView does nothing until the binding exists, and onViewCreated then draws
 * whatever list is stored. A failed fetch is silently ignored, so the last list stays on screen.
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

import java.util.List;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.AttachmentsByEventIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.AttachmentAdapter;
import me.quaritix.peploevents.adapters.recyclerview.HeaderFooterPaginationBaseAdapter;
import me.quaritix.peploevents.databinding.FragmentAttachmentListBinding;
import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.viewholders.AttachmentViewHolder;

/**
 * attachment list fragment
 *
 * Use the {@link AttachmentListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AttachmentListFragment extends BaseTabFragment implements HeaderFooterPaginationBaseAdapter.BaseAdapterListener<AttachmentViewHolder, ModelAttachment> {

    /**
     * Host callback for a tapped attachment; onAttach requires the host to implement it.
     */
    public interface AttachmentListFragmentListener {
        void showAttachmentDetail(ModelAttachment attachment);
    }

    private FragmentAttachmentListBinding mBinding;
    private AttachmentListFragmentListener mListener;

    private AttachmentAdapter mAdapter;
    /**
     * Latest fetched list; it is null until the first response and goes to the adapter unchanged.
     */
    private List<ModelAttachment> mAttachmentList;

    public AttachmentListFragment() {
        super();
    }

    public static AttachmentListFragment newInstance() {
        AttachmentListFragment fragment = new AttachmentListFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AttachmentListFragmentListener) {
            mListener = (AttachmentListFragmentListener) context;
        } else {
            // Fails fast when the host does not implement the listener.
            throw new RuntimeException(context.toString()
                    + " must implement AttachmentListFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_attachment_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Draws any list that arrived before the view existed.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume.
        fetchAttachments();
    }

    public void updateView() {
        // Before onCreateView there is no binding, so a response that arrives early is only stored
        // and is drawn later in onViewCreated.
        if (mBinding == null) {
            return;
        }
        // The adapter is made once, and this fragment becomes its listener so that row taps reach
        // onItemClick.
        if (mAdapter == null) {
            mAdapter = new AttachmentAdapter();
            mAdapter.setListener(this);
        }
        mBinding.attachmentListRecyclerView.setAdapter(mAdapter);
        // Replaces the adapter's whole list with the latest fetch.
        mAdapter.setList(mAttachmentList);
    }

    /**
     * set attachment list and update the view
     * @param attachmentList new attachment list
     */
    public void setAttachmentList(List<ModelAttachment> attachmentList) {
        mAttachmentList = attachmentList;
        updateView();
    }

    /**
     * fetch attachments by the event id and populate view with the attachment list
     */
    private void fetchAttachments() {
        AttachmentsByEventIdQuery attachmentQuery = AttachmentsByEventIdQuery.builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        // This callback is built with the activity rather than the fragment.
        QuaritixEventsApolloClient.getClient().query(attachmentQuery).enqueue(new UiThreadApolloCallback<AttachmentsByEventIdQuery.Data>(getActivity()) {
            @Override
            public void onResponseOnUiThread(@Nonnull Response<AttachmentsByEventIdQuery.Data> response) {
                // Converts the GraphQL attachment entries into models before storing them.
                List<ModelAttachment> attachmentList = ModelAttachment.createModelAttachments(response.data().attachments());
                setAttachmentList(attachmentList);
            }

            // Empty on purpose: a failure shows nothing and logs nothing, and the current list
            // stays.
            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
            }
        });
    }

    @Override
    public void notifyFragmentIsSelected() {
        // Calls super first to set the selected flag, then reloads the list.
        super.notifyFragmentIsSelected();
        fetchAttachments();
    }

    @Override
    public void onItemClick(HeaderFooterPaginationBaseAdapter adapter, ModelAttachment item, AttachmentViewHolder holder, int position) {
        // Forwards the tapped attachment to the host unchanged.
        if (mListener != null) {
            mListener.showAttachmentDetail(item);
        }
    }
}
