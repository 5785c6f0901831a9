/*
 * Binds one notification row. It holds four inputs: a ModelNotification, a handler, and a
 * first-item and a last-item flag. Each setter stores its value, sets its own bit in mDirtyFlags
 * under the lock and requests a rebind. executeBindings then takes and clears those bits, works
 * out the text, link visibility, padding and click listener from the inputs that changed, and
 * writes them to the views. It then rebinds the six included separator bindings. Instances come
 * from the static inflate or bind methods, and bind checks the root view's layout tag before
 * constructing.
 */
package me.quaritix.peploevents.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.models.ModelNotification;
import me.quaritix.peploevents.utilities.BindingAdapters;
import me.quaritix.peploevents.viewholders.NotificationViewHolder;

/**
 * There are thirteen binding slots: indices 0 to 6 hold plain views, and 7 to 12 hold included
 * separator bindings.
 */
public class ItemNotificationBinding extends ViewDataBinding {
    /**
     * Slot 4, a LinearLayout, hosts two horizontal separators in slots 9 and 12. Slot 5 hosts two
     * vertical ones in 10 and 11, and slot 1 two vertical ones in 7 and 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings maps no views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private ModelNotification mItem;
    @Nullable
    private boolean mLastItem;
    @Nullable
    private NotificationViewHolder mHandler;
    @Nullable
    private boolean mFirstItem;
    
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView41;
    @Nullable
    private final LayoutHorizontalSeparatorBinding mboundView42;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView11;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView12;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView51;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView52;
    /**
     * Created on the first pass that has a non-null handler and reused on later passes; only the
     * handler it forwards to is swapped.
     */
    private OnClickListenerImpl mHandlerOnLinkClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks item, 0x2 lastItem, 0x4 handler, 0x8 firstItem and 0x10 a full invalidation.
     * It starts as all ones until the constructor's invalidateAll sets it to 0x10.
     */
    private long mDirtyFlags = -1L;
    
    static {
        // The size 13 matches the slot count passed to mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, new String[]{"layout_horizontal_separator", "layout_horizontal_separator"}, new int[]{9, 12}, new int[]{R.layout.layout_horizontal_separator, R.layout.layout_horizontal_separator});
        sIncludes.setIncludes(5, new String[]{"layout_vertical_separator", "layout_vertical_separator"}, new int[]{10, 11}, new int[]{R.layout.layout_vertical_separator, R.layout.layout_vertical_separator});
        sIncludes.setIncludes(1, new String[]{"layout_vertical_separator", "layout_vertical_separator"}, new int[]{7, 8}, new int[]{R.layout.layout_vertical_separator, R.layout.layout_vertical_separator});
        sViewsWithIds = null;
    }
    
