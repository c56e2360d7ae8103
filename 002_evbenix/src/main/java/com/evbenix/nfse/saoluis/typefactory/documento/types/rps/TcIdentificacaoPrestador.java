/*
 * Writes the provider's identification fields under the RPS node. Each element is built in the
 * main document and imported into the extended one after its text is set, so both copies match.
 * Missing values fall back to fixed defaults for series, area code and phone. When a CPF/CNPJ
 * comes with the municipal registration, the emitter found through the DAO factory supplies the
 * municipality code used to format that registration, and a CPFCNPJRemetente element is added to
 * the extended document alone.
 */
package com.evbenix.nfse.saoluis.typefactory.documento.types.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.model.Emitente;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcIdentificacaoPrestador implements DependentType {
	private static final Logger LOGGER = Logger.getLogger(TcIdentificacaoPrestador.class);
	
	@Override
	public boolean isChildOf(final Node node) {
		return "RPS".equals(node.getNodeName());
	}
	
	//TODO Aqui ficou controle, entendi que a CPF ou o CNPJ e obrigatórios os demais campos os padroes.
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {
		Element inscricaoMunicipalPrestador = document.createElement("InscricaoMunicipalPrestador");
		// Without a municipal registration in values[1], the element is still appended, empty, and
		// values[0] is never read.
		if(values.length > 1 && values[1] != null && !values[1].equals("")){
			String inscricaoMunicipal = values[1];
			String cpfCnpj = null;
			if(values[0] != null && !values[0].isEmpty())
				cpfCnpj = values[0];
			
			if(cpfCnpj != null){
				EmitenteDAO emitenteDao = AbstractDAOFactory.getFactory().getEmitenteDAO();
				Emitente emitente = null;
				try {
					// Long.parseLong needs the CPF/CNPJ as digits only. If parsing or the lookup
					// throws, the catch logs it, CPFCNPJRemetente is not added and the
					// registration keeps its raw text.
					emitente = emitenteDao.getEmitenteByCNPJ(Long.parseLong(cpfCnpj));
					if(emitente == null)
						LOGGER.error("Emitente não localizado: "+cpfCnpj);
					Element nodeCpfCnpj = extendedDocument.createElement("CPFCNPJRemetente");
					nodeCpfCnpj.setTextContent(cpfCnpj);
					// Appended here, so in the extended document CPFCNPJRemetente comes before
					// InscricaoMunicipalPrestador.
					extendedParent.appendChild(nodeCpfCnpj);
					inscricaoMunicipal = Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(),inscricaoMunicipal);
				} catch (Exception e) {
					LOGGER.error(e);
				}
			}
			inscricaoMunicipalPrestador.setTextContent(inscricaoMunicipal);
		}
		parent.appendChild(inscricaoMunicipalPrestador);
		extendedParent.appendChild(extendedDocument.importNode(inscricaoMunicipalPrestador,true));
			
		Element seriePrestacao = document.createElement("SeriePrestacao");
		// The default series "99" is set first and replaced only by a non-empty values[2]; DDD and
		// phone below follow the same pattern.
		seriePrestacao.setTextContent("99");
		if(values.length > 2 && values[2] != null && !values[2].equals("")) 
			seriePrestacao.setTextContent(values[2]);
		parent.appendChild(seriePrestacao);
		extendedParent.appendChild(extendedDocument.importNode(seriePrestacao, true));
		
		Element razaoSocialPrestador = document.createElement("RazaoSocialPrestador");
		if(values.length > 3 && values[3] != null && !values[3].equals("")) 
			razaoSocialPrestador.setTextContent(values[3]);
		parent.appendChild(razaoSocialPrestador);
		extendedParent.appendChild(extendedDocument.importNode(razaoSocialPrestador, true));
		
		Element dddPrestador = document.createElement("DDDPrestador");
		dddPrestador.setTextContent("00");
		if(values.length > 4 && values[4] != null && !values[4].equals("")) 
			dddPrestador.setTextContent(values[4]);
		parent.appendChild(dddPrestador);
		extendedParent.appendChild(extendedDocument.importNode(dddPrestador, true));
		
		Element telefonePrestador = document.createElement("TelefonePrestador");
		telefonePrestador.setTextContent("00000000");
		if(values.length > 5 && values[5] != null && !values[5].equals("")) {
			String telefoneT = values[5];
			// Keeps the last eight characters: "9832221234" (length 10) gives inicio 2 and
			// "32221234". Shorter values pass unchanged.
			if(telefoneT.length() > 8){
				int inicio = 0;
				inicio = telefoneT.length() - 8;
				telefoneT = telefoneT.substring(inicio, telefoneT.length());
			}
			telefonePrestador.setTextContent(telefoneT);
		}
			
		parent.appendChild(telefonePrestador);
		extendedParent.appendChild(extendedDocument.importNode(telefonePrestador, true));
		
		return new Node[]{parent, extendedParent};
	}

}
