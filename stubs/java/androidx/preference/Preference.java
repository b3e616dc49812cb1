// Stand-in for AndroidX preference: Preference, shown as a row.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import unnamed.OnPreferenceClickListener;

/**
 * Reads key, title and summary from XML attributes and builds its row in code, where AndroidX
 * inflates a layout resource and binds it through a view holder.
 */
public class Preference {
    private static final String NS = "http://schemas.android.com/apk/res/android";
    public OnPreferenceClickListener onPreferenceClickListener;
    protected final Context context;
    private String key;
    private CharSequence title;
    private CharSequence summary;
    private boolean visible = true;
    private View row;
    private TextView summaryView;

    public Preference(Context context) {
        this.context = context;
    }

    public void inflate(AttributeSet attrs) {
        key = attr(attrs, "key");
        title = attr(attrs, "title");
        summary = attr(attrs, "summary");
    }

    private String attr(AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        return res != 0 ? context.getString(res) : attrs.getAttributeValue(NS, name);
    }

    public String getKey() {
        return key;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (row != null) {
            row.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setSummary(CharSequence summary) {
        this.summary = summary;
        if (summaryView != null) {
            summaryView.setText(summary);
            summaryView.setVisibility(summary == null || summary.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** A click runs the click listener. */
    protected void onClick() {
        // AndroidX runs the listener only when the preference is enabled and selectable; this stub
        // runs it on every click.
        if (onPreferenceClickListener != null) {
            onPreferenceClickListener.onPreferenceClick();
        }
    }

    public View createRow(Context ctx) {
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, ctx.getResources().getDisplayMetrics());
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setMinimumHeight(pad * 4);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(ctx);
        titleView.setTextAppearance(android.R.style.TextAppearance_Material_Subhead);
        titleView.setText(title);
        texts.addView(titleView);
        summaryView = new TextView(ctx);
        summaryView.setTextAppearance(android.R.style.TextAppearance_Material_Body1);
        texts.addView(summaryView);
        row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        addWidget(row);
        row.setClickable(true);
        row.setOnClickListener(v -> onClick());
        this.row = row;
        setSummary(summary);
        setVisible(visible);
        return row;
    }

    protected void addWidget(LinearLayout row) {
    }

    @Override
    public String toString() {
        return summary == null ? String.valueOf(title) : title + " " + summary;
    }
}
