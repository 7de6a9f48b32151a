/*
 * Shows the signed-in account's photos as a paged vertical list that grows as the user scrolls.
 * initView sets up the top bar, the swipe-refresh layout, the list and a scroll listener, then
 * requests the first page. Each getPhotoes call sends the current page and then advances it.
 * Results come back through onCallback, which appends them to the shared photos list and sorts it,
 * and showData then hands the list to the adapter on the UI thread. The flags mIsFooterEnable and
 * mIsLoadingMore decide when scrolling may ask for another page. Pull-to-refresh and an upload
 * result reset paging, and a delete goes through a confirm dialog and then a remote request.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.gallery.filesynchronize.FileSynchronizeActivity;
import com.ralsatia.kexiaobaorobtp2p.ui.login.LoginActivity;
import com.prirara.photoviewlib.adapter.FamilyPhotoAdapter;
import com.prirara.photoviewlib.customView.DividerItemDecoration;
import com.prirara.photoviewlib.customView.PhotoEditDialog;
import com.prirara.photoviewlib.entity.FamilyPhotoInfo;
import com.prirara.photoviewlib.listener.CallbackInfo;
import com.prirara.photoviewlib.listener.OnDeleteClickListener;
import com.prirara.photoviewlib.manager.ImageRequest;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.photoviewlib.utils.FamilyPhotoComparator;
import com.prirara.publiclib.PublicApp;
import com.prirara.publiclib.base.BaseFragment;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.pub_customview.ImmersionTopView;
import com.prirara.publiclib.pub_utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

/**
 * Acts as its own refresh listener, as the adapter's delete-click listener and as the receiver of
 * page results from ImageRequest.
 */
public class GalleryFragmentEx extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnDeleteClickListener,CallbackInfo {

