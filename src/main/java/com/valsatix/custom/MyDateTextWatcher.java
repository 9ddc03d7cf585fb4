package com.valsatix.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Turns the digits typed into a date field into dd/MM/yyyy: "15082026" reads "15/08/2026".
 */
public class MyDateTextWatcher implements TextWatcher {

    private final EditText editText;

    public MyDateTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removes every non-digit, including slashes added earlier, so the slashes are rebuilt
        // from scratch on each edit.
        String digits = s.toString().replaceAll("[^0-9]", "");
        // Digits past the eighth are dropped: "150820261" keeps "15082026".
        if (digits.length() > 8) {
            digits = digits.substring(0, 8);
        }
        StringBuilder date = new StringBuilder(digits);
        // The later slash goes in first so the insert at index 2 doesn't shift it: "150820"
        // becomes "1508/20", then "15/08/20".
        if (digits.length() > 4) {
            date.insert(4, '/');
        }
        if (digits.length() > 2) {
            date.insert(2, '/');
        }
        // Rewrites only when the text differs, and removes itself during the rewrite, because
        // setText would call afterTextChanged again; the cursor then goes to the end.
        if (!date.toString().equals(s.toString())) {
            editText.removeTextChangedListener(this);
            editText.setText(date);
            editText.setSelection(date.length());
            editText.addTextChangedListener(this);
        }
    }
}
