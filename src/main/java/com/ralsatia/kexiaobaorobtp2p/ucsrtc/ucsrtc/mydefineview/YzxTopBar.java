package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

/**
 * Title bar of the chat screens: a back area (id imbtn_back, handled by the screen), a title and an info icon on the
 * right, hidden until a screen shows it.
 */
public class YzxTopBar extends RelativeLayout {
    private TextView titleTv;
    private ImageView infoIv;

    public YzxTopBar(Context context) {
        this(context, null);
    }

    public YzxTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.yzx_topbar, this, true);
        titleTv = (TextView) findViewById(R.id.yzx_topbar_title);
        infoIv = (ImageView) findViewById(R.id.yzx_topbar_info);
    }

    public void setTitle(String title) {
        titleTv.setText(title);
    }

    public void setInfoIvVisibility(int visibility) {
        infoIv.setVisibility(visibility);
    }

    public void setImgInfoIVImageResource(int resId) {
        infoIv.setImageResource(resId);
    }

    public void setInfoIvOnclickListener(View.OnClickListener listener) {
        infoIv.setOnClickListener(listener);
    }
}
