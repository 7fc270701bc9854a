/*
 * Records the combo selector's view calls for Moxy: each call becomes a command that the command
 * queue's strategy files before the call reaches the attached views. When a view attaches, it is
 * replayed what the queue still holds. AddToEndSingle keeps the newest command per tag,
 * OneExecution keeps a command until it has run, and Skip keeps nothing. The presenter can
 * therefore call these methods while no view is attached.
 */
package combo;

import app.catalog2.ComboModifierModel;
import java.util.List;
import moxy.viewstate.MvpViewState;
import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

public class SelectorOfComboMenuItemsViewState extends MvpViewState<SelectorOfComboMenuItemsView> implements SelectorOfComboMenuItemsView {

    /**
     * Inner class holding the arguments of one showComboModifier call, so the call can be repeated
     * on a view attached later.
     */
    public class ShowComboModifierCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final ComboModifierModel comboModifier;
        public final CartItemPresenter.ModifierEvent.ModifierEventAction event;

        ShowComboModifierCommand(ComboModifierModel comboModifier, CartItemPresenter.ModifierEvent.ModifierEventAction event) {
            // The tag names the call, and OneExecution keeps the command queued only until a view
            // has received it.
            super("showComboModifier", OneExecutionStateStrategy.class);
            this.comboModifier = comboModifier;
            this.event = event;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
            // Replay path, used when a queued command is applied to a newly attached view.
            mvpView.showComboModifier(comboModifier, event);
        }
    }

    @Override
    public void showComboModifier(ComboModifierModel comboModifier, CartItemPresenter.ModifierEvent.ModifierEventAction event) {
        ShowComboModifierCommand command = new ShowComboModifierCommand(comboModifier, event);
        // The strategy sees the command before the view check, so a call made with no view
        // attached is still queued.
        this.viewCommands.beforeApply(command);
        // Returning here also skips afterApply, so the command is not yet removed and runs when a
        // view attaches.
        if (hasNotView()) {
            return;
        }
        // Attached views are called directly with the arguments, and the command object is kept
        // only for the queue.
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showComboModifier(comboModifier, event);
        }
        // OneExecution drops the command now that it has run, so a view reattached after rotation
        // does not get the modifier again.
        this.viewCommands.afterApply(command);
    }

    public class ShowModifierGroupsCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final List<ComboModifierModel> models;
        public final String groupTitle;

        ShowModifierGroupsCommand(List<ComboModifierModel> models, String groupTitle) {
            // AddToEndSingle: a newer showModifierGroups call removes this one from the queue, so
            // at most one list and title wait there.
            super("showModifierGroups", AddToEndSingleStrategy.class);
            this.models = models;
            this.groupTitle = groupTitle;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
            mvpView.showModifierGroups(models, groupTitle);
        }
    }

    @Override
    public void showModifierGroups(List<ComboModifierModel> models, String groupTitle) {
        ShowModifierGroupsCommand command = new ShowModifierGroupsCommand(models, groupTitle);
        // Older groups commands leave the queue here, so calling with lists A and then B while
        // detached replays only B.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showModifierGroups(models, groupTitle);
        }
        // The command stays queued after being applied, so each view that attaches later gets the
        // latest groups.
        this.viewCommands.afterApply(command);
    }

    public class ShowMessageCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final int message;

        ShowMessageCommand(int message) {
            // SkipStrategy: the message is never queued, so a message sent while no view is
            // attached is lost.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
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
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final int resId;
        public final Object[] formatArgs;

        /**
         * The varargs array is stored as given and is not copied here.
         */
        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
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
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            // Errors are skipped too, so a view that attaches after the failure never sees it.
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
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
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<SelectorOfComboMenuItemsView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // Skip: the text reaches a view only if one is attached at the moment of the call.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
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
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<SelectorOfComboMenuItemsView> {

        ShowDefaultErrorCommand() {
            // With no arguments, only the tag and strategy tell this command apart.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(SelectorOfComboMenuItemsView mvpView) {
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
        for (SelectorOfComboMenuItemsView view : this.views) {
            view.showDefaultError();
        }
        // afterApply does nothing for Skip, so the queue keeps only AddToEndSingle commands and
        // OneExecution commands that have not run.
        this.viewCommands.afterApply(command);
    }
}
