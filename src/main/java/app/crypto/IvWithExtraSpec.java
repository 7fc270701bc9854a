/*
 * IV parameter spec that also stores an int of flags and a byte array obtained through
 * Arrays.clone.
 */
package app.crypto;

import org.bouncycastle.util.Arrays;

import javax.crypto.spec.IvParameterSpec;

public class IvWithExtraSpec extends IvParameterSpec {
    private final int flags;
    private final byte[] extraData;

    public IvWithExtraSpec(final byte[] iv, final int flags, final byte[] extraData) {
        super(iv);
        this.flags = flags;
        this.extraData = Arrays.clone(extraData);
    }
}
