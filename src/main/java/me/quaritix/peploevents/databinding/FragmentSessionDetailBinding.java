/*
 * Binds a session-detail layout to four variables (a ModelSession, a SessionDetailFragment handler
 * and two booleans) and pushes their values into twelve mapped views. Each setter stores its
 * value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears
 * those bits under the same lock, recomputes only the expressions whose inputs changed, and writes
 * text, images, visibility and click listeners. Bit 0x10, set by invalidateAll, stands for a full
 * rebind, so every mask tested in executeBindings includes it. The two recycler views are exposed
 * as fields, but no value is bound to them here.
 */
package me.quaritix.peploevents.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.fragments.SessionDetailFragment;
import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.models.ModelRoom;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.models.ModelSpeaker;
import me.quaritix.peploevents.utilities.BindingAdapters;

public class FragmentSessionDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression. mapBindings puts them at slots 10 and
        // 11 of its array, after the expression-bound views at slots 0 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.speaker_recyclerView, 10);
        sViewsWithIds.put(R.id.attachment_recyclerView, 11);
    }

    @NonNull
    public final RecyclerView attachmentRecyclerView;

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    @NonNull
    private final LinearLayout mboundView4;

    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final Button mboundView8;
    @NonNull
    private final Button mboundView9;
    @NonNull
    public final RecyclerView speakerRecyclerView;
    /**
     * Each listener object is created on first use and then reused; a later rebind only changes
     * the handler it forwards to.
     */
    private OnClickListenerImpl mHandlerOnAddToMyPlanningClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener;
    // values
    @Nullable
    private ModelSession mSession;
    /**
     * Works with the room picture: the image at mboundView5 shows only when the picture is
     * non-null and this flag is true.
     */
    @Nullable
    private boolean mSessionDetailsFetched;
    /**
     * When false, the frame holding the add and remove buttons (mboundView7) is hidden.
     */
    @Nullable
    private boolean mAddToMyAgendaEnabled;
    @Nullable
    private SessionDetailFragment mHandler;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.session == variableId) {
            setSession((ModelSession) variable);
        } else 
        if (BR.handler == variableId) {
            setHandler((SessionDetailFragment) variable);
        } else 
        if (BR.sessionDetailsFetched == variableId) {
            // The Boolean is unboxed, so passing null for BR.sessionDetailsFetched or
            // BR.addToMyAgendaEnabled throws NullPointerException.
            setSessionDetailsFetched((Boolean) variable);
        } else 
        if (BR.addToMyAgendaEnabled == variableId) {
            setAddToMyAgendaEnabled((Boolean) variable);
        } else 
        {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, so the next executeBindings re-reads the title, abstract, duration, room,
     * speakers, attachments and my flag. With a null session the texts are set to null, the
     * speaker section becomes GONE, the attachment section and the picture are hidden, and only
     * the add button stays visible.
     */
    public void setSession(@Nullable ModelSession Session) {
        this.mSession = Session;
        // Bits are set under the lock that executeBindings takes to copy and clear them, so no
        // change can be lost between the copy and the clear.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.session);
        super.requestRebind();
    }
    @Nullable
    public ModelSession getSession() {
        return mSession;
    }
    /**
     * Bit 0x2 only re-attaches the two button listeners. A null handler leaves both listeners
     * null, so the buttons lose their click handling.
     */
    public void setHandler(@Nullable SessionDetailFragment Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.handler);
        super.requestRebind();
    }
    @Nullable
    public SessionDetailFragment getHandler() {
        return mHandler;
    }
    /**
     * Bit 0x4 re-runs the room-picture step, which reads session.room again even if the session
     * itself did not change.
     */
    public void setSessionDetailsFetched(boolean SessionDetailsFetched) {
        this.mSessionDetailsFetched = SessionDetailsFetched;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.sessionDetailsFetched);
        super.requestRebind();
    }
    public boolean getSessionDetailsFetched() {
        return mSessionDetailsFetched;
    }
    /**
     * Bit 0x8 affects only the visibility of mboundView7.
     */
    public void setAddToMyAgendaEnabled(boolean AddToMyAgendaEnabled) {
        this.mAddToMyAgendaEnabled = AddToMyAgendaEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.addToMyAgendaEnabled);
        super.requestRebind();
    }
    public boolean getAddToMyAgendaEnabled() {
        return mAddToMyAgendaEnabled;
    }

    /**
     * The constructor registers zero observed fields, so there is never a field change to react
     * to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and zeroing them happens in one locked step, so a setter call during
            // the pass leaves its bit set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ModelSession session = mSession;
        SessionDetailFragment handler = mHandler;
        boolean sessionDetailsFetched = mSessionDetailsFetched;
        boolean addToMyAgendaEnabled = mAddToMyAgendaEnabled;
        List<ModelSpeaker> sessionSpeakers = null;
        List<ModelAttachment> sessionAttachments = null;
        ModelRoom sessionRoom = null;
        String sessionTime = null;
        String sessionTitle = null;
        String sessionRoomPicture = null;
        String sessionSubTitle = null;
        boolean sessionIsMy = false;
        boolean sessionIsNotMy = false;
        boolean sessionAttachmentsNull = false;
        boolean sessionSpeakersNull = false;
        boolean sessionRoomPictureNull = false;
        View.OnClickListener handlerOnAddToMyPlanningClickAndroidViewViewOnClickListener = null;
        View.OnClickListener handlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener = null;

        // Mask 0x15 covers a session change (0x1), a sessionDetailsFetched change (0x4) or a full
        // rebind (0x10). These are all the inputs of the room picture and its visibility.
        if ((dirtyFlags & 0x15L) != 0) {
            // Mask 0x11 means the session changed or a full rebind is running.
            if ((dirtyFlags & 0x11L) != 0) {
                if (session != null) {
                    // read session.attachments
                    sessionAttachments = session.getAttachments();
                    // read session.displayDuration
                    sessionTime = session.getDisplayDuration();
                    // read session.my
                    sessionIsMy = session.isMy();
                    // read session.title
                    sessionTitle = session.getTitle();
                    // read session.speakers
                    sessionSpeakers = session.getSpeakers();
                    // read session.abstractText
                    sessionSubTitle = session.getAbstractText();
                }

                // read session.attachments == null
                sessionAttachmentsNull = sessionAttachments == null;
                // read !session.my
                sessionIsNotMy = !sessionIsMy;
                // read session.speakers == null
                sessionSpeakersNull = sessionSpeakers == null;
                // Helper bit 0x200 marks non-null attachments and 0x400 marks null ones. isEmpty()
                // is called further down only when 0x200 is set, so a null list is never
                // dereferenced.
                if((dirtyFlags & 0x11L) != 0) {
                    if(sessionAttachmentsNull) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // The same scheme applies to speakers: 0x800 means non-null and 0x1000 means null.
                // Only 0x800 allows the isEmpty() call further down.
                if((dirtyFlags & 0x11L) != 0) {
                    if(sessionSpeakersNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }

                // This read runs whenever 0x15 matches, not only when the session changes, because
                // the picture's visibility depends on the room as well as on
                // sessionDetailsFetched.
                if (session != null) {
                    // read session.room
                    sessionRoom = session.getRoom();
                }

                if (sessionRoom != null) {
                    // read session.room.picture
                    sessionRoomPicture = sessionRoom.getPicture();
                }

                // read session.room.picture == null
                sessionRoomPictureNull = sessionRoomPicture == null;
            // Helper bit 0x80 means the room picture is non-null and 0x100 means it is null. Only
            // 0x80 lets sessionDetailsFetched decide visibility.
            if((dirtyFlags & 0x15L) != 0) {
                if(sessionRoomPictureNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // Mask 0x12 means the handler changed or a full rebind is running. With a null handler
        // both listeners stay null.
        if ((dirtyFlags & 0x12L) != 0) {
                if (handler != null) {
                    // read handler::onAddToMyPlanningClick
                    handlerOnAddToMyPlanningClickAndroidViewViewOnClickListener = (((mHandlerOnAddToMyPlanningClickAndroidViewViewOnClickListener == null) ? (mHandlerOnAddToMyPlanningClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlerOnAddToMyPlanningClickAndroidViewViewOnClickListener).setValue(handler));
                    // read handler::onRemoveFromMyPlanningClick
                    handlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener = (((mHandlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener == null) ? (mHandlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener).setValue(handler));
                }
        }
        boolean hideAddToMyAgenda = false;
        // Mask 0x18 means addToMyAgendaEnabled changed or a full rebind is running.
        if ((dirtyFlags & 0x18L) != 0) {
                // read !addToMyAgendaEnabled
                hideAddToMyAgenda = !addToMyAgendaEnabled;
        }
        boolean sessionSpeakersEmpty = false;
        // Example: for speakers [a, b], 0x800 is set and isEmpty() gives false. For an empty list
        // the result is true. For a null list the call is skipped.
        if ((dirtyFlags & 0x800L) != 0 && sessionSpeakers != null) {
                // read session.speakers.isEmpty()
                sessionSpeakersEmpty = sessionSpeakers.isEmpty();
        }
        boolean hidePicture = false;
        if ((dirtyFlags & 0x80L) != 0) {
                // read !sessionDetailsFetched
                hidePicture = !sessionDetailsFetched;
        }
        boolean hideAttachments = false;
        if ((dirtyFlags & 0x200L) != 0 && sessionAttachments != null) {
                // read session.attachments.isEmpty()
                hideAttachments = sessionAttachments.isEmpty();
        }

        // Example: if the picture is non-null and fetched is false, the image is hidden. If
        // fetched is true, it shows. If the picture is null, it is hidden whatever fetched is.
        if ((dirtyFlags & 0x15L) != 0) {
                // read session.room.picture == null ? true : !sessionDetailsFetched
                hidePicture = sessionRoomPictureNull ? true : hidePicture;
        }
        int speakersVisibility = 0;
        if ((dirtyFlags & 0x11L) != 0) {
                // read session.attachments == null ? true : session.attachments.isEmpty()
                hideAttachments = sessionAttachmentsNull ? true : hideAttachments;

                // read session.speakers == null ? true : session.speakers.isEmpty()
                boolean hideSpeakers = sessionSpeakersNull ? true : sessionSpeakersEmpty;
            if((dirtyFlags & 0x11L) != 0) {
                if(hideSpeakers) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // Example: speakers null or [] gives GONE; speakers [a] gives VISIBLE.
                speakersVisibility = hideSpeakers ? View.GONE : View.VISIBLE;
        }
        // The image is loaded in this block, but its visibility is set in the 0x15 block below. A
        // change to sessionDetailsFetched alone can therefore show or hide the image without
        // loading it again.
        if ((dirtyFlags & 0x11L) != 0) {
            SessionDetailFragment.setBoldRoomAndDuration(this.mboundView1, sessionRoom, sessionTime);
            TextViewBindingAdapter.setText(this.mboundView2, sessionTitle);
            TextViewBindingAdapter.setText(this.mboundView3, sessionSubTitle);
            this.mboundView4.setVisibility(speakersVisibility);
            BindingAdapters.loadImage(this.mboundView5, sessionRoomPicture, (Drawable) null);
            BindingAdapters.setHidden(this.mboundView6, hideAttachments);
            // The two buttons are mutually exclusive. When session.my is true, the add button
            // mboundView8 hides and the remove button mboundView9 shows; otherwise it is the
            // reverse.
            BindingAdapters.setHidden(this.mboundView8, sessionIsMy);
            BindingAdapters.setHidden(this.mboundView9, sessionIsNotMy);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setHidden(this.mboundView5, hidePicture);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setHidden(this.mboundView7, hideAddToMyAgenda);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView8.setOnClickListener(handlerOnAddToMyPlanningClickAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(handlerOnRemoveFromMyPlanningClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SessionDetailFragment value;
        /**
         * Stores the handler and returns this listener, or null when the handler is null, so the
         * caller passes null to setOnClickListener in that case.
         */
        public OnClickListenerImpl setValue(SessionDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddToMyPlanningClick(view); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SessionDetailFragment value;
        /**
         * Follows the same pattern for the remove action.
         */
        public OnClickListenerImpl1 setValue(SessionDetailFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRemoveFromMyPlanningClick(view); 
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x10.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSessionDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument registers zero observed fields, which is why onFieldChange has nothing
        // to handle.
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree and fills 12 slots: 0 to 9 for views tagged for binding
        // expressions, and 10 to 11 for the id-only views in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.attachmentRecyclerView = (RecyclerView) bindings[11];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The tags used for mapping are set to null once each view has been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (Button) bindings[9];
        this.mboundView9.setTag(null);
        this.speakerRecyclerView = (RecyclerView) bindings[10];
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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

    @NonNull
    public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSessionDetailBinding>inflate(inflater, me.quaritix.peploevents.R.layout.fragment_session_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSessionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(me.quaritix.peploevents.R.layout.fragment_session_detail, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentSessionDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentSessionDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/fragment_session_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSessionDetailBinding(bindingComponent, view);
    }
}
