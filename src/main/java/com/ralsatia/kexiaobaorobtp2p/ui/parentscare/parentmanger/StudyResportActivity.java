/*
 * Shows a device's study report as a one-bar-per-point chart that can switch between day, week and
 * month views. onCreate binds the views and prepares empty chart lists, and each onResume asks the
 * server for the report for the application's current device. A successful response replaces the
 * three raw period lists, initDataList turns them into parallel label and bar lists, and a
 * REFRESH_VIEW message makes mHandler draw the lists picked by mType. The radio group only changes
 * mType and redraws from lists already built, so switching views never sends a new request.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.model.StudyReportInfo;
import com.ralsatia.kexiaobaorobtp2p.model.request.GetStudyAppReportListRequest;
import com.ralsatia.kexiaobaorobtp2p.model.response.GetStudyAppReportListResponse;
import com.ralsatia.kexiaobaorobtp2p.network.APIService;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase.BarVerticalChart;
import com.ralsatia.kexiaobaorobtp2p.ui.parentscare.parentmanger.uibase.utils.BarBean;
import com.prirara.publiclib.network.NetworkClient;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyResportActivity extends AppCompatActivity {
    private static final String TAG = "AppManageActivity";


    /**
     * Message code handled by mHandler. The radio listener, initDataList and the fetch callback
     * all send it to redraw the chart.
     */
    private static final int REFRESH_VIEW = 3;

    @BindView(R.id.top_view)
    ImmersionTopView top_view;
    @BindView(R.id.study_chart_view)
    BarVerticalChart mBarVerticalChart;
    @BindView(R.id.study_report_radio_up_home)
    RadioGroup mRadioUpHome;

    /**
     * Raw report rows for each period. The fetch callback replaces them with the lists from the
     * response rather than filling these ones.
     */
    private List<StudyReportInfo> weeklist = new ArrayList<>();
    private List<StudyReportInfo> daylist = new ArrayList<>();
    private List<StudyReportInfo> monthlist = new ArrayList<>();

    /**
     * Chart-ready data built by initDataList, one label list and one bar list per period. The two
     * lists of a pair run in parallel, so label i belongs to bar group i.
     */
    private List<String> mHoriDaylist;
    private List<List<BarBean>> mBarDaylist;
    private List<String> mHoriWeeklist;
    private List<List<BarBean>> mBarWeeklist;
    private List<String> mHoriMonthlist;
    private List<List<BarBean>> mBarMonthlist;

    /**
     * Chooses which pair of lists REFRESH_VIEW draws: 1 is day, 2 is week, 3 is month. It starts
     * at 1, so the day view shows first.
     */
    int mType = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_resport);
        ButterKnife.bind(this);
        initView();
        initRecycleView();
    }

    private void initView() {
        top_view.setBackIconEnable(this);
        top_view.setTitle(getResources().getString(R.string.parent_study_report_text));
    }

    private void initRecycleView() {

        // The chart stays in its loading state until the first REFRESH_VIEW message clears it.
        mBarVerticalChart.setLoading(true);
        mBarVerticalChart.setBarNum(1);

        // Each switch sets mType and redraws from data already built. Ids other than the three
        // period buttons are ignored.
        mRadioUpHome.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.study_report_day_checkbox:
                    mType = 1;
                    mHandler.sendEmptyMessage(REFRESH_VIEW);
                    break;
                case R.id.study_report_week_checkbox:
                    mType = 2;
                    mHandler.sendEmptyMessage(REFRESH_VIEW);
                    break;
                case R.id.study_report_month_checkbox:
                    mType = 3;
                    mHandler.sendEmptyMessage(REFRESH_VIEW);
                    break;
                default:
                    break;
            }
        });

        // Created empty so that a redraw before the first response draws an empty chart instead of
        // reaching null lists.
        mHoriDaylist = new ArrayList<>();
        mBarDaylist = new ArrayList<>();

        mHoriWeeklist = new ArrayList<>();
        mBarWeeklist = new ArrayList<>();

        mHoriMonthlist = new ArrayList<>();
        mBarMonthlist = new ArrayList<>();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so chart
     * calls run on the UI thread. The third setData argument repeats the mType value. An mType
     * outside 1 to 3 only clears the loading state.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == REFRESH_VIEW) {
                mBarVerticalChart.setLoading(false);
                switch (mType) {
                    case 1:
                        mBarVerticalChart.setBarColor(new int[]{getResources().getColor(R.color.ver_bar_day_color)});
                        mBarVerticalChart.setData(mBarDaylist, mHoriDaylist, 1);
                        break;
                    case 2:
                        mBarVerticalChart.setBarColor(new int[]{getResources().getColor(R.color.ver_bar_week_color)});
                        mBarVerticalChart.setData(mBarWeeklist, mHoriWeeklist, 2);
                        break;
                    case 3:
                        mBarVerticalChart.setBarColor(new int[]{getResources().getColor(R.color.ver_bar_month_color)});
                        mBarVerticalChart.setData(mBarMonthlist, mHoriMonthlist, 3);
                        break;
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
        // Fetching on each resume means that coming back to the screen reloads the report.
        getDeviceAppList();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    /**
     * Returns an empty string when the package lookup throws NameNotFoundException.
     */
    protected String getVersionName() {
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }


    private void getDeviceAppList() {
        // The request needs the application to already hold a device bean, because its device id
        // is read directly.
        GetStudyAppReportListRequest request = new GetStudyAppReportListRequest(MainApplication.getInstance().getmDeviceBean().getDeviceId());
        NetworkClient.getInstance()
                .getService(APIService.class)
                .getStudyAppReportList(request)
                .enqueue(new Callback<GetStudyAppReportListResponse>() {
                    @Override
                    public void onResponse(Call<GetStudyAppReportListResponse> call, Response<GetStudyAppReportListResponse> response) {
                        Log.d(TAG, "response.toString()" + response.toString());
                        // The body is read only when the HTTP call succeeded and the server's
                        // result flag is true. Otherwise the chart keeps whatever it last showed.
                        if (response.isSuccessful() && response.body().isResult()) {
                            // Posting to mHandler keeps the list swap and the redraw on the same
                            // thread as the radio listener, so a redraw never sees half-replaced
                            // lists.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (weeklist == null) {
                                        weeklist = new ArrayList<>();
                                    }
                                    if (daylist == null) {
                                        daylist = new ArrayList<>();
                                    }
                                    if (monthlist == null) {
                                        monthlist = new ArrayList<>();
                                    }
                                    weeklist.clear();
                                    weeklist.clear();
                                    weeklist.clear();
                                    // The response's own lists become the raw lists. A period
                                    // missing from the response leaves null here, which
                                    // initDataList turns into an empty list.
                                    weeklist = response.body().data.weekList;
                                    daylist = response.body().data.dayList;
                                    monthlist = response.body().data.monthList;
                                    initDataList();
                                    mHandler.sendEmptyMessage(REFRESH_VIEW);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<GetStudyAppReportListResponse> call, Throwable t) {
                        // Failures are only logged. If no earlier refresh ran, the chart stays in
                        // its loading state.
                        Log.d(TAG, "t.getMessage()" + t.getMessage());
                        Log.d(TAG, "call" + call.toString());
                    }
                });
    }

    /**
     * Rebuilds all six chart lists from the three raw lists. Clearing them first keeps a repeated
     * fetch from adding its bars after the previous ones.
     */
    private void initDataList() {
        if (mHoriDaylist == null) {
            mHoriDaylist = new ArrayList<>();
        }
        mHoriDaylist.clear();

        if (mBarDaylist == null) {
            mBarDaylist = new ArrayList<>();
        }
        mBarDaylist.clear();

        if (mHoriWeeklist == null) {
            mHoriWeeklist = new ArrayList<>();
        }
        mHoriWeeklist.clear();

        if (mBarWeeklist == null) {
            mBarWeeklist = new ArrayList<>();
        }
        mBarWeeklist.clear();

        if (mHoriMonthlist == null) {
            mHoriMonthlist = new ArrayList<>();
        }
        mHoriMonthlist.clear();

        if (mBarMonthlist == null) {
            mBarMonthlist = new ArrayList<>();
        }
        mBarMonthlist.clear();

        // These guards let a response that lacks one period still chart the others.
        if (daylist == null) {
            daylist = new ArrayList<>();
        }
        if (weeklist == null) {
            weeklist = new ArrayList<>();
        }
        if (monthlist == null) {
            monthlist = new ArrayList<>();
        }

        for (int i = 0; i < daylist.size(); i++) {
            List<BarBean> list = new ArrayList<>();
            // yValue is parsed as a decimal long and divided with long arithmetic before it
            // becomes a float, so "150000" gives 2.0, not 2.5. Text that is not numeric throws
            // NumberFormatException.
            float value = Long.valueOf(daylist.get(i).getyValue()) / 60000;
            // Each x position gets a list holding one BarBean, the same count passed to setBarNum,
            // with "min" as its unit label.
            BarBean bar = new BarBean(value, "min", "接入系统");
            list.add(bar);
            mBarDaylist.add(list);

            // The label drops the first five characters of xValue, so "abcdefghij" becomes
            // "fghij". A value shorter than five characters throws
            // StringIndexOutOfBoundsException.
            String hori = daylist.get(i).getxValue().substring(5);
            mHoriDaylist.add(hori);
        }

        for (int i = 0; i < weeklist.size(); i++) {
            List<BarBean> list = new ArrayList<>();
            float value = Long.valueOf(weeklist.get(i).getyValue())/ 60000;
            BarBean bar = new BarBean(value, "min", "接入系统");
            list.add(bar);
            mBarWeeklist.add(list);

            // The week label wraps xValue in a prefix and a suffix character, so "12" becomes
            // "第12周".
            String hori = "第" + weeklist.get(i).getxValue() + "周";
            mHoriWeeklist.add(hori);
        }

        for (int i = 0; i < monthlist.size(); i++) {
            List<BarBean> list = new ArrayList<>();
            float value = Long.valueOf(monthlist.get(i).getyValue()) / 60000;
            BarBean bar = new BarBean(value, "min", "接入系统");
            list.add(bar);
            mBarMonthlist.add(list);

            // The month label appends one suffix character, so "3" becomes "3月".
            String hori = monthlist.get(i).getxValue() + "月";
            mHoriMonthlist.add(hori);
        }
        // Redraws whichever period mType currently selects.
        mHandler.sendEmptyMessage(REFRESH_VIEW);
    }
}
