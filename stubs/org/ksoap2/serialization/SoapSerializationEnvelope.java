// Stand-in for the ksoap2 SOAP client library, written for this project: writes the method call
// as a SOAP 1.1 envelope and reads the answer's envelope into bodyIn.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {

    /** true for a .NET service: the parameters are written in the method's namespace. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }

    /** The request text: the method element holds one child element per property. */
    public String write() {
        SoapObject call = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<v:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:v=\"" + ENV + "\">"
                + "<v:Body>");
        String tag = dotNet ? call.name : "n0:" + call.name;
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(call.namespace)).append("\">");
        for (int i = 0; i < call.names.size(); i++) {
            Object value = call.values.get(i);
            // No i:type attribute is written, unlike ksoap2, which types each property unless
            // implicitTypes is set.
            sb.append('<').append(call.names.get(i));
            if (value == null) {
                sb.append(" i:nil=\"true\" />");
            } else {
                sb.append('>').append(escape(String.valueOf(value)))
                        .append("</").append(call.names.get(i)).append('>');
            }
        }
        return sb.append("</").append(tag).append("></v:Body></v:Envelope>").toString();
    }

    /** Reads the first element of soap:Body into bodyIn, as a SoapObject or a SoapFault. */
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(in, null);
        int type;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && !(type == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
        }
        if (type == XmlPullParser.END_DOCUMENT) {
            throw new XmlPullParserException("no soap:Body in the answer");
        }
        bodyIn = null;
        if (parser.nextTag() != XmlPullParser.START_TAG) {
            return;
        }
        boolean fault = "Fault".equals(parser.getName()) && ENV.equals(parser.getNamespace());
        SoapObject body = (SoapObject) read(parser, true);
        if (!fault) {
            bodyIn = body;
            return;
        }
        String code = null, string = null;
        for (int i = 0; i < body.names.size(); i++) {
            if ("faultcode".equals(body.names.get(i))) {
                code = body.values.get(i).toString();
            } else if ("faultstring".equals(body.names.get(i))) {
                string = body.values.get(i).toString();
            }
        }
        bodyIn = new SoapFault(code, string);
    }

    /**
     * Reads the element at the parser: a SoapPrimitive for text, a SoapObject for children
     * (named "anyType" below the top, as is an element with neither text nor children).
     */
    private static Object read(XmlPullParser parser, boolean top)
            throws IOException, XmlPullParserException {
        String namespace = parser.getNamespace();
        String name = parser.getName();
        SoapObject object = new SoapObject(namespace, top ? name : "anyType");
        StringBuilder text = new StringBuilder();
        int type;
        while ((type = parser.next()) != XmlPullParser.END_TAG) {
            if (type == XmlPullParser.START_TAG) {
                object.addProperty(parser.getName(), read(parser, false));
            } else if (type == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        if (top || !object.names.isEmpty() || text.length() == 0) {
            return object;
        }
        return new SoapPrimitive(namespace, name, text.toString());
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
