package app.chat.mvp;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.SkipStrategy;

import chatmodel.Chat;
import chatmodel.ChatMessage;

public class MessagesViewState extends MvpViewState<ChatView> implements ChatView {
    @Override
    public void showProgress(boolean show) {
        ShowSendMessagesLoadingCommand showSendMessagesLoadingCommand = new ShowSendMessagesLoadingCommand(show);
        viewCommands.beforeApply(showSendMessagesLoadingCommand);

        if (hasNotView()) return;

        for(ChatView view: views) {
            view.showProgress(show);
        }

        viewCommands.afterApply(showSendMessagesLoadingCommand);
    }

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

    public class RenderMessagesCommand extends ViewCommand<ChatView> {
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

    public class RenderEmptyCommand extends ViewCommand<ChatView> {
        RenderEmptyCommand() {
            super("renderEmpty", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showRetry();
        }
    }

    public class RenderErrorConnectionCommand extends ViewCommand<ChatView> {
        RenderErrorConnectionCommand() {
            super("renderErrorConnection", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.showEmptyChat();
        }
    }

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

    public class ClearCommand extends ViewCommand<ChatView> {
        ClearCommand() {
            super("clear", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ChatView mvpView) {
            mvpView.clear();
        }
    }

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



}
