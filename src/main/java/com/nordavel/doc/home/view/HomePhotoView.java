/*
 * Inflates view_home_photo into itself, binds its views, and wires four photo slots, two address
 * pickers, a dial link, a confirm button and a document list. A photo arrives in one of two ways.
 * For a camera shot, the slot's file path is stored before the camera starts. For a gallery pick,
 * mPhotoType is set first so the result handler knows which slot to fill. Address pickers start on
 * ObserverManager's root activity, which receives their results. refresh loads the documents;
 * confirm checks the required inputs, uploads them and calls mListener.onRefresh on success.
 */
package com.nordavel.doc.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.address.AddressActivity;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.gallery.FileCustom;
import com.nordavel.doc.home.HomeActivity;

import java.io.File;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Photo panel of type 1002 (scrap): four photos, the address and the joint address, the staff
 * member to call and the scrap documents. The picked photos come back through HomeActivity.
 */
public class HomePhotoView extends RelativeLayout {

    /**
     * Public, unlike most fields, so code outside this view can set these photos and addresses.
     */
    @BindView(R.id.root_view) public RelativeLayout root_view;
    @BindView(R.id.tv_h2_01) TextView tv_h2_01;
    @BindView(R.id.iv_image_01) public ImageView iv_image_01;
    @BindView(R.id.btn_image_01) ImageButton btn_image_01;
    @BindView(R.id.tv_address) public TextView tv_address;
    @BindView(R.id.edt_address) public EditText edt_address;
    @BindView(R.id.tv_h2_04) TextView tv_h2_04;
    @BindView(R.id.iv_image_04) public ImageView iv_image_04;
    @BindView(R.id.btn_image_04) ImageButton btn_image_04;
    @BindView(R.id.tv_address_joint) public TextView tv_address_joint;
    @BindView(R.id.edt_address_joint) public EditText edt_address_joint;
    @BindView(R.id.tv_call) TextView tv_call;
    @BindView(R.id.tv_h2_02) TextView tv_h2_02;
    @BindView(R.id.iv_image_02) public ImageView iv_image_02;
    @BindView(R.id.btn_image_02) ImageButton btn_image_02;
    @BindView(R.id.tv_ex_02) TextView tv_ex_02;
    @BindView(R.id.tv_h2_03) TextView tv_h2_03;
    @BindView(R.id.iv_image_03) public ImageView iv_image_03;
    @BindView(R.id.btn_image_03) ImageButton btn_image_03;
    @BindView(R.id.btn_confirm) Button btn_confirm;
    @BindView(R.id.tv_h2_05) TextView tv_h2_05;
    @BindView(R.id.recycler_view) RecyclerView recycler_view;

    /**
     * Set by showPhotoDialog before the gallery or camera starts and left at the last slot chosen;
     * it starts at 1.
     */
    public int mPhotoType = 1;              // 사진 슬롯 1~4
    /**
     * Absolute paths of the slot files; null until a photo source is chosen for that slot. For a
     * camera shot the path is set before the photo exists.
     */
    public String mImagePath01 = null;
    public String mImagePath02 = null;
    public String mImagePath03 = null;
    public String mImagePath04 = null;

    /**
     * Empty until setCall, so a tap before that dials "tel:" with no number.
     */
    private String mTel = "";
    private HomePhotoViewListener mListener;
    private HomeSignView.DocAdapter mAdapter;

    public HomePhotoView(Context context) {
        super(context);
        init(context);
    }

    public HomePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomePhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Inflating with attach returns this view itself, so bind fills this class's @BindView
        // fields from the layout just added.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_home_photo, this, true));

        // Html.fromHtml turns the markup in these string resources into styled text.
        tv_h2_01.setText(Html.fromHtml(context.getResources().getString(R.string.h2_01)));
        tv_h2_02.setText(Html.fromHtml(context.getResources().getString(R.string.h2_02)));
        tv_h2_03.setText(Html.fromHtml(context.getResources().getString(R.string.h2_03)));
        tv_h2_04.setText(Html.fromHtml(context.getResources().getString(R.string.h2_04)));

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new HomeSignView.DocAdapter(HomeSignView::startSign);
        recycler_view.setAdapter(mAdapter);

