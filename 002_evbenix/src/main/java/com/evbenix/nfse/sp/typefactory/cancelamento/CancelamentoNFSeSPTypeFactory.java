/*
 * Handles cancellation of São Paulo NFSe. It maps the "CANCELAMENTO" record type to a Cancelamento
 * type and resolves the emitente and stored document from the codigoEmitente, NumeroNFe and
 * codigoAutorizacao values in the extended document. It builds the pipe-delimited cancellation
 * text from the stored NFSe XML. It signs a request in two steps: the AssinaturaCancelamento text
 * is replaced by its RSA-SHA1 signature from the emitente's attachment, then the whole root is
 * signed as XML and written to the caller's stream.
 */
package com.evbenix.nfse.sp.typefactory.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.sp.typefactory.cancelamento.types.Cancelamento;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSPTypeFactory extends CancelamentoNFSeTypeFactory{
	/**
	 * Logger da classe
	 */
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeSPTypeFactory.class);
	
	/**
	 * Holds a single entry, so getTypeFor returns null for any key other than "CANCELAMENTO".
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_PRODAM = new HashMap<String, Type>();
	
	static{
		MAP_CANCELAMENTO_PRODAM.put("CANCELAMENTO", new Cancelamento());
		
	}
	
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_PRODAM.get(type);
	}

	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// The emitente code may sit anywhere in the extended document. A missing tag yields
			// null, but non-numeric text throws NumberFormatException, which is not caught here.
			Node codigoEmitente = XPathAPI.selectSingleNode(documentExtendido, "//codigoEmitente");
			if(codigoEmitente == null)
				return null;
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(codigoEmitente.getTextContent()));
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
		}
		return null;
	}

	public String getChave(Document documet, Document docExtendido) {
		Node cpfRemetente =	documet.getElementsByTagName("CPF").item(0) != null ? documet.getElementsByTagName("CPF").item(0) : null ;
		Node cnpjRemetente = documet.getElementsByTagName("CNPJ").item(0) != null ? documet.getElementsByTagName("CNPJ").item(0) : null ;
		Node numeroNota = 	documet.getElementsByTagName("NumeroNFe").item(0);
		String cnpj = cnpjRemetente != null ? cnpjRemetente.getTextContent() : cpfRemetente.getTextContent();
		String numeroNFSe = numeroNota.getTextContent();
		return cnpj + "_" + numeroNFSe;
	}

	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		try 
		{
			// The inner signature must be computed before the XML signature, because the XML
			// signature covers the replaced AssinaturaCancelamento text.
			final Node elAssinatura = XPathAPI.selectSingleNode(doc, "*//AssinaturaCancelamento");
			String assinatura = elAssinatura.getTextContent();
			int codigoEmitente = provider.getEmitente().getCodigo();
			AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(codigoEmitente);
			assinatura = anexoEmitente.assinarSH1WithRSA(assinatura);
			elAssinatura.setTextContent(assinatura);
		
			// The document is serialized and rebuilt before signing the root, so the signature
			// works on a freshly parsed copy of the edited content.
			doc = FilaScanner.createDocument(FilaScanner.extractDocument(doc));
			byte[] xmlAssinado = null;
			DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
			try {
				xmlAssinado = documentSignature.assinarNohRaiz(provider, doc);
			} catch (SignatureException e) {
				throw new ParseException(e);
			}
			baos.write(xmlAssinado);
			baos.flush();
		} 
		catch (Exception e) {
			throw new ParseException(e);
		}
	}

	public IDocumento getDocumento(Document document, Document extendedDocument) {
		// Each required value is checked in turn. The first one missing logs why and returns null,
		// without touching the database.
		if(extendedDocument != null){
			try {
				Node codigoEmitente = XPathAPI.selectSingleNode(extendedDocument, "//codigoEmitente");
				if(codigoEmitente == null){
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag codigoEmitente no xml do Cancelamento!");
					return null;
				}
				
				Node numeroNFe = XPathAPI.selectSingleNode(extendedDocument, "//NumeroNFe");
				if(numeroNFe == null){
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o element numeroNFe no Xml do Cancelamento!");
					return null;
				}
				
				Node codigoAutorizacao = XPathAPI.selectSingleNode(extendedDocument, "//codigoAutorizacao");
				if(codigoAutorizacao == null){
					LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe o codigo de Autorização no xml extendido do Cancelamento!");
					return null;
				}
				
				Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(Integer.valueOf(codigoEmitente.getTextContent()));
				return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(codigoAutorizacao.getTextContent(), Long.valueOf(numeroNFe.getTextContent()), emi);
			} catch (SQLException e) {
				// Only the exception message is logged here, not the stack trace.
				LOGGER.error("Não foi encontrado o emitente do Cancelamento, através das Tags codigoAutorizacao , numeroNFe , e CNPJ!");
				LOGGER.error(e.getMessage());
				return null;
			} catch (TransformerException e) {
				LOGGER.error("Erro ao obter informações do xml de cancelamento gerado para o padrão PRODAM.",e);
			}
		}
		// Also reached after a TransformerException, because that branch does not return.
		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo, 
			Integer codigoEmitente) {
		
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		//Completa o CNPJ com zeros a esquerda ate 14 digitos
		cnpj ="00000000000000".substring(0, 14-( cnpj.length()> 14 ? 14: cnpj.length()) )+ cnpj;

		// These defaults are sent if the stored NFSe XML cannot be parsed. DOCTYPE declarations
		// are rejected by the parser.
		String numeroNFSe= "0";
		String codigoVerificacao="";
		try{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document docNFSe = builder.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			try {
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//NumeroNFe").getTextContent();
				codigoVerificacao = XPathAPI.selectSingleNode(docNFSe, "*//CodigoVerificacao").getTextContent();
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
		
		// Produces two CRLF-separated lines: "CODIGOMUNICIPIO|<code>" and
		// "CANCELAMENTO|<cnpj>||<number>|<verification code>|<reason>", with an empty field after
		// the CNPJ.
		return  "CODIGOMUNICIPIO|"+		documento.getEmitente().getCodigoMunicipio()+"\r\n"+
				"CANCELAMENTO|"	+		cnpj								+"|"+
												"" +
												"|"+					numeroNFSe+"|"+
										codigoVerificacao+"|" +
												motivo; 
	}

	/**
	 * Returns 0 when NumeroNFe is absent or its text is not a number. The error is logged instead
	 * of thrown.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {
		Long nNFIni = 0L;
		try {
			if (XPathAPI.selectSingleNode(doc, "*//NumeroNFe")!=null){
				nNFIni = Long.valueOf(XPathAPI.selectSingleNode(doc, "*//NumeroNFe").getTextContent());
			}
		} catch (NumberFormatException nfe){
			LOGGER.error("Erro ao converter numero da NFSe para valor numerico.",nfe);
		} catch (Exception e) {
			LOGGER.error("Erro ao recuperar numero da NFSe.",e);
		}
		return nNFIni;
	}
}
