/*
 * Reads a batch query reply from the prefeitura's NFSe web service (GINFES schemas) and turns it
 * into one result map per RPS, and supplies the GINFES-specific protected methods of
 * RetornoRPSTask. A static table pairs each RPS field path with the matching NFSe path, optionally
 * with number formats, and getKeySet and getValue expose it. obterRetornoDocumentos queries the
 * batch and saves the raw reply on each document. It then reports the chosen error message or,
 * when an NFSe for the RPS number is found, reports code 100 with issue date, verification code
 * and NFSe XML, marking any replaced NFSe as SUBSTITUIDA. compararDocumentoEmDuplicidade adds an
 * ItemListaServico check, reading that NFSe XML back from dadosExtendidos.
 */
package com.evbenix.nfse.ginfes.monitor;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.util.MultiValue;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.collections.keyvalue.MultiKey;
import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RetornoRpsGinfesTask extends RetornoRPSTask {

	/** Pares de caminhos (RPS, NFSe) comparados e os formatos numéricos usados na comparação **/
	private static final MultiKeyMap campoCampoGinfes;

	static {

		// Each key is a MultiKey of (RPS path, NFSe path); the value is null for fields with no
		// number format, or a MultiValue wrapping a two-slot DecimalFormat array in which one or
		// both slots hold a format for that field.
		campoCampoGinfes = new MultiKeyMap();

		DecimalFormat valor_2casas_decimais = new DecimalFormat("0.00");				
		// getDecimalFormatSymbols hands back a copy, so the '.' separator only takes effect once
		// the copy is set back on the format; with it, 1234.5 formats as "1234.50" whatever the
		// default locale.
		DecimalFormatSymbols symbols = valor_2casas_decimais.getDecimalFormatSymbols();
		symbols.setDecimalSeparator('.');
		valor_2casas_decimais.setDecimalFormatSymbols(symbols);

		// Pattern 0% with multiplier 100 and no fraction digits turns a fraction into a whole
		// percent: 0.05 formats as "5%", and 0.025 rounds half-even to "2%".
		DecimalFormat percent_2casas_multiplier_100_from_RPS_to_NFSe = new DecimalFormat("0%");				
		percent_2casas_multiplier_100_from_RPS_to_NFSe.setMultiplier(100);
		percent_2casas_multiplier_100_from_RPS_to_NFSe.setMaximumFractionDigits(0);
		percent_2casas_multiplier_100_from_RPS_to_NFSe.getDecimalFormatSymbols().setDecimalSeparator('.');
		percent_2casas_multiplier_100_from_RPS_to_NFSe.setDecimalFormatSymbols(percent_2casas_multiplier_100_from_RPS_to_NFSe.getDecimalFormatSymbols());

		// Same percent pattern with multiplier 1, so the number is taken as already a percent: 5
		// formats as "5%" and 2.5 rounds half-even to "2%".
		DecimalFormat percent_2casas_multiplier_1_from_NFSe_to_RPS = new DecimalFormat("0%");				
		percent_2casas_multiplier_1_from_NFSe_to_RPS.setMultiplier(1);
		percent_2casas_multiplier_1_from_NFSe_to_RPS.setMaximumFractionDigits(0);
		percent_2casas_multiplier_1_from_NFSe_to_RPS.getDecimalFormatSymbols().setDecimalSeparator('.');
		percent_2casas_multiplier_1_from_NFSe_to_RPS.setDecimalFormatSymbols(percent_2casas_multiplier_1_from_NFSe_to_RPS.getDecimalFormatSymbols());

		// Pairs must stay unique, since putting the same pair again replaces its value. The NFSe
		// side sits under /CompNfse/Nfse/InfNfse, and the prestador and tomador paths differ in
		// shape between the two sides, as the Cnpj and Tomador lines show.
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IdentificacaoRps/Numero", "/CompNfse/Nfse/InfNfse/IdentificacaoRps/Numero"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IdentificacaoRps/Serie", "/CompNfse/Nfse/InfNfse/IdentificacaoRps/Serie"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IdentificacaoRps/Tipo", "/CompNfse/Nfse/InfNfse/IdentificacaoRps/Tipo"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/NaturezaOperacao", "/CompNfse/Nfse/InfNfse/NaturezaOperacao"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/RegimeEspecialTributacao", "/CompNfse/Nfse/InfNfse/RegimeEspecialTributacao"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/OptanteSimplesNacional", "/CompNfse/Nfse/InfNfse/OptanteSimplesNacional"), null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/IncentivadorCultural", "/CompNfse/Nfse/InfNfse/IncentivadorCultural"), null);
		// Money fields carry the two-decimal format in one slot only, and which slot varies:
		// ValorServicos, ValorDeducoes, ValorIss, BaseCalculo and ValorLiquidoNfse use the second
		// slot, the other amounts the first.
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorServicos", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorServicos"),   new MultiValue(new DecimalFormat[]{null, valor_2casas_decimais}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorDeducoes", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorDeducoes"),   new MultiValue(new DecimalFormat[]{null, valor_2casas_decimais}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorPis", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorPis"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorCofins", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorCofins"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorInss", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorInss"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorIr", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIr"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorCsll", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorCsll"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/IssRetido", "/CompNfse/Nfse/InfNfse/Servico/Valores/IssRetido"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorIss", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIss"),   new MultiValue(new DecimalFormat[]{null, valor_2casas_decimais}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorIssRetido", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorIssRetido"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/OutrasRetencoes", "/CompNfse/Nfse/InfNfse/Servico/Valores/OutrasRetencoes"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/BaseCalculo", "/CompNfse/Nfse/InfNfse/Servico/Valores/BaseCalculo"),   new MultiValue(new DecimalFormat[]{null,valor_2casas_decimais}));
		// Aliquota is the only pair with both slots filled, one percent format scaling by 1 and
		// the other by 100, so a rate written as 5 on one side and as 0.05 on the other both give
		// "5%".
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/Aliquota", "/CompNfse/Nfse/InfNfse/Servico/Valores/Aliquota"),   new MultiValue(new DecimalFormat[]{percent_2casas_multiplier_1_from_NFSe_to_RPS,percent_2casas_multiplier_100_from_RPS_to_NFSe}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/ValorLiquidoNfse", "/CompNfse/Nfse/InfNfse/Servico/Valores/ValorLiquidoNfse"),   new MultiValue(new DecimalFormat[]{null, valor_2casas_decimais}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/DescontoIncondicionado", "/CompNfse/Nfse/InfNfse/Servico/Valores/DescontoIncondicionado"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Valores/DescontoCondicionado", "/CompNfse/Nfse/InfNfse/Servico/Valores/DescontoCondicionado"),   new MultiValue(new DecimalFormat[]{valor_2casas_decimais,null}));
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/CodigoTributacaoMunicipio", "/CompNfse/Nfse/InfNfse/Servico/CodigoTributacaoMunicipio"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/Discriminacao", "/CompNfse/Nfse/InfNfse/Servico/Discriminacao"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Servico/CodigoMunicipio", "/CompNfse/Nfse/InfNfse/Servico/CodigoMunicipio"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Prestador/Cnpj", "/CompNfse/Nfse/InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Prestador/InscricaoMunicipal", "/CompNfse/Nfse/InfNfse/PrestadorServico/IdentificacaoPrestador/InscricaoMunicipal"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/IdentificacaoTomador/CpfCnpj/Cnpj", "/CompNfse/Nfse/InfNfse/TomadorServico/IdentificacaoTomador/CpfCnpj/Cnpj"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/IdentificacaoTomador/RazaoSocial", "/CompNfse/Nfse/InfNfse/TomadorServico/IdentificacaoTomador/RazaoSocial"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Endereco", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Endereco"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Numero", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Numero"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Complemento", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Complemento"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Bairro", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Bairro"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/CodigoMunicipio", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/CodigoMunicipio"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Uf", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Uf"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Endereco/Cep", "/CompNfse/Nfse/InfNfse/TomadorServico/Endereco/Cep"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Contato/Telefone", "/CompNfse/Nfse/InfNfse/TomadorServico/Contato/Telefone"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/Tomador/Contato/Email", "/CompNfse/Nfse/InfNfse/TomadorServico/Contato/Email"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/ConstrucaoCivil/CodigoObra", "/CompNfse/Nfse/InfNfse/ConstrucaoCivil/CodigoObra"),   null);
		campoCampoGinfes.put(new MultiKey("/Rps/InfRps/ConstrucaoCivil/Art", "/CompNfse/Nfse/InfNfse/ConstrucaoCivil/Art"),   null);

	}

	/**
	 * Passes both arguments unchanged to RetornoRPSTask; all GINFES-specific data lives in the
	 * static table.
	 */
	public RetornoRpsGinfesTask(Integer id, boolean repassar) {
		super(id, repassar);
	}

	/**
	 * Returns the text of the first Situacao element at any depth below the root; "4" is returned
	 * both when no such element exists and when the XPath evaluation fails, so a caller cannot
	 * tell those two cases apart.
	 */
	protected String getCodigoStatus(Document document) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "*//Situacao");
			if(node == null){
				return "4";
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage());
		}
		return "4";
	}

	/**
	 * Keys come back as MultiKey objects holding the RPS path first and the NFSe path second,
	 * taken from the one static map that every instance shares.
	 */
	protected Set<?> getKeySet() {
		return campoCampoGinfes.keySet();
	}

	@Override
	public boolean compararDocumentoEmDuplicidade(Map<String, Object> retorno, NFSe documento) throws SAXException, IOException, ParserConfigurationException {
		// The ItemListaServico check runs only when the inherited comparison returned false, so it
		// can turn false into true but never true into false.
		boolean compararDocumentoEmDuplicidade = super.compararDocumentoEmDuplicidade(retorno, documento);

		if(!compararDocumentoEmDuplicidade){

			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Rejecting DOCTYPE declarations makes parse throw SAXException for any input that
			// contains one instead of processing it.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();

			Document xmlRps = builder.parse(new ByteArrayInputStream(documento.getDadosEnvio()));
			// dadosExtendidos holds the NFSe XML bytes, as obterRetornoDocumentos fills that key
			// for an issued NFSe.
			Document xmlExtendido = builder.parse(new ByteArrayInputStream((byte[]) retorno.get("dadosExtendidos")));

			if(xmlRps != null){
				try {
					
					// Each lookup takes the first ItemListaServico at any depth; a value present
					// on only one side counts as a difference and sets the result to true.
					Node elementRPS = XPathAPI.selectSingleNode(xmlRps, "*//ItemListaServico");
					Node elementNFSe = XPathAPI.selectSingleNode(xmlExtendido, "*//ItemListaServico");
					
					if(elementRPS != null && elementNFSe == null){
						compararDocumentoEmDuplicidade = true;
						LOGGER.debug("Elemento ItemListaServico do RPS: "+elementRPS.getTextContent()+"é Diferente do Elemento ItemListaServico da NFSe porque o Elemento ItemListaServico não está presente na NFSe. Documento em Duplicidade");
					}

					if(elementNFSe != null && elementRPS== null){
						compararDocumentoEmDuplicidade = true;
						LOGGER.debug("Elemento ItemListaServico da NFSe: "+elementNFSe.getTextContent()+"é Diferente do Elemento ItemListaServico do RPS porque o Elemento ItemListaServico não está presente na RPS. Documento em Duplicidade");
					}
					
					// Dots are stripped and case is ignored before comparing, so "1.05" and "105"
					// match and leave the result false, while "1.05" and "1.06" differ and set it
					// true.
					if(elementRPS != null && elementNFSe != null && (elementRPS.getTextContent() != null) && (elementNFSe.getTextContent() != null)){
						compararDocumentoEmDuplicidade = !(elementRPS.getTextContent().replace(".", "")).equalsIgnoreCase((elementNFSe.getTextContent().replace(".", "")));
						if(compararDocumentoEmDuplicidade){
							LOGGER.debug("Elemento ItemListaServico do RPS: "+elementRPS.getTextContent()+"está Diferente do Elemento ItemListaServico da NFSe: "+elementNFSe.getTextContent()+". Documento em Duplicidade");
						}
					}

				} catch (TransformerException e) {
					LOGGER.error(e.getMessage());
				}
			}
		}
		
		return compararDocumentoEmDuplicidade;
	}

	/**
	 * The key is expected to be one of the MultiKey pairs from getKeySet; the result is null both
	 * for fields without formats and for keys not in the table.
	 */
	protected Object getValue(Object object) {
		return (Object) campoCampoGinfes.get(object);
	}


	/**
	 * Makes one web service query for the whole batch and parses the reply once, then builds one
	 * result map per document in the order of retornarDocumentos. The messages are read from the
	 * whole reply rather than per RPS, so when any MensagemRetorno exists every document receives
	 * the same cStat and motivo.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document documentoRpsNfse, String xml, Lote<NFSe> documentos) throws Exception {

		List<Map<String, Object>> retornoMap = new ArrayList<Map<String,Object>>();

		Emitente emitente = documentos.getEmitente();

		Map<String, Object> parameter = new HashMap<String, Object>();
		// The service name and emitente select both the URL and the web service client, since both
		// lookups read this same map.
		parameter.put("serviceName", "retRecepcao");
		parameter.put("emitente", emitente);

		String url = ServiceLocator.getInstance().getURL(parameter);

		String retorno = AbstractWsFactory.getFactory(parameter).getWsConsultaLote(url, emitente).consultaLote(documentos);

		LOGGER.info("Retorno da consulta dos documentos na prefeitura: "+retorno);

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder builder = factory.newDocumentBuilder();
		Document xmlRetorno = builder.parse(new ByteArrayInputStream(retorno.getBytes()));


		for (NFSe documento : documentos.retornarDocumentos()) {
			Map<String,Object> map = new HashMap<String,Object>();
			// The map is added before it is filled, so the list keeps the order of the batch.
			retornoMap.add(map);

			long numeroRps = documento.getNumeroDocumento();

			DocumentoDAO documentoDAO = (DocumentoDAO) AbstractDAOFactory.getFactory().getDocumentoDAO();

			// The same extracted reply is written to every document in the batch and saved at
			// once, before any message or NFSe lookup.
			String doc = FilaScanner.extractDocument(xmlRetorno);
			documento.setDadosRetorno(doc.getBytes());
			documentoDAO.update(documento);

			NodeList nodeListCStatMotivo;
			Element element;

			//Acha o código de retorno dependendo da publicação do xsd
			String fixedXPath = "*//MensagemRetorno";
			// The unprefixed XPath finds only MensagemRetorno elements with no namespace; when
			// none match, the fallback looks up the literal qualified name ns4:MensagemRetorno, so
			// replies using the ns4 prefix are still read.
			nodeListCStatMotivo = XPathAPI.selectNodeList(xmlRetorno, fixedXPath);
			LOGGER.debug("Tamanho da lista de enventos (1): "+nodeListCStatMotivo.getLength());
			if(nodeListCStatMotivo.getLength()==0){
				nodeListCStatMotivo = xmlRetorno.getElementsByTagName("ns4:MensagemRetorno");
				LOGGER.debug("Tamanho da lista de enventos (2): "+nodeListCStatMotivo.getLength());
			}

			List<Map<String,Object>> historicos = new ArrayList<Map<String,Object>>();

			for (int i = 0; i < nodeListCStatMotivo.getLength(); i++) {

				element = (Element) nodeListCStatMotivo.item(i);

				// Codigo and Mensagem are found by their literal names ns4:Codigo and
				// ns4:Mensagem, taking the first match inside the message; a null text becomes an
				// empty string.
				String cStat = element.getElementsByTagName("ns4:Codigo").item(0).getTextContent()!=null?element.getElementsByTagName("ns4:Codigo").item(0).getTextContent():"";
				String motivo = element.getElementsByTagName("ns4:Mensagem").item(0).getTextContent()!=null?element.getElementsByTagName("ns4:Mensagem").item(0).getTextContent():"";

				Map<String,Object> mapMensagem = new HashMap<String, Object>();
				mapMensagem.put("cStat", cStat);
				mapMensagem.put("motivo", motivo);

				historicos.add(mapMensagem);
			}

			if(!historicos.isEmpty()){

				String cStat = null;
				String motivo = null;

				for (Map<String, Object> mapMensagem : historicos) {

					// The code is trimmed and its first letter checked; the first message whose
					// code starts with E or L, in either case, wins. With codes A01, E160, L002
					// the pick is E160; with only A01 and A02 the fallback below takes A01.
					String substring = ((mapMensagem.get("cStat") != null && ((String) mapMensagem.get("cStat")).length() > 0)?((String) mapMensagem.get("cStat")).trim().substring(0,1):"");
					if(Arrays.asList("E","e","L","l").contains(substring)){
						cStat = (String) mapMensagem.get("cStat");
						motivo = (String) mapMensagem.get("motivo");
						break;
					}

				}

				if(cStat == null){
					cStat = (String) (historicos.get(0)).get("cStat");
					motivo = (String) (historicos.get(0)).get("motivo");
				}

				map.put("cStat", cStat);
				// Code and text are each stored under two key names, cStat/codigoMensagem and
				// motivo/descricaoMensagem, with the same values.
				map.put("codigoMensagem", cStat);
				map.put("motivo", motivo);
				map.put("descricaoMensagem", motivo);

			} else {

				// Reached only when the reply has no messages: the CompNfse whose
				// IdentificacaoRps/Numero equals this document's number is chosen, e.g. numeroRps
				// 123 gives the predicate Numero='123'. When none matches, the map gets no status
				// keys, only the three set after this branch.
				fixedXPath = "*//CompNfse[Nfse/InfNfse/IdentificacaoRps/Numero='" + numeroRps + "']";
				element = (Element) XPathAPI.selectSingleNode(xmlRetorno, fixedXPath);

				if(element != null){
					// Setting the ns2, ns3 and ns4 prefix declarations as attributes of the chosen
					// element lets the fragment extracted below carry them once it is taken out of
					// the full reply.
					element.setAttribute("xmlns:ns3", "http://www.ginfes.com.br/servico_consultar_lote_rps_resposta_v03.xsd");
					element.setAttribute("xmlns:ns4", "http://www.ginfes.com.br/tipos_v03.xsd");
					element.setAttribute("xmlns:ns2", "http://www.w3.org/2000/09/xmldsig#");

					fixedXPath = "*//DataEmissao";
					// DataEmissao and CodigoVerificacao are searched only below the chosen
					// CompNfse; DATE_FORMAT.parse throws ParseException when the text does not fit
					// that format, and the exception leaves this method.
					String dtEmissao = XPathAPI.selectSingleNode(element, fixedXPath).getTextContent();
					Date dataEmissao = DATE_FORMAT.parse(dtEmissao);

					fixedXPath = "*//CodigoVerificacao";
					String numeroProtocolo = XPathAPI.selectSingleNode(element, fixedXPath).getTextContent();
					// The encoding name in the text is rewritten, and getBytes below encodes
					// with that same charset, so the declared and actual encodings agree.
					String xmlNFSe = FilaScanner.extractElement(element).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

					fixedXPath = "*//NfseSubstituida";
					Node nfseSubstituida = XPathAPI.selectSingleNode(element, fixedXPath);
					// A non-empty NfseSubstituida is parsed as a long, so non-numeric text throws
					// NumberFormatException; the replaced NFSe is looked up by that number for the
					// same emitente and only among AUTORIZADA documents.
					if(nfseSubstituida != null && nfseSubstituida.getTextContent() != null && !nfseSubstituida.getTextContent().equals("")){
						String numeroNFSeSubstituta = nfseSubstituida.getTextContent();
						long numeroSubstituta = Long.parseLong(numeroNFSeSubstituta);
						DAOFactory daoFactory = AbstractDAOFactory.getFactory();

						NFSeDAO nFseDAO = (NFSeDAO) daoFactory.getDocumentoDAO();
						NFSe documentoSubstituido = nFseDAO.getDocumento(numeroSubstituta, documento.getEmitente(), new DocumentoStatus[]{DocumentoStatus.AUTORIZADA});
						if(documentoSubstituido != null){
							// The status is set and the history written before update saves the
							// document; when no authorized document has that number nothing is
							// changed.
							documentoSubstituido.setStatus(DocumentoStatus.SUBSTITUIDA);
							daoFactory.getHistoricoDAO().log(documentoSubstituido.getChave(), documentoSubstituido.getEmitente(), "NFSe foi substituida pelo documento "+documento.getChave(), HistoricoStatus.SUCESSO);
							daoFactory.getDocumentoDAO().update(documentoSubstituido);
						}
					}

					map.put("dtRetorno", dataEmissao);
					map.put("numeroProtocolo", numeroProtocolo);
					// Finding the NFSe counts as success: code 100 under both key names, with the
					// verification code stored as numeroProtocolo.
					map.put("cStat", "100");
					map.put("codigoMensagem", "100");
					map.put("motivo", "NFSe emitida pela Prefeitura");
					map.put("descricaoMensagem", "NFSe emitida pela Prefeitura");
					// dadosExtendidos is the key compararDocumentoEmDuplicidade reads back as the
					// NFSe XML.
					map.put("dadosExtendidos", xmlNFSe.getBytes("ISO-8859-1"));

				}
			}


			// These three keys are set for every document; historicos is the full message list,
			// empty whenever the NFSe branch ran, and dadosRetorno extracts the reply again,
			// giving the same text stored on the document earlier.
			map.put("chave", documento.getChave());
			map.put("historicos",historicos);
			map.put("dadosRetorno",FilaScanner.extractDocument(xmlRetorno).getBytes());

		}

		return retornoMap;
	}

}
