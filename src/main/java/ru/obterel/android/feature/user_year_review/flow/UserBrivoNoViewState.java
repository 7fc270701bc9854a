/*
 * Queues and forwards the three UserBrivoNoView calls. Each call is wrapped in a command, filed
 * under its strategy through beforeApply, sent to every attached view unless none is attached, and
 * confirmed through afterApply. Moxy replays the commands still queued to views that attach later.
 */
package ru.obterel.android.feature.user_year_review.flow;

import brivono.UserBrivoNo;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SingleStateStrategy;
import moxy.viewstate.ViewCommand;

public class UserBrivoNoViewState extends MvpViewState<UserBrivoNoView> implements UserBrivoNoView {

    public class CopyPromocodeCommand extends ViewCommand<UserBrivoNoView> {
        public final String promocode;

        CopyPromocodeCommand(String promocode) {
            // Copying is a one-time event: it waits for the first view if none is attached, then
            // is removed.
            super("copyPromocode", OneExecutionStateStrategy.class);
            this.promocode = promocode;
        }

        @Override
        public void apply(UserBrivoNoView mvpView) {
            mvpView.copyPromocode(promocode);
        }
    }

    @Override
    public void copyPromocode(String promocode) {
        CopyPromocodeCommand command = new CopyPromocodeCommand(promocode);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UserBrivoNoView view : this.views) {
            view.copyPromocode(promocode);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowUserReviewCommand extends ViewCommand<UserBrivoNoView> {
        public final UserBrivoNo userReview;

        ShowUserReviewCommand(UserBrivoNo userReview) {
            // SingleStateStrategy clears the whole queue before keeping this command, so a
            // copyPromocode or close still waiting for a view is dropped, and a later view gets
            // only the newest review and what followed it.
            super("showUserReview", SingleStateStrategy.class);
            this.userReview = userReview;
        }

        @Override
        public void apply(UserBrivoNoView mvpView) {
            mvpView.showUserReview(userReview);
        }
    }

    @Override
    public void showUserReview(UserBrivoNo userReview) {
        ShowUserReviewCommand command = new ShowUserReviewCommand(userReview);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UserBrivoNoView view : this.views) {
            view.showUserReview(userReview);
        }
        this.viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<UserBrivoNoView> {

        CloseCommand() {
            // close is OneExecution too, so a view that attaches after the close was delivered is
            // not closed again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserBrivoNoView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void close() {
        CloseCommand command = new CloseCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (UserBrivoNoView view : this.views) {
            view.close();
        }
        this.viewCommands.afterApply(command);
    }
}
