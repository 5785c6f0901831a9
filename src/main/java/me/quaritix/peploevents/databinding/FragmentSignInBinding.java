/*
 * Binds a sign-in layout to a SignInFragment handler: the confirm button and the forgot-password
 * text forward their clicks to it, and a container gets keyboard-hiding behaviour. It also owns
 * the binding of an included separator layout and forwards invalidation, pending-binding checks,
 * the lifecycle owner and each rebind pass to it. Setting the handler marks bit 0x1 and
 * invalidateAll sets 0x2. executeBindings reads and clears those bits under a lock before it
 * updates the views. The two edit texts are exposed as fields with no expression bound to them.
 */
package me.quaritix.peploevents.databinding;

import android.arch.lifecycle.LifecycleOwner;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.SignInFragment;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class FragmentSignInBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots. The view at slot 2 holds a single include of the
        // separator layout, and its binding goes to slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2, new String[] {"layout_horizontal_separator"}, new int[] {5}, new int[] {R.layout.layout_horizontal_separator});
        // The email and password edit texts have ids but no expressions, so they take slots 6 and
        // 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_editText, 6);
        sViewsWithIds.put(R.id.password_editText, 7);
    }

    @NonNull
    public final EditText emailEditText;

    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    /**
     * This child binding for the included separator has its lifecycle owner, invalidation and
     * rebinds driven from this class.
     */
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView21;
    @NonNull
    private final Button mboundView3;
    @NonNull
    private final TextView mboundView4;

    @NonNull
    public final EditText passwordEditText;
    /**
     * Each listener is created once and reused; a rebind only changes the handler it forwards to.
     */
    private OnClickListenerImpl mHandlerOnForgotPasswordClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnConfirmClickAndroidViewViewOnClickListener;
    // values
    @Nullable
    private SignInFragment mHandler;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.handler is accepted; every other id returns false.
        boolean variableSet = true;
        // Only BR.handler is accepted; every other id returns false.
        if (BR.handler == variableId) {
            setHandler((SignInFragment) variable);
        } else 
        {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which only re-attaches the two click listeners. A null handler leaves both
     * listeners null.
     */
    public void setHandler(@Nullable SignInFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public SignInFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.quaritix.peploevents.fragments.SignInFragment handler = mHandler;
        android.view.View.OnClickListener handlerOnForgotPasswordClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlerOnConfirmClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 means the handler changed (0x1) or a full rebind (0x2) is running.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handler != null) {
                    // read handler::onForgotPasswordClick
                    handlerOnForgotPasswordClickAndroidViewViewOnClickListener = (((mHandlerOnForgotPasswordClickAndroidViewViewOnClickListener == null) ? (mHandlerOnForgotPasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnForgotPasswordClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onConfirmClick
                    handlerOnConfirmClickAndroidViewViewOnClickListener = (((mHandlerOnConfirmClickAndroidViewViewOnClickListener == null) ? (mHandlerOnConfirmClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnConfirmClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        // This runs only on a full rebind. Its argument is the constant true, so a handler change
        // never needs to apply it again.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.hideKeyboardOnClick(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the handler is null, both listeners are null, so these calls remove any earlier
            // click handling.
            this.mboundView3.setOnClickListener(handlerOnConfirmClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlerOnForgotPasswordClickAndroidViewViewOnClickListener);
        }
        // The separator's pending bindings run in the same pass, after this binding's own views.
        executeBindingsOn(mboundView21);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SignInFragment value;
        /**
         * Returns null for a null handler, so the view gets no listener rather than one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onForgotPasswordClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SignInFragment value;
        /**
         * Follows the same pattern for the confirm action.
         */
        public OnClickListenerImpl1 setValue(SignInFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onConfirmClick(view); 
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSignInBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument registers zero observed fields, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        // Slots 0 to 4 are expression-bound views, slot 5 is the included binding, and slots 6 and
        // 7 are the id-only edit texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.emailEditText = (EditText) bindings[6];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LayoutHorizontalSeparatorBinding) bindings[5];
        // Registers this binding as the container of the separator binding.
        setContainedBinding(this.mboundView21);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.passwordEditText = (EditText) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView21.invalidateAll();
        requestRebind();
    }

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
        return false;
    }

    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSignInBinding>inflate(inflater, me.quaritix.peploevents.R.layout.fragment_sign_in, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.quaritix.peploevents.R.layout.fragment_sign_in, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSignInBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_sign_in_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSignInBinding(bindingComponent, view);
    }
}
