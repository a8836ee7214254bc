/*
 * Builds a message dialog from strings stored before show. onCreateView inflates dialog_basic,
 * binds the views, then applies each text and hides its view when the text is null. Only the
 * content and the left and right buttons have setters here, so the title, the sub content and the
 * center button stay null and hidden. Every button tap calls its listener method first and
 * dismisses after.
 */
package com.nordavel.doc.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;

/**
 * Message dialog with up to three buttons. A text or button that was given no text stays hidden; a
 * tap on a button calls its listener method, then closes the dialog.
 */
public class BasicDialog extends BaseDialog {
    @BindView(R.id.layout_dialog)   LinearLayout layout_dialog;
    @BindView(R.id.tv_title)        TextView tv_title;
    @BindView(R.id.tv_content)      TextView tv_content;
    @BindView(R.id.tv_content_sub)  TextView tv_content_sub;
    @BindView(R.id.btn_left)        TextView btn_left;
    @BindView(R.id.btn_center)      TextView btn_center;
    @BindView(R.id.btn_right)       TextView btn_right;

    private DialogListener listener;
    /**
     * Stored instead of applied at once, because the views exist only after onCreateView; a setter
     * called after show does not change the dialog already shown.
     */
    private String mTitle, mContent, mContentSub, mBtnLeft, mBtnCenter, mBtnRight;

    public BasicDialog(DialogListener listener) {
        this.listener = listener;
    }

    // 내용 (show 전에 설정)
    public void setTextContent(String content) {
        mContent = content;
    }

    // 왼쪽 버튼
    public void setBtnLeft(String text) {
        mBtnLeft = text;
    }

    // 오른쪽 버튼
    public void setBtnRight(String text) {
        mBtnRight = text;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_basic, container);
        ButterKnife.bind(this, view);

        setText(tv_title, mTitle);
        setText(tv_content, mContent);
        setText(tv_content_sub, mContentSub);
        setText(btn_left, mBtnLeft);
        setText(btn_center, mBtnCenter);
        setText(btn_right, mBtnRight);

        btn_left.setOnClickListener(v -> {
            // The listener runs before dismiss, so anything it starts happens while this dialog is
            // still attached.
            listener.onLeftButton();
            dismiss();
        });
        btn_center.setOnClickListener(v -> {
            listener.onCenterButton();
            dismiss();
        });
        btn_right.setOnClickListener(v -> {
            listener.onRightButton();
            dismiss();
        });

        return view;
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Only null hides the view; an empty string still shows it, so setBtnLeft("") gives a
        // visible blank button.
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public interface DialogListener {
        void onLeftButton();
        void onCenterButton();
        void onRightButton();
    }
}
