/*
 * Title bar that inflates a layout with left, center and right slots, a content area and a status
 * spacer. On API 19+ it makes the host window's status bar translucent and grows the title block
 * by the status bar height so the block draws underneath it. mTheme, changed through setTheme or
 * whitegroundAble, picks the status bar icon style on API 23+ or the spacer height on older
 * releases. It also sets the text color that the *Default add methods give to new views. The view
 * expects its context to be an Activity, and the back icon only finishes the activity handed to
 * setBackIconEnable.
 */
package com.prirara.publiclib.pub_customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_utils.UIUtils;

/**
 * 沉浸式标题栏
 */
public class ImmersionTopView extends LinearLayout {
    /**
     * Theme tags are compared with equals; any value other than THEME_LIGHT is treated like
     * THEME_DEFAULT.
     */
    public static final String THEME_LIGHT = "_light";
    public static final String THEME_DEFAULT = "";

    private RelativeLayout title_re;
    private TextView title_tv, right_tv, left_tv;
    private RelativeLayout rlContent;
    private CircleImageView head_img;
    private LinearLayout mLlRight, mLlCenter, mLlLeft;
    private ImageView right_iv, right_iv_second, ivStatus, left_iv;
    /**
     * Stays null until setBackIconEnable is called; while it is null, tapping the back icon does
     * nothing.
     */
    private Activity mActivity;
    /**
     * Status bar height in pixels added to the title block; it stays 0 below API 19 or if
     * fixImmersion fails.
     */
    private int statusHeight = 0;
    private String mTheme = THEME_DEFAULT;

    public ImmersionTopView(Context context) {
        super(context);
        initView();
    }

