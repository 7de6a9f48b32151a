/*
 * Shows a three-column grid of nine relationship choices, each with a name and a normal and a
 * checked icon. Tapping a cell records its name as the selection and marks that cell alone as
 * checked. Tapping the last cell also opens a dialog that can rename it, and confirming the dialog
 * records the new name. getSelect returns the recorded name, and updateSelect checks a cell by its
 * name.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prirara.publiclib.R;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_utils.StringUtils;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class RelationshipsSelectView extends LinearLayout {
    private RecyclerView  recyclerView;
    private List<DataBean> mList = new ArrayList<>();

    private String mDialogTitle;
    private String mSelected;


    public RelationshipsSelectView(Context context) {
        super(context);
        init();
    }

    public RelationshipsSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RelationshipsSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Must run before the adapter is built, because the adapter is handed mList and renders
        // from it.
        initData();
        recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final CommonAdapter<DataBean> adapter = new CommonAdapter<DataBean>(getContext(), mList, R.layout.view_simple_image) {
            @Override
            public void convert(CommonViewHolder holder, DataBean o) {
                holder.setText(R.id.text, o.getName());
                // The icon shown depends only on the selected flag, so updateSelectIcon just needs
                // to flip flags and refresh.
                if (o.isSelected()) {
                    holder.setImageResource(R.id.image, o.getCheckedBitmap());
                } else {
                    holder.setImageResource(R.id.image, o.getBitmap());
                }

            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<DataBean>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable DataBean dataBean, int position) {
                // The dialog is asynchronous, so the lines below run at once with the cell's
                // current name; confirming later renames the cell and records the new name.
                if (position == mList.size() - 1) {
                    showInputDialog();
                }
                saveData(dataBean);
                updateSelectIcon(dataBean);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable DataBean dataBean, int position) {
                return false;
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        recyclerView.setPadding(UIUtils.dip2px(2f), UIUtils.dip2px(2f), UIUtils.dip2px(2f), UIUtils.dip2px(2f));
        addView(recyclerView);
    }

    public void setDialogTitle(String title) {
        this.mDialogTitle = title;
    }

    private void showInputDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        final TextInputEditText textInputEditText = new TextInputEditText(getContext());
        // Input is capped at 16 characters.
        textInputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});

        if (!TextUtils.isEmpty(mDialogTitle)){
            builder.setTitle(mDialogTitle);
        }
        builder.setView(textInputEditText);
        builder.setPositiveButton(getContext().getString(R.string.public_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 8 is the ninth and last entry added by initData, the same cell whose tap
                // opens this dialog.
                DataBean dataBean = mList.get(8);
                String inputText = textInputEditText.getText().toString();
                // Blank input returns early, leaving both the cell's name and the recorded
                // selection unchanged.
                if (StringUtils.isBlank(inputText)) {
                    return;
                }
                dataBean.setName(inputText);
                recyclerView.getAdapter().notifyDataSetChanged();
                saveData(dataBean);
            }
        });
        // A null listener means Cancel just closes the dialog.
        builder.setNegativeButton(getContext().getString(R.string.public_cancell), null);
        builder.show();
    }

    private void updateSelectIcon(DataBean checked) {
        // Clearing every flag before setting one keeps at most one cell checked.
        for (DataBean b : mList) {
            b.setSelected(false);
        }
        checked.setSelected(true);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    private void saveData(DataBean checked) {
        // Only the name is stored, so a later rename through the dialog is recorded only by the
        // dialog's own saveData call.
        mSelected = checked.getName();
    }

    @Nullable
    public String getSelect() {
        return mSelected;
    }

    public void updateSelect(String select) {
        DataBean targetBean = null;
        // The loop does not stop at a match, so if names repeat, the last match is the one
        // checked.
        for (DataBean dataBean : mList) {
            if (dataBean.getName().equals(select)) {
                targetBean = dataBean;
            }
        }
        // An unknown name leaves the grid unchanged. Only the icons change here: mSelected is not
        // set, so getSelect keeps its earlier value.
        if (targetBean == null) return;
        updateSelectIcon(targetBean);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Order matters: the last of these nine entries is the one that opens the rename dialog.
        // The grandpa and grandma entries reuse the grandfather and grandmother drawables.
        mList.add(new DataBean(getContext().getString(R.string.pub_father), R.drawable.pub_relation_father, R.drawable.pub_relation_father_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_mother), R.drawable.pub_relation_mother, R.drawable.pub_relation_mother_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_grandfather), R.drawable.pub_relation_grandpa, R.drawable.pub_relation_grandpa_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_grandmother), R.drawable.pub_relation_grandma, R.drawable.pub_relation_grandma_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_grandpa), R.drawable.pub_relation_grandpa, R.drawable.pub_relation_grandpa_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_grandma), R.drawable.pub_relation_grandma, R.drawable.pub_relation_grandma_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_brother), R.drawable.pub_relation_brother, R.drawable.pub_relation_brother_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_sister), R.drawable.pub_relation_sister, R.drawable.pub_relation_sister_checked));

        mList.add(new DataBean(getContext().getString(R.string.pub_other), R.drawable.pub_relation_other, R.drawable.pub_relation_other_checked));
    }

    /**
     * One grid cell: its display name, the drawable ids for the normal and checked states, and
     * whether it is the current choice.
     */
    private static class DataBean {

        private String name;
        private boolean isSelected = false;
        @DrawableRes
        private int bitmap;
        @DrawableRes
        private int checkedBitmap;

        private DataBean() {
        }


        private DataBean(String name, @DrawableRes int bitmap, @DrawableRes int checkedBitmap) {
            this.name = name;
            this.bitmap = bitmap;
            this.checkedBitmap = checkedBitmap;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBitmap() {
            return bitmap;
        }

        public void setBitmap(@DrawableRes int bitmap) {
            this.bitmap = bitmap;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getCheckedBitmap() {
            return checkedBitmap;
        }

        public void setCheckedBitmap(int checkedBitmap) {
            this.checkedBitmap = checkedBitmap;
        }
    }

}
