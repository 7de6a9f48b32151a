/*
 * Supplies the Moxy framework with a fresh EducationView$$State, which it uses as the view state
 * for EducationPresenter.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EducationPresenter$$ViewStateProvider
        extends ViewStateProvider
{
  public MvpViewState<? extends MvpView> getViewState()
  {
    return new EducationView$$State();
  }
}
