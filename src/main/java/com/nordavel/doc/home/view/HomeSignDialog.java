/*
 * Collects a signature and a list of text and date inputs described by a Sign, then uploads both
 * and reports the saved signature file. Call setSign before the view is created, because
 * onCreateView reads mSign at once. setLayout_input builds one row per SignInput and stores the
 * row's TextView or EditText back into that SignInput. The confirm check and taskInsertDoc later
 * read the values from those stored views. After a confirm that passes the checks, taskInsertDoc
 * shows a progress overlay, writes the signature to a PNG file in the cache, and sends all values
 * in one request. Only a result code of 0 calls the listener and closes the dialog.
 */
package com.nordavel.doc.home.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.dialog.BaseDialog;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.util.MyUtil;
import com.nordavel.doc.common.view.SignView;
import com.nordavel.doc.home.SignActivity;
import com.nordavel.doc.home.model.Sign;
import com.nordavel.doc.home.model.SignInput;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeSignDialog extends BaseDialog {
    @BindView(R.id.layout_dialog)   LinearLayout layout_dialog;
    @BindView(R.id.btn_close)       ImageButton btn_close;
    @BindView(R.id.layout_input)    LinearLayout layout_input;
    @BindView(R.id.sign_view)       SignView sign_view;
    @BindView(R.id.btn_confirm)     Button btn_confirm;
    @BindView(R.id.layout_progress) RelativeLayout layout_progress;

    private DialogListener listener;
    /**
     * This holds the input definitions. After setLayout_input runs, each SignInput also holds the
     * view that carries its current value.
     */
    private Sign mSign = null;
    /**
     * This is the signature file from the latest send attempt, and it is the file handed to the
     * listener when the send succeeds.
     */
    private File mFile = null;

    public HomeSignDialog(DialogListener listener) {
        this.listener = listener;
    }
    public void setSign(Sign sign) {
        this.mSign = sign;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_sign, container);
        ButterKnife.bind(this, view);

        if(mSign.getS_input().size() > 0) {
            // The keyboard check is attached only when there are inputs. It casts the root to
            // SignActivity, so this dialog must be shown from that activity whenever inputs exist.
            sign_view.setKeyboardCheck(((SignActivity) ObserverManager.getRoot()).root_view);
        }

        layout_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hides the keyboard through the first input only
                for(SignInput input : mSign.getS_input()) {
                    // Date rows have only a TextView and other rows have only an EditText. The
                    // break means only the first input is used, and an empty list does nothing.
                    MyUtil.hide(input.getI_type().equals("date") ? input.getTextView() : input.getEditText());
                    break;
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The signature is checked before the fields, and both failures show the same
                // toast.
                if(!sign_view.isSignCheck()) {
                    Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_please_all_input), Toast.LENGTH_SHORT).show();
                    return;
                }
                boolean isInputComplete = true;
                for(SignInput input : mSign.getS_input()) {
                    TextView field = input.getI_type().equals("date") ? input.getTextView() : input.getEditText();
                    // A value of only spaces trims to length 0 and counts as blank. For example, "
                    // " stops the loop and blocks the send.
                    if(field.getText().toString().trim().length() == 0) {
                        isInputComplete = false;
                        break;
                    }
                }
                if(!isInputComplete) {
                    Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_please_all_input), Toast.LENGTH_SHORT).show();
                    return;
                }

                taskInsertDoc();
            }
        });

        // This runs before the view is returned, so every SignInput has its view attached before
        // confirm can read it.
        setLayout_input();

        return view;
    }
    /**
     * Clearing layout_input first keeps rows from doubling if the view is built again. Rows are
     * added in list order, and the hint is i_title. i_val is filled in as the value unless it is
     * empty or the literal text "null".
     */
    private void setLayout_input() {
        LayoutInflater layoutInflater = (LayoutInflater) ObserverManager.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layout_input.removeAllViews();

        for(int i = 0; i < mSign.getS_input().size(); i++) {
            if(mSign.getS_input().get(i).getI_type().equals("date")) {
                View view = layoutInflater.inflate(R.layout.item_date, null);
                mSign.getS_input().get(i).setTextView(view.findViewById(R.id.tv_date));

                mSign.getS_input().get(i).getTextView().setHint(mSign.getS_input().get(i).getI_title());
                if(mSign.getS_input().get(i).getI_val().length() > 0 && !mSign.getS_input().get(i).getI_val().equals("null")) {
                    mSign.getS_input().get(i).getTextView().setText(mSign.getS_input().get(i).getI_val());
                }

                // The lambda needs an effectively final copy of i, because the loop counter
                // changes.
                int finalI = i;
                mSign.getS_input().get(i).getTextView().setOnClickListener(v -> setDate(mSign.getS_input().get(finalI).getTextView()));

                layout_input.addView(view);
            }
            else {
                View view = layoutInflater.inflate(R.layout.item_input, null);
                mSign.getS_input().get(i).setEditText(view.findViewById(R.id.edt_input));

                mSign.getS_input().get(i).getEditText().setHint(mSign.getS_input().get(i).getI_title());
                if(mSign.getS_input().get(i).getI_val().length() > 0 && !mSign.getS_input().get(i).getI_val().equals("null")) {
                    mSign.getS_input().get(i).getEditText().setText(mSign.getS_input().get(i).getI_val());
                }

                layout_input.addView(view);
            }
        }
    }
    /**
     * The picker starts at today's date. Its month is zero-based, so 1 is subtracted from the
     * starting month and 1 is added back to the chosen month. The value is written as
     * year-month-day, and a single-digit month or day gets a leading zero, so month index 8
     * becomes 09.
     */
    private void setDate(TextView tv_date) {
        Date date = new Date (System.currentTimeMillis());
        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat simpleDateFormatMonth = new SimpleDateFormat("MM");
        SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("dd");

        DatePickerDialog datePickerDialog = new DatePickerDialog(ObserverManager.getContext(), R.style.datepicker, (view, year, month, dayOfMonth) -> {
            month += 1;
            tv_date.setText(year + "-" + (month < 10 ? "0" + month : month + "") + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth + ""));
        }, Integer.parseInt(simpleDateFormatYear.format(date)), Integer.parseInt(simpleDateFormatMonth.format(date)) - 1, Integer.parseInt(simpleDateFormatDay.format(date)));
        datePickerDialog.show();
    }
    /**
     * This draws sign_view's cached bitmap into cacheDir/sign.png and overwrites the same file on
     * each call. PNG is lossless, so the quality value 100 has no effect on the output. If writing
     * throws, the exception is ignored and the File is still returned, so the file may be missing
     * or incomplete.
     */
    public File createSignFile() {
        sign_view.buildDrawingCache();
        Bitmap drawings = sign_view.getDrawingCache();

        File cacheDir = ObserverManager.getContext().getCacheDir();
        File sign = null;

        try {
            sign = new File(cacheDir.getPath() + File.separator + "sign.png");
            FileOutputStream fos = new FileOutputStream(sign);
            drawings.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
        }

        return sign;
    }
    /**
     * While the request runs, the dialog cannot be cancelled by back or an outside tap.
     * hideLoading restores both the overlay and cancelling.
     */
    public void showLoading() {
        layout_progress.setVisibility(View.VISIBLE);
        setCancelable(false);
    }
    public void hideLoading() {
        layout_progress.setVisibility(View.GONE);
        setCancelable(true);
    }
    private void taskInsertDoc() {
        showLoading();

        // The request carries the stored action id, s_id, an s_input array of {i_id, i_val} in
        // input order, and the signature as an image file part.
        RetrofitParams params = new RetrofitParams();

        params.put("id", SharedManager.getInstance().getActionId());
        params.put("s_id", mSign.getS_id());

        JSONArray array = new JSONArray();
        // If building one entry throws, the loop stops there and the array sent contains only the
        // entries made so far.
        try {
            for(SignInput input : mSign.getS_input()) {
                JSONObject object = new JSONObject();
                object.put("i_id", input.getI_id());
                if(input.getI_type().equals("date")) {
                    object.put("i_val", input.getTextView().getText().toString().trim());
                } else {
                    object.put("i_val", input.getEditText().getText().toString().trim());
                }
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.put("s_input", array);

        // The file is created just before the send and kept in mFile, so the success callback
        // gives the listener the exact file that was uploaded.
        mFile = createSignFile();
        params.putFile("image", mFile);

        Call<ResponseBody> networkCall = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .insertDoc(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(networkCall, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // Any code other than 0 leaves the dialog open for another try. A missing
                    // rst_code throws JSONException, which is caught here.
                    if (result.getInt("rst_code") == 0) {
                        Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_send_complete), Toast.LENGTH_SHORT).show();
                        listener.onSuccess(mFile);
                        dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs on every path through onSuccess, including after dismiss, so the
                // overlay and cancelling are always reset.
                hideLoading();
            }

            @Override
            public void onFailed() {
                hideLoading();
            }
        });
    }

    /**
     * onSuccess receives the uploaded signature file and is called only for a result code of 0.
     */
    public interface DialogListener {
        void onSuccess(File file);
    }
}
