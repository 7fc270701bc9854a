/*
 * Tagged byte source and sink covering reads, writes, single bytes and the available count.
 */
package app.io;

public interface ByteStream {
    int available();

    String getTag();

    int read(byte[] buffer, int offset);

    void write(byte[] buffer, int offset, int length);

    void writeByte(byte value);
}
