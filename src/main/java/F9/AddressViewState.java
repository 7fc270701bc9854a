/*
 * Moxy view state for DeliveryView: every view call is wrapped in a ViewCommand, recorded in the
 * command queue, forwarded to all attached views, and then handed back to the queue. The command's
 * strategy decides what survives. AddToEndSingleStrategy keeps the latest command of that class
 * for views that attach later, and OneExecutionStateStrategy keeps a command until it has run
 * once. SkipStrategy keeps nothing, so those calls are lost when no view is attached. Each public
 * method follows the same order: beforeApply, the view check, the loop over views, then
 * afterApply.
 */
package F9;

import java.util.List;

import address.model.AddressModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import app.model2.Delivery;
import app.model2.DeliveryInfo;
import ui.stoplist.StopListNewDialog;
import location.UserLocation;

public class AddressViewState extends MvpViewState<DeliveryView> implements DeliveryView {

  /**
   * Uses SkipStrategy, so an error resource shown while no view is attached is never replayed
   * later.
   */
  @Override
  public void showMessage(int message) {
    ShowErrorResCommand command = new ShowErrorResCommand(message);
    // Registers the command before the view check, so the state remembers it even when no view can
    // receive it now.
    viewCommands.beforeApply(command);

    // Returning here skips afterApply, which leaves a one-execution command queued until a view
    // attaches.
    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showMessage(message);
    }

