package me.quaritix.peploevents;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import me.quaritix.peploevents.databinding.*;

/**
 * Maps each binding layout (its id and its root tag "layout/<name>_0") to its binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();

    static {
        LAYOUT_TAGS.put(R.layout.fragment_about, "layout/fragment_about_0");
        LAYOUT_TAGS.put(R.layout.fragment_access, "layout/fragment_access_0");
        LAYOUT_TAGS.put(R.layout.fragment_agenda_list, "layout/fragment_agenda_list_0");
        LAYOUT_TAGS.put(R.layout.fragment_session_detail, "layout/fragment_session_detail_0");
        LAYOUT_TAGS.put(R.layout.fragment_sign_in, "layout/fragment_sign_in_0");
        LAYOUT_TAGS.put(R.layout.fragment_sign_up, "layout/fragment_sign_up_0");
        LAYOUT_TAGS.put(R.layout.item_agenda_session, "layout/item_agenda_session_0");
        LAYOUT_TAGS.put(R.layout.item_attachment, "layout/item_attachment_0");
        LAYOUT_TAGS.put(R.layout.item_badge, "layout/item_badge_0");
        LAYOUT_TAGS.put(R.layout.item_faq, "layout/item_faq_0");
        LAYOUT_TAGS.put(R.layout.item_infographic_line, "layout/item_infographic_line_0");
        LAYOUT_TAGS.put(R.layout.item_more, "layout/item_more_0");
        LAYOUT_TAGS.put(R.layout.item_my_score, "layout/item_my_score_0");
        LAYOUT_TAGS.put(R.layout.item_notification, "layout/item_notification_0");
        LAYOUT_TAGS.put(R.layout.item_quiz, "layout/item_quiz_0");
        LAYOUT_TAGS.put(R.layout.layout_attachment, "layout/layout_attachment_0");
        LAYOUT_TAGS.put(R.layout.layout_horizontal_separator, "layout/layout_horizontal_separator_0");
        LAYOUT_TAGS.put(R.layout.layout_infographic, "layout/layout_infographic_0");
        LAYOUT_TAGS.put(R.layout.layout_infographic_lane, "layout/layout_infographic_lane_0");
        LAYOUT_TAGS.put(R.layout.layout_infographic_line, "layout/layout_infographic_line_0");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String tag = LAYOUT_TAGS.get(layoutId);
        if (tag == null) return null;
        if (!tag.equals(view.getTag())) {
            throw new IllegalArgumentException("The tag for " + tag + " is invalid. Received: " + view.getTag());
        }
        switch (layoutId) {
            case R.layout.fragment_about: return new FragmentAboutBinding(component, view);
            case R.layout.fragment_access: return new FragmentAccessBinding(component, view);
            case R.layout.fragment_agenda_list: return new FragmentAgendaListBinding(component, view);
            case R.layout.fragment_session_detail: return new FragmentSessionDetailBinding(component, view);
            case R.layout.fragment_sign_in: return new FragmentSignInBinding(component, view);
            case R.layout.fragment_sign_up: return new FragmentSignUpBinding(component, view);
            case R.layout.item_agenda_session: return new ItemAgendaSessionBinding(component, view);
            case R.layout.item_attachment: return new ItemAttachmentBinding(component, view);
            case R.layout.item_badge: return new ItemBadgeBinding(component, view);
            case R.layout.item_faq: return new ItemFaqBinding(component, view);
            case R.layout.item_infographic_line: return new ItemInfographicLineBinding(component, view);
            case R.layout.item_more: return new ItemMoreBinding(component, view);
            case R.layout.item_my_score: return new ItemMyScoreBinding(component, view);
            case R.layout.item_notification: return new ItemNotificationBinding(component, view);
            case R.layout.item_quiz: return new ItemQuizBinding(component, view);
            case R.layout.layout_attachment: return new LayoutAttachmentBinding(component, view);
            case R.layout.layout_horizontal_separator: return new LayoutHorizontalSeparatorBinding(component, view);
            case R.layout.layout_infographic: return new LayoutInfographicBinding(component, view);
            case R.layout.layout_infographic_lane: return new LayoutInfographicLaneBinding(component, view);
            case R.layout.layout_infographic_line: return new LayoutInfographicLineBinding(component, view);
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
        int index = tag == null ? -1 : LAYOUT_TAGS.indexOfValue(tag);
        return index < 0 ? 0 : LAYOUT_TAGS.keyAt(index);
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
