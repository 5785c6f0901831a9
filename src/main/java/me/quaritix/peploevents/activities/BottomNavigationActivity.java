/*
 * Runs the app's main screen: a bottom navigation bar whose items switch between tab fragments
 * kept in the fragment manager under fixed tags, restyling the toolbar, status bar and tab strip
 * for each selection. Every selection goes through onNavigationItemSelected to updateToolbar and
 * then showFragment, whether it comes from a tap, from onCreate or from handleDeepLink calling
 * setSelectedItemId. The show methods create a tab's fragment once, then only show or hide it. A
 * deep link read from the launch intent is consumed on resume: its first path segment picks a tab
 * or a link screen, and any remaining segments are handed to the chosen tab through
 * mFragmentDeepLink. The class also logs in to the chat service from its constructor, logs out in
 * onDestroy, and as the fragments' listener opens detail activities or tracks and opens
 * attachments.
 */
package me.quaritix.peploevents.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.sendbird.android.SendBird;

import java.util.ArrayList;
import java.util.List;

import me.quaritix.peploevents.BuildConfig;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.chat.ConnectionManager;
import me.quaritix.peploevents.fragments.AgendaListFragment;
import me.quaritix.peploevents.fragments.AttachmentListFragment;
import me.quaritix.peploevents.fragments.GamingContainerFragment;
import me.quaritix.peploevents.fragments.InfoContainerFragment;
import me.quaritix.peploevents.fragments.MyPlanningContainerFragment;
import me.quaritix.peploevents.fragments.NotificationListFragment;
import me.quaritix.peploevents.fragments.PlanningContainerFragment;
import me.quaritix.peploevents.fragments.ProfileFragment;
import me.quaritix.peploevents.fragments.QuizListFragment;
import me.quaritix.peploevents.fragments.RankingFragment;
import me.quaritix.peploevents.fragments.TabFragment;
import me.quaritix.peploevents.managers.UserManager;
import me.quaritix.peploevents.models.ModelAttachment;
import me.quaritix.peploevents.models.ModelLink;
import me.quaritix.peploevents.models.ModelNotification;
import me.quaritix.peploevents.models.ModelQuiz;
import me.quaritix.peploevents.models.ModelSession;
import me.quaritix.peploevents.models.ModelUserRanking;
import me.quaritix.peploevents.popup.GenericDialogFragment;
import me.quaritix.peploevents.utilities.BottomNavigationViewHelper;
import me.quaritix.peploevents.utilities.CacheData;
import me.quaritix.peploevents.utilities.DeepLink;
import me.quaritix.peploevents.utilities.DeepLinkHelper;

