/*
 * Shows one speaker held in a single variable. executeBindings reads picture, name, title and bio
 * and writes them to an image view and three text views; the bio goes through setHtmlText, and the
 * title and bio views get setHidden with a flag that is true when their text is null. The links
 * RecyclerView is found by id and published for other code to fill, with no expression on it.
 * setSpeaker sets bit 0x1 and invalidateAll sets 0x2; either bit makes the next pass rewrite every
 * bound view.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelSpeaker;
import me.quaritix.peploevents.utilities.BindingAdapters;

/**
 * Binds one ModelSpeaker: picture, name, title and bio (as html); title and bio are hidden when
 * missing. The links list is exposed for the fragment's adapter.
 */
public class FragmentSpeakerDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 5, after the root at 0 and the four bound views at 1 to 4, takes the links list by
        // its id.
        sViewsWithIds.put(R.id.links_recyclerView, 5);
    }
    @NonNull
    public final RecyclerView linksRecyclerView;
    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private ModelSpeaker mSpeaker;

    public FragmentSpeakerDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 6 is the slot count: root, four bound views and the id-mapped list.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // The list's tag is left alone; only the root and the four bound views have theirs cleared
        // below.
        this.linksRecyclerView = (RecyclerView) bindings[5];
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Requests the first pass once all view fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full refresh, 0x1 the speaker; the 0x3 mask covers both.
            mDirtyFlags = 0x2L;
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
        // Only the speaker id is known; any other id stores nothing and returns false, and a value
        // that is not a ModelSpeaker fails in the cast.
        if (BR.speaker == variableId) {
            setSpeaker((ModelSpeaker) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null speaker is allowed; the next pass then writes null into every bound view and hides
     * both the title and bio views.
     */
    public void setSpeaker(@Nullable ModelSpeaker Speaker) {
        this.mSpeaker = Speaker;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding the speaker changed, then schedules the pass that reads
        // it.
        notifyPropertyChanged(BR.speaker);
        super.requestRebind();
    }
    @Nullable
    public ModelSpeaker getSpeaker() {
        return mSpeaker;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the bits in one locked step, so a setSpeaker call during the pass sets
        // a bit for the next pass instead of being wiped here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ModelSpeaker speaker = mSpeaker;
        String speakerPicture = null;
        String speakerName = null;
        String speakerTitle = null;
        String speakerBio = null;
        boolean speakerTitleNull = false;
        boolean speakerBioNull = false;

        // The mask 0x3 covers both bits, so any pending pass reads all four values; the reads and
        // null flags are never done per field.
        if ((dirtyFlags & 0x3L) != 0) {
            if (speaker != null) {
                // read speaker.picture
                speakerPicture = speaker.getPicture();
                // read speaker.name
                speakerName = speaker.getName();
                // read speaker.title
                speakerTitle = speaker.getTitle();
                // read speaker.bio
                speakerBio = speaker.getBio();
            }
            // read speaker.title == null
            speakerTitleNull = speakerTitle == null;
            // read speaker.bio == null
            speakerBioNull = speakerBio == null;
        }
        // Same mask as the reads, so the views are written exactly on the passes that just read
        // their values.
        if ((dirtyFlags & 0x3L) != 0) {
            // The picture string goes to BindingAdapters.loadImage with null passed as its
            // Drawable argument.
            BindingAdapters.loadImage(this.mboundView1, speakerPicture, (Drawable) null);
            TextViewBindingAdapter.setText(this.mboundView2, speakerName);
            TextViewBindingAdapter.setText(this.mboundView3, speakerTitle);
            // Title and bio each get their own flag; a speaker with a title but no bio passes
            // false for the title view and true for the bio view.
            BindingAdapters.setHidden(this.mboundView3, speakerTitleNull);
            // The bio goes through BindingAdapters.setHtmlText rather than setText, so its text is
            // handed over as HTML.
            BindingAdapters.setHtmlText(this.mboundView4, speakerBio);
            BindingAdapters.setHidden(this.mboundView4, speakerBioNull);
        }
    }

    @NonNull
    public static FragmentSpeakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpeakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSpeakerDetailBinding>inflate(inflater, R.layout.fragment_speaker_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSpeakerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpeakerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then sends the root through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_speaker_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSpeakerDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSpeakerDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag that is missing or names another layout throws before a binding is built.
        if (!"layout/fragment_speaker_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSpeakerDetailBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): speaker
        flag 1 (0x2L): null
    flag mapping end*/
}
