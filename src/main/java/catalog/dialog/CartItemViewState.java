/*
 * Forwards and records the two CartItemView calls for Moxy views. Each method wraps its arguments
 * in a command and registers it with viewCommands under that command's strategy. It returns early
 * if no view is attached, otherwise calls every attached view directly, then reports the command
 * as applied.
 */
package catalog.dialog;

import java.util.List;

import app.catalog2.ComboModifierModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.obterel.android.feature.catalog.screens.item.CartItemPresenter;

public class CartItemViewState extends MvpViewState<CartItemView> implements CartItemView {

    @Override
    public void showComboModifier(ComboModifierModel comboModifier, CartItemPresenter.ModifierEvent.ModifierEventAction event) {

        SendModifierIdCommand sendModifierIdCommand
                = new SendModifierIdCommand(comboModifier, event);
        // Registering before the early return keeps the command queued even with no view attached,
        // so a view that attaches later still receives it.
        viewCommands.beforeApply(sendModifierIdCommand);

        if (hasNotView()) {
            return;
        }

        for (CartItemView view : views) {
            view.showComboModifier(comboModifier, event);
        }

        // Called only after all attached views have run the call, so the strategy can drop or keep
        // the command as it requires.
        viewCommands.afterApply(sendModifierIdCommand);
    }

    @Override
    public void showModifierGroups(List<ComboModifierModel> models, String groupTitle) {

        RenderModifiersCommand showModifiersCommand
                = new RenderModifiersCommand(models, groupTitle);
        viewCommands.beforeApply(showModifiersCommand);

        if (hasNotView()) {
            return;
        }

        for (CartItemView view : views) {
            view.showModifierGroups(models, groupTitle);
        }

        viewCommands.afterApply(showModifiersCommand);
    }

    public class SendModifierIdCommand extends ViewCommand<CartItemView> {

        public final ComboModifierModel comboModifier;
        public final CartItemPresenter.ModifierEvent.ModifierEventAction event;

        SendModifierIdCommand(ComboModifierModel comboModifier,
                              CartItemPresenter.ModifierEvent.ModifierEventAction event) {
            // OneExecutionStateStrategy makes this command reach views once and not be replayed to
            // views that attach afterwards.
            super("sendModifierId", OneExecutionStateStrategy.class);

            this.comboModifier = comboModifier;
            this.event = event;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showComboModifier(this.comboModifier, this.event);
        }
    }

    public class RenderModifiersCommand extends ViewCommand<CartItemView> {

        public final List<ComboModifierModel> models;
        public final String groupTitle;

        RenderModifiersCommand(List<ComboModifierModel> models, String groupTitle) {
            // AddToEndStrategy appends every render in order, so a newly attached view replays all
            // earlier showModifierGroups calls, not only the latest.
            super("renderModifiers", AddToEndStrategy.class);

            this.models = models;
            this.groupTitle = groupTitle;
        }

        @Override
        public void apply(CartItemView mvpView) {
            mvpView.showModifierGroups(this.models, this.groupTitle);
        }
    }
}
