/*
 * Plain holder for a title string that reports education type 1; it declares no Gson names.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.model;

import com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory.EducationType;

public class EducationTitle implements EducationType {

    public String title;

    @Override
    public int educationType() {
        return 1;
    }
}
