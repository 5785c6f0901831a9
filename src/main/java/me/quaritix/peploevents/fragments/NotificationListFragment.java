/*
 * Shows the list of notifications for one event. Each resume and each tab selection runs a GraphQL
 * query through the shared Apollo client. The response is turned into ModelNotification objects
 * and passed to setNotificationList, which stores them and hands them to a RecyclerView adapter. A
 * click on a notification's link comes back from the adapter and is passed to the host activity,
 * which must implement NotificationListFragmentListener. The list and the adapter are kept in
 * fields apart from the view, so updateView can run before or after the binding exists.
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

import me.quaritix.peploevents.NotificationsByEventIdQuery;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.adapters.recyclerview.NotificationAdapter;
import me.quaritix.peploevents.databinding.FragmentNotificationListBinding;
import me.quaritix.peploevents.models.ModelNotification;
import me.quaritix.peploevents.network.QuaritixEventsApolloClient;
import me.quaritix.peploevents.network.UiThreadApolloCallback;
import me.quaritix.peploevents.viewholders.NotificationViewHolder;

public class NotificationListFragment extends BaseTabFragment implements NotificationAdapter.NotificationAdapterListener {
    private static final String TAG = "NotificationListFragment";

    /**
     * Callback the host activity must supply; onAttach rejects any host that lacks it.
     */
    public interface NotificationListFragmentListener {
        void showNotificationLink(ModelNotification notification);
    }


    private NotificationListFragmentListener mListener;

    private FragmentNotificationListBinding mBinding;
    /**
     * Last list received from the server; null until the first response. It is kept when the view
     * is rebuilt, so updateView can apply it again.
     */
    private List<ModelNotification> mNotificationList;

    private NotificationAdapter mAdapter;

    public static NotificationListFragment newInstance() {
        NotificationListFragment fragment = new NotificationListFragment();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast happens here once, so a host without the interface fails at attach time rather
        // than on the first link click.
        if (context instanceof NotificationListFragmentListener) {
            mListener = (NotificationListFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement NotificationListFragmentListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies any list fetched before this view existed, since the data may have arrived while
        // there was no binding.
        updateView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts a new query; tab selection starts another one through
        // notifyFragmentIsSelected.
        fetchNotifications();

    }

    public void updateView() {
        // Before onCreateView there is no binding; the list stays in mNotificationList and is
        // shown when onViewCreated calls back here.
        if (mBinding == null)
            return;

        // The adapter is created once and reused, so the same click listener and list holder
        // survive view rebuilds.
        if (mAdapter == null) {
            mAdapter = new NotificationAdapter(this);
        }

        // Set on every call because a rebuilt RecyclerView starts with no adapter.
        mBinding.notificationListRecyclerView.setAdapter(mAdapter);
        mAdapter.setList(mNotificationList);
    }

    public void setNotificationList(List<ModelNotification> notificationList) {
        mNotificationList = notificationList;
        updateView();
    }

    private void fetchNotifications() {
        NotificationsByEventIdQuery query = NotificationsByEventIdQuery
                .builder()
                .eventId("ddf22c35-3ec1-4d91-84b2-22a8ce2230b6")
                .build();
        // The callback is given the activity, and results come back through its OnUiThread
        // methods, where the list is handed on.
        QuaritixEventsApolloClient.getClient().query(query).enqueue(new UiThreadApolloCallback<NotificationsByEventIdQuery.Data>(getActivity()) {

            @Override
            public void onResponseOnUiThread(@Nonnull Response<NotificationsByEventIdQuery.Data> response) {
                List <ModelNotification> list = ModelNotification.createModelNotifications(response.data().notifications());
                setNotificationList(list);
            }

            @Override
            public void onFailureOnUiThread(@Nonnull ApolloException exception, boolean shouldShowErrorDialog) {
            }
        });
    }

    @Override
    public void notifyFragmentIsSelected() {
        super.notifyFragmentIsSelected();

        // Fetches again whenever this tab becomes selected, so switching back shows current
        // notifications.
        fetchNotifications();
    }

    @Override
    public void onNotificationLinkClick(NotificationAdapter adapter,
                                        NotificationViewHolder holder,
                                        ModelNotification notification,
                                        int index) {
        if(mListener!=null){
            mListener.showNotificationLink(notification);
        }
    }
}
