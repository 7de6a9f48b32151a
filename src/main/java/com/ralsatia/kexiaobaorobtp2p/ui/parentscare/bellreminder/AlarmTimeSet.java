package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.ClienManager.PRClien;
import com.prirara.publiclib.pub_customview.ImmersionTopView;

import java.util.Arrays;
import java.util.List;

/**
 * Picks the days a reminder repeats on. Like the reminder screens, it hands the choice over through PRClien:
 * the codes sent to the robot ("never" or "SU,MO,...", in weekday_array's order, Sunday first) go to
 * setmWeekDayStr, the text shown to setmWeekDay.
 */
public class AlarmTimeSet extends AppCompatActivity {

    private static final String[] CODES = {"SU", "MO", "TU", "WE", "TH", "FR", "SA"};

    private CheckBox[] mDays;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_time_set);
        ImmersionTopView top_view = findViewById(R.id.top_view);
        top_view.setTitle(getString(R.string.family_repeat_time_title_text));
        top_view.setBackIconEnable(this);
        top_view.setRightText(getString(R.string.msg_complete));
        top_view.getRightTV().setOnClickListener(v -> save());

        String[] names = getResources().getStringArray(R.array.weekday_array);
        String current = PRClien.getInstance().getmWeekDayStr();
        List<String> chosen = Arrays.asList(current == null ? new String[0] : current.split(","));
        LinearLayout list = findViewById(R.id.alarm_day_list);
        mDays = new CheckBox[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            mDays[i] = new CheckBox(this);
            mDays[i].setText(names[i]);
            mDays[i].setChecked(chosen.contains(CODES[i]));
            list.addView(mDays[i]);
        }
    }

    private void save() {
        StringBuilder codes = new StringBuilder();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < CODES.length; i++) {
            if (mDays[i].isChecked()) {
                codes.append(codes.length() > 0 ? "," : "").append(CODES[i]);
                text.append(text.length() > 0 ? "," : "").append(mDays[i].getText());
            }
        }
        if (codes.length() == 0) {
            PRClien.getInstance().setmWeekDayStr("never");
            PRClien.getInstance().setmWeekDay(getString(R.string.family_repeat_time_never_text));
        } else {
            PRClien.getInstance().setmWeekDayStr(codes.toString());
            PRClien.getInstance().setmWeekDay(text.toString());
        }
        finish();
    }
}
