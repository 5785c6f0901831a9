/*
 * Data binding adapters that map custom and android layout attributes onto views. They cover
 * visibility flags, layout weight and margins, colors parsed from strings, styled or HTML text,
 * fonts from assets, image loading through Glide, and hiding the soft keyboard on click or scroll.
 * Each adapter is a static method that generated binding code calls with the view and the bound
 * value. The two keyboard adapters share hideKeyboard, which acts on the activity that hosts the
 * view.
 */
package me.quaritix.peploevents.utilities;

import android.app.Activity;
import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Date;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * The methods are called by generated binding code and not referenced directly, so they would
 * otherwise be flagged as unused.
 */
@SuppressWarnings("unused")
public class BindingAdapters {
    /**
     * Use {@link View#GONE} if hidden otherwise {@link View#VISIBLE}
     */
    @BindingAdapter("hidden")
    public static void setHidden(View view, boolean hidden) {
        // hidden and gone behave the same way, removing the view from layout when true.
        view.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Use {@link View#GONE} if true otherwise {@link View#VISIBLE}
     */
    @BindingAdapter("gone")
    public static void setGone(View view, boolean gone) {
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
    }

    /**
     * Use {@link View#INVISIBLE} if true otherwise {@link View#VISIBLE}
     */
    @BindingAdapter("invisible")
    public static void setInvisible(View view, boolean invisible) {
        // INVISIBLE hides the view but keeps its space in the layout.
        view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
    }

    @BindingAdapter("android:layout_weight")
    public static void setLayoutWeight(View v, float weight) {
        // Only children of a LinearLayout have a weight; for any other parent this does nothing.
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) layoutParams;
            linearLayoutParams.weight = weight;
            v.setLayoutParams(linearLayoutParams);
        }
    }

    @BindingAdapter("android:layout_marginLeft")
    public static void setLeftMargin(View v, float leftMargin) {
        // Casts without checking, so the parent must supply MarginLayoutParams. The float is
        // rounded to whole pixels, so 12.6 becomes 13, and the other three margins are kept; the
        // other three margin adapters follow the same pattern.
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        layoutParams.setMargins(Math.round(leftMargin),
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
        // Setting the params again makes the view request a new layout.
        v.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginTop")
    public static void setTopMargin(View v,float topMargin) {
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        layoutParams.setMargins(layoutParams.leftMargin,
                Math.round(topMargin),
                layoutParams.rightMargin,
                layoutParams.bottomMargin);
        v.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginRight")
    public static void setRightMargin(View v,float rightMargin) {
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin,
                Math.round(rightMargin),
                layoutParams.bottomMargin);
        v.setLayoutParams(layoutParams);
    }

    @BindingAdapter("android:layout_marginBottom")
    public static void setBottomMargin(View v,float bottomMargin) {
        ViewGroup.MarginLayoutParams layoutParams = ((ViewGroup.MarginLayoutParams) v.getLayoutParams());
        layoutParams.setMargins(layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                Math.round(bottomMargin));
        v.setLayoutParams(layoutParams);
    }

    @BindingAdapter("backgroundColor")
    public static void setBackgroundColor(View v, String color){
        // A null color leaves the background unchanged; a string Color.parseColor cannot read
        // makes it throw IllegalArgumentException.
        if(color==null)return;
        v.setBackgroundColor(Color.parseColor(color));
    }

    @BindingAdapter("android:textColor")
    public static void setColor(TextView label, String color){
        // A null color leaves the current text color. Otherwise it accepts the same formats as
        // parseColor, for example "#FF0000".
        if(color==null)return;
        label.setTextColor(Color.parseColor(color));
    }

    @BindingAdapter("prettyTime")
    public static void setPrettyTimeDate(TextView textView, Date date) {
        textView.setText(PrettyTime.getPrettyString(textView.getContext(), date));
    }

    /**
     * With requireAll true, the adapter runs only when both attributes appear on the view; either
     * bound value may still be null.
     */
    @BindingAdapter(value = {"boldText", "regularText"}, requireAll = true)
    public static void setBoldRegularText(TextView textView, String boldText, String regularText) {

        SpannableStringBuilder stringBuilder;

        // Either part may be null; only the present parts are appended.
        stringBuilder = new SpannableStringBuilder();

        if(boldText != null) stringBuilder.append(boldText);

        if(regularText != null)stringBuilder.append(regularText);

        // The span covers exactly the bold prefix. For example, bold "Time: " and regular "10:00"
        // give a span over characters 0 to 6, end exclusive, in the 11-character text.
        if(boldText != null) stringBuilder.setSpan(
                new CalligraphyTypefaceSpan(TypefaceUtils.load(
                        textView.getContext().getAssets(),
                        "fonts/Verdana Bold.ttf")),
                0,
                boldText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // BufferType.SPANNABLE stores the text as a Spannable so the typeface span stays attached.
        textView.setText(stringBuilder, TextView.BufferType.SPANNABLE);
    }

    @BindingAdapter("bind:font")
    public static void setFont(TextView textView, String font) {
        // The bound value is a file name under the assets fonts folder, so "name.ttf" loads
        // fonts/name.ttf.
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/" + font));
    }

    /**
     * SetHtmlText binding text like html layout
     * @param textView: view to set
     * @param rawText raw text to set on the view
     */
    @SuppressWarnings("deprecation") // Build.VERSION_CODES.N is not available on older OS versions
    @BindingAdapter("htmlText")
    public static void setHtmlText(TextView textView, String rawText) {
        // Null clears the text rather than passing null to Html.fromHtml.
        if (rawText == null) {
            textView.setText(null);
            return;
        }
        // API 24 and up takes a mode flag; the legacy mode matches the single-argument form used
        // below that level.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(rawText, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(rawText));
    }

    /**
     * With requireAll false, either attribute alone triggers the adapter, and an absent one
     * arrives as null.
     */
    @BindingAdapter(value = {"android:src", "placeholder"}, requireAll = false)
    public static void loadImage(ImageView imageView, String url, Drawable placeholder) {

        // A null or empty URL skips Glide and shows the placeholder directly; a null placeholder
        // then clears the image.
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(placeholder);
            return;
        }

        // The placeholder also shows while Glide loads; centerInside scales a larger image down to
        // fit without cropping.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(placeholder)
                .centerInside();

        Glide.with(imageView.getContext())
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    @BindingAdapter("hideKeyboardOnClick")
    public static void hideKeyboardOnClick(View view, boolean hide){

        // Does nothing when the flag is false or when the view's context is not an Activity
        // itself, such as a context wrapper.
        if(!hide)return;

        Context context = view.getContext();

        if(! (context instanceof Activity) )return;

        final Activity activity = (Activity)context;

        // This replaces any click listener already set on the view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(activity);
            }
        });
    }

    @BindingAdapter("hideKeyboardOnScroll")
    public static void hideKeyboardOnScroll(RecyclerView recyclerView, boolean hide){

        if(!hide)return;

        Context context = recyclerView.getContext();

        if(! (context instanceof Activity) )return;

        final Activity activity = (Activity)context;

        // addOnScrollListener adds to the existing scroll listeners rather than replacing them.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard hides when scrolling starts, on DRAGGING or SETTLING; the return to
                // IDLE is ignored.
                if(newState == RecyclerView.SCROLL_STATE_IDLE)return;
                hideKeyboard(activity);
            }
        });
    }

    /**
     * Needs a focused view that has a window token, and returns quietly without either. It hides
     * the keyboard for that token, then clears focus from the view.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) return;
        IBinder token = view.getWindowToken();
        if (token == null)return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(token, 0);
        view.clearFocus();
    }
}
