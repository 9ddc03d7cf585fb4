/*
 * Runs a form screen for entering a customer inquiry or booking, then submits it to the server.
 * onCreate reads the launching intent's products, cart_id and status and starts the asynchronous
 * plan download. It then wires the field listeners, and finally loadData sets up the marital
 * spinner, which reads status. The two spinner listeners fill the shared plan_id, plan_title and
 * maritalStatus fields that the submit requests send. getDod fills the delivery date from the
 * chosen plan and the doc date. A successful submit sets result code 14 and closes the screen.
 */
package com.valsatix;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valsatix.adapter.GeneralAdapter;
import com.valsatix.adapter.SearchCityAdapter;
import com.valsatix.adapter.SearchPincodeAdapter;
import com.valsatix.custom.CustomDatePicker;
import com.valsatix.custom.MyDateTextWatcher;
import com.valsatix.custom.Toaster;
import com.valsatix.model.GeneralModel;
import com.valsatix.netUtils.DBHelper;
import com.valsatix.netUtils.MyPreferences;
import com.valsatix.netUtils.RequestInterface;
import com.valsatix.netUtils.RetrofitClient;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInqueryDealer extends AppCompatActivity {

    @BindView(R.id.spinner_material)
    MaterialSpinner spinnerMaterial;
    @BindView(R.id.spinner_plan)
    MaterialSpinner spinnerPlan;

    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.date_delivery)
    EditText dateDelivery;

    @BindView(R.id.input_pincode)
    AutoCompleteTextView inputPincode;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.so_do)
    EditText soDo;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.city)
    AutoCompleteTextView city;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.nominee_name)
    EditText nomineeName;
    @BindView(R.id.occupation)
    EditText occupation;
    @BindView(R.id.date_birthdate)
    EditText dateBirthdate;
    @BindView(R.id.mobile)
    EditText mobile;
    @BindView(R.id.relitionship)
    EditText relitionship;
    @BindView(R.id.through)
    EditText through;
    @BindView(R.id.country)
    EditText country;
    @BindView(R.id.emi)
    EditText emi;
    @BindView(R.id.religion)
    EditText religion;
    @BindView(R.id.input_email)
    EditText inputEmail;
    @BindView(R.id.input_layout_email)
    TextInputLayout inputLayoutEmail;
    @BindView(R.id.input_remark)
    EditText inputRemark;
    @BindView(R.id.input_layout_remark)
    TextInputLayout inputLayoutRemark;
    @BindView(R.id.age)
    EditText age;
    @BindView(R.id.doc)
    EditText doc;
    @BindView(R.id.doc_layout)
    TextInputLayout docLayout;
    @BindView(R.id.emi_layout)
    TextInputLayout emiLayout;

    @BindView(R.id.name_layout)
    TextInputLayout nameLayout;
    /**
     * maritalModel holds the four fixed entries from loadData, and planModel holds whatever Plan()
     * parsed from the server; each spinner listener indexes its list with the spinner's position.
     */
    ArrayList<GeneralModel> maritalModel = new ArrayList<>();
    ArrayList<GeneralModel> planModel = new ArrayList<>();
    GeneralAdapter maritalAdapter, planAdapter;
    /**
     * Only plan_id gets an initial "" here; the other strings start null. The submit and
     * delivery-date checks call plan_id.equals(""), so plan_id must never be set to null.
     * plan_title and maritalStatus stay null until a plan or marital status is picked.
     */
    String plan_title, maritalStatus, products, status, cart_id,plan_id = "";
    /**
     * db is used here only to empty the Cart table after a successful addInquery.
     */
    DBHelper db;
    CustomDatePicker customDatePicker;
    /**
     * Its suggestions list is read on a city pick to copy that suggestion's state into the state
     * field.
     */
    SearchCityAdapter searchCityAdapter;
    /**
     * Supplies UID (which picks the submit endpoint), UNAME (prefilled into sEName) and
     * marital_status (preselected in loadData).
     */
    MyPreferences myPreferences;
    SearchPincodeAdapter searchPincodeAdapter;

    @BindView(R.id.s_e_name)
    EditText sEName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inquery_dealer);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Add Inquiry");
        db = new DBHelper(this);
        myPreferences = new MyPreferences(this);
        // Plan() only enqueues a request; its callback installs the plan adapter later, so the
        // plan spinner is empty until the response arrives.
        Plan();
        // A missing "status" extra leaves status null, so status.equals throws; the catch here
        // keeps the default "Add Inquiry" title. Status "2" retitles the screen "Add Booking".
        try {
            Intent myIntent = getIntent();
            products = myIntent.getStringExtra("products");
            cart_id = myIntent.getStringExtra("cart_id");
            status = myIntent.getStringExtra("status");
            if (status.equals("2")) {
                getSupportActionBar().setTitle("Add Booking");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sEName starts with the stored UNAME, and whatever it holds at submit time is sent with
        // either request.
        sEName.setText(myPreferences.getPreferences(myPreferences.UNAME));
        searchPincodeAdapter = new SearchPincodeAdapter(this);
        inputPincode.setAdapter(searchPincodeAdapter);

        // Picking a pincode suggestion has no extra effect; the field's text is sent as it stands.
        inputPincode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        searchCityAdapter = new SearchCityAdapter(this);
        city.setAdapter(searchCityAdapter);
        country.setText("India");
        city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The position indexes the adapter's current suggestions list, not the full
                    // city list. Concatenating "" turns a null state into the text "null".
                    state.setText(searchCityAdapter.suggestions.get(position).getState() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        doc.addTextChangedListener(new MyDateTextWatcher(doc));
        dateBirthdate.addTextChangedListener(new MyDateTextWatcher(dateBirthdate));

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order, and only the first failing one reports. For example, an
                // empty name with no plan chosen shows only the name error.
                if (name.getText().toString().equals("")) {
                    nameLayout.setError("Enter Customer's name");
                } else if (plan_id.equals("")) {
                    Toast.makeText(AddInqueryDealer.this, "Select Plan", Toast.LENGTH_SHORT).show();
                }  else if (emi.getText().toString().equals("")) {
                    emiLayout.setError("Enter EMI Amount");
                } else if (doc.getText().toString().equals("")) {
                    docLayout.setError("Enter Date");
                } else if (GlobalElements.isConnectingToInternet(AddInqueryDealer.this)) {
                    // An empty stored UID goes to addInquery, which sends no cart_id and
                    // orderOrInquiry() last. Otherwise addInquery1 sends cart_id and status.
                    if(myPreferences.getPreferences(MyPreferences.UID).equals("")) {
                        addInquery();
                    }else{
                        addInquery1();
                    }
                } else
                    GlobalElements.showDialog(AddInqueryDealer.this);
            }
        });
        dateDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delivery date depends on both the plan and the doc date, so both must be
                // present before getDod is asked for it.
                if (plan_id.equals("")) {
                    Toast.makeText(AddInqueryDealer.this, "Select Plan", Toast.LENGTH_SHORT).show();
                } else if (doc.getText().toString().equals("")) {
                    docLayout.setError("Enter Date");
                } else {
                    getDod();
                }
            }
        });
        doc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When doc loses focus, getDod runs without the plan and date checks of the click
                // handler, so plan_id may still be "" in that request.
                if (hasFocus == false) {
                    getDod();
                }
            }
        });
        // loadData must come after the intent is read, because it tests status to decide whether
        // to preselect a marital status.
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen without calling setResult, so the caller receives the
        // default cancelled result rather than 14.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the marital list from scratch on each call and attaches a new adapter and listener.
     * Only for non-booking screens does it preselect the stored marital status.
     */
    public void loadData() {
        maritalModel.clear();
        GeneralModel m = new GeneralModel();
        m.setId("1");
        m.setName("Single");
        maritalModel.add(m);
        m = new GeneralModel();
        m.setId("1");
        m.setName("Married");
        maritalModel.add(m);
        m = new GeneralModel();
        m.setId("1");
        m.setName("Divorcee");
        maritalModel.add(m);
        m = new GeneralModel();
        m.setId("1");
        m.setName("Widowed");
        maritalModel.add(m);

        maritalAdapter = new GeneralAdapter(this, maritalModel);
        spinnerMaterial.setAdapter(maritalAdapter);
        spinnerMaterial.setHint("Material Status");


        // set on touch listener
        SpinnerInteractionListener_marital maritalInteractionListener = new SpinnerInteractionListener_marital();
        // The same object serves as both touch and selection listener, so selections count only
        // after the user has touched the spinner.
        spinnerMaterial.setOnTouchListener(maritalInteractionListener);
        spinnerMaterial.setOnItemSelectedListener(maritalInteractionListener);
        // The match is by name against the stored marital_status preference. No touch has happened
        // yet, so the listener ignores the selection this triggers; that is why maritalStatus is set
        // directly.
        if (!status.equals("2")) {
            for (int i = 0; i < maritalModel.size(); i++) {
                // For example, a stored "Married" matches at i = 1, so spinner position 2 is
                // selected and maritalStatus becomes "Married". With no match, maritalStatus stays
                // null.
                if (myPreferences.getPreferences(MyPreferences.marital_status).equals(maritalModel.get(i).getName() + "")) {
                    maritalStatus = maritalModel.get(i).getName();
                    spinnerMaterial.setSelection(i + 1);
                    break;
                }
            }
        }
    }


    /** The trailing order_or_inquiry that addInquery sends: "0", an inquiry. */
    String orderOrInquiry() {
        return "0";
    }

    /** Adds what the calling screen reads to the result of a successful addInquery. */
    void putResult(Intent intent, JSONObject response) throws JSONException {
    }

    /**
     * Sends the inquiry without cart_id, with orderOrInquiry() as the last argument. Because
     * plan_id becomes non-empty only in the plan listener, plan_title is set by then;
     * maritalStatus can still be null if nothing was chosen or matched.
     */
    void addInquery() {
        try {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            // The dialog cannot be dismissed by the user, which blocks a second submit until a
            // callback dismisses it.
            pd.setCancelable(false);
            pd.show();
            RequestInterface requestInterface = RetrofitClient.getClient().create(RequestInterface.class);
            requestInterface.addInquery(myPreferences.getPreferences(MyPreferences.UID),name.getText().toString(), inputEmail.getText().toString(),
                    soDo.getText().toString(), address.getText().toString(), inputPincode.getText().toString(),
                    city.getText().toString(), state.getText().toString(), country.getText().toString(), nomineeName.getText().toString(), maritalStatus, occupation.getText().toString(),
                    plan_title, dateDelivery.getText().toString(), dateBirthdate.getText().toString(), mobile.getText().toString(),
                    relitionship.getText().toString(), religion.getText().toString(), emi.getText().toString(),
                    through.getText().toString(), inputRemark.getText().toString(), age.getText().toString(), products, doc.getText().toString(),sEName.getText().toString(),orderOrInquiry())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                pd.dismiss();
                                // body() is null on a non-success HTTP response. The resulting
                                // exception is caught below, where the user is told; the dialog
                                // has already been dismissed above.
                                String json_response = response.body().string();
                                JSONObject jsonObject = new JSONObject(json_response);
                                // A missing ack or ack_msg makes getInt or getString throw, which
                                // leads to the "Internal Error" path below.
                                if (jsonObject.getInt("ack") == 1) {
                                    // On success the local cart is emptied, both the Cart table
                                    // and the cart_count counter, before the result is set.
                                    db.DeleteTable(db.Cart);
                                    GlobalElements.cart_count = 0;
                                    Intent intent = new Intent();
                                    putResult(intent, jsonObject);
                                    // setResult must come before finish for the caller to receive
                                    // code 14 and the extras put there by putResult.
                                    setResult(14, intent);
                                    Toaster.show(AddInqueryDealer.this, jsonObject.getString("ack_msg") + "", true, Toaster.SUCCESS);
                                    finish();
                                } else {
                                    // On a rejected submit, the server's message is shown and the
                                    // screen stays open with the form intact for another try.
                                    Toaster.show(AddInqueryDealer.this, jsonObject.getString("ack_msg") + "", true, Toaster.DANGER);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                                Toaster.show(AddInqueryDealer.this, "Internal Error", false, Toaster.DANGER);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            pd.dismiss();
                            GlobalElements.showDialog(AddInqueryDealer.this);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Follows the same flow as addInquery but calls addInquery1, sending cart_id and status and no
     * order_or_inquiry value. On success it resets only cart_count, leaves the Cart table as it
     * is, and returns an empty result intent.
     */
    void addInquery1() {
        try {
            final ProgressDialog pd = new ProgressDialog(this);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.setCancelable(false);
            pd.show();
            RequestInterface requestInterface = RetrofitClient.getClient().create(RequestInterface.class);
            requestInterface.addInquery1(myPreferences.getPreferences(MyPreferences.UID),cart_id,name.getText().toString(), inputEmail.getText().toString(),
                    soDo.getText().toString(), address.getText().toString(), inputPincode.getText().toString(),
                    city.getText().toString(), state.getText().toString(), country.getText().toString(), nomineeName.getText().toString(),
                    maritalStatus, occupation.getText().toString(),
                    plan_title, dateDelivery.getText().toString(), dateBirthdate.getText().toString(), mobile.getText().toString(),
                    relitionship.getText().toString(), religion.getText().toString(), emi.getText().toString(),
                    through.getText().toString(), inputRemark.getText().toString(), age.getText().toString(), status, products, doc.getText().toString(),sEName.getText().toString())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                pd.dismiss();
                                String json_response = response.body().string();
                                JSONObject jsonObject = new JSONObject(json_response);
                                if (jsonObject.getInt("ack") == 1) {
                                    GlobalElements.cart_count = 0;
                                    Intent intent = new Intent();
                                    setResult(14, intent);
                                    Toaster.show(AddInqueryDealer.this, jsonObject.getString("ack_msg") + "", true, Toaster.SUCCESS);
                                    finish();
                                } else {
                                    Toaster.show(AddInqueryDealer.this, jsonObject.getString("ack_msg") + "", true, Toaster.DANGER);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                pd.dismiss();
                                Toaster.show(AddInqueryDealer.this, "Internal Error", false, Toaster.DANGER);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            pd.dismiss();
                            GlobalElements.showDialog(AddInqueryDealer.this);
                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the plan fields only after a touch, so the selection events fired while the adapter
     * is attached are ignored.
     */
    public class SpinnerInteractionListener_plan implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        /**
         * Once set by a touch, userSelect stays true for the life of this listener.
         */
        boolean userSelect = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            // Returning false leaves the touch unconsumed, so the spinner still opens normally.
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            if (userSelect) {
                try {
                    // A position outside planModel throws and is caught, which keeps the previous
                    // plan_title and plan_id.
                    plan_title = planModel.get(position).getName();
                    plan_id = planModel.get(position).getId();
                    // The delivery date was computed for the old plan, so it is cleared. The user
                    // then has to trigger getDod again.
                    dateDelivery.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {

        }
    }

    /**
     * This follows the same touch-gated pattern as the plan listener. It stores the chosen item's
     * name, not its id, as maritalStatus.
     */
    public class SpinnerInteractionListener_marital implements AdapterView.OnItemSelectedListener, View.OnTouchListener {

        boolean userSelect = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            userSelect = true;
            return false;
        }

        @Override
        public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            if (userSelect) {
                try {
                    maritalStatus = maritalModel.get(position).getName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parentView) {

        }
    }

    /**
     * Downloads the plan list. Only on ack 1 does it fill planModel, attach the adapter and
     * install the listener. Until that happens, no plan can be picked, plan_id stays "", and
     * submit keeps showing "Select Plan".
     */
    public void Plan() {
        try {
            RequestInterface requestInterface = RetrofitClient.getClient().create(RequestInterface.class);
            requestInterface.getPlan().enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String stringResponse = response.body().string();
                        JSONObject mainJson = new JSONObject(stringResponse);
                        // The list is cleared before the ack test, so a reply with any other ack
                        // leaves planModel empty.
                        planModel.clear();
                        if (mainJson.getInt("ack") == 1) {
                            GeneralModel m = new GeneralModel();
                            JSONArray jsonArray = mainJson.getJSONArray("result");
                            // Each result object must have id, title, plan and plan_month_year.
                            // One missing key throws, and the catch then skips the adapter setup
                            // for the whole list.
                            for (int prodCount = 0; prodCount < jsonArray.length(); prodCount++) {
                                JSONObject job = jsonArray.getJSONObject(prodCount);
                                m = new GeneralModel();
                                m.setId(job.getString("id"));
                                m.setName(job.getString("title"));
                                m.setPlan(job.getString("plan"));
                                m.setPlan_month_year(job.getString("plan_month_year"));
                                planModel.add(m);
                            }
                            planAdapter = new GeneralAdapter(AddInqueryDealer.this, planModel);
                            spinnerPlan.setAdapter(planAdapter);

                            // set on touch listener
                            SpinnerInteractionListener_plan interactionListener_plan = new SpinnerInteractionListener_plan();
                            spinnerPlan.setOnTouchListener(interactionListener_plan);
                            spinnerPlan.setOnItemSelectedListener(interactionListener_plan);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed request is only printed, so the plan spinner remains without items.
                    System.out.print("error" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a delivery date for the current plan_id and the doc text. On ack 1 it
     * writes the returned dod into dateDelivery; any other reply or failure leaves the field
     * unchanged.
     */
    public void getDod() {
        try {
            RequestInterface requestInterface = RetrofitClient.getClient().create(RequestInterface.class);
            requestInterface.getDelevriDate(plan_id, doc.getText().toString()).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        String stringResponse = response.body().string();
                        JSONObject mainJson = new JSONObject(stringResponse);
                        if (mainJson.getInt("ack") == 1) {
                            dateDelivery.setText(mainJson.getString("dod"));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    System.out.print("error" + t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
