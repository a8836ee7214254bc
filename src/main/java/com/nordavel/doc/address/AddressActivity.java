/*
 * Lets the user search postal addresses and pick one to return to the caller. A search resets the
 * paging state and runs taskGetAddress for page 1. That AsyncTask builds a query URL, pulls items
 * out of the XML reply on a background thread and appends them to mArray_address on the main
 * thread. The scroll listener asks for the next page when the user nears the end of the list, and
 * the loading flag keeps it to one request per page. Tapping a row puts its new address, old
 * address and post code into the result intent and finishes.
 */
package com.nordavel.doc.address;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordavel.doc.R;
import com.nordavel.doc.common.BaseActivity;
import com.nordavel.doc.common.util.RecyclerViewPositionHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class AddressActivity extends BaseActivity {
    private static final String REG_KEY = "YOUR_REG_KEY";
    /**
     * Base of the request built in doInBackground; the key, target, query, page size and page are
     * added to it as query parameters.
     */
    private static final String API_URL = "http://biz.epost.go.kr/KpostPortal/openapi";

    private ImageButton mBtn_back;
    private EditText mEdt_search;
    private Button mBtn_search;

    private RecyclerView mRecyclerView;                                                     // RecyclerView
    private AddressAdapter mRecyclerAdapter;
    /**
     * Backing list the adapter reads directly; a search replaces it with a new empty list and each
     * finished page appends to it.
     */
    private ArrayList<Address> mArray_address = new ArrayList<>();

    private int mTotalPage;
    /**
     * Page requested next; the scroll listener increments it, and a reply overwrites it with the
     * page number the server reports.
     */
    private int mCurrentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);

        mBtn_back = findViewById(R.id.btn_back);
        mEdt_search = findViewById(R.id.edt_search);
        mBtn_search = findViewById(R.id.btn_search);

        mRecyclerView = findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerAdapter = new AddressAdapter();
        mRecyclerView.setAdapter(mRecyclerAdapter);

        setListener();
    }

    /**
     * Sends the trimmed search text and mCurrentPage as strings, which doInBackground reads as
     * strings[0] and strings[1].
     */
    private void showMore() {
        new taskGetAddress().execute(mEdt_search.getText().toString().trim(), mCurrentPage + "");
    }

    private void setListener() {
        mBtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBtn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or whitespace-only query does nothing, so the current results stay.
                if(mEdt_search.getText().toString().trim().length() > 0) {
                    // Clearing and notifying first empties the list on screen before page 1
                    // arrives.
                    mArray_address = new ArrayList<>();
                    mRecyclerAdapter.notifyDataSetChanged();

                    mTotalPage = 0;
                    previousTotal = 0;
                    // Starting with loading true and previousTotal 0 holds back scroll loads until
                    // page 1 has raised the item count above zero.
                    loading = true;
                    mCurrentPage = 1;
                    new taskGetAddress().execute(mEdt_search.getText().toString().trim(), "1");
                }
            }
        });

        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerViewPositionHelper helper = RecyclerViewPositionHelper.createHelper(recyclerView);
                visibleItemCount = recyclerView.getChildCount();
                totalItemCount = helper.getItemCount();
                firstVisibleItem = helper.findFirstVisibleItemPosition();

                // While a page is pending, any growth of the item count means it arrived, and the
                // new count becomes the baseline for the next page. A page that adds no items
                // leaves loading true, so no further page is asked for until the next search.
                if(loading) {
                    if(totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                    }
                }

                // Loads the next page when no more than visibleThreshold items lie past the
                // visible ones. With 40 items and 8 on screen, 40 - 8 = 32 <= first + 15 holds
                // once the first visible position reaches 17.
                if(!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                    mCurrentPage++;
                    showMore();
                    // Set right after the request starts, so later scroll events skip loading
                    // until the item count grows.
                    loading = true;
                }
            }
        });
    }



    /**
     * Adapter over mArray_address, one row per address with a single view type.
     */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ViewHolder) holder).update(position);
        }

        @Override
        public int getItemCount() {
            return mArray_address.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tv_new, tv_old;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_new = itemView.findViewById(R.id.tv_new);
                tv_old = itemView.findViewById(R.id.tv_old);
            }

            public ViewHolder(ViewGroup parent) {
                // Inflates the row with the parent for layout params but without attaching it, as
                // RecyclerView requires.
                this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
            }

            /**
             * Both rows show the post code in brackets followed by an address, e.g. post code
             * 12345 with address A gives "[12345] A".
             */
            public void update(final int position) {
                tv_new.setText("[" + mArray_address.get(position).getPost_code() + "] " + mArray_address.get(position).getNew_address());
                tv_old.setText("[" + mArray_address.get(position).getPost_code() + "] " + mArray_address.get(position).getOld_address());
                // The listener captures this bind's position; the click returns that row's fields
                // under address_new, address_old and post_code with RESULT_OK and closes the
                // screen.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("address_new", mArray_address.get(position).getNew_address());
                        intent.putExtra("address_old", mArray_address.get(position).getOld_address());
                        intent.putExtra("post_code", mArray_address.get(position).getPost_code());
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    }

    /**
     * Paging state that the scroll listener reads and writes, and that a new search resets.
     */
    private int previousTotal = 0;
    private boolean loading = true;
    /**
     * Number of items past the visible ones at which the next page is requested.
     */
    private int visibleThreshold = 15;
    /**
     * Refreshed on every scroll callback before the load check reads them.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;

    /**
     * Fetches one page of results: onPreExecute shows the loading view, doInBackground requests
     * and parses the page, and onPostExecute publishes it.
     */
    private class taskGetAddress extends AsyncTask<String, Void, String> {
        // The page's items: read on the background thread, added to the list on the main thread.
        private final ArrayList<Address> mArray_page = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected String doInBackground(String... strings) {
            InputStream in = null;
            try {
                StringBuffer url = new StringBuffer(3);
                url.append(API_URL);
                url.append("?regkey=").append(REG_KEY);
                url.append("&target=postNew");
                // The query is percent-encoded in EUC-KR, while the reply is read as UTF-8 below.
                url.append("&query=").append(URLEncoder.encode(strings[0], "EUC-KR"));
                url.append("&countPerPage=20");
                url.append("&currentPage=" + strings[1]);

                URL addRequest = new URL(url.toString());
                in = addRequest.openStream();

                XmlPullParserFactory xmlPullParserFactory = XmlPullParserFactory.newInstance();
                xmlPullParserFactory.setNamespaceAware(true);
                XmlPullParser xmlPullParser = xmlPullParserFactory.newPullParser();

                xmlPullParser.setInput(new InputStreamReader(in, "UTF-8"));

                // tag keeps the name of the last start or end tag, so text after a closing tag,
                // such as whitespace, is tested against that same name. Each flag lets only the
                // first text under a name count: once per reply for the page fields and once per
                // item for the address fields.
                String tag = "";
                int eventType = xmlPullParser.getEventType();
                // Text outside an item is ignored until the first item tag replaces this initial
                // address.
                Address address = new Address();
                boolean totalpage_call = false;
                boolean currentpage_call = false;
                boolean item_start = false;
                boolean call_postcd = false;
                boolean call_newaddress = false;
                boolean call_oldaddress = false;

                while(eventType != XmlPullParser.END_DOCUMENT) {
                    switch (eventType) {
                        case XmlPullParser.START_TAG:
                            tag = xmlPullParser.getName();
                            if(tag.equals("item")) {
                                address = new Address();
                                item_start = true;
                            }
                            break;
                        case XmlPullParser.TEXT:
                            if(!totalpage_call && tag.equals("totalPage")) {
                                // Integer.parseInt throws on non-numeric text, which ends parsing
                                // through the catch below.
                                mTotalPage = Integer.parseInt(xmlPullParser.getText());
                                totalpage_call = true;
                            } else if(!currentpage_call && tag.equals("currentPage")) {
                                // Overwrites the page counter with the server's page number, which
                                // the next scroll load increments.
                                mCurrentPage = Integer.parseInt(xmlPullParser.getText());
                                currentpage_call = true;
                            } else {
                                // Address fields are taken only between an item's start and end
                                // tags.
                                if(item_start && !call_postcd && tag.equals("postcd")) {
                                    address.setPost_code(xmlPullParser.getText());
                                    call_postcd = true;
                                } else if(item_start && !call_newaddress && tag.equals("address")) {
                                    address.setNew_address(xmlPullParser.getText());
                                    call_newaddress = true;
                                } else if(item_start && !call_oldaddress && tag.equals("addrjibun")) {
                                    address.setOld_address(xmlPullParser.getText());
                                    call_oldaddress = true;
                                }
                            }
                            break;
                        case XmlPullParser.END_TAG:
                            tag = xmlPullParser.getName();
                            if(tag.equals("item")) {
                                // Each item is kept as its closing tag is read. The list takes the
                                // page and is redrawn only in onPostExecute.
                                mArray_page.add(address);

                                // Clearing the flags lets the next item's fields be read.
                                item_start = false;
                                call_postcd = false;
                                call_newaddress = false;
                                call_oldaddress = false;
                            }
                            break;
                    }
                    eventType = xmlPullParser.next();
                }
            } catch (Exception e) {
                // On any network or parse error, items parsed before the failure still reach the
                // list. The return value is always empty.
                e.printStackTrace();
            } finally {
                try {
                    // The stream is closed whether parsing finished or failed; a close error is
                    // ignored.
                    if(in != null) in.close();
                } catch (IOException e) {
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Adds the page, redraws the list once and hides the loading view that onPreExecute
            // showed.
            mArray_address.addAll(mArray_page);
            mRecyclerAdapter.notifyDataSetChanged();
            hideLoading();
        }
    }
}
