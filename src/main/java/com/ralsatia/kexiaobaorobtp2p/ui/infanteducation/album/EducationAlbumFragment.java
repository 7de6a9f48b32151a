/*
 * Shows a category's albums in a vertical list, with an optional horizontal header of
 * subcategories, and pages more albums in as the user scrolls to the bottom. onCreateView inflates
 * the layout once and caches it. initView sets up the list, retry button and scroll listener, then
 * initData reads the arguments and asks the presenter for page 1. The presenter answers through
 * displayContent or loadFail. These update the paging fields that the scroll listener and the
 * subcategory click also read and write. Tapping an album replaces the content area with
 * AlbumDetailsFragment and passes it the same argument keys.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.album;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.CategerySelectAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.adapter.OnItemClickCallbackAdapter;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationPresenter;
import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.EducationView;
import com.ralsatia.kexiaobaorobtp2p.ui.model.ContentsInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.model.TagInfo;
import com.ralsatia.kexiaobaorobtp2p.ui.recmanager.CenterLayoutManager;
import com.ralsatia.kexiaobaorobtp2p.utils.LoadAssertDataUtil;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.imageloader.ImageUtils;
import com.prirara.publiclib.pub_adapter.CommonAdapter;
import com.prirara.publiclib.pub_adapter.CommonViewHolder;
import com.prirara.publiclib.pub_customview.CommonDefaultView;
import com.prirara.publiclib.pub_customview.loaddialog.LoadDialog;
import com.prirara.publiclib.pub_utils.UIUtils;
import com.ximalaya.ting.android.opensdk.model.metadata.Attributes;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildAttributes;
import com.ximalaya.ting.android.opensdk.model.metadata.ChildMetadata;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EducationAlbumFragment extends MvpAppCompatFragment implements EducationView {
    /**
     * The tag is taken from CommonActivity, so log lines from this fragment appear under that
     * activity's name.
     */
    private static final String TAG = CommonActivity.class.getSimpleName();
    private CommonDefaultView mDefaultView;
    private LoadDialog loadDialog;
    private RecyclerView recyclerView;
    private String deviceId;
    private TagInfo catsInfo;
    /**
     * mPage is 1-based and is sent with every request; mTotalPage and mTotalCount are taken only
     * from a page-1 response, and mTotalCount stays -1 until then.
     */
    private int mPage = 1, mTotalPage = 1, mTotalCount = -1;
    /**
     * mPageLoading blocks duplicate scroll requests while one is in flight; mPageFailed makes the
     * next scroll retry the same page.
     */
    private boolean mPageLoading = false, mPageFailed = false;
    private CommonAdapter<TagInfo> adapter;
    /**
     * Holds the inflated root so later onCreateView calls return the same view, with its loaded
     * rows and state, instead of inflating again.
     */
    private WeakReference<View> reference;
    private boolean isInit = false;
    private RecyclerView mCategoryRecyclerView;

    @InjectPresenter
    public EducationPresenter educationPresenter;

    public EducationPresenter getPresenter() {
        return educationPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, and with it initView and the first content request, runs only on the first
        // call; once isInit is true the cached view is returned as is.
        if (reference == null || reference.get() == null) {
            if (!isInit) {
                View view = inflater.inflate(R.layout.fragment_education_album, container, false);
                recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
                mCategoryRecyclerView = (RecyclerView) view.findViewById(R.id.head_category_rc);
                mDefaultView = (CommonDefaultView) view.findViewById(R.id.default_view);
                initView();
                reference = new WeakReference<View>(view);
                isInit = true;
            }
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the category name as the screen title, or the default string when there is no
        // category; the host activity must be a CommonActivity or the cast throws.
        if (catsInfo != null && catsInfo.cat_name != null) {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(catsInfo.cat_name);
        } else {
            ((CommonActivity) getActivity()).getImmersionTopView().setTitle(getResources().getString(R.string.home_infant_education));
        }
    }

    /**
     * Builds the horizontal subcategory selector; it becomes visible only when initData finds
     * matching attributes.
     */
    private void initCategoryRec(List<ChildAttributes> attributes) {

        mCategoryRecyclerView.setVisibility(View.VISIBLE);

        final CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mCategoryRecyclerView.setLayoutManager(layoutManager);
        mCategoryRecyclerView.setHasFixedSize(true);
        mCategoryRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The same spacing is the right offset of every header item and is also given to the
        // adapter, so item sizing and gaps agree.
        final int horSpace = (int)getResources().getDimension(R.dimen.padding30);
        mCategoryRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = horSpace;
            }
        });

        // 计算宽度: itemWidth = 屏幕宽度 - 父容器左右padding之和
        final int padding = getResources().getDimensionPixelSize(R.dimen.public_fifteen_dip);
        int screenWidth;
        int itemWidth;
        DisplayMetrics outMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        // Each header item spans the screen minus both side paddings, e.g. a 1080 px screen with
        // 45 px padding gives 990 px items.
        itemWidth = screenWidth - padding * 2;
        final CategerySelectAdapter adapter = new CategerySelectAdapter(itemWidth, horSpace
                , attributes, new OnItemClickCallbackAdapter<ChildAttributes>() {
            // Starts at 0 because initData preselects the first attribute before building this
            // header.
            private int mCurrent = 0;

            @Override
            public void onClick(View v, int pos, ChildAttributes observable) {
                super.onClick(v, observable);
                // Tapping the already selected subcategory returns early and sends no request.
                if (mCurrent == pos) {
                    Log.i(TAG, "same, no change");
                    return;
                }
                layoutManager.smoothScrollToPosition(mCategoryRecyclerView, new RecyclerView.State(), pos);
                // Writes the choice into the shared catsInfo so later scroll and retry requests
                // also use the new subcategory.
                catsInfo.attrValue = observable.getAttrValue();
                catsInfo.attrKey = observable.getAttrKey();
                mCurrent = pos;
                // Resetting to page 1 makes displayContent clear the old albums and read the new
                // page count.
                mPage =1;
                getPresenter().getChildContent(1, catsInfo, mPage);
            }
        });
        mCategoryRecyclerView.setAdapter(adapter);
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 13 dp gap under every album row.
                outRect.bottom = UIUtils.dip2px(13);
            }
        });
        // setList appends instead of replacing, so pages pile up in order; the list is cleared
        // only in displayContent for page 1. A null or empty page leaves the rows as they are and
        // skips the redraw.
        adapter = new CommonAdapter<TagInfo>(getContext(), new ArrayList<>(), R.layout.item_education_album_new) {
            @Override
            public void setList(List<TagInfo> list) {
                if (list == null || list.isEmpty()) {
                    return;
                }
                mDatas.addAll(list);
                notifyDataSetChanged();
            }

            @Override
            public void convert(CommonViewHolder holder, TagInfo tagInfo) {
                ImageUtils.getInstance().displayWithRadius((ImageView) holder.getView(R.id.album_pic), tagInfo.mPicUrl, UIUtils.dip2px(5));
                holder.setText(R.id.album_name, tagInfo.mAlubumTitle);
                // Concatenating with an empty string turns the count into a String for setText.
                holder.setText(R.id.album_number, tagInfo.mAlubumNum + "");
            }
        };
        adapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener<TagInfo>() {
            @Override
            public void onItemClick(View view, CommonViewHolder commonViewHolderm, @Nullable TagInfo tagInfo, int position) {
                // Passes the tapped album and the device id under the same keys this fragment
                // reads, then swaps the fragment into content_fl.
                AlbumDetailsFragment albumDetailsFragment = new AlbumDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("catsInfo", tagInfo);
                bundle.putString("deviceId", deviceId);
                albumDetailsFragment.setArguments(bundle);
                ((CommonActivity) getActivity()).replace(R.id.content_fl, albumDetailsFragment);
            }

            @Override
            public boolean onItemLongClick(View view, CommonViewHolder commonViewHolderm, @Nullable TagInfo bean, int position) {
                return false;
            }
        });

        recyclerView.setAdapter(adapter);

        // The retry action asks again for the current mPage with the current catsInfo.
        mDefaultView.refresh(new CommonDefaultView.CustomClickListener(mDefaultView) {
            @Override
            public void customClick() {
                getPresenter().getChildContent(1, catsInfo, mPage);
            }
        });
        // The scroll listener is attached before initData sends the first request.
        recyclerView.addOnScrollListener(mOnScrollListener);
        initData();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // With no arguments, catsInfo stays null and no request is made.
        if (bundle == null) {
            return;
        }
        catsInfo = (TagInfo) bundle.getSerializable("catsInfo");
        deviceId = bundle.getString("deviceId");
        // With showHeadRec set, an attrKey of "0" skips the header and requests the content
        // directly.
        if (bundle.getBoolean("showHeadRec", false)) {
            if (catsInfo.attrKey.equals("0")) {
                getPresenter().getChildContent(1, catsInfo, mPage);
                return;
            }
            // 有多个属性的音频, 所以需要第一级的分类信息, 第一级分类信息是本地静态存储的
            List<Attributes> attributes = LoadAssertDataUtil.loadCategoryData(getContext());
            if (attributes == null || attributes.isEmpty()) {
                getPresenter().getChildContent(1, catsInfo, mPage);
                return;
            }
            // The first attribute whose display name equals attrValue, or starts cat_name,
            // supplies the header from its first child metadata; if none matches, no header is
            // shown and nothing is requested.
            for (Attributes attr : attributes) {
                if (attr != null && (catsInfo.attrValue.equals(attr.getDisplayName()) || catsInfo.cat_name.startsWith(attr.getDisplayName()))) {
                    List<ChildMetadata> childMetadataList = attr.getChildMetadatas();
                    List<ChildAttributes> attributesList = childMetadataList.get(0).getAttributes();
                    // Preselects the first subcategory, matching mCurrent = 0 in the header's
                    // click handler.
                    catsInfo.attrValue = attributesList.get(0).getAttrValue();
                    catsInfo.attrKey = attributesList.get(0).getAttrKey();
                    initCategoryRec(attributesList);
                    getPresenter().getChildContent(1, catsInfo, mPage);
                    break;
                }
            }
        } else {
            getPresenter().getChildContent(1, catsInfo, mPage);
        }
    }

    /**
     * RecyclerView滚动监听
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager manager = ((LinearLayoutManager) recyclerView.getLayoutManager());
            // Paging starts only when scrolling has stopped and the last row is fully visible.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                // A single-page result never pages, and an in-flight request blocks another.
                if (mTotalPage > 1 && !mPageLoading) {
                    // A page that failed to load is requested again instead of the next one.
                    if (!mPageFailed) {
                        mPage++;
                    }
                    // Past the last page it wraps around: with mTotalPage 3, page 3 becomes 4 and
                    // is reset to 1, so displayContent clears the list and starts over.
                    if (mPage >= mTotalPage + 1) {
                        mPage = 1;
                    }
                    mPageFailed = false;
                    // Set before the request so fling-and-stop events during loading do not send
                    // it twice.
                    mPageLoading = true;
                    getPresenter().getChildContent(1, catsInfo, mPage);
                }
            }
        }
    };

    @Override
    public void showMsg(String msg) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created once on first use and reused afterwards.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(getContext());
        }
        DialogUtils.show(loadDialog);
    }

    @Override
    public void hideLoading() {
        if (getActivity() == null) {
            return;
        }
        // The dismissal is posted to the UI thread, so hideLoading works whichever thread calls
        // it.
        getActivity().runOnUiThread(() -> DialogUtils.dismiss(loadDialog));
    }

    @Override
    public void displayAudio(List<ContentsInfo> audioInfo, int totalPage, int totalCount) {

    }

    @Override
    public void displayHotRecommend(List<ContentsInfo> hotRecommendInfo, int totalPage, int totalCount) {

    }

    @Override
    public void displayHotRecommendNew(List<TagInfo> hotRecommendInfo, int totalPage, int count) {

    }

    @Override
    public void displayContent(List<TagInfo> hotRecommendInfo, int totalPage, int totalCount) {
        // Only page 1 resets the totals and clears the list; later pages are appended by setList.
        if (mPage == 1) {
            mTotalPage = totalPage;
            mTotalCount = totalCount;
            adapter.clearList();
        }
        // Clearing both flags lets the next scroll move on to the following page.
        mPageLoading = false;
        mPageFailed = false;
        mDefaultView.loadingSuccess();
        adapter.setList(hotRecommendInfo);
    }

    @Override
    public void playSuccess() {

    }

    @Override
    public void playFail() {

    }

    @Override
    public void loadFail() {
        mPageLoading = false;
        // The failed page number is kept, so the next scroll or retry requests it again instead of
        // skipping it.
        mPageFailed = true;
        mDefaultView.loadFail();
    }

    @Override
    public void controlFail() {

    }

    @Override
    public void onDestroyView() {
        // Detaches the cached root from its old parent, because a view that still has a parent
        // cannot be returned from onCreateView and added again.
        if (reference != null && reference.get() != null) {
            View view = reference.get();
            ViewParent viewParent = view.getParent();
            if (viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(view);
            }
        }
        super.onDestroyView();
    }
}