    public ItemNotificationBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The 0 declares no observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // mapBindings walks the root and returns one object per slot: views for 0 to 6 and
        // included bindings for 7 to 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, ItemNotificationBinding.sIncludes, ItemNotificationBinding.sViewsWithIds);
        this.mboundView0 = (LinearLayout)bindings[0];
        // Clears the tag that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout)bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutVerticalSeparatorBinding)bindings[7];
        // Links the included binding to this one as its container.
        this.setContainedBinding(this.mboundView11);
        this.mboundView12 = (LayoutVerticalSeparatorBinding)bindings[8];
        this.setContainedBinding(this.mboundView12);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout)bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (LayoutHorizontalSeparatorBinding)bindings[9];
        this.setContainedBinding(this.mboundView41);
        this.mboundView42 = (LayoutHorizontalSeparatorBinding)bindings[12];
        this.setContainedBinding(this.mboundView42);
        this.mboundView5 = (LinearLayout)bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (LayoutVerticalSeparatorBinding)bindings[10];
        this.setContainedBinding(this.mboundView51);
        this.mboundView52 = (LayoutVerticalSeparatorBinding)bindings[11];
        this.setContainedBinding(this.mboundView52);
        this.mboundView6 = (TextView)bindings[6];
        this.mboundView6.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        this.invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 alone meets every mask in executeBindings (0x11,
            // 0x12, 0x14 and 0x18), so all blocks run on the next pass.
            this.mDirtyFlags = 16L;
        }
        // Included bindings keep their own flags, so each one is invalidated separately.
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        this.mboundView41.invalidateAll();
        this.mboundView51.invalidateAll();
        this.mboundView52.invalidateAll();
        this.mboundView42.invalidateAll();
        this.requestRebind();
    }
    
    /**
     * Returns true as soon as this binding or any of the six included ones has changes not yet
     * applied.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mboundView11.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView12.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView41.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView51.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView52.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView42.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns false for any other id without touching state.
     */
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            this.setItem((ModelNotification)variable);
        }
        else if (BR.lastItem == variableId) {
            // Unboxing means a null value for BR.lastItem or BR.firstItem throws
            // NullPointerException. A value of the wrong type throws ClassCastException.
            this.setLastItem((Boolean)variable);
        }
        else if (BR.handler == variableId) {
            this.setHandler((NotificationViewHolder)variable);
        }
        else if (BR.firstItem == variableId) {
            this.setFirstItem((Boolean)variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    /**
     * With no observable fields registered there is nothing to react to, so this returns false.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    /**
     * Sets bit 0x1. Setting null later blanks the time and text and hides the link row on the next
     * pass.
     */
    public void setItem(@Nullable final ModelNotification Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    
    @Nullable
    public ModelNotification getItem() {
        return this.mItem;
    }
    
    /**
     * Sets bit 0x2; only the bottom padding depends on it.
     */
    public void setLastItem(final boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }
    
    public boolean getLastItem() {
        return this.mLastItem;
    }
    
    /**
     * Sets bit 0x4; only the link row's click listener depends on it.
     */
    public void setHandler(@Nullable final NotificationViewHolder Handler) {
        this.mHandler = Handler;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    
    @Nullable
    public NotificationViewHolder getHandler() {
        return this.mHandler;
    }
    
    /**
     * Sets bit 0x8; it drives the top padding and the first vertical separator.
     */
    public void setFirstItem(final boolean FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.firstItem);
        super.requestRebind();
    }
    
    public boolean getFirstItem() {
        return this.mFirstItem;
    }
    
    /**
     * Passes the owner on to every included binding as well as this one.
     */
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView11.setLifecycleOwner(lifecycleOwner);
        this.mboundView12.setLifecycleOwner(lifecycleOwner);
        this.mboundView41.setLifecycleOwner(lifecycleOwner);
        this.mboundView51.setLifecycleOwner(lifecycleOwner);
        this.mboundView52.setLifecycleOwner(lifecycleOwner);
        this.mboundView42.setLifecycleOwner(lifecycleOwner);
    }
    
    /**
     * Each block runs only if its mask meets the snapshot of the flags. For example, after setItem
     * and setFirstItem the snapshot is 0x9. The item block (0x9 & 0x11) and the first-item block
     * (0x9 & 0x18) run, while the last-item and handler blocks are skipped and their views keep
     * their values.
     */
    protected void executeBindings() {
        Date time = null;
        String text = null;
        int linkVisibility = 0;
        String linkText = null;
        float paddingBottom = 0.0f;
        long dirtyFlags = 0L;
        float paddingTop = 0.0f;
        OnClickListenerImpl handlerOnLinkClickAndroidViewViewOnClickListener = null;
        boolean lastItem;
        ModelNotification item;
        NotificationViewHolder handler;
        boolean firstItem;
        // Reads and clears the flags under the lock. A setter called during this pass therefore
        // sets a fresh bit and requests another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        lastItem = this.mLastItem;
        item = this.mItem;
        handler = this.mHandler;
        firstItem = this.mFirstItem;
        // With a null item, time, text and link all stay null, so the link row ends up GONE with
        // null link text.
        if ((dirtyFlags & 0x11L) != 0x0L) {
            ModelLink link = null;
            if (item != null) {
                time = item.getTime();
                text = item.getText();
                link = item.getLink();
            }
            if (link != null) {
                linkText = link.getText();
            }
            final boolean hasLink = link != null;
            if ((dirtyFlags & 0x11L) != 0x0L) {
                if (hasLink) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
            // The link row (slot 4) is shown only when the item has a link.
            linkVisibility = (hasLink ? View.VISIBLE : View.GONE);
        }
        // Bottom padding is spacing_large for the last item and 0 otherwise. The 0 is written too,
        // so a reused row loses any earlier padding.
        if ((dirtyFlags & 0x12L) != 0x0L) {
            if ((dirtyFlags & 0x12L) != 0x0L) {
                if (lastItem) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (lastItem) {
                paddingBottom = this.mboundView0.getResources().getDimension(R.dimen.spacing_large);
            }
        }
        // When handler is null the local listener stays null, so the later setOnClickListener call
        // removes any earlier listener from the link row.
        if ((dirtyFlags & 0x14L) != 0x0L && handler != null) {
            // reuse the cached listener, creating it on first use
            if ((handlerOnLinkClickAndroidViewViewOnClickListener = this.mHandlerOnLinkClickAndroidViewViewOnClickListener) == null) {
                this.mHandlerOnLinkClickAndroidViewViewOnClickListener = (handlerOnLinkClickAndroidViewViewOnClickListener = new OnClickListenerImpl());
            }
            // setValue returns the same listener for a non-null handler, so the cached instance is
            // what gets installed.
            handlerOnLinkClickAndroidViewViewOnClickListener = handlerOnLinkClickAndroidViewViewOnClickListener.setValue(handler);
        }
        // Top padding follows the same rule as bottom padding, using firstItem: spacing_large when
        // true and 0 when false.
        if ((dirtyFlags & 0x18L) != 0x0L) {
            if ((dirtyFlags & 0x18L) != 0x0L) {
                if (firstItem) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (firstItem) {
                paddingTop = this.mboundView0.getResources().getDimension(R.dimen.spacing_large);
            }
        }
        if ((dirtyFlags & 0x18L) != 0x0L) {
            ViewBindingAdapter.setPaddingTop(this.mboundView0, paddingTop);
            // Only the first included vertical separator depends on firstItem; the other five
            // included bindings receive no values here.
            this.mboundView11.setInvisible(firstItem);
        }
        if ((dirtyFlags & 0x12L) != 0x0L) {
            ViewBindingAdapter.setPaddingBottom(this.mboundView0, paddingBottom);
        }
        if ((dirtyFlags & 0x11L) != 0x0L) {
            // Slot 2 shows the time through the app's adapter, slot 3 the text, and slot 6 the
            // link text inside the link row.
            BindingAdapters.setPrettyTimeDate(this.mboundView2, time);
            TextViewBindingAdapter.setText(this.mboundView3, text);
            this.mboundView4.setVisibility(linkVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, linkText);
        }
        if ((dirtyFlags & 0x14L) != 0x0L) {
            this.mboundView4.setOnClickListener(handlerOnLinkClickAndroidViewViewOnClickListener);
        }
        // Included bindings are executed on every pass, whatever this binding's flags are.
        this.executeBindingsOn(this.mboundView11);
        this.executeBindingsOn(this.mboundView12);
        this.executeBindingsOn(this.mboundView41);
        this.executeBindingsOn(this.mboundView51);
        this.executeBindingsOn(this.mboundView52);
        this.executeBindingsOn(this.mboundView42);
    }
    
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns its binding.
        return DataBindingUtil.inflate(inflater, R.layout.item_notification, root, attachToRoot, bindingComponent);
    }
    
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemNotificationBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then bind checks the tag and builds the
        // binding.
        return bind(inflater.inflate(R.layout.item_notification, null, false), bindingComponent);
    }
    
    @NonNull
    public static ItemNotificationBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static ItemNotificationBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws
        // RuntimeException naming the tag it found.
        if (!"layout/item_notification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNotificationBinding(bindingComponent, view);
    }

    /**
     * Forwards link-row clicks to the current handler's onLinkClick, passing the clicked view.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private NotificationViewHolder value;
        public OnClickListenerImpl setValue(NotificationViewHolder value){
            this.value = value;
            // Returns null for a null handler, so a listener with no handler is never returned for
            // installing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Depends on value being set. executeBindings installs this listener only after
            // setValue with a non-null handler.
            this.value.onLinkClick(arg0); 
        }
    }
}
