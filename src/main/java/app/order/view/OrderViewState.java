/*
 * Records each call made through this class on the order screen's view as a Moxy command, and
 * passes it on to whichever OrderView instances are attached, so that screen state survives views
 * being detached and recreated. Each overriding method builds the matching inner command and hands
 * it to viewCommands, where the command's strategy decides whether to queue it. The method then
 * calls the attached views directly. When a view attaches later, the queued commands are replayed
 * on it through each command's apply method, which repeats the original call with the arguments it
 * captured.
 */
package app.order.view;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.catalog2.AdditionalProductModel;
import app.catalog2.Choice;
import app.catalog2.OrderProductModel;
import ui.stoplist.StopListNewDialog;
import app.model2.CourierRoute;
import app.model2.Order;
import app.model2.Route;

public class OrderViewState extends MvpViewState<OrderView> implements OrderView {
    @Override
    public void renderGifts(List<OrderProductModel> products) {
        OrderViewState.RenderGiftsCommand command = new OrderViewState.RenderGiftsCommand (products);
        // beforeApply lets the strategy named in the command's constructor update the stored
        // queue. It runs even when no view is attached, which is how calls made while detached are
        // kept for replay.
        viewCommands.beforeApply(command);
        // With no attached view the method stops here and skips afterApply, so a command the
        // strategy queued stays queued until a view attaches.
        if (hasNotView()) return;
        // Each attached view gets the call directly with the same arguments. The command object is
        // used only for the queue.
        for (OrderView view : views) {
            view.renderGifts(products);
        }
        // afterApply lets the strategy keep or drop the command once it has been shown. For a
        // one-execution command this removes it, so it is not replayed again.
        viewCommands.afterApply(command);
    }

    /**
     * The boxed Float arguments are passed through unchanged, null included, and
     * UpdateAmountInfoCommand captures them for replay.
     */
    @Override
    public void updateAmountInfo(Float allDiscount, Float bonusesGained, Order order) {
        OrderViewState.UpdateAmountInfoCommand command = new OrderViewState.UpdateAmountInfoCommand (allDiscount, bonusesGained, order);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.updateAmountInfo(allDiscount, bonusesGained, order);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The routing type and the point travel as one command, so a re-attached view gets the cafe
     * position from the latest call only.
     */
    @Override
    public void showCafeOnMap(CourierRoute.RoutingType type, Route.RoutePoint point) {
        OrderViewState.ShowCafeOnMapCommand command = new OrderViewState.ShowCafeOnMapCommand (type, point);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showCafeOnMap(type, point);
        }
        viewCommands.afterApply(command);
    }

