/*
 * Connects AddInqueryDealer's view fields to the views of its layout and releases them again. The
 * constructor looks up each view by id under a root view, which by default is the activity's
 * window decor view, and assigns it to the matching field. unbind() detaches the activity and sets
 * every one of those fields back to null. It may run only once per binding.
 */
package com.valsatix;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.ganfra.materialspinner.MaterialSpinner;

public class AddInqueryDealer_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() runs; a null value marks the binding as already
   * released.
   */
  private AddInqueryDealer target;

  @UiThread
  public AddInqueryDealer_ViewBinding(AddInqueryDealer target) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs; otherwise the lookups below find no views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInqueryDealer_ViewBinding(AddInqueryDealer target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field, such as "field 'spinnerMaterial'", if
    // the id is absent under source or the view is not of the given class. A successful
    // constructor therefore means that every field is set.
    target.spinnerMaterial = Utils.findRequiredViewAsType(source, R.id.spinner_material, "field 'spinnerMaterial'", MaterialSpinner.class);
    target.spinnerPlan = Utils.findRequiredViewAsType(source, R.id.spinner_plan, "field 'spinnerPlan'", MaterialSpinner.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.dateDelivery = Utils.findRequiredViewAsType(source, R.id.date_delivery, "field 'dateDelivery'", EditText.class);
    target.inputPincode = Utils.findRequiredViewAsType(source, R.id.input_pincode, "field 'inputPincode'", AutoCompleteTextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.soDo = Utils.findRequiredViewAsType(source, R.id.so_do, "field 'soDo'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", AutoCompleteTextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", EditText.class);
    target.nomineeName = Utils.findRequiredViewAsType(source, R.id.nominee_name, "field 'nomineeName'", EditText.class);
    target.occupation = Utils.findRequiredViewAsType(source, R.id.occupation, "field 'occupation'", EditText.class);
    target.dateBirthdate = Utils.findRequiredViewAsType(source, R.id.date_birthdate, "field 'dateBirthdate'", EditText.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    target.relitionship = Utils.findRequiredViewAsType(source, R.id.relitionship, "field 'relitionship'", EditText.class);
    target.through = Utils.findRequiredViewAsType(source, R.id.through, "field 'through'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.emi = Utils.findRequiredViewAsType(source, R.id.emi, "field 'emi'", EditText.class);
    target.religion = Utils.findRequiredViewAsType(source, R.id.religion, "field 'religion'", EditText.class);
    target.inputEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'inputEmail'", EditText.class);
    target.inputLayoutEmail = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'inputLayoutEmail'", TextInputLayout.class);
    target.inputRemark = Utils.findRequiredViewAsType(source, R.id.input_remark, "field 'inputRemark'", EditText.class);
    target.inputLayoutRemark = Utils.findRequiredViewAsType(source, R.id.input_layout_remark, "field 'inputLayoutRemark'", TextInputLayout.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", EditText.class);
    target.doc = Utils.findRequiredViewAsType(source, R.id.doc, "field 'doc'", EditText.class);
    target.docLayout = Utils.findRequiredViewAsType(source, R.id.doc_layout, "field 'docLayout'", TextInputLayout.class);
    target.emiLayout = Utils.findRequiredViewAsType(source, R.id.emi_layout, "field 'emiLayout'", TextInputLayout.class);
    target.nameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'nameLayout'", TextInputLayout.class);
    target.sEName = Utils.findRequiredViewAsType(source, R.id.s_e_name, "field 'sEName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInqueryDealer target = this.target;
    // A second call throws here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind() call hits the check above.
    this.target = null;

    // Nulling the fields drops this activity's references to its views. Any use of a field after
    // this point throws NullPointerException.
    target.spinnerMaterial = null;
    target.spinnerPlan = null;
    target.submitBtn = null;
    target.dateDelivery = null;
    target.inputPincode = null;
    target.name = null;
    target.soDo = null;
    target.address = null;
    target.city = null;
    target.state = null;
    target.nomineeName = null;
    target.occupation = null;
    target.dateBirthdate = null;
    target.mobile = null;
    target.relitionship = null;
    target.through = null;
    target.country = null;
    target.emi = null;
    target.religion = null;
    target.inputEmail = null;
    target.inputLayoutEmail = null;
    target.inputRemark = null;
    target.inputLayoutRemark = null;
    target.age = null;
    target.doc = null;
    target.docLayout = null;
    target.emiLayout = null;
    target.nameLayout = null;
    target.sEName = null;
  }
}
