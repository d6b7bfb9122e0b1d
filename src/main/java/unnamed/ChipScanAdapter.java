/*
 * Backs a list of folder check boxes whose selection lives in selectedItems. Row listeners and the
 * select-all methods change that list, and getView redraws each box from it. Both bulk methods
 * call notifyDataSetChanged so visible rows pick up the change. A single-row click only updates
 * the list, because the clicked box already shows its own state.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zenderia.redsecurity.ChipScanActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the chip scan's folders, each with a check box. The select-all box is kept checked
 * exactly while every folder is selected.
 */
public class ChipScanAdapter extends BaseAdapter {

    private final ChipScanActivity activity;
    final List<String> items;
    final CheckBox selectAllCheckBox;
    final List<String> selectedItems = new ArrayList<>();

    public ChipScanAdapter(ChipScanActivity activity, List<String> items, CheckBox selectAllCheckBox) {
        this.activity = activity;
        this.items = items;
        this.selectAllCheckBox = selectAllCheckBox;
    }

    public void selectAll() {
        selectedItems.clear();
        selectedItems.addAll(items);
        notifyDataSetChanged();
    }

    public void deselectAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * @return the selected folders, in the list's order
     */
    public List<String> getSelectedItems() {
        // Filters items rather than copying selectedItems, so the result keeps list order. With
        // items [a, b, c], clicking b then a gives [a, b].
        List<String> selected = new ArrayList<>();
        for (String item : items) {
            if (selectedItems.contains(item)) {
                selected.add(item);
            }
        }
        return selected;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row only when it is already a CheckBox. The listener is replaced each
        // time so that it names this position's folder.
        CheckBox row = convertView instanceof CheckBox ? (CheckBox) convertView : new CheckBox(activity);
        String item = items.get(position);
        row.setText(item);
        row.setChecked(selectedItems.contains(item));
        row.setOnClickListener(new ChipScanRowClickListener(this, item));
        return row;
    }
}
