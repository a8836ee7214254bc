/*
 * Serializable holder for one input field. The four strings default to "" instead of null. The two
 * views are transient, so after deserialization they stay null until set again.
 */
package com.nordavel.doc.home.model;

import android.widget.EditText;
import android.widget.TextView;

import java.io.Serializable;

/**
 * One input of a document. i_type "date" is shown as a TextView that opens a date picker, any
 * other type as an EditText. The views are set by HomeSignDialog and are not serialized.
 */
public class SignInput implements Serializable {
    /**
     * The empty default means a getter returns null only if a setter was given null.
     */
    private String i_id = "";
    private String i_type = "";
    private String i_title = "";
    private String i_val = "";

    /**
     * transient, because Java serialization cannot write views; they are not Serializable and
     * belong to one screen.
     */
    private transient TextView textView;
    private transient EditText editText;

    public String getI_id() {
        return i_id;
    }

    public void setI_id(String i_id) {
        this.i_id = i_id;
    }

    public String getI_type() {
        return i_type;
    }

    public void setI_type(String i_type) {
        this.i_type = i_type;
    }

    public String getI_title() {
        return i_title;
    }

    public void setI_title(String i_title) {
        this.i_title = i_title;
    }

    public String getI_val() {
        return i_val;
    }

    public void setI_val(String i_val) {
        this.i_val = i_val;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public EditText getEditText() {
        return editText;
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
