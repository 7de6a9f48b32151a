package com.prirara.publiclib.pub_customview.loaddialog;

/**
 * Told when a LoadDialog has been showing for its whole time-out.
 */
public interface DialogTimeOutListener {
    void timeOut(LoadDialog dialog);
}
