/*
 * Sends one NFS-e SOAP request through Axis2 and returns the text of the reply. The call method
 * first picks a host value from the environment type and the municipality code. That value serves
 * as the namespace of the operation element, and the header and payload are added to that element
 * as escaped text children. A one-off AxisService, configuration context and HTTP transport are
 * then built, and an out-in operation is run against the given url. The reply string is read from
 * the first grandchild of the SOAP body. The method is synchronized, so calls on one instance run
 * one at a time.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeGinfesCallFactory extends NFSeCallFactoryProxy{

    /**
     * Shared SOAP 1.1 factory; it only supplies the empty default envelope that each request
     * fills.
     */
    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();
    private static final Logger LOGGER = Logger.getLogger(NFSeGinfesCallFactory.class);

    /**
     * Environment type 1 selects production and 2 selects homologation; any other value keeps the
     * urlWebservice passed in. The type is read from the emitente's parameter when one exists,
     * otherwise from getTipoAmbienteEmitente. The chosen value only names the namespace of the
     * operation element and QName, while the request itself is posted to url. Any failure is
     * logged and rethrown wrapped in a RuntimeException.
     */
    @Override
    protected synchronized String call(final Emitente emitente, final String cabecalho, final String dados,
            final String nomeRequisicao, final String nomeServico, final String urlWebservice, final String url,
            final String modulo, final boolean comValidacao) throws IOException {
        String urlWebserviceNovo = urlWebservice;
        if (emitente.getParametro() != null) {
            if (emitente.getParametro().getTipoAmbiente() == 1) {
                //Produção
                urlWebserviceNovo = "http://producao.ginfes.com.br";
                //Caso seja fortaleza muda o endereço.
                if (emitente.getCodigoMunicipio() == 2304400) { //Fortaleza
                    urlWebserviceNovo = "http://producao.issfortaleza.com.br";
                }
            } else if (emitente.getParametro().getTipoAmbiente() == 2) {
                //Homologação
                urlWebserviceNovo = "http://homologacao.ginfes.com.br";
                //Caso seja fortaleza muda o endereço.
                if (emitente.getCodigoMunicipio() == 2304400) { //Fortaleza
                    urlWebserviceNovo = "http://homologacao.issfortaleza.com.br";
                }
            }
        } else {
            final Integer tipoAmbiente = getTipoAmbienteEmitente(emitente);
            if (tipoAmbiente == 1) {
                //Produção
                urlWebserviceNovo = "http://producao.ginfes.com.br";
                //Caso seja fortaleza muda o endereço.
                if (emitente.getCodigoMunicipio() == 2304400) { //Fortaleza
                    urlWebserviceNovo = "http://producao.issfortaleza.com.br";
                }
            } else if (tipoAmbiente == 2) {
                //Homologação
                urlWebserviceNovo = "http://homologacao.ginfes.com.br";
                //Caso seja fortaleza muda o endereço.
                if (emitente.getCodigoMunicipio() == 2304400) { //Fortaleza
                    urlWebserviceNovo = "http://homologacao.issfortaleza.com.br";
                }
            }
        }
        // Removes the first exact UTF-8 XML declaration so the payload can be embedded as text
        // inside a body element; a declaration written with other quoting or another encoding
        // stays in place.
        final String xmlEnviado = dados.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
        MessageContext messageContext = null;
        try {
            //Recuperando certificado
            final Protocol protocol = registerProtocol(emitente);
            nomeServico.toLowerCase();
            OMElement method = null;
            String[] nsMethod;
            // Every request except cancellation gets two children, header then payload, named arg0
            // and arg1 by default. For code 2304400 the names come from the request name instead,
            // e.g. "ConsultarLoteRpsV3" yields "ConsultarLoteRpsEnvio", and "RecepcionarLoteRpsV3"
            // yields "RecepcionarLoteRpsEnvio", which is then renamed "EnviarLoteRpsEnvio".
            if (!nomeRequisicao.equalsIgnoreCase("CancelarNfse")) {

                String cabecalhoNome = "arg0";
                String corpoNome = "arg1";

                if (emitente.getCodigoMunicipio() == 2304400) { //Fortaleza
                    cabecalhoNome = "Cabecalho";
                    corpoNome = nomeRequisicao.replace("V3", "") + "Envio";
                    if ("RecepcionarLoteRpsEnvio".equals(corpoNome)) {
                        corpoNome = "EnviarLoteRpsEnvio";
                    }
                }

                nsMethod = new String[2];
                nsMethod[0] = urlWebserviceNovo;
                // Builds an empty prefixed element such as ns1:ConsultarSituacaoLoteRpsV3 bound to
                // the chosen namespace; stringToOM turns it into an OMElement that the children
                // are added to.
                nsMethod[1] = "<ns1:" + nomeRequisicao + " xmlns:ns1=\"" + nsMethod[0] + "\"></ns1:" + nomeRequisicao + ">";
                // In the escaping below, "&" is replaced first so the ampersands added by the
                // later replacements are not escaped twice; the header and payload XML therefore
                // travel as text content, not as nested elements.
                method = AxiomUtil.stringToOM(nsMethod[1]);
                //Adicionando o cabecalho
                method.addChild(AxiomUtil.stringToOM('<' + cabecalhoNome + '>' + cabecalho.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;") + "</" + cabecalhoNome + '>'));
                //Adicionando o corpo da chamada
                method.addChild(AxiomUtil.stringToOM('<' + corpoNome + '>' + xmlEnviado.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;") + "</" + corpoNome + '>'));
            } else {
                // Cancellation sends only the payload and no header; its element is arg0, or
                // "CancelarNfseEnvio" for code 2304400.
                String corpoNome = "arg0";
                if (emitente.getCodigoMunicipio() == 2304400) { //Fortaleza
                    corpoNome = nomeRequisicao + "Envio";
                }
                nsMethod = new String[2];
                nsMethod[0] = urlWebserviceNovo;
                nsMethod[1] = "<ns1:" + nomeRequisicao + " xmlns:ns1=\"" + nsMethod[0] + "\"></ns1:" + nomeRequisicao + ">";
                method = AxiomUtil.stringToOM(nsMethod[1]);
                method.addChild(AxiomUtil.stringToOM('<' + corpoNome + '>' + xmlEnviado.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "&quot;") + "</" + corpoNome + '>'));
            }

            // The service and operation descriptions are created anew on each call; the QName uses
            // the same namespace as the operation element, so both stay in step.
            final AxisService serviceAxis = new AxisService("servico");
            final OutInAxisOperation opsModel = new OutInAxisOperation();
            final QName qn = new QName(urlWebserviceNovo, nomeRequisicao);
            opsModel.setName(qn);
            serviceAxis.addOperation(opsModel);
            //geração dos configcontext
            final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem
                    (null, null);
            // The outgoing transport is named after the emitente code and is registered only in
            // this call's configuration.
            final TransportOutDescription transportOut = new TransportOutDescription("emitente" + emitente.getCodigo());
            transportOut.setSender(new CommonsHTTPTransportSender());
            configContext.getAxisConfiguration().addTransportOut(transportOut);
            final ServiceClient sender = new ServiceClient(configContext, serviceAxis);
            configureProxySoap12(sender.getOptions());
            sender.getOptions().setProperty("elementFormDefaultQualified", false);
            sender.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            sender.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
            sender.getOptions().setTo(new EndpointReference(url));
            final OperationClient operationClient = sender.createClient(opsModel.getName());
            // SOAP faults surface as exceptions, so they reach the catch block and are rethrown
            // wrapped.
            operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            messageContext = new MessageContext();
            final SOAPEnvelope envelope = FACTORY.getDefaultEnvelope();
            envelope.getBody().addChild(method);
            envelope.build();
            sender.addHeadersToEnvelope(envelope);
            messageContext.setEnvelope(envelope);
            operationClient.addMessageContext(messageContext);
            // execute(true) blocks until the response message arrives.
            operationClient.execute(true);
            final SOAPBody body = operationClient.getMessageContext("In").getEnvelope().getBody();
            // The reply is expected as body, then response element, then a return element whose
            // text holds the XML; e.g. <XResponse><return>&lt;a/&gt;</return></XResponse> yields
            // "<a/>". A reply without those two levels ends in the catch block.
            String xmlRetorno = body.getFirstElement().getFirstElement().getText();
            return xmlRetorno;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            // Cleanup runs only when the message context was created, releasing the transport
            // resources held for this message.
            if (messageContext != null) {
                messageContext.getTransportOut().getSender().cleanup(messageContext);
            }
        }
    }

}
