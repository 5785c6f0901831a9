/*
 * Binds the fragment_forgot_password layout. The constructor maps nine views: the root scroll
 * view, an inner LinearLayout and two buttons found by tag, and the two containers and three
 * fields found by id. Two dirty bits drive executeBindings: setHandler sets 0x1 for a new
 * ForgotPasswordFragment, invalidateAll sets 0x2 for a full refresh, and either one rewires the
 * buttons to the handler's onSendVerificationCodeClick and onVerifyCodeClick through reusable
 * listener stubs. Only the full refresh reapplies hideKeyboardOnClick to the inner layout. Changes
 * take effect on the rebind that setHandler and invalidateAll request, not at once.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.ForgotPasswordFragment;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * Binds the two steps of the password reset: the email step (send-code button) and the hidden
 * code and new password step (verify button). The handler supplies both clicks; the containers
 * and fields are exposed for the fragment.
 */
public class FragmentForgotPasswordBinding extends ViewDataBinding {
    /**
     * No included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids take slots 4 to 8; slots 0 to 3 hold the tagged views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_container, 4);
        sViewsWithIds.put(R.id.email_editText, 5);
        sViewsWithIds.put(R.id.verification_code_password_container, 6);
        sViewsWithIds.put(R.id.verification_code_editText, 7);
        sViewsWithIds.put(R.id.new_password_editText, 8);
    }

    @NonNull
    public final LinearLayout emailContainer;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final LinearLayout verificationCodePasswordContainer;
    @NonNull
    public final EditText verificationCodeEditText;
    @NonNull
    public final EditText newPasswordEditText;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    /**
     * Created on the first pass that has a handler and reused after that, with only the target
     * swapped by setValue.
     */
    private OnClickListenerImpl mHandlerOnSendVerificationCodeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnVerifyCodeClickAndroidViewViewOnClickListener;
    // variables
    @Nullable
    private ForgotPasswordFragment mHandler;

    public FragmentForgotPasswordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, one per mapped view.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.emailContainer = (LinearLayout) bindings[4];
        this.emailEditText = (EditText) bindings[5];
        this.verificationCodePasswordContainer = (LinearLayout) bindings[6];
        this.verificationCodeEditText = (EditText) bindings[7];
        this.newPasswordEditText = (EditText) bindings[8];
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The tags of the four tagged views are cleared once mapped, and setRootTag records this
        // binding on the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full refresh and 0x1 the handler.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while either bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the handler variable is known; any other id returns false.
        if (BR.handler == variableId) {
            setHandler((ForgotPasswordFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler without checking it; the buttons follow it only after the requested
     * rebind runs.
     */
    public void setHandler(@Nullable ForgotPasswordFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // ORed in, so a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that the handler changed.
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public ForgotPasswordFragment getHandler() {
        return mHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and reset under the lock, so a change made during this pass marks a new pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one handler.
        final ForgotPasswordFragment handler = mHandler;
        View.OnClickListener handlerOnSendVerificationCodeClickAndroidViewViewOnClickListener = null;
        View.OnClickListener handlerOnVerifyCodeClickAndroidViewViewOnClickListener = null;

        // 0x3 tests either bit. After only setHandler the flags are 0x1: the listeners are rebuilt
        // and set, but hideKeyboardOnClick is not reapplied; after invalidateAll they are 0x2 and
        // both parts run.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null handler both listeners stay null, and setting them below removes the
            // buttons' click listeners.
            if (handler != null) {
                // read handler::onSendVerificationCodeClick
                handlerOnSendVerificationCodeClickAndroidViewViewOnClickListener = (((mHandlerOnSendVerificationCodeClickAndroidViewViewOnClickListener == null) ? (mHandlerOnSendVerificationCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnSendVerificationCodeClickAndroidViewViewOnClickListener).setValue(handler));
                // read handler::onVerifyCodeClick
                handlerOnVerifyCodeClickAndroidViewViewOnClickListener = (((mHandlerOnVerifyCodeClickAndroidViewViewOnClickListener == null) ? (mHandlerOnVerifyCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnVerifyCodeClickAndroidViewViewOnClickListener).setValue(handler));
            }
        }
        // The argument is a constant, so it is applied only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.hideKeyboardOnClick(this.mboundView1, true);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The send-code button gets the first stub and the verify button the second.
            this.mboundView2.setOnClickListener(handlerOnSendVerificationCodeClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(handlerOnVerifyCodeClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener {
        private ForgotPasswordFragment value;
        /**
         * Returns null for a null fragment, so a caller never receives a stub without a target.
         */
        public OnClickListenerImpl setValue(ForgotPasswordFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Passes the clicked view on to the fragment.
            this.value.onSendVerificationCodeClick(view);
        }
    }
    /**
     * Same stub as above, routing to onVerifyCodeClick for the verify button.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private ForgotPasswordFragment value;
        public OnClickListenerImpl1 setValue(ForgotPasswordFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onVerifyCodeClick(view);
        }
    }

    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentForgotPasswordBinding>inflate(inflater, R.layout.fragment_forgot_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_forgot_password, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentForgotPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind refuses any view lacking the tag "layout/fragment_forgot_password_0" with a
        // RuntimeException.
        if (!"layout/fragment_forgot_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentForgotPasswordBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
