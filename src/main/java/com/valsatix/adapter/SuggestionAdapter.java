/*
 * Keeps the current suggestions in one list that the view methods read and the filter replaces.
 * When the AutoCompleteTextView filters, performFiltering calls the subclass's search, and
 * publishResults swaps in the new list and notifies the view on the main thread. Subclasses supply
 * only search.
 */
package com.valsatix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.valsatix.model.GeneralModel;

import java.util.ArrayList;

/**
 * Suggestions for an AutoCompleteTextView, fetched from the service for the text typed. A pick
 * puts the model's name into the field.
 */
public abstract class SuggestionAdapter extends BaseAdapter implements Filterable {

    /**
     * Replaced as a whole by publishResults instead of being edited, so getCount and getItem
     * always read one consistent list.
     */
    public ArrayList<GeneralModel> suggestions = new ArrayList<>();
    private Context context;

    public SuggestionAdapter(Context context) {
        this.context = context;
    }

    /** Runs on the filter's own thread. */
    protected abstract ArrayList<GeneralModel> search(String text);

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public GeneralModel getItem(int position) {
        return suggestions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id holds only for the current list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given convertView is reused, so only its text is set; the cast works because
        // simple_dropdown_item_1line is a single TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_dropdown_item_1line, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // A null constraint runs no search: values stays null and count stays 0.
                if (constraint != null) {
                    ArrayList<GeneralModel> found = search(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Null values leave the old list in place, and with a count of 0 the invalidate
                // call below applies.
                if (results.values != null) {
                    suggestions = (ArrayList<GeneralModel>) results.values;
                }
                // The count comes from the list that was found, so an empty search swaps in that
                // empty list and invalidates instead of notifying a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The name returned here is the text written into the field when a suggestion is
                // picked.
                return ((GeneralModel) resultValue).getName();
            }
        };
    }
}
