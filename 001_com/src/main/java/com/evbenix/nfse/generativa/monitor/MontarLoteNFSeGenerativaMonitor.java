package com.evbenix.nfse.generativa.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Monta lote de NFSe para Enviar RPS - Padrão Generativa.
 * 
 */
public final class MontarLoteNFSeGenerativaMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeGenerativaMonitor.class);
	
	/**
	 * Child order of SDTRPS applied by orderDocument before validation. Every element added by the
	 * add methods must appear here so it lands where the XSD sequence expects it.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	
	static {
		ORDEM.add("Ano");
		ORDEM.add("Mes");
		ORDEM.add("CPFCNPJ");
		ORDEM.add("DTIni");
		ORDEM.add("DTFin");
		ORDEM.add("TipoTrib");
		ORDEM.add("DtAdeSN");
		ORDEM.add("AlqIssSN_IP");
		ORDEM.add("Versao");
		ORDEM.add("Reg20");
		ORDEM.add("Reg90");
	}
	
	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException  {
		Document document = XMLUtils.newDocument(true);
		// Every document is parsed so that unparseable ones get logged and marked ERRO_GERACAO.
		// The first one that parses becomes the lot's root; the Reg20Item elements of later ones are
		// added to its Reg20.
		for (NFSe documento : documentosRecebidos) {
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			Document nfeDoc;
			try {
				nfeDoc = XMLUtils.parseNS(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
					continue;
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
					continue;
				}
			}
			if (document.getDocumentElement() == null) {
				document.appendChild(document.importNode(nfeDoc.getDocumentElement(), true));
			} else {
				Node reg20 = document.getElementsByTagName("Reg20").item(0);
				NodeList itens = nfeDoc.getElementsByTagName("Reg20Item");
				for (int i = 0; i < itens.getLength(); i++) {
					reg20.appendChild(document.importNode(itens.item(i), true));
				}
			}
		}
		
		// Each step appends to the end of SDTRPS, and orderDocument then rearranges the children.
		// At least one document must have parsed, since these steps look up the SDTRPS element.
		this.addCnpjPrestadorLote(document, emitente);
		this.addDataInicioFimLote(document);
		this.addVersaoLayout(document);
		this.addGrupoReg90(document);
		this.orderDocument(document);
		// Runs after ordering because the XSD checks element sequence. A failure throws
		// IllegalStateException, which the catch below does not cover.
		this.validateLoteDocument(document, emitente);
		
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			byte[] dados = baos.toByteArray();
			LOGGER.debug("Lote criado: " + new String(dados));
			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Valida o documento contra o xsd do padrão Generativa
	 * 
	 * @param document Lote
	 * @param emitente Emitente
	 */
	private void validateLoteDocument(Document document, Emitente emitente) {
		String xml = FilaScanner.extractDocument(document);
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
	}

	/**
	 * Ordena o documento de acordo com a ordem estabelecida para o padrão Generativa
	 * 
	 * @param document Lote
	 */
	private void orderDocument(Document document)  {
		try {
			Node elRPS = XPathAPI.selectSingleNode(document, "//SDTRPS");
			XMLUtils.orderChildsNode(elRPS, ORDEM);
		} catch (TransformerException e) {
			LOGGER.error("Erro ao ordenar elemento SDTRPS padrão Generativa!", e);
		}
	}

	/**
	 * Adiciona o node do Reg90 no xml do lote do padrao Generativa
	 * 
	 * @param document Lote
	 */
	private void addGrupoReg90(Document document) {
		Element reg90 = document.createElement("Reg90");
		
		NodeList listReg20Item = document.getElementsByTagName("Reg20Item");
		
		Element qtdRegNormal = document.createElement("QtdRegNormal");
		// Counts every Reg20Item in the lot; Reg30Item entries are counted separately below.
		qtdRegNormal.setTextContent(String.valueOf(listReg20Item.getLength()));
		reg90.appendChild(qtdRegNormal);
		
		Element valorNFS = document.createElement("ValorNFS");
		valorNFS.setTextContent(this.somaValores(listReg20Item, "VlNFS"));
		reg90.appendChild(valorNFS);
		
		Element valorISS = document.createElement("ValorISS");
		valorISS.setTextContent(this.somaValores(listReg20Item, "VlIss"));
		reg90.appendChild(valorISS);

		Element valorDed = document.createElement("ValorDed");
		valorDed.setTextContent(this.somaValores(listReg20Item, "VlDed"));
		reg90.appendChild(valorDed);
		
		Element valorIssRetTom = document.createElement("ValorIssRetTom");
		valorIssRetTom.setTextContent(this.somaValores(listReg20Item, "VlIssRet"));
		reg90.appendChild(valorIssRetTom);
		
		NodeList listReg30Item = document.getElementsByTagName("Reg30Item");
		
		Element qtdReg30 = document.createElement("QtdReg30");
		qtdReg30.setTextContent(String.valueOf(listReg30Item.getLength()));
		reg90.appendChild(qtdReg30);
		
		Element valorTributos = document.createElement("ValorTributos");
		valorTributos.setTextContent(this.somaValores(listReg30Item, "TributoValor"));
		reg90.appendChild(valorTributos);
		
		
		// Appended last; orderDocument moves it to its position from ORDEM.
		document.getElementsByTagName("SDTRPS").item(0).appendChild(reg90);
	}

	/**
	 * Somar os valores das tags em cada item do documento
	 * 
	 * @param lista Lista de Documento
	 * @param tagNames Tags dos valores
	 * @return String com os valores somados
	 */
	private String somaValores(NodeList lista, String... tagNames) {
		// Items without the tag add nothing. Commas become dots before parsing, e.g. "150,5" adds
		// 150.5. Text that still isn't numeric throws NumberFormatException.
		BigDecimal soma = new BigDecimal(0D);
		for ( int i = 0; i < lista.getLength(); i++ ) {
			Node item = lista.item(i);
			for (String tagName : tagNames) {
				try {
					Node itemNode = XPathAPI.selectSingleNode(item, tagName);
					if (itemNode != null) {
						soma = soma.add(new BigDecimal(itemNode.getTextContent().replaceAll(",", ".")));
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao recuperar a tag " + tagName + " para efetuar a soma do Reg90 padrão Generativa!", e);
				}
			}
		}
		// Uses Brazilian symbols. With '.' as the grouping separator and ',' as the decimal
		// separator, 1234.5 formats as "1.234,50" and ends as "1234,50" once the dots are removed.
		NumberFormat format = new DecimalFormat("#,##0.###", new DecimalFormatSymbols(new Locale("pt", "BR")));
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		
		return format.format(soma.doubleValue()).replace(".", "");
	}

	/**
	 * Adiciona o node de versao do layout no xml do lote do padrao Generativa
	 * 
	 * @param document Lote
	 */
	private void addVersaoLayout(Document document) {
		Element versao = document.createElement("Versao");
		// Fixed layout version written into every lot.
		versao.setTextContent("2.00");
		
		document.getElementsByTagName("SDTRPS").item(0).appendChild(versao);
	}

	/**
	 * Adiciona o node da data de inicio e fim no xml do lote do padrao Generativa
	 * 
	 * @param document Lote
	 */
	private void addDataInicioFimLote(Document document) {
		NodeList listDtEmi = document.getElementsByTagName("DtEmi");
		String dtInicio = null;
		String dtFim = null;
		
		// DTIni takes the earliest DtEmi and DTFin the latest. DtEmi is "dd/MM/yyyy", so the
		// dates are compared as "yyyyMMdd". With no DtEmi, both stay null.
		for (int i = 0; i < listDtEmi.getLength(); i++) {
			String dataEmissao = listDtEmi.item(i).getTextContent();
			if (dtInicio == null || ordemData(dataEmissao).compareTo(ordemData(dtInicio)) < 0) {
				dtInicio = dataEmissao;
			}
			if (dtFim == null || ordemData(dataEmissao).compareTo(ordemData(dtFim)) > 0) {
				dtFim = dataEmissao;
			}
		}
		
		Element elDTIni = document.createElement("DTIni");
		elDTIni.setTextContent(dtInicio);
		document.getElementsByTagName("SDTRPS").item(0).appendChild(elDTIni);
		
		Element elDTFin = document.createElement("DTFin");
		elDTFin.setTextContent(dtFim);
		document.getElementsByTagName("SDTRPS").item(0).appendChild(elDTFin);
	}

	/**
	 * "dd/MM/yyyy" como "yyyyMMdd", para comparar datas como texto
	 */
	private static String ordemData(String data) {
		String[] partes = data.split("/");
		return partes.length == 3 ? partes[2] + partes[1] + partes[0] : data;
	}

	/**
	 * Adiciona o node do cnpj do prestador no xml do lote do padrao Generativa
	 * 
	 * @param document Lote
	 * @param emitente Emitente
	 */
	private void addCnpjPrestadorLote(Document document, Emitente emitente) {
		Element cpfCnpjPrestador = document.createElement("CPFCNPJ");
		cpfCnpjPrestador.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		document.getElementsByTagName("SDTRPS").item(0).appendChild(cpfCnpjPrestador);
	}
}
