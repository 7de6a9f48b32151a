/*
 * Supplies the view state for EducationPresenterEx: each call to getViewState builds a fresh
 * EducationViewEx$$State.
 */
package com.ralsatia.kexiaobaorobtp2p.ui.infanteducation;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

public class EducationPresenterEx$$ViewStateProvider extends ViewStateProvider {

  @Override
  public MvpViewState<? extends MvpView> getViewState() {
    return new EducationViewEx$$State();
  }
}