        setListener();
    }

    public void setHomePhotoViewListener(HomePhotoViewListener listener) {
        mListener = listener;
    }

    // 담당자 전화
    public void setCall(String name, String tel) {
        mTel = tel;
        tv_call.setText(getResources().getString(R.string.home_call, name, tel));
    }

    /**
     * 리스너
     */
    private void setListener() {
        // Each button passes its slot number, 1 to 4, which decides mPhotoType and which path
        // field is filled.
        btn_image_01.setOnClickListener(view -> showPhotoDialog(1));
        btn_image_02.setOnClickListener(view -> showPhotoDialog(2));
        btn_image_03.setOnClickListener(view -> showPhotoDialog(3));
        btn_image_04.setOnClickListener(view -> showPhotoDialog(4));

        // The request code tells the receiving activity which field to fill: GET_ADDRESS for the
        // main address, GET_ADDRESS_JOINT for the joint one.
        tv_address.setOnClickListener(view -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), AddressActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), HomeActivity.GET_ADDRESS));
        tv_address_joint.setOnClickListener(view -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), AddressActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION), HomeActivity.GET_ADDRESS_JOINT));

        // ACTION_DIAL only puts the number into the dialer; the user still places the call.
        tv_call.setOnClickListener(view -> ObserverManager.getContext().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mTel))));

        btn_confirm.setOnClickListener(view -> {
            // 사진 1~3 과 주소는 필수
            if (!isTaken(mImagePath01) || !isTaken(mImagePath02) || !isTaken(mImagePath03) || tv_address.getText().toString().trim().length() == 0) {
                Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_please_all_input), Toast.LENGTH_SHORT).show();
                return;
            }
            taskInsertScrap();
        });
    }

    /**
     * A slot counts as taken only once a photo came back into its file: the camera's new file
     * stays empty when the shot is cancelled.
     */
    private static boolean isTaken(String path) {
        // File.length is also 0 for a file that does not exist, so a path whose file is gone
        // counts as not taken.
        return path != null && new File(path).length() > 0;
    }

    /**
     * Slot type picks the guide of the dialog; the chosen photo lands in that slot.
     */
    private void showPhotoDialog(int type) {
        HomePhotoDialog dialog = new HomePhotoDialog(new HomePhotoDialog.DialogListener() {
            @Override
            public void onGallery() {
                // The slot is recorded before the picker opens, because the result arrives later
                // and only mPhotoType says which slot it fills.
                mPhotoType = type;
                HomeSignView.startGallery();
            }

            @Override
            public void onCamera() {
                mPhotoType = type;
                // The path is stored before the camera starts, so the slot already points at the
                // file the shot will be written to.
                File file = FileCustom.createImageFile();
                if (type == 1) mImagePath01 = file.getAbsolutePath();
                else if (type == 2) mImagePath02 = file.getAbsolutePath();
                else if (type == 3) mImagePath03 = file.getAbsolutePath();
                else mImagePath04 = file.getAbsolutePath();
                HomeSignView.startCamera(file);
            }
        });
        dialog.setType(type);
        // Uses getFragmentManager, because BaseDialog extends the platform
        // android.app.DialogFragment.
        dialog.show(ObserverManager.getRoot().getFragmentManager(), "dialog");
    }

    /**
     * 스크랩 문서 리스트
     */
    public void refresh() {
        RetrofitParams params = new RetrofitParams();
        // The current action id is the only parameter sent.
        params.put("id", SharedManager.getInstance().getActionId());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).getScrapDocList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject res) {
                try {
                    // Only rst_code 0 updates the list; any other code, like a failed call, leaves
                    // the shown rows as they were.
                    if (res.getInt("rst_code") == 0) {
                        // The adapter's list is replaced as a whole, then notifyDataSetChanged
                        // redraws every row.
                        mAdapter.mList = HomeSignView.getSignList(res.getJSONArray("list"));
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * 스크랩 등록: the address, the joint address when given and each photo taken.
     */
    private void taskInsertScrap() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        // address1 is sent as shown and address2 trimmed; confirm has already checked that the
        // main address is not empty.
        params.put("address1", tv_address.getText().toString());
        params.put("address2", edt_address.getText().toString().trim());
        // The joint pair is sent only when the joint address text is not empty; an empty
        // tv_address_joint sends neither key.
        if (tv_address_joint.getText().toString().length() > 0) {
            params.put("address_joint1", tv_address_joint.getText().toString());
            params.put("address_joint2", edt_address_joint.getText().toString().trim());
        }
        // Confirm checked slots 1 to 3 with isTaken just before this call, so these files exist
        // and hold data.
        params.putFile("image_01", mImagePath01);
        params.putFile("image_02", mImagePath02);
        params.putFile("image_03", mImagePath03);
        // Slot 4 goes in only if its file holds a photo, so a cancelled shot's empty file is
        // skipped.
        if (isTaken(mImagePath04))
            params.putFile("image_04", mImagePath04);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .insertScrap(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject res) {
                try {
                    // Only rst_code 0 shows the toast and triggers the refresh; any other code
                    // ends without a message.
                    if (res.getInt("rst_code") == 0) {
                        Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_send_complete), Toast.LENGTH_SHORT).show();
                        // mListener must be set through setHomePhotoViewListener before an upload
                        // succeeds.
                        mListener.onRefresh();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * The owner implements this to reload after a successful upload.
     */
    public interface HomePhotoViewListener {
        void onRefresh();
    }
}
