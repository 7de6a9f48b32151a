/*
 * Binds a list of friend entries to rows that show an id line, a display name and an authorize
 * control, and wires each row's tap and long-press actions. The isAuthorize flag switches the
 * mode: when it is set, the authorize control is visible and calls addFriendAuthorize, taps do
 * nothing, and long presses only show an error toast. When it is clear, a tap opens
 * IMMessageActivity for that friend and a long press opens a two-step dialog that ends in
 * delDeviceFriend. getView marks a row as a baby when its device id matches an entry in the
 * application's device list, and baby rows refuse deletion.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMFriendAuthorizeActivity;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.IMMessageActivity;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.domain.FriendDateResponse;
import com.belritia.mqttserve.RalsatiaSDK;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.prirara.publiclib.model.repository.Account;
import com.prirara.publiclib.model.table.DeviceBean;
import com.yzxIM.data.CategoryId;
import com.yzxIM.data.db.ConversationInfo;

import java.util.List;

/**
 * Keeps the caller's list reference rather than a snapshot, so getCount, getItem and getView read
 * the list's current contents on every call.
 */
public class MyFriendListAdapter extends BaseAdapter {
    Context mContext;

    private List<FriendDateResponse> friendDates;
    /**
     * The two-argument constructor leaves this false; a null passed to the three-argument
     * constructor would fail when getView unboxes it.
     */
    private Boolean isAuthorize = false;
    /**
     * Shared by the nested listeners so the cancel and confirm buttons can close both dialogs;
     * each long press replaces them, so a dismiss acts on the most recently created pair.
     */
    private AlertDialog deleteDialog;
    private AlertDialog deleteConfirmDialog;
    private static final String TAG = "MyFriendListAdapter";

    public MyFriendListAdapter(Context context, List<FriendDateResponse> friendDates) {
        this.mContext = context;
        this.friendDates = friendDates;
    }

    public MyFriendListAdapter(Context context, List<FriendDateResponse> friendDates, Boolean isAuthorize) {
        this.mContext = context;
        this.friendDates = friendDates;
        this.isAuthorize = isAuthorize;
    }
    @Override
    public int getCount() {
        return friendDates.size();
    }

