/*
 * An app bar that inflates a title layout with a left image, a centered title, and a right slot
 * holding text or an image, and exposes setters for each. setRightBackground hides the right text
 * and shows the image, and setRight hides the image before setting the text.
 * setRightOnClickListener attaches to whichever right view is visible at call time, so it belongs
 * after the right content is chosen. The bar starts visible.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

public class TitleLayout extends AppBarLayout{

    public TitleLayout(Context context) {
        super(context);
        initView();
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private TextView tvTitleCenter;
    private TextView tvTitleRight;
    private ImageView ivTitleLeft;
    private ImageView ivTitleRight;

    private void initView() {
        // Inflating with this as the root attaches the title views directly to the bar, so
        // findViewById below can reach them.
        inflate(getContext(), R.layout.item_title , this);
        ivTitleLeft = (ImageView) findViewById(R.id.ivTitleLeft);
        tvTitleCenter = (TextView) findViewById(R.id.tvTitleCenter);
        tvTitleRight = (TextView) findViewById(R.id.tvTitleRight);
        ivTitleRight = (ImageView) findViewById(R.id.ivTitleRight);
        setTitleShow(true);
    }

    public void setTitleShow(boolean isVisible){
        this.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void setVisibility(int visibility) {
        // INVISIBLE is turned into GONE, so a hidden bar never keeps its space. This also applies
        // to setTitleShow(false).
        super.setVisibility(visibility == INVISIBLE ? GONE : visibility);
    }

    public void setLeft(Drawable drawable){
        ivTitleLeft.setBackground(drawable);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        ivTitleLeft.setOnClickListener(listener);
    }
    public void setLeftBack(final Activity activity){
        ivTitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click goes to the given activity's back handling, as if the back key were
                // pressed.
                activity.onBackPressed();
            }
        });
    }
    public void setTitle(CharSequence centerText){
        tvTitleCenter.setText(centerText);
    }
    public void setTitle(int resId){
        tvTitleCenter.setText(resId);
    }
    public void setRight(CharSequence rightText){
        ivTitleRight.setVisibility(GONE);
        tvTitleRight.setText(rightText);
    }
    public void setRightBackground(int resId){
        tvTitleRight.setVisibility(GONE);
        ivTitleRight.setVisibility(VISIBLE);
        ivTitleRight.setImageResource(resId);
    }
    public void setRightOnClickListener(OnClickListener listener) {
        // If neither right view is visible, the listener is not attached anywhere.
        if(tvTitleRight.getVisibility()==VISIBLE)
            tvTitleRight.setOnClickListener(listener);
        else if(ivTitleRight.getVisibility()==VISIBLE)
            ivTitleRight.setOnClickListener(listener);
    }
    public void setRightVisibility(int visibility){
        // Only the text view changes; the right image keeps its own visibility.
        tvTitleRight.setVisibility(visibility);
    }

}
