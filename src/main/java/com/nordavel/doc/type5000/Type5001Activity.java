/*
 * Runs an eleven-step form as pages of a pager that cannot be swiped, moving forward through the
 * OnType5001Listener callbacks and back with the back key. Creation builds the pages and clears
 * the shared Type5001Manager singleton. Once the pager is laid out, it requests info for the
 * action id held in SharedManager. A reply with code 0 is stored in the manager and every page is
 * refreshed. Address and album screens return their results through onActivityResult, and the
 * request code picks the page that receives each one.
 */
package com.nordavel.doc.type5000;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.adapter.ViewPageAdapter;
import com.nordavel.doc.common.data.SharedManager;
import com.nordavel.doc.common.http.RetrofitClient;
import com.nordavel.doc.common.http.RetrofitJSONObject;
import com.nordavel.doc.common.http.RetrofitParams;
import com.nordavel.doc.common.http.RetrofitService;
import com.nordavel.doc.common.view.NoSwipeViewPager;
import com.nordavel.doc.gallery.FileInfo;
import com.nordavel.doc.type5000.model.Type5001Manager;
import com.nordavel.doc.type5000.util.OnType5001Listener;
import com.nordavel.doc.type5000.view.Type5001_01Fragment;
import com.nordavel.doc.type5000.view.Type5001_02Fragment;
import com.nordavel.doc.type5000.view.Type5001_03Fragment;
import com.nordavel.doc.type5000.view.Type5001_04Fragment;
import com.nordavel.doc.type5000.view.Type5001_05Fragment;
import com.nordavel.doc.type5000.view.Type5001_06Fragment;
import com.nordavel.doc.type5000.view.Type5001_07Fragment;
import com.nordavel.doc.type5000.view.Type5001_08Fragment;
import com.nordavel.doc.type5000.view.Type5001_09Fragment;
import com.nordavel.doc.type5000.view.Type5001_10Fragment;
import com.nordavel.doc.type5000.view.Type5001_11Fragment;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class Type5001Activity extends BaseActivity implements OnType5001Listener {
    /**
     * Request codes for the screens started to pick an address or images. Each value maps to one
     * case in onActivityResult and one setter on the page for step 3, 5, 7, 8 or 9.
     */
    public static final int GET_ADDRESS_TYPE_5001_03 = 2003;
    public static final int GET_ADDRESS_TYPE_5001_05 = 2005;

    public static final int GET_ALBUM_TYPE_5001_07_C = 5071;
    public static final int GET_ALBUM_TYPE_5001_07_I_01 = 5072;
    public static final int GET_ALBUM_TYPE_5001_07_I_02 = 5073;

    public static final int GET_ALBUM_TYPE_5001_08_S = 5081;
    public static final int GET_ALBUM_TYPE_5001_08_J = 5082;

    public static final int GET_ALBUM_TYPE_5001_09 = 5091;

    /**
     * Filled by ButterKnife.bind in onCreate through Type5001Activity_ViewBinding, so these fields
     * are null until then.
     */
    @BindView(R.id.btn_close) ImageButton btn_close;
    @BindView(R.id.view_pager) NoSwipeViewPager view_pager;

    private ViewPageAdapter mViewPageAdapter;

    /**
     * Kept as fields so the activity can call refresh and the address and image setters on a page
     * directly. init replaces all of them.
     */
    private Type5001_01Fragment mType5001_01Fragment;
    private Type5001_02Fragment mType5001_02Fragment;
    private Type5001_03Fragment mType5001_03Fragment;
    private Type5001_04Fragment mType5001_04Fragment;
    private Type5001_05Fragment mType5001_05Fragment;
    private Type5001_06Fragment mType5001_06Fragment;
    private Type5001_07Fragment mType5001_07Fragment;
    private Type5001_08Fragment mType5001_08Fragment;
    private Type5001_09Fragment mType5001_09Fragment;
    private Type5001_10Fragment mType5001_10Fragment;
    private Type5001_11Fragment mType5001_11Fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type_5001);

        // Binding must run before init, which uses view_pager.
        ButterKnife.bind(this);

        setToolbar();

        init();

        setListener();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds eleven new pages and adds them in order, so pager index 0 is step 01 and index 10 is
     * step 11. The offscreen limit is set to the page count, 11. That keeps every page created, so
     * refresh and the setters can reach pages that are not on screen. onReset calls this again,
     * which replaces every page, the adapter and the manager data, and schedules a new fetch.
     */
    private void init() {
        mType5001_01Fragment = new Type5001_01Fragment();
        mType5001_02Fragment = new Type5001_02Fragment();
        mType5001_03Fragment = new Type5001_03Fragment();
        mType5001_04Fragment = new Type5001_04Fragment();
        mType5001_05Fragment = new Type5001_05Fragment();
        mType5001_06Fragment = new Type5001_06Fragment();
        mType5001_07Fragment = new Type5001_07Fragment();
        mType5001_08Fragment = new Type5001_08Fragment();
        mType5001_09Fragment = new Type5001_09Fragment();
        mType5001_10Fragment = new Type5001_10Fragment();
        mType5001_11Fragment = new Type5001_11Fragment();

        mViewPageAdapter = new ViewPageAdapter(getSupportFragmentManager());
        mViewPageAdapter.addFragment(mType5001_01Fragment, "Type5001_01Fragment");
        mViewPageAdapter.addFragment(mType5001_02Fragment, "Type5001_02Fragment");
        mViewPageAdapter.addFragment(mType5001_03Fragment, "Type5001_03Fragment");
        mViewPageAdapter.addFragment(mType5001_04Fragment, "Type5001_04Fragment");
        mViewPageAdapter.addFragment(mType5001_05Fragment, "Type5001_05Fragment");
        mViewPageAdapter.addFragment(mType5001_06Fragment, "Type5001_06Fragment");
        mViewPageAdapter.addFragment(mType5001_07Fragment, "Type5001_07Fragment");
        mViewPageAdapter.addFragment(mType5001_08Fragment, "Type5001_08Fragment");
        mViewPageAdapter.addFragment(mType5001_09Fragment, "Type5001_09Fragment");
        mViewPageAdapter.addFragment(mType5001_10Fragment, "Type5001_10Fragment");
        mViewPageAdapter.addFragment(mType5001_11Fragment, "Type5001_11Fragment");

        view_pager.setOffscreenPageLimit(mViewPageAdapter.getCount());
        view_pager.setAdapter(mViewPageAdapter);

        // Clears the shared singleton before the new fetch fills it, so pages do not read data
        // left from an earlier run.
        Type5001Manager.getInstance().reset();

        // Fetched once the pager is laid out, so the pages' views exist when the answer refreshes them.
        view_pager.post(this::taskSangsa_getInfo);
    }

    private void setListener() {
        btn_close.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Sends the action id from SharedManager as "id". Only rst_code 0 updates anything. Any other
     * code leaves the pages unchanged, and so does a missing rst_code, which throws JSONException
     * and is printed. A failed call is ignored.
     */
    private void taskSangsa_getInfo() {
        RetrofitParams params = new RetrofitParams();
        params.put("id", SharedManager.getInstance().getActionId());

        Call<ResponseBody> call = RetrofitClient.getClient(RetrofitService.BASE_APP).create(RetrofitService.class).sangsa_getInfo(params.getParams());
        new RetrofitJSONObject(call, new RetrofitJSONObject.Handler() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.getInt("rst_code") == 0) { // 성공

                        // The reply is stored before any page is refreshed, following the order
                        // that the refresh calls below depend on.
                        Type5001Manager.getInstance().setData(response);

                        mType5001_01Fragment.refresh();
                        mType5001_02Fragment.refresh();
                        mType5001_03Fragment.refresh();
                        mType5001_04Fragment.refresh();
                        mType5001_05Fragment.refresh();
                        mType5001_06Fragment.refresh();
                        mType5001_07Fragment.refresh();
                        mType5001_08Fragment.refresh();
                        mType5001_09Fragment.refresh();
                        mType5001_10Fragment.refresh();
                        mType5001_11Fragment.refresh();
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

    @Override
    public void onNext() {
        // The bound uses the pager's child view count, not the adapter count. While all eleven
        // page views are attached, that count is 11. So from item 9 this moves to 10, and at item
        // 10 it stays put.
        if (view_pager.getCurrentItem() < view_pager.getChildCount() - 1) {
            view_pager.setCurrentItem(view_pager.getCurrentItem() + 1);
        }
    }

    @Override
    public void onReset() {
        // Rebuilds every page with fresh state and refetches the data, then shows the first step.
        init();

        view_pager.setCurrentItem(0);
    }

    /**
     * Lets a page ask the pages that show the seller name (steps 10 and 11) to reload it from the
     * shared manager after it has changed; earlier steps keep what was entered and sent.
     */
    @Override
    public void onRefresh() {
        mType5001_10Fragment.refresh();
        mType5001_11Fragment.refresh();
    }

    @Override
    public void onBackPressed() {
        // Back steps to the previous page, for example from item 4 to 3. Only on the first page
        // does it close the activity.
        if (view_pager.getCurrentItem() > 0) {
            view_pager.setCurrentItem(view_pager.getCurrentItem() - 1);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick leaves every page unchanged.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Both address cases read the "address_new" and "post_code" extras. Code 2003 passes
            // them to step 3 and code 2005 passes them to step 5.
            case GET_ADDRESS_TYPE_5001_03:
                String address_new = data.getStringExtra("address_new");
                String post_code = data.getStringExtra("post_code");

                mType5001_03Fragment.setAddress(address_new, post_code);
                break;
            case GET_ADDRESS_TYPE_5001_05:
                String addressNew = data.getStringExtra("address_new");
                String postCode = data.getStringExtra("post_code");

                mType5001_05Fragment.setAddress(addressNew, postCode);
                break;
            case GET_ALBUM_TYPE_5001_07_C:
                try {
                    // Step 7 takes only the first picked image. A missing "images" extra or an
                    // empty list throws inside the try, the error is printed, and the page keeps
                    // its previous image.
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");

                    mType5001_07Fragment.setImageC(images.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GET_ALBUM_TYPE_5001_07_I_01:
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");

                    mType5001_07Fragment.setImageI01(images.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GET_ALBUM_TYPE_5001_07_I_02:
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");

                    mType5001_07Fragment.setImageI02(images.get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GET_ALBUM_TYPE_5001_08_S:
                try {
                    // Steps 8 and 9 take the whole picked list. Any exception in reading it is
                    // printed and the page is left as it was.
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");

                    mType5001_08Fragment.setImageS(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GET_ALBUM_TYPE_5001_08_J:
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");

                    mType5001_08Fragment.setImageJ(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case GET_ALBUM_TYPE_5001_09:
                try {
                    ArrayList<FileInfo> images = (ArrayList<FileInfo>) data.getSerializableExtra("images");

                    mType5001_09Fragment.setImage(images);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
