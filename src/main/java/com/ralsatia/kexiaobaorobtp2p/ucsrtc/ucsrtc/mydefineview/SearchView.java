package com.ralsatia.kexiaobaorobtp2p.ucsrtc.ucsrtc.mydefineview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

/**
 * A search field with a back button. Each change of the text goes to onRefreshAutoComplete, the keyboard's search
 * action to onSearch and the back button to onCancel.
 */
public class SearchView extends LinearLayout {
    private final EditText input;
    private final TextView btnBack;
    private SearchViewListener listener;

    public interface SearchViewListener {
        void onRefreshAutoComplete(String text);

        void onSearch();

        void onCancel();
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_layout, this, true);
        input = (EditText) findViewById(R.id.search_et_input);
        btnBack = (TextView) findViewById(R.id.search_btn_back);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onRefreshAutoComplete(s.toString());
                }
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (listener != null) {
                    listener.onSearch();
                }
                return true;
            }
            return false;
        });
        btnBack.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }

    public void setSearchViewListener(SearchViewListener listener) {
        this.listener = listener;
    }

    public void setBtnBackVisibility(int visibility) {
        btnBack.setVisibility(visibility);
    }
}
