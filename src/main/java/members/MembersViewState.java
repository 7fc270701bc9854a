/*
 * Moxy view state for the members screen. Each view method wraps its arguments in a command,
 * records it with beforeApply, and, when at least one view is attached, calls that method on every
 * attached view and then reports afterApply. What happens to a command issued while no view is
 * attached depends on its strategy. AddToEndSingle keeps the latest command per tag for replay on
 * attach, OneExecution keeps it until it has run once, and Skip drops it.
 */
package members;

import app.sbp.SbpMember;
import app.ui.members.MembersView;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.ViewCommand;

/**
 * Implements MembersView, so a presenter calls this object as its view, and it forwards each call
 * to the real views it holds.
 */
public class MembersViewState extends MvpViewState<MembersView> implements MembersView {

    /**
     * Tagged showMembers with AddToEndSingle: a new list replaces the stored one, so an attaching
     * view gets only the latest list.
     */
    public class ShowMembersCommand extends ViewCommand<MembersView> {
        public final List<SbpMember> members;

        ShowMembersCommand(List<SbpMember> members) {
            super("showMembers", AddToEndSingleStrategy.class);
            this.members = members;
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.showMembers(members);
        }
    }

    @Override
    public void showMembers(List<SbpMember> members) {
        ShowMembersCommand command = new ShowMembersCommand(members);
        // Recorded before the view check, so a command issued while no view is attached is still
        // stored under its strategy.
        this.viewCommands.beforeApply(command);
        // With no view the method ends here and afterApply is not reached, so a queued one-shot
        // command stays pending.
        if (hasNotView()) {
            return;
        }
        for (MembersView view : this.views) {
            view.showMembers(members);
        }
        // Lets the strategy clean up after delivery; for a one-shot command this removes it from
        // the queue.
        this.viewCommands.afterApply(command);
    }

    /**
     * Loading uses OneExecution: a change made while detached is applied once on the next attach
     * and then forgotten, so it is not replayed again.
     */
    public class ShowLoadingCommand extends ViewCommand<MembersView> {
        public final boolean show;

        ShowLoadingCommand(boolean show) {
            super("showLoading", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.showLoading(show);
        }
    }

    @Override
    public void showLoading(boolean show) {
        ShowLoadingCommand command = new ShowLoadingCommand(show);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MembersView view : this.views) {
            view.showLoading(show);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The payment info is a one-shot command too, so it reaches the next attached view once rather
     * than on every reattach.
     */
    public class ShowPaymentInfoCommand extends ViewCommand<MembersView> {
        public final String url;
        public final String qrUrl;
        public final String bankInvoiceId;
        public final String intentUrl;

        ShowPaymentInfoCommand(String url, String qrUrl, String bankInvoiceId, String intentUrl) {
            super("showPaymentInfo", OneExecutionStateStrategy.class);
            this.url = url;
            this.qrUrl = qrUrl;
            this.bankInvoiceId = bankInvoiceId;
            this.intentUrl = intentUrl;
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.showPaymentInfo(url, qrUrl, bankInvoiceId, intentUrl);
        }
    }

    @Override
    public void showPaymentInfo(String url, String qrUrl, String bankInvoiceId, String intentUrl) {
        // All four values travel in one command, so a delivery on attach hands them over together.
        ShowPaymentInfoCommand command = new ShowPaymentInfoCommand(url, qrUrl, bankInvoiceId, intentUrl);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MembersView view : this.views) {
            view.showPaymentInfo(url, qrUrl, bankInvoiceId, intentUrl);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip strategy: a message sent while no view is attached is lost, never queued.
     */
    public class ShowMessageCommand extends ViewCommand<MembersView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(MembersView mvpView) {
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
        for (MembersView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * formatArgs holds the varargs array the caller passed, and apply hands that same array on.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<MembersView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(MembersView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (MembersView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Errors are Skip commands as well, so only views attached at the moment of the call see them.
     */
    public class ShowErrorCommand extends ViewCommand<MembersView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(MembersView mvpView) {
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
        for (MembersView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip, like the other errors: with no view attached, the call has no lasting effect.
     */
    public class ShowErrorMessageCommand extends ViewCommand<MembersView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(MembersView mvpView) {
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
        for (MembersView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The default error carries no arguments and is also a Skip command.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<MembersView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(MembersView mvpView) {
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
        for (MembersView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