    // Called only after every attached view has handled the call; under OneExecutionStateStrategy
    // this is the step that drops the command from the queue.
    viewCommands.afterApply(command);
  }

  /**
   * Kept under AddToEndSingleStrategy, so a recreated view is restored to the latest delivery
   * type.
   */
  @Override
  public void showCurrentDeliveryType(Delivery.DeliveryType current) {
    ChangeDeliveryTypeCommand command = new ChangeDeliveryTypeCommand(current);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showCurrentDeliveryType(current);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The message is an int resource id and is kept for replay, unlike showErrorRes, which uses
   * SkipStrategy.
   */
  @Override
  public void showMessageId(int message) {
    ShowAddressErrorResCommand command = new ShowAddressErrorResCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showMessageId(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The latest address model is kept and replayed to views that attach later.
   */
  @Override
  public void showAddress(AddressModel addressModel) {
    ShowAddressInfoCommand command = new ShowAddressInfoCommand(addressModel);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showAddress(addressModel);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Goes through ShowDeliveryTermsCommand with OneExecutionStateStrategy, so terms sent while no
   * view is attached are shown once when a view appears and are then dropped.
   */
  @Override
  public void showPriceTime(DeliveryInfo priceTime) {
    ShowDeliveryTermsCommand command = new ShowDeliveryTermsCommand(priceTime);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showPriceTime(priceTime);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The latest city name is retained for later views.
   */
  @Override
  public void showCityName(String name) {
    ShowCurrentCityNameCommand command = new ShowCurrentCityNameCommand(name);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showCityName(name);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The list is stored by reference, so changes made to it after this call show up when the
   * command is replayed.
   */
  @Override
  public void showDeliveryTypes(List<? extends Delivery.DeliveryType> list) {
    ShowDeliveryTypesCommand command = new ShowDeliveryTypesCommand(list);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showDeliveryTypes(list);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Throwables reach only the views attached right now, because SkipStrategy keeps none for later.
   */
  @Override
  public void showError(Throwable e) {
    ShowThrowErrorCommand command = new ShowThrowErrorCommand(e);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showError(e);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Loading flag sent through ShowAddressLoadingCommand. Only the newest value is retained, so a
   * false that follows a true leaves restored views showing not loading.
   */
  @Override
  public void setLoading2(boolean isLoading) {
    ShowAddressLoadingCommand command = new ShowAddressLoadingCommand(isLoading);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.setLoading2(isLoading);
    }

    viewCommands.afterApply(command);
  }

  /**
   * String form of the address error, replayed like showMessageId but through its own command
   * class.
   */
  @Override
  public void showError(String message) {
    ShowAddressErrorCommand command = new ShowAddressErrorCommand(message);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showError(message);
    }

    viewCommands.afterApply(command);
  }

  /**
   * One-execution: a stop list posted while detached appears once on the next attached view.
   */
  @Override
  public void showStopList(List<StopListNewDialog.StopListItem> stopList) {
    ShowStopListDialogCommand command = new ShowStopListDialogCommand(stopList);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showStopList(stopList);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The connection error flag is kept, so the latest true or false is restored after the view is
   * recreated.
   */
  @Override
  public void setLoading(boolean value) {
    ShowConnectionErrorCommand command = new ShowConnectionErrorCommand(value);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.setLoading(value);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Plain error string sent through ShowErrorCommand, tagged showError and skipped when no view is
   * attached.
   */
  @Override
  public void showErrorMessage(String error) {
    ShowErrorCommand command = new ShowErrorCommand(error);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showErrorMessage(error);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Routed through ExitCommand with OneExecutionStateStrategy, so the banner visibility flag
   * reaches a view that attaches late exactly once and is then removed.
   */
  @Override
  public void setBannersVisible(boolean showBanners) {
    ExitCommand command = new ExitCommand(showBanners);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.setBannersVisible(showBanners);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The delivery type and the addresses travel together in one command, so a replay always pairs
   * the addresses with the type they were sent for.
   */
  @Override
  public void showAddresses(Delivery.DeliveryType deliveryType, List<? extends AddressModel> addresses) {
    ShowAddressesCommand command = new ShowAddressesCommand(deliveryType, addresses);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showAddresses(deliveryType, addresses);
    }

    viewCommands.afterApply(command);
  }

  /**
   * ShowSelectCityCommand runs once, and the boxed cityId is passed through unchecked, so a null
   * reaches the view as is.
   */
  @Override
  public void showCity(Integer cityId) {
    ShowSelectCityCommand command = new ShowSelectCityCommand(cityId);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showCity(cityId);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Separate from setLoading2: each has its own command class, so the two loading flags are
   * retained independently.
   */
  @Override
  public void setActive(boolean value) {
    ShowLoadingCommand command = new ShowLoadingCommand(value);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.setActive(value);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Takes no arguments, and with SkipStrategy nothing is queued, so it only reaches views attached
   * at that moment.
   */
  @Override
  public void showDefaultError() {
    ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showDefaultError();
    }

    viewCommands.afterApply(command);
  }

  /**
   * The three arguments are captured in ShowSearchDialogCommand and, if no view is present now,
   * are replayed together once to the next attached view.
   */
  @Override
  public void showDeliveryState(int deliveryTypeOrdinal, int currentCityId, UserLocation currentLocation) {
    ShowSearchDialogCommand command = new ShowSearchDialogCommand(
      deliveryTypeOrdinal,
      currentCityId,
      currentLocation
    );
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showDeliveryState(deliveryTypeOrdinal, currentCityId, currentLocation);
    }

    viewCommands.afterApply(command);
  }

  /**
   * The newest address location is kept for views that attach later.
   */
  @Override
  public void showAddressLocation(UserLocation addressLocation) {
    ShowAddressLocationCommand command = new ShowAddressLocationCommand(addressLocation);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showAddressLocation(addressLocation);
    }

    viewCommands.afterApply(command);
  }

  /**
   * Like the other commands, this is an inner class holding a reference to this view state; apply
   * replays showAddress with the stored model.
   */
  public class ShowAddressInfoCommand extends ViewCommand<DeliveryView> {

    public final AddressModel addressModel;

    ShowAddressInfoCommand(AddressModel addressModel) {
      super("showAddressInfo", AddToEndSingleStrategy.class);
      this.addressModel = addressModel;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showAddress(addressModel);
    }
  }

  /**
   * Holds the location passed to showAddressLocation for replay.
   */
  public class ShowAddressLocationCommand extends ViewCommand<DeliveryView> {

    public final UserLocation addressLocation;

    ShowAddressLocationCommand(UserLocation addressLocation) {
      super("showAddressLocation", AddToEndSingleStrategy.class);
      this.addressLocation = addressLocation;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showAddressLocation(addressLocation);
    }
  }

  /**
   * Stores the showLoading flag, and apply passes it back unchanged.
   */
  public class ShowLoadingCommand extends ViewCommand<DeliveryView> {

    public final boolean value;

    ShowLoadingCommand(boolean value) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.setActive(value);
    }
  }

  /**
   * Tagged showSelectCityFragment; apply calls showCity with the stored id.
   */
  public class ShowSelectCityCommand extends ViewCommand<DeliveryView> {

    public final Integer cityId;

    ShowSelectCityCommand(Integer cityId) {
      super("showSelectCityFragment", OneExecutionStateStrategy.class);
      this.cityId = cityId;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showCity(cityId);
    }
  }

  /**
   * Carries no data; apply just calls showDefaultError.
   */
  public class ShowDefaultErrorCommand extends ViewCommand<DeliveryView> {

    ShowDefaultErrorCommand() {
      super("showDefaultError", SkipStrategy.class);
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showDefaultError();
    }
  }

  /**
   * Holds an int resource id; apply hands it to showErrorRes.
   */
  public class ShowErrorResCommand extends ViewCommand<DeliveryView> {

    public final int messageRes;

    ShowErrorResCommand(int message) {
      super("showError", SkipStrategy.class);
      this.messageRes = message;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showMessage(messageRes);
    }
  }

  /**
   * Applies the stored type through showCurrentDeliveryType.
   */
  public class ChangeDeliveryTypeCommand extends ViewCommand<DeliveryView> {

    public final Delivery.DeliveryType deliveryType;

    ChangeDeliveryTypeCommand(Delivery.DeliveryType current) {
      super("changeDeliveryType", AddToEndSingleStrategy.class);
      this.deliveryType = current;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showCurrentDeliveryType(deliveryType);
    }
  }

  /**
   * Shares the showError tag with ShowErrorResCommand; apply calls showError3.
   */
  public class ShowErrorCommand extends ViewCommand<DeliveryView> {

    public final String error;

    ShowErrorCommand(String error) {
      super("showError", SkipStrategy.class);
      this.error = error;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showErrorMessage(error);
    }
  }

  /**
   * Keeps the Throwable and passes it to showThrowError.
   */
  public class ShowThrowErrorCommand extends ViewCommand<DeliveryView> {

    public final Throwable throwable;

    ShowThrowErrorCommand(Throwable e) {
      super("showThrowError", SkipStrategy.class);
      this.throwable = e;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showError(throwable);
    }
  }

  /**
   * Int resource form of the address error; apply calls showMessageId.
   */
  public class ShowAddressErrorResCommand extends ViewCommand<DeliveryView> {

    public final int messageRes;

    ShowAddressErrorResCommand(int message) {
      super("showAddressError", AddToEndSingleStrategy.class);
      this.messageRes = message;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showMessageId(messageRes);
    }
  }

  /**
   * String form of the address error; apply calls showError, not showError3.
   */
  public class ShowAddressErrorCommand extends ViewCommand<DeliveryView> {

    public final String message;

    ShowAddressErrorCommand(String message) {
      super("showAddressError", AddToEndSingleStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showError(message);
    }
  }

  /**
   * Stores the flag that is replayed through setLoading2.
   */
  public class ShowAddressLoadingCommand extends ViewCommand<DeliveryView> {

    public final boolean isLoading;

    ShowAddressLoadingCommand(boolean isLoading) {
      super("showAddressLoading", AddToEndSingleStrategy.class);
      this.isLoading = isLoading;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.setLoading2(isLoading);
    }
  }

  /**
   * Stores both the delivery type and the list; apply calls showAddresses with the pair.
   */
  public class ShowAddressesCommand extends ViewCommand<DeliveryView> {

    public final Delivery.DeliveryType deliveryType;
    public final List<? extends AddressModel> addresses;

    ShowAddressesCommand(Delivery.DeliveryType deliveryType, List<? extends AddressModel> addresses) {
      super("showAddresses", AddToEndSingleStrategy.class);
      this.deliveryType = deliveryType;
      this.addresses = addresses;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showAddresses(deliveryType, addresses);
    }
  }

  /**
   * Holds the name that was given to showCityName.
   */
  public class ShowCurrentCityNameCommand extends ViewCommand<DeliveryView> {

    public final String cityName;

    ShowCurrentCityNameCommand(String name) {
      super("showCurrentCityName", AddToEndSingleStrategy.class);
      this.cityName = name;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showCityName(cityName);
    }
  }

  /**
   * Captures the ordinal, city id and location for one showDeliveryState call.
   */
  public class ShowSearchDialogCommand extends ViewCommand<DeliveryView> {


    public final int deliveryTypeOrdinal;
    public final int currentCityId;
    public final UserLocation currentLocation;

    ShowSearchDialogCommand(int deliveryTypeOrdinal, int currentCityId, UserLocation currentLocation) {
      super("showSearchDialog", OneExecutionStateStrategy.class);
      this.deliveryTypeOrdinal = deliveryTypeOrdinal;
      this.currentCityId = currentCityId;
      this.currentLocation = currentLocation;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showDeliveryState(deliveryTypeOrdinal, currentCityId, currentLocation);
    }
  }


  /**
   * Keeps the delivery type list that was passed to showDeliveryTypes.
   */
  public class ShowDeliveryTypesCommand extends ViewCommand<DeliveryView> {

    public final List<? extends Delivery.DeliveryType> deliveryTypes;

    ShowDeliveryTypesCommand(List<? extends Delivery.DeliveryType> list) {
      super("showDeliveryTypes", AddToEndSingleStrategy.class);
      this.deliveryTypes = list;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showDeliveryTypes(deliveryTypes);
    }
  }

  /**
   * Holds the stop list rows for a single showStopList call.
   */
  public class ShowStopListDialogCommand extends ViewCommand<DeliveryView> {

    public final List<StopListNewDialog.StopListItem> stopList;

    ShowStopListDialogCommand(List<StopListNewDialog.StopListItem> stopList) {
      super("showStopListDialog", OneExecutionStateStrategy.class);
      this.stopList = stopList;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showStopList(stopList);
    }

  }

  /**
   * Tagged showDeliveryTermsDialog; apply calls showPriceTime with the stored DeliveryInfo.
   */
  public class ShowDeliveryTermsCommand extends ViewCommand<DeliveryView> {

    public final DeliveryInfo priceTime;

    ShowDeliveryTermsCommand(DeliveryInfo priceTime) {
      super("showDeliveryTermsDialog", OneExecutionStateStrategy.class);
      this.priceTime = priceTime;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showPriceTime(priceTime);
    }
  }

  /**
   * Keeps the connection error flag for showConnectionError.
   */
  public class ShowConnectionErrorCommand extends ViewCommand<DeliveryView> {

    public final boolean value;

    ShowConnectionErrorCommand(boolean value) {
      super("showConnectionError", AddToEndSingleStrategy.class);
      this.value = value;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.setLoading(value);
    }
  }

  /**
   * Tagged exit; apply calls setBannersVisible with the stored flag.
   */
  public class ExitCommand extends ViewCommand<DeliveryView> {
    public final boolean showBanners;

    ExitCommand(boolean showBanners) {
      super("exit", OneExecutionStateStrategy.class);
      this.showBanners = showBanners;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.setBannersVisible(showBanners);
    }

  }


  @Override
  public void showFormattedMessage(int resId, Object... formatArgs) {
    ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
    viewCommands.beforeApply(command);

    if (hasNotView()) return;

    for (DeliveryView view : views) {
      view.showFormattedMessage(resId, formatArgs);
    }

    viewCommands.afterApply(command);
  }

  public class ShowFormattedMessageCommand extends ViewCommand<DeliveryView> {
    public final int resId;
    public final Object[] formatArgs;

    ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
      super("showFormattedMessage", SkipStrategy.class);
      this.resId = resId;
      this.formatArgs = formatArgs;
    }

    @Override
    public void apply(DeliveryView mvpView) {
      mvpView.showFormattedMessage(resId, formatArgs);
    }
  }
}
