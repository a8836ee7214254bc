/*
 * Keeps a single process-wide record of string fields about a car, the parties involved, billing
 * flags, and delivery and release details. Callers get the instance through getInstance, fill it
 * in one pass from a JSONObject with setData, and read it back through getters, as the step
 * fragments do when they refresh their text views. reset returns the record to its starting state,
 * so one flow can clear it before the next is loaded. Only setData, reset and
 * setS_prev_owner_company write the fields, so readers always see the result of whichever of those
 * ran last.
 */
package com.nordavel.doc.type5000.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Type5001Manager {

    /**
     * Returns the one shared instance. The JVM initialises the holder class only on the first
     * call, so creation is lazy and happens once without explicit locking.
     */
    public static Type5001Manager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * INSTANCE is built when this nested class is first loaded, and only getInstance triggers
     * that.
     */
    private static class LazyHolder {
        private static final Type5001Manager INSTANCE = new Type5001Manager();
    }

    /**
     * Private, so getInstance is the only way to obtain an instance; the fields start from their
     * empty-string initialisers.
     */
    private Type5001Manager() {

    }

    //car 정보
    private String car_number = "";
    private String car_name = "";
    private String car_vin = "";
    private String car_year = "";
    private String car_type = "";
    private String tax_price = "";

    //sangsa 정보
    private String s_name = "";
    private String s_tel = "";
    private String s_car_sell_type = "";
    private String s_doc_writer = "";
    private String s_doc_writer_tel = "";

    /**
     * s_prev_owner_company is the only field with a public setter, so it can also change outside
     * setData and reset.
     */
    private String s_prev_owner = "";
    private String s_prev_owner_company = "";
    private String s_prev_owner_tel = "";
    private String s_jumin_num = "";
    private String s_saup_num = "";
    private String s_zipcode = "";
    private String s_address = "";
    private String s_address2 = "";

    //계산서 정보
    private String s_tax_billyn = "";
    private String s_cash_billyn = "";

    //배송정보
    private String s_deliv_gubun = "";
    private String s_deliv_zipcode = "";
    private String s_deliv_address = "";
    private String s_deliv_address2 = "";
    private String s_deliv_name = "";
    private String s_deliv_tel = "";

    //출고 정보
    private String s_getcar_date = "";
    private String s_getcar_mileage = "";
    private String s_getcar_crash = "";
    private String s_getcar_flood = "";

    //법인인경우
    private String s_check_companynum = "";

    /**
     * Sets all 32 fields back to "", the value they start with. Screens that read the singleton
     * afterwards show blank text, and Type5001_02Fragment's sell-type check falls to its default
     * branch.
     */
    public void reset() {
        this.car_number = "";
        this.car_name = "";
        this.car_vin = "";
        this.car_year = "";
        this.car_type = "";
        this.tax_price = "";

        this.s_name = "";
        this.s_tel = "";
        this.s_car_sell_type = "";
        this.s_doc_writer = "";
        this.s_doc_writer_tel = "";

        this.s_prev_owner = "";
        this.s_prev_owner_company = "";
        this.s_prev_owner_tel = "";
        this.s_jumin_num = "";
        this.s_saup_num = "";
        this.s_zipcode = "";
        this.s_address = "";
        this.s_address2 = "";

        this.s_tax_billyn = "";
        this.s_cash_billyn = "";

        this.s_deliv_gubun = "";
        this.s_deliv_zipcode = "";
        this.s_deliv_address = "";
        this.s_deliv_address2 = "";
        this.s_deliv_name = "";
        this.s_deliv_tel = "";

        this.s_getcar_date = "";
        this.s_getcar_mileage = "";
        this.s_getcar_crash = "";
        this.s_getcar_flood = "";

        this.s_check_companynum = "";
    }

    /**
     * Copies each field from the JSON key of the same name, in declaration order. Every key must
     * be present: getString throws JSONException at the first absent key and the rest of the block
     * is skipped. Fields before that key hold the new values, while fields after it keep what they
     * held before. For example, if "s_tax_billyn" is missing, the car, party and address fields
     * update, but the billing, delivery and release fields and s_check_companynum stay unchanged.
     */
    public void setData(JSONObject object) {
        try {
            car_number = object.getString("car_number");
            car_name = object.getString("car_name");
            car_vin = object.getString("car_vin");
            car_year = object.getString("car_year");
            car_type = object.getString("car_type");
            tax_price = object.getString("tax_price");

            s_name = object.getString("s_name");
            s_tel = object.getString("s_tel");
            s_car_sell_type = object.getString("s_car_sell_type");
            s_doc_writer = object.getString("s_doc_writer");
            s_doc_writer_tel = object.getString("s_doc_writer_tel");

            s_prev_owner = object.getString("s_prev_owner");
            s_prev_owner_company = object.getString("s_prev_owner_company");
            s_prev_owner_tel = object.getString("s_prev_owner_tel");
            s_jumin_num = object.getString("s_jumin_num");
            s_saup_num = object.getString("s_saup_num");
            s_zipcode = object.getString("s_zipcode");
            s_address = object.getString("s_address");
            s_address2 = object.getString("s_address2");

            s_tax_billyn = object.getString("s_tax_billyn");
            s_cash_billyn = object.getString("s_cash_billyn");

            s_deliv_gubun = object.getString("s_deliv_gubun");
            s_deliv_zipcode = object.getString("s_deliv_zipcode");
            s_deliv_address = object.getString("s_deliv_address");
            s_deliv_address2 = object.getString("s_deliv_address2");
            s_deliv_name = object.getString("s_deliv_name");
            s_deliv_tel = object.getString("s_deliv_tel");

            s_getcar_date = object.getString("s_getcar_date");
            s_getcar_mileage = object.getString("s_getcar_mileage");
            s_getcar_crash = object.getString("s_getcar_crash");
            s_getcar_flood = object.getString("s_getcar_flood");

            s_check_companynum = object.getString("s_check_companynum");
        } catch (JSONException e) {
            // The exception is only printed, so callers get no sign that the load was partial.
            e.printStackTrace();
        }
    }


    /**
     * Every getter returns the stored string as is, with no transformation or validation.
     */
    public String getCar_number() {
        return car_number;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_vin() {
        return car_vin;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getTax_price() {
        return tax_price;
    }

    public String getS_name() {
        return s_name;
    }

    public String getS_tel() {
        return s_tel;
    }

    /**
     * Read by Type5001_02Fragment.refresh, which expects "1" or "2" and treats any other value as
     * "1".
     */
    public String getS_car_sell_type() {
        return s_car_sell_type;
    }

    public String getS_doc_writer() {
        return s_doc_writer;
    }

    public String getS_doc_writer_tel() {
        return s_doc_writer_tel;
    }

    public String getS_prev_owner() {
        return s_prev_owner;
    }

    public String getS_prev_owner_company() {
        return s_prev_owner_company;
    }

    /**
     * Overwrites only this field; a later setData or reset replaces the value again.
     */
    public void setS_prev_owner_company(String s_prev_owner_company) {
        this.s_prev_owner_company = s_prev_owner_company;
    }

    public String getS_prev_owner_tel() {
        return s_prev_owner_tel;
    }

    public String getS_jumin_num() {
        return s_jumin_num;
    }

    public String getS_saup_num() {
        return s_saup_num;
    }

    public String getS_zipcode() {
        return s_zipcode;
    }

    public String getS_address() {
        return s_address;
    }

    public String getS_address2() {
        return s_address2;
    }

    public String getS_tax_billyn() {
        return s_tax_billyn;
    }

    public String getS_cash_billyn() {
        return s_cash_billyn;
    }

    public String getS_deliv_gubun() {
        return s_deliv_gubun;
    }

    public String getS_deliv_zipcode() {
        return s_deliv_zipcode;
    }

    public String getS_deliv_address() {
        return s_deliv_address;
    }

    public String getS_deliv_address2() {
        return s_deliv_address2;
    }

    public String getS_deliv_name() {
        return s_deliv_name;
    }

    public String getS_deliv_tel() {
        return s_deliv_tel;
    }

    public String getS_getcar_date() {
        return s_getcar_date;
    }

    public String getS_getcar_mileage() {
        return s_getcar_mileage;
    }

    public String getS_getcar_crash() {
        return s_getcar_crash;
    }

    public String getS_getcar_flood() {
        return s_getcar_flood;
    }

    public String getS_check_companynum() {
        return s_check_companynum;
    }
}
