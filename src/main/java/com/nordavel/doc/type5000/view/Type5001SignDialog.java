/*
 * Shows a signature pad in a dialog. On confirm it saves what was drawn as a PNG in the app cache
 * directory, hands that File to the listener given at construction, and then dismisses. The close
 * button dismisses without calling the listener.
 */
package com.nordavel.doc.type5000.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.dialog.BaseDialog;
import com.nordavel.doc.common.view.SignView;

import java.io.File;
import java.io.FileOutputStream;

public class Type5001SignDialog extends BaseDialog {

    @BindView(R.id.layout_dialog)
    LinearLayout layout_dialog;
    @BindView(R.id.btn_close)
    ImageButton btn_close;
    @BindView(R.id.sign_view)
    SignView sign_view;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    private DialogListener listener;

    public Type5001SignDialog(DialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_type_5001_sign, container);
        // Fills the @BindView fields through the generated binding. It must run before the click
        // listeners below use btn_close and btn_confirm.
        ButterKnife.bind(this, view);

        btn_close.setOnClickListener(v -> {
            dismiss();
        });

        btn_confirm.setOnClickListener(v -> {
            File file = createSignFile();
            listener.onSuccess(file);
            dismiss();
        });

        return view;
    }

    /**
     * Snapshots the SignView's drawing cache to cacheDir/sign.png; the fixed name means each
     * confirm overwrites the previous signature. Any exception is discarded, and because file is
     * assigned before the stream opens, a failed write still returns that path.
     */
    public File createSignFile() {
        sign_view.buildDrawingCache();
        Bitmap drawingCache = sign_view.getDrawingCache();
        File outputDir = ObserverManager.getContext().getCacheDir();
        File file = null;
        try {
            file = new File(outputDir.getPath() + File.separator + "sign.png");
            try (FileOutputStream fos = new FileOutputStream(file)) {
                drawingCache.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
        } catch (Exception e) {
        }

        return file;
    }

    public interface DialogListener {
        void onSuccess(File file);
    }
}
