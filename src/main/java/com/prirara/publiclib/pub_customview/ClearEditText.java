/*
 * An EditText that shows a clear icon on its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. It also undoes any insertion of two or more characters
 * that contains a character outside the accepted ranges, and can regroup its content with spaces.
 * Each edit flows through the watcher's beforeTextChanged (snapshot), the watcher's onTextChanged
 * (icon, error, formatting) and the overridden onTextChanged (character check). The setText calls
 * made by formatting and by restoring re-enter these same callbacks, and the isRun and resetText
 * flags absorb those nested calls.
 */
package com.prirara.publiclib.pub_customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.prirara.publiclib.R;

/**
 * 带清除功能的 EditText 控件
 */
public class ClearEditText extends EditText implements
        View.OnFocusChangeListener {
    // 删除按钮的引用
    private Drawable mClearDrawable;
    //是否有焦点
    private boolean hasFoucs;
    //context
    private Context mContext;

    /**
     * 格式化输入：手机格式时前3位为一组，其余每4位插入一个空格
     */
    private void show(CharSequence s) {
        // Formatting only runs once the public showType flag has been set; while it is false the
        // text stays as typed.
        if(showType)
        {
            if(isRun)
            {
                // The setText below re-enters this method through the text watcher before it
                // returns. isRun being true marks that nested call, which only clears the flag and
                // leaves, so formatted text is not formatted a second time.
                isRun = false;
                return;
            }
            isRun = true;
            inputStr = "";
            // Existing spaces are stripped so grouping always restarts from the raw characters.
            // Example with showMobileType: "13812345678" gives "138 ", then "1234 ", and the loop
            // stops at index 7 because 7+4 is not below 11, so "5678" is appended as is: "138 1234
            // 5678".
            String sss = s.toString().replace(" ", "");
            int index = 0;
            if (showMobileType) {
                if (3 < sss.length()) {
                    inputStr += sss.substring(index, 3) + " ";
                    index = 3;
                }
            }
            // The strict less-than keeps a final full group unspaced, so "12345678" becomes "1234
            // 5678" with no trailing space.
            while ((index + 4) < sss.length()) {
                inputStr += sss.substring(index, index + 4) + " ";
                index += 4;
            }
            inputStr += sss.substring(index, sss.length());
            setText(inputStr);
            // Puts the cursor after the last character of the formatted text, so an edit made
            // mid-text leaves the cursor at the end.
            setSelection(inputStr.length());
        }
    }

    public ClearEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }
    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // 使用默认的清除图片
        mClearDrawable = getResources().getDrawable(R.drawable.edt_cancel);
        // setCompoundDrawables only draws a drawable whose bounds are already set, so the
        // intrinsic size is applied once here and reused each time the icon is shown.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The error and the icon are only updated while focused; formatting below still
                // runs without focus.
                if(hasFoucs)
                {
                    setError(null);
                    setClearIconVisible(s.length() > 0);
                }
                show(s);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // While a restore is in progress the snapshot is not overwritten, so
                // inputAfterText keeps the text from before the rejected insertion.
                if(!resetText){
                    cursorPos = getSelectionEnd();
                    inputAfterText = s.toString();
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }
    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        // Indexes 0, 1 and 3 are left, top and bottom; passing them back unchanged replaces only
        // the right drawable.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
        // This padding is in pixels and is part of getTotalPaddingRight, which the tap test in
        // onTouchEvent relies on.
        setCompoundDrawablePadding(10);
    }
    /**
     * 原输入字符
     */
    private String inputAfterText;
    /**
     * 重置标记，防止重复输入
     */
    private boolean resetText;
    /**
     * 输入光标
     */
    private int cursorPos;

    /**
     * Only a net growth of two or more characters is checked, such as a paste or one character
     * stored as two UTF-16 units. If the inserted part holds a rejected unit, the text is replaced
     * with the snapshot from beforeTextChanged and a toast is shown.
     */
    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (!resetText) {
            if (lengthAfter - lengthBefore >= 2) {//一次性输入字符数大于1说明输入了表情（实际字符数为2）
                //粘贴的字符中是否包含表情
                final String input = text.subSequence(start + lengthBefore, start + lengthAfter).toString();
                if (containsEmoji(input)) {
                    // Set before setText so that the callbacks triggered by setText skip both the
                    // snapshot and this check. The nested call to this method clears the flag
                    // again in the else branch.
                    resetText = true;
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_emoji), Toast.LENGTH_SHORT).show();
                    //是表情符号就将文本还原为输入表情前的内容
                    setText(inputAfterText);
                    CharSequence editable = getText();
                    if (editable instanceof Spannable) {
                        Selection.setSelection((Spannable) editable, editable.length());
                    }
                }
            }
        } else {
            resetText = false;
        }
    }
    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Walks UTF-16 units and returns true at the first one that isEmojiCharacter does not
        // accept. An empty string gives false.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是Emoji
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, LF, CR, 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Surrogate units (0xD800
        // to 0xDFFF) fall outside these ranges, so any character stored as a surrogate pair makes
        // containsEmoji return true, as do control units such as 0x1B.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is tested, and only while the right drawable is showing, that is
        // while the view is focused and holds text.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {

                // The hit band starts at the inner edge of the drawable area and ends where the
                // right padding begins. Example: with width 300, paddingRight 20, icon 40 and
                // drawable padding 10, totalPaddingRight is 70, so x between 230 and 280 clears
                // the text.
                boolean touchable = event.getX() > (getWidth()
                        - getTotalPaddingRight())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                if (touchable) {
                    // Clearing runs the watcher, which hides the icon because the length drops to
                    // zero.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
    /******************************************格式化输入框***********************************************************/
    /**
     * 是否需要格式化输入
     */
    public boolean showType = false;
    /**
     * 是否是手机输入格式
     */
    public boolean showMobileType = false;
    /**
     * 是否在format
     */
    private boolean isRun = false;
    /**
     * 输入字符串
     */
    private String inputStr = "";
}
