/*
 * Moxy view state for the chat screen. Every ChatView call becomes a command: the command queue
 * applies its strategy through beforeApply, the call goes to each attached view, and afterApply
 * ends the cycle. With no view attached the method returns right after beforeApply. In that case
 * add-to-end-single commands, such as the message list and chat info, are kept for replay.
 * One-execution commands, such as clear, wait for a view to take them, and skip commands, such as
 * errors, are dropped.
 */
package app.chat.mvp;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import chats.Chat;
import chats.ChatMessage;

public class MessagesViewState extends MvpViewState<ChatView> implements ChatView {
    /**
     * showProgress is recorded as a ShowSendMessagesLoadingCommand. Only the last flag is kept, so
     * a reattached view gets the final state.
     */
    @Override
    public void showProgress(boolean show) {
        ShowSendMessagesLoadingCommand showSendMessagesLoadingCommand = new ShowSendMessagesLoadingCommand(show);
        viewCommands.beforeApply(showSendMessagesLoadingCommand);

        // Returning here skips both the view loop and afterApply, so the command stays wherever
        // beforeApply left it in the queue.
        if (hasNotView()) return;

        // Each attached view receives the call directly; apply is used only when the queue is
        // replayed.
        for(ChatView view: views) {
            view.showProgress(show);
        }

        // afterApply lets the strategy act after delivery, and one-execution commands are removed
        // at this point.
        viewCommands.afterApply(showSendMessagesLoadingCommand);
    }

    /**
     * The latest message list and scroll flag replace any earlier queued list.
     */
    @Override
    public void showMessages(List<ChatMessage> messages, boolean scrollStart) {
        RenderMessagesCommand renderMessagesCommand = new RenderMessagesCommand(messages, scrollStart);
        viewCommands.beforeApply(renderMessagesCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showMessages(messages, scrollStart);
        }

        viewCommands.afterApply(renderMessagesCommand);
    }

    /**
     * Recorded as a RenderErrorConnectionCommand, whose replay calls showEmptyChat.
     */
    @Override
    public void showEmptyChat() {
        RenderErrorConnectionCommand renderErrorConnectionCommand = new RenderErrorConnectionCommand();
        viewCommands.beforeApply(renderErrorConnectionCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showEmptyChat();
        }

        viewCommands.afterApply(renderErrorConnectionCommand);
    }

    /**
     * Skip strategy: a Throwable sent while no view is attached is not kept.
     */
    @Override
    public void showError(Throwable e) {
        ShowThrowErrorCommand showThrowErrorCommand = new ShowThrowErrorCommand(e);
        viewCommands.beforeApply(showThrowErrorCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showError(e);
        }

        viewCommands.afterApply(showThrowErrorCommand);
    }

    /**
     * One-execution strategy: clear is delivered once and then removed from the queue, even if it
     * was sent before any view attached.
     */
    @Override
    public void clear() {
        ClearCommand clearCommand = new ClearCommand();
        viewCommands.beforeApply(clearCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.clear();
        }

        viewCommands.afterApply(clearCommand);
    }

    /**
     * Recorded as a RenderEmptyCommand, whose replay calls showRetry.
     */
    @Override
    public void showRetry() {
        RenderEmptyCommand renderEmptyCommand = new RenderEmptyCommand();
        viewCommands.beforeApply(renderEmptyCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showRetry();
        }

        viewCommands.afterApply(renderEmptyCommand);
    }

    /**
     * Pagination progress keeps only its last flag for replay.
     */
    @Override
    public void setLoadingMore(boolean show) {
        ShowPaginationProgressCommand showPaginationProgressCommand = new ShowPaginationProgressCommand(show);
        viewCommands.beforeApply(showPaginationProgressCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.setLoadingMore(show);
        }

        viewCommands.afterApply(showPaginationProgressCommand);
    }

    /**
     * setActive is stored as a ShowLoadingCommand and replayed with its last flag.
     */
    @Override
    public void setActive(boolean active) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(active);
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.setActive(active);
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * The latest chat info replaces any earlier queued info.
     */
    @Override
    public void showChatInfo(Chat chat) {
        ShowChatInfoCommand showChatInfoCommand = new ShowChatInfoCommand(chat);
        viewCommands.beforeApply(showChatInfoCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showChatInfo(chat);
        }

        viewCommands.afterApply(showChatInfoCommand);
    }

    /**
     * One-execution strategy, so a list of unread messages is handed over once and not replayed on
     * reattach.
     */
    @Override
    public void showUnreadMessages(List<ChatMessage> unreadMessages) {
        RemoveNotificationCommand removeNotificationCommand = new RemoveNotificationCommand(unreadMessages);
        viewCommands.beforeApply(removeNotificationCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showUnreadMessages(unreadMessages);
        }

        viewCommands.afterApply(removeNotificationCommand);
    }

    /**
     * Input enabling is also one-execution, so a view that attaches later gets the flag once only
     * if no view has received it yet.
     */
    @Override
    public void setInputEnabled(boolean enable) {
        EnableChatCommand enableChatCommand = new EnableChatCommand(enable);
        viewCommands.beforeApply(enableChatCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.setInputEnabled(enable);
        }

        viewCommands.afterApply(enableChatCommand);
    }

    /**
     * Each command keeps the call's arguments in final fields, and apply sends them to the view
     * method it names.
     */
    public class RenderMessagesCommand extends ViewCommand<ChatView> {
        /**
         * Stores the caller's list reference, not a copy.
         */
        public final List<ChatMessage> messages;
        public final boolean scrollStart;

        RenderMessagesCommand(List<ChatMessage> messages, boolean scrollStart) {
            super("renderMessages", AddToEndSingleStrategy.class);
            this.messages = messages;
            this.scrollStart = scrollStart;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showMessages(messages, scrollStart);
        }
    }