    @Override
    public Object getItem(int i) {
        return friendDates.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable once the list is reordered or
        // changed.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates and caches child views only for a new row; a recycled row reuses the ViewHolder
        // stored in its tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.im_friend_device_lv_list_items, null);
            holder = new ViewHolder();

            holder.friendDeviceIdTV = (TextView)view.findViewById(R.id.tv_friend_device_id);
            holder.friendDeviceAliasTV = (TextView) view.findViewById(R.id.tv_friend_device_alias);
            holder.friendDeleteBtn = (Button) view.findViewById(R.id.btn_friend_delete);
            holder.friendAuthorizeTV = (TextView)view.findViewById(R.id.tv_friend_authorize);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }
        // Visibility is reset on every bind because a recycled row keeps whatever state its
        // previous item left.
        if(isAuthorize){
            holder.friendAuthorizeTV.setVisibility(View.VISIBLE);
        }else {
            holder.friendAuthorizeTV.setVisibility(View.GONE);
        }
        // If the lookup or binding below throws, the exception is only printed and this empty
        // instance (or the partly bound item) is still used by the listeners and the baby check.
        FriendDateResponse friendDate = new FriendDateResponse();
        try {
            friendDate = friendDates.get(i);

            // The owner word wins only in authorize mode, and only when it is non-empty and not
            // the literal text "null".
            if (isAuthorize && !TextUtils.isEmpty(friendDate.toOwnerWord) &&
                    !TextUtils.equals(friendDate.toOwnerWord,"null")) {
                holder.friendDeviceIdTV.setVisibility(View.VISIBLE);

                holder.friendDeviceIdTV.setText(friendDate.toOwnerWord);
            } else {
                // show the id only for device ids containing "R"
                if (friendDate.deviceId.toUpperCase().contains("R")) {
                    holder.friendDeviceIdTV.setVisibility(View.VISIBLE);
                    holder.friendDeviceIdTV.setText(friendDate.deviceId);
                } else {
                    holder.friendDeviceIdTV.setVisibility(View.GONE);
                }
            }

            //Should display remark name if remark exists. Otherwise, we should use alias, then device id
            if(!TextUtils.isEmpty(friendDate.friendRemark)) {
                holder.friendDeviceAliasTV.setText(friendDate.friendRemark);
            }else if (!TextUtils.isEmpty(friendDate.alias)) {
                holder.friendDeviceAliasTV.setText(friendDate.alias);
            }else {
                holder.friendDeviceAliasTV.setText(friendDate.deviceId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Linear scan over the application's devices; a null-tolerant equality on device id
        // decides whether this friend is a baby.
        List<DeviceBean> babyList = MainApplication.getInstance().getmDeviceBeanList();
        boolean isBaby = false;
        for (DeviceBean babyItem : babyList) {
            String babyId = babyItem.getDeviceId();
            if (TextUtils.equals(friendDate.deviceId, babyId)) {
                isBaby = true;
                break;
            }
        }

        //long click to delete friend
        final FriendDateResponse finalFriendDate = friendDate;
        final boolean finalIsBaby = isBaby;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Deletion is refused in authorize mode and for baby rows; both cases share the
                // same error message.
                if (isAuthorize || finalIsBaby) {
                    Toast.makeText(mContext,mContext.getString(R.string.im_chat_delete_baby_error),Toast.LENGTH_LONG).show();

                } else {

                    deleteDialog = new AlertDialog.Builder(mContext).create();

                    DialogUtils.show(deleteDialog);

                    deleteDialog.setCanceledOnTouchOutside(true);
                    // The custom layout replaces the dialog's window content, and the second
                    // option slot is hidden so only the delete option remains.
                    deleteDialog.getWindow().setContentView(R.layout.dialog_base1);

                    TextView delTV = (TextView) deleteDialog.getWindow().findViewById(R.id.dialog_tv1);
                    TextView cencelTV = (TextView) deleteDialog.getWindow().findViewById(R.id.dialog_tv2);

                    cencelTV.setVisibility(View.GONE);

                    delTV.setText(mContext.getString(R.string.im_chat_delete_friend));

                    delTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // A second dialog is stacked on top for confirmation, so that a
                            // mis-tap on the first option does not delete right away.
                            deleteConfirmDialog = new AlertDialog.Builder(mContext).create();

                            DialogUtils.show(deleteConfirmDialog);

                            deleteConfirmDialog.getWindow().setContentView(R.layout.dialog_base);
                            TextView textView = (TextView) deleteConfirmDialog.getWindow().findViewById(R.id.dialog_tv);
                            View cencel = deleteConfirmDialog.getWindow().findViewById(R.id.dialog_tv_cencel);
                            View sure = deleteConfirmDialog.findViewById(R.id.dialog_tv_sure);

                            textView.setText(mContext.getString(R.string.im_chat_delete_friend_confirm));


                            // 点击取消
                            cencel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DialogUtils.dismiss(deleteConfirmDialog);
                                    DialogUtils.dismiss(deleteDialog);
                                }
                            });

                            // 点击确定删除
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The delete request is sent only while the SDK reports a
                                    // connection; otherwise the dialogs still close and nothing is
                                    // sent, and the list itself is not changed here.
                                    if (RalsatiaSDK.getInstance().isConnected()) {
                                        RalsatiaSDK.getInstance().delDeviceFriend(Account.getUserId(),  null, finalFriendDate.deviceId);
                                    }
                                    DialogUtils.dismiss(deleteConfirmDialog);
                                    DialogUtils.dismiss(deleteDialog);
                                }
                            });
                        }
                    });

                }
                // Returning true consumes the long press, so the click listener below does not
                // fire on release.
                return true;
            }
        });

        //try to chat click
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In authorize mode a tap is ignored, so rows there act only through the authorize
                // control.
                if (!isAuthorize) {
                    ConversationInfo conversation = new ConversationInfo();
                    conversation.setCategoryId(CategoryId.PERSONAL);
                    // The title comes from the remark alone, so it may be empty even when the row
                    // displays the alias or device id.
                    conversation.setConversationTitle(finalFriendDate.friendRemark);
                    conversation.setTargetId(finalFriendDate.deviceId);
                    if (conversation.getCategoryId() != CategoryId.BROADCAST) {
                        Intent intent = new Intent(mContext, IMMessageActivity.class);
                        // Needed because mContext may not be an Activity, and starting an activity
                        // from a non-Activity context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("conversation", conversation);
                        // Passed on so the chat screen knows whether the target is one of the
                        // user's own devices.
                        intent.putExtra("isBaby", finalIsBaby);
                        mContext.startActivity(intent);
                    }
                }
            }

        });

        //click to authorize friend
        final FriendDateResponse finalFriendDate1 = friendDate;
        holder.friendAuthorizeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The progress indicator is shown only when the request is actually sent; the
                // owner argument is the current device's id when
                // IMFriendAuthorizeActivity.isBabyFriend is set, and otherwise the user's own id.
                if (RalsatiaSDK.getInstance().isConnected()) {
                    IMFriendAuthorizeActivity.showProgress();
                    if (IMFriendAuthorizeActivity.isBabyFriend) {
                        RalsatiaSDK.getInstance().addFriendAuthorize(Account.getUserId(), MainApplication.getInstance().getmDeviceBean().getDeviceId(), finalFriendDate1.deviceId);
                    }else {
                        RalsatiaSDK.getInstance().addFriendAuthorize(Account.getUserId(), Account.getUserId(), finalFriendDate1.deviceId);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Per-row cache of child views, kept in the row's tag so that recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView friendDeviceIdTV;
        TextView friendDeviceAliasTV;

        Button friendDeleteBtn;
        TextView friendAuthorizeTV;
    }
}
