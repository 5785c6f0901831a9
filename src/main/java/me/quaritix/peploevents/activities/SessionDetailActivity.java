/*
 * Shows one ModelSession. start stores the session in the intent as a parcelable, getIntentExtras
 * reads it back into mSession, onCreate titles the screen with its display start time, and
 * instantiateFragment wraps it in a SessionDetailFragment. As the fragment's listener, it opens
 * speaker details in SpeakerDetailActivity and opens attachments in an outside viewer after
 * logging the view with Answers.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;

import me.quaritix.peploevents.fragments.SessionDetailFragment;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.models.ModelSpeaker;

/**
 * Session detail
 */
public class SessionDetailActivity extends BaseActivity
        implements SessionDetailFragment.SessionDetailFragmentListener {

    private static final String EXTRA_SESSION = "session";

    private ModelSession mSession;

    /**
     * Start
     * @param context context activity
     * @param session session
     */
    public static void start(Context context, ModelSession session) {
        Intent intent = new Intent(context, SessionDetailActivity.class);
        intent.putExtra(EXTRA_SESSION, session);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // mSession is dereferenced right after super.onCreate, so getIntentExtras must already
        // have stored a non-null session.
        setTitle(mSession.getDisplayStartAt());
    }

    //region BaseActivity

    @Override
    public void getIntentExtras(Bundle extras, Intent intent) {
        mSession = intent.getParcelableExtra(EXTRA_SESSION);
    }

    @Override
    public Fragment instantiateFragment(Bundle extras) {
        return SessionDetailFragment.newInstance(mSession);
    }

    //endregion

    //region SessionDetailFragmentListener

    private void trackAttachmentView(ModelAttachment attachment, @Nullable String email) {
        ContentViewEvent event = new ContentViewEvent();
        event.putContentId(attachment.getId());
        event.putContentName(attachment.getName());
        event.putContentType("attachment");

        if (email != null) event.putCustomAttribute("email", email);

        Answers.getInstance().logContentView(event);
    }

    @Override
    public void showSpeakerDetail(ModelSpeaker speaker) {
        SpeakerDetailActivity.start(this, speaker);
    }

    /**
     * A progress dialog covers the fetch of user details. Both outcomes dismiss it and open the
     * attachment URL with ACTION_VIEW; they differ only in whether the logged view carries the
     * email.
     */
    @Override
    public void showAttachmentDetail(final ModelAttachment attachment) {
        showProgressDialog(this);
        UserManager.getInstance().fetchUserDetails(new UserManager.UserDetailsHandler() {
            @Override
            public void onSuccess(UserManager.UserDetails userDetails) {
                dismissProgressDialog();
                trackAttachmentView(attachment, userDetails.getEmail());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl()));
                startActivity(intent);
            }

            @Override
            public void onFailure(Exception exception) {
                dismissProgressDialog();
                // A failed fetch still logs the view, without an email, so the attachment opens
                // either way.
                trackAttachmentView(attachment, null);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl()));
                startActivity(intent);
            }
        });
    }

    //endregion
}