    /**
     * Its apply calls showRetry, and add-to-end-single keeps a single instance in the queue.
     */
    public class RenderEmptyCommand extends ViewCommand<ChatView> {
        RenderEmptyCommand() {
            super("renderEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showRetry();
        }
    }

    /**
     * Its apply calls showEmptyChat.
     */
    public class RenderErrorConnectionCommand extends ViewCommand<ChatView> {
        RenderErrorConnectionCommand() {
            super("renderErrorConnection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showEmptyChat();
        }
    }

    /**
     * Sends the stored Throwable to showError and is tagged showThrowError.
     */
    public class ShowThrowErrorCommand extends ViewCommand<ChatView> {
        public final Throwable error;

        ShowThrowErrorCommand(Throwable error) {
            super("showThrowError", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showError(error);
        }
    }

    /**
     * Replays setLoadingMore with the stored flag.
     */
    public class ShowPaginationProgressCommand extends ViewCommand<ChatView> {
        public final boolean shown;

        ShowPaginationProgressCommand(boolean shown) {
            super("showPaginationProgress", AddToEndSingleStrategy.class);
            this.shown = shown;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.setLoadingMore(shown);
        }
    }

    /**
     * Has no fields, and apply only calls clear.
     */
    public class ClearCommand extends ViewCommand<ChatView> {
        ClearCommand() {
            super("clear", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.clear();
        }
    }

    /**
     * Its apply calls setActive with the stored flag, which is named loading here.
     */
    public class ShowLoadingCommand extends ViewCommand<ChatView> {
        public final boolean loading;

        ShowLoadingCommand(boolean loading) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.loading = loading;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.setActive(loading);
        }
    }

    /**
     * Keeps the Chat object that was passed to showChatInfo.
     */
    public class ShowChatInfoCommand extends ViewCommand<ChatView> {
        public final Chat chat;

        ShowChatInfoCommand(Chat chat) {
            super("showChatInfo", AddToEndSingleStrategy.class);
            this.chat = chat;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showChatInfo(chat);
        }
    }

    /**
     * Its apply calls showProgress with the stored flag.
     */
    public class ShowSendMessagesLoadingCommand extends ViewCommand<ChatView> {
        public final boolean shown;

        ShowSendMessagesLoadingCommand(boolean shown) {
            super("showSendMessagesLoading", AddToEndSingleStrategy.class);
            this.shown = shown;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showProgress(shown);
        }
    }

    /**
     * Its apply hands the stored unread list to showUnreadMessages.
     */
    public class RemoveNotificationCommand extends ViewCommand<ChatView> {
        public final List<ChatMessage> unreadMessages;

        RemoveNotificationCommand(List<ChatMessage> unreadMessages) {
            super("removeNotification", OneExecutionStateStrategy.class);
            this.unreadMessages = unreadMessages;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showUnreadMessages(unreadMessages);
        }
    }

    /**
     * Its apply calls setInputEnabled with the stored flag.
     */
    public class EnableChatCommand extends ViewCommand<ChatView> {
        public final boolean enabled;

        EnableChatCommand(boolean enabled) {
            super("enableChat", OneExecutionStateStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.setInputEnabled(enabled);
        }
    }

    /**
     * Holds an int message id, and under the skip strategy it is never queued.
     */
    public class ShowMessageCommand extends ViewCommand<ChatView> {
        public final int message;

        ShowMessageCommand(int message) {
            super("showMessage", SkipStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showMessage(message);
        }
    }

    /**
     * The message id goes to every attached view, and nothing is stored for views that attach
     * later.
     */
    @Override
    public void showMessage(int message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ChatView view : this.views) {
            view.showMessage(message);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * formatArgs is the varargs array from showFormattedMessage, kept by reference.
     */
    public class ShowFormattedMessageCommand extends ViewCommand<ChatView> {
        public final int resId;
        public final Object[] formatArgs;

        ShowFormattedMessageCommand(int resId, Object[] formatArgs) {
            super("showFormattedMessage", SkipStrategy.class);
            this.resId = resId;
            this.formatArgs = formatArgs;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showFormattedMessage(resId, formatArgs);
        }
    }

    /**
     * Each view gets the same formatArgs array.
     */
    @Override
    public void showFormattedMessage(int resId, Object... formatArgs) {
        ShowFormattedMessageCommand command = new ShowFormattedMessageCommand(resId, formatArgs);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ChatView view : this.views) {
            view.showFormattedMessage(resId, formatArgs);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Carries error text rather than a Throwable.
     */
    public class ShowErrorMessageCommand extends ViewCommand<ChatView> {
        public final String error;

        ShowErrorMessageCommand(String error) {
            super("showErrorMessage", SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showErrorMessage(error);
        }
    }

    /**
     * Under the skip strategy, the text reaches only views attached at call time.
     */
    @Override
    public void showErrorMessage(String error) {
        ShowErrorMessageCommand command = new ShowErrorMessageCommand(error);
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ChatView view : this.views) {
            view.showErrorMessage(error);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Has no arguments, and apply only calls showDefaultError.
     */
    public class ShowDefaultErrorCommand extends ViewCommand<ChatView> {

        ShowDefaultErrorCommand() {
            super("showDefaultError", SkipStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showDefaultError();
        }
    }

    /**
     * Reaches only views attached at call time, and a later attach does not repeat it.
     */
    @Override
    public void showDefaultError() {
        ShowDefaultErrorCommand command = new ShowDefaultErrorCommand();
        this.viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ChatView view : this.views) {
            view.showDefaultError();
        }
        this.viewCommands.afterApply(command);
    }
}
