/*
 * Shows a three-column grid of categories for a device and opens a details screen when one is
 * tapped. The fragment reads its category and device id from its arguments, and asks the presenter
 * for the child content of that category. The presenter calls back displayContent, loadFail,
 * showLoading or hideLoading. A "retry" click on the default view repeats the same request. The
 * inflated view is cached in a weak reference, so setup and the first request run only when a new
 * view has to be inflated.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenterEx;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationViewEx;
import com.ralsatia.kexiaobaorobtp2p.ui.model.CatsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EducationAlbumFragmentEx extends MvpAppCompatFragment implements EducationViewEx {

    @InjectPresenter
    public EducationPresenterEx educationPresenter;

    private RecyclerView recyclerView;
    private CommonDefaultView mDefaultView;
    /**
     * Holds the inflated root. When onCreateView runs again and the view has not been collected,
     * the same view is returned without re-inflating it or re-requesting data.
     */
    private WeakReference<View> reference;
    private CommonAdapter<CatsInfo> adapter;
    /**
     * Parent category taken from the arguments. It gives the title and the cat_id sent with every
     * content request.
     */
    private CatsInfo catsInfo;
    private String deviceId;
    private LoadDialog loadDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new view is built when none was cached or when the garbage collector has cleared the
        // weak reference. In both cases initView runs again, so the content request is sent again.
        if (reference == null || reference.get() == null) {
            View view = inflater.inflate(R.layout.fragment_education_album, container, false);
            recyclerView = view.findViewById(R.id.recycler_view);
            mDefaultView = view.findViewById(R.id.default_view);
            // Must run after both findViewById calls, because initView configures recyclerView and
            // mDefaultView.
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // catsInfo is set by initView, which runs inside onCreateView before this callback. The
        // title therefore reflects the arguments, and falls back to the infant education string
        // when there are no arguments or the name is null.
        if (catsInfo != null && catsInfo.cat_name != null) {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(catsInfo.cat_name);

        } else {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(getResources().getString(R.string.home_infant_education));
        }
    }

    private void initView() {
        // The item decoration below pads each cell by 8dp at top and bottom and 5dp on each side.
        // Adjacent cells are therefore 10dp apart horizontally.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = UIUtils.dip2px(8);
                outRect.bottom = UIUtils.dip2px(8);
                outRect.right = UIUtils.dip2px(5);
                outRect.left = UIUtils.dip2px(5);
            }
        });
        // Starts with an empty list. Rows are filled only when displayContent hands over the
        // filtered result.
        adapter = new CommonAdapter<CatsInfo>(getContext(), new ArrayList<>(), R.layout.item_education_album) {
            @Override
            public void convert(CommonViewHolder holder, CatsInfo item) {
                ImageUtils.getInstance().display(item.cat_icon_url, (ImageView) holder.getView(R.id.album_pic));
                holder.setText(R.id.album_name, item.cat_name);
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<CatsInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder holder, @Nullable CatsInfo data, int position) {
                // Passes the tapped category and the current deviceId on, under the same keys this
                // fragment reads from its own arguments. The new fragment then replaces whatever
                // is in the content_fl container of the host activity.
                AlbumDetailsFragment details = new AlbumDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("catsInfo", data);
                bundle.putString("deviceId", deviceId);
                details.setArguments(bundle);
                ((CommonActivity) getActivity()).replace(R.id.content_fl, details);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder holder, @Nullable CatsInfo data, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        // Without arguments the grid stays empty: no request is sent and no retry listener is
        // installed.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        catsInfo = (CatsInfo) bundle.getSerializable("catsInfo");
        deviceId = bundle.getString("deviceId");
        // The request carries the device id, the account's user id, the current time in
        // milliseconds as a string, the fixed values 0 and 30, and the category id.
        getPresenter().getChildContent(deviceId, Account.getUserId(), System.currentTimeMillis() + "", 0, 30, catsInfo.cat_id);
        // The retry click sends exactly the same request. It uses the fields as they stand at
        // click time.
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getChildContent(deviceId, Account.getUserId(), System.currentTimeMillis() + "", 0, 30, catsInfo.cat_id);
            }
        });
    }

    @Override
    public void showMsg(String msg) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void playFail() {

    }

    @Override
    public void playSuccess() {

    }

    @Override
    public void showLoading() {
        // The dialog is created lazily, once, and reused on every later showLoading.
        if (null == loadDialog) {
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        // Dismissal is posted to the UI thread so that the presenter can call hideLoading from any
        // thread. If the fragment is detached, nothing happens.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }

    @Override
    public void controlFail() {

    }

    @Override
    public void loadFail() {
        mDefaultView.loadFail();
    }

    @Override
    public void displayContent(List<CatsInfo> contentsInfos) {
        // Filters the incoming list in place through the iterator. Any category whose cat_name
        // matches one of the listed names is dropped, and all others are kept.
        Iterator<CatsInfo> subscribersIterator = contentsInfos.iterator();
        while (subscribersIterator.hasNext()) {
            CatsInfo subscriber = subscribersIterator.next();
            switch (subscriber.cat_name) {
                case "中国名著":
                case "中国历史":
                case "科幻故事":
                case "少儿冒险":
                case "侦探推理":
                case "小糊涂日记":
                case "文学大奖":
                case "四书五经":
                case "奇妙学校":
                case "教育部推荐":
                case "小老虎历险记":
                case "女巫来了":
                case "大个子老鼠小个子猫":
                case "百部优秀儿童广播剧":
                case "童话相声":
                case "大头儿子和小头爸爸":
                case "白海豚历险记":
                case "戴小桥和他的哥们儿":
                case "小狼路路的故事":
                case "保妈妈和小浇浇的故事":
                case "非常小子马鸣加":
                case "小人精丁宝":
                case "小猪唏哩呼噜":
                case "警犬汉克":
                case "少年阿凡提":
                case "谢天谢地":
                case "我是夏蛋蛋":
                case "幽默西游":
                case "清江水时光定位钟系列":
                case "侦探小子杜奇":
                case "酷哥酷发明":
                case "少儿版西游记":
                case "跳出篮子的年糕":
                case "动物王国探险":
                case "课外侦探组":
                case "我的妈妈是精灵":
                case "艾德叔叔安全特工队":
                case "考级教程":
                    // Removes the current element through the iterator, which is the only way to
                    // delete while looping without a ConcurrentModificationException. It then
                    // falls through to continue.
                    subscribersIterator.remove();
                default:
                    continue;
            }
        }
        // The default view is switched to its success state before the filtered list reaches the
        // adapter.
        mDefaultView.loadingSuccess();
        adapter.setList(contentsInfos);
    }

    @Override
    public void displayAudio(List<ContentsInfo> contentsInfos) {

    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> contentsInfos) {

    }

    public EducationPresenterEx getPresenter() {
        return educationPresenter;
    }
}
