/*
 * Lists the current action's documents and lets the user open each one or upload a photo for it.
 * refresh() asks getDocList for the action id and type held in SharedManager, fills DocAdapter,
 * and tells the listener whether every document has state 1 or more. A tap on a row either starts
 * SignActivity or, for a file document still to do, stores it in mSign and offers gallery or
 * camera; both pickers report to the root activity. sendDoc() then uploads mImagePath01 for mSign
 * and calls refresh() again with the stored listener, so refresh() and a tap must both come before
 * it.
 */
package com.nordavel.doc.home.view;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.gallery.FileCustom;
import com.nordavel.doc.gallery.GalleryPhotoActivity;
import com.nordavel.doc.home.HomeActivity;
import com.nordavel.doc.home.SignActivity;
import com.nordavel.doc.home.model.Sign;
import com.nordavel.doc.home.model.SignInput;

import java.io.File;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Document list of type 1001. A tap opens the document in SignActivity; a "file" document that is
 * not done asks for a photo instead, which HomeActivity hands back to sendDoc().
 */
public class HomeSignView extends RelativeLayout {

    /**
     * Filled by ButterKnife in init(); the binder throws if the layout lacks this id.
     */
    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    public int mState = 0;                  // getInfo 의 state
    /**
     * The camera branch sets this before the camera starts; the gallery branch leaves it
     * unchanged, so the path must be supplied elsewhere before sendDoc() runs.
     */
    public String mImagePath01 = null;      // 올릴 사진 경로

    /**
     * Set by every refresh() call and reused by sendDoc() to reload, so refresh() has to run once
     * before any upload.
     */
    private HomeSignViewListener mListener;
    private DocAdapter mAdapter;
    /**
     * Assigned only in the tap branch for file documents still to do; sendDoc() reads its s_id, so
     * an upload needs such a tap first.
     */
    private Sign mSign = null;              // 사진을 올릴 문서

    /**
     * All three constructors run init(), so the view works whether it is built in code or inflated
     * from XML.
     */
    public HomeSignView(Context context) {
        super(context);
        init(context);
    }

