/*
 * Turns a layout id and its inflated root view into the matching generated binding object, and
 * turns a root tag back into a layout id. LAYOUT_TAGS, filled once in the static block, is the
 * table both directions read. getDataBinder looks up the expected tag, checks it against the
 * view's tag, then picks the binding class in a switch over the same ids, while getLayoutId scans
 * the table for a tag. A layout id that isn't in the table yields null rather than an exception.
 */
package me.quaritix.peploevents;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import me.quaritix.peploevents.databinding.FragmentAboutBinding;
import me.quaritix.peploevents.databinding.FragmentAccessBinding;
import me.quaritix.peploevents.databinding.FragmentAgendaListBinding;
import me.quaritix.peploevents.databinding.FragmentAttachmentListBinding;
import me.quaritix.peploevents.databinding.FragmentBadgeListBinding;
import me.quaritix.peploevents.databinding.FragmentForgotPasswordBinding;
import me.quaritix.peploevents.databinding.FragmentNotificationListBinding;
import me.quaritix.peploevents.databinding.FragmentProfileBinding;
import me.quaritix.peploevents.databinding.FragmentQuizListBinding;
import me.quaritix.peploevents.databinding.FragmentRankingBinding;
import me.quaritix.peploevents.databinding.FragmentSessionDetailBinding;
import me.quaritix.peploevents.databinding.FragmentSignInBinding;
import me.quaritix.peploevents.databinding.FragmentSignUpBinding;
import me.quaritix.peploevents.databinding.FragmentSpeakerDetailBinding;
import me.quaritix.peploevents.databinding.FragmentTestBinding;
import me.quaritix.peploevents.databinding.FragmentUserRankingBinding;
import me.quaritix.peploevents.databinding.FragmentWebviewBinding;
import me.quaritix.peploevents.databinding.ItemAgendaSessionBinding;
import me.quaritix.peploevents.databinding.ItemAttachmentBinding;
import me.quaritix.peploevents.databinding.ItemBadgeBinding;
import me.quaritix.peploevents.databinding.ItemFaqBinding;
import me.quaritix.peploevents.databinding.ItemInfographicLineBinding;
import me.quaritix.peploevents.databinding.ItemMoreBinding;
import me.quaritix.peploevents.databinding.ItemMyScoreBinding;
import me.quaritix.peploevents.databinding.ItemNotificationBinding;
import me.quaritix.peploevents.databinding.ItemQuizBinding;
import me.quaritix.peploevents.databinding.ItemSessionDetailAttachmentBinding;
import me.quaritix.peploevents.databinding.ItemSessionDetailSpeakerBinding;
import me.quaritix.peploevents.databinding.ItemSpeakerDetailLinkBinding;
import me.quaritix.peploevents.databinding.ItemUserScoreBinding;
import me.quaritix.peploevents.databinding.LayoutAttachmentBinding;
import me.quaritix.peploevents.databinding.LayoutHorizontalSeparatorBinding;
import me.quaritix.peploevents.databinding.LayoutInfographicBinding;
import me.quaritix.peploevents.databinding.LayoutInfographicLaneBinding;
import me.quaritix.peploevents.databinding.LayoutInfographicLineBinding;
import me.quaritix.peploevents.databinding.LayoutProgressBinding;
import me.quaritix.peploevents.databinding.LayoutQuizListHeaderBinding;
import me.quaritix.peploevents.databinding.LayoutVerticalSeparatorBinding;

