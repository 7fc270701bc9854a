/*
 * Buffers calls made on CheckoutView and forwards them to whichever views are attached, so a
 * presenter can drive the screen even while no view exists. Every interface method follows one
 * path: it wraps the arguments in a command, gives it to viewCommands.beforeApply so the queue can
 * record it, stops if no view is attached, otherwise calls the same method on each attached view,
 * and then calls afterApply so the queue can drop it. Each command's constructor picks a tag and a
 * Moxy strategy. The strategy decides whether the command is kept, replaced or dropped, and so
 * what a newly attached view is replayed.
 */
package app.checkout2;

import java.util.Date;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.catalog3.UserBonusesModel;
import app.model2.Cart;
import app.model2.Delivery;
import app.model2.Order;
import app.model2.PromoPage;
import app.model2.ScoreOrderInfo;
import app.model3.CatalogCategoryAdapterModel;
import app.model3.MainCatalogAdapterModel;
import ui.stoplist.StopListNewDialog;

/**
 * The views and viewCommands fields come from MvpViewState. Views holds the attached CheckoutView
 * instances, and viewCommands is the queue that is replayed to a view when it attaches.
 */
public class HomeViewState extends MvpViewState<CheckoutView> implements CheckoutView {
	
	@Override
	public void showDeliveryTime(Delivery.DeliveryType deliveryType, Date deliveryDate, Integer deliveryTime, String cityTimezone) {
		ShowDeliveryInfoCommand command = new ShowDeliveryInfoCommand(deliveryType, deliveryDate, deliveryTime, cityTimezone);
		// Recording happens before the no-view check, so the strategy sees the command even when
		// nothing is attached. Under SkipStrategy it is not stored.
		viewCommands.beforeApply(command);
		
		// With no attached view the method returns before afterApply, so whatever beforeApply
		// stored stays queued until a view attaches.
		if(hasNotView()) {
			return;
		}
		
		// Attached views get the call directly with the original arguments; the command's apply is
		// used only when the queue replays it.
		for(CheckoutView view : views) {
			view.showDeliveryTime(deliveryType, deliveryDate, deliveryTime, cityTimezone);
		}
		
		// afterApply runs only after a live delivery, which is when one-shot strategies remove
		// their command.
		viewCommands.afterApply(command);
	}
	
	/**
	 * The replay form of showDeliveryTime. Its tag differs from the method name, and the same four
	 * values also travel in InitDeliveryInfoCommand under a different strategy.
	 */
	public class ShowDeliveryInfoCommand extends ViewCommand<CheckoutView> {
		public final Delivery.DeliveryType deliveryType;
		public final Date deliveryDate;
		public final Integer deliveryTime;
		/**
		 * Holds the cityTimezone argument under another name; apply passes it back as the fourth
		 * argument.
		 */
		public final String displayTimeZone;

		ShowDeliveryInfoCommand(Delivery.DeliveryType deliveryType, Date deliveryDate, Integer deliveryTime, String cityTimezone) {
			// SkipStrategy never stores the command, so a delivery-time call made while no view is
			// attached is lost, not replayed.
			super("showDeliveryInfoDialog", SkipStrategy.class);

			this.deliveryType = deliveryType;
			this.deliveryDate = deliveryDate;
			this.deliveryTime = deliveryTime;
			this.displayTimeZone = cityTimezone;
	}

	@Override
	public void apply(CheckoutView mvpView) {
		mvpView.showDeliveryTime(deliveryType, deliveryDate, deliveryTime, displayTimeZone);
	}
}
	
