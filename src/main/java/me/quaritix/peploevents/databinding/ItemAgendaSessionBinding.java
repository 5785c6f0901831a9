/*
 * Binds one agenda session row, made of a time label, a title, a room-and-duration line, an image,
 * a spacer and two included vertical separators. Each setter stores its variable, ORs one bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears that mask under a lock,
 * recomputes only the values whose bits are set, writes them into the views, and finally runs the
 * two separator bindings. Every inflate and bind entry point ends in the constructor, which looks
 * up the views and calls invalidateAll so the first pass fills every view.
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
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelAgenda;
import me.quaritix.peploevents.models.ModelRoom;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.utilities.BindingAdapters;
import me.quaritix.peploevents.viewholders.AgendaSessionViewHolder;

public class ItemAgendaSessionBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 6 are this layout's own views, and slots 7 and 8 hold the two separator
        // layouts included inside view 2. The size 9 must match the count passed to mapBindings in
        // the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2,
            new String[] {"layout_vertical_separator", "layout_vertical_separator"},
            new int[] {7, 8},
            new int[] {R.layout.layout_vertical_separator, R.layout.layout_vertical_separator});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView21;
    @Nullable
    private final LayoutVerticalSeparatorBinding mboundView22;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final Space mboundView6;
    // variables
    @Nullable
    private boolean mFirstItem;
    @Nullable
    private AgendaSessionViewHolder.AgendaSession mItem;
    @Nullable
    private boolean mLastItem;

    public ItemAgendaSessionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can always
        // return false.
        super(bindingComponent, root, 0);
        // The returned array is indexed by the slot numbers above, and each cast below relies on
        // that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags serve only to locate views during mapBindings, so each is cleared once its view is
        // read.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (LayoutVerticalSeparatorBinding) bindings[7];
        // Registers the included binding as a child of this one, so it follows this binding's
        // rebinds and lifecycle.
        setContainedBinding(this.mboundView21);
        this.mboundView22 = (LayoutVerticalSeparatorBinding) bindings[8];
        setContainedBinding(this.mboundView22);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (Space) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can later return it from that
        // view.
        setRootTag(root);
        // Without this call nothing would be written into the views until a setter ran.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "everything" bit: each block in executeBindings tests a mask
                // containing it (0x9, 0xa, 0xc), so it alone rebinds all values. For example, 0x8
                // & 0xa = 0x8, which is not 0. Plain assignment is enough because this bit already
                // covers the item, lastItem and firstItem bits.
                mDirtyFlags = 0x8L;
        }
        // The included separators are invalidated too, so they redraw in the same pass.
        mboundView21.invalidateAll();
        mboundView22.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding counts as pending while its own mask is nonzero or while either included
            // binding still has work queued.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (BR.item == variableId) {
            setItem((AgendaSessionViewHolder.AgendaSession) variable);
        }
        else if (BR.lastItem == variableId) {
            // A null value here fails on unboxing to boolean with a NullPointerException.
            setLastItem((boolean) variable);
        }
        else if (BR.firstItem == variableId) {
            setFirstItem((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the item. Several setter calls before the next frame only accumulate bits, so
     * setItem followed by setLastItem leaves 0x3, and a single pass handles both.
     */
    public void setItem(@Nullable AgendaSessionViewHolder.AgendaSession Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Nullable
    public AgendaSessionViewHolder.AgendaSession getItem() {
        return mItem;
    }
    public void setLastItem(boolean LastItem) {
        this.mLastItem = LastItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.lastItem);
        super.requestRebind();
    }
    public boolean getLastItem() {
        return mLastItem;
    }
    public void setFirstItem(boolean FirstItem) {
        this.mFirstItem = FirstItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.firstItem);
        super.requestRebind();
    }
    public boolean getFirstItem() {
        return mFirstItem;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView22.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the same lock the setters use, so a bit set by
        // another thread during binding survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final AgendaSessionViewHolder.AgendaSession item = mItem;
        boolean lastItem = mLastItem;
        boolean firstItem = mFirstItem;

        int itemShowStartAtViewVISIBLEViewINVISIBLE = 0;
        boolean valueItemSessionHidden = false;
        ModelRoom itemSessionRoom = null;
        String valueItemSessionDisplayDuration = null;
        ModelAgenda itemAgenda = null;
        boolean itemShowStartAt = false;
        ModelSession itemSession = null;
        String valueItemAgendaDisplayStartAt = null;
        boolean itemSessionMy = false;
        String valueItemSessionTitle = null;

        float lastItemMboundView0AndroidDimenSpacingLargeFloat0f = 0f;
        float firstItemMboundView0AndroidDimenSpacingLargeFloat0f = 0f;
        // 0x9 is the item bit 0x1 plus the everything bit 0x8.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null item the defaults stand: the time is INVISIBLE, the texts are null and
            // itemSessionMy is false, which makes valueItemSessionHidden true.
            if (item != null) {
                // read item.showStartAt
                itemShowStartAt = item.isShowStartAt();
                // read item.agenda
                itemAgenda = item.getAgenda();
                // read item.session
                itemSession = item.getSession();
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if(itemShowStartAt) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read item.showStartAt ? View.VISIBLE : View.INVISIBLE
                itemShowStartAtViewVISIBLEViewINVISIBLE = ((itemShowStartAt) ? (View.VISIBLE) : (View.INVISIBLE));

            if(itemAgenda != null) {
                // read item.agenda.displayStartAt
                valueItemAgendaDisplayStartAt = itemAgenda.getDisplayStartAt();
            }
            // With a null session, the room, duration and title stay null and the session counts
            // as not "my".
            if(itemSession != null) {
                // read item.session.my
                itemSessionMy = itemSession.isMy();
                // read item.session.room
                itemSessionRoom = itemSession.getRoom();
                // read item.session.displayDuration
                valueItemSessionDisplayDuration = itemSession.getDisplayDuration();
                // read item.session.title
                valueItemSessionTitle = itemSession.getTitle();
            }

                // read !item.session.my
                valueItemSessionHidden = !itemSessionMy;
        }
        // 0xa is the lastItem bit 0x2 plus 0x8. The last row gets R.dimen.spacing_large as bottom
        // padding, read in pixels through getDimension; any other row gets 0.
        if ((dirtyFlags & 0xaL) != 0) {
            if((dirtyFlags & 0xaL) != 0) {
                if(lastItem) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read lastItem ? @dimen/spacing_large : 0f
                lastItemMboundView0AndroidDimenSpacingLargeFloat0f = ((lastItem) ? (mboundView0.getResources().getDimension(R.dimen.spacing_large)) : (0f));
        }
        // 0xc is the firstItem bit 0x4 plus 0x8. The first row gets spacing_large as top padding
        // in the same way.
        if ((dirtyFlags & 0xcL) != 0) {
            if((dirtyFlags & 0xcL) != 0) {
                if(firstItem) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read firstItem ? @dimen/spacing_large : 0f
                firstItemMboundView0AndroidDimenSpacingLargeFloat0f = ((firstItem) ? (mboundView0.getResources().getDimension(R.dimen.spacing_large)) : (0f));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mboundView0, firstItemMboundView0AndroidDimenSpacingLargeFloat0f);
            // The first included separator is made invisible on the first row.
            this.mboundView21.setInvisible(mFirstItem);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ViewBindingAdapter.setPaddingBottom(this.mboundView0, lastItemMboundView0AndroidDimenSpacingLargeFloat0f);
        }
        // These writes happen only when item changed or everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, valueItemAgendaDisplayStartAt);
            this.mboundView1.setVisibility(itemShowStartAtViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, valueItemSessionTitle);
            // Room and duration share one TextView, combined by
            // AgendaSessionViewHolder.setRoomAndDuration.
            AgendaSessionViewHolder.setRoomAndDuration(this.mboundView4, itemSessionRoom, valueItemSessionDisplayDuration);
            // The image and the spacer receive opposite hidden values, so the session's "my" flag
            // decides which of the two is hidden.
            BindingAdapters.setHidden(this.mboundView5, valueItemSessionHidden);
            BindingAdapters.setHidden(this.mboundView6, itemSessionMy);
        }
        // The children run after this binding's own writes, so a value set on them above, such as
        // setInvisible, takes effect in this same pass.
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView22);
    }

    @NonNull
    public static ItemAgendaSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.item_agenda_session and returns the binding it creates
        // for that layout.
        return DataBindingUtil.<ItemAgendaSessionBinding>inflate(inflater, R.layout.item_agenda_session, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAgendaSessionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaSessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so it is not attached anywhere before bind wraps
        // it.
        return bind(inflater.inflate(R.layout.item_agenda_session, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAgendaSessionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAgendaSessionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/item_agenda_session_0". Any other view, including
        // one from a different layout, throws a RuntimeException instead of being bound.
        if (!"layout/item_agenda_session_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAgendaSessionBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
