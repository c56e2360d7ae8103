/*
 * Sends one SOAP 1.2 request for sceRecepcaoDPEC through Axis2 and wraps the reply. The
 * constructor registers a single out-in operation in its own AxisService and sets endpoint, SOAP
 * version, action, fault handling and UTF-8 on a ServiceClient that every later call shares. Each
 * call builds the envelope by hand from the header and data holders, runs a blocking exchange and
 * copies one element of the reply into a result holder, so callers only deal with the nested
 * holder classes and Axiom elements.
 */
package com.evbenix.sped.webservice.dpecrecepcao;

import java.rmi.RemoteException;
import java.util.Iterator;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axiom.soap.SOAPHeaderBlock;
import org.apache.axis2.AxisFault;
import org.apache.axis2.Constants;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.wsdl.WSDLConstants;

/**
 * Cliente SOAP 1.2 do serviço SCERecepcaoRFB (operação sceRecepcaoDPEC), com os membros que
 * WSRecepcaoDPEC usa: o cabeçalho sceCabecMsg com a versão dos dados e o corpo sceDadosMsg com a
 * mensagem; o resultado traz o elemento de retorno.
 */
public class SCERecepcaoRFBStub {

	/**
	 * Besides qualifying every element built here, this string prefixes the SOAP action, giving
	 * NAMESPACE + "/sceRecepcaoDPEC".
	 */
	public static final String NAMESPACE = "http://www.portalfiscal.inf.br/nfe/wsdl/SCERecepcaoRFB";

	/**
	 * The same QName registers the operation and later selects it in createClient; the two must
	 * match or no OperationClient is found.
	 */
	private static final QName OPERATION = new QName(NAMESPACE, "sceRecepcaoDPEC");

	private final ServiceClient serviceClient;

	public SCERecepcaoRFBStub(ConfigurationContext configurationContext, String targetEndpoint) throws AxisFault {
		// identityHashCode makes the service name differ between stub instances, so several stubs
		// on one ConfigurationContext normally do not register the same service name.
		AxisService service = new AxisService("SCERecepcaoRFB" + System.identityHashCode(this));
		OutInAxisOperation operation = new OutInAxisOperation();
		operation.setName(OPERATION);
		service.addOperation(operation);

		serviceClient = new ServiceClient(configurationContext, service);
		serviceClient.getOptions().setTo(new EndpointReference(targetEndpoint));
		serviceClient.getOptions().setSoapVersionURI(org.apache.axiom.soap.SOAP12Constants.SOAP_ENVELOPE_NAMESPACE_URI);
		serviceClient.getOptions().setAction(NAMESPACE + "/sceRecepcaoDPEC");
		// With this option a SOAP fault in the reply makes execute throw an AxisFault instead of
		// returning the fault envelope as a normal reply.
		serviceClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
		serviceClient.getOptions().setProperty(Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
	}

	public SceRecepcaoDPECResult sceRecepcaoDPEC(SceDadosMsg dados, SceCabecMsgE cabecalho) throws RemoteException {
		SOAPFactory factory = OMAbstractFactory.getSOAP12Factory();
		// The empty prefix declares NAMESPACE as the default namespace, so sceCabecMsg,
		// versaoDados and sceDadosMsg are written unprefixed.
		OMNamespace ns = factory.createOMNamespace(NAMESPACE, "");

		SOAPEnvelope envelope = factory.getDefaultEnvelope();
		// The header block is added only when both the holder and its inner SceCabecMsg are
		// present; otherwise the envelope goes out with no sceCabecMsg.
		if (cabecalho != null && cabecalho.getSceCabecMsg() != null) {
			SOAPHeaderBlock header = envelope.getHeader().addHeaderBlock("sceCabecMsg", ns);
			OMElement versaoDados = factory.createOMElement("versaoDados", ns, header);
			versaoDados.setText(cabecalho.getSceCabecMsg().getVersaoDados());
		}
		OMElement body = factory.createOMElement("sceDadosMsg", ns);
		// dados itself must not be null, because getExtraElement is called on it without a check;
		// a null element sends an empty sceDadosMsg.
		if (dados.getExtraElement() != null) {
			body.addChild(dados.getExtraElement());
		}
		envelope.getBody().addChild(body);

		// A new OperationClient and MessageContext are made per call, so only the ServiceClient
		// and its options carry over between calls.
		OperationClient client = serviceClient.createClient(OPERATION);
		MessageContext request = new MessageContext();
		request.setEnvelope(envelope);
		client.addMessageContext(request);
		// true asks for a blocking exchange: execute returns after the reply has arrived or has
		// thrown.
		client.execute(true);

		// The In label selects the response's message context.
		SOAPEnvelope reply = client.getMessageContext(WSDLConstants.MESSAGE_LABEL_IN_VALUE).getEnvelope();
		// For a reply body <A><B/><C/></A>, resultElement is A and the result holds B; C and any
		// later siblings are dropped.
		OMElement resultElement = reply.getBody().getFirstElement();
		SceRecepcaoDPECResult result = new SceRecepcaoDPECResult();
		// An empty reply body still yields a result object, with a null element rather than a null
		// return.
		if (resultElement != null) {
			Iterator<?> children = resultElement.getChildElements();
			result.setExtraElement(children.hasNext() ? (OMElement) children.next() : null);
		}
		return result;
	}

	/** Elemento de cabeçalho sceCabecMsg. */
	public static class SceCabecMsgE {
		/**
		 * Null here makes sceRecepcaoDPEC send the envelope without a header block.
		 */
		private SceCabecMsg sceCabecMsg;

		public SceCabecMsg getSceCabecMsg() {
			return sceCabecMsg;
		}

		public void setSceCabecMsg(SceCabecMsg sceCabecMsg) {
			this.sceCabecMsg = sceCabecMsg;
		}
	}

	/** Conteúdo do cabeçalho: a versão dos dados. */
	public static class SceCabecMsg {
		private String versaoDados;

		public String getVersaoDados() {
			return versaoDados;
		}

		public void setVersaoDados(String versaoDados) {
			this.versaoDados = versaoDados;
		}
	}

	/** Corpo sceDadosMsg: a mensagem enviada. */
	public static class SceDadosMsg {
		/**
		 * Becomes the only child of sceDadosMsg; null leaves that element empty.
		 */
		private OMElement extraElement;

		public OMElement getExtraElement() {
			return extraElement;
		}

		public void setExtraElement(OMElement extraElement) {
			this.extraElement = extraElement;
		}
	}

	/** Resultado sceRecepcaoDPECResult: o elemento de retorno. */
	public static class SceRecepcaoDPECResult {
		/**
		 * Null when the reply body had no element or its first element had no child element.
		 */
		private OMElement extraElement;

		public OMElement getExtraElement() {
			return extraElement;
		}

		public void setExtraElement(OMElement extraElement) {
			this.extraElement = extraElement;
		}
	}
}
