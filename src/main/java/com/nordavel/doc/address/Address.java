/*
 * Plain mutable holder for one postal search result, with three string fields and a getter and
 * setter for each. Nothing is checked, so any field stays null until its setter runs.
 */
package com.nordavel.doc.address;

/**
 * One postal search result: the post code and the road (new) and lot (old) address.
 */
public class Address {
    private String post_code;
    private String new_address;
    private String old_address;

    public String getPost_code() {
        return post_code;
    }

    public void setPost_code(String post_code) {
        this.post_code = post_code;
    }

    public String getNew_address() {
        return new_address;
    }

    public void setNew_address(String new_address) {
        this.new_address = new_address;
    }

    public String getOld_address() {
        return old_address;
    }

    public void setOld_address(String old_address) {
        this.old_address = old_address;
    }
}
