/*
 * Shows a four-step progress display whose step checkboxes, connecting line checkboxes and step
 * labels reflect a process state fetched from the server. Every constructor calls init, which
 * inflates the layout into this view and binds the widget fields, so refresh can be called once
 * construction has finished. refresh first puts every step back to unchecked, enabled and label
 * hidden, then requests the process for the id and type held in SharedManager. The response
 * callback sets the widgets for the reported state and shows its state_name as HTML.
 */
package com.nordavel.doc.home.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class HomeDestroyView extends RelativeLayout {

    /**
     * These fields are filled when init binds the layout and are set to null again when the
     * binding class's unbind runs.
     */
    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.tv_step_01)
    TextView tv_step_01;
    @BindView(R.id.tv_step_02)
    TextView tv_step_02;
    @BindView(R.id.tv_step_03)
    TextView tv_step_03;
    @BindView(R.id.tv_step_04)
    TextView tv_step_04;
    /**
     * Each line checkbox follows the step of the same number: cb_step_line_01 is checked together
     * with cb_step_01 once the state has moved past step 1.
     */
    @BindView(R.id.cb_step_line_01)
    CheckBox cb_step_line_01;
    @BindView(R.id.cb_step_line_02)
    CheckBox cb_step_line_02;
    @BindView(R.id.cb_step_line_03)
    CheckBox cb_step_line_03;
    @BindView(R.id.cb_step_01)
    CheckBox cb_step_01;
    @BindView(R.id.cb_step_02)
    CheckBox cb_step_02;
    @BindView(R.id.cb_step_03)
    CheckBox cb_step_03;
    @BindView(R.id.cb_step_04)
    CheckBox cb_step_04;
    @BindView(R.id.tv_state)
    TextView tv_state;

    public HomeDestroyView(Context context) {
        super(context);
        init(context);
    }

    public HomeDestroyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeDestroyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * With attachToRoot true, inflate adds the layout as a child and returns this view, so the
     * binding looks up the ids inside this view's own hierarchy.
     */
    public void init(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_home_destroy, this, true));
    }


    /**
     * Resetting first keeps a previous state from lingering; the reset look stays as it is if
     * rst_code is nonzero or the state matches none of the values handled in the callback.
     */
    public void refresh() {
        cb_step_01.setChecked(false);
        cb_step_02.setChecked(false);
        cb_step_03.setChecked(false);
        cb_step_04.setChecked(false);

        cb_step_01.setEnabled(true);
        cb_step_02.setEnabled(true);
        cb_step_03.setEnabled(true);
        cb_step_04.setEnabled(true);

        cb_step_line_01.setChecked(false);
        cb_step_line_02.setChecked(false);
        cb_step_line_03.setChecked(false);

        cb_step_line_01.setEnabled(true);
        cb_step_line_02.setEnabled(true);
        cb_step_line_03.setEnabled(true);

        tv_step_01.setVisibility(View.INVISIBLE);
        tv_step_02.setVisibility(View.INVISIBLE);
        tv_step_03.setVisibility(View.INVISIBLE);
        tv_step_04.setVisibility(View.INVISIBLE);

        taskGetProcess();
    }

    private void taskGetProcess() {
        RetrofitParams params = new RetrofitParams();
        // The id and type come from SharedManager, so they must be set there before refresh for
        // the intended process to be fetched.
        params.put("id", SharedManager.getInstance().getActionId());
        params.put("type", SharedManager.getInstance().getActionType());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).getProcess(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject responseJson) {
                try {
                    // A nonzero rst_code skips every update, including the state text.
                    if (responseJson.getInt("rst_code") == 0) {

                        // Two separate if chains run here: the first handles states 1 and 2, the
                        // second states 4 and 5, and any other value, such as 3, changes no
                        // checkbox. Within each handled state, earlier steps and lines are
                        // checked, the current step and its line are disabled, and the current
                        // step's label is shown; for state 1 that means label 1 shows, cb_step_01
                        // and cb_step_line_01 are disabled and nothing is checked.
                        if (responseJson.getInt("state") == 1) {
                            tv_step_01.setVisibility(View.VISIBLE);
                            cb_step_01.setEnabled(false);
                            cb_step_line_01.setEnabled(false);
                        } else if (responseJson.getInt("state") == 2) {
                            tv_step_02.setVisibility(View.VISIBLE);

                            cb_step_01.setChecked(true);
                            cb_step_02.setEnabled(false);
                            cb_step_line_01.setChecked(true);
                            cb_step_line_02.setEnabled(false);
                        }

                        if (responseJson.getInt("state") == 4) {
                            tv_step_03.setVisibility(View.VISIBLE);

                            cb_step_01.setChecked(true);
                            cb_step_02.setChecked(true);
                            cb_step_03.setEnabled(false);
                            cb_step_line_01.setChecked(true);
                            cb_step_line_02.setChecked(true);
                            cb_step_line_03.setEnabled(false);
                        } else if (responseJson.getInt("state") == 5) {
                            // State 5 shows label 4, checks all four steps and all three lines,
                            // and disables none of them.
                            tv_step_04.setVisibility(View.VISIBLE);

                            cb_step_01.setChecked(true);
                            cb_step_02.setChecked(true);
                            cb_step_03.setChecked(true);
                            cb_step_04.setChecked(true);

                            cb_step_line_01.setChecked(true);
                            cb_step_line_02.setChecked(true);
                            cb_step_line_03.setChecked(true);
                        }

                        // Runs for every response with rst_code 0; if state_name is missing,
                        // getString throws after the checkboxes have already changed, leaving them
                        // updated and the old text in place.
                        tv_state.setText(Html.fromHtml(responseJson.getString("state_name")));
                    }
                } catch (JSONException e) {
                    // A missing or non-numeric rst_code or state also ends here, and the error is
                    // only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }
}
