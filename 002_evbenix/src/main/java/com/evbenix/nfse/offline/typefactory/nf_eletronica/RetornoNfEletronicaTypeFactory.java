/*
 * Rebuilds, from an NF-Eletronica return file, the return-format documents for the RPS that was
 * previously sent offline. init reads the RPS number, emission date and taker CPF/CNPJ from the
 * parsed return. It then searches the documents of every emitter whose municipality uses the
 * NF_ELETRONICA template and keeps the first one whose date and taker match. That document's
 * stored send and extended XML are converted to return format and the NFSe number is copied in.
 * The type map and the replacement list are static and shared by all instances.
 */
package com.evbenix.nfse.offline.typefactory.nf_eletronica;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.nf_eletronica.types.RetNF_Eletronica;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoNfEletronicaTypeFactory extends NFSeOfflineRetornoTypeFactory {
	Logger logger = Logger.getLogger(RetornoNfEletronicaTypeFactory.class);
	/**
	 * Static and shared, so setTypeFor on any instance changes what getTypeFor returns everywhere.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	private static final List<String[]> LIST_REPLACE_VALUES_NF_ELETRONICA = new ArrayList<String[]>(0);

	static {
		TYPES.put("1", new RetNF_Eletronica());
		// XPath pair passed to replaceTagValues: numeroNF on the return side and InfNfse/Numero in
		// the rebuilt documents.
		LIST_REPLACE_VALUES_NF_ELETRONICA.add(new String[] { "*//numeroNF", "*//InfNfse/Numero" });
	}
	@Override
	public Type getTypeFor(String type) {
		// The requested name is ignored; every line gets whatever is stored under key "1".
		return TYPES.get("1");
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		TYPES.put(typeName, type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			String numeroRpsXML = XPathAPI.selectSingleNode(documento, "*//referenciaRPS").getTextContent();
			String dataEmissaoXML = XPathAPI.selectSingleNode(documento, "*//dataEmissao").getTextContent();
			String cpfCnpjTomadorXML = XPathAPI.selectSingleNode(documento, "*//cpfCnpjTomador").getTextContent();
			List<IDocumento> listaDocumentos = new ArrayList<IDocumento>();
			List<Emitente> listaEmitentes = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitentes();
			//atraves da lista de emitentes, obtem todos os documentos com o respectivo numero de RPS
			for (Emitente emitente:listaEmitentes){
				String template = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "TEMPLATE");
				if ("NF_ELETRONICA".equalsIgnoreCase(template)){
					// Drops the first four characters of the RPS reference before parsing, e.g.
					// "000100123" becomes 123. Only documents in the two offline statuses are
					// searched.
					IDocumento documentoRps = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(
									Long.valueOf(numeroRpsXML.substring(4)), //obtem somente o numero do RPS removendo os primeiros digitos
									emitente, new DocumentoStatus[]{DocumentoStatus.AUTORIZADA_OFF_LINE,
									DocumentoStatus.RECEBIDA_OFF_LINE});
					if (documentoRps != null)
						listaDocumentos.add(documentoRps);
				}
			}
			//se nao encontrou nenhum documento
			if (listaDocumentos.isEmpty()){
				logger.error("Não foi encontrado documentos do padrão NF-Eletronica com o RPS: " + numeroRpsXML);
				return null;
			}
			//compara cada documento em aberto sendo criando uma NFSe com os dados extendidos do documento
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			
			// Strips formatting so the value compares with the digits in the send XML. For example
			// "12.345.678/0001-95" becomes "12345678000195", which has 14 digits and takes the
			// Cnpj branch; any other length is checked against Cpf.
			cpfCnpjTomadorXML = cpfCnpjTomadorXML.replace(".", "").replace("/", "").replace("-", "").trim();
			for (IDocumento doc:listaDocumentos){
				Date dataEmissao = doc.getDataEmissao();
				// The stored date is formatted as dd/MM/yyyy and compared as text, so the return
				// file's dataEmissao must use exactly that form.
				if (dataEmissao != null && sdf.format(dataEmissao).equals(dataEmissaoXML)){
					//Para cada documento transformar o xml de envio para o documento no formato de retorno que ficara na pasta FILA
					//Compara o cpf/cnpj do tomador do documento de envio com o do arquivo de retorno
					Document dadosEnvio = FilaScanner.createDocument(new String(doc.getDadosEnvio()));
					Boolean controle = false;
					//se for um cnpj 
					if(cpfCnpjTomadorXML.length()==14){
						String cnpj = XPathAPI.selectSingleNode(dadosEnvio, "*//M/Cnpj").getTextContent();
						if(cnpj.equals(cpfCnpjTomadorXML))
							controle = true;
					}else{
						String cpf = XPathAPI.selectSingleNode(dadosEnvio, "*//M/Cpf").getTextContent();
							if(cpf.equals(cpfCnpjTomadorXML))
								controle = true;
					}
					if (controle){
						// The first document matching both date and taker wins. Its send and
						// extended XML each get the same conversion and replacement, fed from
						// documento and documentoExtendido respectively.
						dadosEnvio = criaDocumentoRetorno(dadosEnvio);
						dadosEnvio = replaceTagValues(documento, dadosEnvio, LIST_REPLACE_VALUES_NF_ELETRONICA);
						Document dadosExtendidos = FilaScanner.createDocument(new String(doc.getDadosExtendidos()));
						dadosExtendidos = criaDocumentoRetorno(dadosExtendidos);
						dadosExtendidos = replaceTagValues(documentoExtendido, dadosExtendidos, LIST_REPLACE_VALUES_NF_ELETRONICA);
						return new Document[]{dadosEnvio, dadosExtendidos};
					}
				}
			}
		} catch (SQLException e) {
			// Database, DOM and XPath failures are logged and yield null, the same result as
			// finding no match.
			logger.error(e, e.getCause());
			return null;
		} catch (DOMException e) {
			logger.error(e, e.getCause());
			return null;
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
			return null;
		}
		// Reached when documents were found but none matched both date and taker.
		return null;
	}

	@Override
	public String getSerieNFSe(Document doc, Document docExtendido) {
		try {
			// Only the main document is read; a missing Serie node gives null instead of an error.
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}
}
