/*
 * Connects the sign-up screen's views to a set of layout variables and routes their clicks to a
 * SignUpFragment. Each setter stores its value, sets one bit in mDirtyFlags under the object lock
 * and asks for a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values into the views, then runs the five included separator bindings. Bits 0x1 to
 * 0x400 belong to one variable each, and 0x800 means every view is stale. The static inflate and
 * bind methods create instances, and the constructor maps the 22 layout slots to fields.
 */
package me.quaritix.peploevents.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;

public class FragmentSignUpBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the four layout_horizontal_separator includes. For each parent slot (12, 2, 10 and
     * 5) it lists the include tag names, the slots their bindings take (16 to 20) and their layout
     * ids. mapBindings uses it to fill those slots with LayoutHorizontalSeparatorBinding objects.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag. Only the event logo is listed, mapped
     * to slot 21, the last of the 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(12, 
            new String[] {"layout_horizontal_separator"},
            new int[] {20},
            new int[] {R.layout.layout_horizontal_separator});
        // Slot 2 holds two includes, so its separators take two slots, 16 and 17, with the same
        // layout resource.
        sIncludes.setIncludes(2, 
            new String[] {"layout_horizontal_separator", "layout_horizontal_separator"},
            new int[] {16, 17},
            new int[] {R.layout.layout_horizontal_separator, R.layout.layout_horizontal_separator});
        sIncludes.setIncludes(10, 
            new String[] {"layout_horizontal_separator"},
            new int[] {19},
            new int[] {R.layout.layout_horizontal_separator});
        sIncludes.setIncludes(5, 
            new String[] {"layout_horizontal_separator"},
            new int[] {18},
            new int[] {R.layout.layout_horizontal_separator});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.event_logo_imageView, 21);
    }
    // views
    @Nullable
    private final me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding mboundView101;
    @Nullable
    private final me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding mboundView121;
    @Nullable
    private final me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding mboundView21;
    @Nullable
    private final me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding mboundView22;
    @Nullable
    private final me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding mboundView51;
    @NonNull
    public final android.widget.EditText emailEditText;
    @NonNull
    public final android.widget.ImageView eventLogoImageView;
    @NonNull
    public final android.widget.EditText familyNameEditText;
    @NonNull
    public final android.widget.EditText givenNameEditText;
    @NonNull
    public final android.widget.LinearLayout inviteContainer;
    @NonNull
    public final android.widget.EditText inviteEditText;
    /**
     * Root of the layout (slot 0). bind only accepts a view whose tag matches this layout's root
     * tag, and setRootTag in the constructor records this binding on it.
     */
    @NonNull
    private final android.support.v4.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView15;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    public final android.widget.LinearLayout passwordContainer;
    @NonNull
    public final android.widget.EditText passwordEditText;
    @NonNull
    public final android.widget.TextView privacyConditionTextView;
    @NonNull
    public final android.widget.NumberPicker teamNumberPicker;
    // variables
    @Nullable
    private String mLinkedinGivenName;
    /**
     * Backing values for the layout variables. Each is written only through its setter, which also
     * marks the variable's own dirty bit, and executeBindings reads them into locals.
     */
    @Nullable
    private String mLinkedinEmail;
    @Nullable
    private boolean mLinkedinSignUp;
    @Nullable
    private String mInviteId;
    @Nullable
    private me.quaritix.peploevents.fragments.SignUpFragment mHandler;
    @Nullable
    private boolean mTeamSelectionEnabled;
    @Nullable
    private java.lang.String mLinkedinFamilyName;
    @Nullable
    private java.lang.String mLinkedinPassword;
    @Nullable
    private boolean mTeamPickerHidden;
    @Nullable
    private java.lang.String mTeam;
    @Nullable
    private boolean mInviteFieldHidden;
    // listeners
    private OnClickListenerImpl mHandlerOnTeamClickAndroidViewViewOnClickListener;
    /**
     * One cached listener per handler method. executeBindings creates each one on first use and
     * afterwards only changes the fragment it forwards to, so a new handler does not allocate new
     * listeners.
     */
    private OnClickListenerImpl1 mHandlerOnTeamPickerClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnPrivacyConditionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlerOnConfirmClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlerOnRootViewClickAndroidViewViewOnClickListener;

    // state tracker
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the 22 slots from mapBindings and casts each to its field. It clears the tag on every
     * view bound by expressions so those views no longer carry the marker used to find them; slot
     * 21 is found by id, and its tag is left alone. The 0 passed to super is the number of
     * observable fields, which is why onFieldChange has nothing to handle. invalidateAll at the
     * end schedules the first full bind.
     */
    public FragmentSignUpBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.emailEditText = (android.widget.EditText) bindings[9];
        this.emailEditText.setTag(null);
        this.eventLogoImageView = (android.widget.ImageView) bindings[21];
        this.familyNameEditText = (android.widget.EditText) bindings[4];
        this.familyNameEditText.setTag(null);
        this.givenNameEditText = (android.widget.EditText) bindings[3];
        this.givenNameEditText.setTag(null);
        this.inviteContainer = (android.widget.LinearLayout) bindings[12];
        this.inviteContainer.setTag(null);
        this.inviteEditText = (android.widget.EditText) bindings[13];
        this.inviteEditText.setTag(null);
        this.mboundView0 = (android.support.v4.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The five separator bindings are children of this binding. invalidateAll,
        // hasPendingBindings, setLifecycleOwner and executeBindings each forward to all five, so
        // another include needs a line in each of those methods.
        this.mboundView101 = (me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding) bindings[19];
        setContainedBinding(this.mboundView101);
        this.mboundView121 = (me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding) bindings[20];
        setContainedBinding(this.mboundView121);
        this.mboundView15 = (android.widget.Button) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding) bindings[16];
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding) bindings[17];
        setContainedBinding(this.mboundView22);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding) bindings[18];
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.passwordContainer = (android.widget.LinearLayout) bindings[10];
        this.passwordContainer.setTag(null);
        this.passwordEditText = (android.widget.EditText) bindings[11];
        this.passwordEditText.setTag(null);
        this.privacyConditionTextView = (android.widget.TextView) bindings[14];
        this.privacyConditionTextView.setTag(null);
        this.teamNumberPicker = (android.widget.NumberPicker) bindings[8];
        this.teamNumberPicker.setTag(null);
        // Records this binding on the root view, so a lookup from that view finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only the 0x800 bit, and every mask that updates a view includes it, so the next pass
     * rewrites all views. The assignment replaces earlier bits, such as the all-ones start value,
     * instead of adding to them. The included bindings are invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        mboundView51.invalidateAll();
        mboundView101.invalidateAll();
        mboundView121.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if any dirty bit is set here or if any included separator has its own.
     * The lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        if (mboundView101.hasPendingBindings()) {
            return true;
        }
        if (mboundView121.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false, so the caller can tell the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // Each match casts the value to the setter's type, so a value of the wrong type throws
        // ClassCastException instead of returning false.
        if (BR.linkedinGivenName == variableId) {
            setLinkedinGivenName((String) variable);
        }
        else if (BR.linkedinEmail == variableId) {
            setLinkedinEmail((String) variable);
        }
        else if (BR.linkedinSignUp == variableId) {
            // Boolean variables are unboxed here. BR.linkedinSignUp, BR.teamSelectionEnabled,
            // BR.teamPickerHidden and BR.inviteFieldHidden therefore need a non-null Boolean, and
            // null throws NullPointerException.
            setLinkedinSignUp((Boolean) variable);
        }
        else if (BR.inviteId == variableId) {
            setInviteId((String) variable);
        }
        else if (BR.handler == variableId) {
            setHandler((me.quaritix.peploevents.fragments.SignUpFragment) variable);
        }
        else if (BR.teamSelectionEnabled == variableId) {
            setTeamSelectionEnabled((Boolean) variable);
        }
        else if (BR.linkedinFamilyName == variableId) {
            setLinkedinFamilyName((java.lang.String) variable);
        }
        else if (BR.linkedinPassword == variableId) {
            setLinkedinPassword((java.lang.String) variable);
        }
        else if (BR.teamPickerHidden == variableId) {
            setTeamPickerHidden((Boolean) variable);
        }
        else if (BR.inviteFieldHidden == variableId) {
            setInviteFieldHidden((Boolean) variable);
        }
        else if (BR.team == variableId) {
            setTeam((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its bit under the lock, notify
     * property observers, then schedule a rebind. Taking the lock keeps the bit from being lost
     * while executeBindings clears the flags. The views change only when executeBindings runs, so
     * a view read right after a setter still shows the old value.
     */
    public void setLinkedinGivenName(@Nullable String LinkedinGivenName) {
        this.mLinkedinGivenName = LinkedinGivenName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.linkedinGivenName);
        super.requestRebind();
    }
    @Nullable
    public String getLinkedinGivenName() {
        return mLinkedinGivenName;
    }
    public void setLinkedinEmail(@Nullable String LinkedinEmail) {
        this.mLinkedinEmail = LinkedinEmail;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkedinEmail);
        super.requestRebind();
    }
    @Nullable
    public String getLinkedinEmail() {
        return mLinkedinEmail;
    }
    /**
     * Bit 0x4 drives four views at once. The email and both name fields are enabled only while
     * this is false, and the value is the setGone flag for passwordContainer.
     */
    public void setLinkedinSignUp(boolean LinkedinSignUp) {
        this.mLinkedinSignUp = LinkedinSignUp;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.linkedinSignUp);
        super.requestRebind();
    }
    public boolean getLinkedinSignUp() {
        return mLinkedinSignUp;
    }
    public void setInviteId(@Nullable String inviteId) {
        this.mInviteId = inviteId;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.inviteId);
        super.requestRebind();
    }
    @Nullable
    public String getInviteId() {
        return mInviteId;
    }
    /**
     * Bit 0x10 reassigns all five click listeners in one pass. Passing null removes them from the
     * views on the next bind.
     */
    public void setHandler(@Nullable me.quaritix.peploevents.fragments.SignUpFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public me.quaritix.peploevents.fragments.SignUpFragment getHandler() {
        return mHandler;
    }
    public void setTeamSelectionEnabled(boolean teamSelectionEnabled) {
        this.mTeamSelectionEnabled = teamSelectionEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.teamSelectionEnabled);
        super.requestRebind();
    }
    public boolean getTeamSelectionEnabled() {
        return mTeamSelectionEnabled;
    }
    public void setLinkedinFamilyName(@Nullable java.lang.String LinkedinFamilyName) {
        this.mLinkedinFamilyName = LinkedinFamilyName;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.linkedinFamilyName);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getLinkedinFamilyName() {
        return mLinkedinFamilyName;
    }
    public void setLinkedinPassword(@Nullable java.lang.String LinkedinPassword) {
        this.mLinkedinPassword = LinkedinPassword;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.linkedinPassword);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getLinkedinPassword() {
        return mLinkedinPassword;
    }
    /**
     * Bit 0x100 drives the picker itself (mask 0x900) and, through mask 0xd00, the visibility of
     * the two team labels.
     */
    public void setTeamPickerHidden(boolean teamPickerHidden) {
        this.mTeamPickerHidden = teamPickerHidden;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.teamPickerHidden);
        super.requestRebind();
    }
    public boolean getTeamPickerHidden() {
        return mTeamPickerHidden;
    }
    /**
     * team uses bit 0x400 and inviteFieldHidden uses 0x200, so the bits do not follow the order of
     * the setters. 0x400 feeds both the team text (mask 0xc00) and the label visibility (mask
     * 0xd00).
     */
    public void setTeam(@Nullable java.lang.String team) {
        this.mTeam = team;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.team);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getTeam() {
        return mTeam;
    }
    public void setInviteFieldHidden(boolean inviteFieldHidden) {
        this.mInviteFieldHidden = inviteFieldHidden;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.inviteFieldHidden);
        super.requestRebind();
    }
    public boolean getInviteFieldHidden() {
        return mInviteFieldHidden;
    }

    /**
     * Passes the owner on to every included separator, so all of them share one lifecycle owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
        mboundView51.setLifecycleOwner(lifecycleOwner);
        mboundView101.setLifecycleOwner(lifecycleOwner);
        mboundView121.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * No observable fields are registered (super received 0), so no change is handled here and the
     * result is always false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the flags and zeroes them under the lock. A setter called during this pass therefore
     * sets a fresh bit and triggers another pass instead of being lost. The fields are read into
     * locals after the lock is released, and each later block updates its views only if its mask
     * meets a changed bit. Bits 0x1000 to 0x8000 are never set by the setters; they are local
     * markers added below for the team branches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String linkedinGivenName = mLinkedinGivenName;
        java.lang.String linkedinEmail = mLinkedinEmail;
        boolean linkedinSignUp = mLinkedinSignUp;
        java.lang.String inviteId = mInviteId;
        me.quaritix.peploevents.fragments.SignUpFragment handler = mHandler;
        boolean teamSelectionEnabled = mTeamSelectionEnabled;
        java.lang.String linkedinFamilyName = mLinkedinFamilyName;
        java.lang.String linkedinPassword = mLinkedinPassword;
        boolean teamPickerHidden = mTeamPickerHidden;
        boolean teamSelectionEnabledNot = false;
        java.lang.String team = mTeam;
        boolean inviteFieldHidden = mInviteFieldHidden;
        boolean teamPickerHiddenNot = false;
        boolean teamIsNull = false;
        boolean teamNotNull = false;
        boolean mboundView6Gone = false;
        boolean mboundView7Gone = false;
        boolean linkedinSignUpNot = false;
        OnClickListenerImpl handlerOnTeamClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlerOnTeamPickerClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 handlerOnPrivacyConditionClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handlerOnConfirmClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 handlerOnRootViewClickAndroidViewViewOnClickListener = null;

        // !linkedinSignUp is computed under the same mask, 0x804, that later applies it.
        if ((dirtyFlags & 0x804L) != 0) {

                // read !linkedinSignUp
                linkedinSignUpNot = !linkedinSignUp;
        }
        // With a null handler this block is skipped and the listener locals stay null. The block
        // under mask 0x810 then removes the click listeners from all six views.
        if (((dirtyFlags & 0x810L) != 0) && (handler != null)) {

                if (mHandlerOnTeamClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnTeamClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null fragment, setValue returns the listener itself, so the same
                // instance is reused and only its target changes.
                handlerOnTeamClickAndroidViewViewOnClickListener = mHandlerOnTeamClickAndroidViewViewOnClickListener.setValue(handler);
                if (mHandlerOnTeamPickerClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnTeamPickerClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                handlerOnTeamPickerClickAndroidViewViewOnClickListener = mHandlerOnTeamPickerClickAndroidViewViewOnClickListener.setValue(handler);
                if (mHandlerOnPrivacyConditionClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnPrivacyConditionClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                }
                handlerOnPrivacyConditionClickAndroidViewViewOnClickListener = mHandlerOnPrivacyConditionClickAndroidViewViewOnClickListener.setValue(handler);
                if (mHandlerOnConfirmClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                }
                handlerOnConfirmClickAndroidViewViewOnClickListener = mHandlerOnConfirmClickAndroidViewViewOnClickListener.setValue(handler);
                if (mHandlerOnRootViewClickAndroidViewViewOnClickListener == null) {
                    mHandlerOnRootViewClickAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                }
                handlerOnRootViewClickAndroidViewViewOnClickListener = mHandlerOnRootViewClickAndroidViewViewOnClickListener.setValue(handler);
        }
        if ((dirtyFlags & 0x820L) != 0) {

                // read !teamSelectionEnabled
                teamSelectionEnabledNot = !teamSelectionEnabled;
        }
        // 0xd00 covers team (0x400), teamPickerHidden (0x100) and the full-refresh bit, so team's
        // null state is worked out whenever either input changes.
        if ((dirtyFlags & 0xd00L) != 0) {

                // read team == null
                teamIsNull = (team) == (null);
                // read team != null
                teamNotNull = (team) != (null);
                // 0x8000 and 0x4000 record which way team == null went, and 0x2000 and 0x1000
                // record which way team != null went. Either 0x4000 or 0x1000 is always set here,
                // so the 0x5000 test below always passes after this block.
                if(teamIsNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                if((dirtyFlags & 0xd00L) != 0) {
                    if(teamNotNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
        }
        // The 0x4000 and 0x1000 bits are set only inside the 0xd00 block, so !teamPickerHidden is
        // computed exactly when the visibility results below need it.
        if ((dirtyFlags & 0x5000L) != 0) {

                // read !teamPickerHidden
                teamPickerHiddenNot = !teamPickerHidden;
        }
        if ((dirtyFlags & 0xd00L) != 0) {

                // mboundView6 hides without a team, mboundView7 with one; both hide while the picker is shown
                mboundView6Gone = (teamIsNull) ? (true) : (teamPickerHiddenNot);
                // Example: team "Red" with teamPickerHidden true gives teamIsNull false, so
                // mboundView6Gone is !true, which is false, and mboundView6 shows. teamNotNull is
                // true, so mboundView7Gone is true. With teamPickerHidden false, both results are
                // true.
                mboundView7Gone = (teamNotNull) ? (true) : (teamPickerHiddenNot);
        }

        // Text goes through the library's TextViewBindingAdapter.setText. Only the variable whose
        // bit changed is pushed, so the other fields keep what the user typed, but a full refresh
        // (0x800) rewrites all of them.
        if ((dirtyFlags & 0x802L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.emailEditText, linkedinEmail);
        }
        if ((dirtyFlags & 0x804L) != 0) {

            this.emailEditText.setEnabled(linkedinSignUpNot);
            this.familyNameEditText.setEnabled(linkedinSignUpNot);
            this.givenNameEditText.setEnabled(linkedinSignUpNot);
            me.quaritix.peploevents.utilities.BindingAdapters.setGone(this.passwordContainer, linkedinSignUp);
        }
        if ((dirtyFlags & 0x840L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.familyNameEditText, linkedinFamilyName);
        }
        if ((dirtyFlags & 0x801L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.givenNameEditText, linkedinGivenName);
        }
        // 0xa00 is inviteFieldHidden (0x200) plus full refresh. The value is used directly as the
        // setGone flag for inviteContainer.
        if ((dirtyFlags & 0xa00L) != 0) {

            me.quaritix.peploevents.utilities.BindingAdapters.setGone(this.inviteContainer, inviteFieldHidden);
        }
        if ((dirtyFlags & 0x808L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.inviteEditText, inviteId);
        }
        // mboundView6 and mboundView7 share the team-click listener, so tapping either label calls
        // onTeamClick. mboundView1 gets onRootViewClick and the button in slot 15 gets
        // onConfirmClick.
        if ((dirtyFlags & 0x810L) != 0) {

            this.mboundView1.setOnClickListener(handlerOnRootViewClickAndroidViewViewOnClickListener);
            this.mboundView15.setOnClickListener(handlerOnConfirmClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlerOnTeamClickAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(handlerOnTeamClickAndroidViewViewOnClickListener);
            this.privacyConditionTextView.setOnClickListener(handlerOnPrivacyConditionClickAndroidViewViewOnClickListener);
            this.teamNumberPicker.setOnClickListener(handlerOnTeamPickerClickAndroidViewViewOnClickListener);
        }
        // mboundView5 gets !teamSelectionEnabled as its setGone flag, so enabling team selection
        // turns the flag off.
        if ((dirtyFlags & 0x820L) != 0) {

            me.quaritix.peploevents.utilities.BindingAdapters.setGone(this.mboundView5, teamSelectionEnabledNot);
        }
        // Only mboundView6 shows the team name. Mask 0xc00 is bit 0x400 plus full refresh, so a
        // picker change on its own does not rewrite the text.
        if ((dirtyFlags & 0xc00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, team);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            me.quaritix.peploevents.utilities.BindingAdapters.setGone(this.mboundView6, mboundView6Gone);
            me.quaritix.peploevents.utilities.BindingAdapters.setGone(this.mboundView7, mboundView7Gone);
        }
        if ((dirtyFlags & 0x880L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEditText, linkedinPassword);
        }
        // The picker's setGone flag is teamPickerHidden itself, with no inversion.
        if ((dirtyFlags & 0x900L) != 0) {

            me.quaritix.peploevents.utilities.BindingAdapters.setGone(this.teamNumberPicker, teamPickerHidden);
        }
        // The included separators are bound last, after this layout's own views. The calls run on
        // every pass, whatever bits were set.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
        executeBindingsOn(mboundView51);
        executeBindingsOn(mboundView101);
        executeBindingsOn(mboundView121);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment that receives the click; it is replaced on each handler rebind.
         */
        private me.quaritix.peploevents.fragments.SignUpFragment value;
        /**
         * Returns null for a null fragment, so executeBindings hands the views null instead of a
         * listener whose onClick would dereference null. The fragment is still stored.
         */
        public OnClickListenerImpl setValue(me.quaritix.peploevents.fragments.SignUpFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to onTeamClick. Both team labels use this listener.
         */
        @Override
        public void onClick(android.view.View view) {
            this.value.onTeamClick(view); 
        }
    }
    /**
     * Same pattern as the listener above, forwarding to onTeamPickerClick for the number picker.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private me.quaritix.peploevents.fragments.SignUpFragment value;
        public OnClickListenerImpl1 setValue(me.quaritix.peploevents.fragments.SignUpFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTeamPickerClick(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on privacyConditionTextView to onPrivacyConditionClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private me.quaritix.peploevents.fragments.SignUpFragment value;
        public OnClickListenerImpl2 setValue(me.quaritix.peploevents.fragments.SignUpFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onPrivacyConditionClick(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on the button in slot 15 to onConfirmClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private me.quaritix.peploevents.fragments.SignUpFragment value;
        public OnClickListenerImpl3 setValue(me.quaritix.peploevents.fragments.SignUpFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onConfirmClick(view); 
        }
    }
    /**
     * Same pattern, forwarding clicks on the layout in slot 1 to onRootViewClick.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private me.quaritix.peploevents.fragments.SignUpFragment value;
        public OnClickListenerImpl4 setValue(me.quaritix.peploevents.fragments.SignUpFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRootViewClick(view); 
        }
    }
    /**
     * Uses the default binding component; the four-argument form does the inflating.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil.inflate inflates fragment_sign_up into root, attaching it only when
     * attachToRoot is true, and returns the binding created for the new view.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentSignUpBinding>inflate(inflater, me.quaritix.peploevents.R.layout.fragment_sign_up, root, attachToRoot, bindingComponent);
    }
    /**
     * Variant without a parent, using the default binding component.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent, so the view is not attached and receives no layout params from
     * a parent, then wraps it through bind.
     */
    @NonNull
    public static FragmentSignUpBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.quaritix.peploevents.R.layout.fragment_sign_up, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Rejects any view whose tag is not this layout's root tag, so a view from another layout
     * cannot be wrapped. The exception message includes the tag that was found.
     */
    @NonNull
    public static FragmentSignUpBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_sign_up_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignUpBinding(bindingComponent, view);
    }
}
