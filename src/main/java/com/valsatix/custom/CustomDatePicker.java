package com.valsatix.custom;

/**
 * Declared as a field of AddInqueryDealer; the form types its dates through MyDateTextWatcher.
 */
public class CustomDatePicker {
}
