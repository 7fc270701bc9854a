/*
 * Moxy view contract that adds no commands beyond BaseView and MvpView.
 */
package app.promo.view

import app.ui.base.BaseView
import moxy.MvpView

interface CartView : BaseView, MvpView{
}
