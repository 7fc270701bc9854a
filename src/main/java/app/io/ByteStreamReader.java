/*
 * A ByteStream that can also read a block into a buffer.
 */
package app.io;

public interface ByteStreamReader extends ByteStream {
    int readBlock(byte[] buff, int offset, int block);
}