	@Override
	public void showCategories(List<CatalogCategoryAdapterModel> categories) {
		SubmitCategoriesCommand command = new SubmitCategoriesCommand(categories);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showCategories(categories);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class SubmitCategoriesCommand extends ViewCommand<CheckoutView> {
		public final List<CatalogCategoryAdapterModel> categories;

		SubmitCategoriesCommand(List<CatalogCategoryAdapterModel> categories) {
			// AddToEndSingleStrategy keeps only the newest command tagged "submitCategories" at
			// the end of the queue. If lists A and then B are sent, a view that attaches later
			// gets B once, not A and B.
			super("submitCategories", AddToEndSingleStrategy.class);
			// The list is kept by reference, so later changes to the caller's list show up when
			// the command is replayed.
			this.categories = categories;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showCategories(categories);
		}
	}
	
	
	@Override
	public void showOrders(List<Order> orders) {
		SubmitCurrentOrdersCommand command = new SubmitCurrentOrdersCommand(orders);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showOrders(orders);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class SubmitCurrentOrdersCommand extends ViewCommand<CheckoutView> {
		public final List<Order> orders;

		SubmitCurrentOrdersCommand(List<Order> orders) {
			// The command is kept after delivery, so the latest order list is given again each
			// time a view reattaches.
			super("submitCurrentOrders", AddToEndSingleStrategy.class);
			this.orders = orders;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showOrders(orders);
		}
	}
	
	
	@Override
	public void showStories(List<PromoPage> pages, boolean hasUserBrivoNo) {
		SubmitStoriesCommand command = new SubmitStoriesCommand(pages, hasUserBrivoNo);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showStories(pages, hasUserBrivoNo);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class SubmitStoriesCommand extends ViewCommand<CheckoutView> {
		public final List<PromoPage> stories;
		public final boolean hasUserBrivoNo;

		SubmitStoriesCommand(List<PromoPage> stories, boolean hasUserBrivoNo) {
			// The flag travels with the pages, so a replay restores both together and a newer call
			// replaces both at once.
			super("submitStories", AddToEndSingleStrategy.class);
			this.stories = stories;
			this.hasUserBrivoNo = hasUserBrivoNo;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showStories(stories, hasUserBrivoNo);
		}
	}
	
	
	@Override
	public void showBonuses(int giftPercent, int registrationSum) {
		ShowGiftCommand command = new ShowGiftCommand(giftPercent, registrationSum);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showBonuses(giftPercent, registrationSum);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowGiftCommand extends ViewCommand<CheckoutView> {
		public final int giftPercent;
		public final int registrationSum;
		
		ShowGiftCommand(int giftPercent, int registrationSum) {
			// OneExecutionStateStrategy queues the command and removes it once it has been
			// applied. The gift call is therefore shown only once; if no view is attached at the
			// time, it waits and runs on the next attach.
			super("showGiftForRegistrationDialog", OneExecutionStateStrategy.class);
			this.giftPercent = giftPercent;
			this.registrationSum = registrationSum;
		}
		
		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showBonuses(giftPercent, registrationSum);
		}
	}
	
	
	@Override
	public void submitCatalog(List<MainCatalogAdapterModel> listOfPairs) {
		SubmitCatalogCommand command = new SubmitCatalogCommand(listOfPairs);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.submitCatalog(listOfPairs);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class SubmitCatalogCommand extends ViewCommand<CheckoutView> {
		public final List<MainCatalogAdapterModel> catalog;

		SubmitCatalogCommand(List<MainCatalogAdapterModel> catalog) {
			// Only the most recent catalog list is kept for replay, by reference.
			super("submitCatalog", AddToEndSingleStrategy.class);
			this.catalog = catalog;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.submitCatalog(catalog);
		}
	}
	
	
	@Override
	public void showPages(int categoryId, int[] pages) {
		ShowStoriesCommand command = new ShowStoriesCommand(categoryId, pages);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showPages(categoryId, pages);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowStoriesCommand extends ViewCommand<CheckoutView> {
		public final int categoryId;
		public final int[] pages;

		ShowStoriesCommand(int categoryId, int[] pages) {
			// Wraps showPages despite its class name and tag; the pages array is kept by
			// reference, so changes to it before the replay are seen.
			super("showStorieFragment", OneExecutionStateStrategy.class);
			this.categoryId = categoryId;
			this.pages = pages;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showPages(categoryId, pages);
		}
	}
	
	
	@Override
	public void showProductCategory(Integer groupId, Integer productId) {
		ShowInitialScrollCommand command = new ShowInitialScrollCommand(groupId, productId);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showProductCategory(groupId, productId);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowInitialScrollCommand extends ViewCommand<CheckoutView> {
		public final Integer groupId;
		public final Integer productId;

		ShowInitialScrollCommand(Integer groupId, Integer productId) {
			// Both ids are boxed and may be null; they pass through unchanged to live views and to
			// the replay.
			super("showInitialScroll", OneExecutionStateStrategy.class);
			this.groupId = groupId;
			this.productId = productId;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showProductCategory(groupId, productId);
		}
	}
	
	
	@Override
	public void showError(Throwable e) {
		ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showError(e);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowThrowErrorCommand extends ViewCommand<CheckoutView> {
		public final Throwable throwable;

		ShowThrowErrorCommand(Throwable throwable) {
			// Errors use SkipStrategy, so a Throwable reported while no view is attached is
			// dropped.
			super("showThrowError", SkipStrategy.class);
			this.throwable = throwable;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showError(throwable);
		}
	}
	
	
	@Override
	public void showStopList(List<StopListNewDialog.StopListItem> list) {
		ShowStopListCommand command = new ShowStopListCommand(list);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showStopList(list);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowStopListCommand extends ViewCommand<CheckoutView> {
		public final List<StopListNewDialog.StopListItem> stopList;

		ShowStopListCommand(List<StopListNewDialog.StopListItem> list) {
			// The stop-list call is delivered once, either now or on the next attach, and is not
			// repeated on later reattaches.
			super("showStopListDialog", OneExecutionStateStrategy.class);
			stopList = list;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showStopList(stopList);
		}
	}
	
	
	@Override
	public void showLoader(boolean state) {
		// Loader state uses AddToEndSingleStrategy. Calls of showLoader(true) and then
		// showLoader(false) while detached leave only false queued, so a returning view does not
		// stay stuck showing the loader.
		ShowShimmerCommand command = new ShowShimmerCommand(state);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showLoader(state);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowShimmerCommand extends ViewCommand<CheckoutView> {
		public final boolean state;

		ShowShimmerCommand(boolean state) {
			super("showShimmer", AddToEndSingleStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showLoader(state);
		}
	}
	
	
	@Override
	public void showEmptyState(boolean state) {
		ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(state);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showEmptyState(state);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowConnectionErrorCommand extends ViewCommand<CheckoutView> {
		public final boolean state;

		ShowConnectionErrorCommand(boolean state) {
			// Like the loader, only the last empty-state flag survives for replay.
			super("showConnectionError", AddToEndSingleStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showEmptyState(state);
		}
	}
	
	@Override
	public void showErrorMessage(String messageText) {
		ShowErrorCommand command = new ShowErrorCommand(messageText);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showErrorMessage(messageText);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowErrorCommand extends ViewCommand<CheckoutView> {
		public final String error;

		ShowErrorCommand(String error) {
			// The message text is dropped if no view is attached, because SkipStrategy does not
			// queue it.
			super("showError", SkipStrategy.class);
			this.error = error;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showErrorMessage(error);
		}
	}
	
	@Override
	public void showAddress(String addr, String number) {
		SubmitDeliveryAddressCommand command = new SubmitDeliveryAddressCommand(addr, number);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showAddress(addr, number);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class SubmitDeliveryAddressCommand extends ViewCommand<CheckoutView> {
		public final String street;
		public final String number;

		SubmitDeliveryAddressCommand(String street, String number) {
			// The addr argument becomes street; apply passes street and number back in the same
			// order.
			super("submitDeliveryAddress", AddToEndSingleStrategy.class);
			this.street = street;
			this.number = number;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showAddress(street, number);
		}
	}
	
	@Override
	public void showCity(String city, boolean selfDelivery) {
		ShowAddressCheckCommand command = new ShowAddressCheckCommand(city, selfDelivery);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showCity(city, selfDelivery);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowAddressCheckCommand extends ViewCommand<CheckoutView> {
		public final String cityName;
		public final boolean isSelfDelivery;
		
		ShowAddressCheckCommand(String cityName, boolean isSelfDelivery) {
			// Delivered once, carrying the city name together with the self-delivery flag that the
			// view receives alongside it.
			super("showAddressCheckDialog", OneExecutionStateStrategy.class);
			this.cityName = cityName;
			this.isSelfDelivery = isSelfDelivery;
		}
		
		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showCity(cityName, isSelfDelivery);
		}
	}
	
	@Override
	public void showEmpty() {
		// The method has no arguments. Its command has the tag "showUpdateAppDialog" and runs
		// once, now or on the next attach.
		ShowUpdateAppCommand command = new ShowUpdateAppCommand();
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showEmpty();
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowUpdateAppCommand extends ViewCommand<CheckoutView> {
		
		ShowUpdateAppCommand() {
			super("showUpdateAppDialog", OneExecutionStateStrategy.class);
		}
		
		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showEmpty();
		}
	}
	
	
	@Override
	public void showCart(Cart cart) {
		UpdateCartInfoCommand command = new UpdateCartInfoCommand(cart);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showCart(cart);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class UpdateCartInfoCommand extends ViewCommand<CheckoutView> {
		public final Cart cart;

		UpdateCartInfoCommand(Cart cart) {
			// Each new cart replaces the previous queued one, so a reattaching view gets only the
			// newest cart.
			super("updateCartInfo", AddToEndSingleStrategy.class);
			this.cart = cart;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showCart(cart);
		}
	}
	
	@Override
	public void showScoreModel(UserBonusesModel model) {
		UpdateBonusesCommand command = new UpdateBonusesCommand(model);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showScoreModel(model);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class UpdateBonusesCommand extends ViewCommand<CheckoutView> {
		public final UserBonusesModel model;
		
		UpdateBonusesCommand(UserBonusesModel model) {
			// Only the most recent bonuses model is kept and replayed on every attach.
			super("updateBonusesView", AddToEndSingleStrategy.class);
			this.model = model;
		}
		
		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showScoreModel(model);
		}
	}
	
	@Override
	public void showScoreOrderInfo(ScoreOrderInfo scoreInfo) {
		ShowRateLastOrderCommand command = new ShowRateLastOrderCommand(scoreInfo);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showScoreOrderInfo(scoreInfo);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowRateLastOrderCommand extends ViewCommand<CheckoutView> {
		public final ScoreOrderInfo scoreOrderInfo;
		
		ShowRateLastOrderCommand(ScoreOrderInfo scoreInfo) {
			// The score info is applied a single time and then removed from the queue.
			super("showRateLastOrderDialog", OneExecutionStateStrategy.class);
			this.scoreOrderInfo = scoreInfo;
		}
		
		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showScoreOrderInfo(scoreOrderInfo);
		}
	}
	
	@Override
	public void setRefreshing(boolean state) {
		// setRefreshing uses a one-shot strategy rather than keeping only the latest command.
		// Calls of true and then false while detached are both queued and replayed in that order
		// on attach, ending with false.
		ShowLocationBubbleCommand command = new ShowLocationBubbleCommand(state);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.setRefreshing(state);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowLocationBubbleCommand extends ViewCommand<CheckoutView> {
		public final boolean state;

		ShowLocationBubbleCommand(boolean state) {
			super("showLocationBubble", OneExecutionStateStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.setRefreshing(state);
		}
	}
	
	@Override
	public void showDeliveryInfo(Delivery.DeliveryType deliveryType, Date deliveryDate, Integer deliveryTime, String timeZone) {
		InitDeliveryInfoCommand command = new InitDeliveryInfoCommand(deliveryType, deliveryDate, deliveryTime, timeZone);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showDeliveryInfo(deliveryType, deliveryDate, deliveryTime, timeZone);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class InitDeliveryInfoCommand extends ViewCommand<CheckoutView> {
		public final Delivery.DeliveryType deliveryType;
		public final Date deliveryDate;
		public final Integer deliveryTime;
		public final String displayTimeZone;

		InitDeliveryInfoCommand(Delivery.DeliveryType deliveryType, Date deliveryDate, Integer deliveryTime, String cityTimezone) {
			// Unlike ShowDeliveryInfoCommand, this is kept and the newest one is replayed on every
			// attach, so the view can rebuild its delivery info after reattaching.
			super("initDeliveryInfo", AddToEndSingleStrategy.class);

			this.deliveryType = deliveryType;
			this.deliveryDate = deliveryDate;
			this.deliveryTime = deliveryTime;
			this.displayTimeZone = cityTimezone;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showDeliveryInfo(deliveryType, deliveryDate, deliveryTime, displayTimeZone);
		}
	}

	@Override
	public void showMessage(int message) {
		ShowMessageCommand command = new ShowMessageCommand(message);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showMessage(message);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowMessageCommand extends ViewCommand<CheckoutView> {
		public final int message;

		ShowMessageCommand(int message) {
			// The int is passed through as given and is not queued while no view is attached.
			super("showMessage", SkipStrategy.class);
			this.message = message;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showMessage(message);
		}
	}
	
	@Override
	public void showFormattedMessage(int resId, Object... formatArgs) {
		// The varargs array is wrapped as one Object[] and handed on unchanged, so live views and
		// the command share the same array.
		ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showFormattedMessage(resId, formatArgs);
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowFormattedMessageCommand extends ViewCommand<CheckoutView> {
		public final int resId;
		public final Object[] formatArgs;

		ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
			super("showFormattedMessage", SkipStrategy.class);
			this.resId = resId;
			this.formatArgs = formatArgs;
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showFormattedMessage(resId, formatArgs);
		}
	}
	
	@Override
	public void showDefaultError() {
		ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
		viewCommands.beforeApply(command);
		
		if(hasNotView()) {
			return;
		}
		
		for(CheckoutView view : views) {
			view.showDefaultError();
		}
		
		viewCommands.afterApply(command);
	}
	
	public class ShowDefaultErrorCommand extends ViewCommand<CheckoutView> {

		ShowDefaultErrorCommand() {
			// With no arguments and SkipStrategy, this call reaches only the views attached at
			// that moment.
			super("showDefaultError", SkipStrategy.class);
		}

		@Override
		public void apply(CheckoutView mvpView) {
			mvpView.showDefaultError();
		}
	}
}