    public HomeSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // With attachToRoot true, inflate returns this view, so ButterKnife binds the fields from
        // the child layout just added to it.
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_home_sign, this, true));
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        // A TYPE_FILE document with state below 1 asks for a photo, and every other row opens
        // SignActivity. For example, a file document with state 0 shows the dialog, while the same
        // document with state 1 opens for viewing.
        mAdapter = new DocAdapter(sign -> {
            if (sign.getS_type().equals(Sign.TYPE_FILE) && sign.getState() < 1) {
                // Stored here because the picker result arrives later, and sendDoc() needs to know
                // which document the photo belongs to.
                mSign = sign;
                HomePhotoDialog dialog = new HomePhotoDialog(new HomePhotoDialog.DialogListener() {
                    @Override
                    public void onGallery() {
                        startGallery();
                    }

                    @Override
                    public void onCamera() {
                        // The file is created and its path kept before launch, because the camera
                        // writes the full image into it and the result intent carries no path.
                        File file = FileCustom.createImageFile();
                        mImagePath01 = file.getAbsolutePath();
                        startCamera(file);
                    }
                });
                // The dialog is shown through the root activity's fragment manager, not through
                // this view.
                dialog.show(ObserverManager.getRoot().getFragmentManager(), "dialog");
            } else {
                startSign(sign);
            }
        });
        recycler_view.setAdapter(mAdapter);
    }

    /**
     * Reloads the list; the listener hears whether every document is done.
     */
    public void refresh(HomeSignViewListener listener) {
        mListener = listener;

        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        params.put("type", SharedManager.getInstance().getActionType());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).getDocList(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject res) {
                try {
                    // Only rst_code 0 changes anything; other codes and onFailed leave the list
                    // and the listener untouched.
                    if (res.getInt("rst_code") == 0) {
                        // The whole list is replaced and redrawn, not merged with the rows already
                        // shown.
                        mAdapter.mList = getSignList(res.getJSONArray("list"));
                        mAdapter.notifyDataSetChanged();

                        // done stays true only if no document has a state below 1; an empty list
                        // gives true. For example, states 1, 0 and 2 give false.
                        boolean done = true;
                        for (Sign sign : mAdapter.mList) {
                            if (sign.getState() < 1)
                                done = false;
                        }
                        mListener.onNextTabEnable(done);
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
     * 문서 사진 올리기: mImagePath01 goes up for the document last tapped.
     */
    public void sendDoc() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());
        // mSign is set only by a row tap, so an upload without a prior tap has no s_id to send.
        params.put("s_id", mSign.getS_id());
        params.putFile("image", mImagePath01);

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class)
                .insertDoc(params.getParams(), params.getFileParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject res) {
                try {
                    if (res.getInt("rst_code") == 0) {
                        Toast.makeText(ObserverManager.getContext(), ObserverManager.getContext().getResources().getString(R.string.toast_send_complete), Toast.LENGTH_SHORT).show();
                        // Reloading redraws the uploaded row as done and reports again whether the
                        // next tab may be enabled.
                        refresh(mListener);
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

    // 카메라: the shot is written to file, the result goes to the root (HomeActivity)
    static void startCamera(File file) {
        // The result goes to the root activity under PICK_FROM_CAMERA, and EXTRA_OUTPUT makes the
        // camera write the image to the given file. getUriForFile throws if no FileProvider is
        // declared for this authority and path.
        ObserverManager.getRoot().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ObserverManager.getContext(), "com.nordavel.doc.fileprovider", file)), HomeActivity.PICK_FROM_CAMERA);
    }

    // 갤러리 (한 장)
    static void startGallery() {
        // Single-selection gallery; the result reaches the root activity under
        // HomeActivity.PICK_FROM_ALBUM.
        ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_SINGLE), HomeActivity.PICK_FROM_ALBUM);
    }

    /**
     * The whole Sign goes as an intent extra, so Sign must be Serializable or Parcelable for
     * putExtra to accept it.
     */
    static void startSign(Sign sign) {
        ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), SignActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putExtra("sign", sign));
    }

    /**
     * Reads the documents of getDocList / getScrapDocList.
     */
    static ArrayList<Sign> getSignList(JSONArray array) throws JSONException {
        // Every key is read with a strict getter, so one missing or mistyped field throws
        // JSONException and the caller's catch drops the whole list, not just that entry.
        ArrayList<Sign> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            Sign sign = new Sign();
            sign.setState(object.getInt("state"));
            sign.setS_type(object.getString("s_type"));
            sign.setS_id(object.getString("s_id"));
            sign.setS_name(object.getString("s_name"));
            sign.setS_sample(object.getString("s_sample"));
            sign.setS_url(object.getString("s_url"));
            sign.setS_val(object.getString("s_val"));

            JSONArray inputs = object.getJSONArray("s_input");
            for (int j = 0; j < inputs.length(); j++) {
                SignInput input = new SignInput();
                input.setI_id(inputs.getJSONObject(j).getString("i_id"));
                input.setI_type(inputs.getJSONObject(j).getString("i_type"));
                input.setI_title(inputs.getJSONObject(j).getString("i_title"));
                input.setI_val(inputs.getJSONObject(j).getString("i_val"));
                // Inputs are appended to the list returned by getS_input(), which a new Sign must
                // already provide.
                sign.getS_input().add(input);
            }
            list.add(sign);
        }
        return list;
    }

    /**
     * Rows of documents: name and whether done.
     */
    static class DocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Empty until the first successful refresh(), which replaces it outright, so the list
         * shows no rows before then.
         */
        ArrayList<Sign> mList = new ArrayList<>();
        private OnDocClickListener listener;

        DocAdapter(OnDocClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_doc, parent, false)) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Sign sign = mList.get(position);
            TextView tv_state = holder.itemView.findViewById(R.id.tv_state);
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(sign.getS_name());
            // A state of 1 or more shows the done text and enables tv_state; anything below 1
            // shows the to-do text and disables it.
            tv_state.setText(sign.getState() >= 1 ? R.string.home_doc_done : R.string.home_doc_todo);
            tv_state.setEnabled(sign.getState() >= 1);
            // The click listener is set again on every bind, because recycled rows must point at
            // the Sign now in that position.
            holder.itemView.setOnClickListener(view -> listener.onClick(sign));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    interface OnDocClickListener {
        void onClick(Sign sign);
    }

    /**
     * onNextTabEnable gets true only when every loaded document has state 1 or more.
     */
    public interface HomeSignViewListener {
        void onNextTabEnable(boolean enabled);
    }
}
