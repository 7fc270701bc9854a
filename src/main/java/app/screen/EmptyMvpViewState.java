/*
 * View state for a plain MvpView that declares no commands, so nothing is ever queued or replayed.
 */
package app.screen;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class EmptyMvpViewState extends MvpViewState<MvpView> implements MvpView {
}
