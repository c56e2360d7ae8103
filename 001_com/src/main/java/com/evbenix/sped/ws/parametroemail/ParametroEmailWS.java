/*
 * Declares the SOAP contract for six operations on an email parameter (ParametroEmail). Four
 * operations take an issuer code, codigoEmitente, and two take a whole ParametroEmail. Each call
 * travels as a wrapper element named after the operation, and its JAXB class is named in the
 * request and response annotations. Renaming a method or a wrapper class therefore means keeping
 * those names in step with the service. Four operations declare the service's PersistenceException
 * fault, which reaches the caller as PersistenceException_Exception; marcarDocumentosComoEnviados
 * and testarParametro declare none.
 */
package com.evbenix.sped.ws.parametroemail;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", name = "ParametroEmailWS")
@XmlSeeAlso({ObjectFactory.class})
public interface ParametroEmailWS {

    // The result is the "return" element inside retornarParametroByCodigoResponse, which
    // RetornarParametroByCodigoResponse maps to its _return field. The empty targetNamespace keeps
    // both that element and the codigoEmitente parameter unqualified.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "retornarParametroByCodigo", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.RetornarParametroByCodigo")
    @ResponseWrapper(localName = "retornarParametroByCodigoResponse", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.RetornarParametroByCodigoResponse")
    public com.evbenix.sped.ws.parametroemail.ParametroEmail retornarParametroByCodigo(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    ) throws PersistenceException_Exception;

    // No fault is declared, so a failure on the service side reaches the caller as a runtime
    // web-service exception rather than as PersistenceException_Exception.
    @WebMethod
    @RequestWrapper(localName = "marcarDocumentosComoEnviados", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.MarcarDocumentosComoEnviados")
    @ResponseWrapper(localName = "marcarDocumentosComoEnviadosResponse", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.MarcarDocumentosComoEnviadosResponse")
    public void marcarDocumentosComoEnviados(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    );

    // The method is void but has no @Oneway, so the call is still request-response: the client
    // waits for the empty ativarParametroResponse wrapper before returning.
    @WebMethod
    @RequestWrapper(localName = "ativarParametro", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.AtivarParametro")
    @ResponseWrapper(localName = "ativarParametroResponse", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.AtivarParametroResponse")
    public void ativarParametro(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    ) throws PersistenceException_Exception;

    // Same shape as ativarParametro: one codigoEmitente field in the request wrapper, an empty
    // response and the PersistenceException fault.
    @WebMethod
    @RequestWrapper(localName = "desativarParametro", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.DesativarParametro")
    @ResponseWrapper(localName = "desativarParametroResponse", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.DesativarParametroResponse")
    public void desativarParametro(
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    ) throws PersistenceException_Exception;

    // Sends the whole ParametroEmail in the parametro element, which TestarParametro holds. Like
    // marcarDocumentosComoEnviados, it declares no checked fault.
    @WebMethod
    @RequestWrapper(localName = "testarParametro", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.TestarParametro")
    @ResponseWrapper(localName = "testarParametroResponse", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.TestarParametroResponse")
    public void testarParametro(
        @WebParam(name = "parametro", targetNamespace = "")
        com.evbenix.sped.ws.parametroemail.ParametroEmail parametro
    );

    // Takes the full ParametroEmail rather than a code. A persistence failure arrives as
    // PersistenceException_Exception, with the fault detail in getFaultInfo.
    @WebMethod
    @RequestWrapper(localName = "cadastrarParametro", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.CadastrarParametro")
    @ResponseWrapper(localName = "cadastrarParametroResponse", targetNamespace = "http://parametroemail.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.parametroemail.CadastrarParametroResponse")
    public void cadastrarParametro(
        @WebParam(name = "parametro", targetNamespace = "")
        com.evbenix.sped.ws.parametroemail.ParametroEmail parametro
    ) throws PersistenceException_Exception;
}
