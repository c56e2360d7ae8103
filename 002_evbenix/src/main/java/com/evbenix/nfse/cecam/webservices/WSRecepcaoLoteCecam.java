/*
 * Sends a batch to the Cecam reception service through the inherited call and returns the response
 * XML that the service carries as text inside its root element, so callers receive that inner XML
 * as a string.
 */
package com.evbenix.nfse.cecam.webservices;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.recepcao.WSRecepcaoLote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.w3c.dom.Document;

public class WSRecepcaoLoteCecam extends WSRecepcaoLote
{
    public WSRecepcaoLoteCecam(String url, Emitente emitente, EnDocumentType documentType, String serviceName, String operationName, String moduleName)
    {
        super(url, emitente, documentType, serviceName, operationName, moduleName);
    }
    
    @Override
    public String sendDocumento(ParametroEmitente parametro, String header, String body, Number number) throws ServiceException, IOException
    {
        // number.toString() is passed on, so number must not be null.
        String ret = call(parametro.getEmitente(), header, body, getOperationName(), getModuleName(), false, MessageType.RECEPCAO, number.toString());
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

        // The service wraps the actual response XML as text inside the root element
        ret = doc.getDocumentElement().getTextContent();

        return ret;
    }
}
