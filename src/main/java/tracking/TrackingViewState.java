/*
 * Queues and forwards the tracking screen's calls from presenter to view: each call becomes a
 * command, is recorded by its strategy, then reaches every attached view. Transport position,
 * route, status and progress visibility, delivery type and active state are each kept as their
 * latest value, so a reattached map is rebuilt; clearing the route runs once; messages and errors
 * are not stored. With no view attached, a call ends after being recorded.
 */
package tracking;

import app.model2.CourierRoute;
import app.model2.Route;
import app.model2.Route.RoutePoint;
import delivery.tracking.TrackingView;
import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.ViewCommand;

public class TrackingViewState extends MvpViewState<TrackingView> implements TrackingView {

    /**
     * Stores the routing type and the point together, so the transport marker is restored at its
     * last position; an earlier queued position is replaced, not piled up.
     */
    public class ShowTransportAtCommand extends ViewCommand<TrackingView> {
        public final CourierRoute.RoutingType type;
        public final RoutePoint point;

        ShowTransportAtCommand(CourierRoute.RoutingType type, RoutePoint point) {
            super("showTransportAt", AddToEndSingleStrategy.class);
            this.type = type;
            this.point = point;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.showTransportAt(type, point);
        }
    }

    @Override
    public void showTransportAt(CourierRoute.RoutingType type, RoutePoint point) {
        ShowTransportAtCommand command = new ShowTransportAtCommand(type, point);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.showTransportAt(type, point);
        }
        // Runs after the loop so the strategy sees a command that was already applied; under
        // AddToEndSingleStrategy it remains queued for the next attach.
        this.viewCommands.afterApply(command);
    }

    /**
     * Bundles the route, the order points and the routing type into one command, so all three are
     * replayed together and never out of step.
     */
    public class ShowRouteCommand extends ViewCommand<TrackingView> {
        public final Route route;
        public final List<RoutePoint> orders;
        public final CourierRoute.RoutingType type;

        ShowRouteCommand(Route route, List<RoutePoint> orders, CourierRoute.RoutingType type) {
            super("showRoute", AddToEndSingleStrategy.class);
            this.route = route;
            this.orders = orders;
            this.type = type;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.showRoute(route, orders, type);
        }
    }

    @Override
    public void showRoute(Route route, List<RoutePoint> orders, CourierRoute.RoutingType type) {
        ShowRouteCommand command = new ShowRouteCommand(route, orders, type);
        // Recording first lets a route sent while the map is detached appear once the view
        // attaches.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.showRoute(route, orders, type);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: the clear is applied once, either now or on the next attach, and
     * then removed from the queue.
     */
    public class ClearRouteCommand extends ViewCommand<TrackingView> {

        ClearRouteCommand() {
            super("clearRoute", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.clearRoute();
        }
    }

    @Override
    public void clearRoute() {
        ClearRouteCommand command = new ClearRouteCommand();
        // If no view is attached, the clear waits in the queue behind any commands recorded before
        // it and runs in that order on attach.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.clearRoute();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Keeps the latest status visibility; two calls in a row leave one queued command holding the
     * second value.
     */
    public class SetStatusVisibleCommand extends ViewCommand<TrackingView> {
        public final boolean value;

        SetStatusVisibleCommand(boolean value) {
            super("setStatusVisible", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.setStatusVisible(value);
        }
    }

    @Override
    public void setStatusVisible(boolean value) {
        SetStatusVisibleCommand command = new SetStatusVisibleCommand(value);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            // Without a view the value stays queued, so the status shows correctly once the view
            // attaches.
            return;
        }
        for (TrackingView view : this.views) {
            view.setStatusVisible(value);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same latest-value rule for the progress indicator: after setProgressVisible(true) then
     * setProgressVisible(false), only false is replayed.
     */
    public class SetProgressVisibleCommand extends ViewCommand<TrackingView> {
        public final boolean isShow;

        SetProgressVisibleCommand(boolean isShow) {
            super("setProgressVisible", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.setProgressVisible(isShow);
        }
    }

    @Override
    public void setProgressVisible(boolean isShow) {
        SetProgressVisibleCommand command = new SetProgressVisibleCommand(isShow);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.setProgressVisible(isShow);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Holds the delivery type text as given, replayed to a reattached view.
     */
    public class ShowDeliveryTypeCommand extends ViewCommand<TrackingView> {
        public final String deliveryType;

        ShowDeliveryTypeCommand(String deliveryType) {
            // AddToEndSingleStrategy: a second delivery type replaces the first in the queue.
            super("showDeliveryType", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.showDeliveryType(deliveryType);
        }
    }

    @Override
    public void showDeliveryType(String deliveryType) {
        ShowDeliveryTypeCommand command = new ShowDeliveryTypeCommand(deliveryType);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.showDeliveryType(deliveryType);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Queued under its own tag, so the active flag is restored independently of status and
     * progress visibility.
     */
    public class SetActiveCommand extends ViewCommand<TrackingView> {
        public final boolean active;

        SetActiveCommand(boolean active) {
            super("setActive", AddToEndSingleStrategy.class);
            this.active = active;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.setActive(active);
        }
    }

    @Override
    public void setActive(boolean active) {
        // The flag reaches every attached view in turn before afterApply is told the command ran.
        SetActiveCommand command = new SetActiveCommand(active);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.setActive(active);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Message commands use SkipStrategy: beforeApply leaves them out of the queue, so one sent
     * with no view attached is lost.
     */
    public class ShowMessageCommand extends ViewCommand<TrackingView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TrackingView mvpView) {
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
        for (TrackingView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<TrackingView> {
        public final int resId;
        /**
         * The varargs array is passed on unchanged to each view.
         */
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(TrackingView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    /**
     * Both values pass to each view as received.
     */
    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (TrackingView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Passes the throwable itself on, leaving the choice of text to the view; it is not kept for a
     * view that attaches later.
     */
    public class ShowErrorCommand extends ViewCommand<TrackingView> {
        public final Throwable e;

        ShowErrorCommand(Throwable e) {
            super("showError", SkipStrategy.class);
            this.e = e;
        }

        @Override
        public void apply(TrackingView mvpView) {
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
        for (TrackingView view : this.views) {
            view.showError(e);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries a ready error string, unlike showError, which carries the throwable.
     */
    public class ShowErrorMessageCommand extends ViewCommand<TrackingView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(TrackingView mvpView) {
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
        for (TrackingView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * No arguments: the view decides what default error to show. Like every message command here,
     * it reaches only views attached at the moment of the call.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<TrackingView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(TrackingView mvpView) {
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
        for (TrackingView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
