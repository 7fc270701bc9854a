package security.qtesla;

/**
 * Maps the two supported qTESLA security categories, 5 and 6, to a parameter set name and to the
 * exact private and public key sizes in bytes. Any other category throws IllegalArgumentException
 * naming the value.
 */
public class QteslaSecurityCategories {
    public static String getParameterSetName(int securityCategory)
    {
        switch (securityCategory)
        {
            case 5:
                return "qTESLA-p-I";
            case 6:
                return "qTESLA-p-III";
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    /**
     * Package-private, so only classes in this package can call it; the key parameter constructors
     * use it to reject wrong lengths, for example category 5 accepts only 5184-byte private keys.
     */
    static int getPrivateKeySize(int securityCategory)
    {
        switch (securityCategory)
        {
            case 5:
                return 5184;
            case 6:
                return 12352;
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }

    static int getPublicKeySize(int securityCategory)
    {
        switch (securityCategory)
        {
            case 5:
                return 14880;
            case 6:
                return 38432;
            default:
                throw new IllegalArgumentException("unknown security category: " + securityCategory);
        }
    }
}
