/*
 * PublicKey counterpart that holds only key parameters built from a g_2 key-info object. No
 * algorithm identifier is kept, and encoding goes through d_2.a.
 */
package crypto.keys;

import U7.d_2;

import java.io.IOException;
import java.security.PublicKey;

import r7.g_2;

public class PublicKeyImpl implements PublicKey {
  private transient Q7.b_2 keyParams;
  
  public PublicKeyImpl(g_2 keyInfo) throws IOException {
    initialize(keyInfo);
  }
  
  private void initialize(g_2 keyInfo) throws IOException {
    this.keyParams = (Q7.b_2) U7.c_2.a(keyInfo);
  }
  
  @Override
  public boolean equals(Object object) {
    boolean bool = true;
    if (object == this)
      return true; 
    if (object instanceof PublicKeyImpl) {
      PublicKeyImpl other = (PublicKeyImpl) object;
      // Equal only to another PublicKeyImpl with the same b() and with a() values that l8.a_2.d
      // accepts.
      if (this.keyParams.b() != other.keyParams.b() || !l8.a_2.d(this.keyParams
        
        .a(), other.keyParams
        .a()))
        bool = false; 
      return bool;
    } 
    return false;
  }
  
  @Override
  public final String getAlgorithm() {
    return Q7.c_2.a(this.keyParams.b());
  }
  
  @Override
  public byte[] getEncoded() {
    try {
      // An IOException during encoding yields null instead of propagating.
      return d_2.a(this.keyParams).getEncoded();
    } catch (IOException iOException) {
      return null;
    } 
  }
  
  @Override
  public String getFormat() {
    return "X.509";
  }
  
  @Override
  public int hashCode() {
    // Same formula as PrivateKeyImpl: b() plus 37 times l8.a_2.x of a().
    return this.keyParams.b() + l8.a_2.x(this.keyParams.a()) * 37;
  }
}
