/*
 * Adapts a java.security.Signature to OutputStream, so bytes written to the stream are fed into
 * its update. A SignatureException is rethrown as an IOException that carries only its message,
 * not the cause. The signature must already be initialized, or update fails.
 */
package app.signing;

import java.io.IOException;
import java.io.OutputStream;
import java.security.Signature;
import java.security.SignatureException;

class SignatureOutputStream extends OutputStream {

	private Signature signature;

	SignatureOutputStream(Signature signature) {
		this.signature = signature;
	}

	@Override
	public void write(int b) throws IOException {
		try {
			// Only the int's low eight bits are used, so 0x1FF is fed as 0xFF.
			signature.update((byte) b);
		} catch (SignatureException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void write(byte[] b) throws IOException {
		try {
			signature.update(b);
		} catch (SignatureException e) {
			throw new IOException(e.getMessage());
		}
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		try {
			signature.update(b, off, len);
		} catch (SignatureException e) {
			throw new IOException(e.getMessage());
		}
	}
	
}
