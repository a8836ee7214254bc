/*
 * Lists the GalleryDir entries given to setGroups before show. The inline BaseAdapter reads
 * mGroups on every call, so the rows come from whatever list was set last. A tap passes the row
 * position to the listener, which can index the same list it supplied, and then the dialog closes.
 */
package com.nordavel.doc.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.dialog.BaseDialog;

import java.util.ArrayList;

/**
 * Lists the picker's folders with their image counts; a tap reports the folder's position and
 * closes the dialog.
 */
public class DirSelectDialog extends BaseDialog {

    private DialogListener listener;
    /**
     * Starts as an empty list, so a dialog shown without setGroups lists nothing instead of
     * failing.
     */
    private ArrayList<GalleryDir> mGroups = new ArrayList<>();

    public DirSelectDialog(DialogListener listener) {
        this.listener = listener;
    }

    // 디렉토리 리스트 (show 전에 호출)
    public void setGroups(ArrayList<GalleryDir> groups) {
        // The caller's list is kept by reference, and positions reported later index into it.
        mGroups = groups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_dir_select, container);
        ListView list_dir = view.findViewById(R.id.list_dir);
        list_dir.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mGroups.size();
            }

            @Override
            public Object getItem(int position) {
                return mGroups.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Rows have no stable IDs, so the position serves as the ID.
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A row is inflated only when the ListView has no recycled row to offer; a reused
                // row only gets new texts.
                if (convertView == null)
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_dir_select_item, parent, false);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(mGroups.get(position).getName());
                ((TextView) convertView.findViewById(R.id.tv_count)).setText(String.valueOf(mGroups.get(position).getCount()));
                return convertView;
            }
        });
        list_dir.setOnItemClickListener((parent, v, position, id) -> {
            listener.onSelectDir(position);
            dismiss();
        });
        return view;
    }

    public interface DialogListener {
        void onSelectDir(int position);
    }
}
