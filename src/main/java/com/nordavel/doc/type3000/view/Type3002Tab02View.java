/*
 * Shows a Type3002's arr_photo as a horizontal photo gallery with prev/next buttons and a
 * current/total indicator. It tells a listener when the user reaches the last photo. init binds
 * the views once and wires the buttons, and refresh (which needs a non-null item and listener)
 * sets the starting button state, builds a fresh adapter and installs the page listener. Each page
 * is a PhotoFragment that loads one photo with Picasso and, on tap, opens PhotoDetailActivity at
 * that index with the whole list. The button handlers read mType3002 at click time, so refresh
 * must run before a button is pressed, and they follow whichever item was refreshed last.
 */
package com.nordavel.doc.type3000.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.ObserverManager;
import com.nordavel.doc.common.photo.PhotoDetailActivity;
import com.nordavel.doc.common.util.MyUtil;
import com.nordavel.doc.common.util.PicassoManager;
import com.nordavel.doc.type3000.model.Type3002;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Type3002Tab02View extends RelativeLayout {

    @BindView(R.id.root_view)
    public RelativeLayout root_view;
    @BindView(R.id.btn_prev)
    ImageButton btn_prev;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    @BindView(R.id.btn_next)
    ImageButton btn_next;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    private Type3002 mType3002 = null;

    private Type3002Tab02ViewListener mListener;

    /**
     * Called each time the last page is selected, or on refresh when there is no second page, so
     * it can fire more than once.
     */
    public interface Type3002Tab02ViewListener {
        void onConfirmBtnEnable();
    }

    public Type3002Tab02View(Context context) {
        super(context);
        init(context);
    }

    public Type3002Tab02View(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Type3002Tab02View(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        ButterKnife.bind(LayoutInflater.from(context).inflate(R.layout.view_type_3002_tab_02, this, true));

        setListener();
    }

    public void refresh(Type3002 item, Type3002Tab02ViewListener listener) {
        mType3002 = item;
        mListener = listener;

        // The pager starts on the first page, where there is nothing to go back to.
        btn_prev.setVisibility(View.INVISIBLE);

        // Next stays hidden with zero or one photo; the first page is then the last one, which no
        // page selection reports, so the check is reported here.
        if (mType3002.getArr_photo().size() > 1) {
            btn_next.setVisibility(View.VISIBLE);
        } else {
            btn_next.setVisibility(View.INVISIBLE);
            mListener.onConfirmBtnEnable();
        }

        //ViewPager 지시자 설정
        tv_left.setText("1");
        // Starts the indicator at page 1; with three photos it reads 1 and 3.
        tv_right.setText(String.valueOf(mType3002.getArr_photo().size()));

        //ViewPager
        PhotoViewAdapter fragmentPagerAdapter = new PhotoViewAdapter(ObserverManager.getRoot().getSupportFragmentManager(), mType3002.getArr_photo());
        // Side padding of 20dp with clipping off lets the neighbouring photos show at the edges,
        // 10dp apart.
        view_pager.setClipToPadding(false);
        view_pager.setPadding(MyUtil.dpToPx(20), 0, MyUtil.dpToPx(20), 0);
        view_pager.setPageMargin(MyUtil.dpToPx(10));
        // Keeps up to three pages on each side of the current one alive, so with up to seven
        // photos none are rebuilt while paging.
        view_pager.setOffscreenPageLimit(3); // 양옆 3개씩 미리 로딩
        view_pager.setAdapter(fragmentPagerAdapter);
        // Resets to the first page so the indicator and buttons match the new adapter.
        view_pager.setCurrentItem(0, true);
        // This setter holds a single listener, so repeated refreshes replace it instead of
        // stacking.
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                tv_left.setText(String.valueOf(position + 1));

                // With three photos, selecting position 2 gives 3 == 3, so the listener fires and
                // next hides; going back to 1 shows next again.
                if (position + 1 == mType3002.getArr_photo().size()) {
                    mListener.onConfirmBtnEnable();
                    btn_next.setVisibility(View.INVISIBLE);
                } else {
                    btn_next.setVisibility(View.VISIBLE);
                }

                if (position > 0) {
                    btn_prev.setVisibility(View.VISIBLE);
                } else {
                    btn_prev.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void setListener() {

        btn_prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one page only from index 1 or later.
                if (view_pager.getCurrentItem() > 0)
                    view_pager.setCurrentItem(view_pager.getCurrentItem() - 1, true);
            }
        });

        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only while the current index is below the last; with three photos,
                // from 0 or 1.
                if (view_pager.getCurrentItem() < mType3002.getArr_photo().size() - 1)
                    view_pager.setCurrentItem(view_pager.getCurrentItem() + 1, true);
            }
        });
    }

    /**
     * Builds one PhotoFragment per photo from the list passed to refresh.
     */
    private class PhotoViewAdapter extends FragmentStatePagerAdapter {

        private final ArrayList<String> photoList;

        private PhotoViewAdapter(FragmentManager fm, ArrayList<String> photoList) {
            super(fm);
            this.photoList = photoList;
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoFragment.newInstance(photoList, position);
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE treats every page as changed, so the pager rebuilds pages
            // after a data change instead of keeping old fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Holds the whole list plus an index, so the detail screen can open on the same photo. Both
     * travel in the arguments, so a page that the FragmentManager re-creates still has them.
     */
    public static class PhotoFragment extends Fragment {

        private ArrayList<String> photoList;
        private int position;
        private ImageView iv_photo;

        public static PhotoFragment newInstance(ArrayList<String> photoList, int position) {
            PhotoFragment fragment = new PhotoFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(PhotoDetailActivity.PHOTOS, photoList);
            args.putInt(PhotoDetailActivity.INDEX, position);
            fragment.setArguments(args);
            return fragment;
        }

        private void setPhotoList(ArrayList<String> photoList) {
            this.photoList = photoList;
        }

        private void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Reads back what newInstance stored, so a fragment built any other way has no
            // arguments to read.
            setPhotoList(getArguments().getStringArrayList(PhotoDetailActivity.PHOTOS));
            setPosition(getArguments().getInt(PhotoDetailActivity.INDEX));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_photo, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            iv_photo = view.findViewById(R.id.iv_photo);
            Picasso.get().load(PicassoManager.getImageUrl(photoList.get(position))).into(iv_photo);

            // A tap opens the detail screen with the whole list and this page's index, under the
            // keys PhotoDetailActivity defines.
            iv_photo.setOnClickListener(view1 -> ObserverManager.getContext().startActivity(new Intent(ObserverManager.getContext(), PhotoDetailActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION)
                .putStringArrayListExtra(PhotoDetailActivity.PHOTOS, photoList)
                .putExtra(PhotoDetailActivity.INDEX, position)));
        }
    }
}
