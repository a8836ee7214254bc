/*
 * Shows a step screen where the user picks up to six images for each of two groups, tagged S and
 * J. Tapping a group's button or any of its slots opens the gallery in multi-select mode. The
 * public setImageS and setImageJ receive the chosen files, clear that group, and upload the files
 * one at a time. Each name the server returns goes into the group's name list, and its image is
 * shown in the slot with the same index. The next button reads both name lists. It either moves on
 * through the host's listener, or first submits the company number and both lists in a single
 * request.
 */
package com.nordavel.doc.type5000.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.nordavel.doc.common.util.PicassoManager;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.gallery.GalleryPhotoActivity;
import com.nordavel.doc.type5000.Type5001Activity;
import com.nordavel.doc.type5000.model.Type5001Manager;
import com.nordavel.doc.type5000.util.OnType5001Listener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_08Fragment extends BaseFragment {
    /**
     * Group tags passed to taskImageUpload. Any value other than TYPE_S is handled as the J group.
     */
    public static final String TYPE_S = "TYPE_S";
    public static final String TYPE_J = "TYPE_J";

    @BindView(R.id.root_view)
    RelativeLayout root_view;

    @BindView(R.id.edt_c_number)
    EditText edt_c_number;

    @BindView(R.id.btn_s_images)
    ImageButton btn_s_images;
    @BindView(R.id.iv_s_images_01)
    ImageView iv_s_images_01;
    @BindView(R.id.iv_s_images_02)
    ImageView iv_s_images_02;
    @BindView(R.id.iv_s_images_03)
    ImageView iv_s_images_03;
    /**
     * Row that holds slots four to six of the S group. It becomes visible only when an upload at
     * index 3 or higher succeeds.
     */
    @BindView(R.id.layout_s_images_bottom)
    LinearLayout layout_s_images_bottom;
    @BindView(R.id.iv_s_images_04)
    ImageView iv_s_images_04;
    @BindView(R.id.iv_s_images_05)
    ImageView iv_s_images_05;
    @BindView(R.id.iv_s_images_06)
    ImageView iv_s_images_06;

    @BindView(R.id.btn_j_images)
    ImageButton btn_j_images;
    @BindView(R.id.iv_j_images_01)
    ImageView iv_j_images_01;
    @BindView(R.id.iv_j_images_02)
    ImageView iv_j_images_02;
    @BindView(R.id.iv_j_images_03)
    ImageView iv_j_images_03;
    /**
     * The J group's counterpart of layout_s_images_bottom. It is shown only once an upload at
     * index 3 or higher succeeds.
     */
    @BindView(R.id.layout_j_images_bottom)
    LinearLayout layout_j_images_bottom;
    @BindView(R.id.iv_j_images_04)
    ImageView iv_j_images_04;
    @BindView(R.id.iv_j_images_05)
    ImageView iv_j_images_05;
    @BindView(R.id.iv_j_images_06)
    ImageView iv_j_images_06;

    @BindView(R.id.btn_next)
    Button btn_next;

    /**
     * Set only when the fragment is attached to an Activity. The cast throws ClassCastException if
     * that activity does not implement OnType5001Listener.
     */
    private OnType5001Listener mListener;
    /**
     * Image slots in display order. Index i shows the server image for file i of the group's
     * upload.
     */
    private ArrayList<ImageView> mImageSViewList = new ArrayList<>();
    private ArrayList<ImageView> mImageJViewList = new ArrayList<>();
    /**
     * Files most recently chosen for each group. They are sent back to the gallery as its
     * preselection, so reopening the picker starts from the current choice.
     */
    private ArrayList<FileInfo> mSFileInfoList = new ArrayList<>();
    private ArrayList<FileInfo> mJFileInfoList = new ArrayList<>();
    /**
     * Image names returned by the server, in upload order. They are appended only on success, so a
     * list can be shorter than its file list.
     */
    private ArrayList<String> mImageSList = new ArrayList<>();
    private ArrayList<String> mImageJList = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mListener = (OnType5001Listener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_type_5001_08, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        init();
        setListener();
    }

    /**
     * Must run before setListener, which loops over these lists to attach slot click handlers;
     * with empty lists no slot would react. The add order fixes which slot shows which upload
     * index.
     */
    private void init() {
        mImageSViewList = new ArrayList<>();
        mImageSViewList.add(iv_s_images_01);
        mImageSViewList.add(iv_s_images_02);
        mImageSViewList.add(iv_s_images_03);
        mImageSViewList.add(iv_s_images_04);
        mImageSViewList.add(iv_s_images_05);
        mImageSViewList.add(iv_s_images_06);

        mImageJViewList = new ArrayList<>();
        mImageJViewList.add(iv_j_images_01);
        mImageJViewList.add(iv_j_images_02);
        mImageJViewList.add(iv_j_images_03);
        mImageJViewList.add(iv_j_images_04);
        mImageJViewList.add(iv_j_images_05);
        mImageJViewList.add(iv_j_images_06);
    }

    /**
     * Copies the company number held by the Type5001Manager singleton into the text field,
     * replacing whatever the user typed.
     */
    public void refresh() {
        edt_c_number.setText(Type5001Manager.getInstance().getS_check_companynum());
    }

    private void setListener() {
        // The picker is limited to six files to match the six slots. Its result comes back under
        // GET_ALBUM_TYPE_5001_08_S through the object returned by ObserverManager.getRoot().
        btn_s_images.setOnClickListener(view -> {
            ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                            .putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_MULTI)
                            .putExtra(GalleryPhotoActivity.MULTI_MAX_SIZE, 6)
                            .putExtra(GalleryPhotoActivity.SELECTED_FILE_LIST, mSFileInfoList)
                    , Type5001Activity.GET_ALBUM_TYPE_5001_08_S);
        });

        btn_j_images.setOnClickListener(view -> {
            ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                            .putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_MULTI)
                            .putExtra(GalleryPhotoActivity.MULTI_MAX_SIZE, 6)
                            .putExtra(GalleryPhotoActivity.SELECTED_FILE_LIST, mJFileInfoList)
                    , Type5001Activity.GET_ALBUM_TYPE_5001_08_J);
        });

        // A tap on any S slot does exactly what the S button does and reopens the same picker.
        for (ImageView img_view : mImageSViewList) {
            img_view.setOnClickListener(view -> {
                btn_s_images.performClick();
            });
        }

        for (ImageView img_view : mImageJViewList) {
            img_view.setOnClickListener(view -> {
                btn_j_images.performClick();
            });
        }

        // If neither group has an uploaded image, the flow moves on without a request, so the
        // company number is not sent. Otherwise the flow moves on only after the submit request
        // succeeds.
        btn_next.setOnClickListener(view -> {
            if (mImageSList.size() <= 0 && mImageJList.size() <= 0) {
                mListener.onNext();
            } else {
                // 서버 업로드.
                taskSangsa_imageUpload2();
            }
        });
    }

    /**
     * Expects one to six files. The upload starts by reading index 0, and each index needs a
     * matching slot. The slots, bottom row and name list are reset first, so a failed upload
     * leaves only the images that came back before the failure.
     */
    public void setImageS(ArrayList<FileInfo> fileInfoList) {
        mSFileInfoList = fileInfoList;

        layout_s_images_bottom.setVisibility(View.GONE);
        for (ImageView imageView : mImageSViewList) {
            imageView.setVisibility(View.INVISIBLE);
        }

        mImageSList = new ArrayList<>();

        // 서버 업로드.
        taskImageUpload(TYPE_S, fileInfoList, 0);
    }

    /**
     * The J group's counterpart of setImageS, with the same limits and reset order.
     */
    public void setImageJ(ArrayList<FileInfo> fileInfoList) {
        mJFileInfoList = fileInfoList;

        layout_j_images_bottom.setVisibility(View.GONE);
        for (ImageView imageView : mImageJViewList) {
            imageView.setVisibility(View.INVISIBLE);
        }

        mImageJList = new ArrayList<>();

        // 서버 업로드.
        taskImageUpload(TYPE_J, fileInfoList, 0);
    }

    /**
     * Uploads the file at position and, on success, starts the upload at position + 1 from the
     * callback. The requests therefore run in order, and the name list matches file order. Each
     * call shows the loading indicator, which is hidden only after the last file, a nonzero
     * rst_code, a JSON error or a failed call. Any of the last three stops the chain, and later
     * slots stay invisible. For example, with four files, positions 0 to 3 upload in turn,
     * position 3 shows the bottom row, and because 3 equals size - 1 the chain ends and loading is
     * hidden.
     */
    private void taskImageUpload(String type, ArrayList<FileInfo> fileInfoList, int position) {
        ObserverManager.getRoot().showLoading();

        RetrofitParams params = new RetrofitParams();
        params.putFile("image", fileInfoList.get(position).getPath());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .imageUpload(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("rst_code") == 0) {
                        if (type.equals(TYPE_S)) {
                            mImageSList.add(jsonObject.getString("image"));

                            Picasso.get().load(PicassoManager.getImageUrl(jsonObject.getString("image"))).into(mImageSViewList.get(position));
                            mImageSViewList.get(position).setVisibility(View.VISIBLE);

                            // Indices 3 to 5 sit in the bottom row, so the row appears with the
                            // fourth image.
                            if (position > 2) layout_s_images_bottom.setVisibility(View.VISIBLE);

                            if (position < fileInfoList.size()-1) {
                                taskImageUpload(TYPE_S, fileInfoList, position+1);
                            } else {
                                ObserverManager.getRoot().hideLoading();
                            }
                        } else {
                            mImageJList.add(jsonObject.getString("image"));

                            Picasso.get().load(PicassoManager.getImageUrl(jsonObject.getString("image"))).into(mImageJViewList.get(position));
                            mImageJViewList.get(position).setVisibility(View.VISIBLE);

                            if (position > 2) layout_j_images_bottom.setVisibility(View.VISIBLE);

                            if (position < fileInfoList.size()-1) {
                                taskImageUpload(TYPE_J, fileInfoList, position+1);
                            } else {
                                ObserverManager.getRoot().hideLoading();
                            }
                        }
                    } else {
                        // A nonzero result code ends the chain without uploading the remaining
                        // files.
                        ObserverManager.getRoot().hideLoading();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ObserverManager.getRoot().hideLoading();
                }
            }

            @Override
            public void onFailed() {
                ObserverManager.getRoot().hideLoading();
            }
        });
    }

    /**
     * Sends the id from SharedManager, the trimmed company number, and both name lists as JSON
     * arrays. An empty group is sent as an empty array. The next step starts only when rst_code is
     * 0. On any other code, a JSON error or a failed call, the screen stays as it is and shows no
     * message.
     */
    private void taskSangsa_imageUpload2() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        params.put("c_number", edt_c_number.getText().toString().trim());

        JsonArray s_jsonList = new JsonArray();
        for (String name : mImageSList) {
            s_jsonList.add(name);
        }
        params.put("s_images", s_jsonList);

        JsonArray j_jsonList = new JsonArray();
        for (String name : mImageJList) {
            j_jsonList.add(name);
        }
        params.put("j_images", j_jsonList);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .sangsa_imageUpload2(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("rst_code") == 0) {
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
}