public class BottomNavigationActivity extends TabBaseActivity
        implements TabActivity,
        PlanningContainerFragment.PlanningContainerFragmentListener,
        MyPlanningContainerFragment.MyPlanningContainerFragmentListener,
        AgendaListFragment.AgendaListFragmentListener,
        QuizListFragment.QuizListFragmentListener,
        RankingFragment.RankingFragmentListener,
        AttachmentListFragment.AttachmentListFragmentListener,
        ProfileFragment.ProfileFragmentListener,
        NotificationListFragment.NotificationListFragmentListener,
        GenericDialogFragment.OnFragmentInteractionListener{
    

    private static final String TAG = BottomNavigationActivity.class.getSimpleName();
    //key for the intent
    public static final String FROM_NOT= "from_not";

    /**
     * Menu item selected on a normal launch, that is when the intent does not carry FROM_NOT set
     * to true.
     */
    private static final int INITIAL_TAB = R.id.planning;

    private static final String PLANNING_FRAGMENT_TAG = "planningFragment";
    private static final String MY_PLANNING_FRAGMENT_TAG = "myPlanningFragment";
    private static final String GAMING_FRAGMENT_TAG = "gamingFragment";
    private static final String MATERIALS_FRAGMENT_TAG = "materialsFragment";
    private static final String INFO_FRAGMENT_TAG = "infoFragment";

    /**
     * Every tab tag, walked by showSingleFragment to show the selected tab and hide the rest; a
     * tab whose tag is missing from this list would never be hidden or notified of selection
     * changes.
     */
    private static final List<String> fragmentTags;
    private static boolean isToChat = false;
    private static String nickname;
    private static String url_channel;

    protected DeepLink deepLink;
    protected ImageView rightTitleImageView;
    protected BottomNavigationView bottomNavigationView;

    /**
     * Copied into ACTIVITY_LAYOUT by the constructor, so the base layout is chosen before onCreate
     * runs.
     */
    protected int BOTTOM_NAVIGATION_ACTIVITY_LAYOUT = R.layout.layout_coordinator_bottom_navigation;

    static {
        fragmentTags =  new ArrayList<>();
        fragmentTags.add(PLANNING_FRAGMENT_TAG);
        fragmentTags.add(MY_PLANNING_FRAGMENT_TAG);
        fragmentTags.add(GAMING_FRAGMENT_TAG);
        fragmentTags.add(MATERIALS_FRAGMENT_TAG);
        fragmentTags.add(INFO_FRAGMENT_TAG);
    }

    /**
     * Start
     * @param context context
     * @param clearStack true se si vuole cancellare lo stack, false altrimenti
     * @param deepLink deep link
     */
    private static void start(Context context, boolean clearStack, DeepLink deepLink) {
        Intent intent = new Intent(context, BottomNavigationActivity.class);
        if (clearStack) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (deepLink != null) DeepLinkHelper.putDeepLink(intent, deepLink);
        context.startActivity(intent);
    }

    /**
     * Start
     * @param context context
     * @param clearStack true se si vuole cancellare lo stack, false altrimenti
     */
    private static void start(Context context, boolean clearStack) {
        start(context, clearStack, null);
    }

    /**
     * Start and clear stack
     * @param context context activity
     */
    public static void startAndClearStack(Context context) {
        start(context, true);
    }

    /**
     * Start and clear stack
     * @param context context activity
     * @param deepLink deep link
     */
    public static void startAndClearStack(Context context, DeepLink deepLink) {
        start(context, true, deepLink);
    }

    /**
     * Start
     * @param context context activity
     */
    public static void start(Context context) {
        start(context, false);
    }

    /**
     * Delegates to the private onNavigationItemSelected; the boolean it returns decides whether
     * the bar shows the tapped item as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return BottomNavigationActivity.this.onNavigationItemSelected(item);
        }
    };

    /**
     * Log in to SB
     * @param isActivityRunning
     */
    public void loginToSendBird(boolean isActivityRunning)
    {
        ConnectionManager.loginToSendBird(this, isActivityRunning);
    }

    /**
     * Costruttore
     */
    public BottomNavigationActivity() {
        Log.e(TAG, "Costruttore BottomNavigationActivity" );
        Thread taskConnect =  new Thread(new Runnable() {
            @Override
            public void run() {
                loginToSendBird(false);
            }
        });
        taskConnect.start();

        ACTIVITY_LAYOUT = BOTTOM_NAVIGATION_ACTIVITY_LAYOUT;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The views looked up below come from the activity layout, so super.onCreate must run
        // first; rightTitleImageView is later shown or hidden by updateToolbar.
        super.onCreate(savedInstanceState);
        rightTitleImageView = findViewById(R.id.image_toolbar_title_right);
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        Log.e(TAG, "onCreate: " );

        // A missing extras bundle counts as FROM_NOT false, so a plain launch still opens the
        // initial tab.
        Bundle bundle = getIntent().getExtras();
        boolean fromNot;
       if (bundle != null) {
           fromNot = bundle.getBoolean(FROM_NOT);
       }
       else{
            fromNot = false;
       }

        // Exactly one tab is selected on creation: planning normally, or info through openChat
        // when FROM_NOT is true. Either path runs the navigation listener, which builds that tab's
        // fragment.
        if (!fromNot) {
            // Show initial tab
            bottomNavigationView.setSelectedItemId(INITIAL_TAB);
        }
        //Open the chat if the activity was started with FROM_NOT
        else{
            openChat();
        }
    }

    @Override
    public void getIntentExtras(Bundle extras, Intent intent) {
        // Only the deep link is kept and the other extras are ignored; it stays pending until
        // handleDeepLink consumes it in onResume.
        deepLink = DeepLinkHelper.getDeepLink(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on resume, a deep link is handled after onCreate's initial tab
        // selection; handleDeepLink sets deepLink to null, so later resumes do nothing until a new
        // link is set.
        handleDeepLink();
    }

    @Override
    protected void addFragment(Fragment fragment, String fragmentTag) {
        // Null fragments are ignored, so callers of addFragment need not check.
        if (fragment == null) return;
        super.addFragment(fragment, fragmentTag);
    }

    @Override
    public Fragment instantiateFragment(Bundle extras) {
        // No single fragment is supplied here; the show methods create the tab fragments when they
        // are needed and add them under their tags.
        return null;
    }

    /**
     * Deep link that still has unconsumed path segments after handleDeepLink; showPlanning,
     * showMyPlanning and showGaming forward it to the tab they open.
     */
    private DeepLink mFragmentDeepLink;
    protected void handleDeepLink() {
        // Returns at once when there is no link or its path is already used up.
        if (deepLink == null || !deepLink.canContinue()) return;

        // Consuming the first segment advances the link, so the canContinue check below asks
        // whether anything remains after it. For example, a link whose path is the planning path
        // followed by more segments yields the planning segment here; canContinue stays true, the
        // link is kept, and selecting planning passes it to the planning fragment.
        String pathSegment = deepLink.getAndConsumePathSegment();

        if (deepLink.canContinue()) {
            // Pass DeepLink object to tab fragment only if it can still continue
            mFragmentDeepLink = deepLink;
        }

        // A link-detail path goes to showLink, which opens either the chat or a link screen; no
        // tab is selected for it here.
        if (pathSegment.equalsIgnoreCase(DeepLink.LINK_DETAIL_PATH)) {
            // Handle link detail here, reset it and return
            showLink(deepLink.getLink());
            deepLink = null;
            return;
        }

        // Otherwise open the right tab
        String sessionId = deepLink.getSessionId();
        deepLink = null;

        // A segment matching no case is consumed without any visible change.
        switch (pathSegment) {
            case DeepLink.PLANNING_PATH:
                bottomNavigationView.setSelectedItemId(R.id.planning);
                break;
            case DeepLink.GAMING_PATH:
                bottomNavigationView.setSelectedItemId(R.id.gaming);
                break;
            case DeepLink.MATERIALS_PATH:
                bottomNavigationView.setSelectedItemId(R.id.materials);
                break;
            case DeepLink.INFO_PATH:
                bottomNavigationView.setSelectedItemId(R.id.info);
                break;
            case DeepLink.MY_PLANNING_PATH:
                // My planning has no bottom bar item here, so its fragment is shown directly and
                // updateToolbar does not run.
                showMyPlanning();
                break;
            case DeepLink.SESSION_DETAIL_PATH:
                // The planning tab finds the session in its event and opens its detail.
                mFragmentDeepLink = DeepLinkHelper.getDeepLink("f8-event-ddf22c35-3ec1-4d91-84b2-22a8ce2230b6://host/" + DeepLink.SESSION_DETAIL_PATH + "/" + sessionId);
                bottomNavigationView.setSelectedItemId(R.id.planning);
                break;
            case DeepLink.CHAT_PATH:
                Log.e(TAG, "handleDeepLink: chat" );
                // openChat runs 200 ms later through a Handler created on this thread, which is
                // the main thread since onResume calls this method.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        openChat();
                    }
                }, 200);

                break;
        }
    }

    //region TabActivity

    private boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The toolbar is restyled before the fragments switch, and the result of showFragment
        // becomes the listener's return value.
        updateToolbar(item.getItemId());
        return showFragment(item.getItemId());
    }

    /**
     * Each helper maps the item id to a value, and 0 or null means no change, so an id missing
     * from the switches keeps the current styling. Example: the gaming id gives the secondary
     * color for the status bar, toolbar and tab strip, and contrastSecondary for the title, tab
     * text and indicator.
     */
    private void updateToolbar(int itemId) {
        // Set toolbar appearance
        int toolbarColor = getToolbarColor(itemId);
        int toolbarContrastColor = getToolbarContrastColor(itemId);

        // Update status bar color
        if (toolbarColor != 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(toolbarColor);
        }

        // Set toolbar background
        if (toolbarColor != 0) getToolbar().setBackgroundColor(toolbarColor);

        // Set toolbar title color
        if (toolbarContrastColor != 0) getToolbar().setTitleTextColor(toolbarContrastColor);

        // Set tab layout background
        if (toolbarColor != 0) getTabLayout().setBackgroundColor(toolbarColor);

        // Set tab layout item text color and indicator
        if (toolbarContrastColor != 0) {
            getTabLayout().setTabTextColors(toolbarContrastColor, toolbarContrastColor);
            getTabLayout().setSelectedTabIndicatorColor(toolbarContrastColor);
        }

        // Set toolbar image (Right)
        Drawable toolbaTitleRightDrawable = getToolbaTitleRightDrawable(itemId);
        // Every case of getToolbaTitleRightDrawable returns null, so the right-hand image is
        // hidden for every item.
        if (toolbaTitleRightDrawable != null) {
            rightTitleImageView.setImageDrawable(toolbaTitleRightDrawable);
            rightTitleImageView.setVisibility(View.VISIBLE);
        } else {
            rightTitleImageView.setVisibility(View.GONE);
        }

        // Set toolbar title
        CharSequence title = getTitle(itemId);
        // An id without a title keeps the previous title.
        if (title != null) setTitle(title);
    }

    private CharSequence getTitle(int itemId) {
        switch (itemId) {
            case R.id.planning: return getString(R.string.planning_container_title);
            case R.id.gaming: return getString(R.string.bottom_navigation_title_gaming);
            case R.id.materials: return getString(R.string.bottom_navigation_title_materials);
            case R.id.info: return getString(R.string.bottom_navigation_title_info);
            case R.id.link_detail_0 : return getString(R.string.bottom_navigation_title_link_detail_0);
        }
        return null;
    }

    /**
     * Returns 0 for ids not listed, which updateToolbar reads as leaving the color unchanged.
     */
    private int getToolbarColor(int itemId) {
        switch (itemId) {
            case R.id.planning: return ContextCompat.getColor(this, R.color.primary);
            case R.id.gaming: return ContextCompat.getColor(this, R.color.secondary);
            case R.id.materials: return ContextCompat.getColor(this, R.color.primary);
            case R.id.info: return ContextCompat.getColor(this, R.color.primary);
            case R.id.link_detail_0: return ContextCompat.getColor(this, R.color.primary);
        }
        return 0;
    }

    private int getToolbarContrastColor(int itemId) {
        switch (itemId) {
            case R.id.planning: return ContextCompat.getColor(this, R.color.contrastPrimary);
            case R.id.gaming: return ContextCompat.getColor(this, R.color.contrastSecondary);
            case R.id.materials: return ContextCompat.getColor(this, R.color.contrastPrimary);
            case R.id.info: return ContextCompat.getColor(this, R.color.contrastPrimary);
            case R.id.link_detail_0: return ContextCompat.getColor(this, R.color.contrastPrimary);
        }
        return 0;
    }

    private Drawable getToolbaTitleRightDrawable(int itemId) {
        switch (itemId) {
            case R.id.planning: return null;
            case R.id.gaming: return null;
            case R.id.materials: return null;
            case R.id.info: return null;
            case R.id.link_detail_0: return null;
        }
        return null;
    }

    /**
     * Returning true lets the bar mark the item as selected. The link item and any unknown id
     * return false, so after the link opens, the previous tab stays highlighted and visible. Only
     * the materials branch hides the tab layout here.
     */
    private boolean showFragment(int itemId) {
        switch (itemId) {
            case R.id.planning:
                showPlanning();
                return true;

            case R.id.gaming:
                showGaming();
                return true;

            case R.id.materials:
                getTabLayout().setVisibility(View.GONE);
                showMaterials();
                return true;

            case R.id.info:
                showInfoFragment();
                return true;

            case R.id.link_detail_0:
                // The URL is the first entry of the build-time TAB_LINKS array, and the link title
                // is the same string that getTitle uses for this item.
                showLink(new ModelLink(getString(R.string.bottom_navigation_title_link_detail_0), BuildConfig.TAB_LINKS[0]));
                return false; // Fake selection
        }

        return false;
    }

    /**
     * Creates the planning container on first use and finds it again by tag afterwards. The cast
     * below relies on the fragment stored under this tag being a PlanningContainerFragment.
     */
    private void showPlanning() {
        Fragment planningFragment = findFragment(PLANNING_FRAGMENT_TAG);
        if (planningFragment == null) {
            planningFragment = PlanningContainerFragment.newInstance();
            addFragment(planningFragment, PLANNING_FRAGMENT_TAG);
        }
        showSingleFragment(PLANNING_FRAGMENT_TAG);

        // The pending link is handed over after the tab is shown, on every call while
        // mFragmentDeepLink is non-null.
        if (mFragmentDeepLink != null) {
            // Handle deep link tab fragment
            ((PlanningContainerFragment) planningFragment).setDeepLink(mFragmentDeepLink);
        }
    }


    /**
     * Same pattern of creating once and then reusing, under MY_PLANNING_FRAGMENT_TAG; it is
     * reached only from the deep link switch.
     */
    private void showMyPlanning() {
        Fragment myPlanningFragment = findFragment(MY_PLANNING_FRAGMENT_TAG);
        if (myPlanningFragment == null) {
            myPlanningFragment = MyPlanningContainerFragment.newInstance();
            addFragment(myPlanningFragment, MY_PLANNING_FRAGMENT_TAG);
        }
        showSingleFragment(MY_PLANNING_FRAGMENT_TAG);

        if (mFragmentDeepLink != null) {
            // Handle deep link tab fragment
            ((MyPlanningContainerFragment) myPlanningFragment).setDeepLink(mFragmentDeepLink);
        }
    }


    private void showGaming() {
        Fragment gamingFragment = findFragment(GAMING_FRAGMENT_TAG);
        if (gamingFragment == null) {
            gamingFragment = GamingContainerFragment.newInstance();
            addFragment(gamingFragment, GAMING_FRAGMENT_TAG);
        }
        showSingleFragment(GAMING_FRAGMENT_TAG);

        if (mFragmentDeepLink != null) {
            // Handle deep link tab fragment
            ((GamingContainerFragment) gamingFragment).setDeepLink(mFragmentDeepLink);
        }
    }

    /**
     * Materials and info get no deep link forwarding, unlike planning, my planning and gaming.
     */
    private void showMaterials() {
        Fragment materialsFragment = findFragment(MATERIALS_FRAGMENT_TAG);
        if (materialsFragment == null) {
            materialsFragment = AttachmentListFragment.newInstance();
            addFragment(materialsFragment, MATERIALS_FRAGMENT_TAG);
        }
        showSingleFragment(MATERIALS_FRAGMENT_TAG);
    }

    /**
     * Also called right after removeFragment by changeChat and reloadInfoFragment. With the tag
     * gone, findFragment returns null, so a new InfoContainerFragment is built from scratch.
     */
    private void showInfoFragment() {
        Fragment infoFragment = findFragment(INFO_FRAGMENT_TAG);
        if (infoFragment == null) {
            infoFragment = InfoContainerFragment.newInstance();
            addFragment(infoFragment, INFO_FRAGMENT_TAG);
        }
        showSingleFragment(INFO_FRAGMENT_TAG);
    }

    /**
     * Walks every known tag. The matching fragment is shown and told it is selected; every other
     * fragment that exists is hidden and told it is deselected; tags with no fragment yet are
     * skipped. Tags are compared with ==, which matches because callers pass the same constants
     * that fill fragmentTags. Every fragment under these tags must implement TabFragment, or the
     * cast fails.
     */
    private void showSingleFragment(String fragmentTag) {
        for (int i = 0; i < fragmentTags.size(); i++) {
            String tag = fragmentTags.get(i);
            if (tag == fragmentTag) {
                TabFragment fragment = (TabFragment) findFragment(tag);
                if (fragment != null) {
                    showFragment(tag);
                    fragment.notifyFragmentIsSelected();
                }
            } else {
                TabFragment fragment = (TabFragment) findFragment(tag);
                if (fragment != null) {
                    hideFragment(tag);
                    fragment.notifyFragmentIsDeselected();
                }
            }
        }
    }

    /**
     * Any URL that contains the text chat anywhere is routed to the info tab through openChat;
     * every other link opens LinkDetailActivity.
     */
    private void showLink(ModelLink link) {
        if(link.getUrl().contains("chat")){
            openChat();
        }
        else{
            LinkDetailActivity.start(this, link);
        }
    }

    //endregion

    //region PlanningContainerFragmentListener

    @Override
    public void showSessionDetail(ModelSession session) {
        SessionDetailActivity.start(this, session);
    }

    @Override
    public void showQuizDetail(ModelQuiz quiz) {
        QuizDetailActivity.start(this, quiz);
    }

    @Override
    public void showUserRanking(ModelUserRanking rankingItem) {
        UserRankingActivity.start(this, rankingItem);
    }

    /**
     * The progress dialog covers the fetch of user details. Success and failure both dismiss it,
     * log the view and open the attachment URL with ACTION_VIEW, so a failed fetch never stops the
     * attachment from opening; only success attaches the email.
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
                trackAttachmentView(attachment, null);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.getUrl()));
                startActivity(intent);
            }
        });
    }
    /**
     * Open sendbird chat fragment
     */
    private void openChat (){
        // When ConnectionManager reports the chat as visible, the static
        // InfoContainerFragment.isDeepLink flag is set before the info tab is selected; otherwise
        // only the info tab opens.
        Log.e(TAG, "openChat: " );
        if (ConnectionManager.isChatVisibile)
            InfoContainerFragment.isDeepLink=true;
        bottomNavigationView.setSelectedItemId(R.id.info);
    }


    /**
     * Builds an Answers content-view event with the attachment id, its name and the fixed type
     * attachment; the email attribute is added only when it is non-null.
     */
    private void trackAttachmentView(ModelAttachment attachment, @Nullable String email) {
        ContentViewEvent event = new ContentViewEvent();
        event.putContentId(attachment.getId());
        event.putContentName(attachment.getName());
        event.putContentType("attachment");

        if (email != null) event.putCustomAttribute("email", email);

        Answers.getInstance().logContentView(event);
    }

    //endregion

    //region ProfileFragmentListener

    @Override
    public void onSignOut() {
        AccessActivity.startAndClearStack(this);
    }

    //endregion

    //region NotificationListFragmentListener

    @Override
    public void showNotificationLink(ModelNotification notification) {
        // Notification links follow the same routing as showLink: chat URLs open the info tab, all
        // others open a link screen.
        showLink(notification.getLink());
    }

    //endregion


    @Override
    protected void onDestroy() {
        // Logs out of the chat with an empty disconnect callback, so nothing waits for the
        // disconnect before super.onDestroy runs.
        ConnectionManager.logout(new SendBird.DisconnectHandler() {
            @Override
            public void onDisconnected() {
            }
        });
        super.onDestroy();
    }

    @Override
    public void update(String key, boolean value) {
        // The key is ignored; only the boolean is passed on.
        ProfileFragment.newInstance().setDataValue(value);
    }

    /**
     * Called when the chat setting has changed
     */
    @Override
    public void changeChat() {
        // Reads the chat visibility flag from CacheData. When enabled, it logs in again with
        // isActivityRunning true and sets the info container to 4 tabs, leaving the info fragment
        // in place. When disabled, it sets 3 tabs, dismisses the profile's loading dialog, then
        // removes and re-adds the info fragment so it is rebuilt.
        CacheData cacheData = CacheData.getInstance();
        Boolean isVisibleChat = cacheData.readFromSharedBoolean(CacheData.KEY_VISIBLE_CHAT);
        if (isVisibleChat) {
            loginToSendBird(true);//Chat is enable again
            InfoContainerFragment.NUM_TABS = 4;

        }
        else {
            //Remove chat tab from FragmentContainerAdapter
            InfoContainerFragment.NUM_TABS =3;
            //Dismiss the progress dialog from profile
            ProfileFragment.newInstance().mLoadingProgressDialog.dismiss();
            //Remove the entire fragment container container
            removeFragment(INFO_FRAGMENT_TAG);
            //reAdd again fragment container
            showInfoFragment();
        }
    }

    /**
     * Remove and show informationfragment (forcing viewpager to update)
     * @param activity activity whose info fragment is recreated
     */
    public static void reloadInfoFragment(BottomNavigationActivity activity){
        // Static version of the disabled branch of changeChat, without the NUM_TABS change. It
        // rebuilds the info tab of the given activity by removing it and then showing it again.
        ProfileFragment.newInstance().mLoadingProgressDialog.dismiss();
        //Remove the entire fragment container container
        activity.removeFragment(INFO_FRAGMENT_TAG);
        //reAdd fragment container
        activity.showInfoFragment();


    }


}
