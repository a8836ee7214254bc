/*
 * Holds one item's data as a serializable bean: a numeric state, a kind tag that defaults to one
 * of three string constants, text fields for id, name, sample, url and value, and a list of
 * SignInput entries, each read and written through a plain getter and setter.
 */
package com.nordavel.doc.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Sign implements Serializable{
    public static final String TYPE_VIEW = "view";
    public static final String TYPE_SIGN = "sign";
    public static final String TYPE_FILE = "file";

    private int state = 0;
    /**
     * Starts as TYPE_VIEW, but setS_type stores any string without checking it against the three
     * constants.
     */
    private String s_type = TYPE_VIEW;
    /**
     * The string fields start as empty strings rather than null, so their getters return non-null
     * values until a setter passes null.
     */
    private String s_id = "";
    private String s_name = "";
    private String s_sample = "";
    private String s_url = "";

    private String s_val = "";

    /**
     * The getter returns this same list, so changes a caller makes to it change this object; the
     * setter likewise keeps the caller's list rather than a copy.
     */
    private ArrayList<SignInput> s_input = new ArrayList<>();

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getS_type() {
        return s_type;
    }

    public void setS_type(String s_type) {
        this.s_type = s_type;
    }

    public String getS_id() {
        return s_id;
    }

    public void setS_id(String s_id) {
        this.s_id = s_id;
    }

    public String getS_name() {
        return s_name;
    }

    public void setS_name(String s_name) {
        this.s_name = s_name;
    }

    public String getS_sample() {
        return s_sample;
    }

    public void setS_sample(String s_sample) {
        this.s_sample = s_sample;
    }

    public String getS_url() {
        return s_url;
    }

    public void setS_url(String s_url) {
        this.s_url = s_url;
    }

    public String getS_val() {
        return s_val;
    }

    public void setS_val(String s_val) {
        this.s_val = s_val;
    }

    public ArrayList<SignInput> getS_input() {
        return s_input;
    }

    public void setS_input(ArrayList<SignInput> s_input) {
        this.s_input = s_input;
    }
}
