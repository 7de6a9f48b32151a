/*
 * Holder for album fields, category fields such as cat_id, and attribute key-value text. mType
 * starts at 0, and educationType returns 2, the same code as CatsInfo.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;

public class TagInfo implements EducationType {

    public String mAlubumID;
    public String mAlubumIntro;
    public int mAlubumNum;
    public String mPicUrl;
    public String mAlubumTitle;
    public String mAlubumTag;
    public int mType = 0;
    public String cat_id;
    public String cat_name;
    public String cat_icon_url;
    public String attrKey;
    public String attrValue;

    @Override
    public int educationType() {
        return 2;
    }
}
