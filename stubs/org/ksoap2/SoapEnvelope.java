// Stand-in for the ksoap2 SOAP client library, written for this project: the envelope's
// version, the body sent and the body received.
package org.ksoap2;

public class SoapEnvelope {

    public static final int VER11 = 110;

    /** The SOAP 1.1 envelope namespace. */
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;

    /** The answer's body: a SoapObject, or a SoapFault when the server answers with a fault. */
    public Object bodyIn;

    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
