// Stand-in for AndroidX preference: PreferenceFragmentCompat preferences from XML shown as a list of rows.
package unnamed;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.support.v7.widget.RecyclerView;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;

/**
 * Unlike AndroidX, onCreatePreferences gets only a null root key and no saved state, and rootKey
 * is ignored. Only Preference and SwitchPreference tags become preferences, in one flat list with
 * other tags skipped, and their rows go straight into a RecyclerView inside a ScrollView, with no
 * adapter.
 */
public abstract class PreferenceFragmentCompat extends Fragment {
    public RecyclerView recyclerView;
    private final List<Preference> preferences = new ArrayList<>();

    public abstract void onCreatePreferences(String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreatePreferences(null);
    }

    /** Reads the Preference and SwitchPreference tags of the XML. */
    public void setPreferencesFromResource(int xmlRes, String rootKey) {
        Context context = requireContext();
        preferences.clear();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                Preference p;
                if (tag.equals("SwitchPreference")) {
                    p = new SwitchPreference(context);
                } else if (tag.equals("Preference")) {
                    p = new Preference(context);
                } else {
                    continue;
                }
                p.inflate(attrs);
                preferences.add(p);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot inflate preferences " + Integer.toHexString(xmlRes), e);
        }
    }

    public Preference findPreference(CharSequence key) {
        for (Preference p : preferences) {
            if (key.toString().equals(p.getKey())) {
                return p;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        recyclerView = new RecyclerView(context);
        for (Preference p : preferences) {
            recyclerView.addView(p.createRow(context));
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(recyclerView);
        this.host.handler.post(new DispatchTask(this, 6));
        return scroll;
    }
}
