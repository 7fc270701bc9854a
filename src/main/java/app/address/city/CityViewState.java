/*
 * Moxy view state for CityView that turns each view call into a ViewCommand, records it in the
 * command queue according to that command's strategy, and forwards it to every attached view. Each
 * method follows the same three steps. beforeApply lets the strategy store or replace the command,
 * the loop makes the same call on each view, and afterApply lets the strategy drop the command
 * once it has run. When no view is attached the method returns right after beforeApply, so stored
 * commands are replayed when a view attaches later.
 */
package app.address.city;

import java.util.List;

import app.catalog2.CityModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

public class CityViewState extends MvpViewState<CityView> implements CityView {

    @Override
    public void showCities(List<CityModel> cities) {
        SubmitCitiesCommand command = new SubmitCitiesCommand(cities);
        // Storing the command before the view check is what lets a city list sent while no view is
        // attached still reach a view later. AddToEndSingleStrategy keeps only the newest such
        // list in the queue.
        viewCommands.beforeApply(command);

        // Returning here skips afterApply, so a command whose strategy removes it after execution
        // stays queued until a view attaches.
        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.showCities(cities);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // Progress visibility is queued with OneExecutionStateStrategy, so it is delivered once
        // and not replayed on later reattaches.
        SetSearchVisibilityCommand command = new SetSearchVisibilityCommand(isVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.setProgressVisible(isVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable throwable) {
        // SkipStrategy keeps nothing in the queue, so an error reported while no view is attached
        // never reaches a view.
        ShowErrorCommand command = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCitySelected(int cityId) {
        // The selection result runs once when delivered rather than being restored, so a recreated
        // view does not act on it again.
        SendResultCommand command = new SendResultCommand(cityId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.showCitySelected(cityId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCityPreview(int cityId) {
        // Only the latest preview city id stays in the queue, so a reattached view receives just
        // the most recent id.
        SetAdapterCityIdCommand command = new SetAdapterCityIdCommand(cityId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.showCityPreview(cityId);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean value) {
        // The command's apply calls setLoading with the captured value. AddToEndSingleStrategy
        // keeps only the newest such command, so a reattached view gets the last loading value.
        ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.setLoading(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setActive(boolean value) {
        // This command's apply calls setActive, and only the last active state stays queued for
        // replay.
        ShowLoadingCommand command = new ShowLoadingCommand(value);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.setActive(value);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void close() {
        // close takes no argument and runs once, so a restored view is not closed again from the
        // queue.
        CheckLocationCommand command = new CheckLocationCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.close();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setBackEnabled(boolean canBack) {
        // setBackEnabled is one-shot, so a restored view does not get its back-enabled flag from
        // this queue.
        NavigateToDeliveryCommand command = new NavigateToDeliveryCommand(canBack);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (CityView view : views) {
            view.setBackEnabled(canBack);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Each nested command captures its argument when created, and in apply makes the same view
     * call as the method that built it. The queue invokes apply when replaying to a newly attached
     * view.
     */
    public class SubmitCitiesCommand extends ViewCommand<CityView> {
        public final List<CityModel> cities;

        SubmitCitiesCommand(List<CityModel> cities) {
            super("submitCities", AddToEndSingleStrategy.class);
            this.cities = cities;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.showCities(cities);
        }
    }

    public class SetSearchVisibilityCommand extends ViewCommand<CityView> {
        public final boolean visible;

        SetSearchVisibilityCommand(boolean visible) {
            super("setVisibilitySearchField", OneExecutionStateStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.setProgressVisible(visible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<CityView> {
        public final Throwable error;

        ShowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.showError(error);
        }
    }

    public class SendResultCommand extends ViewCommand<CityView> {
        public final int cityId;

        SendResultCommand(int cityId) {
            super("sendResultToSelectDelivery", OneExecutionStateStrategy.class);
            this.cityId = cityId;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.showCitySelected(cityId);
        }
    }

    public class SetAdapterCityIdCommand extends ViewCommand<CityView> {
        public final int cityId;

        SetAdapterCityIdCommand(int cityId) {
            super("setAdapterCurrentCityId", AddToEndSingleStrategy.class);
            this.cityId = cityId;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.showCityPreview(cityId);
        }
    }

    public class ShowConnectionErrorCommand extends ViewCommand<CityView> {
        public final boolean value;

        ShowConnectionErrorCommand(boolean value) {
            super("showConnectionError", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.setLoading(value);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CityView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.setActive(value);
        }
    }

    public class CheckLocationCommand extends ViewCommand<CityView> {
        CheckLocationCommand() {
            super("checkIfLocationEnabled", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.close();
        }
    }

    public class NavigateToDeliveryCommand extends ViewCommand<CityView> {
        public final boolean canBack;

        NavigateToDeliveryCommand(boolean canBack) {
            super("navigateToSelectDelivery", OneExecutionStateStrategy.class);
            this.canBack = canBack;
        }

        @Override
        public void apply(CityView mvpView) {
            mvpView.setBackEnabled(canBack);
        }
    }

    public class ShowMessageCommand extends ViewCommand<CityView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(CityView mvpView) {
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
        for (CityView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<CityView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(CityView mvpView) {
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
        for (CityView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<CityView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CityView mvpView) {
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
        for (CityView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<CityView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(CityView mvpView) {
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
        for (CityView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