/**
 * Maps each binding layout (its id and its root tag "layout/<name>_0") to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the tag each layout's root view carries. Each tag
     * appears once, so the reverse scan in getLayoutId finds at most one match.
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        // Runs once, when the class loads, before any lookup. A new binding layout needs an entry
        // here and a case in getDataBinder's switch; without the entry, getDataBinder returns null
        // for it.
        LAYOUT_TAGS.put(R.layout.fragment_about, "layout/fragment_about_0");
        LAYOUT_TAGS.put(R.layout.fragment_access, "layout/fragment_access_0");
        LAYOUT_TAGS.put(R.layout.fragment_agenda_list, "layout/fragment_agenda_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_attachment_list, "layout/fragment_attachment_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_badge_list, "layout/fragment_badge_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_forgot_password, "layout/fragment_forgot_password_0");
        LAYOUT_TAGS.put(R.layout.fragment_notification_list, "layout/fragment_notification_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_profile, "layout/fragment_profile_0");
        LAYOUT_TAGS.put(R.layout.fragment_quiz_list, "layout/fragment_quiz_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_ranking, "layout/fragment_ranking_0");
        LAYOUT_TAGS.put(R.layout.fragment_session_detail, "layout/fragment_session_detail_0");
        LAYOUT_TAGS.put(R.layout.fragment_sign_in, "layout/fragment_sign_in_0");
        LAYOUT_TAGS.put(R.layout.fragment_sign_up, "layout/fragment_sign_up_0");
        LAYOUT_TAGS.put(R.layout.fragment_speaker_detail, "layout/fragment_speaker_detail_0");
        LAYOUT_TAGS.put(R.layout.fragment_test, "layout/fragment_test_0");
        LAYOUT_TAGS.put(R.layout.fragment_user_ranking, "layout/fragment_user_ranking_0");
        LAYOUT_TAGS.put(R.layout.fragment_webview, "layout/fragment_webview_0");
        LAYOUT_TAGS.put(R.layout.item_agenda_session, "layout/item_agenda_session_0");
        LAYOUT_TAGS.put(R.layout.item_attachment, "layout/item_attachment_0");
        LAYOUT_TAGS.put(R.layout.item_badge, "layout/item_badge_0");
        LAYOUT_TAGS.put(R.layout.item_faq, "layout/item_faq_0");
        LAYOUT_TAGS.put(R.layout.item_infographic_line, "layout/item_infographic_line_0");
        LAYOUT_TAGS.put(R.layout.item_more, "layout/item_more_0");
        LAYOUT_TAGS.put(R.layout.item_my_score, "layout/item_my_score_0");
        LAYOUT_TAGS.put(R.layout.item_notification, "layout/item_notification_0");
        LAYOUT_TAGS.put(R.layout.item_quiz, "layout/item_quiz_0");
        LAYOUT_TAGS.put(R.layout.item_session_detail_attachment, "layout/item_session_detail_attachment_0");
        LAYOUT_TAGS.put(R.layout.item_session_detail_speaker, "layout/item_session_detail_speaker_0");
        LAYOUT_TAGS.put(R.layout.item_speaker_detail_link, "layout/item_speaker_detail_link_0");
        LAYOUT_TAGS.put(R.layout.item_user_score, "layout/item_user_score_0");
        LAYOUT_TAGS.put(R.layout.layout_attachment, "layout/layout_attachment_0");
        LAYOUT_TAGS.put(R.layout.layout_horizontal_separator, "layout/layout_horizontal_separator_0");
        LAYOUT_TAGS.put(R.layout.layout_infographic, "layout/layout_infographic_0");
        LAYOUT_TAGS.put(R.layout.layout_infographic_lane, "layout/layout_infographic_lane_0");
        LAYOUT_TAGS.put(R.layout.layout_infographic_line, "layout/layout_infographic_line_0");
        LAYOUT_TAGS.put(R.layout.layout_progress, "layout/layout_progress_0");
        LAYOUT_TAGS.put(R.layout.layout_quiz_list_header, "layout/layout_quiz_list_header_0");
        LAYOUT_TAGS.put(R.layout.layout_vertical_separator, "layout/layout_vertical_separator_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_badge gives "layout/item_badge_0". An id not in the table gives
        // null, and the method returns null at once without reading the view.
        String tag = LAYOUT_TAGS.get(layoutId);
        if (tag == null) return null;
        // The root must carry exactly the expected tag. For item_badge, a view tagged
        // "layout/item_faq_0", or one with no tag (which prints as null), throws
        // IllegalArgumentException naming both tags. This stops a binding class from being built
        // over the wrong view tree.
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        // Each case builds the binding for its layout from the caller's component and root view.
        // The case labels compile only because the R.layout ids are compile-time constants here.
        switch (layoutId) {
            case R.layout.fragment_about: return new FragmentAboutBinding(component, view);
            case R.layout.fragment_access: return new FragmentAccessBinding(component, view);
            case R.layout.fragment_agenda_list: return new FragmentAgendaListBinding(component, view);
            case R.layout.fragment_attachment_list: return new FragmentAttachmentListBinding(component, view);
            case R.layout.fragment_badge_list: return new FragmentBadgeListBinding(component, view);
            case R.layout.fragment_forgot_password: return new FragmentForgotPasswordBinding(component, view);
            case R.layout.fragment_notification_list: return new FragmentNotificationListBinding(component, view);
            case R.layout.fragment_profile: return new FragmentProfileBinding(component, view);
            case R.layout.fragment_quiz_list: return new FragmentQuizListBinding(component, view);
            case R.layout.fragment_ranking: return new FragmentRankingBinding(component, view);
            case R.layout.fragment_session_detail: return new FragmentSessionDetailBinding(component, view);
            case R.layout.fragment_sign_in: return new FragmentSignInBinding(component, view);
            case R.layout.fragment_sign_up: return new FragmentSignUpBinding(component, view);
            case R.layout.fragment_speaker_detail: return new FragmentSpeakerDetailBinding(component, view);
            case R.layout.fragment_test: return new FragmentTestBinding(component, view);
            case R.layout.fragment_user_ranking: return new FragmentUserRankingBinding(component, view);
            case R.layout.fragment_webview: return new FragmentWebviewBinding(component, view);
            case R.layout.item_agenda_session: return new ItemAgendaSessionBinding(component, view);
            case R.layout.item_attachment: return new ItemAttachmentBinding(component, view);
            case R.layout.item_badge: return new ItemBadgeBinding(component, view);
            case R.layout.item_faq: return new ItemFaqBinding(component, view);
            case R.layout.item_infographic_line: return new ItemInfographicLineBinding(component, view);
            case R.layout.item_more: return new ItemMoreBinding(component, view);
            case R.layout.item_my_score: return new ItemMyScoreBinding(component, view);
            case R.layout.item_notification: return new ItemNotificationBinding(component, view);
            case R.layout.item_quiz: return new ItemQuizBinding(component, view);
            case R.layout.item_session_detail_attachment: return new ItemSessionDetailAttachmentBinding(component, view);
            case R.layout.item_session_detail_speaker: return new ItemSessionDetailSpeakerBinding(component, view);
            case R.layout.item_speaker_detail_link: return new ItemSpeakerDetailLinkBinding(component, view);
            case R.layout.item_user_score: return new ItemUserScoreBinding(component, view);
            case R.layout.layout_attachment: return new LayoutAttachmentBinding(component, view);
            case R.layout.layout_horizontal_separator: return new LayoutHorizontalSeparatorBinding(component, view);
            case R.layout.layout_infographic: return new LayoutInfographicBinding(component, view);
            case R.layout.layout_infographic_lane: return new LayoutInfographicLaneBinding(component, view);
            case R.layout.layout_infographic_line: return new LayoutInfographicLineBinding(component, view);
            case R.layout.layout_progress: return new LayoutProgressBinding(component, view);
            case R.layout.layout_quiz_list_header: return new LayoutQuizListHeaderBinding(component, view);
            case R.layout.layout_vertical_separator: return new LayoutVerticalSeparatorBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of the app has a merge root.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A linear scan that compares values with equals. For example, "layout/item_quiz_0"
        // returns R.layout.item_quiz.
        for (int i = 0; i < LAYOUT_TAGS.size(); i++) {
            if (LAYOUT_TAGS.valueAt(i).equals(tag)) return LAYOUT_TAGS.keyAt(i);
        }
        // 0 means no match, for example for "layout/item_quiz_1" or a null tag. 0 is never a valid
        // Android resource id, so it can't be confused with a real layout.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
