/*
 * Records each call the presenter makes on PaymentView as a Moxy view command and forwards it to
 * every attached view, so a view that attaches later can be brought back to the right state. Each
 * public method builds its inner command and passes it to viewCommands.beforeApply, where the
 * command's strategy decides whether it is queued. Only if at least one view is attached does the
 * method call the same PaymentView method on each view and then afterApply. Each inner command
 * keeps the call arguments and replays them through apply. Its strategy class, not its name,
 * decides how long it stays in the queue.
 */
package app.cart.confirmation;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.Address;
import app.model2.Cart;
import app.model2.Compensation;
import app.model2.Delivery;
import app.model2.User;
import app.catalog2.PaymentCard;
import app.catalog2.PaymentTypeModel;
import ui.stoplist.StopListNewDialog;

/**
 * The presenter talks to this object as its PaymentView; the views set and the viewCommands queue
 * are inherited from MvpViewState.
 */
public class CartConfirmationViewState extends MvpViewState<PaymentView> implements PaymentView {
    /**
     * Goes through ShowErrorCodeCommand with SkipStrategy, so the int message reaches only views
     * attached right now; with none attached it is dropped and never replayed.
     */
    @Override public void showMessage(int message) {
        ShowErrorCodeCommand command = new ShowErrorCodeCommand(message);

        viewCommands.beforeApply(command);

        // The early return skips afterApply, so a command its strategy has queued stays in
        // viewCommands until a view attaches and the state is restored.
        if (hasNotView()) {
            return;
        }

        // Each attached view receives the same arguments the presenter passed.
        for (PaymentView view : views) {
            view.showMessage(message);
        }

        // afterApply runs only after delivery; that is where OneExecutionStateStrategy removes the
        // command it has just shown, while SkipStrategy and AddToEndSingleStrategy leave the queue
        // as it is.
        viewCommands.afterApply(command);
    }

