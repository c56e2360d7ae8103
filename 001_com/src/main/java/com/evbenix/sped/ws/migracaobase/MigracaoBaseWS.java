/*
 * Client contract of the migration service, called through the proxy from
 * MigracaoBaseWSService.getMigracaoBaseWSPort. Each operation is wrapped in the request and
 * response classes named in its annotations. exportarBase sends a ParametroExportacaoBase,
 * cancelarExportacaoBase sends nothing, and getStatus returns the Status from GetStatusResponse's
 * return element. importarBase takes a flag and a string, converterEmitente returns a string, and
 * getArquivosAntigos returns a list of strings. converterEmitente is the only operation that
 * declares a fault.
 */
package com.evbenix.sped.ws.migracaobase;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", name = "MigracaoBaseWS")
@XmlSeeAlso({ObjectFactory.class})
public interface MigracaoBaseWS {

    // The request wrapper has no content, so the operation name is all that is sent. A normal
    // return only means no fault came back.
    @WebMethod
    @RequestWrapper(localName = "cancelarExportacaoBase", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.CancelarExportacaoBase")
    @ResponseWrapper(localName = "cancelarExportacaoBaseResponse", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.CancelarExportacaoBaseResponse")
    public void cancelarExportacaoBase();

    // The server's FileNotFoundException fault arrives as FileNotFoundException_Exception, and
    // getFaultInfo holds the detail bean.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "converterEmitente", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.ConverterEmitente")
    @ResponseWrapper(localName = "converterEmitenteResponse", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.ConverterEmitenteResponse")
    public java.lang.String converterEmitente(
            @WebParam(name = "arg0", targetNamespace = "")
                    String arg0)
            throws FileNotFoundException_Exception
    ;

    // arg0 is a primitive boolean, so it is always sent and cannot be left out. arg1 is a String
    // and may be null.
    @WebMethod
    @RequestWrapper(localName = "importarBase", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.ImportarBase")
    @ResponseWrapper(localName = "importarBaseResponse", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.ImportarBaseResponse")
    public void importarBase(
            @WebParam(name = "arg0", targetNamespace = "")
                    boolean arg0,
            @WebParam(name = "arg1", targetNamespace = "")
                    String arg1);

    // Each String in the list comes from one repeated return element of
    // GetArquivosAntigosResponse.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getArquivosAntigos", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.GetArquivosAntigos")
    @ResponseWrapper(localName = "getArquivosAntigosResponse", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.GetArquivosAntigosResponse")
    public java.util.List<java.lang.String> getArquivosAntigos();

    // The parameter is placed in ExportarBase's arg0 field before sending. The void result means
    // the reply carries no data.
    @WebMethod
    @RequestWrapper(localName = "exportarBase", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.ExportarBase")
    @ResponseWrapper(localName = "exportarBaseResponse", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.ExportarBaseResponse")
    public void exportarBase(
            @WebParam(name = "arg0", targetNamespace = "")
                    ParametroExportacaoBase arg0);

    // The result is GetStatusResponse.getReturn, which is null if the server omits the return
    // element.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "getStatus", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.GetStatus")
    @ResponseWrapper(localName = "getStatusResponse", targetNamespace = "http://migracaobase.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.migracaobase.GetStatusResponse")
    public com.evbenix.sped.ws.migracaobase.Status getStatus();

}
