/*
 * Records and forwards DepartmentsMapView calls in the same way for the department map screen.
 * Each method builds a ViewCommand, passes it through the viewCommands queue, forwards the call to
 * all attached views, and then lets the strategy finish with afterApply. Queued commands rebuild
 * the map after a view reattaches: the last marker list, map state, camera move to the user,
 * loading flag and highlighted ids are replayed, and a pending one-shot user location or tag list
 * runs once. Selection clearing, department details, user-location display and every message or
 * error use SkipStrategy, so only the views attached at call time receive them.
 */
package ru.obterel.android.feature.burger.departments.map;

import java.util.List;

import app.catalog2.DepartmentInfoModel;
import app.ui.filterdepartments.FilterTagContainer.FilterTag;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import location.UserLocation;

/**
 * Uses the same beforeApply, view loop and afterApply order in every method. The queue and the
 * attached views come from MvpViewState and are shared by all the methods here.
 */
public class DepartmentsMapViewState extends MvpViewState<DepartmentsMapView> implements DepartmentsMapView {

    @Override
    public void showDepartments(List<DepartmentInfoModel> departmentsInfo) {
        InitDepartmentMarkersCommand command = new InitDepartmentMarkersCommand(departmentsInfo);
        // The marker list is queued before the no-view check, so markers requested before the map
        // view attaches are drawn once it does.
        viewCommands.beforeApply(command);
        // An early return skips afterApply, which keeps OneExecutionStateStrategy commands pending
        // until a view runs them.
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showDepartments(departmentsInfo);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showMapState(MapState state) {
        // RestoreStateCommand is AddToEndSingle, so only the last MapState is kept. Replay follows
        // queue order: calling showDepartments, then showMapState, then showDepartments again
        // replays the map state first and the markers last.
        RestoreStateCommand command = new RestoreStateCommand(state);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showMapState(state);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNoSelection() {
        // ShowAllDepartmentsCommand is skipped, not queued. Clearing the selection is therefore
        // not replayed on reattach and reaches only views attached now.
        ShowAllDepartmentsCommand command = new ShowAllDepartmentsCommand();
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showNoSelection();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDepartmentDetails(DepartmentInfoModel departmentInfo, UserLocation userLocation) {
        // Details are skipped rather than queued, so a reattached view does not show the
        // department details again; both the department and the user location go to each view.
        ShowDepartmentInfoDialogCommand command = new ShowDepartmentInfoDialogCommand(departmentInfo,userLocation);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showDepartmentDetails(departmentInfo,userLocation);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTags(List<FilterTag> tags) {
        // Recorded as ShowFilterDepartmentsDialogCommand with OneExecutionStateStrategy. Tags sent
        // with no view attached are shown once to the first view that attaches, then removed; a
        // later reattach does not show them again.
        ShowFilterDepartmentsDialogCommand command = new ShowFilterDepartmentsDialogCommand(tags);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showTags(tags);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showUserLocation(UserLocation location) {
        // Skipped: the user location display is not replayed, unlike the camera move recorded by
        // moveCameraToUser.
        ShowUserLocationCommand command = new ShowUserLocationCommand(location);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showUserLocation(location);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Throwable error) {
        // showError is recorded as ShowThrowErrorCommand with SkipStrategy, so the Throwable
        // reaches only views attached now.
        ShowThrowErrorCommand command = new ShowThrowErrorCommand(error);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.showError(error);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void moveCameraToUser(UserLocation location) {
        // Recorded as InitUserLocationCommand with AddToEndSingleStrategy, so each reattached view
        // moves the camera to the last location passed here.
        InitUserLocationCommand command = new InitUserLocationCommand(location);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.moveCameraToUser(location);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setActive(boolean value) {
        // setActive is recorded as ShowMapLoadingCommand, tagged showLoading. Only the latest flag
        // is replayed: true then false leaves false.
        ShowMapLoadingCommand command = new ShowMapLoadingCommand(value);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.setActive(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setUserLocationOnce(UserLocation userLocation) {
        // OnGettingUserLocationCommand is one-shot. A location arriving before any view attaches
        // is held and given to the first view to attach, then removed; with a view attached, it is
        // removed at afterApply.
        OnGettingUserLocationCommand command = new OnGettingUserLocationCommand(userLocation);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.setUserLocationOnce(userLocation);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void highlightDepartments(List<Integer> filteredDepartmentsId) {
        // The tag strategy removes earlier filterDepartments commands. Highlighting ids [1, 2] and
        // then [3] leaves only [3] to replay.
        FilterDepartmentsCommand command = new FilterDepartmentsCommand(filteredDepartmentsId);
        viewCommands.beforeApply(command);
        if(hasNotView())
            return;
        for (DepartmentsMapView view : views) {
            view.highlightDepartments(filteredDepartmentsId);
        }
        viewCommands.afterApply(command);
    }

    public class InitDepartmentMarkersCommand extends ViewCommand<DepartmentsMapView> {
        public final List<DepartmentInfoModel> departmentsInfo;

        InitDepartmentMarkersCommand(List<DepartmentInfoModel> departmentsInfo) {
            // Keeps the list reference as passed; AddToEndSingle means only the newest list is
            // replayed.
            super("initDepartmentMarkers", AddToEndSingleStrategy.class);
            this.departmentsInfo = departmentsInfo;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showDepartments(departmentsInfo);
        }
    }

    public class OnGettingUserLocationCommand extends ViewCommand<DepartmentsMapView> {
        public final UserLocation userLocation;

        OnGettingUserLocationCommand(UserLocation userLocation) {
            // Tag is onGettingUserLocation; OneExecutionStateStrategy makes the delivery one-shot,
            // as described at setUserLocationOnce.
            super("onGettingUserLocation", OneExecutionStateStrategy.class);
            this.userLocation = userLocation;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.setUserLocationOnce(userLocation);
        }
    }

    public class InitUserLocationCommand extends ViewCommand<DepartmentsMapView> {
        public final UserLocation location;

        InitUserLocationCommand(UserLocation location) {
            // Tag is initUserLocation; it is replayed on every reattach until a newer camera move
            // replaces it.
            super("initUserLocation", AddToEndSingleStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.moveCameraToUser(location);
        }
    }

    public class FilterDepartmentsCommand extends ViewCommand<DepartmentsMapView> {
        public final List<Integer> filteredDepartmentsId;

        FilterDepartmentsCommand(List<Integer> filteredDepartmentsId) {
            // Stores the id list as given; each new filter replaces the queued one, which has the
            // same tag.
            super("filterDepartments", AddToEndSingleTagStrategy.class);
            this.filteredDepartmentsId = filteredDepartmentsId;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.highlightDepartments(filteredDepartmentsId);
        }
    }

    public class ShowFilterDepartmentsDialogCommand extends ViewCommand<DepartmentsMapView> {
        public final List<FilterTag> tags;

        ShowFilterDepartmentsDialogCommand(List<FilterTag> tags) {
            // Tagged showFilterDepartmentsDialog; the command is removed from the queue once a
            // view has run it.
            super("showFilterDepartmentsDialog", OneExecutionStateStrategy.class);
            this.tags = tags;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showTags(tags);
        }
    }

    public class ShowUserLocationCommand extends ViewCommand<DepartmentsMapView> {
        public final UserLocation location;

        ShowUserLocationCommand(UserLocation location) {
            // Never enters the queue, so a view that was absent at call time never receives this
            // location.
            super("showUserLocation", SkipStrategy.class);
            this.location = location;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showUserLocation(location);
        }
    }

    public class ShowDepartmentInfoDialogCommand extends ViewCommand<DepartmentsMapView> {
        public final DepartmentInfoModel departmentInfo;
        public final UserLocation userLocation;

        ShowDepartmentInfoDialogCommand(DepartmentInfoModel departmentInfo, UserLocation userLocation) {
            // Carries both the department and the user location so that apply can repeat the exact
            // two-argument call.
            super("showDepartmentInfoDialog", SkipStrategy.class);
            this.departmentInfo = departmentInfo;
            this.userLocation = userLocation;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showDepartmentDetails(departmentInfo,userLocation);
        }
    }

    public class ShowAllDepartmentsCommand extends ViewCommand<DepartmentsMapView> {
        ShowAllDepartmentsCommand() {
            // Has no arguments; apply calls showNoSelection, and the command is never queued.
            super("showAllDepartments", SkipStrategy.class);
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showNoSelection();
        }
    }

    public class RestoreStateCommand extends ViewCommand<DepartmentsMapView> {
        public final MapState state;

        RestoreStateCommand(MapState state) {
            // Tag is restoreState; the newest MapState replaces any earlier one in the queue.
            super("restoreState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showMapState(state);
        }
    }

    public class ShowMapLoadingCommand extends ViewCommand<DepartmentsMapView> {
        public final boolean value;

        ShowMapLoadingCommand(boolean value) {
            // The tag showLoading belongs to this class only within this view state.
            super("showLoading", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.setActive(value);
        }
    }

    public class ShowThrowErrorCommand extends ViewCommand<DepartmentsMapView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            // Tag is showThrowError; apply passes the stored Throwable to showError.
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showError(error);
        }
    }

    public class ShowMessageCommand extends ViewCommand<DepartmentsMapView> {
        public final int message;

        ShowMessageCommand(int message) {
            // Skipped, so a message resource id is not kept for views that attach later.
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showMessage(message);
        }
    }

    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        // Adds nothing to the queue, because SkipStrategy skips it.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentsMapView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowFormattedMessageCommand extends ViewCommand<DepartmentsMapView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            // SkipStrategy: the resource id and the format arguments are not kept for views that
            // attach later.
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        // The varargs array goes into the command and to each view as the same array reference.
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentsMapView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowErrorMessageCommand extends ViewCommand<DepartmentsMapView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            // The error string is delivered only to the views attached now.
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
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
        for (DepartmentsMapView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    public class ShowDefaultErrorCommand extends ViewCommand<DepartmentsMapView> {

        ShowDefaultErrorCommand() {
            // Tag is showDefaultError; it is skipped, so it is never replayed on reattach.
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(DepartmentsMapView mvpView) {
            mvpView.showDefaultError();
        }
    }

    @Override
    public void showDefaultError() {
        // With no view attached, the default error is simply dropped, because nothing was queued.
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (DepartmentsMapView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
