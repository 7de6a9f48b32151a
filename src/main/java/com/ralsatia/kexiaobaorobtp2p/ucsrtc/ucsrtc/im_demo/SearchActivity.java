/*
 * Android screen that filters contacts as the user types and lets them leave a message for a
 * chosen one, handing it to IMMessageActivity. The "searchCategory" extra picks the source:
 * enterprise contacts searched in the database, or titles of the local IM conversations read once
 * in initData. SearchView callbacks push matches into one shared ContactsInfoAdapter. Tapping a
 * row opens a message dialog, and its confirm button builds or looks up a ConversationInfo, starts
 * the chat screen with the typed text and the "repeatContent" extra, then finishes this screen.
 */
package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.EnterpriseContactsDBManager;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.db.domain.EnterpriseContactsInfo;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.im_demo.adapter.ContactsInfoAdapter;
import com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview.SearchView;
import com.prirara.photoviewlib.utils.DialogUtils;
import com.yzxIM.IMManager;
import com.yzxIM.data.CategoryId;
import com.yzxIM.data.db.ConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements SearchView.SearchViewListener {

    private ListView lvResults;

    private EnterpriseContactsDBManager dbManager;

    /**
     * Compared against the two marker strings below; a null or any other value makes both typing
     * and row taps do nothing.
     */
    private String searchCategory;

    /**
     * Marker values the launching intent is expected to put in its "searchCategory" extra.
     */
    private String enterContactsSearch = "enterContactsSearch";

    private String phoneContactsSearch = "phoneContactsSearch";

    private ContactsInfoAdapter selectListAdapter;

    /**
     * Snapshot taken once in initData, so conversations created while this screen is open are not
     * searched.
     */
    private List<ConversationInfo> conversationLists = new ArrayList<>();//外层 全部本地会话

    /**
     * Reused buffer that findConversation clears and refills on every keystroke, then hands to the
     * adapter.
     */
    private List<EnterpriseContactsInfo> queryLists = new ArrayList<>();//所有符合条件的会话

    private SearchView searchView;

    /**
     * Taken from the "repeatContent" extra and forwarded unchanged to the chat screen; it stays
     * null when the extra is absent.
     */
    private String repeatMsg;

    /**
     * Replaced on every row tap; the cancel and confirm listeners dismiss whatever dialog this
     * field holds when they are clicked.
     */
    private Dialog base_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        // initView installs the item listener before initData sets dbManager and searchCategory;
        // this works because the listener reads them only when a row is clicked.
        initView();
        initData();
    }

    private void initView() {
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        searchView.setBtnBackVisibility(View.VISIBLE);

        lvResults = (ListView) findViewById(R.id.main_lv_search_results);

        // Starts with no data; rows appear only after onRefreshAutoComplete calls notifyData.
        selectListAdapter = new ContactsInfoAdapter(null, this);
        lvResults.setAdapter(selectListAdapter);
        lvResults.setDivider(null);
        selectListAdapter.setItemListener(new ContactsInfoAdapter.OnItemListener() {
            @Override
            public void onItem(final EnterpriseContactsInfo itemInfo) {
                // Enterprise branch: the row carries only a name, so the full record, including
                // eid, is fetched again by that name.
                if (enterContactsSearch.equals(searchCategory)) {
                    final EnterpriseContactsInfo info = dbManager.getContactNumberInfo(itemInfo.ename);
                    base_dialog = new Dialog(SearchActivity.this, R.style.basedialog);
                    base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    base_dialog.setContentView(R.layout.dialog_base);
                    TextView dialog_tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
                    dialog_tv.setText("给朋友留言");
                    dialog_tv.setTextSize(16);
                    final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
                    et.setVisibility(View.VISIBLE);
                    // Opens the soft keyboard as soon as the dialog appears so the user can type
                    // straight away.
                    base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                    DialogUtils.show(base_dialog);

                    base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(et.getWindowToken(), 0);
                            DialogUtils.dismiss(base_dialog);
                        }
                    });
                    base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String sendMsg = et.getText().toString().trim();
                            // Empty or whitespace-only input does nothing, and the dialog stays
                            // open.
                            if (!"".equals(sendMsg)) {
                                Intent intent = new Intent(SearchActivity.this, IMMessageActivity.class);
                                // A new personal conversation is built from the enterprise record,
                                // with eid as target and ename as title, rather than taken from
                                // the local conversation list.
                                ConversationInfo conversation = new ConversationInfo();
                                conversation.setTargetId(info.eid);
                                conversation.setCategoryId(CategoryId.PERSONAL.ordinal());
                                conversation.setConversationTitle(info.ename);
                                intent.putExtra("conversation", conversation);
                                intent.putExtra("repeatContent", repeatMsg);
                                intent.putExtra("sendMsg", sendMsg);
                                // The chat screen starts first; then the keyboard is hidden, the
                                // dialog dismissed and this screen finished, so the user does not
                                // return to the search.
                                startActivity(intent);
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(et.getWindowToken(), 0);
                                DialogUtils.dismiss(base_dialog);
                                SearchActivity.this.finish();
                            }
                        }
                    });
                } else if (phoneContactsSearch.equals(searchCategory)) {
                    // Phone branch: findConversation fills rows with only the conversation title,
                    // so the matching local conversation is found again by that title.
                    final ConversationInfo cinfo = sendConversation(itemInfo.ename);
                    base_dialog = new Dialog(SearchActivity.this, R.style.basedialog);
                    base_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    base_dialog.setContentView(R.layout.dialog_base);
                    TextView dialog_tv = (TextView) base_dialog.findViewById(R.id.dialog_tv);
                    dialog_tv.setText("给朋友留言");
                    dialog_tv.setTextSize(16);
                    final EditText et = (EditText) base_dialog.findViewById(R.id.dialog_et);
                    et.setVisibility(View.VISIBLE);
                    base_dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                    base_dialog.show();

                    base_dialog.findViewById(R.id.dialog_tv_cencel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                    .hideSoftInputFromWindow(et.getWindowToken(), 0);
                            DialogUtils.dismiss(base_dialog);
                        }
                    });
                    base_dialog.findViewById(R.id.dialog_tv_sure).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String sendMsg = et.getText().toString().trim();
                            if (!"".equals(sendMsg)) {
                                Intent intent = new Intent(SearchActivity.this, IMMessageActivity.class);
                                // Only this branch adds FLAG_ACTIVITY_NEW_TASK to the chat intent.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("repeatContent", repeatMsg);
                                intent.putExtra("sendMsg", sendMsg);
                                intent.putExtra("conversation", cinfo);
                                startActivity(intent);
                                SearchActivity.this.finish();
                                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                        .hideSoftInputFromWindow(et.getWindowToken(), 0);
                                DialogUtils.dismiss(base_dialog);
                            }
                        }
                    });
                }
            }

        });

    }

    private void initData() {

        dbManager = EnterpriseContactsDBManager.getInstance();
        Intent intent = getIntent();
        if (intent != null) {
            searchCategory = intent.getStringExtra("searchCategory");
            repeatMsg = intent.getStringExtra("repeatContent");
        }
        conversationLists.addAll(IMManager.getInstance(getApplicationContext()).getConversationList());

    }

    @Override
    public void onRefreshAutoComplete(String text) {
        // Clearing the search box empties the result list and skips the lookup.
        if (TextUtils.isEmpty(text)) {
            selectListAdapter.clearData();
            return;
        }
        if (enterContactsSearch.equals(searchCategory)) {
            // Fuzzy name search in the enterprise contacts database.
            List<EnterpriseContactsInfo> allEntContacts = dbManager.findByBlurName(text);
            // A null or empty result leaves the previous rows on screen; only a non-empty result
            // replaces them.
            if (null != allEntContacts && allEntContacts.size() > 0) {
                selectListAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL, allEntContacts);
            }
        } else if (phoneContactsSearch.equals(searchCategory)) {
            // Phone mode filters the in-memory conversation snapshot instead of querying the
            // database.
            findConversation(text);
        }
    }

    @Override
    public void onSearch() {
        // Only keeps the back button visible; no search runs here, since results already follow
        // each text change.
        searchView.setBtnBackVisibility(View.VISIBLE);

    }

    @Override
    public void onCancel() {
        // peekDecorView returns null before the window's decor view exists, so the keyboard is
        // hidden only when there is a window token to use.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        finish();
    }

    /**
     * Case-sensitive substring match on conversation titles. For example, "an" matches "Dan" but
     * not "DAN". Each match becomes a row with only ename set.
     */
    public void findConversation(String text) {
        queryLists.clear();
        if (conversationLists.size() > 0) {
            for (ConversationInfo conversation : conversationLists) {
                if (conversation.getConversationTitle().contains(text)) {
                    EnterpriseContactsInfo info = new EnterpriseContactsInfo();
                    info.ename = conversation.getConversationTitle();
                    queryLists.add(info);
                }
            }
        }
        // Called even when nothing matched, so text with no matches shows an empty list.
        selectListAdapter.notifyData(ContactsInfoAdapter.THREE_LEVEL, queryLists);

    }

    /**
     * Exact, case-sensitive title match that returns the first conversation found. If two
     * conversations share a title, the earlier one in the list wins. It returns null when none
     * match or the list is empty.
     */
    public ConversationInfo sendConversation(String targetid) {
        if (conversationLists.size() > 0) {
            for (ConversationInfo conversation : conversationLists) {
                if (conversation.getConversationTitle().equals(targetid)) {
                    return conversation;
                }
            }
        }
        return null;
    }
}
