/*
 * Adds no command logic; it only joins MvpViewState with these view types.
 */
package app.promo.view;

import app.ui.base.ActiveView;
import app.ui.base.BaseView;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public abstract class EmptyViewState extends MvpViewState<MvpView> implements MvpView, ActiveView, BaseView {

}