    @BindView(R.id.top_view)
    ImmersionTopView immersionTopView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.moment_recyclerView)
    RecyclerView mMomentRecycle;

    /**
     * The view is held weakly so that onCreateView can return the same view while it is still
     * alive. Inflating, binding and initView therefore run only when a new view is built.
     */
    private WeakReference<View> reference;
    /**
     * While this is false the scroll listener ignores every scroll. showData passes its current
     * value to the adapter as the footer state.
     */
    private boolean mIsFooterEnable = false;
    /**
     * Set before a load-more request so that further scroll events do not send the same page
     * again. It is cleared by hideRefresh or by an empty or failed result.
     */
    private boolean mIsLoadingMore;
    /**
     * This is the page the next request will ask for. getPhotoes sends it and then increments it,
     * so after the first request it holds 2.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private String startTime = "2017-03-10 00:00:00";
    private String endTime;
    /**
     * Pages are accumulated here, and this same list object is passed to the adapter on every
     * update.
     */
    private List<FamilyPhotoInfo> photos;
    private FamilyPhotoAdapter mPhotoAdapter;
    /**
     * onActivityResult matches this code together with result code 21 before it reloads.
     */
    private static final int REQUEST_CODE_UPLOAD_IMG = 16;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only on the first call or after the weakly held view has been collected.
        // Otherwise it returns the cached view without rebinding.
        if(reference==null||reference.get()==null){
            View view = inflater.inflate(R.layout.fragment_home_gallery_ex,container,false);
            ButterKnife.bind(this,view);
            initView();
            reference = new WeakReference<>(view);
        }
        return reference.get();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void initView() {
        immersionTopView.setLeftImageVisibility(false);
        immersionTopView.setRightImageVisibility(true);
        immersionTopView.setRightBackground(ContextCompat.getDrawable(getContext(), R.drawable.home_photo_iv));
        immersionTopView.setTitle(getResources().getString(R.string.home_family_gallery));
        immersionTopView.setRightImageOnClickListener(view -> startFile());
        // publishing: PhotoSelectorFragment answers COMPLETE_RESULT_CODE (onActivityResult)
        immersionTopView.setRightIvSecondBackgroud(R.drawable.photo_add_iv);
        immersionTopView.setRightIvSecondVisibility(View.VISIBLE);
        immersionTopView.setRightIvClickListener(view -> startActivityForResult(
                new Intent(getContext(), CommonActivity.class).putExtra("action", "photoSelect"), REQUEST_CODE_UPLOAD_IMG));


        // The query window ends at the moment the view is built. Later pages and refreshes reuse
        // this end time until an upload moves it; onRefresh does not move it.
        endTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
        photos = new ArrayList<>();

        mRefreshLayout.setColorSchemeResources(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        mRefreshLayout.setOnRefreshListener(this);
        // Shows the spinner until the first result reaches hideRefresh.
        mRefreshLayout.setRefreshing(true);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMomentRecycle.setLayoutManager(manager);
        mMomentRecycle.addItemDecoration(new DividerItemDecoration(PublicApp.getInstance().getContext(), LinearLayoutManager.VERTICAL, R.drawable.list_item_divider));
        mPhotoAdapter = new FamilyPhotoAdapter(getContext());
        mMomentRecycle.setAdapter(mPhotoAdapter);
        // The footer starts disabled, so scrolling cannot load more until the first result has
        // arrived.
        mPhotoAdapter.setFooterEnable(mIsFooterEnable);

        mMomentRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mIsFooterEnable) {
                    return;
                }
                /** 判断是否滚动到底部，并且是向下滚动 */
                if (!mIsLoadingMore && dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mMomentRecycle.getLayoutManager();
                    /** 最后一个可见的ITEM */
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition() + 1;
                    /** 获取ITEM总数 */
                    int totalItemCount = mPhotoAdapter.getItemCount();
                    if (lastVisibleItem == totalItemCount) {
                        // The flag is set before the request, so scroll events that arrive before
                        // the answer skip this branch.
                        mIsLoadingMore = true;
                        getPhotoes();
                    }
                }
            }
        });
        mPhotoAdapter.setOnDeleteClickListener(this);
        // Requests the first page. After this call pageNumber is 2.
        getPhotoes();
    }

    public void startFile(){
        startActivity(FileSynchronizeActivity.class);

    }
    /**
     * Opens the given activity only for a logged-in account; otherwise it opens the login screen
     * instead.
     */
    private void startActivity(Class context) {
        if (Account.isLogin()) {
            startActivity(new Intent(getContext(), context));
        } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public void onRefresh() {
        // The list is emptied first because onCallback appends to it, and page 1 would otherwise
        // be added after the old pages.
        if (photos != null) {
            photos.clear();
        }
        // Swiping stays disabled until hideRefresh turns it back on, so no second refresh can
        // start while this one is pending.
        mRefreshLayout.setEnabled(false);
        startTime="2017-03-01 00:00:00";
        pageNumber=1;
        pageSize=10;
        // Stops the scroll listener from requesting further pages while the refresh is in flight.
        mIsFooterEnable = false;
        getPhotoes();
    }








    @Override
    public void onCallback(com.prirara.photoviewlib.entity.CallbackInfo result) {
        // Any code other than "0" is treated as a failure. Load-more is stopped, but showData
        // still runs so that the spinner is hidden.
        if (!result.getCode().equals("0")) {
            mIsLoadingMore = false;
            mIsFooterEnable = false;
            showData();
            return;
        }
        List<FamilyPhotoInfo> photoes=null;
        try {
            // The payload is read as a TreeMap holding a "list" entry. If the cast fails, photoes
            // stays null and the result is handled as an empty page.
            TreeMap resuMap = (TreeMap) result.getData();
            photoes=(List<FamilyPhotoInfo>)resuMap.get("list");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (photoes!=null&&photoes.size()>0) {
            this.photos.addAll(photoes);
            // The whole list is sorted again after each append, so the order comes from the
            // comparator and not from the order in which pages arrived.
            Collections.sort(photos,new FamilyPhotoComparator());
        }
        else{
            // An empty page is taken as the end of the data, so load-more is switched off.
            mIsLoadingMore = false;
            mIsFooterEnable = false;
        }

        showData();
    }

    @Override
    public void onDeleteClick(View view, int position) {
        deleteDialog(position);
    }
    private void deleteDialog(int position) {
        // The remote delete is sent only after the user confirms in the dialog.
        new PhotoEditDialog().deleteDialog(getContext(), (dialog, value, checked) -> {
            DialogUtils.dismiss(dialog);
            deleteImages(position);
        });
    }
    private void deleteImages(int position){

        // Guards against an empty list, because photos.get would throw for any position.
        if (photos == null || photos.size() == 0) {
            Toast.makeText(getContext(), getString(R.string.unselect_delete_file), Toast.LENGTH_SHORT).show();
            return;
        }
        // The photo object is captured before the asynchronous request, so the callback can remove
        // it by identity.
        FamilyPhotoInfo photo =photos.get(position);
        new ImageRequest().deleteIamges(photo.getId(), photo.getImageUrls(), result -> {
            //删除成功后 移除该项并刷新列表
            if (result.getCode().equals("0")){
                // The list may have changed while the delete request was pending, so the deleted
                // photo itself is removed rather than the item at the original index.
                if(photos.remove(photo)){
                    if(getActivity() == null) return;
                    getActivity().runOnUiThread(()-> mPhotoAdapter.setList(photos));
                }
            }

        });
    }

    /**
     * All list and adapter updates run on the UI thread, because onCallback may arrive on another
     * thread.
     */
    private void showData() {
        if(getActivity() == null) return;
        getActivity().runOnUiThread(()->{
            if (photos.size() == 0) {
                Toast.makeText(getContext(), getString(R.string.noInfo_hint), Toast.LENGTH_SHORT).show();
            }
            // If the list does not reach past the last visible position, every item already fits
            // on screen and the footer is turned off. For example, 4 photos with last visible
            // position 4 gives 4 <= 4, so the footer is disabled.
            int lastVisibleItem = ((LinearLayoutManager) mMomentRecycle.getLayoutManager()).findLastVisibleItemPosition();
            if(photos.size() <= lastVisibleItem){
                mIsFooterEnable = false;
            }

            // The adapter receives the flag here, before hideRefresh sets the field back to true.
            // The adapter keeps this value until the next showData call.
            mPhotoAdapter.setFooterEnable(mIsFooterEnable);
            mPhotoAdapter.setList(photos);

            hideRefresh();
        });
    }
    public void hideRefresh() {
        if(getActivity() == null) return;
        getActivity().runOnUiThread(()->{
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setEnabled(true);
            // Re-arms the scroll listener after every result, including an empty or failed one.
            mIsFooterEnable = true;
            mIsLoadingMore = false;
        });
    }
    /**
     * Sends the user id, the page number and page size as strings, and the start and end of the
     * time window, with this fragment as the callback. The counter is incremented right after
     * sending, without waiting for the result.
     */
    private void getPhotoes() {
        String accoutId = Account.getUserId();
        new ImageRequest().requestImages(accoutId, pageNumber+"", pageSize+"", startTime, endTime, this);
        pageNumber+=1;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /** 上传照片请求后 重新请求数据 */
        if (requestCode == REQUEST_CODE_UPLOAD_IMG && resultCode == 21) {
            endTime = DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss");
            onRefresh();
        }
    }


}
