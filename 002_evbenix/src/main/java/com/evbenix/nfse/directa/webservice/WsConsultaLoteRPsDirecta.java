/*
 * Queries the processing result of an RPS batch. The one-argument consultaLote builds the
 * ConsultarLoteRpsEnvio XML from the batch's emitente and receipt number, then passes it to the
 * two-argument form. That form sends the request and returns the unwrapped text of the reply. The
 * request can also be passed in already built.
 */
package com.evbenix.nfse.directa.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.util.CabecMsg;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class WsConsultaLoteRPsDirecta extends WsConsultaLoteRPs {
    
    private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsDirecta.class);

    private final String operationName;

    public WsConsultaLoteRPsDirecta(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
        this.operationName = operationName;
    }

    @Override
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {

        Emitente emitente = lote.getEmitente();
        /*
         * Montagem dos dados
         */
        StringBuilder sb = new StringBuilder();
        // Batch queries send the Prestador CNPJ formatted by CNPJFormatter, the emitente's
        // InscricaoEstadual as InscricaoMunicipal, and the batch's receipt number as Protocolo.
        sb.append("<?xml version=\"1.0\"?>");
        sb.append("<ConsultarLoteRpsEnvio ");
        sb.append("xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
        sb.append("<Prestador>");
        sb.append("<Cnpj>");
        sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
        sb.append("</Cnpj>");
        sb.append("<InscricaoMunicipal>");
        sb.append(emitente.getInscricaoEstadual());
        sb.append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        sb.append(lote.getNumeroRecibo());
        sb.append("</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");
        // The built XML is passed as a string; the call sends it as escaped text inside
        // nfseDadosMsg.
        return consultaLote(lote, sb.toString());
    }


    @Override
	public String consultaLote(Lote<?> lote, String request)
			throws ServiceException, IOException {
		
		// The header is built from version "1.0", the NFSe module name and the emitente's state.
		Emitente emitente = lote.getEmitente();

		/*
		 * Chamada do serviço
		 */
		 String head = CabecMsg.getCabecalho("1.0", Produto.NFSe.getModuleName(),emitente.getUf());
		 LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		 
		 // The batch number, as a string, is the message id that ties the logged request and reply
		 // to this batch.
		 String ret = 	call(emitente, head, request, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
		 
		 // The reply is parsed as ISO-8859-1, and the text content of its root is the server's
		 // inner result XML, returned unparsed.
		 Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
	     ret = doc.getDocumentElement().getTextContent();
	     LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
        return ret;
    }
}