    public ImmersionTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImmersionTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.immersion_title_view, this, true);
        title_re = (RelativeLayout) findViewById(R.id.title_re);
        left_iv = (ImageView) findViewById(R.id.back_iv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        right_iv_second = (ImageView) findViewById(R.id.right_iv_second);
        title_tv = (TextView) findViewById(R.id.title_tv);
        right_tv = (TextView) findViewById(R.id.right_tv);
        left_tv = (TextView) findViewById(R.id.left_tv);
        mLlRight = (LinearLayout) findViewById(R.id.ll_right);
        mLlLeft = (LinearLayout) findViewById(R.id.ll_left);
        mLlCenter = (LinearLayout) findViewById(R.id.ll_center);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);

        head_img = (CircleImageView) findViewById(R.id.head_img);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        // Field initializers run before the constructor body, so onClickListener is already set
        // here. The target view is chosen from the visibilities in the inflated layout.
        setLeftOnClickListener(onClickListener);
        // Failures here, such as a non-Activity context failing the cast, are printed and
        // swallowed, leaving statusHeight at 0 and the title block unchanged.
        try {
            fixImmersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fixImmersion() {
        // The spacer starts collapsed; fixTheme may open it again on older releases.
        ivStatus.getLayoutParams().height = 0;
        // A translucent status bar lets content go under it, so the title block grows by the bar
        // height: a 144px block with a 72px bar becomes 216px.
        if (Build.VERSION.SDK_INT >= 19) {
            ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            statusHeight = getStatusBarHeight();
            ViewGroup.LayoutParams layoutParams = title_re.getLayoutParams();
            layoutParams.height += statusHeight;
            // Applies the current theme, which is THEME_DEFAULT at construction.
            fixTheme();
        }
    }

    private void fixTheme() {
        // With THEME_LIGHT, API 23+ asks for dark status bar icons. Older releases cannot, so the
        // spacer is sized to the status bar height instead.
        if (THEME_LIGHT.equals(mTheme)) {
            if (Build.VERSION.SDK_INT >= 23 && getContext() instanceof Activity) {
                ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                ivStatus.getLayoutParams().height = statusHeight;
            }
        } else {
            // setSystemUiVisibility replaces the whole flag set, so passing LAYOUT_FULLSCREEN
            // alone drops the light-icon flag; below API 23 the spacer is collapsed.
            if (Build.VERSION.SDK_INT >= 23 && getContext() instanceof Activity) {
                ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                ivStatus.getLayoutParams().height = 0;
            }
        }

    }

    /**
     * Re-runs fixTheme at once; views already added through the *Default methods keep their old
     * text color.
     */
    public void setTheme(String th) {
        mTheme = th;
        fixTheme();
    }


    private int getStatusBarHeight() {
        int result = 0;
        // Looks up the framework's status_bar_height dimen by name; the result is 0 if the
        // platform lacks it.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public int getStatusHeight() {
        return statusHeight;
    }

    /**
     * set back icon enable
     */
    public void setBackIconEnable(Activity activity) {
        // Stores the activity that the internal back listener finishes, and shows the back icon.
        mActivity = activity;
        left_iv.setVisibility(VISIBLE);
    }

    public void setTitle(String typeName) {
        setCenterTitle(typeName);
    }

    public void setLeftBtnHide(boolean btnHide) {
        if (btnHide) {
            mLlLeft.setVisibility(GONE);
        } else {
            mLlLeft.setVisibility(VISIBLE);
        }
    }


    public void setLeftText(String txt) {
        left_tv.setVisibility(VISIBLE);
        left_tv.setText(txt);
    }

    public void setLeftTextSize(float fontsize) {
        left_tv.setTextSize(fontsize);
    }

    public void setLeftTextColor(@ColorRes int ctext) {
        left_tv.setTextColor(getResources().getColor(ctext));
    }

    public void setCenterTitle(String txt) {
        title_tv.setVisibility(VISIBLE);
        title_tv.setText(txt);
    }

    /**
     * true switches to the light background, dark back icon and dark text, and sets THEME_LIGHT.
     * false restores white text and the white icon and sets THEME_DEFAULT, but leaves the
     * background as it is.
     */
    public void whitegroundAble(boolean is) {
        if (is) {
            setBackgGround(R.drawable.title_top_light);
            setLeftBackground(getResources().getDrawable(R.drawable.pub_black_back_drawable));
            title_tv.setTextColor(getResources().getColor(R.color.public_color_text_dark));
            right_tv.setTextColor(getResources().getColor(R.color.public_color_text_dark));
            left_tv.setTextColor(getResources().getColor(R.color.public_color_text_dark));
            setTheme(THEME_LIGHT);
        } else {
            title_tv.setTextColor(getResources().getColor(R.color.public_color_white));
            right_tv.setTextColor(getResources().getColor(R.color.public_color_white));
            setLeftBackground(getResources().getDrawable(R.drawable.pub_white_back_drawable));
            left_tv.setTextColor(getResources().getColor(R.color.public_color_white));
            setTheme(THEME_DEFAULT);
        }
    }

    /**
     * Acts only on true; false changes nothing.
     */
    public void HomeWhitegroundAble(boolean is) {
        if (is) {
            setBackgGround(R.color.public_color_transparent);
            title_tv.setTextColor(getResources().getColor(R.color.public_color_white));
            right_tv.setTextColor(getResources().getColor(R.color.public_color_white));
        }
    }


    public void setHeadImg(Drawable drawable) {
        setLeftImageVisibility(false);
        head_img.setVisibility(VISIBLE);
        head_img.setImageDrawable(drawable);
    }

    /**
     * The same listener goes on the avatar and the title text. Null is ignored, so a listener
     * cannot be cleared here.
     */
    public void setHeadImageOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            head_img.setOnClickListener(listener);
            title_tv.setOnClickListener(listener);
        }
    }

    public CircleImageView getHeadImageView() {
        // Shows the avatar with no drawable and hides the back icon before returning the view.
        setHeadImg(null);
        return head_img;
    }


    /**
     * set the background image
     */
    @SuppressWarnings("deprecation")
    public void setBackgGround(int rid) {
        title_re.setBackground(getResources().getDrawable(rid));
    }

    /**
     * set the background color
     */
    @Override
    public void setBackgroundColor(int color) {
        // Colors only title_re, not this outer layout or the status spacer.
        title_re.setBackgroundColor(color);
    }

    public void setRightText(String txt) {
        // Hides both right views first, then shows only the text.
        setRightImageVisibility(false);
        right_tv.setText(txt);
        right_tv.setVisibility(VISIBLE);
    }

    public TextView getRightTV() {
        return right_tv;
    }


    public void setLeftImageVisibility(boolean is) {
        if (is) {
            left_iv.setVisibility(VISIBLE);
            head_img.setVisibility(GONE);
        } else {
            left_iv.setVisibility(GONE);
            head_img.setVisibility(GONE);
        }
    }

    /**
     * Both branches hide right_tv, so turning the image on always removes the text.
     */
    public void setRightImageVisibility(boolean is) {
        if (is) {
            right_tv.setVisibility(GONE);
            right_iv.setVisibility(VISIBLE);
        } else {
            right_tv.setVisibility(GONE);
            right_iv.setVisibility(GONE);
        }
    }

    public void setRightViewPadding(int padding) {
        // Converted from dp: 10 at density 2.0 gives 20px of right padding on right_iv.
        right_iv.setPadding(0, 0, dp2px(padding), 0);
    }

    public void setRightImageOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // Attaching a listener also makes right_iv visible.
            right_iv.setVisibility(View.VISIBLE);
            right_iv.setOnClickListener(listener);
        }
    }

    public void setRightIvClickListener(View.OnClickListener listener) {
        if (listener != null) {
            right_iv_second.setOnClickListener(listener);
        }
    }

    public void setRightIvSecondBackgroud(int drawableids) {
        right_iv_second.setImageResource(drawableids);
    }

    public void setRightIvSecondVisibility(int visibility) {
        right_iv_second.setVisibility(visibility);
    }

    public void setRightTextViewOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setOnClickListener(listener);
        }
    }

    public void setLeftOnClickListener(View.OnClickListener listener) {
        if (listener != null) {
            // The target depends on visibility at call time. If both left views are visible, the
            // listener goes on their container; otherwise it goes on whichever one is visible. If
            // neither is visible nothing is attached, and later visibility changes do not move the
            // listener.
            if (left_iv.getVisibility() == VISIBLE && left_tv.getVisibility() == VISIBLE) {
                mLlLeft.setOnClickListener(listener);
            } else if (left_iv.getVisibility() == VISIBLE) {
                left_iv.setOnClickListener(listener);
            } else if (left_tv.getVisibility() == VISIBLE) {
                left_tv.setOnClickListener(listener);
            }
        }
    }

    public void setRightBackground(Drawable drawable) {
        right_iv.setVisibility(View.VISIBLE);
        right_iv.setImageDrawable(drawable);
    }

    public void setLeftBackground(Drawable drawable) {
        left_iv.setImageDrawable(drawable);
    }


    private int dp2px(int dp) {
        // The int cast truncates: 3 dp at density 1.5 gives 4.5, which becomes 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }


    public void addCenterView(View view) {
        mLlCenter.addView(view);
    }

    public void addCenterViewDefault(View view) {
        fixThemeView(view);
        addCenterView(view);
    }

    public void addLeftView(View view) {
        mLlLeft.addView(view);
    }

    /**
     * Adds rather than replaces, so existing children of rl_content stay. The caller's params
     * apply because rl_content is a RelativeLayout.
     */
    public void repleceContentView(View view, ViewGroup.LayoutParams layoutParams) {
        rlContent.addView(view, layoutParams);
    }

    public void addLeftViewDefault(View view) {
        fixThemeView(view);
        addLeftView(view);
    }

    public void addRightView(View view) {
        mLlRight.addView(view);
    }

    public void addRightViewDefault(View view) {
        fixThemeView(view);
        addRightView(view);
    }

    private void fixThemeView(View view) {
        // Gives slot children 8dp of side padding, full slot height and a width that wraps
        // content. LinearLayout params are used because the left, center and right slots are
        // LinearLayouts.
        view.setPadding(UIUtils.dip2px(8), 0, UIUtils.dip2px(8), 0);
        view.setClickable(true);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ImageViews are checked first; views that are neither ImageView nor TextView get only the
        // padding, click flag and size.
        if (view instanceof ImageView) {
            ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER);
        } else if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(17);
            textView.setGravity(Gravity.CENTER);
            // The color follows mTheme at the moment of adding, so setTheme has to be called
            // before these add methods.
            if (THEME_LIGHT.equals(mTheme)) {
                textView.setTextColor(view.getResources().getColor(R.color.public_color_text_dark));
            } else {
                textView.setTextColor(view.getResources().getColor(R.color.public_color_white));
            }
        }
    }

    /**
     * onclick listener
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finishes only after setBackIconEnable has stored an activity.
            if (v.getId() == R.id.back_iv && mActivity != null) {
                mActivity.finish();
            }
        }
    };

    public String getTheme() {
        return mTheme;
    }
}
