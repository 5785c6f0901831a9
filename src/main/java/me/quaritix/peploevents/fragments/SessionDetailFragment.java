/*
 * Shows one session with its speaker and attachment lists, and lets the user add the session to
 * their planning or remove it. The session passed to newInstance is shown first. It is then
 * replaced by the server copy fetched on each resume, with a flag that tells the layout whether
 * details are loaded. Subscribe and unsubscribe change the local flag before the mutation answers,
 * then revert it and refetch if the mutation fails. Speaker and attachment taps go to
 * SessionDetailFragmentListener, which the host must implement. setBoldRoomAndDuration lets
 * layouts set the room-and-duration text through the boldRoom and duration attributes.
 */
package me.quaritix.peploevents.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

import me.quaritix.peploevents.BuildConfig;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.SessionByIdQuery;
import me.quaritix.peploevents.SubscribeSessionMutation;
import me.quaritix.peploevents.UnsubscribeSessionMutation;
import me.quaritix.peploevents.adapters.recyclerview.HeaderFooterPaginationBaseAdapter;
import me.quaritix.peploevents.adapters.recyclerview.SessionDetailAttachmentAdapter;
import me.quaritix.peploevents.adapters.recyclerview.SessionDetailSpeakerAdapter;
import me.quaritix.peploevents.databinding.FragmentSessionDetailBinding;
import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.models.ModelRoom;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.models.ModelSpeaker;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.utilities.DialogUtils;
import me.quaritix.peploevents.viewholders.AttachmentViewHolder;
import me.quaritix.peploevents.viewholders.SessionDetailSpeakerViewHolder;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class SessionDetailFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the parcelled session and onCreate reads it back.
     */
    private static final String ARGUMENT_SESSION = "session";

    /**
     * Current session, first from the arguments and later the server copy. updateView, the fetch
     * and both planning actions all dereference it, so it must be non-null from onCreate on.
     */
    private ModelSession mSession;

    /**
     * False for the session from the arguments and true once the server copy has been set; bound
     * to the layout as sessionDetailsFetched.
     */
    private boolean mSessionDetailsFetched;

    private FragmentSessionDetailBinding mBinding;

    private SessionDetailFragmentListener mListener;

    private SessionDetailSpeakerAdapter mSpeakerAdapter;
    private SessionDetailAttachmentAdapter mAttachmentAdapter;

    /**
     * Renders "<room> - <duration>" with the room name bold and in the room's colour. For example,
     * room "Hall A" with duration "45 min" gives "Hall A - 45 min", with characters 0 to 6 styled.
     * Without a room only the duration is shown. A missing or unparseable room colour leaves the
     * name in the text's own colour.
     */
    @BindingAdapter({"boldRoom", "duration"})
    public static void setBoldRoomAndDuration(TextView textView, ModelRoom room, String duration) {
        Context context = textView.getContext();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (room != null) {
            String roomName = room.getName();
            int color = textView.getCurrentTextColor();
            try {
                color = Color.parseColor(room.getColor());
            } catch (IllegalArgumentException | NullPointerException e) {
                // The text's own color stays.
            }
            builder.append(roomName);
            builder.append(" - ");
            String path = "fonts/Verdana Bold.ttf";
            // Both spans end at the name's length, so " - " and the duration keep the view's
            // typeface and colour.
            builder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), path)), 0, roomName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(color), 0, roomName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(duration);
        textView.setText(builder, TextView.BufferType.SPANNABLE);
    }

    public static SessionDetailFragment newInstance(ModelSession session) {
        SessionDetailFragment fragment = new SessionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_SESSION, session);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof SessionDetailFragmentListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement SessionDetailFragmentListener");
        }
        mListener = (SessionDetailFragmentListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before any view exists; updateView returns early while the binding is null, and
        // onViewCreated draws the session later. fetchSession in onResume takes its id from this
        // session.
        ModelSession session = getArguments().getParcelable(ARGUMENT_SESSION);
        setSession(session, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_session_detail, container, false);
        // Exposes this fragment to the layout as its handler. The public click methods below take
        // a View, the form that layout click bindings call.
        mBinding.setHandler(this);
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

        fetchSession();
    }

    /**
     * Needs mSession to be non-null, because both lists read from it. The adapters are created
     * once and reattached on each call since a recreated view brings new RecyclerViews. Whether
     * the add-to-agenda option shows comes from the build configuration, not from the session.
     */
    private void updateView() {
        if (mBinding == null) {
            return;
        }

        mBinding.setSession(mSession);
        mBinding.setSessionDetailsFetched(mSessionDetailsFetched);
        mBinding.setAddToMyAgendaEnabled(BuildConfig.ADD_TO_MY_AGENDA_ENABLED);

        if (mSpeakerAdapter == null) {
            mSpeakerAdapter = new SessionDetailSpeakerAdapter();
            mSpeakerAdapter.setListener(mSpeakerAdapterListener);
        }
        mBinding.speakerRecyclerView.setAdapter(mSpeakerAdapter);
        mSpeakerAdapter.setList(mSession.getSpeakers());
        if (mAttachmentAdapter == null) {
            mAttachmentAdapter = new SessionDetailAttachmentAdapter();
            mAttachmentAdapter.setListener(mAttachmentAdapterListener);
        }
        mBinding.attachmentRecyclerView.setAdapter(mAttachmentAdapter);
        mAttachmentAdapter.setList(mSession.getAttachments());
    }

    public void setSession(ModelSession session, boolean sessionDetailsFetched) {
        this.mSession = session;
        this.mSessionDetailsFetched = sessionDetailsFetched;
        updateView();
    }

    /**
     * Queries by the current session's id. It runs on every resume and again after a failed
     * subscribe or unsubscribe, so the view returns to the server's state. A failure only prints
     * the stack trace.
     */
    private void fetchSession() {
        SessionByIdQuery query = SessionByIdQuery.builder()
                .sessionId(mSession.getId())
                .build();
        QuaritixEventsApolloClient.getClient().query(query)
                .enqueue(new UiThreadApolloCallback<SessionByIdQuery.Data>(this) {
                    @Override
                    public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponseOnUiThread(@Nonnull Response<SessionByIdQuery.Data> response) {
                        // Replaces the local session object with the server copy and marks it as
                        // fetched. With no session for the id the local one stays.
                        if (response.data().session() == null) return;
                        ModelSession session = new ModelSession(response.data().session().fragments().sessionDetailFields());
                        setSession(session, true);
                    }
                });
    }

    /**
     * Optimistic update: the mutation is queued, then the session is marked as mine and redrawn
     * without waiting for the answer. On failure the mark is set back to false, the view is
     * redrawn and the session is refetched. A success needs no further step because the local
     * state already matches.
     */
    public void onAddToMyPlanningClick(View view) {
        SubscribeSessionMutation mutation = SubscribeSessionMutation.builder()
                .sessionId(mSession.getId())
                .build();
        QuaritixEventsApolloClient.getClient().mutate(mutation)
                .enqueue(new UiThreadApolloCallback<SubscribeSessionMutation.Data>(this) {

                    @Override
                    public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                        mSession.setMy(false);
                        updateView();
                        fetchSession();
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponseOnUiThread(@Nonnull Response<SubscribeSessionMutation.Data> response) {

                    }
                });
        // Runs right after enqueue and not in the success callback, so the button changes straight
        // away; a failure later undoes it.
        mSession.setMy(true);
        updateView();
    }

    /**
     * Asks for confirmation first, with the session title put into the message by String.format.
     * Only the confirm button starts the unsubscribe. It follows the same optimistic pattern as
     * adding: the mark goes to false now and back to true if the mutation fails, followed by a
     * refetch.
     */
    public void onRemoveFromMyPlanningClick(View view) {
        String message = String.format(getString(R.string.session_detail_remove_from_my_planning_confirm_message), mSession.getTitle());
        String ok = getString(R.string.session_detail_remove_from_my_planning_confirm_button);
        DialogUtils.showConfirmDialog(getContext(), null, message, ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UnsubscribeSessionMutation mutation = UnsubscribeSessionMutation.builder()
                                .sessionId(mSession.getId())
                                .build();
                        QuaritixEventsApolloClient.getClient().mutate(mutation)
                                .enqueue(new UiThreadApolloCallback<UnsubscribeSessionMutation.Data>(SessionDetailFragment.this) {
                                    @Override
                                    public void onFailureOnUiThread(@Nonnull ApolloException e, boolean shouldShowErrorDialog) {
                                        mSession.setMy(true);
                                        updateView();
                                        fetchSession();
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onResponseOnUiThread(@Nonnull Response<UnsubscribeSessionMutation.Data> response) {

                                    }
                                });
                        mSession.setMy(false);
                        updateView();
                    }
                });
    }

    //region Speaker

    private HeaderFooterPaginationBaseAdapter.BaseAdapterListener<SessionDetailSpeakerViewHolder, ModelSpeaker> mSpeakerAdapterListener = new HeaderFooterPaginationBaseAdapter.BaseAdapterListener<SessionDetailSpeakerViewHolder, ModelSpeaker>() {
        @Override
        public void onItemClick(HeaderFooterPaginationBaseAdapter adapter, ModelSpeaker item, SessionDetailSpeakerViewHolder viewHolder, int position) {
            if (mListener != null) {
                mListener.showSpeakerDetail(item);
            }
        }
    };

    //endregion

    //region Attachment

    private HeaderFooterPaginationBaseAdapter.BaseAdapterListener<AttachmentViewHolder, ModelAttachment> mAttachmentAdapterListener = new HeaderFooterPaginationBaseAdapter.BaseAdapterListener<AttachmentViewHolder, ModelAttachment>() {
        @Override
        public void onItemClick(HeaderFooterPaginationBaseAdapter adapter, ModelAttachment item, AttachmentViewHolder viewHolder, int position) {
            if (mListener != null) {
                mListener.showAttachmentDetail(item);
            }
        }
    };

    //endregion

    public interface SessionDetailFragmentListener {
        void showSpeakerDetail(ModelSpeaker speaker);

        void showAttachmentDetail(ModelAttachment attachment);
    }
}
