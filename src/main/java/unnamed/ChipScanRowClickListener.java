/*
 * Click handler of one folder row. It reads the box's checked state after the click has already
 * toggled it.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

/**
 * A folder row of the chip scan: selects or clears its folder, and keeps the select-all box
 * checked exactly while every folder is selected.
 */
public class ChipScanRowClickListener implements View.OnClickListener {

    final ChipScanAdapter adapter;
    final String item;

    public ChipScanRowClickListener(ChipScanAdapter adapter, String item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            adapter.selectedItems.add(item);
        } else {
            adapter.selectedItems.remove(item);
        }
        // Compares counts only. With 3 folders, ticking the third brings the selection to 3 and
        // checks select-all; unticking any one drops it to 2 and clears the box.
        adapter.selectAllCheckBox.setChecked(adapter.selectedItems.size() == adapter.items.size());
    }
}
