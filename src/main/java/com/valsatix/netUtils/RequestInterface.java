/*
 * Declares the backend endpoints for Retrofit. Each is a POST whose path names a PHP script and
 * carries, in its query string, the fixed secure_field/secure_value pair and a service selector.
 * The caller's arguments are added as further query parameters. Every call returns the raw
 * ResponseBody, so callers parse the JSON themselves. Only signUp and LoginUser are form-encoded,
 * and there only the password travels in the request body; everything else, including e-mail and
 * phone, goes in the URL. Several methods are overloads that call the same service with extra
 * filter parameters.
 */
package com.valsatix.netUtils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RequestInterface {

    /**
     * Interface constants are implicitly public static final. UserFunction builds its own URL from
     * the same pair, so both places change together.
     */
    String secure_field = "r_p";
    String secure_value = "1224";

    @FormUrlEncoded
    @POST("service_register.php?"+secure_field+"="+secure_value+"&service=register_user&type=Android")
    Call<ResponseBody> signUp(@Query("u_name") String name, @Query("u_email") String email, @Field("u_password") String password,
                              @Query("u_phone") String phone, @Query("u_address") String u_address, @Query("u_pin") String u_pin,
                              @Query("u_imei") String u_imei, @Query("u_gcmid") String u_gcmid);

    /**
     * The server sees named parameters: u_email, imei and refreshToken in the URL, and u_password
     * in the form body.
     */
    @FormUrlEncoded
    @POST("service_login.php?"+secure_field+"="+secure_value+"&service=login_user&type=Android")
    Call<ResponseBody> LoginUser(@Query("u_email") String u_email, @Field("u_password") String u_password,
                                 @Query("imei") String imei, @Query("refreshToken") String refreshToken);

    /**
     * The get_* lookups are POSTs with an empty body; all of their input is in the query string.
     */
    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_banner")
    Call<ResponseBody> getBanner(@Query("uid") String uid);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_category")
    Call<ResponseBody> getCategory(@Query("uid") String uid);

    /**
     * The category, brand and product lookups each add one more id to the call before them: cid,
     * then sid, then sid together with bid.
     */
    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_sub_category")
    Call<ResponseBody> getSubCategory(@Query("uid") String uid, @Query("cid") String cid);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_brand")
    Call<ResponseBody> getBrand(@Query("uid") String uid, @Query("sid") String sid);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_product")
    Call<ResponseBody> getProduct(@Query("uid") String uid, @Query("sid") String sid,  @Query("bid") String bid);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_city_suggest")
    Call<ResponseBody> getCity(@Query("city") String city);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_individual_report")
    Call<ResponseBody> getIndividualReport(@Query("uid") String uid);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_individual_report")
    Call<ResponseBody>  getIndividualReport(@Query("c_name") String c_name, @Query("searchName") String searchName,
                                            @Query("FromDate") String FromDate, @Query("ToDate") String ToDate, @Query("uid") String uid);

    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=get_order_history")
    Call<ResponseBody>  getBookingHistory(@Query("uid")String uid);

    /**
     * The argument order is to_date before from_date, the reverse of the FromDate, ToDate order in
     * the report overloads.
     */
    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=get_order_history")
    Call<ResponseBody>  getBookingHistory(@Query("uid")String uid,@Query("to_date") String to_date,@Query("from_date") String from_date);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_consolidated_report")
    Call<ResponseBody>  getCosolodatedReport(@Query("uid")String uid);

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_consolidated_report")
    Call<ResponseBody>  getCosolodatedReport(@Query("c_name") String c_name, @Query("searchName") String searchName,
                                             @Query("FromDate") String FromDate, @Query("ToDate") String ToDate, @Query("uid") String uid);

    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=get_cart_items")
    Call<ResponseBody>  getCart(@Query("uid")String uid);


    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=get_cart_item_from_cart_id")
    Call<ResponseBody>  getBookingDetail(@Query("uid")String uid, @Query("cid")String cid);

    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=add_item_to_cart")
    Call<ResponseBody>  addTocart(@Query("uid")String uid, @Query("pid")String pid, @Query("qty")String qty);


    /**
     * Posts to place_order_part_1. Unlike addInquery, it takes cid and status and has no
     * order_or_inquiry. The products value is sent as one string, in whatever format the caller
     * builds.
     */
    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=place_order_part_1&type=Android")
    Call<ResponseBody>  addInquery1(@Query("uid")String uid, @Query("cid")String cid, @Query("name")String name,
                                    @Query("email")String email, @Query("s_o")String s_o, @Query("address")String address,
                                    @Query("zip") String zip, @Query("city") String city,@Query("state")String state,
                                    @Query("country")String country,@Query("nominee_name")String nominee_name,
                                    @Query("marital_status")String marital_status,@Query("occupation")String occupation,
                                    @Query("plan")String plan,@Query("date_of_delivery")String date_of_delivery,
                                    @Query("date_of_birth")String date_of_birth,@Query("phone") String phone,
                                    @Query("relationship")String relationship, @Query("religion")String religion,
                                    @Query("emi")String emi,@Query("through") String through, @Query("remarks")String remarks,
                                    @Query("age") String age,@Query("status") String status, @Query("products") String products ,
                                    @Query("d_o_c") String d_o_c, @Query("sales_executive_name") String sales_executive_name);


    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=place_order_part_1_1&type=Android")
    Call<ResponseBody>  addInquery(@Query("uid")String uid, @Query("name")String name,
                                    @Query("email")String email, @Query("s_o")String s_o, @Query("address")String address,
                                    @Query("zip") String zip, @Query("city") String city,@Query("state")String state,
                                    @Query("country")String country,@Query("nominee_name")String nominee_name,
                                    @Query("marital_status")String marital_status,@Query("occupation")String occupation,
                                    @Query("plan")String plan,@Query("date_of_delivery")String date_of_delivery,
                                    @Query("date_of_birth")String date_of_birth,@Query("phone") String phone,
                                    @Query("relationship")String relationship, @Query("religion")String religion,
                                    @Query("emi")String emi,@Query("through") String through, @Query("remarks")String remarks,
                                    @Query("age") String age, @Query("products") String products ,
                                    @Query("d_o_c") String d_o_c, @Query("sales_executive_name") String sales_executive_name,
                                   @Query("order_or_inquiry")String order_or_inquiry);


    /**
     * Removing and cancelling both identify the entry by uid plus cid; cancelling also sends the
     * reason text.
     */
    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=remove_cart_item")
    Call<ResponseBody>  removeInquiry(@Query("uid")String uid, @Query("cid")String cid);

    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=cancel_order")
    Call<ResponseBody>  cancelInquiry(@Query("uid")String uid, @Query("cid")String cid, @Query("reason")String reason);

    /**
     * Unlike the order calls, this one carries no email, plan, emi or delivery fields.
     */
    @POST("service_user_profile.php?"+secure_field+"="+secure_value+"&service=change_user_profile&type=Android")
    Call<ResponseBody>  updateProfile(@Query("uid")String uid, @Query("name")String name,
                                   @Query("s_o")String s_o, @Query("address")String address,
                                   @Query("zip") String zip, @Query("city") String city,@Query("state")String state,
                                   @Query("country")String country,@Query("nominee_name")String nominee_name,
                                   @Query("marital_status")String marital_status,@Query("occupation")String occupation,
                                   @Query("date_of_birth")String date_of_birth,@Query("phone") String phone,
                                   @Query("relationship")String relationship, @Query("religion")String religion,
                                      @Query("age")String age);

    /**
     * getCustomer and getPlan take no parameters; the service value in the path alone selects
     * them.
     */
    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_customer")
    Call<ResponseBody>  getCustomer();

    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_plan")
    Call<ResponseBody>  getPlan();


    /**
     * Sends plan and doc to the get_dod service; the answer comes back unparsed, like every other
     * call here.
     */
    @POST("service_general.php?"+secure_field+"="+secure_value+"&service=get_dod")
    Call<ResponseBody>  getDelevriDate(@Query("plan")String plan, @Query("doc")String doc);

    /**
     * The complaint text and contact details travel as query parameters, which Retrofit
     * URL-encodes.
     */
    @POST("service_cart.php?"+secure_field+"="+secure_value+"&service=complaints")
    Call<ResponseBody>  addComplation(@Query("uid")String uid, @Query("complainer_name")String complainer_name,
                                      @Query("mobile_no")String mobile_no, @Query("location")String location, @Query("msg")String msg);

}
