package com.ralsatia.kexiaobaorobtp2p.ui.more.getfamily;

import com.ralsatia.kexiaobaorobtp2p.ui.more.deletefamily.DeleteFamilyView;

/**
 * The family members screen, as DeleteFamilyPresenter reports to it.
 */
public interface GetFamilyView extends DeleteFamilyView {
}
