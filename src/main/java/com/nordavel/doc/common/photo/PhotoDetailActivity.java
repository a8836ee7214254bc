/*
 * Shows a list of photo URLs as a swipeable full-screen gallery. The gallery opens at a chosen
 * index and shows a "current / total" counter in a toolbar. The launching intent supplies the URL
 * list and start index, and the activity hands the list to a FragmentPagerAdapter that builds one
 * PhotoFragment per URL. Each fragment loads its image with Picasso and reports taps back through
 * PhotoFragmentListener, which shows or hides the toolbar. The page-change listener keeps the
 * counter in step with the pager.
 */
package com.nordavel.doc.common.photo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.util.PicassoManager;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PhotoDetailActivity extends BaseActivity {

    /**
     * Intent extra keys: INDEX is the zero-based page to open at, and PHOTOS is an
     * ArrayList<String> of image URLs.
     */
    public static final String INDEX = "INDEX";
    public static final String PHOTOS = "PHOTOS";

    @BindView(R.id.toolbar)
    LinearLayout toolbar;

    @BindView(R.id.btn_back)
    ImageButton btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.photo_view_pager)
    ViewPagerFixed photo_view_pager;

    /**
     * Shared by the adapter and the title counter, so both see the same list and size.
     */
    private ArrayList<String> mPhotos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);

        init();
        setListener();
    }

    private void init() {
        // The launching intent is expected to carry PHOTOS, since mPhotos.size() is called below
        // without a null check.
        mPhotos = getIntent().getStringArrayListExtra(PHOTOS);
        final PhotoViewAdapter adapter = new PhotoViewAdapter(getSupportFragmentManager(), mPhotos);
        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded on every swipe.
        photo_view_pager.setOffscreenPageLimit(3);
        photo_view_pager.setAdapter(adapter);
        photo_view_pager.setCurrentItem(getIntent().getIntExtra(INDEX, 0), true);

        // With zero or one photo the counter is blanked. Otherwise it is one-based; for example,
        // five photos opened at INDEX 2 show " 3 / 5".
        if (mPhotos.size() <= 1) {
            tv_title.setText("");
        } else {
            tv_title.setText(" " + (photo_view_pager.getCurrentItem() + 1) + " / " + mPhotos.size());
        }
    }

    private void setListener() {
        btn_back.setOnClickListener(view -> finish());

        photo_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Repeats the one-based counter format from init each time a new page settles as
                // current.
                tv_title.setText(" " + (photo_view_pager.getCurrentItem() + 1) + " / " + mPhotos.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * FragmentPagerAdapter keeps each page's fragment in the FragmentManager and calls getItem
     * only when no fragment exists yet for that position.
     */
    private class PhotoViewAdapter extends FragmentPagerAdapter {
        private final ArrayList<String> photoList;

        private PhotoViewAdapter(FragmentManager fm, ArrayList<String> photoList) {
            super(fm);
            this.photoList = photoList;
        }

        @Override
        public Fragment getItem(int position) {
            final String photo = photoList.get(position);
            // Wires a tap on the page's photo to the activity's toolbar toggle.
            return PhotoFragment.newInstance(photo, () -> {
                PhotoDetailActivity.this.toggleToolbarVisible();
            });
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        /**
         * Also hands the listener to a page that the FragmentManager re-created without getItem.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final PhotoFragment fragment = (PhotoFragment) super.instantiateItem(container, position);
            fragment.setListener(() -> PhotoDetailActivity.this.toggleToolbarVisible());
            return fragment;
        }
    }

    /**
     * The current visibility decides the direction, so each tap alternates between hiding and
     * showing the toolbar.
     */
    private void toggleToolbarVisible() {
        if (toolbar.getVisibility() == View.VISIBLE) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    private void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
        toolbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_top_show));
    }

    /**
     * The toolbar is set to GONE before the slide-out animation starts, so the layout can reflow
     * straight away.
     */
    private void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        toolbar.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_top_hide));
    }

    /**
     * Callback a PhotoFragment uses to report that its photo was tapped.
     */
    public interface PhotoFragmentListener {
        void onTouch();
    }

    /**
     * One gallery page: a zoomable PhotoView with a progress overlay that stays visible until
     * Picasso finishes loading.
     */
    public static class PhotoFragment extends Fragment {

        @BindView(R.id.photo_view)
        PhotoView photo_view;

        @BindView(R.id.progress)
        FrameLayout progress;

        private static final String PHOTO_URL = "PHOTO_URL";

        private String photoUrl;
        private PhotoFragmentListener listener;

        /**
         * The URL is kept in the arguments bundle, so a page that the FragmentManager re-creates
         * still has it; the listener is kept in a field.
         */
        static PhotoFragment newInstance(String photoUrl, PhotoFragmentListener listener) {
            final PhotoFragment fragment = new PhotoFragment();
            final Bundle args = new Bundle();
            args.putString(PHOTO_URL, photoUrl);
            fragment.setArguments(args);
            fragment.setListener(listener);

            return fragment;
        }

        private void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // getArguments() is only filled by newInstance, so a PhotoFragment built another way
            // has no arguments bundle here.
            setPhotoUrl(getArguments().getString(PHOTO_URL));
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_photo_detail, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.bind(this, view);

            // The progress overlay is hidden on both success and error, so a failed load does not
            // leave the spinner up forever.
            Picasso.get().load(PicassoManager.getImageUrl(photoUrl)).into(photo_view, new Callback() {
                @Override
                public void onSuccess() {
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onError(Exception e) {
                    progress.setVisibility(View.GONE);
                }
            });

            // The tap is forwarded to whichever listener was set last, either by newInstance or by
            // the adapter's instantiateItem.
            photo_view.setOnPhotoTapListener((view1, x, y) -> listener.onTouch());
        }

        /**
         * Public so the adapter can attach a fresh listener to a fragment that the FragmentManager
         * re-created.
         */
        public void setListener(PhotoFragmentListener listener) {
            this.listener = listener;
        }
    }
}
