/*
 * Turns record keys from Equiplano text input into the Type objects that parse them, then reads
 * values back out of the XML built from that input. Those values are the issuer's CNPJ, the RPS
 * issue date and the RPS number. The key map is static and filled once when the class loads, so
 * every instance returns the same Type objects. Before the inherited validation runs, a copy of
 * the document is made and its prestador element is removed. The singn method writes the extracted
 * document text to the given stream and then closes that stream.
 */
package com.evbenix.nfse.equiplano.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcContato;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcDadosServico;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcDadosTomador;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcEndereco;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcIdentificacaoPrestador;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcIdentificacaoRPS;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcOptanteSimplesNacional;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcRPS;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcStatusRPS;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcTipoTributacao;
import com.evbenix.nfse.equiplano.input.text.nfse.rps._TcValores;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.B2B;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeEquiplanoTypeFactory extends NFSeTypeFactory {
	private final static Logger logger = Logger.getLogger(NFSeEquiplanoTypeFactory.class);

	/**
	 * Maps each record key to its parser; the Type instances are shared across every lookup, so
	 * any state they hold is shared too.
	 */
	private final static Map<String, Type> LOCAL_MAP_EQUIPLANO = new HashMap<String, Type>();

	static {
		LOCAL_MAP_EQUIPLANO.put("RPS", new _TcRPS());
		LOCAL_MAP_EQUIPLANO.put("B", new _TcIdentificacaoRPS());
		// Key C has no dedicated class: a SingleType under rps fills dtEmissaoRps, the element
		// getDataEmissao reads back later.
		LOCAL_MAP_EQUIPLANO.put("C", new SingleType("rps", "dtEmissaoRps"));
		LOCAL_MAP_EQUIPLANO.put("D", new _TcTipoTributacao());
		LOCAL_MAP_EQUIPLANO.put("F", new _TcOptanteSimplesNacional());
		LOCAL_MAP_EQUIPLANO.put("H", new _TcStatusRPS());
		LOCAL_MAP_EQUIPLANO.put("J", new _TcDadosServico());
		LOCAL_MAP_EQUIPLANO.put("K", new _TcValores());
		LOCAL_MAP_EQUIPLANO.put("L", new _TcIdentificacaoPrestador());
		LOCAL_MAP_EQUIPLANO.put("M", new _TcDadosTomador());
		LOCAL_MAP_EQUIPLANO.put("N", new _TcEndereco());
		LOCAL_MAP_EQUIPLANO.put("O", new _TcContato());

		LOCAL_MAP_EQUIPLANO.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_EQUIPLANO.put("Z", new TcOutrasInformacoes());

		LOCAL_MAP_EQUIPLANO.put("B2B", new B2B());
		LOCAL_MAP_EQUIPLANO.put("EMAIL", new Email());
		LOCAL_MAP_EQUIPLANO.put("DA", new DocumentoAuxiliar());

		LOCAL_MAP_EQUIPLANO.put("BL", new Boleto());
		LOCAL_MAP_EQUIPLANO.put("BL5",  new Titulo());
		LOCAL_MAP_EQUIPLANO.put("BL23", new Moeda());
		LOCAL_MAP_EQUIPLANO.put("BL27", new Instrucao());
		// Linha serves two keys, told apart by the parent name it receives: instrucao here and
		// marketing for BL46.
		LOCAL_MAP_EQUIPLANO.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_EQUIPLANO.put("BL29", new Cedente());
		LOCAL_MAP_EQUIPLANO.put("BL35", new Sacado());
		LOCAL_MAP_EQUIPLANO.put("BL44", new Marketing());
		LOCAL_MAP_EQUIPLANO.put("BL46", new Linha("marketing"));	}

	/**
	 * Plain lookup: any key not registered above, such as "A" or "E", yields null.
	 */
	public Type getTypeFor(String key) {
		return LOCAL_MAP_EQUIPLANO.get(key);
	}

	@Override
	public Emitente getEmitente(Document xmlDocument, Document auxDocument) {
		// Only the first nrCnpj element is used, and item(0) gives null when none exists, which
		// the check covers.
		Node elementsByTagName = xmlDocument.getElementsByTagName("nrCnpj").item(0);
		if (elementsByTagName != null && !elementsByTagName.getTextContent().isEmpty()) {
			try {
				// The CNPJ text must be plain digits: a value like "12.345" throws
				// NumberFormatException. That error, and any SQLException, is logged and the
				// method falls through to return null.
				return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elementsByTagName.getTextContent()));
			} catch (SQLException e) {
				logger.error("Erro no acesso a base de dados", e);
			} catch (NumberFormatException e) {
				logger.error("Erro ao retornar CNPJ",e);
			}
		}
		return null;
	}

	@Override
	public String getSerie(Document xmlDocument, Document auxDocument) {
		// The series is fixed at "0" whatever the documents contain.
		return "0";
	}

	@Override
	protected String getDataEmissao(Document xmlDocument, Document auxDocument) {
		// The text is returned exactly as written, with no date parsing; a missing or empty
		// element gives null.
		Node elementsByTagName = xmlDocument.getElementsByTagName("dtEmissaoRps").item(0);
		if (elementsByTagName != null && !elementsByTagName.getTextContent().isEmpty()) {
			return elementsByTagName.getTextContent();
		}
		return null;
	}

	@Override
	public Long getNNFIni(Document xmlDocument, Document auxDocument) {
		Node elementsByTagName = xmlDocument.getElementsByTagName("nrRps").item(0);
		if (elementsByTagName != null && !elementsByTagName.getTextContent().isEmpty()) {
			// Unlike the CNPJ in getEmitente, a non-numeric nrRps is not caught here, so its
			// NumberFormatException reaches the caller.
			return Long.valueOf(elementsByTagName.getTextContent());
		}
		return null;
	}

	@Override
	public void singn(Document xml, IEmitenteProvider provider, OutputStream out) throws ParseException {
		 try {
			// Bytes use the platform default charset. The stream is closed here, so the caller
			// must not write to it afterwards; an IOException is logged and not rethrown.
			out.write(FilaScanner.extractDocument(xml).getBytes());
			out.flush();
			out.close();
		} catch (IOException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	@Override
	public boolean validate(ParametroEmitente emitente, Document documento, StringBuffer errorBucket) {
		Document novoDocumento = null;
		try {
			// Works on a deep copy so the caller's document keeps its prestador element.
			novoDocumento = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Node importNode = novoDocumento.importNode(documento.getDocumentElement(), true);
			novoDocumento.appendChild(importNode);
			
			// The document must contain a prestador element: otherwise item(0) is null and the
			// next line throws.
			Node importNode2 = novoDocumento.getElementsByTagName("prestador").item(0);
			importNode2.getParentNode().removeChild(importNode2);
		} catch (ParserConfigurationException e) {
			logger.error(e);
			// If no parser can be configured, validation falls back to the unmodified document,
			// prestador included.
			return super.validate(emitente, documento, errorBucket);
		}
		return super.validate(emitente, novoDocumento, errorBucket);
	}
}
