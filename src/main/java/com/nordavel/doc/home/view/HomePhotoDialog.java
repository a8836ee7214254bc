/*
 * Shows a photo guide dialog whose title, texts and image depend on a type number, and reports
 * whether the user chose the camera or the gallery. Call setType before the dialog's view is
 * created, because onCreateView reads mType only once, when it fills the bound views. Types 1, 2
 * and 3 each pick a fixed set of string and image resources, and every other value falls into the
 * last branch. Each string is passed through Html.fromHtml, so markup in the resource shows as
 * styled text. Choosing the camera or the gallery calls the listener and then dismisses the
 * dialog; the close button only dismisses.
 */
package com.nordavel.doc.home.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.dialog.BaseDialog;

public class HomePhotoDialog extends BaseDialog {
    @BindView(R.id.root_view)           RelativeLayout root_view;

    @BindView(R.id.tv_title)            TextView tv_title;
    @BindView(R.id.iv_image)            ImageView iv_image;
    @BindView(R.id.tv_text_01)          TextView tv_text_01;
    @BindView(R.id.tv_text_02)          TextView tv_text_02;
    @BindView(R.id.layout_text_03)      LinearLayout layout_text_03;
    @BindView(R.id.tv_text_03)          TextView tv_text_03;
    @BindView(R.id.layout_camera)       LinearLayout layout_camera;
    @BindView(R.id.layout_gallery)      LinearLayout layout_gallery;
    @BindView(R.id.btn_close)           ImageButton btn_close;

    /**
     * Receives the camera or gallery choice. It is set once in the constructor and read only from
     * the click handlers.
     */
    private DialogListener listener;
    /**
     * Only the values 1, 2 and 3 have their own branch; 0, negative numbers and anything above 3
     * get the last branch's content.
     */
    private int mType = 1;  // selects which guide text and image are shown

    public HomePhotoDialog(DialogListener listener) {
        this.listener = listener;
    }
    /**
     * This has a visible effect only if it is called before onCreateView, since the branch is
     * chosen there and is not run again.
     */
    public void setType(int type) {
        mType = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_home_photo, container);
        // This fills the @BindView fields from the inflated layout, so it must run before any of
        // them is touched below.
        ButterKnife.bind(this, view);

        if(mType == 1) {
            tv_title.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_01)));
            tv_text_01.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_02)));
            tv_text_02.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_03)));
            tv_text_03.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_04)));
            iv_image.setImageDrawable(ObserverManager.getContext().getResources().getDrawable(R.drawable.guide_img_1));

            layout_text_03.setVisibility(View.VISIBLE);
        }
        else if(mType == 2) {
            tv_title.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_05)));
            tv_text_01.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_06)));
            tv_text_02.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_07)));
            tv_text_03.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_08)));
            iv_image.setImageDrawable(ObserverManager.getContext().getResources().getDrawable(R.drawable.guide_img_3));

            layout_text_03.setVisibility(View.VISIBLE);
        }
        else if(mType == 3) {
            tv_title.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_09)));
            tv_text_01.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_10)));
            tv_text_02.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_11)));
            iv_image.setImageDrawable(ObserverManager.getContext().getResources().getDrawable(R.drawable.guide_img_2));

            // Type 3 sets no third text, so the whole third row is hidden and tv_text_03 keeps no
            // text.
            layout_text_03.setVisibility(View.GONE);
        }
        else {
            // Any other type reuses the second text, third text and image of type 2, but has its
            // own title and first text.
            tv_title.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_14)));
            tv_text_01.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_15)));
            tv_text_02.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_07)));
            tv_text_03.setText(Html.fromHtml(ObserverManager.getContext().getResources().getString(R.string.home_photo_dialog_08)));
            iv_image.setImageDrawable(ObserverManager.getContext().getResources().getDrawable(R.drawable.guide_img_3));

            layout_text_03.setVisibility(View.VISIBLE);
        }

        layout_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.onCamera();
                dismiss();
            }
        });
        layout_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onGallery();
                dismiss();
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This closes the dialog without any listener call, so the caller gets no callback
                // when the user cancels.
                dismiss();
            }
        });

        return view;
    }

    /**
     * For a camera or gallery click, exactly one of these methods is called. Neither is called
     * when the user closes the dialog.
     */
    public interface DialogListener {
        void onGallery();
        void onCamera();
    }
}
