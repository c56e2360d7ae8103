/*
 * Maps the record codes of the integration text layout to ABRASF 2.x type handlers and adjusts the
 * XML they produce for RPS issuance. getTypeFor reads a static table that is filled once when the
 * class loads. init may replace the Id of InfDeclaracaoPrestacaoServico with the RPS number and
 * then delegates to the parent. orderDocuments sorts the declaration's children into a fixed
 * sequence, and singn signs the result. getChave builds a numeric key from the issuer, the
 * Competencia value and the RPS series and number, read from both documents.
 */
package com.evbenix.nfse.systempro.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.nfse.NFSeAbrasf2TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf201.TcValoresServicos;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.exception.ParseException;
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
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NFSeSystemProTypeFactory extends NFSeAbrasf2TypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeSystemProTypeFactory.class);
	/**
	 * Keys are layout record codes. getTypeFor consults only this map, so any code missing here
	 * resolves to null.
	 */
	private static final Map<String, Type> LOCAL_MAP_SYSTEMPRO = new HashMap<String, Type>();

	/**
	 * Child element names in the order required inside the declaration; orderDocuments fills the
	 * list on its first call and reuses it afterwards.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();

	static {
		LOCAL_MAP_SYSTEMPRO.put("RPS", new TcRps());
		// The declaration element is created in the ABRASF namespace, with "Id" given as its
		// identifying attribute name.
		LOCAL_MAP_SYSTEMPRO.put("A", new TcInfDeclaracaoPrestacaoServico("http://www.abrasf.org.br/nfse.xsd", "Id", true, false));
		LOCAL_MAP_SYSTEMPRO.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
		((Map) LOCAL_MAP_SYSTEMPRO).put("C", new TcDataEmissaoCompetencia());
		LOCAL_MAP_SYSTEMPRO.put("E", new TcRegimeEspecialTributacao("InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao"));
		LOCAL_MAP_SYSTEMPRO.put("F", new SingleType("InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional"));
		LOCAL_MAP_SYSTEMPRO.put("G", new TcIncentivoFiscal());
		LOCAL_MAP_SYSTEMPRO.put("H", new TcStatus());
		// The same identification type serves both the RPS's own IdentificacaoRps and the replaced
		// RPS; only the element name differs.
		LOCAL_MAP_SYSTEMPRO.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
		((Map) LOCAL_MAP_SYSTEMPRO).put("J", new TcDadosServico());
		((Map) LOCAL_MAP_SYSTEMPRO).put("K", new TcValoresServicos());
		LOCAL_MAP_SYSTEMPRO.put("L", new TcPrestador());
		LOCAL_MAP_SYSTEMPRO.put("M", new TcIdentificacaoTomador("InfDeclaracaoPrestacaoServico", "Tomador"));
		((Map) LOCAL_MAP_SYSTEMPRO).put("N", new TcEnderecoTomador());
		LOCAL_MAP_SYSTEMPRO.put("O", new TcContatoTomador());
		LOCAL_MAP_SYSTEMPRO.put("P", new TcIntermediario());
		LOCAL_MAP_SYSTEMPRO.put("Q", new TcConstrucaoCivil());

		// Codes from here on carry extra information, ERP and B2B data, e-mail and the auxiliary
		// boleto pieces. BL28 and BL46 share Linha and differ only by the parent name, instrucao
		// or marketing.
		LOCAL_MAP_SYSTEMPRO.put("Z", new TcOutrasInformacoes("InfDeclaracaoPrestacaoServico"));
		LOCAL_MAP_SYSTEMPRO.put("ERP", new TcERP("InfDeclaracaoPrestacaoServico"));
		LOCAL_MAP_SYSTEMPRO.put("B2B", new B2B());
		LOCAL_MAP_SYSTEMPRO.put("EMAIL", new Email());
		LOCAL_MAP_SYSTEMPRO.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_SYSTEMPRO.put("BL", new Boleto());
		LOCAL_MAP_SYSTEMPRO.put("BL5", new Titulo());
		LOCAL_MAP_SYSTEMPRO.put("BL23", new Moeda());
		LOCAL_MAP_SYSTEMPRO.put("BL27", new Instrucao());
		LOCAL_MAP_SYSTEMPRO.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_SYSTEMPRO.put("BL29", new Cedente());
		LOCAL_MAP_SYSTEMPRO.put("BL35", new Sacado());
		LOCAL_MAP_SYSTEMPRO.put("BL44", new Marketing());
		LOCAL_MAP_SYSTEMPRO.put("BL46", new Linha("marketing"));
	
	}

	@Override
	public Type getTypeFor(String type) {
		return LOCAL_MAP_SYSTEMPRO.get(type);
	}


	@Override
	public Document[] orderDocuments(final Document documento, final Document documentoExtendido) {
		// The isEmpty check stops the names from being appended again on later calls.
		if (ORDEM.isEmpty()) {
			ORDEM.add("Rps");
			ORDEM.add("Competencia");
			ORDEM.add("Servico");
			ORDEM.add("Prestador");
			ORDEM.add("Tomador");
			ORDEM.add("Intermediario");
			ORDEM.add("ConstrucaoCivil");
			ORDEM.add("RegimeEspecialTributacao");
			ORDEM.add("OptanteSimplesNacional");
			ORDEM.add("IncentivoFiscal");
			ORDEM.add("DadosAuxiliares");
			ORDEM.add("extendedInfo");
		}

		// Reorders the children of the root's first child, which is the declaration under Rps, to
		// follow ORDEM. Both documents get the same treatment so their structures stay aligned.
		XMLUtils.orderChildsNode(documento.getFirstChild().getFirstChild(), ORDEM, false);
		XMLUtils.orderChildsNode(documentoExtendido.getFirstChild().getFirstChild(), ORDEM, false);

		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public Document[] init(final Document documento, final Document documentoExtendido) {
		// When there is no emitente or its CNPJ is null, cnpj stays 0 and is checked against the
		// configured list as 0.
		final Emitente emitente = getEmitente(documento, documentoExtendido);

		long cnpj = 0L;
		if (emitente != null && emitente.getCnpj() != null) {
			cnpj = emitente.getCnpj();
		}

		try {

			// The path is relative to the document node, so it matches only when the root element
			// is Rps.
			final Element elInf = (Element) XPathAPI.selectSingleNode(documento, "Rps/InfDeclaracaoPrestacaoServico");

			if (elInf != null) {
				// The Id is overwritten with the RPS number from the extended document only when
				// the issuer's CNPJ is not in the USAR_ID_LAYOUT_INTEGRACAO list; listed issuers
				// keep the Id the layout supplied.
				if (!verificarCnpjIdRps(documento, documentoExtendido, cnpj)) {
					elInf.setAttribute("Id", getNNFIni(documento, documentoExtendido).toString());
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// The parent's init runs after the Id has been set, so it sees the final attribute.
		return super.init(documento, documentoExtendido);
	}

	public boolean verificarCnpjIdRps(final Document documento, final Document documentoExtendido, final long cnpj) {
		// The setting is a comma-separated list of CNPJs. For example, with "111,222", a cnpj of
		// 222 returns true and 333 returns false; a blank setting always returns false.
		final String usarIdLayoutIntegracao = ConfigCache.INSTANCE.getString("USAR_ID_LAYOUT_INTEGRACAO");
		if (StringUtils.isNotBlank(usarIdLayoutIntegracao)) {
			Set<Long> cnpjs = Util.getValoresPropriedadesLong(usarIdLayoutIntegracao, ",");

			if (!cnpjs.isEmpty() && cnpjs.contains(cnpj)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// A SignatureException is wrapped in ParseException, so callers deal with a single
			// checked exception type.
			documentSignature.assinarDocumento(provider, doc, baos, "InfDeclaracaoPrestacaoServico", "Rps", 0);
		} catch (SignatureException e) {
			throw new ParseException(e);
		} 
		
		
	}
	
	/**
	 * Reads the RPS number from the extended document only. It returns null when the node is
	 * absent or the XPath query fails, and Long.parseLong throws on text that is not numeric.
	 */
	public Long getNNFIni(final Document doc,final Document docExtendido) {
		try {
			final Node node = XPathAPI.selectSingleNode(docExtendido, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero");
			if (node == null) {
				return null;
			}
			return Long.parseLong(node.getTextContent());
		} catch (final TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}
	public String getSerie(final Document doc,final Document docExtendido) {
		try {
			final Node node = XPathAPI.selectSingleNode(docExtendido, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (final TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Unlike the number and series getters, an XPath failure here is rethrown unchecked instead of
	 * being logged and turned into null.
	 */
	protected String getDataEmissao(final Document doc,final Document docExtendido) {
		try {
			final Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Competencia");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (final TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	public String getChave(final Document document,final Document  docExtendido) {
		Emitente emitente = getEmitente(document, docExtendido);
		if (emitente == null) {
			// Without an emitente no key can be built, so an empty string is returned.
			return "";
		}

		// Left-pads the UF code to two digits, for example 5 becomes "05".
		String uf = Byte.toString(emitente.getUf());
		uf = "00".substring(0, 2 - uf.length()) + uf;

		String cnpj = Long.toString(emitente.getCnpj());
		// Left-pads the CNPJ to 14 digits, for example 1234567000190 becomes "01234567000190".
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

		// Takes characters 2 to 6 of Competencia, which for a yyyy-MM-dd value is "yy-MM". A null
		// or empty value gives "00000", and the XPath query runs up to three times.
		String dataEmissao = null != getDataEmissao(document, docExtendido) && !getDataEmissao(document, docExtendido).isEmpty() ? getDataEmissao(document, docExtendido).substring(2, 7) : "00000";

		String serie = this.getSerie(document, docExtendido);
		// Left-pads the series to five characters, so "1" becomes "00001"; a missing series gives
		// "00000".
		serie = null != serie ? "00000".substring(0, 5 - serie.length()) + serie : "00000";

		String numero = Long.toString(this.getNNFIni(document, docExtendido));
		numero = "000000000000000".substring(0, 15 - numero.length()) + numero;

		// The parts are joined as UF, date, CNPJ, series and number, which is 2+5+14+5+15 = 41
		// characters. This order differs from the order in which the parts are built.
		return uf + dataEmissao + cnpj + serie + numero;
	}
}
