/*
 * Compound row that inflates a title cell and a value cell into itself and fills them from XML
 * attributes. The attribute-reading constructors copy text and colours into fields first. init
 * then inflates the layout, binds the two TextViews and applies those fields, so init must run
 * last. After construction only the value text can change, through setValue.
 */
package com.nordavel.doc.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;

public class TableRowView extends RelativeLayout{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_value)
    TextView tv_value;

    private String title = "";
    private String value = "";
    private int title_bg = Color.TRANSPARENT;
    private int value_bg = Color.TRANSPARENT;

    public TableRowView(Context context) {
        super(context);
        init(context);
    }

    public TableRowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before init because init applies whatever the fields hold. The
        // one-argument constructor skips this, so its row shows empty text and gets no background
        // colour.
        TypedArray typed_array = context.obtainStyledAttributes(attrs, R.styleable.TableRowView);

        // getString yields null when the attribute is absent, which replaces the empty-string
        // default.
        title = typed_array.getString(R.styleable.TableRowView_table_title);
        value = typed_array.getString(R.styleable.TableRowView_table_value);
        title_bg = typed_array.getColor(R.styleable.TableRowView_table_title_bg, Color.TRANSPARENT);
        value_bg = typed_array.getColor(R.styleable.TableRowView_table_value_bg, Color.TRANSPARENT);

        // Recycling hands the array back to the framework, so it must not be read after this line.
        typed_array.recycle();
        init(context);
    }

    public TableRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typed_array = context.obtainStyledAttributes(attrs, R.styleable.TableRowView);
        title = typed_array.getString(R.styleable.TableRowView_table_title);
        value = typed_array.getString(R.styleable.TableRowView_table_value);
        // Transparent means no colour was given, and init then skips setBackgroundColor, as for
        // the two-argument constructor.
        title_bg =  typed_array.getColor(R.styleable.TableRowView_table_title_bg, Color.TRANSPARENT);
        value_bg =  typed_array.getColor(R.styleable.TableRowView_table_value_bg, Color.TRANSPARENT);

        typed_array.recycle();
        init(context);
    }

    private void init(Context context) {
        // Attaching to this layout makes inflate return this view, so binding it fills tv_title
        // and tv_value. Those fields must be set before the setText calls below.
        View view = LayoutInflater.from(context).inflate(R.layout.view_table_row, this, true);
        ButterKnife.bind(view);
        tv_title.setText(title);
        tv_value.setText(value);

        if(title_bg != Color.TRANSPARENT){
            tv_title.setBackgroundColor(title_bg);
        }

        if(value_bg != Color.TRANSPARENT){
            tv_value.setBackgroundColor(value_bg);
        }
    }

    /**
     * Updates only the shown text; the value field keeps the attribute text read at construction.
     */
    public void setValue(String value){
        tv_value.setText(value);
    }
}
