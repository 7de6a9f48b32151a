/*
 * Full-width header entry; its bookType of 1 selects the adapter's title row.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

public class BookTitleItem implements BookTitleType {
    public String title;


    @Override
    public int bookType() {
        return 1;
    }
}
