/*
 * Index-addressed reads of primitives and fixed-length strings from a byte buffer, plus its
 * capacity and contents as an array.
 */
package unnamed;

interface ByteReader {

    int capacity();

    byte[] toByteArray();

    boolean getBoolean(int index);

    byte get(int index);

    short getShort(int index);

    int getInt(int index);

    long getLong(int index);

    float getFloat(int index);

    double getDouble(int index);

    String getString(int index, int len);
}
