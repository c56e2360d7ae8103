/*
 * Lot-status query client for the simulated provider: getBody supplies a ConsultarLoteRps body
 * template, and sendData fills it with the protocol number, padded CNPJ and registration. It then
 * calls the "ConsultarLoteRps" operation and parses the XML carried as text inside the response
 * root into a Document.
 */
package com.evbenix.nfse.sim.webservices;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeSim extends WSRetRecepcaoNFSe {

	private final Logger logger;
	
	public WSRetRecepcaoNFSeSim(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
        logger = Logger.getLogger(WSRetRecepcaoNFSeSim.class);
	}
	
	@Override
	public String getBody() {
		// The template uses only the positional specifiers %3$s, %4$s and %5$s, so the first two
		// arguments passed by sendData (version and environment type) never appear in the body.
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");

		return sb.toString();
	}

    @Override
    public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
        logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

        String version = XMLParser.getDocumentVersion(documentType.getRetornoEnvio(), parametro);
        String cnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());
        // Left-pads the CNPJ to 14 digits; for example, 1234567000189 has 13 digits and becomes
        // "01234567000189".
        cnpj = ("00000000000000".substring(0, 14 - cnpj.length()) + cnpj);
        // The issuer's getInscricaoEstadual value fills the InscricaoMunicipal element of the
        // body.
        String inscricao  = parametro.getEmitente().getInscricaoEstadual();
        
        String body = String.format(getBody(), version, parametro.getTipoAmbiente(), numeroRecibo, cnpj, inscricao);
               
        String head = getHead(parametro, version);

        // Schema validation of the body runs only when Java assertions are enabled.
        assert (XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null));
        String ret = call(parametro.getEmitente(), head, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());		

        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // The response root's text content is itself XML, which is parsed a second time below.
        ret = doc.getDocumentElement().getTextContent();

        logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);
        ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
        // The shared BUILDER is locked because a DocumentBuilder must not be used by two threads
        // at once.
        synchronized (BUILDER) {
            return BUILDER.parse(bais);
        }
    }
}
