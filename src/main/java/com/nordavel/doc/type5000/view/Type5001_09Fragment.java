/*
 * A fragment that collects up to six photos from a gallery picker, uploads them, and sends the
 * resulting image list to the server before moving to the next step. The button opens the picker
 * from the root activity, and the picked files return through setImage. setImage uploads the files
 * one at a time, each upload starting only when the previous one succeeds. Each success records
 * the image name the server returns in mImageList and shows that image in the matching slot. The
 * next button sends mImageList with the action id, or calls onNext directly when no image was
 * uploaded.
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
import com.nordavel.doc.type5000.util.OnType5001Listener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001_09Fragment extends BaseFragment {

    @BindView(R.id.root_view) RelativeLayout root_view;

    @BindView(R.id.btn_image) ImageButton btn_image;
    @BindView(R.id.iv_image_01) ImageView iv_image_01;
    @BindView(R.id.iv_image_02) ImageView iv_image_02;
    @BindView(R.id.iv_image_03) ImageView iv_image_03;
    /**
     * Container for the fourth to sixth slots; it is hidden on every new selection and shown again
     * only once an upload at position 3 or higher succeeds.
     */
    @BindView(R.id.layout_image_bottom) LinearLayout layout_image_bottom;
    @BindView(R.id.iv_image_04) ImageView iv_image_04;
    @BindView(R.id.iv_image_05) ImageView iv_image_05;
    @BindView(R.id.iv_image_06) ImageView iv_image_06;

    @BindView(R.id.btn_next) Button btn_next;


    /**
     * Six preview slots in display order; an upload's position indexes this list, so file N of the
     * selection lands in slot N.
     */
    private ArrayList<ImageView> mImageViewList = new ArrayList<>();
    /**
     * The latest selection; it is passed back to the picker as SELECTED_FILE_LIST so that
     * reopening it starts from the current choice.
     */
    private ArrayList<FileInfo> mFileInfoList = new ArrayList<>();
    /**
     * Image names returned by the server, in upload order; setImage empties the list and each
     * successful upload appends to it, and the next button chooses its path by whether the list is
     * empty.
     */
    private ArrayList<String> mImageList = new ArrayList<>();


    /**
     * Host activity, which receives onNext when this step is complete.
     */
    private OnType5001Listener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The cast throws ClassCastException if the host activity does not implement
            // OnType5001Listener.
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
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_type_5001_09, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // init must run before setListener: setListener loops over mImageViewList, and with the
        // order swapped that loop would see an empty list, so the slots would get no click
        // handler.
        init();

        setListener();
    }


    public void refresh() {
        
    }




    private void init() {
        mImageViewList = new ArrayList<>();
        mImageViewList.add(iv_image_01);
        mImageViewList.add(iv_image_02);
        mImageViewList.add(iv_image_03);
        mImageViewList.add(iv_image_04);
        mImageViewList.add(iv_image_05);
        mImageViewList.add(iv_image_06);
    }




    /**
     * The picker is started through the root activity, so its result is delivered there under
     * GET_ALBUM_TYPE_5001_09; it opens in multi-select mode with a cap of 6, the same as the
     * number of slots.
     */
    private void setListener() {
        // 이미지 촬영
        btn_image.setOnClickListener(v ->
                ObserverManager.getRoot().startActivityForResult(
                        new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                                .putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_MULTI)
                                .putExtra(GalleryPhotoActivity.MULTI_MAX_SIZE, 6)
                                .putExtra(GalleryPhotoActivity.SELECTED_FILE_LIST, mFileInfoList), Type5001Activity.GET_ALBUM_TYPE_5001_09));

        for(ImageView imageView : mImageViewList) {
            imageView.setOnClickListener(v -> {
                // Tapping any slot opens the same picker as the camera button, so a selection can
                // be replaced from any slot.
                btn_image.performClick();
            });
        }

        // 다음 버튼
        btn_next.setOnClickListener(v -> {
            // A non-empty list means at least one upload in the current chain succeeded; the names
            // are sent to the server first, and onNext only follows that request's success.
            if(mImageList.size() > 0) {
                // 이미지 촬영했다면 서버로 전송한다.
                taskSangsa_imageUpload3();
            }
            else {
                // With nothing uploaded, the step is skipped without a request.
                mListener.onNext();
            }
        });
    }




    // 갤러리에서 선택된 이미지 리스트
    public void setImage(ArrayList<FileInfo> fileInfoList) {
        mFileInfoList = fileInfoList;
        // All slots and the bottom row are hidden first so images from an earlier selection do not
        // stay visible; each slot is shown again only when its own upload succeeds.
        layout_image_bottom.setVisibility(View.GONE);
        for(ImageView imageView : mImageViewList) {
            imageView.setVisibility(View.INVISIBLE);
        }
        // 기존 url 초기화 하고 이미지 업로드 시작
        mImageList = new ArrayList<>();
        // The chain starts at index 0, so the list is expected to hold at least one entry and no
        // more than the six slots.
        taskImageUpload(fileInfoList, 0);
    }



    // 이미지를 업로드 한다.
    private void taskImageUpload(ArrayList<FileInfo> fileInfoList, int position) {

        // Shown on every step. It is hidden after the last success, on a non-zero code, on a JSON
        // error or on failure.
        ObserverManager.getRoot().showLoading();

        RetrofitParams params = new RetrofitParams();
        // Sends one file per request, under the multipart field "image".
        params.putFile("image", fileInfoList.get(position).getPath());
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .imageUpload(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Only an rst_code of 0 counts as success; any other code ends the chain, and
                    // the files after this position are not uploaded.
                    if(response.getInt("rst_code") == 0) {
                        // 이미지 리스트에 추가
                        mImageList.add(response.getString("image"));
                        // 이미지 출력
                        Picasso.get().load(PicassoManager.getImageUrl(response.getString("image"))).into(mImageViewList.get(position));
                        mImageViewList.get(position).setVisibility(View.VISIBLE);
                        // Positions 0 to 2 fill the top row; for example, a fourth file (position
                        // 3) is the first to reveal the bottom row.
                        if(position > 2) {
                            layout_image_bottom.setVisibility(View.VISIBLE);
                        }
                        // 다음 업로드 수행
                        if(position < fileInfoList.size()-1) {
                            taskImageUpload(fileInfoList, position+1);
                        }
                        // 업로드가 다 되었다면
                        else {
                            ObserverManager.getRoot().hideLoading();
                        }
                    } else {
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



    // 성사 - 매도인 - 판매정보 - 사진촬영 - 2차
    // - 위에서 받은 url을 리스트로 전송한다.
    private void taskSangsa_imageUpload3() {
        RetrofitParams params = new RetrofitParams();
        // The action id is read from SharedManager, so the images are sent under that stored id.
        params.put("id", SharedManager.getInstance().getActionId());
        // 요청파라미터 리스트
        JsonArray jsonArray = new JsonArray();
        // The array keeps the upload order, which is also the slot order.
        for(String url : mImageList) {
            jsonArray.add(url);
        }
        params.put("images", jsonArray);
        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP)
                .create(RetrofitService.class)
                .sangsa_imageUpload3(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if(response.getInt("rst_code") == 0) {
                        // The step advances only on rst_code 0; any other code, a JSON error or a
                        // failed call leaves the user on this screen.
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
