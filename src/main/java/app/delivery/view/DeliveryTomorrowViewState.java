/*
 * Records a DeliveryTimeView's calls through Moxy. Each view method wraps its arguments in a
 * command, lets the command queue's strategy record or drop that command, forwards the call
 * straight to every attached view, and then lets the strategy finish. The queue replays recorded
 * calls to a view that attaches later through the command classes' apply methods, so the direct
 * loop and apply must make the same call. The delivery time and dismiss calls are kept for that
 * replay; messages and errors reach only the views attached when the call is made.
 */
package app.delivery.view;

import java.util.Date;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

public class DeliveryTomorrowViewState extends MvpViewState<DeliveryTimeView> implements DeliveryTimeView {

    /**
     * Dismiss is kept for replay, so a view that attaches after the dismiss was requested still
     * receives it.
     */
    public class DismissCommand extends ViewCommand<DeliveryTimeView> {

        DismissCommand() {
            // Under AddToEndSingleStrategy a new dismiss replaces any earlier queued one instead
            // of piling up, so a late view is dismissed once, not several times.
            super("dismiss", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.dismiss();
        }
    }

    @Override
    public void dismiss() {
        DismissCommand command = new DismissCommand();
        // beforeApply runs first so the command is queued even when no view is attached; the early
        // return below skips only the forwarding and afterApply.
        this.viewCommands.beforeApply(command);
        // With no view attached, a recorded command is not lost: it waits in the queue and is
        // applied when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.dismiss();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the arguments so a replay repeats the exact call. For example, showDeliveryTime(d1,
     * "10:00", "11:00", tz) followed by showDeliveryTime(d2, "12:00", "13:00", tz), both with no
     * view attached, leaves only the second command queued, so an attaching view gets only the
     * 12:00 to 13:00 slot.
     */
    public class ShowDeliveryTimeCommand extends ViewCommand<DeliveryTimeView> {
        public final Date minimumDeliveryTime;
        public final String startTime;
        public final String endTime;
        public final String displayTimeZone;

        ShowDeliveryTimeCommand(Date minimumDeliveryTime, String startTime, String endTime, String displayTimeZone) {
            super("showDeliveryTime", AddToEndSingleStrategy.class);
            this.minimumDeliveryTime = minimumDeliveryTime;
            this.startTime = startTime;
            this.endTime = endTime;
            this.displayTimeZone = displayTimeZone;
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.showDeliveryTime(minimumDeliveryTime, startTime, endTime, displayTimeZone);
        }
    }

    @Override
    public void showDeliveryTime(Date minimumDeliveryTime, String startTime, String endTime, String displayTimeZone) {
        ShowDeliveryTimeCommand command = new ShowDeliveryTimeCommand(minimumDeliveryTime, startTime, endTime, displayTimeZone);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.showDeliveryTime(minimumDeliveryTime, startTime, endTime, displayTimeZone);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<DeliveryTimeView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy keeps nothing in the queue: a message sent while no view is attached is
            // dropped, and a view attaching later never sees it.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<DeliveryTimeView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    /**
     * The varargs array is stored in the command as it is, and that same array is handed to every
     * attached view.
     */
    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<DeliveryTimeView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors also use SkipStrategy, so an error raised while the screen is detached is not
            // shown when a view attaches again.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.showError(e);
        }
    }

    @Override
    public void showError(Throwable e) {
        ShowErrorCommand command = new ShowErrorCommand(e);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<DeliveryTimeView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    @Override
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<DeliveryTimeView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DeliveryTimeView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DeliveryTimeView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
