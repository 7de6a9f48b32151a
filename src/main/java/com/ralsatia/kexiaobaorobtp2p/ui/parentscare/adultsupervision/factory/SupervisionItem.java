package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.adultsupervision.factory;

/**
 * One row of the supervision grid: the action's name (sent as the event's name), the value shown and sent with
 * it, the state sent as the event's type, and its icon.
 */
public class SupervisionItem {

    private String mAction;
    private String mDefaultValue;
    private String mActionState;
    private int mDrawable;

    public String getmAction() {
        return mAction;
    }

    public void setmAction(String mAction) {
        this.mAction = mAction;
    }

    public String getmDefaultValue() {
        return mDefaultValue;
    }

    public void setmDefaultValue(String mDefaultValue) {
        this.mDefaultValue = mDefaultValue;
    }

    public String getmActionState() {
        return mActionState;
    }

    public void setmActionState(String mActionState) {
        this.mActionState = mActionState;
    }

    public int getmDrawable() {
        return mDrawable;
    }

    public void setmDrawable(int mDrawable) {
        this.mDrawable = mDrawable;
    }
}
