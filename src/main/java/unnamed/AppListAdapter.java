/*
 * Shows a list of AppItem entries as one TextView row each, with the label beside the icon, and
 * reports taps by position through an ItemClickListener. The adapter keeps the caller's list
 * itself, so that list's size and order are the rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class AppListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AppItem> apps;
    private ItemClickListener listener;

    public AppListAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public AppItem getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot and not the app once the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView, since every row here is a bare
        // TextView; anything else gets a new one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AppItem app = apps.get(position);
        row.setText(app.getLabel());
        row.setCompoundDrawablesWithIntrinsicBounds(app.getIcon(), null, null, null);
        row.setPadding(24, 24, 24, 24);
        // The listener field is read at tap time, so a listener set after rows were drawn still
        // gets taps; with none set, a tap does nothing.
        row.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(v, position);
        });
        return row;
    }
}
