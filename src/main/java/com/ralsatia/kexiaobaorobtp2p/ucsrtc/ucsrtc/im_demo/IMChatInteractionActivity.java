package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.PopupMenu;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.application.MainApplication;
import com.ralsatia.kexiaobaorobtp2p.ui.CommonActivity;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.fragment.ConversationFragment;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.YzxTopBar;
import com.yzxIM.data.CategoryId;
import com.yzxIM.data.db.ConversationInfo;

/**
 * Chat for robots that hold several conversations: a row for the conversation with the current robot above the
 * list of all conversations. The top bar's icon opens the chat menu.
 */
public class IMChatInteractionActivity extends FragmentActivity implements View.OnClickListener {
    private View mImgBackLayout;
    private View rlChatBaby;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_chat_interaction);
        YzxTopBar yzxTopBar = (YzxTopBar) findViewById(R.id.yzx_topbar);
        yzxTopBar.setTitle(getString(R.string.im_chat_title));
        yzxTopBar.setInfoIvVisibility(View.VISIBLE);
        yzxTopBar.setImgInfoIVImageResource(R.drawable.btn_add_chat);
        yzxTopBar.setInfoIvOnclickListener(v -> showChatMenu(this, v));
        mImgBackLayout = findViewById(R.id.imbtn_back);
        mImgBackLayout.setOnClickListener(this);
        rlChatBaby = findViewById(R.id.rl_chat_baby);
        rlChatBaby.setOnClickListener(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation, new ConversationFragment()).commit();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mImgBackLayout) {
            finish();
        } else if (v == rlChatBaby) {
            ConversationInfo cinfo = new ConversationInfo();
            cinfo.setCategoryId(CategoryId.PERSONAL);
            cinfo.setConversationTitle(getString(R.string.im_chat_is_baby));
            cinfo.setTargetId(MainApplication.getInstance().getmDeviceBean().getDeviceId());
            Intent intent = new Intent(this, IMMessageActivity.class);
            intent.putExtra("conversation", cinfo);
            intent.putExtra("isBaby", true);
            startActivity(intent);
        }
    }

    /**
     * The chat menu: friends, friend requests, adding a friend, searching the conversations and a video call with
     * the current robot (CommonActivity's "videoCall", as the chat page's call slider opens it).
     */
    static void showChatMenu(Activity activity, View anchor) {
        PopupMenu menu = new PopupMenu(activity, anchor);
        menu.getMenu().add(0, 1, 0, R.string.im_my_friend_title);
        menu.getMenu().add(0, 2, 1, R.string.im_new_friend_title);
        menu.getMenu().add(0, 3, 2, R.string.im_add_friend_title);
        menu.getMenu().add(0, 4, 3, R.string.im_search_chat_title);
        menu.getMenu().add(0, 5, 4, R.string.im_video_call);
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 1:
                    activity.startActivity(new Intent(activity, IMAddFriendListTestActivity.class));
                    break;
                case 2:
                    activity.startActivity(new Intent(activity, IMFriendAuthorizeActivity.class));
                    break;
                case 3:
                    activity.startActivity(new Intent(activity, IMAddFriendActivity.class));
                    break;
                case 5:
                    activity.startActivity(new Intent(activity, CommonActivity.class).putExtra("action", "videoCall")
                            .putExtra("deviceBean", MainApplication.getInstance().getmDeviceBean()));
                    break;
                default:
                    activity.startActivity(new Intent(activity, SearchActivity.class)
                            .putExtra("searchCategory", "phoneContactsSearch"));
                    break;
            }
            return true;
        });
        menu.show();
    }
}
