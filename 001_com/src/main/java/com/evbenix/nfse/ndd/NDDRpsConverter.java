/*
 * Converts a semicolon-separated RPS file into one XML document per 2000 record. Each 2000 record
 * starts a fresh document, and every following record up to the next 2000 adds or adjusts elements
 * under that document's RPS element. Later records find the elements built by earlier ones by tag
 * name, so record order matters. For example, 2100 inserts B before C, 2210 needs I, 2410 needs L,
 * and 2540 needs N and M. The documents are serialised in the order they were started.
 */
package com.evbenix.nfse.ndd;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.Reader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class NDDRpsConverter extends NDDConverter {

	private static final Logger log = Logger.getLogger(NDDRpsConverter.class);

	/**
	 * RPS element of the document currently being built; set only by criaNovoDocumento.
	 */
	private Element rps = null;

	/**
	 * Every document started so far, in the order of its 2000 record.
	 */
	private List<Document> xmls = null;

	/**
	 * The document built by getScanner is replaced at the first 2000 record and is never added to
	 * xmls. A record other than 2000 before the first 2000 therefore finds rps null. Blank lines
	 * are skipped, and unknown record numbers are ignored.
	 */
	@Override
	public String[] convert(Reader reader) throws ParserConfigurationException, ParseException {
		Scanner fs = getScanner(reader);

		this.xmls = new ArrayList<Document>(0);
		while (fs.hasNextLine()) {
			String line = fs.nextLine();
			
			log.debug("Linha: "+line);
			
			if (line.trim().isEmpty()) {
				continue;
			}

			this.s = new Scanner(line);
			s.useDelimiter(";");

			String recNum = s.next();

			// A first field that is not an integer makes parseInt throw NumberFormatException.
			switch (Integer.parseInt(recNum)) {
			case 2000:
				convert2000();
				break;
			case 2100:
				convert2100();
				break;
			case 2200:
				convert2200();
				break;
			case 2210:
				convert2210();
				break;
			case 2300:
				convert2300();
				break;
			case 2310:
				convert2310();
				break;
			case 2320:
				convert2320();
				break;
			case 2340:
				convert2340();
				break;
			case 2350:
				convert2350();
				break;
			case 2400:
				convert2400();
				break;
			case 2410:
				convert2410();
				break;
			case 2500:
				convert2500();
				break;
			case 2510:
				convert2510();
				break;
			case 2520:
				convert2520();
				break;
			case 2530:
				convert2530();
				break;
			case 2540:
				convert2540();
				break;
			case 2600:
				convert2600();
				break;
			case 2700:
				convert2700();
				break;
			case 9000:
				convert9000();
				break;
			case 9100:
			// 9100 and 9110 share the same handling.
			case 9110:
				convert9100();
				break;
			case 9120:
				convert9120();
				break;
			case 9130:
				convert9130();
				break;
			default:
				continue;
			}
		}

		String[] arr = new String[this.xmls.size()];
		for (int i = 0; i < this.xmls.size(); i++) {
			arr[i] = FilaScanner.extractDocument(this.xmls.get(i));
		}
		return arr;
	}

	/**
	 * Repeats getScanner's root setup and adds an RPS element. The document is registered in xmls
	 * right away, so later records keep mutating a document that is already in the list.
	 */
	private void criaNovoDocumento() {
		this.doc = XMLUtils.newDocument();
		this.g2ka = this.doc.createElementNS("http://www.evbenix.com.br", "g:G2KA");
		this.doc.appendChild(this.g2ka);
		this.g2ka.setAttribute("versao", "1");

		this.rps = this.doc.createElement("RPS");
		this.g2ka.appendChild(this.rps);

		this.xmls.add(doc);
	}

	/**
	 * Output order of the RPS children becomes A, C, D, E (only when a regime is given), F, G, H.
	 * B is later inserted before C, and later records append after H. The date field is read with
	 * trataData, so it must be present.
	 */
	private void convert2000() throws ParseException {
		this.s.next(); // skip unused field

		criaNovoDocumento();
		// A - versao do layout
		Element a = doc.createElement("A");
		this.rps.appendChild(a);
		
		Element versao = doc.createElement("Versao");
		versao.setTextContent("1");
		a.appendChild(versao);

		// c
		Element c = doc.createElement("C");
		this.rps.appendChild(c);

		append(c, trataData("DataEmissao"));

		// d
		Element d = doc.createElement("D");
		this.rps.appendChild(d);
		
		appendTexto(d, "NaturezaOperacao");

		String regimeTributacao = this.s.next();
		if(regimeTributacao != null && !regimeTributacao.isEmpty()){
			Element e = doc.createElement("E");
			this.rps.appendChild(e);
			
			e.appendChild(trata("RegimeEspecialTributacao", regimeTributacao));
		}
		
		// f
		Element f = doc.createElement("F");
		this.rps.appendChild(f);
		
		appendTexto(f, "OptanteSimplesNacional");
		
		// g
		Element g = doc.createElement("G");
		this.rps.appendChild(g);
		
		appendTexto(g, "IncentivadorCultural");
		
		// h
		Element h = doc.createElement("H");
		this.rps.appendChild(h);
		
		appendTexto(h, "Status");
	}

	/**
	 * Puts B ahead of C so the number, series and type come before the issue date. If C is absent,
	 * item(0) is null and insertBefore appends B at the end.
	 */
	private void convert2100() {
		Element b = doc.createElement("B");

		Node c = this.rps.getElementsByTagName("C").item(0);
		this.rps.insertBefore(b, c);

		appendTexto(b, "Numero");
		appendTexto(b, "Serie");
		appendTexto(b, "Tipo");
	}

	private void convert2200() {
		Element i = doc.createElement("I");
		this.rps.appendChild(i);

		appendTexto(i, "Numero");
		appendTexto(i, "Serie");
		appendTexto(i, "Tipo");
	}

	/**
	 * trataData calls next() without checking, so the hasNext guard lets the date field be left
	 * off the end of the line. Requires a preceding 2200 record to have created I.
	 */
	private void convert2210() throws ParseException {
		Element i = (Element) this.rps.getElementsByTagName("I").item(0);
		
		appendTexto(i, "NumeroNFSeSubstituida");

		if(this.s.hasNext()){
			append(i, trataData("DataEmissaoNFSeSubstituida"));
		}
	}

	private void convert2300() {
		Element j = doc.createElement("J");
		this.rps.appendChild(j);

		appendTexto(j, "ItemListaServico");
		appendTexto(j, "CodigoCnae");
		appendTexto(j, "CodigoTributacaoMunicipio");
		appendTexto(j, "Descricao");
		
		// CodigoMunicipio is read raw because the same text also fills Identificador. An empty
		// value omits the J child but still yields an empty Identificador.
		String codigoMunicipio = this.s.next();
		append(j, trata("CodigoMunicipio", codigoMunicipio));
		
		addInformacoes_J_Tributacao(j);
		
		Element codigoCfps = doc.createElement("CodigoCfps");
		codigoCfps.setTextContent("511");
		j.appendChild(codigoCfps);
		
		Element identificador = doc.createElement("Identificador");
		// Identificador is a sibling placed before RPS under G2KA, not inside RPS.
		this.g2ka.insertBefore(identificador, this.rps);
		identificador.setTextContent(codigoMunicipio);
	}

	/**
	 * All sixteen fields go through trataDouble, so each must be present in the line, although
	 * empty ones are left out.
	 */
	private void convert2310() {
		Element k = doc.createElement("K");
		this.rps.appendChild(k);
		
		append(k, trataDouble("ValorServicos"));
		append(k, trataDouble("ValorDeducoes"));
		append(k, trataDouble("ValorPis"));
		append(k, trataDouble("ValorCofins"));
		append(k, trataDouble("ValorInss"));
		append(k, trataDouble("ValorIr"));
		append(k, trataDouble("ValorCsll"));
		append(k, trataDouble("IssRetido"));
		append(k, trataDouble("ValorIss"));
		append(k, trataDouble("ValorIssRetido"));
		append(k, trataDouble("OutrasRetencoes"));
		append(k, trataDouble("BaseCalculo"));
		append(k, trataDouble("Aliquota"));
		append(k, trataDouble("ValorLiquidoNfse"));
		append(k, trataDouble("DescontoIncondicionado"));
		append(k, trataDouble("DescontoCondicionado"));
	}
	
	private void convert2320() {
	}

	/**
	 * Reuses the first KI element or creates it, then adds one K2 item per record. A later 2400
	 * record rebuilds KI from scratch, so items added before 2400 are discarded.
	 */
	private void convert2340() {
		Element ki = (Element) this.rps.getElementsByTagName("KI").item(0);
		if(ki == null){
			ki = doc.createElement("KI");
			this.rps.appendChild(ki);
		}
		
		Element k2 = doc.createElement("K2");
		ki.appendChild(k2);
		
		append(k2, trataTexto("DescricaoServico"));
		append(k2, trataDouble("Quantidade"));
		append(k2, trataDouble("ValorUnitario"));
		append(k2, trataDouble("ValorTotal"));

	}

	/**
	 * Nothing is written when DeducaoPor is empty. Fields are read in line order, then reordered.
	 * The output order becomes DeducaoPor, TipoDeducao, CPFCNPJReferencia, NumeroNFReferencia,
	 * ValorTotalReferencia, PercentualDeduzir, ValorDeduzir. If an anchor element is null,
	 * appendBefore appends the element at the end instead.
	 */
	private void convert2350() {
		Element deducaoPor = trataTexto("DeducaoPor");
		if (deducaoPor != null) {
			Element kd = doc.createElement("KD");
			this.rps.appendChild(kd);
			
			Element k1 = doc.createElement("K1");
			kd.appendChild(k1);

			append(k1, deducaoPor);
			append(k1, trataTexto("TipoDeducao"));
			append(k1, trataTexto("CPFCNPJReferencia"));
			Element valorTotalReferencia = trataTexto("ValorTotalReferencia");
			append(k1, valorTotalReferencia);
			Element valorDeduzir = trataTexto("ValorDeduzir");
			append(k1, valorDeduzir);
			appendBefore(k1, trataTexto("PercentualDeduzir"), valorDeduzir);
			appendBefore(k1, trataTexto("NumeroNFReferencia"), valorTotalReferencia);
		}
	}

	/**
	 * Builds the single generated K2 item from J and K, so 2300 and 2310 should come before 2400
	 * for those values to be copied.
	 */
	private void convert2400() {
		addInformacoes_K2();
		
		Element l = doc.createElement("L");
		this.rps.appendChild(l);

		appendTexto(l, "Cnpj");
		appendTexto(l, "InscricaoMunicipal");
	}

	private void convert2410() {
		Element l = (Element) this.rps.getElementsByTagName("L").item(0);
		
		// Fields are read in line order (DDD, phone, name) but appended with the name first.
		Element ddd = trataTexto("DDDPrestador");
		Element telefone = trataTexto("TelefonePrestador");
		Element razaoSocial = trataTexto("RazaoSocialPrestador");
		
		append(l, razaoSocial);
		append(l, ddd);
		append(l, telefone);
	}

	private void convert2500() {
		Element m = doc.createElement("M");
		this.rps.appendChild(m);
		
		appendTexto(m, "RazaoSocial");
		
		// At this point M holds at most RazaoSocial, so its text content equals that name. A
		// "Consumidor" name, in any case, marks the taker as unidentified and adds an empty N that
		// 2520 then reuses.
		if("Consumidor".equalsIgnoreCase(m.getTextContent())){
			Element elTomadorNaoIdentificado = doc.createElement("TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent("1");
			m.appendChild(elTomadorNaoIdentificado);
			this.rps.appendChild(doc.createElement("N"));
		}
	}
	
	private void convert2510() {
		Element m = (Element) this.rps.getElementsByTagName("M").item(0);
		
		// Identification fields go before the first child of M, so Cpf, Cnpj and
		// InscricaoMunicipal precede RazaoSocial. If M is still empty, they are appended. Requires
		// a preceding 2500 record.
		Element razaoSocial = (Element)m.getFirstChild();
		if(razaoSocial != null){
			appendBefore(m, trataTexto("Cpf"), razaoSocial);
			appendBefore(m, trataTexto("Cnpj"), razaoSocial);
			appendBefore(m, trataTexto("InscricaoMunicipal"), razaoSocial);
		} else {
			appendTexto(m, "Cpf");
			appendTexto(m, "Cnpj");
			appendTexto(m, "InscricaoMunicipal");
		}
	}

	private void convert2520() {
		// Searches the whole current document, which holds a single RPS, and picks up an empty N
		// left by 2500.
		Element n = (Element)this.doc.getElementsByTagName("N").item(0);
		if(n == null){
			n = doc.createElement("N");
			this.rps.appendChild(n);
		}
		
		appendTexto(n, "LogradouroTomador");
		appendTexto(n, "Numero");
		appendTexto(n, "Complemento");
		appendTexto(n, "Bairro");
		appendTexto(n, "CodigoMunicipio");
		appendTexto(n, "Uf");
		appendTexto(n, "CepTomador");

		// TipoLogradouroTomador defaults to "RUA", and CidadeTomadorDescricao is always added,
		// filled from the IBGE code when present. Record 2540 may replace either value.
		Node tipoLogradouroTomador = doc.createElement("TipoLogradouroTomador");
		tipoLogradouroTomador.setTextContent("RUA");
		n.appendChild(tipoLogradouroTomador);

		Node cidadeTomadorDescricao = doc.createElement("CidadeTomadorDescricao");
		n.appendChild(cidadeTomadorDescricao);
		try {
			// Only a non-empty CodigoMunicipio field is appended, so an empty code leaves the
			// description blank. Integer.valueOf throws NumberFormatException for a non-numeric
			// code, and only TransformerException is caught.
			Node node2 = XPathAPI.selectSingleNode(n,"CodigoMunicipio");
			if(node2 != null){
				cidadeTomadorDescricao.setTextContent(
						Util.getMunicipioByCodigoIBGE(Integer.valueOf(node2.getTextContent()))
						);
			}
		} catch (TransformerException e) {
			log.error("Erro ao encontrar codigo do municipio para preencher a descrição do municipio!", e);
		}
	}

	/**
	 * O is attached only when Telefone or Email is non-empty; 2600 and 2700 use the same rule for
	 * P and Q.
	 */
	private void convert2530() {
		Element o = doc.createElement("O");
		
		appendTexto(o, "Telefone");
		appendTexto(o, "Email");

		if(o.hasChildNodes()){
			this.rps.appendChild(o);
		}
	}

	/**
	 * Field order is TipoLogradouroTomador, TipoBairroTomador, CidadeTomadorDescricao, DDDTomador,
	 * InscricaoEstadual, Pais. Empty values leave the defaults from 2520 in place.
	 */
	private void convert2540() {
		Element n = (Element) this.rps.getElementsByTagName("N").item(0);
		
		substituiOuAdiciona(n, trataTexto("TipoLogradouroTomador"));
		appendTexto(n, "TipoBairroTomador");
		substituiOuAdiciona(n, trataTexto("CidadeTomadorDescricao"));

		// The DDD is always consumed to keep later field positions, but it is dropped when no O
		// element exists.
		Element ddd = trataTexto("DDDTomador");
		Element o = (Element) this.rps.getElementsByTagName("O").item(0);
		if(o != null){
			append(o, ddd);
		}
		
		Element m = (Element) this.rps.getElementsByTagName("M").item(0);
		appendTexto(m, "InscricaoEstadual");
		
		appendTexto(n, "Pais");
	}

	/**
	 * getElementsByTagName also matches deeper descendants, so the parent check limits replacement
	 * to a direct child. Otherwise the element is appended. A null element is a no-op.
	 */
	private void substituiOuAdiciona(Element parent, Element el) {
		if (el == null) {
			return;
		}
		Node old = parent == null ? null : parent.getElementsByTagName(el.getTagName()).item(0);
		if (old != null && old.getParentNode() == parent) {
			parent.replaceChild(el, old);
		} else {
			append(parent, el);
		}
	}

	private void convert2600() {
		Element p = doc.createElement("P");
		
		appendTexto(p, "RazaoSocial");
		appendTexto(p, "Cpf");
		appendTexto(p, "Cnpj");
		appendTexto(p, "InscricaoMunicipal");
		
		if(p.hasChildNodes()){
			this.rps.appendChild(p);
		}
	}

	private void convert2700() {
		Element q = doc.createElement("Q");
		
		appendTexto(q, "CodigoObra");
		appendTexto(q, "Art");

		if(q.hasChildNodes()){
			this.rps.appendChild(q);
		}
	}

	private void convert9000() {
	}

	/**
	 * The email element ends up with mixed content: the address text, followed by apelido (a copy
	 * of that text), cco and anexo with fixed values.
	 */
	private void convert9100() {
		Element email = trataTexto("email");
		if (email != null) {
			Element extendedInfo = getExtendedInfo();
			extendedInfo.appendChild(email);

			Element apelido = doc.createElement("apelido");
			apelido.setTextContent(email.getTextContent());
			email.appendChild(apelido);

			Element cco = doc.createElement("cco");
			cco.setTextContent("N");
			email.appendChild(cco);

			Element anexo = doc.createElement("anexo");
			anexo.setTextContent("A");
			email.appendChild(anexo);
		}
	}

	/**
	 * Creates extendedInfo on first use with type="A" and appends it to G2KA after RPS, so
	 * repeated email records share one container.
	 */
	private Element getExtendedInfo() {
		Element extendedInfo = (Element) this.g2ka.getElementsByTagName("extendedInfo").item(0);
		if(extendedInfo == null){
			extendedInfo = doc.createElement("extendedInfo");
			extendedInfo.setAttribute("type", "A");
			this.g2ka.appendChild(extendedInfo);
		}
		return extendedInfo;
	}

	private void convert9120() {
	}

	private void convert9130() {
	}

	/**
	 * The leading // makes the XPath search from the root of the current document rather than only
	 * under RPS. A non-numeric NaturezaOperacao throws NumberFormatException, which is not caught.
	 * For example, 3 maps to "C", and any value outside 1 to 6 maps to "T".
	 */
	private void addInformacoes_J_Tributacao(Element elTagJ) {
		try {
			Node node = XPathAPI.selectSingleNode(this.rps, "//D/NaturezaOperacao");
			if (node != null) {
				Element el = doc.createElement("Tributacao");
				switch (Integer.valueOf(node.getTextContent())) {
					case 1:
						el.setTextContent("Z1");
						break;
					case 2:
						el.setTextContent("Z2");
						break;
					case 3:
						el.setTextContent("C");
						break;
					case 4:
						el.setTextContent("F");
						break;
					case 5:
						el.setTextContent("Z3");
						break;
					case 6:
						el.setTextContent("K");
						break;
					default:
						el.setTextContent("T");
						break;
				}
				append(elTagJ, el);
			}
		} catch (TransformerException e) {
			log.error("Erro ao processar informações Tag J - Tributação > layout NDD", e);
		}
	}

	/**
	 * Removes the first existing KI and builds a new KI holding one K2 derived from J and K. Each
	 * source element that is absent is simply left out. For example, ValorServicos 1500.00 becomes
	 * both ValorUnitario and ValorTotal with Quantidade 1.00. The KI is appended at the end of
	 * RPS, before the L that convert2400 adds next.
	 */
	private void addInformacoes_K2() {
		try {
			Element el = null;
			Node node2 = null;
			Node ki = XPathAPI.selectSingleNode(this.rps, "KI");
			if (ki != null) {
				ki.getParentNode().removeChild(ki);
			}

			ki = doc.createElement("KI");
			this.rps.appendChild(ki);
			Element k2 = doc.createElement("K2");
			ki.appendChild(k2);
			
			node2 = XPathAPI.selectSingleNode(this.rps, "J/Descricao");
			if (node2 != null) {
				el = doc.createElement("DescricaoServico");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			el = doc.createElement("Quantidade");
			el.setTextContent("1.00");
			append(k2, el);
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/ValorServicos");
			if (node2 != null) {
				el = doc.createElement("ValorUnitario");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/ValorServicos");
			if (node2 != null) {
				el = doc.createElement("ValorTotal");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/ValorDeducoes");
			if (node2 != null) {
				el = doc.createElement("ValorDeduzir");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/ValorIssRetido");
			if (node2 != null) {
				el = doc.createElement("ValorISSRetido");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "J/CodigoMunicipio");
			if (node2 != null) {
				el = doc.createElement("CodigoMunicipioPrestacao");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "J/ItemListaServico");
			if (node2 != null) {
				el = doc.createElement("CodigoItemListaServico");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/Aliquota");
			if (node2 != null) {
				el = doc.createElement("AliquotaItemListaServico");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			el = doc.createElement("UnidadeItemServico");
			el.setTextContent("UN");
			append(k2, el);
			
			el = doc.createElement("CodigoUnidadeItemServico");
			el.setTextContent("00");
			append(k2, el);
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/BaseCalculo");
			if (node2 != null) {
				el = doc.createElement("BaseCalculo");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/ValorIss");
			if (node2 != null) {
				el = doc.createElement("ValorIss");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "K/JustificativaDeducao");
			if (node2 != null) {
				el = doc.createElement("JustificativaDeducao");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
			
			node2 = XPathAPI.selectSingleNode(this.rps, "J/CodigoTributacaoMunicipio");
			if (node2 != null) {
				el = doc.createElement("CodigoTributacaoMunicipio");
				el.setTextContent(node2.getTextContent());
				append(k2, el);
			}
		} catch (TransformerException e) {
			log.error("Erro ao processar informações layout NDD ACME.", e);
		}
	}
}
