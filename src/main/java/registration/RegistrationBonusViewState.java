/*
 * Moxy view state for the bonus registration screen: each view method builds a command holding its
 * arguments, hands it to the command queue before and after forwarding the call to every attached
 * view, and returns early when no view is attached. Strategies decide what a later view gets.
 * OneExecutionStateStrategy commands (success, keyboard hiding, field errors, selected date,
 * birthday) stay queued until delivered once and are then removed. AddToEndSingleStrategy commands
 * (bonus card, submit enabled, user, active) keep only the latest call of each name for every
 * reattach. SkipStrategy commands (messages and errors) go only to views attached at that moment.
 */
package registration;

import app.model2.User;
import java.util.Date;
import java.util.List;
import moxy.viewstate.MvpViewState;
import ru.obterel.android.feature.bonus.registration.RegistrationField;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

public class RegistrationBonusViewState extends MvpViewState<RegistrationView> implements RegistrationView {

    /**
     * No arguments; queued with OneExecutionStateStrategy, so a success raised while the screen
     * has no view is shown once when a view attaches, not on every later attach.
     */
    public class ShowSuccessCommand extends ViewCommand<RegistrationView> {

        ShowSuccessCommand() {
            super("showSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showSuccess();
        }
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand command = new ShowSuccessCommand();
        // beforeApply adds the command to the queue even when no view is attached; that pending
        // copy is what a later view receives.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showSuccess();
        }
        // For OneExecutionStateStrategy, afterApply removes the command again once views have
        // received it, so a recreated view does not repeat the success.
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot like showSuccess: a reattached view does not hide its keyboard again unless the
     * command was still pending.
     */
    public class HideKeyboardCommand extends ViewCommand<RegistrationView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.hideKeyboard();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the list of invalid fields as given; being one-shot, the errors reach a view once, and
     * the queue does not replay them after delivery.
     */
    public class ShowErrorsCommand extends ViewCommand<RegistrationView> {
        public final List<RegistrationField> errors;

        ShowErrorsCommand(List<RegistrationField> errors) {
            super("showErrors", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showErrors(errors);
        }
    }

    @Override
    public void showErrors(List<RegistrationField> errors) {
        // The same list object is held by the command and passed to each view.
        ShowErrorsCommand command = new ShowErrorsCommand(errors);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showErrors(errors);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The chosen date is one-shot, so a date picked before a view attaches is delivered once and
     * then dropped from the queue.
     */
    public class ShowSelectedDateCommand extends ViewCommand<RegistrationView> {
        public final Date time;

        ShowSelectedDateCommand(Date time) {
            super("showSelectedDate", OneExecutionStateStrategy.class);
            this.time = time;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showSelectedDate(time);
        }
    }

    @Override
    public void showSelectedDate(Date time) {
        ShowSelectedDateCommand command = new ShowSelectedDateCommand(time);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showSelectedDate(time);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Tag "showBonusCard" under AddToEndSingleStrategy: a second call replaces the first in the
     * queue, so after showBonusCard(a, 1) then showBonusCard(b, 2) a new view gets only b and 2.
     */
    public class ShowBonusCardCommand extends ViewCommand<RegistrationView> {
        public final String title;
        public final int id;

        ShowBonusCardCommand(String title, int id) {
            super("showBonusCard", AddToEndSingleStrategy.class);
            this.title = title;
            this.id = id;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showBonusCard(title, id);
        }
    }

    @Override
    public void showBonusCard(String title, int id) {
        ShowBonusCardCommand command = new ShowBonusCardCommand(title, id);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showBonusCard(title, id);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, unlike showUser: the birthday is delivered once, while the user command stays
     * queued for each new view.
     */
    public class ShowBirthdayCommand extends ViewCommand<RegistrationView> {
        public final Date userBirthday;

        ShowBirthdayCommand(Date userBirthday) {
            super("showBirthday", OneExecutionStateStrategy.class);
            this.userBirthday = userBirthday;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showBirthday(userBirthday);
        }
    }

    @Override
    public void showBirthday(Date userBirthday) {
        ShowBirthdayCommand command = new ShowBirthdayCommand(userBirthday);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showBirthday(userBirthday);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The submit button's enabled flag is screen state: only the latest value stays queued and is
     * applied to every view that attaches.
     */
    public class SetSubmitEnabledCommand extends ViewCommand<RegistrationView> {
        public final boolean isEnabled;

        SetSubmitEnabledCommand(boolean isEnabled) {
            super("setSubmitEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.setSubmitEnabled(isEnabled);
        }
    }

    @Override
    public void setSubmitEnabled(boolean isEnabled) {
        SetSubmitEnabledCommand command = new SetSubmitEnabledCommand(isEnabled);
        this.viewCommands.beforeApply(command);
        // Returning here skips afterApply, which for this strategy changes nothing; the flag is
        // already queued.
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.setSubmitEnabled(isEnabled);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The latest user is replayed to each attaching view; a null user is queued and forwarded as
     * it is.
     */
    public class ShowUserCommand extends ViewCommand<RegistrationView> {
        public final User user;

        ShowUserCommand(User user) {
            super("showUser", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showUser(user);
        }
    }

    @Override
    public void showUser(User user) {
        ShowUserCommand command = new ShowUserCommand(user);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showUser(user);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Latest active flag only; true then false leaves false queued.
     */
    public class SetActiveCommand extends ViewCommand<RegistrationView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(RegistrationView mvpView) {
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
        for (RegistrationView view : this.views) {
            view.setActive(active);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy messages are never queued, so when hasNotView is true the resource id is
     * discarded.
     */
    public class ShowMessageCommand extends ViewCommand<RegistrationView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RegistrationView mvpView) {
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
        for (RegistrationView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Resource id plus the varargs array from showFormattedMessage, forwarded unchanged; like the
     * other Skip commands it is not replayed.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<RegistrationView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(RegistrationView mvpView) {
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
        for (RegistrationView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A thrown error is only shown to views attached at the call; none is kept for a view attached
     * after it.
     */
    public class ShowErrorCommand extends ViewCommand<RegistrationView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(RegistrationView mvpView) {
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
        for (RegistrationView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * A ready error text, skipped like the other errors when no view is attached.
     */
    public class ShowErrorMessageCommand extends ViewCommand<RegistrationView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(RegistrationView mvpView) {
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
        for (RegistrationView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<RegistrationView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(RegistrationView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Takes no arguments; like the other error methods, a call with no attached view shows nothing
     * later.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (RegistrationView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
