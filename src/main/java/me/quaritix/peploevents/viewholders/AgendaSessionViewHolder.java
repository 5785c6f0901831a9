/*
 * Binds one agenda session row through data binding. The nested AgendaSession bundles the agenda,
 * the session and a flag for whether to show the start time. The whole bundle is set as the
 * layout's item, along with first and last position flags. A binding adapter for the "room" and
 * "duration" attributes writes the room name in its own color, followed by the duration.
 */
package me.quaritix.peploevents.viewholders;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import me.quaritix.peploevents.BR;
import me.quaritix.peploevents.R;
import me.quaritix.peploevents.models.ModelAgenda;
import me.quaritix.peploevents.models.ModelRoom;
import me.quaritix.peploevents.models.ModelSession;

public class AgendaSessionViewHolder extends BaseViewHolder <AgendaSessionViewHolder.AgendaSession> {

    /**
     * Immutable bundle handed to the layout as one item. Each field is set once in the constructor
     * and exposed through a getter.
     */
    public static class AgendaSession{
        private ModelAgenda agenda;
        private ModelSession session;
        private boolean showStartAt;

        public AgendaSession(ModelAgenda agenda, ModelSession session, boolean showStartAt){
            this.agenda = agenda;
            this.session = session;
            this.showStartAt = showStartAt;
        }

        public ModelAgenda getAgenda() {
            return agenda;
        }

        public ModelSession getSession() {
            return session;
        }

        public boolean isShowStartAt() {
            return showStartAt;
        }
    }

    /**
     * Used by layouts that set both attributes. With a room named "Hall A", color "#FF0000" and
     * duration "45 min", the text becomes "Hall A - 45 min", with only the first 6 characters
     * colored. With a null room, only the duration is shown.
     */
    @BindingAdapter({"room", "duration"})
    public static void setRoomAndDuration(TextView textView, ModelRoom room, String duration){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (room != null) {
            String roomName = room.getName();
            // A missing or unparseable color leaves the name in the text's own color.
            int color = textView.getCurrentTextColor();
            try {
                color = Color.parseColor(room.getColor());
            } catch (IllegalArgumentException | NullPointerException e) {
                // The text's own color stays.
            }
            spannableStringBuilder.append(roomName);
            spannableStringBuilder.append(" - ");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
            // The span covers only the name. With SPAN_EXCLUSIVE_EXCLUSIVE it does not grow over
            // the " - " and the duration appended around it.
            spannableStringBuilder.setSpan(foregroundColorSpan, 0, roomName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableStringBuilder.append(duration);
        textView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
    }

    public AgendaSessionViewHolder(ViewGroup parent) {
        super(ViewHolderUtils.inflateView(parent, R.layout.item_agenda_session));
    }

    @Override
    public void updateView(AgendaSession agendaSession, boolean isFirstItem, boolean isLastItem) {
        getDataBinding().setVariable(BR.item, agendaSession);
        getDataBinding().setVariable(BR.firstItem, isFirstItem);
        getDataBinding().setVariable(BR.lastItem, isLastItem);
    }
}
