/*
 * Declares the SOAP contract that the client proxy implements, with @XmlSeeAlso pulling
 * ObjectFactory into the JAXB context. Each method is one wrapped document/literal operation whose
 * request and response are marshalled through the JAXB wrapper beans named in its RequestWrapper
 * and ResponseWrapper annotations. Eighteen of the twenty-three operations take a queue code,
 * codigoFila, plus a payload that is a String in all of them except one byte[] variant. The four
 * getNomeDados operations are keyed by a key string, and isPublish takes nothing. Callers reach
 * these methods through the proxy returned by IntegracaoWSService.getIntegracaoWSPort. None of the
 * operations is one-way, so every call, void ones included, is a synchronous request-response
 * round trip.
 */
package com.evbenix.sped.ws.integracao;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must stay identical to the one in every wrapper annotation below and to the
 * QNames used in IntegracaoWSService. The service resolves the port and matches the wrapper
 * elements by these qualified names, so changing only one side means they no longer line up.
 */
@WebService(targetNamespace = "http://integracao.ws.sped.evbenix.com/", name = "IntegracaoWS")
@XmlSeeAlso({ObjectFactory.class})
public interface IntegracaoWS {

    // Void but not one-way: the ResponseWrapper makes the proxy wait for an empty response
    // element, so a queue fault raised by the server reaches the caller as
    // FilaNotFoundException_Exception. The wrapper bean ReceberDocumentoEntradaFormatoXML holds
    // codigoFila then conteudo in that propOrder, both with minOccurs=0. A null Integer or String
    // is therefore sent by leaving its element out. The empty targetNamespace on each @WebParam
    // makes these child elements unqualified.
    @RequestWrapper(localName = "receberDocumentoEntradaFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ReceberDocumentoEntradaFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "receberDocumentoEntradaFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ReceberDocumentoEntradaFormatoXMLResponse")
    public void receberDocumentoEntradaFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Takes the same codigoFila/conteudo pair as the other enviar operations, with conteudo sent
    // as plain text. The element names in @WebParam, not the Java parameter names, are what travel
    // on the wire. Renaming the Java parameters therefore leaves the contract unchanged, while
    // editing the annotation changes it.
    @RequestWrapper(localName = "enviarEventoEPECFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarEventoEPECFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "enviarEventoEPECFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarEventoEPECFormatoTextoResponse")
    public void enviarEventoEPECFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Returns a String and declares no checked fault. Any fault the server sends for this call
    // therefore arrives as a SOAPFaultException, which is a runtime WebServiceException, rather
    // than as FilaNotFoundException_Exception. The empty namespace on @WebResult makes the result
    // an unqualified child of the response wrapper.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validarEnvioCancelamentoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioCancelamentoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "validarEnvioCancelamentoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioCancelamentoFormatoXMLResponse")
    public java.lang.String validarEnvioCancelamentoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    );

    // Takes the payload as a String, as the Texto variant does. The XML document therefore travels
    // as escaped character data inside the conteudo element rather than as nested XML nodes, and
    // the server receives it as text.
    @RequestWrapper(localName = "enviarEventoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarEventoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "enviarEventoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarEventoFormatoXMLResponse")
    public void enviarEventoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Declares FilaNotFoundException_Exception like the other enviar operations. Callers must
    // catch or propagate it even though the method returns nothing.
    @RequestWrapper(localName = "enviarCancelamentoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarCancelamentoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "enviarCancelamentoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarCancelamentoFormatoXMLResponse")
    public void enviarCancelamentoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Takes only a key and no codigoFila, and declares no fault. The String result is unwrapped
    // from the getNomeDadosDocumentoResponse element before it is returned.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNomeDadosDocumento", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosDocumento")
    @WebMethod
    @ResponseWrapper(localName = "getNomeDadosDocumentoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosDocumentoResponse")
    public java.lang.String getNomeDadosDocumento(

        @WebParam(name = "chave", targetNamespace = "")
        java.lang.String chave
    );

    // Shares its signature and fault with enviarInutilizacaoFormatoXML and differs only in the
    // wrapper element names. Choosing the wrong method sends the same arguments under another
    // operation name.
    @RequestWrapper(localName = "enviarInutilizacaoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarInutilizacaoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "enviarInutilizacaoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarInutilizacaoFormatoTextoResponse")
    public void enviarInutilizacaoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Its key element is named chaveDocumento, while getNomeDadosDocumento, getNomeDadosLote and
    // getNomeDadosEnvio use chave. Raw requests built by hand must use the matching name.
    // codigoEmitente is a boxed Integer, so null is a legal argument on the Java side.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNomeDadosEnvioCancelamento", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosEnvioCancelamento")
    @WebMethod
    @ResponseWrapper(localName = "getNomeDadosEnvioCancelamentoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosEnvioCancelamentoResponse")
    public java.lang.String getNomeDadosEnvioCancelamento(

        @WebParam(name = "chaveDocumento", targetNamespace = "")
        java.lang.String chaveDocumento,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    );

    // Uses the same wrapper bean shape as the Texto form, codigoFila followed by conteudo. The two
    // operations are told apart only by the request element name.
    @RequestWrapper(localName = "enviarInutilizacaoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarInutilizacaoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "enviarInutilizacaoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarInutilizacaoFormatoXMLResponse")
    public void enviarInutilizacaoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Takes only chave and no emitter code, unlike getNomeDadosEnvio. It declares no checked
    // fault, so server errors surface as runtime exceptions.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNomeDadosLote", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosLote")
    @WebMethod
    @ResponseWrapper(localName = "getNomeDadosLoteResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosLoteResponse")
    public java.lang.String getNomeDadosLote(

        @WebParam(name = "chave", targetNamespace = "")
        java.lang.String chave
    );

    // Unlike receberDocumentoEntradaFormatoXML, the payload is a byte[]. The shown wrapper bean
    // maps it to xs:base64Binary and holds it as a JAXBElement<byte[]>. The bytes are
    // base64-encoded in the message, so they arrive unchanged without character escaping or any
    // client-side charset conversion.
    @RequestWrapper(localName = "receberDocumentoEntradaFormatoXML2", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ReceberDocumentoEntradaFormatoXML2")
    @WebMethod
    @ResponseWrapper(localName = "receberDocumentoEntradaFormatoXML2Response", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ReceberDocumentoEntradaFormatoXML2Response")
    public void receberDocumentoEntradaFormatoXML2(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        byte[] conteudo
    ) throws FilaNotFoundException_Exception;

    // Declares the queue fault like enviarCancelamentoFormatoXML. The two carry the same wrapper
    // field order, codigoFila then conteudo.
    @RequestWrapper(localName = "enviarCancelamentoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarCancelamentoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "enviarCancelamentoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarCancelamentoFormatoTextoResponse")
    public void enviarCancelamentoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Returns a String and declares no checked fault, like the other validar operations. A
    // server-side failure therefore reaches the caller as a runtime WebServiceException, not as a
    // checked exception the compiler forces it to handle.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validarEnvioDocumentoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioDocumentoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "validarEnvioDocumentoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioDocumentoFormatoTextoResponse")
    public java.lang.String validarEnvioDocumentoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    );

    // Has the same shape as validarEnvioDocumentoFormatoTexto; only the wrapper element names
    // differ. The XML payload is sent as escaped text in conteudo.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validarEnvioDocumentoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioDocumentoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "validarEnvioDocumentoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioDocumentoFormatoXMLResponse")
    public java.lang.String validarEnvioDocumentoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    );

    // Takes no arguments and declares no fault. It returns a primitive boolean, so unlike the
    // String-returning operations it never hands back null to the caller.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.IsPublish")
    @WebMethod
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.IsPublishResponse")
    public boolean isPublish();

    // Has the same signature and fault as enviarEventoFormatoXML and enviarEventoEPECFormatoTexto.
    // Only the operation element name decides which of them the server runs.
    @RequestWrapper(localName = "enviarEventoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarEventoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "enviarEventoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarEventoFormatoTextoResponse")
    public void enviarEventoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Returns a String with no declared fault, matching validarEnvioCancelamentoFormatoXML apart
    // from its element names.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "validarEnvioCancelamentoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioCancelamentoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "validarEnvioCancelamentoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.ValidarEnvioCancelamentoFormatoTextoResponse")
    public java.lang.String validarEnvioCancelamentoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    );

    // Declares FilaNotFoundException_Exception, which the proxy raises when the server replies
    // with the matching fault detail.
    @RequestWrapper(localName = "enviarDocumentoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarDocumentoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "enviarDocumentoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarDocumentoFormatoXMLResponse")
    public void enviarDocumentoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Has the same parameters and fault as enviarDocumentoFormatoXML. conteudo is a plain String
    // in both.
    @RequestWrapper(localName = "enviarDocumentoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarDocumentoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "enviarDocumentoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarDocumentoFormatoTextoResponse")
    public void enviarDocumentoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Takes chave plus a boxed codigoEmitente and returns the String from
    // getNomeDadosEnvioResponse. It declares no checked fault.
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getNomeDadosEnvio", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosEnvio")
    @WebMethod
    @ResponseWrapper(localName = "getNomeDadosEnvioResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GetNomeDadosEnvioResponse")
    public java.lang.String getNomeDadosEnvio(

        @WebParam(name = "chave", targetNamespace = "")
        java.lang.String chave,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        java.lang.Integer codigoEmitente
    );

    // Void with the queue fault, like the other enviar operations. Its wrapper elements are
    // codigoFila then conteudo.
    @RequestWrapper(localName = "enviarImpressaoFormatoTexto", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarImpressaoFormatoTexto")
    @WebMethod
    @ResponseWrapper(localName = "enviarImpressaoFormatoTextoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarImpressaoFormatoTextoResponse")
    public void enviarImpressaoFormatoTexto(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Has the same signature as enviarImpressaoFormatoTexto; the two differ only in the wrapper
    // element names.
    @RequestWrapper(localName = "enviarImpressaoFormatoXML", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarImpressaoFormatoXML")
    @WebMethod
    @ResponseWrapper(localName = "enviarImpressaoFormatoXMLResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.EnviarImpressaoFormatoXMLResponse")
    public void enviarImpressaoFormatoXML(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "conteudo", targetNamespace = "")
        java.lang.String conteudo
    ) throws FilaNotFoundException_Exception;

    // Void with no declared fault, so unlike the enviar operations a server fault surfaces only as
    // a runtime WebServiceException. Its six extra arguments travel as elements literally named
    // arg1 to arg6 in this order. The first five are strings and arg6 is an Integer, so callers
    // must match them by position rather than by meaning.
    @RequestWrapper(localName = "gerarCancelamento", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GerarCancelamento")
    @WebMethod
    @ResponseWrapper(localName = "gerarCancelamentoResponse", targetNamespace = "http://integracao.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.integracao.GerarCancelamentoResponse")
    public void gerarCancelamento(

        @WebParam(name = "codigoFila", targetNamespace = "")
        java.lang.Integer codigoFila,
        @WebParam(name = "arg1", targetNamespace = "")
        java.lang.String arg1,
        @WebParam(name = "arg2", targetNamespace = "")
        java.lang.String arg2,
        @WebParam(name = "arg3", targetNamespace = "")
        java.lang.String arg3,
        @WebParam(name = "arg4", targetNamespace = "")
        java.lang.String arg4,
        @WebParam(name = "arg5", targetNamespace = "")
        java.lang.String arg5,
        @WebParam(name = "arg6", targetNamespace = "")
        java.lang.Integer arg6
    );
}
