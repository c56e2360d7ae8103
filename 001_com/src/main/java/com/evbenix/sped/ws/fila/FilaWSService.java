/*
 * JAX-WS client factory for FilaWS. The no-argument constructor uses a WSDL location fixed when
 * the class loads, while the other constructor lets the caller supply both the location and the
 * service QName. getFilaWSPort turns either one into a FilaWS proxy.
 */
package com.evbenix.sped.ws.fila;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(
   name = "FilaWSService",
   targetNamespace = "http://fila.ws.sped.evbenix.com/",
   wsdlLocation = "http://localhost:9090/sped/fila?WSDL"
)
public class FilaWSService extends Service {
   /**
    * Set once by the static initializer, and null if the URL could not be built.
    */
   private static final URL FILAWSSERVICE_WSDL_LOCATION;
   private static final Logger logger = Logger.getLogger(FilaWSService.class.getName());

   public FilaWSService(URL wsdlLocation, QName serviceName) {
      super(wsdlLocation, serviceName);
   }

   public FilaWSService() {
      super(FILAWSSERVICE_WSDL_LOCATION, new QName("http://fila.ws.sped.evbenix.com/", "FilaWSService"));
   }

   @WebEndpoint(
      name = "FilaWSPort"
   )
   public FilaWS getFilaWSPort() {
      // The QName must match a port in the loaded WSDL, otherwise getPort cannot create the proxy.
      return super.getPort(new QName("http://fila.ws.sped.evbenix.com/", "FilaWSPort"), FilaWS.class);
   }

   @WebEndpoint(
      name = "FilaWSPort"
   )
   public FilaWS getFilaWSPort(WebServiceFeature... features) {
      return super.getPort(new QName("http://fila.ws.sped.evbenix.com/", "FilaWSPort"), FilaWS.class, features);
   }

   static {
      URL url = null;

      try {
         URL baseUrl = FilaWSService.class.getResource(".");
         // The spec is an absolute URL, so the base from getResource does not change the result.
         url = new URL(baseUrl, "http://localhost:9090/sped/fila?WSDL");
      } catch (MalformedURLException e) {
         logger.warning("Failed to create URL for the wsdl Location: 'http://localhost:9090/sped/fila?WSDL', retrying as a local file");
         logger.warning(e.getMessage());
      }

      // On MalformedURLException url is still null, and that null is stored as is.
      FILAWSSERVICE_WSDL_LOCATION = url;
   }
}
