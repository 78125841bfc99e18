/*
 * Feeds a list of menu items to an adapter view. Each row is a centered TextView with the item's
 * title and its icon above it, and the item's selected state drives both the view's selected flag
 * and its text color. The list reference is held as given, so later changes to it appear once the
 * view is refreshed.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** Shows each effect item with its icon and title, the selected one highlighted. */
public class EffectAdapter extends BaseAdapter {
    private final Context context;
    private final List<MenuItem> items;

    public EffectAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only when it is a TextView; every property is set again below,
        // so nothing from its previous item remains.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        MenuItem item = items.get(position);
        view.setText(item.getTitle());
        view.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 8, 24, 8);
        view.setSelected(item.isSelected());
        view.setTextColor(context.getResources().getColor(item.isSelected()
                ? AppResources.ColorRes.text_color : AppResources.ColorRes.text_un_color));
        return view;
    }
}
