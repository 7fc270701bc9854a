package brivono;

/**
 * The answer of user/clientAuthSocket for a messenger login: the auth socket token and, for Telegram
 * and WhatsApp, the link that opens the messenger app and the one that opens its web page.
 * (UserApi names it LoginCodeResult, UserSessionRepository SocketRegistration, LoginUseCase LoginResult.)
 */
public class AppUrls {
    private final String token;
    private final String telegramUrl;
    private final String telegramText;
    private final String whatsAppUrl;
    private final String whatsAppText;

    public AppUrls(String token, String telegramUrl, String telegramText, String whatsAppUrl, String whatsAppText) {
        this.token = token;
        this.telegramUrl = telegramUrl;
        this.telegramText = telegramText;
        this.whatsAppUrl = whatsAppUrl;
        this.whatsAppText = whatsAppText;
    }

    public String getToken() {
        return token;
    }

    public String getTelegramUrl() {
        return telegramUrl;
    }

    public String getTelegramText() {
        return telegramText;
    }

    public String getWhatsAppUrl() {
        return whatsAppUrl;
    }

    public String getWhatsAppText() {
        return whatsAppText;
    }
}
