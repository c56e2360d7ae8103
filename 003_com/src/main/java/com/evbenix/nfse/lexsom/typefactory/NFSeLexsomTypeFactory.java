/*
 * Maps the record keys of the text input to the Type objects that handle each record, and adjusts
 * the data of a foreign service taker. getTypeFor looks keys up in one static table that is filled
 * once at class load. The keys RPS and A to Z build the RPS structure, while B2B, EMAIL, DA and
 * the BL keys cover auxiliary and bank-slip data. alteraDocumentosTomadorExtrangeiro edits the
 * invoice document and its companion document in place and in step when the companion marks the
 * taker as foreign.
 */
package com.evbenix.nfse.lexsom.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.lexsom.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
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

import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public final class NFSeLexsomTypeFactory extends NFSeTypeFactory {
	
	/**
	 * Shared by every instance: each lookup returns the same Type object, so one stored type
	 * serves every record with that key.
	 */
	private static final Map<String, Type>    LOCAL_MAP_LEXSOM = new HashMap<>();
	private static final Logger LOGGER;

	static {
		LOCAL_MAP_LEXSOM.put("RPS", new TcRPS());
		LOCAL_MAP_LEXSOM.put("A", new TcInfRps());
		LOCAL_MAP_LEXSOM.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		// Keys C to H each bind a SingleType built from InfRps and the name of one field.
		LOCAL_MAP_LEXSOM.put("C", new SingleType("InfRps", "DataEmissao"));
		LOCAL_MAP_LEXSOM.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		LOCAL_MAP_LEXSOM.put("E", new SingleType("InfRps", "RegimeEspecialTributacao"));
		LOCAL_MAP_LEXSOM.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		LOCAL_MAP_LEXSOM.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		LOCAL_MAP_LEXSOM.put("H", new SingleType("InfRps", "Status"));
		LOCAL_MAP_LEXSOM.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		LOCAL_MAP_LEXSOM.put("J", new TcDadosServico());
		LOCAL_MAP_LEXSOM.put("K", new TcValores());
		LOCAL_MAP_LEXSOM.put("L", new TcIdentificacaoPrestador());
		LOCAL_MAP_LEXSOM.put("M", new TcDadosTomador());
		// N uses the Lexsom package's own TcEndereco instead of the shared rps package used by the
		// other types.
		LOCAL_MAP_LEXSOM.put("N", new TcEndereco());
		LOCAL_MAP_LEXSOM.put("O", new TcContato());
		LOCAL_MAP_LEXSOM.put("P", new TcIdentificacaoIntermediarioServico());
		LOCAL_MAP_LEXSOM.put("Q", new TcDadosConstrucaoCivil());

		LOCAL_MAP_LEXSOM.put("X1", new TcDadosAuxiliares());
		LOCAL_MAP_LEXSOM.put("Z", new TcOutrasInformacoes());
		
		LOCAL_MAP_LEXSOM.put("B2B", new B2B());
		LOCAL_MAP_LEXSOM.put("EMAIL", new Email());
		LOCAL_MAP_LEXSOM.put("DA", new DocumentoAuxiliar());

		LOCAL_MAP_LEXSOM.put("BL", new Boleto());
		LOCAL_MAP_LEXSOM.put("BL5", new Titulo());
		LOCAL_MAP_LEXSOM.put("BL23", new Moeda());
		LOCAL_MAP_LEXSOM.put("BL27", new Instrucao());
		// BL28 and BL46 both use Linha and differ only in the name passed in.
		LOCAL_MAP_LEXSOM.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_LEXSOM.put("BL29", new Cedente());
		LOCAL_MAP_LEXSOM.put("BL35", new Sacado());
		LOCAL_MAP_LEXSOM.put("BL44", new Marketing());
		LOCAL_MAP_LEXSOM.put("BL46", new Linha("marketing"));
	}
	
	static {
		// Set in a separate static block after the map; static blocks run in textual order, so the
		// map is filled before LOGGER is assigned.
		LOGGER = Logger.getLogger(NFSeLexsomTypeFactory.class);
	}

	/**
	 * Returns null for any key that is not in the table, including a key that differs only in
	 * case.
	 */
	@Override
	public Type getTypeFor(String tipo) {
		return LOCAL_MAP_LEXSOM.get(tipo);
	}
	
	
	@Override
	public Document[] alteraDocumentosTomadorExtrangeiro(Document nfse,
			Document mdnfse) {
		
		// Se TomadorEstrangeiro = 1
		// Inserir no lugar do CPF = 99999999999
		// Excluir CEP (se houver).
		// Em CodigoMunicipio, se preenchido: 0099999
		// Se UF preenchida, altere/force para EX
		
		try {
			// The leading * matches the root element and // any depth below it, so the flag is
			// found wherever it sits under the companion's root; only the first match is used.
			Node node = XPathAPI.selectSingleNode(mdnfse, "*//TomadorEstrangeiro");
			// Only the exact text 1 triggers the changes; "1 " with a trailing space or "true"
			// leaves both documents untouched.
			if (node!=null &&  "1".equals(node.getTextContent())) {
				
				// Each lookup on the invoice document is mirrored on the companion document, so
				// both get the same edits.
				Node cpfCnpj 	= XPathAPI.selectSingleNode(nfse, "*//Tomador/IdentificacaoTomador/CpfCnpj");
				Node cpfCnpj2 	= XPathAPI.selectSingleNode(mdnfse, "*//Tomador/IdentificacaoTomador/CpfCnpj");
				Node cnpj 		= XPathAPI.selectSingleNode(nfse, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
				Node cnpj_CPF	= XPathAPI.selectSingleNode(nfse, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cpf");
				Node cnpj_CPF2	= XPathAPI.selectSingleNode(mdnfse, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cpf");
				
				// If a Cnpj is present, it is removed from both documents, and Cpf 99999999999 is added only
				// when no Cpf exists. If there is no Cnpj, an existing Cpf is overwritten with
				// that value.
				if (cnpj!=null) {
					Node cnpj2 = XPathAPI.selectSingleNode(mdnfse, "*//Tomador/IdentificacaoTomador/CpfCnpj/Cnpj");
					if (cnpj2!=null) cnpj2.getParentNode().removeChild(cnpj2);
					cnpj.getParentNode().removeChild(cnpj); // remove o Cnpj e, se nao houver Cpf,
												// insere CPF 99999999999
					if (cnpj_CPF==null) {
						// Each Cpf is created by the document it goes into, because a DOM node
						// made by one document cannot be appended to another.
						Node nCpf = nfse.createElement("Cpf");
						Node mNcpf = mdnfse.createElement("Cpf");

						nCpf.setTextContent("99999999999");
						mNcpf.setTextContent("99999999999");
						cpfCnpj.appendChild(nCpf);
						cpfCnpj2.appendChild(mNcpf);
					}
				} else {
					if (cnpj_CPF!=null) {
						cnpj_CPF.setTextContent("99999999999");
						cnpj_CPF2.setTextContent("99999999999");
					}
				}
				
				// Cep is removed, not blanked, in each document where it exists.
				node = XPathAPI.selectSingleNode(nfse, "*//Tomador/Endereco/Cep");
				if (node!=null) node.getParentNode().removeChild(node);
				
				node = XPathAPI.selectSingleNode(mdnfse, "*//Tomador/Endereco/Cep");
				if (node!=null) node.getParentNode().removeChild(node);

				// CodigoMunicipio and Uf are overwritten only when they are present; a missing
				// element is not added.
				node = XPathAPI.selectSingleNode(nfse, "*//Tomador/Endereco/CodigoMunicipio");
				if (node!=null) node.setTextContent("0099999");
				node = XPathAPI.selectSingleNode(mdnfse, "*//Tomador/Endereco/CodigoMunicipio");
				if (node!=null) node.setTextContent("0099999");
				
				node = XPathAPI.selectSingleNode(nfse, "*//Tomador/Endereco/Uf");
				if (node!=null) node.setTextContent("EX");
				node = XPathAPI.selectSingleNode(mdnfse, "*//Tomador/Endereco/Uf");
				if (node!=null) node.setTextContent("EX");
				
			}
		} catch (TransformerException e) {
			// An XPath failure is only logged; any edits made before it stay in both documents,
			// which are still returned.
			LOGGER.error(e);
		}
		
		// Returns the same two instances that were passed in, now modified, with the invoice
		// document first.
		return new Document[] { nfse , mdnfse };

	}
	
}
