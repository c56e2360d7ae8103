/*
 * Queries the outcome of a submitted lot by its protocol number. getBody returns a String.format
 * template. sendData fills it with the protocol, the zero-padded CNPJ and the registration number,
 * then runs the inherited call with no header. The reply is parsed twice, first to unwrap the
 * root's text and then to turn that text into the returned Document.
 */
package com.evbenix.nfse.freire.webservice;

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

public final class WSRetRecepcaoNFSeFreire
    extends WSRetRecepcaoNFSe {

    private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeFreire.class);



    public WSRetRecepcaoNFSeFreire(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");

    }
    
    /**
     * Positional specifiers: %3$s is the protocol, %4$s the CNPJ and %5$s the registration number,
     * matching the argument order in sendData.
     */
    public String getBody(){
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

    /**
     * Consulta no webService o retorno do lote enviado.
     * @param parametro Parametros de construcao das tags do XML
     * @return Retorna o objeto XML com o retorno do Lote
     * @throws ServiceException
     * @throws SAXException
     * @throws IOException
     */
    public Document sendData(ParametroEmitente parametro, String recibo, Number lote)
            throws ServiceException, SAXException, IOException {

    	logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + lote);
        // The version read here is the first format argument.
        String versao = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametro);


        // The CNPJ is left-padded to 14 digits: 1234567000190 (13 digits) becomes
        // "01234567000190". More than 14 digits makes the substring end negative and throws
        // StringIndexOutOfBoundsException.
        String emitenteCnpj = Long.toString(parametro.getEmitente().getCnpj().longValue());
        String zeros = "00000000000000";
        emitenteCnpj = zeros.substring(0, 14 - emitenteCnpj.length()) + emitenteCnpj;
        // This value from getInscricaoEstadual fills the InscricaoMunicipal element of the
        // template.
        String emitenteInscricaoEstadual = parametro.getEmitente().getInscricaoEstadual();

        String xmlDados = String.format(getBody(), versao, parametro.getTipoAmbiente(), recibo, emitenteCnpj,emitenteInscricaoEstadual);
        // Schema validation runs only with assertions enabled.
        assert(XMLParser.parse(parametro, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(xmlDados.getBytes()), null));
        // The lot number's string form is the message id for the recorded envelopes.
        String ret = call(parametro.getEmitente(), null, xmlDados, this.operationName, this.modulo.getModuleName(), false, MessageType.RET_RECEPCAO, lote.toString());

        // The root's text content holds the inner reply XML, which is parsed again into the
        // Document returned below.
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        ret = doc.getDocumentElement().getTextContent();
        logger.info("Retorno do webService de retorno de recepção de lote Lote " + lote + " : " + ret);

        return StringUtil.StringToXmlDocumentISO_8859_1(ret);
    }
}
