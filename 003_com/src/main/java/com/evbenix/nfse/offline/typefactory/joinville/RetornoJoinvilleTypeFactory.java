/*
 * Handles offline return files for Joinville NFSe. init re-parses both return documents from
 * FilaScanner.extractDocument text, using a parser factory with external entities, external DTD
 * loading and XInclude switched off. getEmitente finds the issuer by the CNPJ at
 * lote/prestador/documento, and persist applies a return to stored documents for that issuer. With
 * an empty lote/observacao, each rps is marked AUTORIZADA_OFF_LINE with its NFSe number and code;
 * otherwise every document of the lote is marked REJEITADA with the observation as its reason.
 * Most other overrides return null or false, or do nothing.
 */
package com.evbenix.nfse.offline.typefactory.joinville;

import com.evbenix.nfse.dao.jpa.NFSeJPADAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoJoinvilleTypeFactory extends RetornoTypeFactory {

	private static final Logger LOGGER = Logger.getLogger(RetornoJoinvilleTypeFactory.class);

	@Override
	public void setTypeFor(String padrao, Type type) {
	}

	@Override
	public Type getTypeFor(String versao) {
		return null;
	}
	
	@Override
	public String getChave(Document dadosEnvio, Document dadosEnvioExtendido) {
		return null;
	}

	@Override
	public String getDelimiter() {
		// The brackets make the dot literal when the value is read as a regular expression, so
		// "a.b" would split into "a" and "b".
		return "[.]";
	}

	@Override
	public Document[] init(Document retorno, Document dadosRetornoExtendido) {
		
		try {
			
			DocumentBuilderFactory factory = criarDocumentBuilderFactory();
			// If this parse throws, the catch below returns both original documents. If only the
			// second parse fails, the first slot already holds the re-parsed document and the
			// second keeps its input.
			retorno = factory.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(retorno).getBytes()));
			dadosRetornoExtendido = factory.newDocumentBuilder().parse(new ByteArrayInputStream(FilaScanner.extractDocument(dadosRetornoExtendido).getBytes()));
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		
		return new Document[] { retorno, dadosRetornoExtendido };
	}
	
	/**
	 * Each call builds a new factory, so the feature settings are not shared between callers.
	 */
	private static DocumentBuilderFactory criarDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}
	
	@Override
	public Emitente getEmitente(Document dadosEnvio, Document dadosEnvioExtendido) {
		try {
			
			Node n = null;
			
			// The path is relative to the document node, so it only matches when lote is the root
			// element.
			n = XPathAPI.selectSingleNode(dadosEnvio, "lote/prestador/documento");
			
			if (n == null)
				return null;

			String cnpj = n.getTextContent();
			
			// Text such as "12.345.678/0001-90" makes new Long throw NumberFormatException. The
			// catch logs it and the method returns null, just as it does when the node is missing.
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(new Long(cnpj));
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		} 
		
		return null;
		
	}

	@Override
	public Long getNNFFin(Document dadosEnvio, Document dadosEnvioExtendido) {
		return null;
	}

	@Override
	public Long getNNFIni(Document dadosEnvio, Document dadosEnvioExtendido) {
		return null;
	}

	@Override
	public String getSerie(Document dadosEnvio, Document dadosEnvioExtendido) {
		return null;
	}
	
	@Override
	public void persist(Emitente emitente, Document dadosRetorno, Document dadosRetornoExtendido, Fila fila, boolean rejeicao, String motivo) throws ScanNaoHabilitadoException, SQLException, DocumentoAutorizadoException {
		
		try {
		
			NodeList rps = XPathAPI.selectNodeList(dadosRetorno, "*//rps");
			DocumentoDAO dao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			
			Element observacao = (Element) XPathAPI.selectSingleNode(dadosRetorno, "lote/observacao");
			// The incoming motivo argument is replaced; only the return's own observation decides
			// between authorising and rejecting.
			motivo = observacao != null ? observacao.getTextContent() : "";
			
			// Sem observação no lote: cada RPS retornado é autorizado
			if (motivo.trim().equals("")) {
				
				for (int i = 0; i < rps.getLength(); i++) {
					
					Element RPS = (Element) rps.item(i);
					
					Element numero = (Element) XPathAPI.selectSingleNode(RPS, "numero");
					Element serie = (Element) XPathAPI.selectSingleNode(RPS, "serie");
					
					// A missing numero or serie element throws NullPointerException, which is
					// wrapped as SQLException and stops the loop. RPS handled earlier in the loop
					// have already been passed to update.
					Long numeroRPS = new Long(numero.getTextContent());
					String serieRPS = serie.getTextContent();
					
					// The cast throws ClassCastException if the factory's DAO is not NFSeJPADAO;
					// that exception is also wrapped as SQLException.
					NFSeJPADAO documentoDAO = (NFSeJPADAO)AbstractDAOFactory.getFactory().getDocumentoDAO();
					
					// Only documents still RECEBIDA_OFF_LINE or REJEITADA are matched, so an RPS
					// that is already authorised falls through to the log branch.
					NFSe nfse = documentoDAO.getDocumento(serieRPS, numeroRPS, emitente, DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.REJEITADA);
					
					if (nfse != null) {
						
						Element nfem_numero = (Element) XPathAPI.selectSingleNode(RPS, "nfem_numero");
						Element nfem_codigo = (Element) XPathAPI.selectSingleNode(RPS, "nfem_codigo_verificacao");
						
						Long numeroNFSe = new Long(nfem_numero.getTextContent());
						String codigoVerificacao = nfem_codigo.getTextContent();
						
						nfse.setNumeroNFSe(numeroNFSe);
						// The verification code is stored in the protocoloEnvio field.
						nfse.setProtocoloEnvio(codigoVerificacao);
						// Each authorised document gets a copy of the whole return, not just its
						// own rps element.
						nfse.setDadosRetorno(FilaScanner.extractDocument(dadosRetorno).getBytes());
						nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
						
						dao.update(nfse);
						
					} else {
						
						LOGGER.info(new StringBuilder("Tentativa de retorno e atualização para o RPS número: ")
							.append(numeroRPS)
							.append(" série: ")
							.append(serieRPS)
							.append(" do emitente: ")
							.append(emitente)
							.append(" falhou pois o documento não foi localizado").toString());
						
					}
					
				}
				
			} else {
				
				
				Element numero = (Element) XPathAPI.selectSingleNode(dadosRetorno, "lote/numero");
				// The lote number must parse as an int, or the whole return fails.
				int numLote = Integer.parseInt(numero.getTextContent());
				
				// The lote is looked up by number within this issuer only.
				Lote lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByNumero(emitente, numLote);
				
				if (lote != null) {
					
					for (IDocumento doc : lote.retornarDocumentos()) {
						
						doc.setMotivo(motivo);
						doc.setDadosRetorno(FilaScanner.extractDocument(dadosRetorno).getBytes());
						doc.setStatus(DocumentoStatus.REJEITADA);
						dao.update(doc);
						
						// One ERRO history entry is written per rejected document, keyed by that
						// document's chave.
						AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), motivo, HistoricoStatus.ERRO);
						
					}
					
				} else {
					
					LOGGER.info(new StringBuilder("Tentativa de retorno offline para o emitente ")
						.append(emitente)
						.append(" falhou pois o lote ")
						.append(numLote)
						.append(" não foi localizado").toString());
					
				}
				
			}
			
		} catch (Exception e) {
			// All exceptions are logged here and reported to the caller; any exception that is
			// not declared is wrapped in a SQLException.
			LOGGER.error(e.getMessage(), e);
			if (e instanceof SQLException)
				throw (SQLException) e;
			if (e instanceof ScanNaoHabilitadoException)
				throw (ScanNaoHabilitadoException) e;
			if (e instanceof DocumentoAutorizadoException)
				throw (DocumentoAutorizadoException) e;
			throw new SQLException(e.getMessage(), e);
		}
		
	}
	
	@Override
	public String getURLErro(ParametroEmitente parametroEmitente) {
		return null;
	}

	@Override
	public boolean validate(ParametroEmitente parametroEmitente,
			Document dadosRetorno, StringBuffer msgErro) {
		// Always reports the return as not valid, whatever the inputs.
		return false;
	}
	
	@Override
	public List<DadosEmail> getDadosEmail(Document retorno) {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document emissao, Document emissaoExtendido) {
	}

}
