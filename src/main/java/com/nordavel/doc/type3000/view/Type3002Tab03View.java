/*
 * Shows a Type3002 item's images in a three-column grid. refresh() stores the item, collects the
 * URLs of its 1001 entries into mPhotos, and attaches a new ImageAdapter that reads the item's
 * image list directly. Each cell is reset and then given a click action by type: 1001 entries load
 * their picture and open the photo viewer over mPhotos, while 1002 entries show the add icon and
 * open multi-select in the gallery. Any other type gives an empty cell that ignores taps.
 */
package com.nordavel.doc.type3000.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.photo.PhotoDetailActivity;
import com.nordavel.doc.common.util.PicassoManager;
import com.nordavel.doc.gallery.GalleryPhotoActivity;
import com.nordavel.doc.type3000.Type3002Activity;
import com.nordavel.doc.type3000.model.Type3002;
import com.nordavel.doc.type4000.model.Type4001Image;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of the item's image list. A 1001 entry shows its photo and opens PhotoDetailActivity at it;
 * the 1002 entry opens the gallery, whose result Type3002Activity uploads.
 */
public class Type3002Tab03View extends RelativeLayout {

    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Null until refresh(); the adapter that reads it is attached only in refresh(), so no bind
     * happens before it is set.
     */
    private Type3002 mType3002 = null;
    /**
     * Holds only the URLs of 1001 entries, in list order; it is the list handed to the photo
     * viewer.
     */
    private ArrayList<String> mPhotos = new ArrayList<>();

    public Type3002Tab03View(Context context) {
        super(context);
        init(context);
    }

    public Type3002Tab03View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Type3002Tab03View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_type_3002_tab_03, this, true));
        // Three cells per row; entries fill the rows left to right in list order.
        recycler_view.setLayoutManager(new GridLayoutManager(context, 3));
    }

    public void refresh(Type3002 item) {
        mType3002 = item;

        // 상세 화면에 넘길 업로드된 사진 목록
        mPhotos = new ArrayList<>();
        for (Type4001Image image : mType3002.getImageList()) {
            if (image.getType() == 1001) {
                mPhotos.add(image.getUrl());
            }
        }
        // A new adapter on every refresh() redraws the whole grid without needing a change
        // notification.
        recycler_view.setAdapter(new ImageAdapter());
    }

    private class ImageAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_type_3002_tab_03_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Positions cover every entry, including 1002 and other types, so grid position and
            // index in mPhotos can differ.
            holder.update(mType3002.getImageList().get(position));
        }

        @Override
        public int getItemCount() {
            return mType3002.getImageList().size();
        }
    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_image;
        ImageView iv_add;

        ViewHolder(View itemView) {
            super(itemView);
            iv_image = itemView.findViewById(R.id.iv_image);
            iv_add = itemView.findViewById(R.id.iv_add);
        }

        void update(Type4001Image image) {
            // Holders are recycled, so the add icon, the picture and the click listener are all
            // reset before the new entry is applied.
            iv_add.setVisibility(image.getType() == 1002 ? View.VISIBLE : View.GONE);
            iv_image.setImageDrawable(null);
            itemView.setOnClickListener(null);
            if (image.getType() == 1001) {
                Picasso.get().load(PicassoManager.getImageUrl(image.getUrl())).into(iv_image);
                itemView.setOnClickListener(v -> ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), PhotoDetailActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .putStringArrayListExtra(PhotoDetailActivity.PHOTOS, mPhotos)
                    .putExtra(PhotoDetailActivity.INDEX, mPhotos.indexOf(image.getUrl()))));
            } else if (image.getType() == 1002) {
                // 앨범에서 최대 20장 선택
                itemView.setOnClickListener(v -> ObserverManager.getRoot().startActivityForResult(new Intent(ObserverManager.getContext(), GalleryPhotoActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                    .putExtra(GalleryPhotoActivity.SELECT_MODE, GalleryPhotoActivity.SELECT_MULTI)
                    .putExtra(GalleryPhotoActivity.MULTI_MAX_SIZE, 20), Type3002Activity.PICK_FROM_ALBUM));
            }
        }
    }
}
