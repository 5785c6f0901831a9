/*
 * Shows an event on the about screen: its name, time, address, wifi network and password, with the
 * wifi section hidden when there is no config and the FAQ section hidden when there are no FAQs.
 * setEvent stores the event, sets a dirty bit and requests a rebind. executeBindings later takes
 * and clears those bits under a lock, reads the event and writes the text views and section
 * visibility. The two included separator bindings are invalidated, checked for pending work, given
 * the lifecycle owner and rebound together with this one. Instances come from the static inflate
 * and bind methods, and bind rejects a root view whose tag does not match this layout.
 */
package me.quaritix.peploevents.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelAddress;
import me.quaritix.peploevents.models.ModelConfig;
import me.quaritix.peploevents.models.ModelEvent;
import me.quaritix.peploevents.models.ModelFaq;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class FragmentAboutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView faqListRecyclerView;
    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor's
     * invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private UserManager.UserDetails mUserDetails;
    @Nullable
    private ModelEvent mEvent;
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView whenView;
    @NonNull
    private final TextView addressView;
    @NonNull
    private final LinearLayout mboundView4;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView8;
    @NonNull
    private final TextView wifiNetworkView;
    @NonNull
    private final TextView wifiPasswordView;
    @NonNull
    private final LinearLayout faqsLayout;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView9;

    static {
        // separator layouts included inside the wifi and faq sections
        sIncludes.setIncludes(4, new String[]{"layout_horizontal_separator"}, new int[]{8},
                new int[]{R.layout.layout_horizontal_separator});
        // The second separator goes into slot 9 inside the FAQ container at slot 7, so hiding that
        // container also hides its separator.
        sIncludes.setIncludes(7, new String[]{"layout_horizontal_separator"}, new int[]{9},
                new int[]{R.layout.layout_horizontal_separator});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.faq_list_recyclerView, 10);
    }

    public FragmentAboutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills slots 0 to 9 from the layout's tagged views and includes, and slot 10 from the id
        // map; the casts below depend on this slot order.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.faqListRecyclerView = (RecyclerView) bindings[10];
        this.rootScrollView = (NestedScrollView) bindings[0];
        // Clears the marker tag that mapBindings used to locate this view.
        this.rootScrollView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.whenView = (TextView) bindings[2];
        this.whenView.setTag(null);
        this.addressView = (TextView) bindings[3];
        this.addressView.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (LayoutHorizontalSeparatorBinding) bindings[8];
        // Registers the included separator as a child binding so its rebinds run through this one.
        this.setContainedBinding(this.mboundView8);
        this.wifiNetworkView = (TextView) bindings[5];
        this.wifiNetworkView.setTag(null);
        this.wifiPasswordView = (TextView) bindings[6];
        this.wifiPasswordView.setTag(null);
        this.faqsLayout = (LinearLayout) bindings[7];
        this.faqsLayout.setTag(null);
        this.mboundView9 = (LayoutHorizontalSeparatorBinding) bindings[9];
        this.setContainedBinding(this.mboundView9);
        this.setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setEvent is never called.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs because 0x4 is covered by the 0x6 mask in executeBindings,
            // so every view refreshes on the next pass.
            mDirtyFlags = 0x4L;
        }
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included separator also counts, because executeBindings runs
        // their bindings as well.
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, meaning the variable is not part of this layout.
        if (BR.userDetails == variableId) {
            // A value of the wrong type throws ClassCastException here instead of returning false.
            setUserDetails((UserManager.UserDetails) variable);
        }
        else if (BR.event == variableId) {
            setEvent((ModelEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUserDetails(@Nullable UserManager.UserDetails UserDetails) {
        this.mUserDetails = UserDetails;
    }

    @Nullable
    public UserManager.UserDetails getUserDetails() {
        return mUserDetails;
    }

    /**
     * A null event is allowed: the next bind writes null to every text and hides both the wifi and
     * the FAQ sections.
     */
    public void setEvent(@Nullable ModelEvent Event) {
        this.mEvent = Event;
        // Bit 0x2 marks the event as changed; requestRebind batches several setter calls into one
        // executeBindings pass.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the binding observes no fields, so no outside change triggers a
        // rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called during binding
            // sets fresh bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModelEvent event = mEvent;
        List<ModelFaq> faqs = null;
        String when = null;
        String formattedAddress = null;
        String wifiPassword = null;
        String wifiNetwork = null;
        String name = null;
        boolean configIsNull = false;
        boolean faqsIsNull = false;

        // 0x6 matches either a changed event (0x2) or a full invalidation (0x4); no other bits are
        // set before this point.
        if ((dirtyFlags & 0x6L) != 0) {
            ModelConfig config = null;
            ModelAddress where = null;
            if (event != null) {
                when = event.getWhen();
                config = event.getConfig();
                faqs = event.getFaqs();
                name = event.getName();
                where = event.getWhere();
            }

            // This is also true when the event itself is null, since config then stays null.
            configIsNull = config == null;
            faqsIsNull = faqs == null;
            // 0x10: faqs missing, 0x8: faqs present and checked for emptiness below
            if (faqsIsNull) {
                dirtyFlags |= 0x10L;
            }
            else {
                dirtyFlags |= 0x8L;
            }

            if (config != null) {
                wifiPassword = config.getWifiPassword();
                wifiNetwork = config.getWifiNetwork();
            }
            if (where != null) {
                formattedAddress = where.getFormattedAddress();
            }
        }

        boolean hideFaqs = false;
        // Runs only when a FAQ list exists; an empty list hides the section.
        if ((dirtyFlags & 0x8L) != 0 && faqs != null) {
            hideFaqs = faqs.isEmpty();
        }
        // Example: null faqs give hideFaqs true, an empty list gives true, a list of three FAQs
        // gives false. The else branch's value is never used, because the view writes below need
        // the same 0x6 bits.
        if ((dirtyFlags & 0x6L) != 0) {
            if (faqsIsNull) {
                hideFaqs = true;
            }
        }
        else {
            hideFaqs = false;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, name);
            TextViewBindingAdapter.setText(this.whenView, when);
            TextViewBindingAdapter.setText(this.addressView, formattedAddress);
            // Hides the wifi section (slot 4) when the event has no config, including when the
            // event is null.
            BindingAdapters.setHidden(this.mboundView4, configIsNull);
            TextViewBindingAdapter.setText(this.wifiNetworkView, wifiNetwork);
            TextViewBindingAdapter.setText(this.wifiPasswordView, wifiPassword);
            BindingAdapters.setHidden(this.faqsLayout, hideFaqs);
        }
        // The separators run their own pending bindings on every pass, even when this binding has
        // nothing to update.
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
    }

    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentAboutBinding>inflate(inflater, R.layout.fragment_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.fragment_about, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from another layout throws
        // RuntimeException instead of being mapped with the wrong slots.
        if (!"layout/fragment_about_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAboutBinding(bindingComponent, view);
    }
}
