// Stand-in for the kobjects Base64 encoder (bundled with ksoap2), written for this project.
package org.kobjects.base64;

public class Base64 {

    /** Standard Base64 text of the bytes, on one line. */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
