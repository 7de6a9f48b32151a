/*
 * Shared contract for list entries: the bookType value picks each row's view type and its grid
 * span.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.parentscare.bookpicture.data;

import java.io.Serializable;

public interface BookTitleType extends Serializable {
    public int bookType();
}
