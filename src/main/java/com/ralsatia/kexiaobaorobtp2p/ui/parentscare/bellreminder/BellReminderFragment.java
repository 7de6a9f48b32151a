/*
 * Builds a reminder form with three parts: a horizontal list of family members that can be toggled
 * one by one or all at once, a switch between a typed title and a press-to-record button, and a
 * date, time and recurrence picker whose result is written into a text label. onCreateView
 * inflates and binds the views once, then initView wires the record button and fills the member
 * list. The isSelect flags in the adapter's list are state shared by item clicks and the
 * select-all checkbox, and each side updates the other. showTimePicker opens the picker, which
 * reports back through onDateTimeRecurrenceSet.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bellreminder;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.appeaser.sublimepickerlibrary.SublimePickerFragment;
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker;
import com.arellomobile.mvp.MvpAppCompatFragment;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.model.FamilyInfo;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.RecordButton;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description：响铃提醒
 */

public class BellReminderFragment extends MvpAppCompatFragment implements RecordButton.OnFinishedRecordListener,
        RecordButton.OnSlideChangedListener, SublimePickerFragment.Callback {
    /**
     * Holds the inflated root weakly, so a later onCreateView returns the same view while it is
     * still reachable instead of inflating and binding again.
     */
    private WeakReference<View> reference;
    @BindView(R.id.reminder_family_recycle)
    RecyclerView mRecycleView;
    @BindView(R.id.reminder_family_select_cb)
    CheckBox mSelectCb;
    @BindView(R.id.reminder_title_et)
    EditText mReminderTitleEt;
    @BindView(R.id.reminder_record_btn)
    RecordButton mReminderRecordBtn;
    @BindView(R.id.reminder_time_tv)
    TextView mReminderTimeTv;

    private CommonAdapter<FamilyInfo.FamilyMemberInfo> mCommonAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and binding happen only when no view is cached or the cached one has been
        // collected; binding must come before initView because initView reads the bound fields.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_bell_reminder, container, false);
            ButterKnife.bind(this, view);
            initView();

            reference = new WeakReference<View>(view);
        }

        return reference.get();
    }

    private void initView() {
        mReminderRecordBtn.setOnFinishedRecordListener(this);
        mReminderRecordBtn.setOnSlideChangedListener(this);
        // This creates mCommonAdapter, which item clicks and the select-all handler both depend
        // on.
        initRecycleView();
    }

    /**
     * Replaces the adapter's list with eight members built in code, the last five sharing one
     * name; only user_name is set, so each row shows that name.
     */
    private void test() {
        // TODO 假数据
        List<FamilyInfo.FamilyMemberInfo> list = new ArrayList<>();
        FamilyInfo.FamilyMemberInfo familyMemberInfo = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo.user_name = "本人0";
        list.add(familyMemberInfo);
        FamilyInfo.FamilyMemberInfo familyMemberInfo1 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo1.user_name = "本人1";
        list.add(familyMemberInfo1);
        FamilyInfo.FamilyMemberInfo familyMemberInfo2 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo2.user_name = "本人2";
        list.add(familyMemberInfo2);
        FamilyInfo.FamilyMemberInfo familyMemberInfo3 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo3.user_name = "本人3";
        list.add(familyMemberInfo3);
        FamilyInfo.FamilyMemberInfo familyMemberInfo4 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo4.user_name = "本人3";
        list.add(familyMemberInfo4);
        FamilyInfo.FamilyMemberInfo familyMemberInfo5 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo5.user_name = "本人3";
        list.add(familyMemberInfo5);
        FamilyInfo.FamilyMemberInfo familyMemberInfo6 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo6.user_name = "本人3";
        list.add(familyMemberInfo6);
        FamilyInfo.FamilyMemberInfo familyMemberInfo7 = new FamilyInfo.FamilyMemberInfo();
        familyMemberInfo7.user_name = "本人3";
        list.add(familyMemberInfo7);
        mCommonAdapter.setList(list);
    }

    private void initRecycleView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecycleView.setHasFixedSize(true);
        mRecycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 7.5dp on both sides of every item gives 15dp between neighbours and 7.5dp at
                // each end of the row.
                outRect.left = UIUtils.dip2px(7.5f);
                outRect.right = UIUtils.dip2px(7.5f);
            }
        });
        mCommonAdapter = new CommonAdapter<FamilyInfo.FamilyMemberInfo>(getContext(), new ArrayList<>(), R.layout.home_dealth_device) {
            @Override
            public void convert(CommonViewHolder holder, FamilyInfo.FamilyMemberInfo item) {
                // Falls back to the phone number when the name is null or empty.
                holder.setText(R.id.device_name_tv, !TextUtils.isEmpty(item.user_name) ? item.user_name : item.user_mobile_phone);
                if (item.isSelect) {
                    holder.setImageResource(R.id.family_icon_bg, R.drawable.reminder_family_icon_press);
                } else {
                    holder.setImageResource(R.id.family_icon_bg, R.drawable.reminder_family_icon_normal);
                }
            }
        };
        mCommonAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<FamilyInfo.FamilyMemberInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder viewHolder, @Nullable FamilyInfo.FamilyMemberInfo entity, int position) {
                // Flips the clicked item by reading the list at position rather than using the
                // entity argument.
                boolean isSelect = mCommonAdapter.getDatas().get(position).isSelect;
                mCommonAdapter.getDatas().get(position).isSelect = !isSelect;// 无非选择跟取消选择

                // Redraws every row, since the selected icon is chosen in convert.
                mCommonAdapter.notifyDataSetChanged();

                // Works out whether every member is selected: the flag starts as the first item's
                // state and the loop ANDs in each item, so states true, true, false end as false.
                // get(0) requires the list to be non-empty.
                boolean selectFlag = mCommonAdapter.getDatas().get(0).isSelect;
                for (FamilyInfo.FamilyMemberInfo familyMemberInfo : mCommonAdapter.getDatas()) {
                    if (selectFlag && familyMemberInfo.isSelect) {
                        selectFlag = true;
                    } else {
                        selectFlag = false;
                    }
                }
                // setChecked only changes the checkbox state; onClick is a click listener, so this
                // does not feed back into the select-all loop.
                if (selectFlag) {
                    mSelectCb.setChecked(true);
                } else {
                    mSelectCb.setChecked(false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder viewHolder, @Nullable FamilyInfo.FamilyMemberInfo entity, int position) {

                return false;
            }
        });
        mRecycleView.setAdapter(mCommonAdapter);
        // Must run after the adapter is created, because it calls setList on it.
        test();
    }

    @OnClick({R.id.reminder_family_select_cb, R.id.reminder_time_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reminder_family_select_cb:
                // The checkbox has already toggled by the time the click arrives, so isChecked
                // gives the new state, which is copied to every member.
                for (int i = 0; i < mCommonAdapter.getDatas().size(); i++) {
                    mCommonAdapter.getDatas().get(i).isSelect = mSelectCb.isChecked();
                }
                mCommonAdapter.notifyDataSetChanged();
                break;
            case R.id.reminder_time_rl:// 选择时间
                showTimePicker();
                break;
        }
    }

    @OnCheckedChanged(R.id.reminder_type_iv)
    public void onCheckedChanged(boolean isChecked) {
        // A checked reminder_type_iv shows the recorder and hides the title field; unchecked does
        // the reverse, so exactly one of them is visible.
        if (isChecked) {// 切换到录音
            mReminderTitleEt.setVisibility(View.GONE);
            mReminderRecordBtn.setVisibility(View.VISIBLE);
        } else {
            mReminderTitleEt.setVisibility(View.VISIBLE);
            mReminderRecordBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinishedRecord(String audioPath) {
        // Shows the recorded file's path in a short toast.
        Toast.makeText(getContext(), audioPath, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void slideChanged(String content) {
        // Echoes the text the record button reports while the finger slides onto the button
        // itself.
        mReminderRecordBtn.setText(content);
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onDateTimeRecurrenceSet(SelectedDate selectedDate, int hourOfDay, int minute, SublimeRecurrencePicker.RecurrenceOption recurrenceOption, String recurrenceRule) {
        StringBuilder builder = new StringBuilder();
        // A single date is written as year-month-day without zero padding, so month index 2 and
        // day 7 give year-3-7.
        if (selectedDate.getType() == SelectedDate.Type.SINGLE) {
            builder.append(String.valueOf(selectedDate.getStartDate().get(Calendar.YEAR)));
            builder.append("-");
            // Calendar.MONTH is zero-based
            builder.append(String.valueOf(selectedDate.getStartDate().get(Calendar.MONTH) + 1));
            builder.append("-");
            builder.append(String.valueOf(selectedDate.getStartDate().get(Calendar.DAY_OF_MONTH)));
        } else if (selectedDate.getType() == SelectedDate.Type.RANGE) {
            // A range uses the default locale's date format for both ends, joined by a dash.
            builder.append(DateFormat.getDateInstance().format(selectedDate.getStartDate().getTime()));
            builder.append("-");
            builder.append(DateFormat.getDateInstance().format(selectedDate.getEndDate().getTime()));
        }
        // The time is not zero-padded either, so hour 9 and minute 5 give 9:5; a null
        // recurrenceRule is appended by StringBuilder as the text null.
        builder.append("   ").append(String.valueOf(hourOfDay)).append(":").append(String.valueOf(minute)).append(" ").append(recurrenceOption).append(" ").append(recurrenceRule);

        mReminderTimeTv.setText(builder.toString());
    }

    /**
     * 显示日期选择弹框
     */
    private void showTimePicker() {
        SublimePickerFragment pickerFragment = new SublimePickerFragment();
        pickerFragment.setCallback(this);

        // 参数
        Bundle args = new Bundle();
        // The first element tells whether any picker is active; the second carries the options
        // passed to the picker.
        Pair<Boolean, SublimeOptions> optionsPair = getOptions();

        if (!optionsPair.first) { // 选错误就提示用户
            Toast.makeText(getContext(), "No pickers activated",
                    Toast.LENGTH_SHORT).show();
            return;
        }

        // 配置
        args.putParcelable("SUBLIME_OPTIONS", optionsPair.second);
        pickerFragment.setArguments(args);

        pickerFragment.setStyle(SublimePickerFragment.STYLE_NO_TITLE, 0);

        // Shown through the host activity's fragment manager, so getActivity must be non-null when
        // this runs.
        pickerFragment.show(getActivity().getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    /**
     * 配置sublime picker
     *
     * @return 选项集
     */
    private Pair<Boolean, SublimeOptions> getOptions() {
        SublimeOptions options = new SublimeOptions();
        // Opens on the date picker while also enabling the time and recurrence pickers; allowing
        // ranges means the callback may receive RANGE as well as SINGLE dates.
        options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER);
        options.setDisplayOptions(SublimeOptions.ACTIVATE_DATE_PICKER | SublimeOptions.ACTIVATE_RECURRENCE_PICKER | SublimeOptions.ACTIVATE_TIME_PICKER);
        // 可以选范围
        options.setCanPickDateRange(true);

        return new Pair<>(true, options);
    }
}
