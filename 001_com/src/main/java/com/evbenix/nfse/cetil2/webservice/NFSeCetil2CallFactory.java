/*
 * Reads the SOAP response of a finished call and records the raw envelope for the emitter. It then
 * returns the text of the result element, dropping one leading character when that text does not
 * start with "<".
 */
package com.evbenix.nfse.cetil2.webservice;

import com.evbenix.nfse.abrasf202.webservice.NFSeAbrasf202CallFactory;
import com.evbenix.sped.model.Emitente;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.AxisFault;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.context.MessageContext;
import org.jaxen.JaxenException;

public class NFSeCetil2CallFactory extends NFSeAbrasf202CallFactory {
	
	@Override
	protected String buscarRetorno(Emitente emitente, OperationClient operationClient) throws AxisFault, JaxenException{
		String retorno;
		SOAPEnvelope envelopeRetorno = null;
		try {
			final MessageContext msgContext = operationClient.getMessageContext("In");
            envelopeRetorno = msgContext.getEnvelope();
			gravaMensagemSaida(emitente, converteEnvelope(envelopeRetorno));
			// When no element is found the result becomes an empty string, not null, so the next
			// line can call isEmpty safely on it.
			OMElement retElement = getOMElementFromReturn(envelopeRetorno,"");
			retorno = retElement == null ? "" : retElement.getText();
			// Example: "x<Lote/>" loses its first character and becomes "<Lote/>"; an empty text,
			// or one already starting with "<", is returned unchanged.
			retorno = !retorno.isEmpty()&&!retorno.startsWith("<") ? retorno.substring(1,retorno.length()) : retorno;
		} catch (AxisFault e) {
			// On a fault, the fault message is recorded in place of the envelope before the fault
			// is thrown again.
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		}catch (JaxenException e) {
			throw new JaxenException("Não foi possível buscar a mensagem do envelope SOAP através de expressão xPath",e);
		}
		return retorno;
	}
}
