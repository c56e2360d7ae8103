/*
 * Handles NFS-e cancellations. It builds the pipe-delimited CANCELAMENTO text from a stored NFS-e
 * and maps the CANCELAMENTO record name to its Type. From a parsed cancellation XML it looks up
 * the emitente and the original document through the DAO factory, derives a key and signs the XML.
 * Signing first replaces AssinaturaCancelamento with a value computed from its own text, then
 * signs the whole root. Lookup failures are logged and yield null rather than throwing.
 */
package com.evbenix.nfse.sp.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sp.typefactory.cancelamento.types.Cancelamento;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.sun.org.apache.xpath.internal.XPathAPI;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSPTypeFactory  extends CancelamentoNFSeTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeSPTypeFactory.class);
	/**
	 * Holds only CANCELAMENTO, so getTypeFor returns null for any other name.
	 */
	private static final Map<String, Type> LOCAL_MAP = new HashMap<String, Type>();

	static {
		LOCAL_MAP.put("CANCELAMENTO",	new Cancelamento());
	}
	public Type getTypeFor(String name) {
		return LOCAL_MAP.get(name);
	}

	public Emitente getEmitente(Document doc,
			Document xmlAnterior) {
		try {
			// Uses the first CNPJ tag, or the first CPF tag when there is no CNPJ; the text is
			// parsed as a long, so leading zeros don't affect the lookup. Any failure, such as a
			// missing tag or non-numeric text, is logged and yields null.
			NodeList cnpj = doc.getElementsByTagName("CNPJ").getLength() > 0 ? doc
					.getElementsByTagName("CNPJ") : doc
					.getElementsByTagName("CPF");

			String strCnpj = cnpj.item(0).getTextContent();
			return AbstractDAOFactory.getFactory().getEmitenteDAO()
					.getEmitenteByCNPJ(Long.parseLong(strCnpj));
		} catch (Exception e){
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public String getChave(Document xmlLido,
			Document xmlAnterior) {

		Node tagCPF = xmlLido.getElementsByTagName("CPF").item(0) != null ? xmlLido
				.getElementsByTagName("CPF").item(0) : null;

		Node tagCNPJ = xmlLido.getElementsByTagName("CNPJ").item(0) != null ? xmlLido
				.getElementsByTagName("CNPJ").item(0) : null;
		Node tagNumeroNFe = xmlLido.getElementsByTagName("NumeroNFe").item(0);

		// The key joins the issuer number as written (CNPJ before CPF) to NumeroNFe: CNPJ
		// 01234567000190 and note 55 give 01234567000190_55.
		String cnpj = tagCNPJ != null ? tagCNPJ.getTextContent() : tagCPF
				.getTextContent();
		String nfNumero = tagNumeroNFe.getTextContent();
		String chave = cnpj + "_" + nfNumero;

		return chave;
	}
	
    public void singn(final Document doc, final IEmitenteProvider emitente, final OutputStream outputStream) throws ParseException {

        byte[] assinadoFinal;
        try {
        	// The AssinaturaCancelamento text is the string to sign; the emitente's stored
        	// attachment turns it into the value written back. This must happen before the root
        	// signature below so that signature covers it.
        	Node tagAssinaturaSaoPaulo = XPathAPI.selectSingleNode(doc, "*//AssinaturaCancelamento");
        	String assinaturaConcatenada = tagAssinaturaSaoPaulo.getTextContent();
        	int idEmitente = emitente.getEmitente().getCodigo();
			String assinaturaSaoPaulo = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(idEmitente)
					.assinarSH1WithRSA(assinaturaConcatenada);
			tagAssinaturaSaoPaulo.setTextContent(assinaturaSaoPaulo);
        	
        	// Signs a freshly parsed copy of the document; any failure, including the write, is
        	// wrapped in ParseException.
        	Document newDoc = FilaScanner.createDocument(FilaScanner.extractDocument(doc));
            assinadoFinal = DocumentSignature.assinarNohRaiz(emitente, newDoc);
            outputStream.write(assinadoFinal);
            outputStream.flush();
        } catch (Exception e) {
            throw new ParseException(e);
        }
    }
	public IDocumento getDocumento(Document xmlDocCanc,	Document xmlCancAnterior) {
		
		if (xmlDocCanc != null) {
			NodeList nodeCnpj =  xmlDocCanc.getElementsByTagName("CNPJ");
			NodeList nodeNumeroNF =  xmlDocCanc.getElementsByTagName("NumeroNFe");
			// codigoAutorizacao is read only from the previous cancellation XML; without it, or
			// without CNPJ or NumeroNFe in the current one, the method logs and returns null.
			NodeList nodeCodAutorizacao = xmlCancAnterior != null ? xmlCancAnterior.getElementsByTagName("codigoAutorizacao") : null;
			
			Node tagCnpj = null;
			if (nodeCnpj.getLength() > 0) {
				tagCnpj = nodeCnpj.item(0);
			}
			
			Node tagNumeroNF = null;
			if (nodeNumeroNF.getLength() > 0) {
				tagNumeroNF = nodeNumeroNF.item(0);
			}
			Node tagCodAutorizacao = null;
			if (nodeCodAutorizacao != null && nodeCodAutorizacao.getLength() > 0) {
				tagCodAutorizacao = nodeCodAutorizacao.item(0);
			}
			if (tagCnpj != null) {
				// Only CNPJ is accepted here, unlike getEmitente, which falls back to CPF;
				// non-numeric text throws NumberFormatException.
				Long cnpj = Long.parseLong(tagCnpj.getTextContent());
				Long numero = null;
				if (tagNumeroNF != null) {
					numero = Long.parseLong(tagNumeroNF.getTextContent());
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o element numeroNFe no Xml do Cancelamento!");
					return null;
				}
				String codAutorizacao = null;
				if (tagCodAutorizacao != null) {
					codAutorizacao = tagCodAutorizacao.getTextContent();
				} else {
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o codigo de Autorização no xml extendido do Cancelamento!");
					return null;
				}
				try {
					Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
					// The document is found by authorization code, note number and emitente; an
					// SQLException is logged and turned into null.
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(codAutorizacao, numero, emitente);
				} catch (SQLException e) {
					LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags codigoAutorizacao , numeroNFe , e CNPJ!");
					LOGGER.error(e.getMessage());
					return null;
				}
			} else {
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag CNPJ no xml do Cancelamento!");
				return null;
			}
		} else {
			LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
			return null;
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento doc,
			Integer cMotivoCancel, String xJustificativa, String numProtGuia,
			String tpDocRPS, String numRPS, 
			String dtaEmissaoRPS, Integer situacao) {

		String cnpj = String.valueOf(doc.getEmitente().getCnpj());
		// Left-pads to 14 digits; a longer value is clamped so substring takes 0 characters and
		// nothing is added. E.g. 1234567000190 becomes 01234567000190.
		cnpj =  "00000000000000".substring(0, 14	- (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		String numeroNFe = "0";
		String codigoVerificacao = "";
		try {
			// If parsing or either XPath lookup fails, the stack trace is printed and the defaults
			// 0 and an empty code remain.
			Document xmlNFSe = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ByteArrayInputStream(((NFSe) doc).getXmlDadosNFSe()));
			try {
				numeroNFe = XPathAPI.selectSingleNode(xmlNFSe, "*//NumeroNFe").getTextContent();
				codigoVerificacao = XPathAPI.selectSingleNode(xmlNFSe, "*//CodigoVerificacao").getTextContent();
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}

		StringBuffer xmlCancelamento = new StringBuffer();
		// Produces two CRLF-separated lines, e.g. CODIGOMUNICIPIO|9999 and
		// CANCELAMENTO|01234567000190||55|ABC123|7; the third CANCELAMENTO field is always empty.
		xmlCancelamento.append("CODIGOMUNICIPIO|").append(doc.getEmitente().getCodigoMunicipio()).append("\r\n");
		xmlCancelamento.append("CANCELAMENTO|").append(cnpj);
		xmlCancelamento.append("|").append("");
		xmlCancelamento.append("|").append(numeroNFe);
		xmlCancelamento.append("|").append(codigoVerificacao);
		xmlCancelamento.append("|").append(numRPS);
		
		return xmlCancelamento.toString();
	}
}
