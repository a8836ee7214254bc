/*
 * Toolbar that inflates a fixed layout with a logo, a title and four image buttons, and forwards
 * each button click to one listener method. init inflates and binds the children, then wires the
 * click handlers. The handlers read mListener only when clicked, so setSelectedListener may be
 * called any time after construction but before the first click. Each setImage method shows or
 * hides one button, and the getters hand out the bound children so callers can change them
 * directly.
 */
package com.nordavel.doc.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordavel.doc.R;

public class ToolbarView extends RelativeLayout {
    /**
     * Null until setSelectedListener is called; the click handlers dereference it without a check.
     */
    private OnSelectedListener mListener;
    @BindView(R.id.root_view)
    RelativeLayout root_view;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.btn_left_one)
    ImageButton btn_left_one;
    @BindView(R.id.btn_left_two)
    ImageButton btn_left_two;
    @BindView(R.id.btn_right_two)
    ImageButton btn_right_two;
    @BindView(R.id.btn_right_one)
    ImageButton btn_right_one;

    public ToolbarView(Context context) {
        super(context);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors end here. Binding must come before setListener, since setListener
     * reads the bound button fields.
     */
    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, this, true);
        ButterKnife.bind(view);
        setListener();
    }

    private void setListener(){
        // Each button maps to the callback of the same name, and the four handlers are
        // independent, so reordering these blocks changes nothing.
        btn_left_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBtnLeftOne();
            }
        });

        btn_left_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBtnLeftTwo();
            }
        });

        btn_right_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBtnRightTwo();
            }
        });

        btn_right_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onBtnRightOne();
            }
        });
    }

    public void setSelectedListener(OnSelectedListener listener)
    {
        mListener = listener;
    }
    /**
     * One method per button; an implementer must supply all four even if some buttons stay hidden.
     */
    public interface OnSelectedListener
    {
        public void onBtnLeftOne();
        public void onBtnLeftTwo();
        public void onBtnRightTwo();
        public void onBtnRightOne();
    }

    /**
     * A null drawable hides the button with INVISIBLE, so it keeps its space in the layout and the
     * other buttons do not shift. A non-null drawable shows the button again. The same rule holds
     * for the other three setters.
     */
    public void setImageLeftOne(Drawable drawable){
        if(drawable == null){
            btn_left_one.setVisibility(View.INVISIBLE);
        }else{
            btn_left_one.setVisibility(View.VISIBLE);
            btn_left_one.setImageDrawable(drawable);
        }
    }

    public void setImageLeftTwo(Drawable drawable){
        if(drawable == null){
            btn_left_two.setVisibility(View.INVISIBLE);
        }else{
            btn_left_two.setVisibility(View.VISIBLE);
            btn_left_two.setImageDrawable(drawable);
        }
    }

    public void setImageRightTwo(Drawable drawable){
        if(drawable == null){
            btn_right_two.setVisibility(View.INVISIBLE);
        }else{
            btn_right_two.setVisibility(View.VISIBLE);
            btn_right_two.setImageDrawable(drawable);
        }
    }

    public void setImageRightOne(Drawable drawable){
        if(drawable == null){
            btn_right_one.setVisibility(View.INVISIBLE);
        }else{
            btn_right_one.setVisibility(View.VISIBLE);
            btn_right_one.setImageDrawable(drawable);
        }
    }

    /**
     * Overrides View.getRootView with a narrower return type, so any call on this toolbar returns
     * the inflated layout's root_view rather than the top of the view hierarchy.
     */
    public RelativeLayout getRootView(){
        return root_view;
    }

    public ImageButton getImageLeftOne(){
        return btn_left_one;
    }

    public ImageButton getImageLeftTwo(){
        return btn_left_two;
    }

    public ImageButton getImageRightTwo(){
        return btn_right_two;
    }

    public ImageButton getImageRightOne(){
        return btn_right_one;
    }
}
