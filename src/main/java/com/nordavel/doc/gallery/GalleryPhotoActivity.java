/*
 * Lets the user pick photos from the device's MediaStore images or take a new one with the camera,
 * and returns the choice to the caller as a list of FileInfo under the "images" extra, with a
 * "type" extra naming which path produced it. onCreate reads single or multi mode from the intent,
 * then setDir groups every image by its parent folder into mDirList, and setPhoto fills mPhotoList
 * for one folder and rebuilds mSelectList. mSelectList holds positions into mPhotoList in the
 * order they were picked. PhotoAdapter draws mPhotoList in a four-column grid and edits
 * mSelectList on taps, and the send button maps those positions back to FileInfo entries.
 */
package com.nordavel.doc.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.ObserverManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GalleryPhotoActivity extends BaseActivity {

    private static final String TAG = "GalleryPhotoActivity";

    /**
     * Any value other than SELECT_SINGLE turns on multi mode, and a missing extra means single
     * mode.
     */
    public static final String SELECT_MODE = "SELECT_MODE"; // 단일선택&다중선택
    public static final int SELECT_SINGLE = 1001;
    public static final int SELECT_MULTI = 1002;

    public static final String SELECTED_FILE_LIST = "SELECTED_FILE_LIST"; // 이전에 선택한 파일정보리스트
    public static final String MULTI_MAX_SIZE = "MULTI_MAX_SIZE"; // 다중 선택했을 경우 최대 선택 개수


    /**
     * Request code for the camera intent, also sent back as the "type" extra; PICK_FROM_ALBUM is
     * only used as the "type" value for photos picked from the grid.
     */
    public static final int PICK_FROM_CAMERA = 2001;
    public static final int PICK_FROM_ALBUM = 2002;

    // view
    private LinearLayout mLayout_category;
    private TextView mTv_category;
    private ImageButton mBtn_camera;
    private RecyclerView mPhotoRecyclerView;
    private RelativeLayout mLayout_bottom;
    private TextView mTv_count;
    private TextView mTv_send;

    // adapter
    private PhotoAdapter mPhotoRecyclerAdapter;

    // data
    private boolean mSelectMulti = false; // 멀티 선택 유무
    /**
     * Only used in multi mode, where onCreate overwrites it with the MULTI_MAX_SIZE extra, or 10
     * when that extra is missing.
     */
    private int mMultiMaxSize = 20; // 최대 사진 선택 수
    private Uri mImageCaptureUri = null;
    /**
     * Absolute path of the file the camera app writes to; onActivityResult returns this path.
     */
    private String mImageCapturePath;
    private ArrayList<GalleryDir> mDirList; // 사진 목록 디렉토리 리스트
    private ArrayList<FileInfo> mPhotoList; // 선택한 디렉토리 사진 정보 리스트
    /**
     * The order of this list sets the number shown on each thumbnail and the order of the returned
     * images.
     */
    private ArrayList<Integer> mSelectList; // 사진 인덱스 리스트

    /**
     * Files chosen on an earlier visit, matched by path in checkSelectedFile; in multi mode it is
     * replaced by the SELECTED_FILE_LIST extra, which leaves it null when that extra is absent.
     */
    private ArrayList<FileInfo> mSelectedFileList = new ArrayList<FileInfo>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gallery_activity);


        mLayout_category = findViewById(R.id.layout_category);
        mTv_category = findViewById(R.id.tv_category);
        mBtn_camera = findViewById(R.id.btn_camera);
        mPhotoRecyclerView = findViewById(R.id.photo_recycler_view);
        // Four columns, with a two-pixel inset on every side of each cell from
        // SpacesItemDecoration.
        mPhotoRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mPhotoRecyclerView.addItemDecoration(new SpacesItemDecoration(2));

        mLayout_bottom = findViewById(R.id.layout_bottom);
        mTv_count = findViewById(R.id.tv_count);
        mTv_send = findViewById(R.id.tv_send);

        if (getIntent().getIntExtra(SELECT_MODE, SELECT_SINGLE) == SELECT_SINGLE) {
            mSelectMulti = false;
        } else {
            mSelectMulti = true;
            mMultiMaxSize = getIntent().getIntExtra(MULTI_MAX_SIZE, 10);
            mSelectedFileList = (ArrayList<FileInfo>) getIntent().getSerializableExtra(SELECTED_FILE_LIST);
        }


        // 디렉토리 리스트 세팅
        setDir();
        // 리스너 세팅
        setListener();
    }

    private void setListener() {
        // 디렉토리 선택 리스너
        mLayout_category.setOnClickListener((view) -> {
            // Picking a folder reloads the grid for that position in mDirList, where position 0 is
            // the all-images entry.
            DirSelectDialog dialog = new DirSelectDialog(new DirSelectDialog.DialogListener() {
                @Override
                public void onSelectDir(int position) {
                    setPhoto(position);
                }
            });
            dialog.setGroups(mDirList);
            dialog.show(ObserverManager.getRoot().getFragmentManager(), "dialog");
        });

        // 카메라 촬영 버튼
        mBtn_camera.setOnClickListener((view) -> {
            // The path is kept so the camera result can be returned without reading anything from
            // the result intent.
            File file = FileCustom.createImageFile();
            mImageCapturePath = file.getAbsolutePath();
            // 임시로 사용할 파일의 경로 생성
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mImageCaptureUri = FileProvider.getUriForFile(ObserverManager.getContext(), "com.nordavel.doc.fileprovider", file);
            } else {
                mImageCaptureUri = Uri.fromFile(file);
            }

            // The camera writes its full-size image to EXTRA_OUTPUT, so onActivityResult takes the
            // picture from mImageCapturePath rather than from the returned data.
            startActivityForResult(
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                            .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                            .putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri), PICK_FROM_CAMERA);
        });

        mTv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<FileInfo> fileInfos = new ArrayList<>();
                // Each selected position is looked up in the current mPhotoList, so the returned
                // list follows selection order; tapping positions 5 then 2 returns the photo at 5
                // first.
                for (int index : mSelectList) {
                    fileInfos.add(mPhotoList.get(index));
                }
                Intent intent = new Intent();
                intent.putExtra("images", fileInfos);
                intent.putExtra("type", PICK_FROM_ALBUM);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    // 디렉토리 세팅
    private void setDir() {
        // Both lists are reset before every image row is scanned once.
        mDirList = new ArrayList<>();
        mSelectList = new ArrayList<>();

        // Projection
        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

        // Return only image metadata
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null);

        //HashMap where key is directory path
        HashMap<String, GalleryDir> groupMap = new HashMap<>();
        // Counts images per parent folder path; each repeat hit replaces the entry with a new
        // GalleryDir whose count is one higher, so three photos in one folder end with count 3. An
        // exception during the scan ends it without a message, keeping the folders counted so far.
        try {
            if (cursor.moveToFirst()) {
                do {
                    File file = new File(cursor.getString(1));
                    File parent = file.getParentFile();
                    if (!groupMap.containsKey(parent.getPath())) {//Create dir object, if gallery folder paths are not yet present in the directory map
                        groupMap.put(parent.getPath(),
                                new GalleryDir(parent, parent.getName(), 1));
                    } else {//Increment count is gallery folder path already present in directory map
                        groupMap.put(parent.getPath(),
                                new GalleryDir(parent, parent.getName(), groupMap.get(parent.getPath()).getCount() + 1));
                    }
                }
                while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }

        //Get default gallery folder object
        mDirList.add(new GalleryDir(null, ObserverManager.getContext().getResources().getString(R.string.gallery_show_all), cursor.getCount()));
        // Entry 0, added just above with a null file and the total row count, is the all-images
        // item, which is why setPhoto treats index 0 separately; the folder entries follow in
        // HashMap order, which is not sorted.
        mDirList.addAll(groupMap.values());
        cursor.close();

        //refresh default gallery folder is selected
        setPhoto(0);
    }

    // 사진 세팅
    public void setPhoto(int index) {
        // The count is cleared and the bottom bar hidden first; both are shown again below only if
        // selections are restored.
        mTv_count.setText("");
        mLayout_bottom.setVisibility(View.GONE);

        mPhotoList = new ArrayList<>();
        // Positions from the previous folder are dropped here; only files in mSelectedFileList
        // come back through checkSelectedFile.
        mSelectList = new ArrayList<>();

        String[] projection = new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE};
        // Rows come newest first by descending _ID, and columns 0, 1 and 2 are the ID, file path
        // and size passed to FileInfo.
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, String.format("%s DESC",
                        MediaStore.Images.Media._ID));
        if (cursor.moveToFirst()) {
            do {
                File file = new File(cursor.getString(1));
                File parent = file.getParentFile();
                // Index 0 takes every image; any other index keeps only images whose parent folder
                // path equals that entry's file path, so images in its subfolders are left out.
                if (index == 0) {
                    // 모든 이미지
                    FileInfo fileInfo = new FileInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                    mPhotoList.add(fileInfo);
                    // The position passed is the photo's index in mPhotoList, which is the value
                    // mSelectList stores.
                    checkSelectedFile(fileInfo, mPhotoList.size() - 1);
                } else if (parent.getPath().equals(mDirList.get(index).getFile().getPath())) {
                    // 해당 디렉토리
                    FileInfo fileInfo = new FileInfo(cursor.getString(0), cursor.getString(1), cursor.getString(2));
                    mPhotoList.add(fileInfo);
                    checkSelectedFile(fileInfo, mPhotoList.size() - 1);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();


        mTv_category.setText(mDirList.get(index).getName());
        // A new adapter is set rather than notifying the old one, so the grid redraws from the new
        // lists.
        mPhotoRecyclerAdapter = new PhotoAdapter();
        mPhotoRecyclerView.setAdapter(mPhotoRecyclerAdapter);

        if (mSelectList.size() > 0) {
            mTv_count.setText(mSelectList.size() + "");
            mLayout_bottom.setVisibility(View.VISIBLE);
        } else {
            mTv_count.setText("");
            mLayout_bottom.setVisibility(View.GONE);
        }
    }

    /*
    the selection list is rebuilt with each photo list,
    so restore previously selected files into it here
    */
    private void checkSelectedFile(FileInfo fileInfo, int index) {
        // Returns at once when there is no earlier selection; otherwise each earlier file whose
        // path matches this photo adds its position.
        if (mSelectedFileList == null || mSelectedFileList.size() <= 0) return;
        for (FileInfo eachFileInfo : mSelectedFileList) {
            if (eachFileInfo.getPath().equals(fileInfo.getPath())) {
                //find selected file in activity loaded
                mSelectList.add(index);
            }
        }
    }

    /**
     * The capture path outlives a re-creation of this screen while the camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key is read back in onRestoreInstanceState.
        outState.putString("mImageCapturePath", mImageCapturePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mImageCapturePath = savedInstanceState.getString("mImageCapturePath");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave the screen open, and only the camera request code is
        // handled.
        if (resultCode != RESULT_OK) return;
        if (requestCode == PICK_FROM_CAMERA) {
            ArrayList<FileInfo> fileInfos = new ArrayList<>();
            // The ID and size fields are left empty, since nothing here queries MediaStore for the
            // new file.
            fileInfos.add(new FileInfo("", mImageCapturePath, ""));
            Intent intent = new Intent();
            intent.putExtra("images", fileInfos);
            intent.putExtra("type", PICK_FROM_CAMERA);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Grid adapter over mPhotoList that reads and changes the activity's mSelectList directly,
     * with a single view type.
     */
    public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((ViewHolder) viewHolder).update(position);
        }

        @Override
        public int getItemCount() {
            return mPhotoList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            ImageView iv_image;
            View layout_select;
            TextView tv_index;


            public ViewHolder(View itemView) {
                super(itemView);

                iv_image = itemView.findViewById(R.id.iv_image);
                layout_select = itemView.findViewById(R.id.layout_select);
                tv_index = itemView.findViewById(R.id.tv_index);
            }

            public ViewHolder(ViewGroup viewGroup) {
                // Inflates with attachToRoot false, since the RecyclerView adds the item view
                // itself.
                this(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.gallery_item_photo, viewGroup, false));
            }

            public void update(int position) {
                // The badge number is the cell's index in mSelectList plus one; if mSelectList is
                // [7, 3], the cell at 3 shows 2.
                PhotoLoader.getInstance().load(mPhotoList.get(position), iv_image);
                if (mSelectList.contains(position)) {
                    tv_index.setText(String.valueOf((mSelectList.indexOf(getPosition()) + 1)));
                    layout_select.setVisibility(View.VISIBLE);
                } else {
                    layout_select.setVisibility(View.GONE);
                }

                // The listener is set again on every bind and captures this position, then
                // branches on mSelectMulti.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mSelectMulti) { // 멀티 선택
                            selectMulti(position);
                        } else { // 단일 선택
                            selectSingle(position);
                        }
                    }
                });
            }
        }

        /**
         * Toggles a position: an existing one is found with indexOf so that remove(int) deletes it
         * by its place in the list. A new one is added only while fewer than mMultiMaxSize are
         * selected, so with a limit of 10 the eleventh tap does nothing.
         */
        private void selectMulti(int position) {
            // 리스트의 position을 찾아서 position index를 가지고 있으면 삭제해줍니다.
            if (mSelectList.contains(position)) {
                int index = mSelectList.indexOf(position);
                mSelectList.remove(index);
                notifyItemChanged(position);
            } else { // 선택한 position index가 없으면 최대 선택 개수 미만일 때 add 해줍니다.
                if (mSelectList.size() < mMultiMaxSize) {
                    mSelectList.add(position);
                }
            }

            // 모든 list 순회
            for (int p : mSelectList) {
                // Every still-selected cell is redrawn because removing one shifts the badge
                // numbers after it; removing the first of [4, 9] renumbers 9 from 2 to 1.
                notifyItemChanged(p);
            }

            if (mSelectList.size() > 0) {
                mTv_count.setText(mSelectList.size() + "");
                mLayout_bottom.setVisibility(View.VISIBLE);
            } else {
                mTv_count.setText("");
                mLayout_bottom.setVisibility(View.GONE);
            }
        }

        /**
         * Replaces the selection with just this position and redraws the whole grid so the old
         * badge disappears, which leaves the bar showing 1.
         */
        private void selectSingle(int position) { // 기존 리스트 비우고 새로운 정보 추가 하여서 단일 선택 구조로 변경합니다.
            mSelectList = new ArrayList<>();
            mSelectList.add(position);
            notifyDataSetChanged();

            if (mSelectList.size() > 0) {
                mTv_count.setText(mSelectList.size() + "");
                mLayout_bottom.setVisibility(View.VISIBLE);
            } else {
                mTv_count.setText("");
                mLayout_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds the same inset on all four sides of every grid cell, so neighbouring cells end up twice
     * that value apart.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            outRect.top = space;
        }
    }

}