    /**
     * Uses ShowCreationErrorCommand with SkipStrategy, so a view attached later does not get
     * hideCheckout from this state.
     */
    @Override public void hideCheckout() {
        ShowCreationErrorCommand command = new ShowCreationErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.hideCheckout();
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest UpdateDeliveryInfoPanelCommand: after calls
     * with type A and then type B, a reattached view is given only (cart, B).
     */
    @Override public void showCartWithType(Cart cart, Delivery.DeliveryType type) {
        UpdateDeliveryInfoPanelCommand command = new UpdateDeliveryInfoPanelCommand(cart, type);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showCartWithType(cart, type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With OneExecutionStateStrategy and no view attached, the command waits in the queue and runs
     * on the next attach. Once a view has received it, it is removed, so coming back to the screen
     * does not open the bank payment again.
     */
    @Override public void openBankPayment(String bankInvoiceId, String url) {
        NavigateToTaldaVelCommand command = new NavigateToTaldaVelCommand(bankInvoiceId, url);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openBankPayment(bankInvoiceId, url);
        }

        viewCommands.afterApply(command);
    }


    /**
     * Replaces any earlier UpdatePaymentTypePanelCommand in the queue. The cards list and the
     * email are held by reference until a newer call replaces them.
     */
    @Override
    public void showPaymentOptions(PaymentTypeModel currentPaymentType, Cart cart, List<User.UserPaymentCard> cards, String userEmail) {
        UpdatePaymentTypePanelCommand command = new UpdatePaymentTypePanelCommand(currentPaymentType, cart, cards, userEmail);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showPaymentOptions(currentPaymentType, cart, cards, userEmail);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest state with its delivery type and payment model is kept for replay; calling
     * with true and then false leaves a single command carrying false.
     */
    @Override public void setPaymentTypeEnabled(boolean isEnabled, Delivery.DeliveryType type, PaymentTypeModel paymentTypeModel) {
        EnabledPayButtonCommand command = new EnabledPayButtonCommand(isEnabled, type, paymentTypeModel);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.setPaymentTypeEnabled(isEnabled, type, paymentTypeModel);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps the latest address, and every view that attaches later is shown
     * that address.
     */
    @Override public void showAddress(Address address) {
        ShowAddressConfirmationCommand command = new ShowAddressConfirmationCommand(address);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showAddress(address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy means the time limits go only to views attached now. The two Date objects are
     * passed on exactly as received.
     */
    @Override
    public void showDeliveryTimeLimits(Date minDate,
                                       Date currentCartDate,
                                       boolean isDelivery,
                                       boolean isRestaurant,
        String displayTimeZone) {
        ShowTimeChangingDialogCommand command =
            new ShowTimeChangingDialogCommand(minDate, currentCartDate,
                isDelivery, isRestaurant, displayTimeZone);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showDeliveryTimeLimits(minDate, currentCartDate, isDelivery,
                isRestaurant, displayTimeZone);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest compensation flag is kept and replayed on each attach, replacing any earlier
     * flag.
     */
    @Override public void setCompensationAvailable(boolean canUseCompensation) {
        ShowCompensationLayoutCommand command = new ShowCompensationLayoutCommand(canUseCompensation);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.setCompensationAvailable(canUseCompensation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: if no view is attached, the throwable is not shown and is not kept.
     */
    @Override public void showError(Throwable e) {
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showError(e);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest emptyEmail flag is kept, so a recreated view shows the email state from the
     * last call.
     */
    @Override public void showEmailState(boolean emptyEmail) {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(emptyEmail);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showEmailState(emptyEmail);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command carries no arguments, and AddToEndSingleStrategy removes only earlier commands
     * of the same class. Nothing in this class takes it out of the queue, so every later attach
     * replays showNoPaymentMethods.
     */
    @Override public void showNoPaymentMethods() {
        ShowAddressErrorCommand command = new ShowAddressErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showNoPaymentMethods();
        }

        viewCommands.afterApply(command);
    }

    /**
     * As with showNoPaymentMethods, this argument-less command stays queued and showLoading is
     * replayed on every later attach.
     */
    @Override public void showLoading() {
        ShowPaymentErrorCommand command = new ShowPaymentErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy queues each call without replacing earlier ones. Called with true
     * and then false while no view is attached, both commands are replayed in that order on
     * attach. A command is dropped once a view has received it, so a view recreated afterwards
     * gets no progress state.
     */
    @Override public void showProgress(boolean show) {
        ShowShimmerCommand command = new ShowShimmerCommand(show);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest compensation list replaces any earlier one in the queue and is replayed by
     * reference.
     */
    @Override public void showCompensation(List<Compensation> compensation) {
        ShowCompensationAmountCommand command = new ShowCompensationAmountCommand(compensation);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showCompensation(compensation);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy. ShowErrorCommand has the same "showError" tag as ShowErrorCodeCommand, but
     * neither is stored, so the shared tag has no effect on the queue.
     */
    @Override public void showErrorMessage(String error) {
        ShowErrorCommand command = new ShowErrorCommand(error);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showErrorMessage(error);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued until a view has received it once; the stop list and isCartEmpty flag travel
     * unchanged.
     */
    @Override public void showStopList(List<StopListNewDialog.StopListItem> stopList, boolean isCartEmpty) {
        ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList, isCartEmpty);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showStopList(stopList, isCartEmpty);
        }

        viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy keeps the latest place. isPrivateHouse is a boxed Boolean and is
     * passed on as is, so a null reaches the view unchanged.
     */
    @Override public void showDeliveryPlace(String title, String city, String subtitle, Boolean isPrivateHouse, boolean isSelfOrderType) {
        UpdateAddressInfoCommand command = new UpdateAddressInfoCommand(title, city, subtitle, isPrivateHouse, isSelfOrderType);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showDeliveryPlace(title, city, subtitle, isPrivateHouse, isSelfOrderType);
        }

        viewCommands.afterApply(command);
    }

    /**
     * OneExecutionStateStrategy: gtoken and paymentCard stay inside the queued command until a
     * view has received it, then the command is removed.
     */
    @Override
    public void showPaymentResult(String message,
                                  Delivery.DeliveryType type,
                                  Date date,
                                  String gtoken,
                                  PaymentCard paymentCard,
        String displayTimeZone) {
        ShowConfirmTimeDialogCommand command = new ShowConfirmTimeDialogCommand(message, type, date, gtoken, paymentCard, displayTimeZone);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showPaymentResult(message, type, date, gtoken, paymentCard, displayTimeZone);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Shown once through ShowDeliveryTermsDialogCommand; if no view is attached, it waits for the
     * next attach.
     */
    @Override public void showCartSummary(Cart cart) {
        ShowDeliveryTermsDialogCommand command = new ShowDeliveryTermsDialogCommand(cart);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showCartSummary(cart);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once via SuccessChangeTimeCommand and then removed from the queue.
     */
    @Override public void showCheckoutComplete() {
        SuccessChangeTimeCommand command = new SuccessChangeTimeCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showCheckoutComplete();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once via ShowSelfDeliveryCommand; repeated calls made with no view attached are
     * all queued and replayed.
     */
    @Override public void showOrderPlaced() {
        ShowSelfDeliveryCommand command = new ShowSelfDeliveryCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showOrderPlaced();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The latest cart replaces any earlier UpdateCartInfoCommand and is replayed on each attach.
     */
    @Override public void showCart(Cart cart) {
        UpdateCartInfoCommand command = new UpdateCartInfoCommand(cart);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showCart(cart);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Goes through ShowLoadingCommand with AddToEndSingleStrategy, so the last value passed is
     * restored on reattach.
     */
    @Override public void setActive(boolean value) {
        ShowLoadingCommand command = new ShowLoadingCommand(value);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.setActive(value);
        }

        viewCommands.afterApply(command);
    }

    /**
     * SkipStrategy: the default error is shown only to views attached at the time of the call.
     */
    @Override public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showDefaultError();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Runs once on an attached view or on the next attach, then is removed, so the gateway is not
     * opened twice from the stored state.
     */
    @Override public void openPaymentGateway(String key, String gateway) {
        NavigateToCloudPaymentCommand command = new NavigateToCloudPaymentCommand(key, gateway);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.openPaymentGateway(key, gateway);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The boxed orderNumber may be null and is passed through unchanged; the command is dropped
     * after one delivery.
     */
    @Override public void showOrderNumber(Integer orderNumber) {
        ShowCurrentOrderCommand command = new ShowCurrentOrderCommand(orderNumber);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showOrderNumber(orderNumber);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Runs once through NavigateToMenuCommand and is then removed from the queue.
     */
    @Override public void showPaymentCancelled() {
        NavigateToMenuCommand command = new NavigateToMenuCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showPaymentCancelled();
        }

        viewCommands.afterApply(command);
    }

    /**
     * All four strings are kept in one queued command until a view receives it once.
     */
    @Override
    public void showQrPayment(String url,
                              String qrUrl,
                              String bankInvoiceId,
                              String bankCachedPackage) {
        NavigateToPaymentCommand command = new NavigateToPaymentCommand(url, qrUrl, bankInvoiceId, bankCachedPackage);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showQrPayment(url, qrUrl, bankInvoiceId, bankCachedPackage);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Runs once through ShowConfirmIngredientChangeDialogCommand; queued if no view is attached.
     */
    @Override public void showRetryPayment() {
        ShowConfirmIngredientChangeDialogCommand command = new ShowConfirmIngredientChangeDialogCommand();

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PaymentView view : views) {
            view.showRetryPayment();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Replays openBankPayment with OneExecutionStateStrategy, so it is removed after one delivery.
     */
    public class NavigateToTaldaVelCommand extends ViewCommand<PaymentView> {
        public final String bankInvoiceId;
        public final String url;

        NavigateToTaldaVelCommand(String bankInvoiceId, String url) {
            super("navigateToTaldaVel", OneExecutionStateStrategy.class);

            this.bankInvoiceId = bankInvoiceId;
            this.url = url;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.openBankPayment(bankInvoiceId, url);
        }
    }


    /**
     * Replays showQrPayment once, with its four strings in the same order as the method.
     */
    public class NavigateToPaymentCommand extends ViewCommand<PaymentView> {
        public final String url;
        public final String qrUrl;
        public final String bankInvoiceId;
        public final String bankCachedPackage;

        NavigateToPaymentCommand(String url, String qrUrl, String bankInvoiceId, String bankCachedPackage) {
            super("navigateToPayment", OneExecutionStateStrategy.class);

            this.url = url;
            this.qrUrl = qrUrl;
            this.bankInvoiceId = bankInvoiceId;
            this.bankCachedPackage = bankCachedPackage;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showQrPayment(url,qrUrl,bankInvoiceId,bankCachedPackage);
        }
    }


    /**
     * Replays openPaymentGateway once, with key and gateway as given.
     */
    public class NavigateToCloudPaymentCommand extends ViewCommand<PaymentView> {
        public final String key;
        public final String gateway;

        NavigateToCloudPaymentCommand(String key, String gateway) {
            super("navigateToCloudPayment", OneExecutionStateStrategy.class);

            this.key = key;
            this.gateway = gateway;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.openPaymentGateway(key, gateway);
        }
    }

    /**
     * Replays showCart; any newer command of this class replaces it.
     */
    public class UpdateCartInfoCommand extends ViewCommand<PaymentView> {
        public final Cart cart;

        UpdateCartInfoCommand(Cart cart) {
            super("updateCartInfo", AddToEndSingleStrategy.class);

            this.cart = cart;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showCart(cart);
        }
    }

    /**
     * Replays setPaymentTypeEnabled; only the newest instance is kept.
     */
    public class EnabledPayButtonCommand extends ViewCommand<PaymentView> {
        public final boolean isEnabled;
        public final Delivery.DeliveryType type;
        public final PaymentTypeModel paymentTypeModel;

        EnabledPayButtonCommand(boolean isEnabled, Delivery.DeliveryType type, PaymentTypeModel paymentTypeModel) {
            super("enabledPayButton", AddToEndSingleStrategy.class);

            this.isEnabled = isEnabled;
            this.type = type;
            this.paymentTypeModel = paymentTypeModel;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.setPaymentTypeEnabled(isEnabled, type, paymentTypeModel);
        }
    }

    /**
     * Replays showCartWithType, with the cart and delivery type kept together in one command.
     */
    public class UpdateDeliveryInfoPanelCommand extends ViewCommand<PaymentView> {
        public final Cart cart;
        public final Delivery.DeliveryType type;

        UpdateDeliveryInfoPanelCommand(Cart cart, Delivery.DeliveryType type) {
            super("updateDeliveryInfoPanel", AddToEndSingleStrategy.class);

            this.cart = cart;
            this.type = type;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showCartWithType(cart, type);
        }
    }


    /**
     * Replays showPaymentOptions; the newest instance replaces earlier ones.
     */
    public class UpdatePaymentTypePanelCommand extends ViewCommand<PaymentView> {
        public final PaymentTypeModel currentPaymentType;
        public final Cart cart;
        public final List<User.UserPaymentCard> cards;
        public final String userEmail;

        UpdatePaymentTypePanelCommand(PaymentTypeModel currentPaymentType, Cart cart, List<User.UserPaymentCard> cards, String userEmail) {
            super("updatePaymentTypePanel", AddToEndSingleStrategy.class);

            this.currentPaymentType = currentPaymentType;
            this.cart = cart;
            this.cards = cards;
            this.userEmail = userEmail;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showPaymentOptions(currentPaymentType, cart, cards, userEmail);
        }
    }

    /**
     * Replays showEmailState with the stored flag.
     */
    public class ShowEmailErrorCommand extends ViewCommand<PaymentView> {
        public final boolean emptyEmail;

        ShowEmailErrorCommand(boolean emptyEmail) {
            super("showEmailError", AddToEndSingleStrategy.class);

            this.emptyEmail = emptyEmail;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showEmailState(emptyEmail);
        }
    }

    /**
     * Replays showNoPaymentMethods; it has no fields, so each instance is identical to the last.
     */
    public class ShowAddressErrorCommand extends ViewCommand<PaymentView> {
        ShowAddressErrorCommand() {
            super("showAddressError", AddToEndSingleStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showNoPaymentMethods();
        }
    }

    /**
     * Replays showOrderPlaced a single time.
     */
    public class ShowSelfDeliveryCommand extends ViewCommand<PaymentView> {
        ShowSelfDeliveryCommand() {
            super("showSelfDelivery", OneExecutionStateStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showOrderPlaced();
        }
    }

    /**
     * Replays showDeliveryTimeLimits, but SkipStrategy means it is never stored, so apply runs
     * only if Moxy is asked to replay it directly.
     */
    public class ShowTimeChangingDialogCommand extends ViewCommand<PaymentView> {
        public final Date minDate;
        public final Date currentCartDate;
        public final boolean isDelivery;
        public final boolean isRestaurant;
        public final String displayTimeZone;

        ShowTimeChangingDialogCommand(Date minDate,
                                      Date currentCartDate,
                                      boolean isDelivery,
                                      boolean isRestaurant,
            String displayTimeZone) {
            super("showTimeChangingDialog", SkipStrategy.class);

            this.minDate = minDate;
            this.currentCartDate = currentCartDate;
            this.isDelivery = isDelivery;
            this.isRestaurant = isRestaurant;
            this.displayTimeZone = displayTimeZone;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showDeliveryTimeLimits(minDate, currentCartDate, isDelivery, isRestaurant, displayTimeZone);
        }
    }

    /**
     * Replays showOrderNumber once.
     */
    public class ShowCurrentOrderCommand extends ViewCommand<PaymentView> {
        public final Integer orderNumber;

        ShowCurrentOrderCommand(Integer orderNumber) {
            super("showCurrentOrder", OneExecutionStateStrategy.class);

            this.orderNumber = orderNumber;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showOrderNumber(orderNumber);
        }
    }

    /**
     * Replays hideCheckout; not stored because of SkipStrategy.
     */
    public class ShowCreationErrorCommand extends ViewCommand<PaymentView> {
        ShowCreationErrorCommand() {
            super("showCreationError", SkipStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.hideCheckout();
        }
    }

    /**
     * Replays showPaymentResult once, with its six arguments in the method's order.
     */
    public class ShowConfirmTimeDialogCommand extends ViewCommand<PaymentView> {
        public final String message;
        public final Delivery.DeliveryType type;
        public final Date date;
        public final String gtoken;
        public final PaymentCard paymentCard;
        public final String displayTimeZone;

        ShowConfirmTimeDialogCommand(String message,
                                     Delivery.DeliveryType type,
                                     Date date,
                                     String gtoken,
            PaymentCard paymentCard,
            String displayTimeZone) {
            super("showConfirmTimeDialog", OneExecutionStateStrategy.class);

            this.message = message;
            this.type = type;
            this.date = date;
            this.gtoken = gtoken;
            this.paymentCard = paymentCard;
            this.displayTimeZone = displayTimeZone;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showPaymentResult(message, type, date, gtoken, paymentCard, displayTimeZone);
        }
    }

    /**
     * Replays showRetryPayment once.
     */
    public class ShowConfirmIngredientChangeDialogCommand extends ViewCommand<PaymentView> {
        ShowConfirmIngredientChangeDialogCommand() {
            super("showConfirmIngredientChangeDialog", OneExecutionStateStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showRetryPayment();
        }
    }

    /**
     * Replays showStopList once.
     */
    public class ShowStopListDialogCommand extends ViewCommand<PaymentView> {
        public final List<StopListNewDialog.StopListItem> stopList;
        public final boolean isCartEmpty;

        ShowStopListDialogCommand(List<StopListNewDialog.StopListItem> stopList, boolean isCartEmpty) {
            super("showStopListDialog", OneExecutionStateStrategy.class);

            this.stopList = stopList;
            this.isCartEmpty = isCartEmpty;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showStopList(stopList, isCartEmpty);
        }
    }

    /**
     * Replays setCompensationAvailable; the newest instance is kept.
     */
    public class ShowCompensationLayoutCommand extends ViewCommand<PaymentView> {
        public final boolean canUseCompensation;

        ShowCompensationLayoutCommand(boolean canUseCompensation) {
            super("showCompensationLayout", AddToEndSingleStrategy.class);

            this.canUseCompensation = canUseCompensation;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.setCompensationAvailable(canUseCompensation);
        }
    }

    /**
     * Replays showCompensation with the stored list reference.
     */
    public class ShowCompensationAmountCommand extends ViewCommand<PaymentView> {
        public final List<Compensation> compensation;

        ShowCompensationAmountCommand(List<Compensation> compensation) {
            super("showCompensationAmount", AddToEndSingleStrategy.class);

            this.compensation = compensation;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showCompensation(compensation);
        }
    }

    /**
     * Replays showProgress; each instance is removed after it reaches a view.
     */
    public class ShowShimmerCommand extends ViewCommand<PaymentView> {
        public final boolean show;

        ShowShimmerCommand(boolean show) {
            super("showShimmer", OneExecutionStateStrategy.class);
            this.show = show;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showProgress(show);
        }
    }

    /**
     * Replays showDeliveryPlace, with the nullable isPrivateHouse unchanged.
     */
    public class UpdateAddressInfoCommand extends ViewCommand<PaymentView> {
        public final String title;
        public final String city;
        public final String subtitle;
        public final Boolean isPrivateHouse;
        public final boolean isSelfOrderType;

        UpdateAddressInfoCommand(String title, String city, String subtitle, Boolean isPrivateHouse, boolean isSelfOrderType) {
            super("updateAddressInfo", AddToEndSingleStrategy.class);

            this.title = title;
            this.city = city;
            this.subtitle = subtitle;
            this.isPrivateHouse = isPrivateHouse;
            this.isSelfOrderType = isSelfOrderType;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showDeliveryPlace(title, city, subtitle, isPrivateHouse, isSelfOrderType);
        }
    }

    /**
     * Replays showAddress with the latest address.
     */
    public class ShowAddressConfirmationCommand extends ViewCommand<PaymentView> {
        public final Address address;

        ShowAddressConfirmationCommand(Address address) {
            super("showAddressConfirmation", AddToEndSingleStrategy.class);

            this.address = address;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showAddress(address);
        }
    }

    /**
     * Replays showCheckoutComplete once.
     */
    public class SuccessChangeTimeCommand extends ViewCommand<PaymentView> {
        SuccessChangeTimeCommand() {
            super("successChangeTime", OneExecutionStateStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showCheckoutComplete();
        }
    }

    /**
     * Replays showLoading; this argument-less command stays queued.
     */
    public class ShowPaymentErrorCommand extends ViewCommand<PaymentView> {
        ShowPaymentErrorCommand() {
            super("showPaymentError", AddToEndSingleStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Replays showPaymentCancelled once.
     */
    public class NavigateToMenuCommand extends ViewCommand<PaymentView> {
        NavigateToMenuCommand() {
            super("navigateToMenu", OneExecutionStateStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showPaymentCancelled();
        }
    }

    /**
     * Replays showCartSummary once.
     */
    public class ShowDeliveryTermsDialogCommand extends ViewCommand<PaymentView> {
        public final Cart cart;

        ShowDeliveryTermsDialogCommand(Cart cart) {
            super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);

            this.cart = cart;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showCartSummary(cart);
        }
    }

    /**
     * Replays setActive with the stored value.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentView> {
        public final boolean value;

        ShowLoadingCommand(boolean value) {
            super("showLoading", AddToEndSingleStrategy.class);

            this.value = value;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.setActive(value);
        }
    }

    /**
     * Replays showDefaultError; never queued.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<PaymentView> {
        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Replays showErrorMessage; never queued.
     */
    public class ShowErrorCommand extends ViewCommand<PaymentView> {
        public final String error;

        ShowErrorCommand(String error) {
            super("showError", SkipStrategy.class);

            this.error = error;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    /**
     * Replays showMessage with the int message; never queued.
     */
    public class ShowErrorCodeCommand extends ViewCommand<PaymentView> {
        public final int message;

        ShowErrorCodeCommand(int message) {
            super("showError", SkipStrategy.class);

            this.message = message;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * Replays showError with the stored throwable; never queued.
     */
    public class ShowThrowErrorCommand extends ViewCommand<PaymentView> {
        public final Throwable throwable;

        ShowThrowErrorCommand(Throwable throwable) {
            super("showThrowError", SkipStrategy.class);

            this.throwable = throwable;
        }

        @Override public void apply(PaymentView mvpView) {
            mvpView.showError(throwable);
        }
    }

    /**
     * Holds the resource id and the varargs array as received. SkipStrategy keeps it out of the
     * queue.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<PaymentView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(PaymentView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    /**
     * A call with only resId gives formatArgs as an empty array, not null, by Java varargs rules.
     * Only an explicit null argument makes it null.
     */
    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PaymentView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }
}
