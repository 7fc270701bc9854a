package savedcards;

import app.model2.User;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

public class SavedCardsViewState extends MvpViewState<SavedCardsView> implements SavedCardsView {

    public class ShowProgressCommand extends ViewCommand<SavedCardsView> {
        public final boolean value;

        ShowProgressCommand(boolean value) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showProgress(value);
        }
    }

    @Override
    public void showProgress(boolean value) {
        ShowProgressCommand command = new ShowProgressCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SavedCardsView view : this.views) {
            view.showProgress(value);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowCardsCommand extends ViewCommand<SavedCardsView> {
        public final List<User.UserPaymentCard> cards;

        ShowCardsCommand(List<User.UserPaymentCard> cards) {
            super("showCards", AddToEndSingleStrategy.class);
            this.cards = cards;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.showCards(cards);
        }
    }

    @Override
    public void showCards(List<User.UserPaymentCard> cards) {
        ShowCardsCommand command = new ShowCardsCommand(cards);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SavedCardsView view : this.views) {
            view.showCards(cards);
        }
        this.viewCommands.afterApply(command);
    }

    public class SetButtonEnabledCommand extends ViewCommand<SavedCardsView> {
        public final boolean isActive;

        SetButtonEnabledCommand(boolean isActive) {
            super("setButtonEnabled", AddToEndSingleStrategy.class);
            this.isActive = isActive;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.setSaveButtonEnabled(isActive);
        }
    }

    @Override
    public void setSaveButtonEnabled(boolean isActive) {
        SetButtonEnabledCommand command = new SetButtonEnabledCommand(isActive);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SavedCardsView view : this.views) {
            view.setSaveButtonEnabled(isActive);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SavedCardsView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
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
        for (SavedCardsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<SavedCardsView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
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
        for (SavedCardsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SavedCardsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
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
        for (SavedCardsView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SavedCardsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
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
        for (SavedCardsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SavedCardsView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SavedCardsView mvpView) {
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
        for (SavedCardsView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }

    public class SetActiveCommand extends ViewCommand<SavedCardsView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(SavedCardsView mvpView) {
            mvpView.setActive(active);
        }
    }

    @Override
    public void setActive(boolean active) {
        SetActiveCommand command = new SetActiveCommand(active);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SavedCardsView view : this.views) {
            view.setActive(active);
        }
        this.viewCommands.afterApply(command);
    }

    public class CloseCommand extends ViewCommand<SavedCardsView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SavedCardsView mvpView) {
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
        for (SavedCardsView view : this.views) {
            view.close();
        }
        this.viewCommands.afterApply(command);
    }
}
