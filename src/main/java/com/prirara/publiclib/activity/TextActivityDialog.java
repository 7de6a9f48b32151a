/*
 * Shows a title, a message and confirm/cancel buttons in an Activity made to look like a dialog.
 * The static startThis methods store the caller's listener in the static mListener, because an
 * Intent cannot carry it, and pass the texts as extras. onCreate reads those extras and, for an
 * existing instance, onNewIntent reads them again. Either button calls the listener and finishes
 * the page. A tap outside the content area finishes it only while cancelAble is true. onDestroy
 * clears the static listener when the finishing page still owns it.
 */
package com.prirara.publiclib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

/**
 * Describe: 可以模拟成Dialog效果的{@link AppCompatActivity}
 */
public class TextActivityDialog extends AppCompatActivity implements View.OnClickListener {

    /**
     * Extra keys shared by the startThis methods, onCreate and onNewIntent.
     */
    public static final String CANCEL_ABLE = "cancel_able";
    public static final String CONFIRM_TEXT = "confirm_text";
    public static final String CANCEL_TEXT = "cancel_text";
    public static final String TITLE = "title";
    public static final String TEXT = "text";
    private TextView mTextView;
    private TextView mConfirmView;
    private TextView mCancelView;
    private RelativeLayout mContainerRl;
    private LinearLayout mContentLl;
    private ImmersionTopView mTopView;
    private TextView mTitleView;
    /**
     * Null until the first ACTION_DOWN. dispatchTouchEvent sets it before the container's touch
     * listener reads it.
     */
    private Rect contentRect;
    private String mText = "";
    private String mTitle = "";
    private String mConfirmText = "";
    private String mCancelText = "";
    /**
     * When the CANCEL_ABLE extra is absent the page stays cancelable, so a tap outside the content
     * closes it.
     */
    private boolean cancelAble = true;

    /**
     * Uses the public_reminder string as the title. The button labels fall back to resource
     * strings in onCreate.
     */
    public static void startThis(Context context, String text, DialogClickListener listener) {
        startThis(context, context.getString(R.string.public_reminder), text, listener);
    }

    public static void startThis(Context context, String title, String text, DialogClickListener listener) {
        // Replaces any listener stored by an earlier call, so only the most recently started
        // dialog is answered.
        mListener = listener;
        Intent intent = new Intent(context, TextActivityDialog.class);
        intent.putExtra(TEXT, text);
        intent.putExtra(TITLE, title);
        // NEW_TASK allows the start to come from a Context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startThis(Context context, String title, String text, String confirmText, String cancelText, DialogClickListener listener) {
        mListener = listener;
        Intent intent = new Intent(context, TextActivityDialog.class);
        intent.putExtra(TEXT, text);
        intent.putExtra(TITLE, title);
        intent.putExtra(CONFIRM_TEXT, confirmText);
        intent.putExtra(CANCEL_TEXT, cancelText);
        // Sets the same value cancelAble already defaults to, so the dialog stays closable by an
        // outside tap.
        intent.putExtra(CANCEL_ABLE, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        mTopView = findViewById(R.id.top_view);
        mTopView.setVisibility(View.GONE);
        // Defaults are loaded before the extras are read, so any label passed in the Intent
        // overrides them.
        mConfirmText = getResources().getString(R.string.public_confirm);
        mCancelText = getResources().getString(R.string.public_cancell);
        Intent intent = getIntent();
        if (intent != null) {
            // The title is read only together with TEXT. Every startThis overload puts both
            // extras.
            if (intent.hasExtra(TEXT)) {
                mText = intent.getStringExtra(TEXT);
                mTitle = intent.getStringExtra(TITLE);
            }
            if (intent.hasExtra(CONFIRM_TEXT)) {
                mConfirmText = intent.getStringExtra(CONFIRM_TEXT);
            }
            if (intent.hasExtra(CANCEL_TEXT)) {
                mCancelText = intent.getStringExtra(CANCEL_TEXT);
            }
            if (intent.hasExtra(CANCEL_ABLE)) {
                cancelAble = intent.getBooleanExtra(CANCEL_ABLE, true);
            }
        }
        mTextView = findViewById(R.id.text);
        mTextView.setText(mText);

        mTitleView = findViewById(R.id.title);
        mTitleView.setText(mTitle);

        mConfirmView = findViewById(R.id.confirm);
        mConfirmView.setOnClickListener(this);
        mConfirmView.setText(mConfirmText);

        mCancelView = findViewById(R.id.cancel);
        mCancelView.setOnClickListener(this);
        mCancelView.setText(mCancelText);

        mContentLl = findViewById(R.id.content_ll);

        mContainerRl = findViewById(R.id.container_rl);
        // A touch inside the content rectangle is consumed, so the container's click never fires.
        // Outside it, returning false when cancelable lets the container handle the touch and run
        // its click (finish). Returning true when not cancelable swallows the touch.
        mContainerRl.setOnTouchListener((view, motionEvent) -> {
            if (contentRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                return true;
            }
            return !cancelAble;
        });
        // Runs only for touches the listener above left unconsumed, that is, outside the content
        // while cancelable.
        mContainerRl.setOnClickListener(view -> finish());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        /** 记录内容区域，点击其他区域关闭当前页面 **/
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Recomputed on each down before super dispatches it, so the container listener tests
            // against the content's current bounds. These are content_ll's bounds in its parent
            // and are compared with the touch point in the container.
            contentRect = new Rect(mContentLl.getLeft(), mContentLl.getTop(), mContentLl.getRight(), mContentLl.getBottom());
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An existing instance receiving a new Intent updates its texts here without running
        // onCreate again. Values missing from the new Intent keep their previous ones.
        if (intent == null) return;

        if (intent.hasExtra(TEXT)) {
            mText = intent.getStringExtra(TEXT);
            mTitle = intent.getStringExtra(TITLE);
        }
        if (intent.hasExtra(CONFIRM_TEXT)) {
            mConfirmText = intent.getStringExtra(CONFIRM_TEXT);
        }
        if (intent.hasExtra(CANCEL_TEXT)) {
            mCancelText = intent.getStringExtra(CANCEL_TEXT);
        }
        if (intent.hasExtra(CANCEL_ABLE)) {
            cancelAble = intent.getBooleanExtra(CANCEL_ABLE, true);
        }
        mTextView.setText(mText);
        mTitleView.setText(mTitle);
        mConfirmView.setText(mConfirmText);
        mCancelView.setText(mCancelText);
    }

    /**
     * Static so the starters can hand the listener over. It is shared by every instance.
     */
    public static DialogClickListener mListener;
    /** The listener this page was started with. */
    private final DialogClickListener startListener = mListener;

    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep the caller's listener after this page is gone,
        // unless the page is only rebuilt (turned) or a newer dialog has set its own listener.
        if (isFinishing() && mListener == startListener) {
            // The check runs only when the page is really finishing and still owns the listener,
            // so a recreated page or a newer dialog keeps its listener.
            mListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each button notifies the listener if one is set and then always finishes, so the page
        // closes even with no listener.
        if (view.getId() == R.id.confirm) {
            if (mListener != null) {
                mListener.onConfirm();
            }
            finish();
        } else if (view.getId() == R.id.cancel) {
            if (mListener != null) {
                mListener.onCancel();
            }
            finish();
        }
    }

    /**
     * Callback for the two buttons. It is held statically between startThis and the click.
     */
    public interface DialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
