/*
 * Resolves the layout's record codes to RPS type objects and adjusts RPS documents before
 * conversion and validation. All instances share one static code map, filled once in the static
 * block and then only read by getTypeFor. init optionally rebuilds the Servico/Discriminacao text
 * from the ITEM entries of the extended document when the issuer's CNPJ appears in the
 * INCLUIR_ITENS_DISCRIMINACAO setting, then strips ITENS from the send document and hands both to
 * the inherited init. validate checks a copy carrying the namespace attribute, leaving the
 * caller's document as it was.
 */
package com.evbenix.nfse.betha.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcDadosServico;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcFatura;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcItem;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcItens;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcNaturezaOperacao;
import com.evbenix.nfse.betha.typefactory.documento.types.rps.TcValores;
import com.evbenix.nfse.betha.util.CampoDiscriminacao;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.ParametroEmitente;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeBethaTypeFactory extends NFSeTypeFactory {

	/**
	 * Shared instance; the implicit public constructor still lets other code, such as the module
	 * factory, create its own instances.
	 */
	private static final NFSeBethaTypeFactory INSTANCE = new NFSeBethaTypeFactory();

	/**
	 * Filled only inside the static block; no shown code writes to it afterwards, so later lookups
	 * read a fixed map.
	 */
	private static final Map<String, Type> LOCAL_MAP_BETHA = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger.getLogger(NFSeBethaTypeFactory.class);

	private static final String TAG_RAIZ = "InfRps";
	private static final String DESCRICAO = "DESCRICAO";
	private static final String ITEMSERVICO = "ITEMSERVICO";
	private static final String ALIQUOTA = "ALIQUOTA";
	private static final String QUANTIDADE = "QUANTIDADE";
	private static final String VALORUNITARIO = "VALORUNITARIO";
	private static final String DEDUCOES = "DEDUCOES";
	private static final String DESCONTOCONDICIONADO = "DESCONTOCONDICIONADO";
	private static final String DESCONTOINCONDICIONADO = "DESCONTOINCONDICIONADO";
	private static final String TAG_DISCRIMINACAO = "Discriminacao";
	private static final String TAG_SERVICO = "Servico";
	private static final String TAG_CODIGOMUNICIPIO = "CodigoMunicipio";
	/**
	 * TAMANHO_MINIMO is added to the running length in the Discriminacao check, reserving two
	 * characters under the 2000-character cap.
	 */
	private static final int TAMANHO_MINIMO = 2;
	private static final int TAMANHO_MAXIMO = 2000;

	static {

		LOCAL_MAP_BETHA.put("RPS", new TcRPS());
		LOCAL_MAP_BETHA.put("A", new TcInfRps(null));
		LOCAL_MAP_BETHA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		LOCAL_MAP_BETHA.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
		LOCAL_MAP_BETHA.put("D", new TcNaturezaOperacao());
		LOCAL_MAP_BETHA.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
		LOCAL_MAP_BETHA.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
		LOCAL_MAP_BETHA.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
		LOCAL_MAP_BETHA.put("H", new SingleType(TAG_RAIZ, "Status"));
		LOCAL_MAP_BETHA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_BETHA.put("J", new TcDadosServico());
		LOCAL_MAP_BETHA.put("K", new TcValores());
		LOCAL_MAP_BETHA.put("KI", new TcItens(TAG_RAIZ, "ITENS"));
		LOCAL_MAP_BETHA.put("K2", new TcItem());
		LOCAL_MAP_BETHA.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_BETHA.put("M", new TcIdentificacaoTomador());
		LOCAL_MAP_BETHA.put("N", new TcEndereco());
		LOCAL_MAP_BETHA.put("O", new TcContato());
		LOCAL_MAP_BETHA.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_BETHA.put("Q", new TcDadosConstrucaoCivil());
		LOCAL_MAP_BETHA.put("Y", new TcFatura());
		LOCAL_MAP_BETHA.put("Z", new TcOutrasInformacoes());

		// The inherited helper receives the filled map and the InfRps root name.
		criarTagsComplementares(LOCAL_MAP_BETHA, TAG_RAIZ);
	}

	public static NFSeBethaTypeFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns null for a code with no entry, as HashMap.get does.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_BETHA.get(type);
	}

	/**
	 * Betha possui uma particularidade em relação aos demais padrões. É necessário
	 * colocar o atributo xmlns="http://www.betha.com.br/e-nota-contribuinte-ws" na
	 * primeira tag, no caso do RPS é a tag InfRps. Este método cria um novo
	 * documento para validação, apenas para não perder o documento original.
	 * 
	 * @param parametro parâmetros do emitente
	 * @param document documento a validar
	 * @param error recebe as mensagens de erro da validação
	 * @return resultado da validação
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {

		try {
			Document newDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// importNode with deep=true copies the whole tree, so the namespace attribute added
			// next never reaches the caller's document. That step requires the root's first child
			// to be an element, such as InfRps; a text node there would fail the cast.
			Element documentElement = (Element) newDocument.importNode(document.getDocumentElement(), true);
			newDocument.appendChild(documentElement);

			// Ajuste para utilizar o namespace quando trata-se de RPS
			((Element) documentElement.getFirstChild()).setAttribute("xmlns",
					"http://www.betha.com.br/e-nota-contribuinte-ws");

			return super.validate(parametro, newDocument, error);

		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}

		// Reached only when no builder can be created; the original document is then validated as
		// it is, without the namespace attribute.
		return super.validate(parametro, document, error);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		// Reads the first Cnpj anywhere in the document; it must be digits only, and leading zeros
		// drop out, e.g. "01234567000189" becomes 1234567000189, matching the Long values parsed
		// from the setting.
		String getCnpj = documento.getElementsByTagName("Cnpj").item(0).getTextContent();
		long cnpj = Long.parseLong(getCnpj);

		// The setting holds a comma-separated CNPJ list; Util turns it into a set of Long, and a
		// blank setting skips the Discriminacao step.
		String incluiItensDiscriminacao = ConfigCache.INSTANCE.getString("INCLUIR_ITENS_DISCRIMINACAO");

		if (StringUtils.isNotBlank(incluiItensDiscriminacao)) {
			Set<Long> cnpjs = Util.getValoresPropriedadesLong(incluiItensDiscriminacao, ",");
			if (!cnpjs.isEmpty()) {

				// Servico/Discriminacao
				// itens/DESCRICAO - itens/ITEMSERVICO - itens/ALIQUOTA - itens/DEDUCOES -
				// itens/DESCONTOCONDICIONADO - itens/DESCONTOINCONDICIONADO
				if (cnpjs.contains(cnpj)) {
					concatenaDiscriminacao(documento, documentoExtendido);
				}
			}
		}

		// ITENS is removed from the send document whether or not Discriminacao was built, before
		// the inherited init runs.
		removerCamposXmlEnvio(documento);

		return super.init(documento, documentoExtendido);
	}

	private void concatenaDiscriminacao(Document documento, Document documentoExtendido) {

		StringBuilder concatCampos = new StringBuilder();
		NodeList itens = documentoExtendido.getElementsByTagName("ITEM");

		if (itens.getLength() > 0) {

			int l = itens.getLength();
			for (int i = 0; i < l; i++) {

				// A fresh CampoDiscriminacao is stored in the field for each item because
				// formatFields writes into it; after the loop the field holds the last one built.
				discriminacao = new CampoDiscriminacao();
				Element item = (Element) itens.item(i);
				String concatCamposInterm = formatFields(item);
				// Stops at the first item that would push the text past the cap, e.g. 1990
				// characters so far plus a 9-character item gives 2+1990+9=2001 > 2000, so that
				// item and all later ones are dropped even if shorter ones follow.
				if (TAMANHO_MINIMO + concatCampos.length() + concatCamposInterm.length() > TAMANHO_MAXIMO) {
					LOGGER.error("A partir do item numero " + (i + 1)
							+ " não foram incluidos no campo Discriminacao para não exceder o tamanho máximo("
							+ TAMANHO_MAXIMO + ").");
					break;
				}
				concatCampos.append(concatCamposInterm);

			}

			// formatItens comes from the CampoDiscriminacao of the last item processed.
			String campoDiscriminacao = discriminacao.formatItens(concatCampos.toString());

			// Servico and CodigoMunicipio are looked up in both documents so the same text lands
			// in each.
			Node elServico = TypeUtils.getElement(documento.getDocumentElement(), TAG_SERVICO);
			Node elServicoEx = TypeUtils.getElement(documentoExtendido.getDocumentElement(), TAG_SERVICO);
			Node elCodigoMunicipio = TypeUtils.getElement(documento.getDocumentElement(), TAG_CODIGOMUNICIPIO);
			Node elCodigoMunicipioEx = TypeUtils.getElement(documentoExtendido.getDocumentElement(), TAG_CODIGOMUNICIPIO);

			if (StringUtils.isNotBlank(campoDiscriminacao)) {
				Node elDiscriminacao = TypeUtils.carregarOuCriar(documento, elServico, TAG_DISCRIMINACAO);
				Node elDiscriminacaoEx = TypeUtils.carregarOuCriar(documentoExtendido, elServicoEx,
						TAG_DISCRIMINACAO);
				elDiscriminacao.setTextContent(campoDiscriminacao);
				// insertBefore moves the node to just ahead of CodigoMunicipio; per DOM, a null
				// reference node appends it at the end of Servico instead.
				elServico.insertBefore(elDiscriminacao, elCodigoMunicipio);
				elDiscriminacaoEx.setTextContent(campoDiscriminacao);
				elServicoEx.insertBefore(elDiscriminacaoEx, elCodigoMunicipioEx);
			} else {
				LOGGER.error("Não foi realizado a montagem dos itens no campo Discriminacao.");
			}
		} else {
			LOGGER.error("O documento não possui itens para realizar a montagem no campo Discriminacao.");
		}
	}

	/**
	 * Set per item by concatenaDiscriminacao and read by formatFields, which needs it non-null; as
	 * instance state it is shared by all calls on the same instance.
	 */
	private CampoDiscriminacao discriminacao;

	/**
	 * Reads the eight item values and adds the service code to the description when it is not
	 * blank, e.g. "Consultoria" and "1.01" give "Consultoria - Cod Servico = 1.01", so the code
	 * appears both there and under ITEMSERVICO. Each value goes to formatField under its key, and
	 * the accumulated text is wrapped by formatItem.
	 */
	private String formatFields(Element i) {

		String descricaoServico = TypeUtils.getElementValue(i, "DescricaoServico");
		String codigoItemListaServico = TypeUtils.getElementValue(i, "CodigoItemListaServico");
		String aliquotaItemListaServico = TypeUtils.getElementValue(i, "AliquotaItemListaServico");
		String quantidade = TypeUtils.getElementValue(i, "Quantidade");
		String valorUnitario = TypeUtils.getElementValue(i, "ValorUnitario");
		String valorDeduzir = TypeUtils.getElementValue(i, "ValorDeduzir");
		String descontoCondicionado = TypeUtils.getElementValue(i, "DescontoCondicionado");
		String descontoIncondicionado = TypeUtils.getElementValue(i, "DescontoIncondicionado");

		if (StringUtils.isNotBlank(codigoItemListaServico))
			descricaoServico += " - Cod Servico = " + codigoItemListaServico;

		discriminacao.formatField(DESCRICAO, descricaoServico);
		discriminacao.formatField(ITEMSERVICO, codigoItemListaServico);
		discriminacao.formatField(ALIQUOTA, aliquotaItemListaServico);
		discriminacao.formatField(QUANTIDADE, quantidade);
		discriminacao.formatField(VALORUNITARIO, valorUnitario);
		discriminacao.formatField(DEDUCOES, valorDeduzir);
		discriminacao.formatField(DESCONTOCONDICIONADO, descontoCondicionado);
		discriminacao.formatField(DESCONTOINCONDICIONADO, descontoIncondicionado);

		return discriminacao.formatItem(discriminacao.getText());
	}

	private void removerCamposXmlEnvio(Document document) {

		// Only the first ITENS found under the root is removed; nothing happens when there is
		// none.
		Element elItens = TypeUtils.getElement(document.getDocumentElement(), "ITENS");
		if (elItens != null) {
			elItens.getParentNode().removeChild(elItens);
		}
	}
}
