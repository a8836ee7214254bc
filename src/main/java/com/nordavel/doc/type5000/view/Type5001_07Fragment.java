/*
 * Collects up to three images for one step: each picture is uploaded as soon as it is handed in,
 * and the returned names are then registered with the server in one call. The three buttons start
 * the gallery from the root activity, each with its own request code. setImageC, setImageI01 and
 * setImageI02 take a picked FileInfo and pass it to taskImageUpload with a slot tag. On success,
 * the server's "image" value is stored in mImageCList, mImageI01 or mImageI02 and loaded into the
 * matching ImageView. The next button then either posts the stored names through
 * taskSangsa_imageUpload1, which advances on rst_code 0, or advances at once when no slot has a
 * value.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseFragment;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.util.MySpannableString;
import com.nordavel.doc.common.util.PicassoManager;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.gallery.GalleryPhotoActivity;
import com.nordavel.doc.type5000.Type5001Activity;
import com.nordavel.doc.type5000.util.OnType5001Listener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_07Fragment extends BaseFragment {

    /**
     * Slot tags passed to taskImageUpload. They select which field and which ImageView receive the
     * uploaded result.
     */
    public static final String TYPE_C = "TYPE_C";
    public static final String TYPE_I_01 = "TYPE_I_01";
    public static final String TYPE_I_02 = "TYPE_I_02";

    private OnType5001Listener mListener;

    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.tv_ex)
    TextView tv_ex;

    @BindView(R.id.btn_c_images)
    ImageButton btn_c_images;

    @BindView(R.id.iv_c_images)
    ImageView iv_c_images;

    @BindView(R.id.btn_i_images_01)
    ImageButton btn_i_images_01;

    @BindView(R.id.iv_i_images_01)
    ImageView iv_i_images_01;

    @BindView(R.id.tv_i_images_01)
    TextView tv_i_images_01;

    @BindView(R.id.btn_i_images_02)
    ImageButton btn_i_images_02;

    @BindView(R.id.iv_i_images_02)
    ImageView iv_i_images_02;

    @BindView(R.id.tv_i_images_02)
    TextView tv_i_images_02;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Each holds the server-side name from a successful upload. An empty list or empty string
     * means nothing has been uploaded for that slot yet.
     */
    private ArrayList<String> mImageCList = new ArrayList<>();
    private String mImageI01 = "";
    private String mImageI02 = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof Activity) {
            mListener = (OnType5001Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_type_5001_07, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        setListener();
    }

    private void init() {
        // Colors the three listed phrases of the hint text with #0cacf6 through MySpannableString
        // before setting it.
        MySpannableString mySpannableString = new MySpannableString("※ 차량 매수하시는 상사의 사업자등록증과\n상사대표의 신분증 등록");
        mySpannableString.setColor(new String[] {"매수하시는", "사업자등록증", "신분증"}, "#0cacf6");
        tv_ex.setText(mySpannableString.getSpannableString());

        // Both labels come from string resources parsed as HTML, so any markup in them is rendered
        // rather than shown as text.
        tv_i_images_01.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.h2_01)));
        tv_i_images_02.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.h2_04)));
    }

    private void setListener() {
        // The request codes mark the C, I01 and I02 slots. The gallery is started
        // from the root activity, so that activity's onActivityResult receives these codes, not
        // this fragment.
        btn_c_images.setOnClickListener((view -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_SINGLE), Type5001Activity.GET_ALBUM_TYPE_5001_07_C)));

        // The three buttons differ only in their request code and result slot. SELECT_SINGLE asks
        // the gallery for a single picture.
        btn_i_images_01.setOnClickListener((view -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_SINGLE), Type5001Activity.GET_ALBUM_TYPE_5001_07_I_01)));

        btn_i_images_02.setOnClickListener((view -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class).setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION).putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_SINGLE), Type5001Activity.GET_ALBUM_TYPE_5001_07_I_02)));

        // 등록된 이미지가 없으면 업로드 없이 다음 단계로 넘어간다
        btn_next.setOnClickListener((view -> {
            // One filled slot is enough to post all three. Empty slots go out as an empty array or
            // as empty strings.
            if(mImageCList.size() > 0 || mImageI01.length() > 0 || mImageI02.length() > 0) {
                taskSangsa_imageUpload1();
            } else {
                mListener.onNext();
            }
        }));
    }

    /**
     * Each setter starts an upload at once, so the slot field changes only when the server
     * answers, not when the picture is picked.
     */
    public void setImageC(FileInfo info) {
        taskImageUpload(TYPE_C, info);
    }

    public void setImageI01(FileInfo info) {
        taskImageUpload(TYPE_I_01, info);
    }

    public void setImageI02(FileInfo info) {
        taskImageUpload(TYPE_I_02, info);
    }

    private void taskImageUpload(String type, FileInfo info) {
        // The loading indicator shown here is hidden in onSuccess, after the try block (so also
        // after a JSONException), and in onFailed.
        ObserverManager.getRoot().showLoading();

        RetrofitParams params = new RetrofitParams();
        // The file is sent from its local path under the "image" part name.
        params.putFile("image", info.getPath());
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).imageUpload(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if(jsonObject.getInt("rst_code") == 0) {
                        if(type.equals(TYPE_C)) {
                            // A new list is created for every upload, so picking again replaces
                            // the earlier C image instead of adding to it. The list therefore
                            // holds at most one name.
                            mImageCList = new ArrayList<>();
                            mImageCList.add(jsonObject.getString("image"));
                            Picasso.get().load(PicassoManager.getImageUrl(jsonObject.getString("image"))).into(iv_c_images);
                        } else if(type.equals(TYPE_I_01)) {
                            mImageI01 = jsonObject.getString("image");
                            Picasso.get().load(PicassoManager.getImageUrl(jsonObject.getString("image"))).into(iv_i_images_01);
                        } else if(type.equals(TYPE_I_02)) {
                            Picasso.get().load(PicassoManager.getImageUrl(jsonObject.getString("image"))).into(iv_i_images_02);
                            mImageI02 = jsonObject.getString("image");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ObserverManager.getRoot().hideLoading();
            }

            @Override
            public void onFailed() {
                ObserverManager.getRoot().hideLoading();
            }
        });
    }

    private void taskSangsa_imageUpload1() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());

        JsonArray cArray = new JsonArray();
        for(String  s : mImageCList) {
            cArray.add(s);
        }
        params.put("c_images", cArray);

        params.put("i_image_01", mImageI01);
        params.put("i_image_02", mImageI02);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).sangsa_imageUpload1(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // Only rst_code 0 calls onNext. Any other code, a JSONException or onFailed
                    // keeps this screen shown.
                    if(jsonObject.getInt("rst_code") == 0) {
                        mListener.onNext();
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
     * Does nothing, because this step's state lives only in the three slot fields, which are
     * filled by uploads.
     */
    public void refresh() {

    }
}
