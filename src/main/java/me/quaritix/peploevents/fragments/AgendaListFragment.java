/*
 * Turns a list of agendas into one flat session list for a recycler, with an optional infographic
 * header, and reports session taps to the host. Its data comes from the newInstance arguments,
 * which are read back in onCreate, or from setAgendaList and setInfographic, which also redraw the
 * view. updateAgendaSessionList builds one AgendaSession row per session and marks the first
 * session of each agenda. It then gives the rows to a reused adapter and turns the header on or
 * off. The host must implement AgendaListFragmentListener or attach fails.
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

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.AgendaSessionAdapter;
import me.quaritix.peploevents.adapters.recyclerview.HeaderFooterPaginationBaseAdapter;
import me.quaritix.peploevents.databinding.FragmentAgendaListBinding;
import me.quaritix.peploevents.models.ModelAgenda;
import me.quaritix.peploevents.models.ModelInfographic;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.viewholders.AgendaSessionViewHolder;

/**
 * A fragment for showing agenda list
 *
 * Use the {@link AgendaListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AgendaListFragment extends Fragment implements HeaderFooterPaginationBaseAdapter.BaseAdapterListener<AgendaSessionViewHolder, AgendaSessionViewHolder.AgendaSession> {

    /**
     * Host callback for a tapped session; it receives the session itself, without its agenda.
     */
    public interface AgendaListFragmentListener {
        /**
         * show session detail
         * @param session session object to show detail for
         */
        void showSessionDetail(ModelSession session);
    }

    private FragmentAgendaListBinding mBinding;
    private AgendaListFragmentListener mListener;
    /**
     * Source data, taken from the arguments or from setAgendaList; while it is null nothing is
     * drawn.
     */
    private List<ModelAgenda> mAgendaList;
    /**
     * The flattened rows, rebuilt from scratch on every update rather than patched.
     */
    private List<AgendaSessionViewHolder.AgendaSession> mAgendaSessionList;
    private AgendaSessionAdapter mAdapter;
    private ModelInfographic mInfographic;
    /**
     * Bundle keys; newInstance and onCreate must use the same ones.
     */
    private static final String ARGUMENT_AGENDA_LIST = "agendaList";
    private static final String ARGUMENT_INFOGRAPHIC = "infographic";

    public AgendaListFragment() {
        super();
    }

    public static AgendaListFragment newInstance(List<ModelAgenda> agendaList, ModelInfographic infographic) {
        AgendaListFragment fragment = new AgendaListFragment();
        Bundle args = new Bundle();
        // Copies the list into an ArrayList because the Bundle call requires one; a null
        // agendaList throws here.
        args.putParcelableArrayList(ARGUMENT_AGENDA_LIST, new ArrayList<>(agendaList));
        // A null infographic is allowed and means no header row.
        args.putParcelable(ARGUMENT_INFOGRAPHIC, infographic);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AgendaListFragmentListener) {
            mListener = (AgendaListFragmentListener) context;
        } else {
            // Fails fast when the host does not implement the listener.
            throw new RuntimeException(context.toString()
                    + " must implement AgendaListFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance, since otherwise getArguments()
        // returns null.
        mAgendaList = getArguments().getParcelableArrayList(ARGUMENT_AGENDA_LIST);
        mInfographic = getArguments().getParcelable(ARGUMENT_INFOGRAPHIC);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_agenda_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First draw once the binding exists; earlier data is only kept in the fields.
        updateView();
    }

    /**
     * set agenda list and update the view
     * @param agendaList new agenda list
     */
    public void setAgendaList(List<ModelAgenda> agendaList) {
        // updateAgendaSessionList uses mBinding when the list is not null, so call this only after
        // onCreateView.
        mAgendaList = agendaList;
        updateView();
    }

    /**
     * set infographic and update the view
     * @param infographic new infographic model
     */
    public void setInfographic(ModelInfographic infographic) {
        // With no agenda list stored, this has no visible effect, because the update returns
        // before it reaches the header.
        mInfographic = infographic;
        updateView();
    }

    /**
     * update the view
     */
    public void updateView() {
        updateAgendaSessionList(mAgendaList);
    }

    /**
     * push agenda list data into agenda session list
     * @param agendaList agenda list to fetch data from
     */
    private void updateAgendaSessionList(List<ModelAgenda> agendaList) {
        // Returning here skips both the rows and the header, so a null list also leaves any old
        // header as it was.
        if (agendaList == null) {
            return;
        }
        if (mAdapter == null) {
            mAdapter = new AgendaSessionAdapter();
            mAdapter.setListener(this);
        }
        // Sets the reused adapter again, so a recreated recycler view gets it too.
        mBinding.agendaListRecyclerView.setAdapter(mAdapter);
        List<AgendaSessionViewHolder.AgendaSession> sessionList = new ArrayList<>();
        for (ModelAgenda agenda : agendaList) {
            // An agenda with no sessions adds no rows, and so it has no first-row marker either.
            if (agenda.getSessions() == null || agenda.getSessions().isEmpty()) {
                continue;
            }
            // Example: agenda A with s1 and s2, then agenda B with s3, gives rows (A,s1,true),
            // (A,s2,false), (B,s3,true).
            for (int i = 0; i < agenda.getSessions().size(); i++) {
                ModelSession session = agenda.getSessions().get(i);
                // Only index 0 is true, which marks the first session of each agenda.
                sessionList.add(new AgendaSessionViewHolder.AgendaSession(agenda, session, i == 0 ? true : false));
            }
        }
        mAgendaSessionList = sessionList;
        mAdapter.setList(mAgendaSessionList);
        // The header is on only when an infographic exists, and it is set after the list on every
        // update.
        if (mInfographic != null) {
            mAdapter.setHeaderEnabled(true);
            mAdapter.setHeaderModel(mInfographic);
        } else {
            mAdapter.setHeaderEnabled(false);
        }
    }

    @Override
    public void onItemClick(HeaderFooterPaginationBaseAdapter adapter, AgendaSessionViewHolder.AgendaSession agendaSession, AgendaSessionViewHolder holder, int position) {
        if (mListener != null) {
            // Passes only the row's session to the host, not its agenda or the row's position.
            mListener.showSessionDetail(agendaSession.getSession());
        }
    }
}
