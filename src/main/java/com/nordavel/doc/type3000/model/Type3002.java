/*
 * Plain serializable bean describing one Type3002 entry: three links, five tab messages, two int
 * states, two photo lists, an image list and a check flag. Every field starts non-null (empty
 * strings, zero, false, empty lists), so getters return null only if a setter was given null.
 * Being Serializable lets the whole object travel as an Intent extra, as Type3002Tab01View does
 * when it opens Type3002DetailActivity. Serializing it also serializes each list element, so every
 * Type4001Image placed in imageList must itself be serializable or writing the object fails.
 */
package com.nordavel.doc.type3000.model;

import com.nordavel.doc.type4000.model.Type4001Image;

import java.io.Serializable;
import java.util.ArrayList;

public class Type3002 implements Serializable {

    private String link_0 = "";
    /**
     * link_1 is the page loaded when the caller's state_confirm is 1, and link_2 is loaded for any
     * other value, both in Type3002DetailActivity and in Type3002Tab01View.
     */
    private String link_1 = "";
    private String link_2 = "";

    private String tab_msg_0 = "";
    private String tab_msg_1 = "";
    private String tab_msg_2 = "";
    private String tab_msg_3 = "";
    private String tab_msg_4 = "";

    private int state = 0;
    private int state_confirm = 0;
    /**
     * Type3002Tab02View pages through this list; its size sets the page count, the total shown in
     * the indicator and when the last-page callback fires.
     */
    private ArrayList<String> arr_photo = new ArrayList<>();
    private ArrayList<String> arr_photo_user = new ArrayList<>();
    private ArrayList<Type4001Image> imageList = new ArrayList<>();
    private boolean arr_photo_check = false;

    public String getLink_0() {
        return link_0;
    }

    public void setLink_0(String link_0) {
        this.link_0 = link_0;
    }

    public String getLink_1() {
        return link_1;
    }

    public void setLink_1(String link_1) {
        this.link_1 = link_1;
    }

    public String getLink_2() {
        return link_2;
    }

    public void setLink_2(String link_2) {
        this.link_2 = link_2;
    }

    public String getTab_msg_0() {
        return tab_msg_0;
    }

    public void setTab_msg_0(String tab_msg_0) {
        this.tab_msg_0 = tab_msg_0;
    }

    public String getTab_msg_1() {
        return tab_msg_1;
    }

    public void setTab_msg_1(String tab_msg_1) {
        this.tab_msg_1 = tab_msg_1;
    }

    public String getTab_msg_2() {
        return tab_msg_2;
    }

    public void setTab_msg_2(String tab_msg_2) {
        this.tab_msg_2 = tab_msg_2;
    }

    public String getTab_msg_3() {
        return tab_msg_3;
    }

    public void setTab_msg_3(String tab_msg_3) {
        this.tab_msg_3 = tab_msg_3;
    }

    public String getTab_msg_4() {
        return tab_msg_4;
    }

    public void setTab_msg_4(String tab_msg_4) {
        this.tab_msg_4 = tab_msg_4;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState_confirm() {
        return state_confirm;
    }

    public void setState_confirm(int state_confirm) {
        this.state_confirm = state_confirm;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    public ArrayList<String> getArr_photo() {
        return arr_photo;
    }

    /**
     * Stores the given reference as is; a null here makes Type3002Tab02View's size() calls throw.
     */
    public void setArr_photo(ArrayList<String> arr_photo) {
        this.arr_photo = arr_photo;
    }

    public ArrayList<String> getArr_photo_user() {
        return arr_photo_user;
    }

    public void setArr_photo_user(ArrayList<String> arr_photo_user) {
        this.arr_photo_user = arr_photo_user;
    }

    public ArrayList<Type4001Image> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<Type4001Image> imageList) {
        this.imageList = imageList;
    }

    public boolean isArr_photo_check() {
        return arr_photo_check;
    }

    public void setArr_photo_check(boolean arr_photo_check) {
        this.arr_photo_check = arr_photo_check;
    }
}
