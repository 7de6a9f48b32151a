/*
 * A placeholder overlay that shows a waiting panel and switches to a message panel when nothing
 * reports success before a network-dependent timeout. loading() shows the waiting panel and
 * schedules a TimerTask on a fresh Timer. When the task fires on the timer thread, it sends a
 * message to the handler, whose handleMessage calls loadFail(). loadingSuccess() hides the whole
 * view and cancels the timer, and the refresh listener calls loading() again before running the
 * caller's action.
 */
package com.prirara.publiclib.pub_customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prirara.publiclib.R;
import com.prirara.publiclib.network.NetworkUtil;
import com.prirara.publiclib.pub_utils.CommonHandler;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 公共缺省页，超时后显示默认布局，点击刷新调用
 */
public class CommonDefaultView extends RelativeLayout {
    private RelativeLayout container_rl;
    private LinearLayout wait_ll;
    private LinearLayout show_message_ll;
    /**
     * The message code that is sent, although handleMessage calls loadFail for any message it
     * receives.
     */
    public static final int TIME_OUT = 4;
    public static final int GPRS_TIME_OUT = 6000;
    /**
     * Timeouts in milliseconds, passed straight to Timer.schedule.
     */
    public static final int WIFI_TIME_OUT = 6000;
    public static final int NULL_TIME_OUT = 2000;
    private Timer timer;

    public CommonDefaultView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Each constructor inflates the layout and starts the first timeout.
     */
    public CommonDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_default_view, this, true);
        container_rl = (RelativeLayout) findViewById(R.id.container_rl);
        wait_ll = (LinearLayout) findViewById(R.id.wait_ll);
        show_message_ll = (LinearLayout) findViewById(R.id.show_message_ll);
        //阻止事件点击渗透
        container_rl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        loading();
    }

    /**
     * 加载
     */
    public void loading() {
        show_message_ll.setVisibility(View.GONE);
        wait_ll.setVisibility(View.VISIBLE);
        // A cancelled Timer cannot accept new tasks, so a new one is built each time. Cancelling
        // the previous one keeps an earlier timeout from failing this new load.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        MyTask task = new MyTask();
        timer.schedule(task, getTimeOut());
    }


    /**
     * 加载成功
     */
    public void loadingSuccess() {
        setVisibility(View.GONE);
        // timer is never null here, because every constructor has already called loading().
        timer.cancel();
    }

    /**
     * 加载失败
     */
    public void loadFail() {
        show_message_ll.setVisibility(View.VISIBLE);
        wait_ll.setVisibility(View.GONE);
        timer.cancel();
    }

    /**
     * 点击刷新
     */
    public void refresh(CustomClickListener customClickListener) {
        show_message_ll.setOnClickListener(customClickListener);
    }

    public static abstract class CustomClickListener implements OnClickListener {
        private CommonDefaultView commonDefaultView;

        public CustomClickListener(CommonDefaultView commonDefaultView) {
            this.commonDefaultView = commonDefaultView;
        }

        @Override
        public void onClick(View v) {
            // Restarts the waiting panel and the timeout before the caller's own action runs.
            commonDefaultView.loading();
            customClick();
        }

        public abstract void customClick();
    }

    private void refreshTextview() {

    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initView calls loading().
     */
    @SuppressLint("HandlerLeak")
    private CommonHandler handler = new CommonHandler<CommonDefaultView>(this) {
        @Override
        public void handleMessage(Message msg, CommonDefaultView object) {
            loadFail();
        }
    };

    private class MyTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(TIME_OUT);
        }

    }

    private int getTimeOut() {
        // An empty or null network type name gives 2000 ms. "WIFI" selects WIFI_TIME_OUT and any
        // other name selects GPRS_TIME_OUT, both 6000 ms.
        if (TextUtils.isEmpty(NetworkUtil.getNetWorkTypeName())) {
            return NULL_TIME_OUT;
        } else {
            if (NetworkUtil.getNetWorkTypeName().equals("WIFI")) {
                return WIFI_TIME_OUT;
            } else {
                return GPRS_TIME_OUT;
            }
        }
    }

}
