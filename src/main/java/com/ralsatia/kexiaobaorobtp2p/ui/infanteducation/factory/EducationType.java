/*
 * Marks a serializable screen kind that reports its type as an integer.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation.factory;

import java.io.Serializable;

public interface EducationType extends Serializable{

    //获取这个界面的类型
    int educationType();



}
