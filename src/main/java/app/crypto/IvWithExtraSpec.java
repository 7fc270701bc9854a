/*
 * IV parameter spec that also stores an int of flags and a byte array obtained through
 * KeyUtil.copyOf.
 */
package app.crypto;

import app.util.KeyUtil;

import javax.crypto.spec.IvParameterSpec;

public class IvWithExtraSpec extends IvParameterSpec {
    private final int flags;
    private final byte[] extraData;

    public IvWithExtraSpec(final byte[] iv, final int flags, final byte[] extraData) {
        super(iv);
        this.flags = flags;
        this.extraData = KeyUtil.copyOf(extraData);
    }
}