    /**
     * cancelOrder takes no arguments, but the add-to-end-single strategy still keeps it queued, so
     * a view that attaches after the call receives it on replay.
     */
    @Override
    public void cancelOrder() {
        OrderViewState.CancelOrderCommand command = new OrderViewState.CancelOrderCommand ();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.cancelOrder();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest show or hide state survives for replay. For example, showMap(true) followed
     * by showMap(false) leaves just the false command queued.
     */
    @Override
    public void showMap(boolean isShow) {
        OrderViewState.ShowMapCommand command = new OrderViewState.ShowMapCommand (isShow);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showMap(isShow);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void renderToolbarTitle(String deliveryType) {
        OrderViewState.RenderToolbarTitleCommand command = new OrderViewState.RenderToolbarTitleCommand (deliveryType);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.renderToolbarTitle(deliveryType);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showBrivoNoImage(boolean isShow) {
        OrderViewState.ShowBrivoNoImageCommand command = new OrderViewState.ShowBrivoNoImageCommand (isShow);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showBrivoNoImage(isShow);
        }
        viewCommands.afterApply(command);
    }

    /**
     * This uses the skip strategy, so an error raised while no view is attached is neither shown
     * nor stored. beforeApply and afterApply leave the queue unchanged.
     */
    @Override
    public void showThrowError(Throwable e) {
        OrderViewState.ShowThrowErrorCommand command = new OrderViewState.ShowThrowErrorCommand (e);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showThrowError(e);
        }
        viewCommands.afterApply(command);
    }

    /**
     * If this is called while detached, the command waits in the queue and runs on the next
     * attach, and afterApply then removes it.
     */
    @Override
    public void showPushNotificationEnabled() {
        OrderViewState.ShowPushNotificationEnabledCommand command = new OrderViewState.ShowPushNotificationEnabledCommand ();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showPushNotificationEnabled();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Because exit executes only once, a recreated view is not told to exit again when commands
     * are replayed.
     */
    @Override
    public void exit() {
        OrderViewState.ExitCommand command = new OrderViewState.ExitCommand ();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showStopListDialog(List<StopListNewDialog.StopListItem> stopList) {
        OrderViewState.ShowStopListDialogCommand command = new OrderViewState.ShowStopListDialogCommand (stopList);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showStopListDialog(stopList);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The order, its products and the rating flag are sent together, so a replay never mixes the
     * order from one call with the products from another.
     */
    @Override
    public void renderOrder(Order order, List<OrderProductModel> products, boolean appRatePossible) {
        OrderViewState.RenderOrderCommand command = new OrderViewState.RenderOrderCommand (order, products, appRatePossible);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.renderOrder(order, products, appRatePossible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfo(Order.DeliveryInfo info) {
        OrderViewState.ShowInfoCommand command = new OrderViewState.ShowInfoCommand (info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showInfo(info);
        }
        viewCommands.afterApply(command);
    }

    /**
     * A string error sent while no view is attached is dropped, like the other skip-strategy
     * calls.
     */
    @Override
    public void showError(String error) {
        OrderViewState.ShowErrorCommand command = new OrderViewState.ShowErrorCommand (error);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUpdateAppDialog() {
        OrderViewState.ShowUpdateAppDialogCommand command = new OrderViewState.ShowUpdateAppDialogCommand ();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showUpdateAppDialog();
        }
        viewCommands.afterApply(command);
    }

    /**
     * A one-execution command, so a detached call still navigates on the next attach, but a later
     * re-attach does not navigate again.
     */
    @Override
    public void navigateToTips(Order.TipsInfo info) {
        OrderViewState.NavigateToTipsCommand command = new OrderViewState.NavigateToTipsCommand (info);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.navigateToTips(info);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLostPopUp(boolean value) {
        OrderViewState.ShowLostPopUpCommand command = new OrderViewState.ShowLostPopUpCommand (value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showLostPopUp(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRoute(Route route, List<Route.RoutePoint> orders, CourierRoute.RoutingType type) {
        OrderViewState.ShowRouteCommand command = new OrderViewState.ShowRouteCommand (route, orders, type);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showRoute(route, orders, type);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showLoading(true) followed by showLoading(false) replays only false, so a recreated view
     * does not get stuck showing the loader.
     */
    @Override
    public void showLoading(boolean value) {
        OrderViewState.ShowLoadingCommand command = new OrderViewState.ShowLoadingCommand (value);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showLoading(value);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike renderGifts, this list executes only once. After it has been shown, a recreated view
     * does not get it back from replay.
     */
    @Override
    public void renderAdditionalProduct(List<AdditionalProductModel> products) {
        OrderViewState.RenderAdditionalProductCommand command = new OrderViewState.RenderAdditionalProductCommand (products);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.renderAdditionalProduct(products);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultError() {
        OrderViewState.ShowDefaultErrorCommand command = new OrderViewState.ShowDefaultErrorCommand ();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showDefaultError();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void disableSelfCarArrivedButton() {
        OrderViewState.DisableSelfCarArrivedButtonCommand command = new OrderViewState.DisableSelfCarArrivedButtonCommand ();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.disableSelfCarArrivedButton();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNotification(Choice state) {
        OrderViewState.ShowNotificationCommand command = new OrderViewState.ShowNotificationCommand (state);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.showNotification(state);
        }
        viewCommands.afterApply(command);
    }

    /**
     * statusId is a primitive int, so the command stores its value. The title string and the
     * status list are held by reference.
     */
    @Override
    public void renderStatuses(String statusTitle, int statusId, List<Order.Status> statuses) {
        OrderViewState.RenderStatusesCommand command = new OrderViewState.RenderStatusesCommand (statusTitle, statusId, statuses);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (OrderView view : views) {
            view.renderStatuses(statusTitle, statusId, statuses);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Replay record for renderOrder. The super call registers it under the tag renderOrder with
     * the add-to-end-single strategy, which removes any earlier queued command of the same kind
     * before adding this one.
     */
    public class RenderOrderCommand extends ViewCommand<OrderView> {
        /**
         * These fields hold the references passed to renderOrder without copying the objects, so a
         * replay shows them in whatever state they have at replay time.
         */
        public final Order order;
        public final List<OrderProductModel> products;
        public final boolean appRatePossible;

        RenderOrderCommand(Order order, List<OrderProductModel> products, boolean appRatePossible) {
            super("renderOrder", AddToEndSingleStrategy.class);
            this.order = order;
            this.products = products;
            this.appRatePossible = appRatePossible;
        }

        /**
         * The view state calls this during replay; it repeats the original call with the captured
         * values.
         */
        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderOrder(order, products, appRatePossible);
        }
    }

    /**
     * Only the most recent gift list is kept for replay, because a new command of this kind
     * replaces the previous one.
     */
    public class RenderGiftsCommand extends ViewCommand<OrderView> {
        public final List<OrderProductModel> products;

        RenderGiftsCommand(List<OrderProductModel> products) {
            super("renderGifts", AddToEndSingleStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderGifts(products);
        }
    }

    public class RenderStatusesCommand extends ViewCommand<OrderView> {
        public final String statusTitle;
        public final int statusId;
        public final List<Order.Status> statuses;

        RenderStatusesCommand(String statusTitle, int statusId, List<Order.Status> statuses) {
            super("renderStatuses", AddToEndSingleStrategy.class);
            this.statusTitle = statusTitle;
            this.statusId = statusId;
            this.statuses = statuses;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderStatuses(statusTitle, statusId, statuses);
        }
    }

    /**
     * Queued if no view is attached and removed after its first execution, so tips navigation
     * happens once for each call.
     */
    public class NavigateToTipsCommand extends ViewCommand<OrderView> {
        public final Order.TipsInfo info;

        NavigateToTipsCommand(Order.TipsInfo info) {
            super("navigateToTips", OneExecutionStateStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.navigateToTips(info);
        }
    }

    /**
     * Carries no data; the tag and the strategy alone define how it is replayed.
     */
    public class CancelOrderCommand extends ViewCommand<OrderView> {
        CancelOrderCommand() {
            super("cancelOrder", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.cancelOrder();
        }
    }

    /**
     * Stays queued, so every view that attaches later has the button disabled again on replay.
     */
    public class DisableSelfCarArrivedButtonCommand extends ViewCommand<OrderView> {
        DisableSelfCarArrivedButtonCommand() {
            super("disableSelfCarArrivedButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.disableSelfCarArrivedButton();
        }
    }

    /**
     * Keeps only the most recent Choice state for replay.
     */
    public class ShowNotificationCommand extends ViewCommand<OrderView> {
        public final Choice state;

        ShowNotificationCommand(Choice state) {
            super("showNotification", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showNotification(state);
        }
    }

    /**
     * One-execution, so the update dialog appears once for each call, even across view recreation.
     */
    public class ShowUpdateAppDialogCommand extends ViewCommand<OrderView> {
        ShowUpdateAppDialogCommand() {
            super("showUpdateAppDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showUpdateAppDialog();
        }
    }

    /**
     * Executes once; a later attach does not replay the additional product list.
     */
    public class RenderAdditionalProductCommand extends ViewCommand<OrderView> {
        public final List<AdditionalProductModel> products;

        RenderAdditionalProductCommand(List<AdditionalProductModel> products) {
            super("renderAdditionalProduct", OneExecutionStateStrategy.class);
            this.products = products;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderAdditionalProduct(products);
        }
    }

    /**
     * Replays the latest discount and bonus figures together with the order they were computed
     * for.
     */
    public class UpdateAmountInfoCommand extends ViewCommand<OrderView> {
        public final Float allDiscount;
        public final Float bonusesGained;
        public final Order order;

        UpdateAmountInfoCommand(Float allDiscount, Float bonusesGained, Order order) {
            super("updateAmountInfo", AddToEndSingleStrategy.class);
            this.allDiscount = allDiscount;
            this.bonusesGained = bonusesGained;
            this.order = order;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.updateAmountInfo(allDiscount, bonusesGained, order);
        }
    }

    /**
     * Runs once on the current or the next attached view, then is removed from the queue.
     */
    public class ShowPushNotificationEnabledCommand extends ViewCommand<OrderView> {
        ShowPushNotificationEnabledCommand() {
            super("showPushNotificationEnabled", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showPushNotificationEnabled();
        }
    }

    /**
     * The stop-list items are held by reference and shown once, on the first view available.
     */
    public class ShowStopListDialogCommand extends ViewCommand<OrderView> {
        public final List<StopListNewDialog.StopListItem> stopList;

        ShowStopListDialogCommand(List<StopListNewDialog.StopListItem> stopList) {
            super("showStopListDialog", OneExecutionStateStrategy.class);
            this.stopList = stopList;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showStopListDialog(stopList);
        }
    }

    /**
     * Add-to-end-single keeps the last true or false value, so the visibility of the image
     * placeholder is restored on re-attach.
     */
    public class ShowBrivoNoImageCommand extends ViewCommand<OrderView> {
        public final boolean isShow;

        ShowBrivoNoImageCommand(boolean isShow) {
            super("showBrivoNoImage", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showBrivoNoImage(isShow);
        }
    }

    /**
     * The loading flag is one of the remembered states; the latest value wins.
     */
    public class ShowLoadingCommand extends ViewCommand<OrderView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showLoading(value);
        }
    }

    /**
     * The skip strategy never adds this command to the replay queue, so replay never calls its
     * apply method.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<OrderView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Delivery info shown while detached is lost, because the skip strategy stores nothing.
     */
    public class ShowInfoCommand extends ViewCommand<OrderView> {
        public final Order.DeliveryInfo info;

        ShowInfoCommand(Order.DeliveryInfo info) {
            super("showInfo", SkipStrategy.class);
            this.info = info;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showInfo(info);
        }
    }

    /**
     * Skip strategy: the error message reaches only views attached at the moment of the call.
     */
    public class ShowErrorCommand extends ViewCommand<OrderView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Stores the throwable under the name error; like the other skip commands, it is never queued.
     */
    public class ShowThrowErrorCommand extends ViewCommand<OrderView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable e) {
            super("showThrowError", SkipStrategy.class);
            this.error = e;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showThrowError(error);
        }
    }

    /**
     * Replays the last route with its points and routing type, replacing any earlier route
     * command.
     */
    public class ShowRouteCommand extends ViewCommand<OrderView> {
        public final Route route;
        public final List<Route.RoutePoint> orders;
        public final CourierRoute.RoutingType type;

        ShowRouteCommand(Route route, List<Route.RoutePoint> orders, CourierRoute.RoutingType type) {
            super("showRoute", AddToEndSingleStrategy.class);
            this.route = route;
            this.orders = orders;
            this.type = type;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showRoute(route, orders, type);
        }
    }

    /**
     * Remembers the last cafe point and routing type so that a re-attached map can show them
     * again.
     */
    public class ShowCafeOnMapCommand extends ViewCommand<OrderView> {
        public final CourierRoute.RoutingType type;
        public final Route.RoutePoint point;

        ShowCafeOnMapCommand(CourierRoute.RoutingType type, Route.RoutePoint point) {
            super("showCafeOnMap", AddToEndSingleStrategy.class);
            this.type = type;
            this.point = point;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showCafeOnMap(type, point);
        }
    }

    /**
     * Only the latest popup flag is replayed, so a popup hidden with false stays hidden after
     * recreation.
     */
    public class ShowLostPopUpCommand extends ViewCommand<OrderView> {
        public final boolean value;

        ShowLostPopUpCommand(boolean value) {
            super("showLostPopUp", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showLostPopUp(value);
        }
    }

    /**
     * The map visibility flag is restored on re-attach, and only the latest value counts.
     */
    public class ShowMapCommand extends ViewCommand<OrderView> {
        public final boolean isShow;

        ShowMapCommand(boolean isShow) {
            super("showMap", AddToEndSingleStrategy.class);
            this.isShow = isShow;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.showMap(isShow);
        }
    }

    /**
     * One-execution, so leaving the screen is not triggered again when commands are replayed.
     */
    public class ExitCommand extends ViewCommand<OrderView> {
        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.exit();
        }
    }

    /**
     * Replays the toolbar title with the delivery type string from the latest call.
     */
    public class RenderToolbarTitleCommand extends ViewCommand<OrderView> {
        public final String deliveryType;

        RenderToolbarTitleCommand(String deliveryType) {
            super("renderToolbarTitle", AddToEndSingleStrategy.class);
            this.deliveryType = deliveryType;
        }

        @Override
        public void apply(OrderView mvpView) {
            mvpView.renderToolbarTitle(deliveryType);
        }
    }
}
