/*
 * Connects the sign-in, sign-up and LinkedIn buttons to an AccessFragment handler and removes the
 * LinkedIn button unless a flag enables it. setHandler and setLinkedinEnabled store their value,
 * set dirty bit 0x1 or 0x2 and request a rebind. invalidateAll sets 0x4 for a full refresh.
 * executeBindings takes the bits and updates only the views whose inputs changed. Each button's
 * click goes through a small listener class that holds the handler and calls one of its methods;
 * the listeners are created once and reused on later rebinds.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.AccessFragment;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class FragmentAccessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * These three listener fields start null and are created on the first bind that has a non-null
     * handler.
     */
    private OnClickListenerImpl mHandlerOnLinkedinClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlerOnSignInClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnSignUpClickAndroidViewViewOnClickListener;
    private long mDirtyFlags = -1;
    @Nullable
    private AccessFragment mHandler;
    /**
     * As a primitive this starts false, so the LinkedIn button stays gone until it is set to true.
     */
    @Nullable
    private boolean mLinkedinEnabled;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    private final LinearLayout keyboardHideLayout;
    @NonNull
    private final Button signInButton;
    @NonNull
    private final Button signUpButton;
    @NonNull
    private final Button linkedinButton;

    public FragmentAccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 hold the scroll root, the keyboard-hiding layout and the three buttons, in
        // the order the casts below expect.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.keyboardHideLayout = (LinearLayout) bindings[1];
        this.keyboardHideLayout.setTag(null);
        this.signInButton = (Button) bindings[2];
        this.signInButton.setTag(null);
        this.signUpButton = (Button) bindings[3];
        this.signUpButton.setTag(null);
        this.linkedinButton = (Button) bindings[4];
        this.linkedinButton.setTag(null);
        this.setRootTag(root);
        // Schedules the first full bind, which also sets up the keyboard-hiding click on slot 1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is part of every mask in executeBindings, so this refreshes listeners, LinkedIn
            // visibility and the keyboard behaviour.
            mDirtyFlags = 0x4L;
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
        // Casting to Boolean and unboxing into a boolean parameter means a null value throws
        // NullPointerException.
        if (BR.handler == variableId) {
            // A value of the wrong type throws ClassCastException here.
            setHandler((AccessFragment) variable);
        }
        else if (BR.linkedinEnabled == variableId) {
            setLinkedinEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable AccessFragment Handler) {
        // With a null handler the next bind clears all three buttons' click listeners.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }

    @Nullable
    public AccessFragment getHandler() {
        return mHandler;
    }

    /**
     * Bit 0x2 only affects the LinkedIn button's visibility.
     */
    public void setLinkedinEnabled(boolean LinkedinEnabled) {
        this.mLinkedinEnabled = LinkedinEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.linkedinEnabled);
        super.requestRebind();
    }
    public boolean getLinkedinEnabled() {
        return mLinkedinEnabled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps any setter call made during
            // binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccessFragment handler = mHandler;
        boolean linkedinEnabled = mLinkedinEnabled;
        boolean hideLinkedin = false;
        OnClickListenerImpl linkedinListener = null;
        OnClickListenerImpl2 signInListener = null;
        OnClickListenerImpl1 signUpListener = null;

        // 0x5 means the handler changed or a full refresh is due; with a null handler the listener
        // locals stay null, so the buttons below get no listeners.
        if ((dirtyFlags & 0x5L) != 0 && handler != null) {
            // listeners are created once and reused, only their target is updated
            if (mHandlerOnLinkedinClickAndroidViewViewOnClickListener == null) {
                mHandlerOnLinkedinClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
            }
            linkedinListener = mHandlerOnLinkedinClickAndroidViewViewOnClickListener.setValue(handler);
            if (mHandlerOnSignUpClickAndroidViewViewOnClickListener == null) {
                mHandlerOnSignUpClickAndroidViewViewOnClickListener = new OnClickListenerImpl1();
            }
            signUpListener = mHandlerOnSignUpClickAndroidViewViewOnClickListener.setValue(handler);
            if (mHandlerOnSignInClickAndroidViewViewOnClickListener == null) {
                mHandlerOnSignInClickAndroidViewViewOnClickListener = new OnClickListenerImpl2();
            }
            signInListener = mHandlerOnSignInClickAndroidViewViewOnClickListener.setValue(handler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Example: linkedinEnabled false gives hideLinkedin true, and setGone then removes the
            // button from the layout.
            hideLinkedin = !(linkedinEnabled);
        }
        // Only a full refresh sets 0x4, so this setup runs on the first bind and after each
        // invalidateAll, not on ordinary setter changes.
        if ((dirtyFlags & 0x4L) != 0) {
            BindingAdapters.hideKeyboardOnClick(this.keyboardHideLayout, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // All three listeners are set together because they depend only on the handler.
            this.signInButton.setOnClickListener(signInListener);
            this.signUpButton.setOnClickListener(signUpListener);
            this.linkedinButton.setOnClickListener(linkedinListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs whenever the flag changes or on a full refresh.
            BindingAdapters.setGone(this.linkedinButton, hideLinkedin);
        }
    }

    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAccessBinding>inflate(inflater, R.layout.fragment_access, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_access, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws RuntimeException instead of being mapped with
        // the wrong slots.
        if (!"layout/fragment_access_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAccessBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class OnClickListenerImpl2 implements View.OnClickListener{
        private AccessFragment value;
        /**
         * Returns null for a null handler so the button gets no listener rather than one whose
         * onClick would dereference null.
         */
        public OnClickListenerImpl2 setValue(AccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's sign-in callback.
            this.value.onSignInClick(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private AccessFragment value;
        public OnClickListenerImpl1 setValue(AccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's sign-up callback.
            this.value.onSignUpClick(arg0);
        }
    }
    public static class OnClickListenerImpl implements View.OnClickListener{
        private AccessFragment value;
        public OnClickListenerImpl setValue(AccessFragment value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's LinkedIn callback.
            this.value.onLinkedinClick(arg0);
        }
    }
}
