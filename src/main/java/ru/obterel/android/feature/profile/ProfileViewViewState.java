/*
 * Stands between a presenter and its ProfileView views. Each ProfileView call is wrapped in a
 * command object, offered to the command queue through beforeApply, passed straight to every
 * attached view, then reported through afterApply. The strategy named in each command decides what
 * stays queued for views that attach later; Moxy replays those through each command's apply.
 * AddToEndSingle keeps only the newest command of its type, OneExecution keeps a command until it
 * has been applied once, and Skip keeps nothing, so those calls reach only the views attached at
 * that moment.
 */
package ru.obterel.android.feature.profile;

import app.catalog2.UserModel;
import app.model2.User;
import java.util.Date;
import java.util.Set;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.ViewCommand;

/**
 * Implements ProfileView itself, so a presenter calls it as if it were the view; views and
 * viewCommands come from MvpViewState.
 */
public class ProfileViewViewState extends MvpViewState<ProfileView> implements ProfileView {

    /**
     * Carries the error set so it can be replayed; as OneExecution, a view that attaches after the
     * call still gets the errors once, after which they are dropped.
     */
    public class ShowValidationErrorsCommand extends ViewCommand<ProfileView> {
        public final Set<ValidationError> errors;

        ShowValidationErrorsCommand(Set<ValidationError> errors) {
            super("showValidationErrors", OneExecutionStateStrategy.class);
            this.errors = errors;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showValidationErrors(errors);
        }
    }

    @Override
    public void showValidationErrors(Set<ValidationError> errors) {
        ShowValidationErrorsCommand command = new ShowValidationErrorsCommand(errors);
        // beforeApply has to come first: it files the command under its strategy even when no view
        // is attached, which is how the call reaches views that attach later.
        this.viewCommands.beforeApply(command);
        // With no view attached the method stops here with the command still queued; afterApply is
        // not run, so a OneExecution command keeps waiting for the first view.
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showValidationErrors(errors);
        }
        // afterApply lets the strategy react to the delivery; for this OneExecution command it
        // removes it, so a view attaching later does not get the same errors again.
        this.viewCommands.afterApply(command);
    }

    /**
     * With AddToEndSingle a new showUser replaces any ShowUserCommand already queued, so a view
     * attaching later gets only the newest user.
     */
    public class ShowUserCommand extends ViewCommand<ProfileView> {
        public final User user;

        ShowUserCommand(User user) {
            super("showUser", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.showUser(user);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Has no data; OneExecution keeps it queued only until one delivery, so the logout success
     * appears once, even to a view that attaches after the call.
     */
    public class ShowLogoutSuccessCommand extends ViewCommand<ProfileView> {

        ShowLogoutSuccessCommand() {
            super("showLogoutSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showLogoutSuccess();
        }
    }

    @Override
    public void showLogoutSuccess() {
        ShowLogoutSuccessCommand command = new ShowLogoutSuccessCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showLogoutSuccess();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Also AddToEndSingle, but as a different command type from ShowUserCommand it does not
     * replace a queued showUser; both are replayed in queue order.
     */
    public class ShowProfileCommand extends ViewCommand<ProfileView> {
        public final UserModel user;

        ShowProfileCommand(UserModel user) {
            super("showProfile", AddToEndSingleStrategy.class);
            this.user = user;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProfile(user);
        }
    }

    @Override
    public void showProfile(UserModel user) {
        ShowProfileCommand command = new ShowProfileCommand(user);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showProfile(user);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OneExecution: waits for the first view if none is attached, then is removed, so the removal
     * is reported once.
     */
    public class ShowProfileRemovedCommand extends ViewCommand<ProfileView> {

        ShowProfileRemovedCommand() {
            super("showProfileRemoved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProfileRemoved();
        }
    }

    @Override
    public void showProfileRemoved() {
        ShowProfileRemovedCommand command = new ShowProfileRemovedCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showProfileRemoved();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same one-time handling as the removal: queued until a view receives it, then dropped.
     */
    public class ShowProfileSavedCommand extends ViewCommand<ProfileView> {

        ShowProfileSavedCommand() {
            super("showProfileSaved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProfileSaved();
        }
    }

    @Override
    public void showProfileSaved() {
        ShowProfileSavedCommand command = new ShowProfileSavedCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showProfileSaved();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Only the latest progress state is kept: showProgress(true) then showProgress(false) with no
     * view attached leaves just ShowProgressCommand(false), so a view attaching afterwards is told
     * false.
     */
    public class ShowProgressCommand extends ViewCommand<ProfileView> {
        public final boolean isVisible;

        ShowProgressCommand(boolean isVisible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showProgress(isVisible);
        }
    }

    @Override
    public void showProgress(boolean isVisible) {
        ShowProgressCommand command = new ShowProgressCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showProgress(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Unlike the user and profile, the birth date is OneExecution: once delivered it is not
     * replayed, so a view attaching later does not get it from this queue.
     */
    public class ShowBirthDateCommand extends ViewCommand<ProfileView> {
        public final Date date;

        ShowBirthDateCommand(Date date) {
            super("showBirthDate", OneExecutionStateStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showBirthDate(date);
        }
    }

    @Override
    public void showBirthDate(Date date) {
        ShowBirthDateCommand command = new ShowBirthDateCommand(date);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showBirthDate(date);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OneExecution: two calls made while no view is attached are both delivered, in order, to the
     * next view; after delivery neither is replayed.
     */
    public class ShowSubscriptionStateCommand extends ViewCommand<ProfileView> {
        public final boolean isVisible;

        ShowSubscriptionStateCommand(boolean isVisible) {
            super("showSubscriptionState", OneExecutionStateStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showSubscriptionState(isVisible);
        }
    }

    @Override
    public void showSubscriptionState(boolean isVisible) {
        ShowSubscriptionStateCommand command = new ShowSubscriptionStateCommand(isVisible);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showSubscriptionState(isVisible);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Opening the picker is a one-time event: it is queued until a view takes it once, so a view
     * attaching after that does not open the picker again.
     */
    public class ShowDatePickerCommand extends ViewCommand<ProfileView> {

        ShowDatePickerCommand() {
            super("showDatePicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
            mvpView.showDatePicker();
        }
    }

    @Override
    public void showDatePicker() {
        ShowDatePickerCommand command = new ShowDatePickerCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileView view : this.views) {
            view.showDatePicker();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingle keeps one flag: setActive(true) followed by setActive(false) leaves a single
     * queued command carrying false.
     */
    public class SetActiveCommand extends ViewCommand<ProfileView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.setActive(active);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy keeps nothing in the queue: with no view attached the message is lost, and a
     * view attaching later never sees it.
     */
    public class ShowMessageCommand extends ViewCommand<ProfileView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip as well, so nothing is kept for later views; formatArgs holds the same array the method
     * received.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<ProfileView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Errors use Skip, so a failure reported while no view is attached is not shown when one
     * attaches.
     */
    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Skip: the message text goes only to views attached at the time of the call.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ProfileView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * No data and Skip: it reaches only the currently attached views and is never replayed.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<ProfileView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ProfileView mvpView) {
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
        for (ProfileView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
