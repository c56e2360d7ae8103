/*
 * Sends one rpc-style SOAP request for an emitente through Axis2 and returns the text found in the
 * response body. call first resolves the target namespace from the emitente's municipality,
 * falling back to a default, and picks the operation name, switching enviar to a test operation in
 * homologation. It then builds an envelope whose operation element carries the caller's XML as
 * string content of mensagemXml. A new Axis2 configuration and client are created on every call,
 * both envelopes are recorded through createSefazMessage, and the client is released in finally.
 * The namespace field is instance state that each call writes before reading it.
 */
package com.evbenix.nfse.ub.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class NFSeUBCallFactory extends NFSeCallFactoryProxy {

  private String namespace;
  private static final Logger LOGGER = Logger.getLogger(NFSeUBCallFactory.class);
  private static final String NAMESPACE_PADRAO = "http://wsnfe2.dsfnet.com.br";
  
  @Override
  protected String call(Emitente emitente, String head, String body,
      String operationName, String moduleName, String xmlNs, String url,
      String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
    String retorno;
    
    // emitente must not be null here, because synchronizing on null throws NullPointerException.
    synchronized (emitente) {
      // This must run before any namespace is created, since ns1 and the operation QName both read
      // the field it sets.
      configurarNamespacePorPrefeitura(emitente);
      final String nomeOperacao = buscarNomeOperacao(emitente, operationName);
      
      MessageContext mensagemEnvio = new MessageContext();
      ConfigurationContext configContext = null;
      ServiceClient sc = null;
      
      try
      {                
        // The protocol obtained here is handed to the client later as CUSTOM_PROTOCOL_HANDLER.
        Protocol protocol = registerProtocol(emitente);                                
        // Fabrica do SOAP
        SOAPFactory factory11 = getSOAPFactory(emitente);
        
        OMNamespace omNsXsi = factory11.createOMNamespace("http://www.w3.org/2001/XMLSchema-instance", "xsi");
        OMNamespace omNsXsd = factory11.createOMNamespace("http://www.w3.org/2001/XMLSchema"         , "xsd");
        OMNamespace omNsEnv = factory11.createOMNamespace("http://schemas.xmlsoap.org/soap/envelope/", "soapenv");
        // The ns1 prefix qualifies the operation element and uses the namespace resolved for this
        // emitente's prefeitura.
        OMNamespace omNsNfe = factory11.createOMNamespace(getNamespace(), "ns1");                

        SOAPEnvelope envelope = factory11.getDefaultEnvelope();
        
        envelope.declareNamespace(omNsNfe);
        envelope.declareNamespace(omNsEnv);
        envelope.declareNamespace(omNsXsd);
        envelope.declareNamespace(omNsXsi);
        
        // Criando o corpo da mensagem
        OMElement omOperationMensagem = AxiomUtil.stringToOM(
            "<" + nomeOperacao + "><mensagemXml/></"+nomeOperacao+">");
        omOperationMensagem.setNamespace(omNsNfe);
        
        // The soapenv:encodingStyle attribute marks the operation element as SOAP-encoded in rpc
        // style.
        omOperationMensagem.addAttribute("encodingStyle","http://schemas.xmlsoap.org/soap/encoding/", omNsEnv);
        
        // Obtendo o corpo
        SOAPBody soapBody = envelope.getBody();                
        // Inserindo o elemento da operação no corpo
        soapBody.addChild(omOperationMensagem);        
        
        // The mensagemXml child created from the string above is the one that receives the
        // payload.
        final OMElement mensagemXML = omOperationMensagem.getFirstElement();
        // Typed as xsd:string, so the payload XML travels as escaped text rather than as child
        // elements.
        mensagemXML.addAttribute("type", "xsd:string", omNsXsi);
        // Only a declaration written exactly this way, with double quotes, is removed. For
        // example, <?xml version="1.0" encoding="UTF-8"?><Lote/> becomes <Lote/>, while a
        // declaration using single quotes is left in the text.
        mensagemXML.setText(body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", ""));
        omOperationMensagem.addChild(mensagemXML);
        
        AxisService  service = new AxisService("servico");
        
        OutInAxisOperation op = new OutInAxisOperation();
        // The operation QName uses the same namespace and name as the body element, and
        // createClient looks the operation up by this name.
        op.setName(new QName(this.getNamespace(), nomeOperacao));
        service.addOperation(op);
        
        // A fresh configuration context is built on every call and released in the finally block
        // through liberarCliente.
        configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,null);
        
        // A single CommonsHTTPTransportSender backs both the per-emitente transport name and the
        // plain http transport.
        TransportOutDescription transportOut = new TransportOutDescription("emitente" + emitente.getCodigo());
        TransportSender sender = new CommonsHTTPTransportSender ();
        transportOut.setSender(sender);
        
        TransportOutDescription httpTransportOut = new TransportOutDescription("http");
        httpTransportOut.setSender(sender);
        configContext.getAxisConfiguration().addTransportOut(transportOut);        
        configContext.getAxisConfiguration().addTransportOut(httpTransportOut);
        
        sc = new ServiceClient(configContext, service);
                
        // The timeout comes from getSoapTimeOut for this emitente.
        configureProxySoap12(sc.getOptions(), false, getSoapTimeOut(emitente));                
        sc.getOptions().setProperty("elementFormDefaultQualified", false);
        sc.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
        sc.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
        sc.getOptions().setTo(new EndpointReference(url));
        sc.getOptions().setUseSeparateListener(false);
        
        OperationClient operationClient = sc.createClient(op.getName());                        
        // The SOAPAction is sent empty.
        operationClient.getOptions().setAction(""); //$NON-NLS-1$
        // A SOAP fault is raised as an exception, which the catch block logs and rethrows wrapped
        // in a RuntimeException.
        operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);        
        operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
        operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
        
        // The envelope is fully built before the client headers are added and the envelope is
        // attached to the message context.
        envelope.build();
        
        // Adicionando os cabeçalhos
        sc.addHeadersToEnvelope(envelope);
        
        mensagemEnvio.setEnvelope(envelope);                    
        operationClient.addMessageContext(mensagemEnvio);
        
        // The request is recorded before execute runs, so it is stored even if the call fails.
        createSefazMessage(emitente, FlowType.IN, converteEnvelope(mensagemEnvio.getEnvelope()),
            messageType, url, messageId);
        
        // Blocks until the response arrives.
        operationClient.execute(true);                
        
        // The In message context holds the response envelope.
        MessageContext mensagemRetorno = operationClient.getMessageContext("In");
                
        SOAPEnvelope envelopeRetorno = mensagemRetorno.getEnvelope();

        createSefazMessage(emitente, FlowType.OUT, converteEnvelope(envelopeRetorno),
            messageType, url, messageId);
        
        // The text of the first child of the body's first element is taken as the result.
        retorno = envelopeRetorno.getBody().getFirstElement().getFirstElement().getText();
        
        // When that text equals enviarReturn, ignoring case, the children of the body's first
        // element are scanned instead. The text of the last child whose local name matches,
        // ignoring case and surrounding spaces, becomes the result.
        if ( StringUtils.defaultIfBlank(retorno, "").equalsIgnoreCase("enviarReturn") ) {
          
          Iterator<?> it = envelopeRetorno.getBody().getFirstElement().getChildElements();
          
          while ( it.hasNext() ) {
            
            OMElement omElement = (OMElement) it.next();
                        
            if ( omElement.getLocalName().trim().equalsIgnoreCase(retorno.trim()) ) {
            
              retorno = omElement.getText();
            
            }
            
          }
          
        }
        
      }
      catch (Exception e) {
        LOGGER.error(e.getMessage(), e);
        throw new RuntimeException(e);
      }
      finally {
        if (mensagemEnvio != null) {
          mensagemEnvio.getTransportOut().getSender().cleanup(mensagemEnvio);
        }
        liberarCliente(sc, configContext);
      }
    }
      
    return retorno;
  }

  protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
    return Protocol.getProtocol("http");
  }

  /**
   * A null emitente keeps operationName unchanged. For example, Enviar in HOMOLOGACAO becomes
   * testeEnviar, because the comparison ignores case, while cancelar in any environment stays
   * cancelar.
   */
  private String buscarNomeOperacao(Emitente emitente, String operationName) {
  
    String name;

    // Em homologação o envio usa a operação de teste
    if ( operationName.equalsIgnoreCase("enviar") &&
        emitente != null && TipoAmbiente.HOMOLOGACAO.equals(emitente.getParametro().getTipoAmbiente()) )
      name = "testeEnviar";
    else
    
      name = operationName;
    
    return name;

  }

  /**
   * A null envelope is recorded as an empty byte array.
   */
  private byte[] converteEnvelope(SOAPEnvelope envelope) {
  
    // Serializar o envelope
    String str = envelope == null ? "" : envelope.toString();
    return getBytes(str);
  
  }

  private byte[] getBytes(String toByteArray) {
  
    // Characters outside ISO-8859-1 are replaced by '?' bytes, following String.getBytes behaviour
    // for unmappable characters.
    return toByteArray.getBytes(Charset.forName( "ISO-8859-1" ));
  
  }

  /**
   * When no prefeitura is found, the field keeps whatever a previous call on this instance left in
   * it. Only a blank value is replaced by the default.
   */
  private void configurarNamespacePorPrefeitura(Emitente emitente) {
  
    Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);
    
    if ( prefeitura != null )
      
      this.namespace = prefeitura.getNamespace();
    
    if ( StringUtils.isBlank(getNamespace()) )
      
      this.namespace = NAMESPACE_PADRAO;

  }

  /**
   * The prefeitura is looked up by the emitente's IBGE municipality code. A null emitente yields
   * null.
   */
  private Prefeitura buscarPrefeituraEmitente(Emitente emitente) {
  
    Prefeitura retorno;
    
    if ( emitente == null )
      
      retorno = null;

    else
    
      retorno = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());

    return retorno;

  }

  private String getNamespace() {
    return namespace;
  }

}
