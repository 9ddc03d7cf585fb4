// Stand-in for fr.ganfra:material-spinner, which no registry serves: a spinner that, once given a
// hint (setHint, or android:prompt in the layout), shows it at position 0 with the items after it.
// So setSelection(i + 1) selects item i, and its listener is given the item's own index.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

public class MaterialSpinner extends AppCompatSpinner {

    private CharSequence hint;
    private HintAdapter hintAdapter;

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        hint = getPrompt();
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (hintAdapter != null) {
            hintAdapter.notifyDataSetChanged();
        }
    }

    private int hintCount() {
        return hint == null ? 0 : 1;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter) {
        hintAdapter = new HintAdapter(adapter);
        super.setAdapter(hintAdapter);
    }

    @Override
    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position < hintCount()) {
                    listener.onNothingSelected(parent);
                } else {
                    listener.onItemSelected(parent, view, position - hintCount(), id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                listener.onNothingSelected(parent);
            }
        });
    }

    private class HintAdapter extends BaseAdapter {
        private final SpinnerAdapter items;

        HintAdapter(SpinnerAdapter items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.getCount() + hintCount();
        }

        @Override
        public Object getItem(int position) {
            return position < hintCount() ? hint : items.getItem(position - hintCount());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return position < hintCount() ? hintView(parent) : items.getView(position - hintCount(), null, parent);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return position < hintCount() ? hintView(parent) : items.getDropDownView(position - hintCount(), null, parent);
        }

        /**
         * The hint is always a new gray TextView with a fixed 16-pixel padding, in both the closed
         * view and the drop-down, whereas the library colours its hint from its own hint-colour
         * attribute.
         */
        private View hintView(ViewGroup parent) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(16, 16, 16, 16);
            view.setText(hint);
            view.setTextColor(Color.GRAY);
            return view;
        }
    }
}
