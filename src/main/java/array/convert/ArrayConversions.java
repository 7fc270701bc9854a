/*
 * Static helpers that convert byte arrays to and from short or int arrays in one, two and three
 * dimensions, plus element-wise equality for short arrays. Widening masks each byte with 0xFF, so
 * bytes read as unsigned 0 to 255. Narrowing keeps only the low 8 bits, so values outside that
 * range do not survive a round trip. Matrix and cube versions size every row from the first one.
 */
package array.convert;

import java.lang.reflect.Array;

public class ArrayConversions {

    public static byte[] shortToByteArray(short[] array) {

        byte[] bArray = new byte[array.length];
        // The cast keeps the low 8 bits: 200 becomes -56 and 300 becomes 44.
        for (int i = 0; i < array.length; i++) bArray[i] = (byte) array[i];
        return bArray;
    }

    public static short[] byteToShortArray(byte[] array) {

        short[] sArray = new short[array.length];
        // Masking undoes sign extension: byte -56 gives 200, not -56.
        for (int i = 0; i < array.length; i++) sArray[i] = (short) (array[i] & 0xFF);

        return sArray;
    }

    public static byte[][] shortToByteMatrix(short[][] matrix) {

        // Sizes come from matrix.length and matrix[0].length, so an empty outer array throws, a
        // row shorter than row 0 throws when indexed, and a longer row is cut off.
        byte[][] bMatrix = (byte[][]) Array.newInstance(byte.class, new int[] {matrix.length, matrix[0].length});

        for (int i = 0; i < matrix.length; i++)
            for (int j = 0; j < matrix[0].length; j++)
                bMatrix[i][j] = (byte) matrix[i][j];

        return bMatrix;
    }

    public static short[][] byteToShortMatrix(byte[][] matrix) {

        short[][] sMatrix = (short[][]) Array.newInstance(short.class, new int[] {matrix.length, matrix[0].length});

        for (int i = 0; i < matrix.length; i++)
            for (int j = 0; j < matrix[0].length; j++)
                sMatrix[i][j] = (short) (matrix[i][j] & 0xFF);

        return sMatrix;
    }

    public static byte[][][] shortToByteCube(short[][][] cube) {

        // All three sizes come from cube[0] and cube[0][0]; ragged input throws or is cut off as
        // in the matrix case.
        byte[][][] bCube = (byte[][][]) Array.newInstance(byte.class, new int[] {cube.length, cube[0].length, cube[0][0].length});

        for (int i = 0; i < cube.length; i++)
            for (int j = 0; j < cube[0].length; j++)
                for (int k = 0; k < cube[0][0].length; k++)
                    bCube[i][j][k] = (byte) cube[i][j][k];

        return bCube;
    }

    public static short[][][] byteToShortCube(byte[][][] cube) {

        short[][][] sCube = (short[][][]) Array.newInstance(short.class, new int[] {cube.length, cube[0].length, cube[0][0].length});

        for (int i = 0; i < cube.length; i++)
            for (int j = 0; j < cube[0].length; j++)
                for (int k = 0; k < cube[0][0].length; k++)
                    sCube[i][j][k] = (short) (cube[i][j][k] & 0xFF);

        return sCube;
    }


    public static int[] byteToIntArray(byte[] bArray) {

        int[] intArray = new int[bArray.length];

        for (int i = 0; i < bArray.length; i++)
            intArray[i] = bArray[i] & 0xFF;

        return intArray;
    }

    public static byte[] intToByteArray(int[] intArray) {

        byte[] bArray = new byte[intArray.length];

        for (int i = 0; i < intArray.length; i++)
            bArray[i] = (byte) intArray[i];

        return bArray;
    }

    public static boolean arraysEqual(short[] a, short[] b) {
        // A null argument throws NullPointerException here; two empty arrays compare equal.
        if (a.length != b.length)
            return false;

        boolean result = true;

        // The &= loop has no early exit, so every element is compared even after a mismatch.
        for (int i = a.length - 1; i >= 0; i--) {
            result &= a[i] == b[i];
        }

        return result;
    }

    public static boolean matrixEqual(short[][] a, short[][] b) {
        if (a.length != b.length)
            return false;

        boolean result = true;

        // Rows of unequal length yield false rather than an exception, because arraysEqual checks
        // lengths first.
        for (int i = a.length - 1; i >= 0; i--)
            result &= arraysEqual(a[i], b[i]);

        return result;
    }

    public static boolean cubeEqual(short[][][] a, short[][][] b) {

        if (a.length != b.length)
            return false;

        boolean result = true;

        // Each slice goes through matrixEqual, so slices with a different number of rows or a
        // different row length compare unequal.
        for (int i = a.length - 1; i >= 0; i--)
            result &= matrixEqual(a[i], b[i]);

        return result;
    }
}
