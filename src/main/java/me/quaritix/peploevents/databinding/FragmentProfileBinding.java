/*
 * Shows the profile screen from three variables: the event, whose name fills the first text view;
 * the user details, which fill the full name, email and team views; and a handler whose
 * onSignOutClick gets clicks on the button. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under the lock, then recomputes
 * and writes only the views whose bit, or the full-refresh bit 0x8, is set. The click listener
 * object is created once and repointed to the current handler on later passes.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.ProfileFragment;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * Binds the profile tab: the event name, the user's name, email and team (hidden when the user has
 * none), and the sign-out button calling the handler. The chat switch has no expression; the
 * fragment finds it by id.
 */
public class FragmentProfileBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is looked up by id alone; all six slots hold the root and views that
     * carry expressions.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final Button mboundView5;
    /**
     * Cached listener, created on the first pass that has a handler and reused after that.
     */
    private OnClickListenerImpl mHandlerOnSignOutClickAndroidViewViewOnClickListener;
    // variables
    @Nullable
    private ProfileFragment mHandler;
    @Nullable
    private ModelEvent mEvent;
    @Nullable
    private UserManager.UserDetails mUserDetails;

    public FragmentProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 is the slot count: root at 0 and the five bound views at 1 to 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Each mapped view's tag is cleared once it has been located.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Button) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Requests the first pass only after all six view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full refresh; 0x1 is handler, 0x2 event and 0x4 userDetails.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the BR id; an id none of the three branches matches changes nothing and
        // returns false. A value of the wrong type for a matched id fails in the cast with
        // ClassCastException.
        if (BR.handler == variableId) {
            setHandler((ProfileFragment) variable);
        }
        else if (BR.event == variableId) {
            setEvent((ModelEvent) variable);
        }
        else if (BR.userDetails == variableId) {
            setUserDetails((UserManager.UserDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null handler is allowed; the next pass then sets a null click listener on the button.
     */
    public void setHandler(@Nullable ProfileFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding the handler changed, then schedules the pass that will
        // read it.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public ProfileFragment getHandler() {
        return mHandler;
    }
    /**
     * With a null event, the next pass writes null text into the event name view.
     */
    public void setEvent(@Nullable ModelEvent Event) {
        this.mEvent = Event;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.event);
        super.requestRebind();
    }
    @Nullable
    public ModelEvent getEvent() {
        return mEvent;
    }
    /**
     * With null details the name, email and team views get null text, and the team counts as
     * missing for setGone.
     */
    public void setUserDetails(@Nullable UserManager.UserDetails UserDetails) {
        this.mUserDetails = UserDetails;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.userDetails);
        super.requestRebind();
    }
    @Nullable
    public UserManager.UserDetails getUserDetails() {
        return mUserDetails;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the bits inside one lock means a setter that runs during the pass
        // sets bits for the next pass instead of having them wiped here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, and every read and write below uses those
        // locals.
        final ProfileFragment handler = mHandler;
        final ModelEvent event = mEvent;
        final UserManager.UserDetails userDetails = mUserDetails;
        View.OnClickListener handlerOnSignOutClickAndroidViewViewOnClickListener = null;
        String eventName = null;
        String fullName = null;
        String userDetailsEmail = null;
        String userDetailsTeam = null;
        boolean userDetailsTeamNull = false;

        // 0x9 is the handler bit 0x1 plus the full refresh 0x8. After only setEvent the flags are
        // 0x2, and 0x2 & 0x9 is 0, so the listener is neither rebuilt nor reapplied.
        if ((dirtyFlags & 0x9L) != 0) {
            if (handler != null) {
                // read handler::onSignOutClick
                handlerOnSignOutClickAndroidViewViewOnClickListener = (((mHandlerOnSignOutClickAndroidViewViewOnClickListener == null) ? (mHandlerOnSignOutClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnSignOutClickAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // 0xa is the event bit 0x2 plus 0x8; with a null event the name stays null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (event != null) {
                // read event.name
                eventName = event.getName();
            }
        }
        // 0xc is the userDetails bit 0x4 plus 0x8. The full name is the profile_full_name string
        // resource formatted with the given and family names, read from mboundView2's resources.
        if ((dirtyFlags & 0xcL) != 0) {
            if (userDetails != null) {
                // read userDetails != null ? @string/profile_full_name(userDetails.givenName, userDetails.familyName) : null
                fullName = mboundView2.getResources().getString(R.string.profile_full_name, userDetails.getGivenName(), userDetails.getFamilyName());
                // read userDetails.email
                userDetailsEmail = userDetails.getEmail();
                // read userDetails.team
                userDetailsTeam = userDetails.getTeam();
            }
            // read userDetails.team == null
            userDetailsTeamNull = userDetailsTeam == null;
        }
        // Each write uses the same mask as its read, so a view is touched only on passes that
        // recomputed its value.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, eventName);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, fullName);
            TextViewBindingAdapter.setText(this.mboundView3, userDetailsEmail);
            TextViewBindingAdapter.setText(this.mboundView4, userDetailsTeam);
            // The team view's visibility follows the null flag worked out above, through
            // BindingAdapters.setGone.
            BindingAdapters.setGone(this.mboundView4, userDetailsTeamNull);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // With no handler the value is null, which replaces any listener set on an earlier
            // pass.
            this.mboundView5.setOnClickListener(handlerOnSignOutClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * The handler that clicks are forwarded to; setValue replaces it on each pass that has a
         * handler.
         */
        private ProfileFragment value;
        /**
         * Returns null for a null handler, so the button gets no listener instead of one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(ProfileFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Passes the clicked view to whichever handler the last pass set.
            this.value.onSignOutClick(view);
        }
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentProfileBinding>inflate(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the new root to bind for the
        // tag check.
        return bind(inflater.inflate(R.layout.fragment_profile, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or a null one, throws before a binding is built.
        if (!"layout/fragment_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProfileBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): event
        flag 2 (0x4L): userDetails
        flag 3 (0x8L): null
    flag mapping end*/
}
